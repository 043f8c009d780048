/*
 * Binds the fragment_order_2_exit layout to typed fields, one for each required child view. Both
 * inflate overloads inflate the layout detached and then call bind, which is also usable on a view
 * tree built elsewhere. bind looks up the children one by one in field order and stops at the
 * first one that is missing. It then throws a NullPointerException naming that field. When all are
 * found, it passes them with the root, cast to LinearLayout, to the private constructor. Fields
 * are final and set once, so the binding reflects the tree as it was at bind time.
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
 * fragment_order_2_exit.xml
 */
public final class FragmentOrder2ExitBinding implements ViewBinding {
  /**
   * Held only so getRoot can return it. It is the same object passed to bind, after the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuitKeyboardView autoKeyboardView;

  @NonNull
  public final Button btWeightApply;

  @NonNull
  public final TextView fragmentExitOrderCancelTv;

  @NonNull
  public final TextView fragmentExitOrderNewIdTv;

  @NonNull
  public final TextView fragmentExitOrderOldIdTv;

  @NonNull
  public final RecyclerView fragmentOrderExitRecycle;

  @NonNull
  public final FrameLayout llKeyboard;

  @NonNull
  public final RecyclerView rcvPayStyle;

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
   * Private, and only bind calls it. The argument order must match the order of the call in bind,
   * because several neighbouring parameters share a type (TextView, RecyclerView) and a swap would
   * compile without error.
   */
  private FragmentOrder2ExitBinding(@NonNull LinearLayout rootView,
      @NonNull QuitKeyboardView autoKeyboardView, @NonNull Button btWeightApply,
      @NonNull TextView fragmentExitOrderCancelTv, @NonNull TextView fragmentExitOrderNewIdTv,
      @NonNull TextView fragmentExitOrderOldIdTv, @NonNull RecyclerView fragmentOrderExitRecycle,
      @NonNull FrameLayout llKeyboard, @NonNull RecyclerView rcvPayStyle,
      @NonNull RelativeLayout rlWeight, @NonNull Spinner spQuitGoodsReason,
      @NonNull TextView tvAllQuit, @NonNull TextView tvAllReturn, @NonNull TextView tvCanReturnMoney,
      @NonNull TextView tvDiscountTextMoney, @NonNull TextView tvReturnAllCash,
      @NonNull TextView tvWeight, @NonNull TextView tvWeightTip) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.btWeightApply = btWeightApply;
    this.fragmentExitOrderCancelTv = fragmentExitOrderCancelTv;
    this.fragmentExitOrderNewIdTv = fragmentExitOrderNewIdTv;
    this.fragmentExitOrderOldIdTv = fragmentExitOrderOldIdTv;
    this.fragmentOrderExitRecycle = fragmentOrderExitRecycle;
    this.llKeyboard = llKeyboard;
    this.rcvPayStyle = rcvPayStyle;
    this.rlWeight = rlWeight;
    this.spQuitGoodsReason = spQuitGoodsReason;
    this.tvAllQuit = tvAllQuit;
    this.tvAllReturn = tvAllReturn;
    this.tvCanReturnMoney = tvCanReturnMoney;
    this.tvDiscountTextMoney = tvDiscountTextMoney;
    this.tvReturnAllCash = tvReturnAllCash;
    this.tvWeight = tvWeight;
    this.tvWeightTip = tvWeightTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrder2ExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes yield no LayoutParams. The caller gets
    // a detached view and must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrder2ExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only to build LayoutParams for the root. Passing false
    // here and adding the view below keeps attaching under the caller's control.
    View root = inflater.inflate(R.layout.fragment_order_2_exit, parent, false);
    // Requires a non-null parent when true. Otherwise addView fails with NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrder2ExitBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    missingId: {
      // Lookups run in field order, and each one breaks out at the first gap. If both
      // btWeightApply and tvWeight are absent, the message names only btWeightApply.
      QuitKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        missingId = "autoKeyboardView";
        break missingId;
      }

      Button btWeightApply = rootView.findViewById(R.id.bt_weight_apply);
      if (btWeightApply == null) {
        missingId = "btWeightApply";
        break missingId;
      }

      TextView fragmentExitOrderCancelTv = rootView.findViewById(R.id.fragment_exit_order_cancel_tv);
      if (fragmentExitOrderCancelTv == null) {
        missingId = "fragmentExitOrderCancelTv";
        break missingId;
      }

      TextView fragmentExitOrderNewIdTv = rootView.findViewById(R.id.fragment_exit_order_new_id_tv);
      if (fragmentExitOrderNewIdTv == null) {
        missingId = "fragmentExitOrderNewIdTv";
        break missingId;
      }

      TextView fragmentExitOrderOldIdTv = rootView.findViewById(R.id.fragment_exit_order_old_id_tv);
      if (fragmentExitOrderOldIdTv == null) {
        missingId = "fragmentExitOrderOldIdTv";
        break missingId;
      }

      RecyclerView fragmentOrderExitRecycle = rootView.findViewById(R.id.fragment_order_exit_recycle);
      if (fragmentOrderExitRecycle == null) {
        missingId = "fragmentOrderExitRecycle";
        break missingId;
      }

      // findViewById casts to the declared type. A view with this id that is not a FrameLayout
      // fails here with ClassCastException rather than with the missing-view exception.
      FrameLayout llKeyboard = rootView.findViewById(R.id.ll_keyboard);
      if (llKeyboard == null) {
        missingId = "llKeyboard";
        break missingId;
      }

      RecyclerView rcvPayStyle = rootView.findViewById(R.id.rcv_pay_style);
      if (rcvPayStyle == null) {
        missingId = "rcvPayStyle";
        break missingId;
      }

      RelativeLayout rlWeight = rootView.findViewById(R.id.rl_weight);
      if (rlWeight == null) {
        missingId = "rlWeight";
        break missingId;
      }

      // A Spinner is required like every other field; there is no optional view in this binding.
      Spinner spQuitGoodsReason = rootView.findViewById(R.id.sp_quit_goods_reason);
      if (spQuitGoodsReason == null) {
        missingId = "spQuitGoodsReason";
        break missingId;
      }

      TextView tvAllQuit = rootView.findViewById(R.id.tv_all_quit);
      if (tvAllQuit == null) {
        missingId = "tvAllQuit";
        break missingId;
      }

      TextView tvAllReturn = rootView.findViewById(R.id.tv_all_return);
      if (tvAllReturn == null) {
        missingId = "tvAllReturn";
        break missingId;
      }

      TextView tvCanReturnMoney = rootView.findViewById(R.id.tv_can_return_money);
      if (tvCanReturnMoney == null) {
        missingId = "tvCanReturnMoney";
        break missingId;
      }

      TextView tvDiscountTextMoney = rootView.findViewById(R.id.tv_discount_text_money);
      if (tvDiscountTextMoney == null) {
        missingId = "tvDiscountTextMoney";
        break missingId;
      }

      TextView tvReturnAllCash = rootView.findViewById(R.id.tv_return_all_cash);
      if (tvReturnAllCash == null) {
        missingId = "tvReturnAllCash";
        break missingId;
      }

      TextView tvWeight = rootView.findViewById(R.id.tv_weight);
      if (tvWeight == null) {
        missingId = "tvWeight";
        break missingId;
      }

      TextView tvWeightTip = rootView.findViewById(R.id.tv_weight_tip);
      if (tvWeightTip == null) {
        missingId = "tvWeightTip";
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast throws ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new FragmentOrder2ExitBinding((LinearLayout) rootView, autoKeyboardView, btWeightApply,
          fragmentExitOrderCancelTv, fragmentExitOrderNewIdTv, fragmentExitOrderOldIdTv,
          fragmentOrderExitRecycle, llKeyboard, rcvPayStyle, rlWeight, spQuitGoodsReason,
          tvAllQuit, tvAllReturn, tvCanReturnMoney, tvDiscountTextMoney, tvReturnAllCash, tvWeight,
          tvWeightTip);
    }
    // The message carries the camelCase field name, not the resource name. A missing
    // R.id.rcv_pay_style reads "Missing required view with ID: rcvPayStyle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
