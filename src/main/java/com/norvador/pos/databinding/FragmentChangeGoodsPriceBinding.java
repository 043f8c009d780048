/*
 * Holds typed references to the views of the fragment_change_goods_price layout, so callers can
 * reach them without repeated lookups. Callers either call inflate, which builds the layout from
 * resources and passes its root to bind, or call bind directly on a view tree they already have.
 * bind finds each required child by id and stops at the first one that is absent, throwing an
 * exception that names it; otherwise it hands every view to the private constructor. The resulting
 * object keeps no state beyond these final references, so it is usable only while the view tree it
 * was bound to is.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * Implementing ViewBinding lets code that knows only the interface still reach the root through
 * getRoot.
 */
public final class FragmentChangeGoodsPriceBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts the view it receives to FrameLayout, so a root of
   * another type fails there with a ClassCastException before this field is ever set.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The custom keyboard widget found by R.id.auto_keyboard_view. Every public field below is
   * final, and once bind succeeds none of them is null.
   */
  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final Button btChangeAccount;

  @NonNull
  public final Button btChangeDiscount;

  @NonNull
  public final Button btChangePrice;

  @NonNull
  public final Button btChangeSubtotal;

  @NonNull
  public final Button btQuickDiscount1;

  @NonNull
  public final Button btQuickDiscount2;

  @NonNull
  public final Button btQuickDiscount3;

  @NonNull
  public final Button btQuickDiscount4;

  @NonNull
  public final Button btnChangeOrderDiscount;

  /**
   * The only editable input bound from this layout, looked up through R.id.et_reset_price.
   */
  @NonNull
  public final EditText etResetPrice;

  @NonNull
  public final ImageView ivCurrentPriceDiscount;

  @NonNull
  public final ImageView ivOriginalPriceDiscount;

  @NonNull
  public final LinearLayout llChangeBottom;

  @NonNull
  public final LinearLayout llChangeTop;

  @NonNull
  public final LinearLayout llChangeView;

  @NonNull
  public final LinearLayout llCurrentPriceDiscount;

  @NonNull
  public final LinearLayout llOriginalPriceDiscount;

  @NonNull
  public final LinearLayout llQuickDiscountView;

  @NonNull
  public final LinearLayout tabChangeContent;

  @NonNull
  public final TextView tvChangeBottomLeft;

  @NonNull
  public final TextView tvChangeBottomRight;

  @NonNull
  public final TextView tvChangeTopLeft;

  @NonNull
  public final TextView tvChangeTopRight;

  @NonNull
  public final TextView tvCurrentGoodsName;

  @NonNull
  public final TextView tvCurrentPriceDiscount;

  @NonNull
  public final TextView tvDiscountTextBit;

  @NonNull
  public final TextView tvDiscountTextMoney;

  @NonNull
  public final TextView tvDiscountTypeName;

  @NonNull
  public final TextView tvHandChangeCancel;

  @NonNull
  public final TextView tvLocalWeight;

  @NonNull
  public final TextView tvOriginalPriceDiscount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The assignments store references and copy no views.
   */
  private FragmentChangeGoodsPriceBinding(@NonNull FrameLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull Button btChangeAccount,
      @NonNull Button btChangeDiscount, @NonNull Button btChangePrice,
      @NonNull Button btChangeSubtotal, @NonNull Button btQuickDiscount1,
      @NonNull Button btQuickDiscount2, @NonNull Button btQuickDiscount3,
      @NonNull Button btQuickDiscount4, @NonNull Button btnChangeOrderDiscount,
      @NonNull EditText etResetPrice, @NonNull ImageView ivCurrentPriceDiscount,
      @NonNull ImageView ivOriginalPriceDiscount, @NonNull LinearLayout llChangeBottom,
      @NonNull LinearLayout llChangeTop, @NonNull LinearLayout llChangeView,
      @NonNull LinearLayout llCurrentPriceDiscount, @NonNull LinearLayout llOriginalPriceDiscount,
      @NonNull LinearLayout llQuickDiscountView, @NonNull LinearLayout tabChangeContent,
      @NonNull TextView tvChangeBottomLeft, @NonNull TextView tvChangeBottomRight,
      @NonNull TextView tvChangeTopLeft, @NonNull TextView tvChangeTopRight,
      @NonNull TextView tvCurrentGoodsName, @NonNull TextView tvCurrentPriceDiscount,
      @NonNull TextView tvDiscountTextBit, @NonNull TextView tvDiscountTextMoney,
      @NonNull TextView tvDiscountTypeName, @NonNull TextView tvHandChangeCancel,
      @NonNull TextView tvLocalWeight, @NonNull TextView tvOriginalPriceDiscount) {
    // Arguments arrive by position, so their order here, in the parameter list and in bind's
    // constructor call must stay aligned. Many share a type, such as the four quick-discount
    // buttons, so a swap would still compile but bind fields to the wrong views.
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.btChangeAccount = btChangeAccount;
    this.btChangeDiscount = btChangeDiscount;
    this.btChangePrice = btChangePrice;
    this.btChangeSubtotal = btChangeSubtotal;
    this.btQuickDiscount1 = btQuickDiscount1;
    this.btQuickDiscount2 = btQuickDiscount2;
    this.btQuickDiscount3 = btQuickDiscount3;
    this.btQuickDiscount4 = btQuickDiscount4;
    this.btnChangeOrderDiscount = btnChangeOrderDiscount;
    this.etResetPrice = etResetPrice;
    this.ivCurrentPriceDiscount = ivCurrentPriceDiscount;
    this.ivOriginalPriceDiscount = ivOriginalPriceDiscount;
    this.llChangeBottom = llChangeBottom;
    this.llChangeTop = llChangeTop;
    this.llChangeView = llChangeView;
    this.llCurrentPriceDiscount = llCurrentPriceDiscount;
    this.llOriginalPriceDiscount = llOriginalPriceDiscount;
    this.llQuickDiscountView = llQuickDiscountView;
    this.tabChangeContent = tabChangeContent;
    this.tvChangeBottomLeft = tvChangeBottomLeft;
    this.tvChangeBottomRight = tvChangeBottomRight;
    this.tvChangeTopLeft = tvChangeTopLeft;
    this.tvChangeTopRight = tvChangeTopRight;
    this.tvCurrentGoodsName = tvCurrentGoodsName;
    this.tvCurrentPriceDiscount = tvCurrentPriceDiscount;
    this.tvDiscountTextBit = tvDiscountTextBit;
    this.tvDiscountTextMoney = tvDiscountTextMoney;
    this.tvDiscountTypeName = tvDiscountTypeName;
    this.tvHandChangeCancel = tvHandChangeCancel;
    this.tvLocalWeight = tvLocalWeight;
    this.tvOriginalPriceDiscount = tvOriginalPriceDiscount;
  }

  /**
   * Returns the same view that bind received, not a child of it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentChangeGoodsPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static FragmentChangeGoodsPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
    // parent, while the call still returns the layout's own root rather than parent. Attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_change_goods_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a required view is missing the root may already sit
    // in parent at the moment bind throws.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, such as a tree inflated elsewhere from
   * the same layout; findViewById also checks rootView itself.
   */
  @NonNull
  public static FragmentChangeGoodsPriceBinding bind(@NonNull View rootView) {
    // Holds the name of the field being looked up at each step, so that when the labelled block is
    // left early it names the view that was not found.
    String missingId;
    // Each step below sets missingId before its lookup and breaks out of this block on null.
    // Reaching the return means every lookup succeeded, and the throw after the block is reached
    // only through a break.
    missingId: {
      missingId = "autoKeyboardView";
      // findViewById takes its return type from the variable. A view with this id but of another
      // class therefore fails here with a ClassCastException instead of being reported as missing.
      AutoKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missingId;
      }

      missingId = "btChangeAccount";
      Button btChangeAccount = rootView.findViewById(R.id.bt_change_account);
      if (btChangeAccount == null) {
        break missingId;
      }

      missingId = "btChangeDiscount";
      Button btChangeDiscount = rootView.findViewById(R.id.bt_change_discount);
      if (btChangeDiscount == null) {
        break missingId;
      }

      // Lookups run in field order and only the first missing view is reported. For example, if
      // bt_change_price is absent, the three earlier lookups succeed and missingId is
      // btChangePrice when the break runs. The message then ends with btChangePrice even if later
      // ids are also absent.
      missingId = "btChangePrice";
      Button btChangePrice = rootView.findViewById(R.id.bt_change_price);
      if (btChangePrice == null) {
        break missingId;
      }

      missingId = "btChangeSubtotal";
      Button btChangeSubtotal = rootView.findViewById(R.id.bt_change_subtotal);
      if (btChangeSubtotal == null) {
        break missingId;
      }

      missingId = "btQuickDiscount1";
      Button btQuickDiscount1 = rootView.findViewById(R.id.bt_quick_discount_1);
      if (btQuickDiscount1 == null) {
        break missingId;
      }

      missingId = "btQuickDiscount2";
      Button btQuickDiscount2 = rootView.findViewById(R.id.bt_quick_discount_2);
      if (btQuickDiscount2 == null) {
        break missingId;
      }

      missingId = "btQuickDiscount3";
      Button btQuickDiscount3 = rootView.findViewById(R.id.bt_quick_discount_3);
      if (btQuickDiscount3 == null) {
        break missingId;
      }

      missingId = "btQuickDiscount4";
      Button btQuickDiscount4 = rootView.findViewById(R.id.bt_quick_discount_4);
      if (btQuickDiscount4 == null) {
        break missingId;
      }

      missingId = "btnChangeOrderDiscount";
      Button btnChangeOrderDiscount = rootView.findViewById(R.id.btn_change_order_discount);
      if (btnChangeOrderDiscount == null) {
        break missingId;
      }

      missingId = "etResetPrice";
      EditText etResetPrice = rootView.findViewById(R.id.et_reset_price);
      if (etResetPrice == null) {
        break missingId;
      }

      missingId = "ivCurrentPriceDiscount";
      ImageView ivCurrentPriceDiscount = rootView.findViewById(R.id.iv_current_price_discount);
      if (ivCurrentPriceDiscount == null) {
        break missingId;
      }

      missingId = "ivOriginalPriceDiscount";
      ImageView ivOriginalPriceDiscount = rootView.findViewById(R.id.iv_original_price_discount);
      if (ivOriginalPriceDiscount == null) {
        break missingId;
      }

      missingId = "llChangeBottom";
      LinearLayout llChangeBottom = rootView.findViewById(R.id.ll_change_bottom);
      if (llChangeBottom == null) {
        break missingId;
      }

      missingId = "llChangeTop";
      LinearLayout llChangeTop = rootView.findViewById(R.id.ll_change_top);
      if (llChangeTop == null) {
        break missingId;
      }

      missingId = "llChangeView";
      LinearLayout llChangeView = rootView.findViewById(R.id.ll_change_view);
      if (llChangeView == null) {
        break missingId;
      }

      missingId = "llCurrentPriceDiscount";
      LinearLayout llCurrentPriceDiscount = rootView.findViewById(R.id.ll_current_price_discount);
      if (llCurrentPriceDiscount == null) {
        break missingId;
      }

      missingId = "llOriginalPriceDiscount";
      LinearLayout llOriginalPriceDiscount = rootView.findViewById(R.id.ll_original_price_discount);
      if (llOriginalPriceDiscount == null) {
        break missingId;
      }

      missingId = "llQuickDiscountView";
      LinearLayout llQuickDiscountView = rootView.findViewById(R.id.ll_quick_discount_view);
      if (llQuickDiscountView == null) {
        break missingId;
      }

      missingId = "tabChangeContent";
      LinearLayout tabChangeContent = rootView.findViewById(R.id.tab_change_content);
      if (tabChangeContent == null) {
        break missingId;
      }

      missingId = "tvChangeBottomLeft";
      TextView tvChangeBottomLeft = rootView.findViewById(R.id.tv_change_bottom_left);
      if (tvChangeBottomLeft == null) {
        break missingId;
      }

      missingId = "tvChangeBottomRight";
      TextView tvChangeBottomRight = rootView.findViewById(R.id.tv_change_bottom_right);
      if (tvChangeBottomRight == null) {
        break missingId;
      }

      missingId = "tvChangeTopLeft";
      TextView tvChangeTopLeft = rootView.findViewById(R.id.tv_change_top_left);
      if (tvChangeTopLeft == null) {
        break missingId;
      }

      missingId = "tvChangeTopRight";
      TextView tvChangeTopRight = rootView.findViewById(R.id.tv_change_top_right);
      if (tvChangeTopRight == null) {
        break missingId;
      }

      missingId = "tvCurrentGoodsName";
      TextView tvCurrentGoodsName = rootView.findViewById(R.id.tv_current_goods_name);
      if (tvCurrentGoodsName == null) {
        break missingId;
      }

      missingId = "tvCurrentPriceDiscount";
      TextView tvCurrentPriceDiscount = rootView.findViewById(R.id.tv_current_price_discount);
      if (tvCurrentPriceDiscount == null) {
        break missingId;
      }

      missingId = "tvDiscountTextBit";
      TextView tvDiscountTextBit = rootView.findViewById(R.id.tv_discount_text_bit);
      if (tvDiscountTextBit == null) {
        break missingId;
      }

      missingId = "tvDiscountTextMoney";
      TextView tvDiscountTextMoney = rootView.findViewById(R.id.tv_discount_text_money);
      if (tvDiscountTextMoney == null) {
        break missingId;
      }

      missingId = "tvDiscountTypeName";
      TextView tvDiscountTypeName = rootView.findViewById(R.id.tv_discount_type_name);
      if (tvDiscountTypeName == null) {
        break missingId;
      }

      missingId = "tvHandChangeCancel";
      TextView tvHandChangeCancel = rootView.findViewById(R.id.tv_hand_change_cancel);
      if (tvHandChangeCancel == null) {
        break missingId;
      }

      missingId = "tvLocalWeight";
      TextView tvLocalWeight = rootView.findViewById(R.id.tv_local_weight);
      if (tvLocalWeight == null) {
        break missingId;
      }

      missingId = "tvOriginalPriceDiscount";
      TextView tvOriginalPriceDiscount = rootView.findViewById(R.id.tv_original_price_discount);
      if (tvOriginalPriceDiscount == null) {
        break missingId;
      }

      // The root's type is checked only here, by the cast, after all thirty-two child lookups have
      // succeeded. A non-FrameLayout root therefore surfaces as a ClassCastException, not as the
      // missing-view message.
      return new FragmentChangeGoodsPriceBinding((FrameLayout) rootView, autoKeyboardView,
          btChangeAccount, btChangeDiscount, btChangePrice, btChangeSubtotal, btQuickDiscount1,
          btQuickDiscount2, btQuickDiscount3, btQuickDiscount4, btnChangeOrderDiscount,
          etResetPrice, ivCurrentPriceDiscount, ivOriginalPriceDiscount, llChangeBottom,
          llChangeTop, llChangeView, llCurrentPriceDiscount, llOriginalPriceDiscount,
          llQuickDiscountView, tabChangeContent, tvChangeBottomLeft, tvChangeBottomRight,
          tvChangeTopLeft, tvChangeTopRight, tvCurrentGoodsName, tvCurrentPriceDiscount,
          tvDiscountTextBit, tvDiscountTextMoney, tvDiscountTypeName, tvHandChangeCancel,
          tvLocalWeight, tvOriginalPriceDiscount);
    }
    // The message carries the Java field name, such as tvLocalWeight, not the resource name
    // tv_local_weight, so search the layout for the snake-case form when tracing it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
