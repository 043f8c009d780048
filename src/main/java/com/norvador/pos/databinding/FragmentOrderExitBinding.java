/*
 * Holds typed references to the views of the fragment_order_exit layout, whose root must be a
 * FrameLayout. The inflate overloads build the tree from R.layout.fragment_order_exit and hand it
 * to bind. bind looks up each of the 22 required children in field order and builds the object
 * only if all are present. Otherwise it throws, naming the first missing field, so every public
 * field is non-null once an instance exists.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.QuitKeyboardView;

/**
 * Like the other bindings, the only way to get an instance is through bind, because the
 * constructor is private.
 */
public final class FragmentOrderExitBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout; it is the exact view passed to bind, cast after all
   * of its children are found.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as QuitKeyboardView from com.norvador.pos.widget, so the view with ID auto_keyboard_view
   * must be an instance of that class; a plain view with that ID fails the cast in bind.
   */
  @NonNull
  public final QuitKeyboardView autoKeyboardView;

  @NonNull
  public final Button btWeightApply;

  @NonNull
  public final RecyclerView fragmentCouponsExitRecycle;

  @NonNull
  public final TextView fragmentExitOrderCancelTv;

  @NonNull
  public final TextView fragmentExitOrderNewIdTv;

  @NonNull
  public final TextView fragmentExitOrderOldIdTv;

  @NonNull
  public final RecyclerView fragmentOrderExitRecycle;

  @NonNull
  public final LinearLayout llCanReturnMoney;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llQuitMoney;

  @NonNull
  public final RecyclerView rcvPayStyle;

  @NonNull
  public final RelativeLayout rlAllReturn;

  @NonNull
  public final RelativeLayout rlWeight;

  @NonNull
  public final Spinner spQuitGoodsReason;

  @NonNull
  public final TextView tvAllQuit;

  @NonNull
  public final TextView tvAllReturn;

  @NonNull
  public final TextView tvCanReturnMoney;

  @NonNull
  public final TextView tvDiscountTextMoney;

  @NonNull
  public final TextView tvReturnAllCash;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightTip;

  /**
   * Declared as a plain View, so any widget class with the ID view_pay satisfies bind; callers
   * needing a specific type must cast it themselves.
   */
  @NonNull
  public final View viewPay;

  /**
   * Assigns every argument unchanged to the matching field; bind has already rejected nulls, so no
   * checks are repeated here.
   */
  private FragmentOrderExitBinding(@NonNull FrameLayout rootView,
      @NonNull QuitKeyboardView autoKeyboardView, @NonNull Button btWeightApply,
      @NonNull RecyclerView fragmentCouponsExitRecycle, @NonNull TextView fragmentExitOrderCancelTv,
      @NonNull TextView fragmentExitOrderNewIdTv, @NonNull TextView fragmentExitOrderOldIdTv,
      @NonNull RecyclerView fragmentOrderExitRecycle, @NonNull LinearLayout llCanReturnMoney,
      @NonNull LinearLayout llKeyboard, @NonNull LinearLayout llQuitMoney,
      @NonNull RecyclerView rcvPayStyle, @NonNull RelativeLayout rlAllReturn,
      @NonNull RelativeLayout rlWeight, @NonNull Spinner spQuitGoodsReason,
      @NonNull TextView tvAllQuit, @NonNull TextView tvAllReturn,
      @NonNull TextView tvCanReturnMoney, @NonNull TextView tvDiscountTextMoney,
      @NonNull TextView tvReturnAllCash, @NonNull TextView tvWeight, @NonNull TextView tvWeightTip,
      @NonNull View viewPay) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.btWeightApply = btWeightApply;
    this.fragmentCouponsExitRecycle = fragmentCouponsExitRecycle;
    this.fragmentExitOrderCancelTv = fragmentExitOrderCancelTv;
    this.fragmentExitOrderNewIdTv = fragmentExitOrderNewIdTv;
    this.fragmentExitOrderOldIdTv = fragmentExitOrderOldIdTv;
    this.fragmentOrderExitRecycle = fragmentOrderExitRecycle;
    this.llCanReturnMoney = llCanReturnMoney;
    this.llKeyboard = llKeyboard;
    this.llQuitMoney = llQuitMoney;
    this.rcvPayStyle = rcvPayStyle;
    this.rlAllReturn = rlAllReturn;
    this.rlWeight = rlWeight;
    this.spQuitGoodsReason = spQuitGoodsReason;
    this.tvAllQuit = tvAllQuit;
    this.tvAllReturn = tvAllReturn;
    this.tvCanReturnMoney = tvCanReturnMoney;
    this.tvDiscountTextMoney = tvDiscountTextMoney;
    this.tvReturnAllCash = tvReturnAllCash;
    this.tvWeight = tvWeight;
    this.tvWeightTip = tvWeightTip;
    this.viewPay = viewPay;
  }

  /**
   * Returns the FrameLayout root instead of the View required by ViewBinding, so callers can use
   * it without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout params and
    // must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent, when given, only supplies layout params. The explicit
    // addView below does any attaching, which keeps root pointing at the layout's own root for
    // bind.
    View root = inflater.inflate(R.layout.fragment_order_exit, parent, false);
    // attachToParent set to true with a null parent reaches parent.addView and throws, so the two
    // arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so if bind throws, the parent keeps the partly
    // bound view.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderExitBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view can be reported by name.
    String missingId;
    // A failed lookup breaks out of this labeled block to the throw after it; the return at the
    // end of the block is the only exit that does not throw.
    missing: {
      // missingId is assigned before each lookup, so on a break it names the view that failed.
      // Because the order is fixed, only the first absent view is reported even when several are
      // missing.
      missingId = "autoKeyboardView";
      QuitKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missing;
      }

      missingId = "btWeightApply";
      // The result of findViewById is cast to Button at this assignment; an element with this ID
      // but another widget class throws ClassCastException instead of the missing-view error.
      Button btWeightApply = rootView.findViewById(R.id.bt_weight_apply);
      if (btWeightApply == null) {
        break missing;
      }

      missingId = "fragmentCouponsExitRecycle";
      RecyclerView fragmentCouponsExitRecycle = rootView.findViewById(R.id.fragment_coupons_exit_recycle);
      if (fragmentCouponsExitRecycle == null) {
        break missing;
      }

      missingId = "fragmentExitOrderCancelTv";
      TextView fragmentExitOrderCancelTv = rootView.findViewById(R.id.fragment_exit_order_cancel_tv);
      if (fragmentExitOrderCancelTv == null) {
        break missing;
      }

      missingId = "fragmentExitOrderNewIdTv";
      TextView fragmentExitOrderNewIdTv = rootView.findViewById(R.id.fragment_exit_order_new_id_tv);
      if (fragmentExitOrderNewIdTv == null) {
        break missing;
      }

      missingId = "fragmentExitOrderOldIdTv";
      TextView fragmentExitOrderOldIdTv = rootView.findViewById(R.id.fragment_exit_order_old_id_tv);
      if (fragmentExitOrderOldIdTv == null) {
        break missing;
      }

      missingId = "fragmentOrderExitRecycle";
      RecyclerView fragmentOrderExitRecycle = rootView.findViewById(R.id.fragment_order_exit_recycle);
      if (fragmentOrderExitRecycle == null) {
        break missing;
      }

      missingId = "llCanReturnMoney";
      LinearLayout llCanReturnMoney = rootView.findViewById(R.id.ll_can_return_money);
      if (llCanReturnMoney == null) {
        break missing;
      }

      missingId = "llKeyboard";
      LinearLayout llKeyboard = rootView.findViewById(R.id.ll_keyboard);
      if (llKeyboard == null) {
        break missing;
      }

      missingId = "llQuitMoney";
      LinearLayout llQuitMoney = rootView.findViewById(R.id.ll_quit_money);
      if (llQuitMoney == null) {
        break missing;
      }

      missingId = "rcvPayStyle";
      RecyclerView rcvPayStyle = rootView.findViewById(R.id.rcv_pay_style);
      if (rcvPayStyle == null) {
        break missing;
      }

      missingId = "rlAllReturn";
      RelativeLayout rlAllReturn = rootView.findViewById(R.id.rl_all_return);
      if (rlAllReturn == null) {
        break missing;
      }

      missingId = "rlWeight";
      RelativeLayout rlWeight = rootView.findViewById(R.id.rl_weight);
      if (rlWeight == null) {
        break missing;
      }

      missingId = "spQuitGoodsReason";
      Spinner spQuitGoodsReason = rootView.findViewById(R.id.sp_quit_goods_reason);
      if (spQuitGoodsReason == null) {
        break missing;
      }

      missingId = "tvAllQuit";
      TextView tvAllQuit = rootView.findViewById(R.id.tv_all_quit);
      if (tvAllQuit == null) {
        break missing;
      }

      missingId = "tvAllReturn";
      TextView tvAllReturn = rootView.findViewById(R.id.tv_all_return);
      if (tvAllReturn == null) {
        break missing;
      }

      missingId = "tvCanReturnMoney";
      TextView tvCanReturnMoney = rootView.findViewById(R.id.tv_can_return_money);
      if (tvCanReturnMoney == null) {
        break missing;
      }

      missingId = "tvDiscountTextMoney";
      TextView tvDiscountTextMoney = rootView.findViewById(R.id.tv_discount_text_money);
      if (tvDiscountTextMoney == null) {
        break missing;
      }

      missingId = "tvReturnAllCash";
      TextView tvReturnAllCash = rootView.findViewById(R.id.tv_return_all_cash);
      if (tvReturnAllCash == null) {
        break missing;
      }

      missingId = "tvWeight";
      TextView tvWeight = rootView.findViewById(R.id.tv_weight);
      if (tvWeight == null) {
        break missing;
      }

      missingId = "tvWeightTip";
      TextView tvWeightTip = rootView.findViewById(R.id.tv_weight_tip);
      if (tvWeightTip == null) {
        break missing;
      }

      // Last required lookup; once it passes, all 22 children exist and none of the constructor
      // arguments are null.
      missingId = "viewPay";
      View viewPay = rootView.findViewById(R.id.view_pay);
      if (viewPay == null) {
        break missing;
      }

      // The root is cast to FrameLayout only after every child is found, so a root of another type
      // throws ClassCastException here rather than earlier.
      return new FragmentOrderExitBinding((FrameLayout) rootView, autoKeyboardView, btWeightApply,
          fragmentCouponsExitRecycle, fragmentExitOrderCancelTv, fragmentExitOrderNewIdTv,
          fragmentExitOrderOldIdTv, fragmentOrderExitRecycle, llCanReturnMoney, llKeyboard,
          llQuitMoney, rcvPayStyle, rlAllReturn, rlWeight, spQuitGoodsReason, tvAllQuit, tvAllReturn,
          tvCanReturnMoney, tvDiscountTextMoney, tvReturnAllCash, tvWeight, tvWeightTip, viewPay);
    }
    // Only a break reaches this line, so missingId holds a field name. For example, a layout
    // without R.id.tv_weight_tip gives a message ending in "tvWeightTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
