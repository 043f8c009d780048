/*
 * Binds the dialog_discount layout, giving typed references to its sixteen children, including the
 * custom AutoKeyboardView, beneath a FrameLayout root. Callers either use inflate, which builds
 * the tree and delegates to bind, or call bind on a tree they already have. bind checks the
 * children in a fixed order and either constructs the instance or throws, naming the first one
 * missing. All fields are final and non-null for the life of the instance.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * Final, with a private constructor, so bind is the only path that produces an instance.
 */
public final class DialogDiscountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The app's own widget type. bind casts the view found under auto_keyboard_view to it, so the
   * layout must declare that class or a subclass there.
   */
  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final Button btDiscountByBit;

  @NonNull
  public final Button btDiscountByMoney;

  @NonNull
  public final Button btDiscountBySpecific;

  @NonNull
  public final EditText etSetDiscount;

  @NonNull
  public final LinearLayout llDiscountBitView;

  @NonNull
  public final TextView tvDiscountHint;

  @NonNull
  public final TextView tvDiscountTextMoney;

  @NonNull
  public final TextView tvDiscountTip;

  @NonNull
  public final TextView tvDiscountTypeName;

  /**
   * Field names mirror their resource ids in camelCase; tv_discout_text_bit becomes
   * tvDiscoutTextBit. The same camelCase name is what appears in the missing-view message.
   */
  @NonNull
  public final TextView tvDiscoutTextBit;

  @NonNull
  public final TextView tvDiscoutTextBitHint;

  @NonNull
  public final TextView tvDiscoutTextMoneyHint;

  @NonNull
  public final TextView tvDiscoutType;

  @NonNull
  public final TextView tvOrderPaymentMoney;

  /**
   * Shares the id tv_quit_dialog with DialogCouponsBinding. Lookups run only inside this binding's
   * root, so the two never collide.
   */
  @NonNull
  public final TextView tvQuitDialog;

  /**
   * Takes sixteen children in the exact order bind passes them. Ten are TextViews in a row, so a
   * swapped pair would compile and bind the wrong views.
   */
  private DialogDiscountBinding(@NonNull FrameLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull Button btDiscountByBit,
      @NonNull Button btDiscountByMoney, @NonNull Button btDiscountBySpecific,
      @NonNull EditText etSetDiscount, @NonNull LinearLayout llDiscountBitView,
      @NonNull TextView tvDiscountHint, @NonNull TextView tvDiscountTextMoney,
      @NonNull TextView tvDiscountTip, @NonNull TextView tvDiscountTypeName,
      @NonNull TextView tvDiscoutTextBit, @NonNull TextView tvDiscoutTextBitHint,
      @NonNull TextView tvDiscoutTextMoneyHint, @NonNull TextView tvDiscoutType,
      @NonNull TextView tvOrderPaymentMoney, @NonNull TextView tvQuitDialog) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.btDiscountByBit = btDiscountByBit;
    this.btDiscountByMoney = btDiscountByMoney;
    this.btDiscountBySpecific = btDiscountBySpecific;
    this.etSetDiscount = etSetDiscount;
    this.llDiscountBitView = llDiscountBitView;
    this.tvDiscountHint = tvDiscountHint;
    this.tvDiscountTextMoney = tvDiscountTextMoney;
    this.tvDiscountTip = tvDiscountTip;
    this.tvDiscountTypeName = tvDiscountTypeName;
    this.tvDiscoutTextBit = tvDiscoutTextBit;
    this.tvDiscoutTextBitHint = tvDiscoutTextBitHint;
    this.tvDiscoutTextMoneyHint = tvDiscoutTextMoneyHint;
    this.tvDiscoutType = tvDiscoutType;
    this.tvOrderPaymentMoney = tvOrderPaymentMoney;
    this.tvQuitDialog = tvQuitDialog;
  }

  /**
   * Returns the FrameLayout that bind received, narrowed from ViewBinding's View return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the layout root. Parent, when given, only
    // supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_discount, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its field name.
    String missingId;
    // A break from any check below skips the return and reaches the throw, with missingId still
    // holding the field being looked up.
    missingId: {
      missingId = "autoKeyboardView";
      // The cast throws ClassCastException if the view with this id is not an AutoKeyboardView.
      // That is a different failure from the null check just after it.
      AutoKeyboardView autoKeyboardView = (AutoKeyboardView) rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missingId;
      }

      missingId = "btDiscountByBit";
      Button btDiscountByBit = (Button) rootView.findViewById(R.id.bt_discount_by_bit);
      if (btDiscountByBit == null) {
        break missingId;
      }

      missingId = "btDiscountByMoney";
      Button btDiscountByMoney = (Button) rootView.findViewById(R.id.bt_discount_by_money);
      if (btDiscountByMoney == null) {
        break missingId;
      }

      missingId = "btDiscountBySpecific";
      Button btDiscountBySpecific = (Button) rootView.findViewById(R.id.bt_discount_by_specific);
      if (btDiscountBySpecific == null) {
        break missingId;
      }

      missingId = "etSetDiscount";
      EditText etSetDiscount = (EditText) rootView.findViewById(R.id.et_set_discount);
      if (etSetDiscount == null) {
        break missingId;
      }

      missingId = "llDiscountBitView";
      LinearLayout llDiscountBitView = (LinearLayout) rootView.findViewById(R.id.ll_discount_bit_view);
      if (llDiscountBitView == null) {
        break missingId;
      }

      missingId = "tvDiscountHint";
      TextView tvDiscountHint = (TextView) rootView.findViewById(R.id.tv_discount_hint);
      if (tvDiscountHint == null) {
        break missingId;
      }

      missingId = "tvDiscountTextMoney";
      TextView tvDiscountTextMoney = (TextView) rootView.findViewById(R.id.tv_discount_text_money);
      if (tvDiscountTextMoney == null) {
        break missingId;
      }

      missingId = "tvDiscountTip";
      TextView tvDiscountTip = (TextView) rootView.findViewById(R.id.tv_discount_tip);
      if (tvDiscountTip == null) {
        break missingId;
      }

      missingId = "tvDiscountTypeName";
      TextView tvDiscountTypeName = (TextView) rootView.findViewById(R.id.tv_discount_type_name);
      if (tvDiscountTypeName == null) {
        break missingId;
      }

      missingId = "tvDiscoutTextBit";
      TextView tvDiscoutTextBit = (TextView) rootView.findViewById(R.id.tv_discout_text_bit);
      if (tvDiscoutTextBit == null) {
        break missingId;
      }

      missingId = "tvDiscoutTextBitHint";
      TextView tvDiscoutTextBitHint = (TextView) rootView.findViewById(R.id.tv_discout_text_bit_hint);
      if (tvDiscoutTextBitHint == null) {
        break missingId;
      }

      missingId = "tvDiscoutTextMoneyHint";
      TextView tvDiscoutTextMoneyHint = (TextView) rootView.findViewById(R.id.tv_discout_text_money_hint);
      if (tvDiscoutTextMoneyHint == null) {
        break missingId;
      }

      missingId = "tvDiscoutType";
      TextView tvDiscoutType = (TextView) rootView.findViewById(R.id.tv_discout_type);
      if (tvDiscoutType == null) {
        break missingId;
      }

      missingId = "tvOrderPaymentMoney";
      TextView tvOrderPaymentMoney = (TextView) rootView.findViewById(R.id.tv_order_payment_money);
      if (tvOrderPaymentMoney == null) {
        break missingId;
      }

      missingId = "tvQuitDialog";
      TextView tvQuitDialog = (TextView) rootView.findViewById(R.id.tv_quit_dialog);
      if (tvQuitDialog == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root is cast to FrameLayout only here,
      // so a missing child is always reported first.
      return new DialogDiscountBinding((FrameLayout) rootView, autoKeyboardView, btDiscountByBit,
          btDiscountByMoney, btDiscountBySpecific, etSetDiscount, llDiscountBitView,
          tvDiscountHint, tvDiscountTextMoney, tvDiscountTip, tvDiscountTypeName, tvDiscoutTextBit,
          tvDiscoutTextBitHint, tvDiscoutTextMoneyHint, tvDiscoutType, tvOrderPaymentMoney,
          tvQuitDialog);
    }
    // Example: if et_set_discount is absent, the four earlier lookups pass, missingId is
    // "etSetDiscount", and the eleven later children are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
