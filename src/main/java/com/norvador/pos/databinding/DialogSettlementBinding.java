/*
 * Binds the views of the dialog_settlement layout to typed, final fields so callers reach each
 * widget without their own lookups. Control flows from either inflate overload into bind. bind
 * searches the inflated tree for every required id in a fixed order and, only when all are found,
 * passes them to the private constructor. A binding is therefore obtained only through inflate or
 * bind, and once built its fields never change. If any id is absent, bind throws a
 * NullPointerException naming the first missing field, so a layout that no longer matches these
 * fields fails at bind time rather than later when a field is used.
 */
package com.norvador.pos.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * Each public field points into the same view tree whose top is rootView, so holding a binding
 * keeps that whole tree reachable for as long as the reference lives.
 */
public final class DialogSettlementBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot. bind casts the passed view
   * to LinearLayout, so this is the same object the caller handed to bind or that inflate created.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AutoKeyboardView, so bind casts the found view to that class. A layout that puts a
   * different view class under auto_keyboard_view makes bind throw ClassCastException rather than
   * the missing-view exception.
   */
  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final Button btClearCoupons;

  @NonNull
  public final Button btClearElectronicCoupons;

  @NonNull
  public final Button btClearMrgDiscount;

  /**
   * bind looks up the four btQuick buttons in the order 10, 100, 20, 50. When several are missing,
   * the name reported is the first in that lookup order.
   */
  @NonNull
  public final Button btQuick10;

  @NonNull
  public final Button btQuick100;

  @NonNull
  public final Button btQuick20;

  @NonNull
  public final Button btQuick50;

  @NonNull
  public final Button btZeroTo5Jiao;

  @NonNull
  public final Button btZeroToJiao;

  @NonNull
  public final Button btZeroToYuan;

  @NonNull
  public final ImageView cbCheckQuitStatus;

  @NonNull
  public final EditText etInputMoney;

  @NonNull
  public final FrameLayout flBlankView;

  @NonNull
  public final ImageView ivArrowSwitch;

  @NonNull
  public final ImageView ivReason;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llElectronicCoupon;

  @NonNull
  public final LinearLayout llPayView;

  @NonNull
  public final LinearLayout llPreferentialView;

  @NonNull
  public final LinearLayout llQuickDiscountView;

  @NonNull
  public final LinearLayout llQuickToZeroView;

  @NonNull
  public final LinearLayout llQuitCardView;

  @NonNull
  public final LinearLayout llReturnReason;

  @NonNull
  public final LinearLayout llSwitchCouponsShow;

  @NonNull
  public final LinearLayout llWarn;

  /**
   * None of the RecyclerView fields gets an adapter or layout manager in this class; bind only
   * finds and stores them. The code that uses the binding must set both before any rows appear.
   */
  @NonNull
  public final RecyclerView rcvLocalPayStyle;

  @NonNull
  public final RecyclerView rcvPayStyle;

  @NonNull
  public final RecyclerView rcvUseCouponsView;

  @NonNull
  public final RelativeLayout rlPay;

  @NonNull
  public final RelativeLayout rlPoint;

  @NonNull
  public final RelativeLayout rlSwitchCouponsShow;

  /**
   * Same class as the rcv fields but found under rv_goods. It is looked up after the
   * RelativeLayouts, so it is the last RecyclerView checked.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvAllPoint;

  @NonNull
  public final TextView tvBalanceType;

  @NonNull
  public final TextView tvCardResidueMoney;

  @NonNull
  public final TextView tvCardpayPresent;

  @NonNull
  public final TextView tvDiscountByCoupons;

  @NonNull
  public final TextView tvDiscountByElectronicCoupons;

  @NonNull
  public final TextView tvDiscountByMoney;

  @NonNull
  public final TextView tvMaxMoney;

  @NonNull
  public final TextView tvMaxPoint;

  @NonNull
  public final TextView tvOrderDetailDiscount;

  @NonNull
  public final TextView tvOrderPaymentMoney;

  @NonNull
  public final TextView tvOrderTotalMoney;

  @NonNull
  public final TextView tvPayStyle;

  @NonNull
  public final TextView tvPointExchange;

  @NonNull
  public final TextView tvQuickZeroHint;

  @NonNull
  public final TextView tvReturnModeShow;

  @NonNull
  public final TextView tvReturnReason;

  @NonNull
  public final TextView tvShowBalance;

  @NonNull
  public final TextView tvUseCouponsMoney;

  @NonNull
  public final TextView tvWarn;

  @NonNull
  public final TextView tvWholeOrderDiscount;

  @NonNull
  public final TextView tvWholeOrderRound;

  @NonNull
  public final TextView tvWholeQuickZero;

  /**
   * The three fields typed as plain View are stored without a cast. Any view class under
   * view_coupon, view_electronic_coupon or view_reason is accepted; bind only checks that the view
   * is present.
   */
  @NonNull
  public final View viewCoupon;

  @NonNull
  public final View viewElectronicCoupon;

  @NonNull
  public final View viewReason;

  private DialogSettlementBinding(@NonNull LinearLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull Button btClearCoupons,
      @NonNull Button btClearElectronicCoupons, @NonNull Button btClearMrgDiscount,
      @NonNull Button btQuick10, @NonNull Button btQuick100, @NonNull Button btQuick20,
      @NonNull Button btQuick50, @NonNull Button btZeroTo5Jiao, @NonNull Button btZeroToJiao,
      @NonNull Button btZeroToYuan, @NonNull ImageView cbCheckQuitStatus,
      @NonNull EditText etInputMoney, @NonNull FrameLayout flBlankView,
      @NonNull ImageView ivArrowSwitch, @NonNull ImageView ivReason, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llElectronicCoupon, @NonNull LinearLayout llPayView,
      @NonNull LinearLayout llPreferentialView, @NonNull LinearLayout llQuickDiscountView,
      @NonNull LinearLayout llQuickToZeroView, @NonNull LinearLayout llQuitCardView,
      @NonNull LinearLayout llReturnReason, @NonNull LinearLayout llSwitchCouponsShow,
      @NonNull LinearLayout llWarn, @NonNull RecyclerView rcvLocalPayStyle,
      @NonNull RecyclerView rcvPayStyle, @NonNull RecyclerView rcvUseCouponsView,
      @NonNull RelativeLayout rlPay, @NonNull RelativeLayout rlPoint,
      @NonNull RelativeLayout rlSwitchCouponsShow, @NonNull RecyclerView rvGoods,
      @NonNull TextView tvAllPoint, @NonNull TextView tvBalanceType,
      @NonNull TextView tvCardResidueMoney, @NonNull TextView tvCardpayPresent,
      @NonNull TextView tvDiscountByCoupons, @NonNull TextView tvDiscountByElectronicCoupons,
      @NonNull TextView tvDiscountByMoney, @NonNull TextView tvMaxMoney,
      @NonNull TextView tvMaxPoint, @NonNull TextView tvOrderDetailDiscount,
      @NonNull TextView tvOrderPaymentMoney, @NonNull TextView tvOrderTotalMoney,
      @NonNull TextView tvPayStyle, @NonNull TextView tvPointExchange,
      @NonNull TextView tvQuickZeroHint, @NonNull TextView tvReturnModeShow,
      @NonNull TextView tvReturnReason, @NonNull TextView tvShowBalance,
      @NonNull TextView tvUseCouponsMoney, @NonNull TextView tvWarn,
      @NonNull TextView tvWholeOrderDiscount, @NonNull TextView tvWholeOrderRound,
      @NonNull TextView tvWholeQuickZero, @NonNull View viewCoupon,
      @NonNull View viewElectronicCoupon, @NonNull View viewReason) {
    // Plain field copies with no checks. All validation already happened in bind, which never
    // reaches this call with a null argument.
    this.rootView = rootView;
    // The fields are final and set only here, so replacing a widget in the view tree later does
    // not update them; they keep pointing at the views bind found.
    this.autoKeyboardView = autoKeyboardView;
    this.btClearCoupons = btClearCoupons;
    this.btClearElectronicCoupons = btClearElectronicCoupons;
    this.btClearMrgDiscount = btClearMrgDiscount;
    this.btQuick10 = btQuick10;
    this.btQuick100 = btQuick100;
    this.btQuick20 = btQuick20;
    this.btQuick50 = btQuick50;
    this.btZeroTo5Jiao = btZeroTo5Jiao;
    this.btZeroToJiao = btZeroToJiao;
    this.btZeroToYuan = btZeroToYuan;
    this.cbCheckQuitStatus = cbCheckQuitStatus;
    this.etInputMoney = etInputMoney;
    this.flBlankView = flBlankView;
    this.ivArrowSwitch = ivArrowSwitch;
    this.ivReason = ivReason;
    this.llCoupon = llCoupon;
    this.llElectronicCoupon = llElectronicCoupon;
    this.llPayView = llPayView;
    this.llPreferentialView = llPreferentialView;
    this.llQuickDiscountView = llQuickDiscountView;
    this.llQuickToZeroView = llQuickToZeroView;
    this.llQuitCardView = llQuitCardView;
    this.llReturnReason = llReturnReason;
    this.llSwitchCouponsShow = llSwitchCouponsShow;
    this.llWarn = llWarn;
    this.rcvLocalPayStyle = rcvLocalPayStyle;
    this.rcvPayStyle = rcvPayStyle;
    this.rcvUseCouponsView = rcvUseCouponsView;
    this.rlPay = rlPay;
    this.rlPoint = rlPoint;
    this.rlSwitchCouponsShow = rlSwitchCouponsShow;
    this.rvGoods = rvGoods;
    this.tvAllPoint = tvAllPoint;
    this.tvBalanceType = tvBalanceType;
    this.tvCardResidueMoney = tvCardResidueMoney;
    this.tvCardpayPresent = tvCardpayPresent;
    this.tvDiscountByCoupons = tvDiscountByCoupons;
    this.tvDiscountByElectronicCoupons = tvDiscountByElectronicCoupons;
    this.tvDiscountByMoney = tvDiscountByMoney;
    this.tvMaxMoney = tvMaxMoney;
    this.tvMaxPoint = tvMaxPoint;
    this.tvOrderDetailDiscount = tvOrderDetailDiscount;
    this.tvOrderPaymentMoney = tvOrderPaymentMoney;
    this.tvOrderTotalMoney = tvOrderTotalMoney;
    this.tvPayStyle = tvPayStyle;
    this.tvPointExchange = tvPointExchange;
    this.tvQuickZeroHint = tvQuickZeroHint;
    this.tvReturnModeShow = tvReturnModeShow;
    this.tvReturnReason = tvReturnReason;
    this.tvShowBalance = tvShowBalance;
    this.tvUseCouponsMoney = tvUseCouponsMoney;
    this.tvWarn = tvWarn;
    this.tvWholeOrderDiscount = tvWholeOrderDiscount;
    this.tvWholeOrderRound = tvWholeOrderRound;
    this.tvWholeQuickZero = tvWholeQuickZero;
    this.viewCoupon = viewCoupon;
    this.viewElectronicCoupon = viewElectronicCoupon;
    this.viewReason = viewReason;
  }

  /**
   * Returns the root as LinearLayout rather than View, narrowing the ViewBinding return type so
   * callers can use LinearLayout methods without a cast. This is the view to hand to whatever
   * displays the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no parent is known. It passes a null parent and false, so the root
   * is not attached anywhere and gets no layout params built from a parent.
   */
  @NonNull
  public static DialogSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. attachToParent true requires a non-null parent, because
   * parent.addView is called directly; with a null parent and true it throws NullPointerException.
   */
  @NonNull
  public static DialogSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so LayoutInflater returns the
    // layout's own root rather than the parent. With a non-null parent the root still receives
    // layout params built from the parent's type. Attaching then happens separately below, which
    // keeps root pointing at the LinearLayout that bind expects instead of at parent.
    View root = inflater.inflate(R.layout.dialog_settlement, parent, false);
    // addView runs before bind. If bind then throws for a missing view, the root has already been
    // added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates to the caller, and no binding is returned in that case.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated; rootView must itself be a LinearLayout. If it is
   * not, the cast in the final constructor call throws ClassCastException, but only after all
   * lookups have succeeded. findViewById matches the view itself as well as its descendants, so
   * each id may sit anywhere in the tree. If an id occurs more than once, the first match found is
   * the one stored.
   */
  @NonNull
  public static DialogSettlementBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingName;
    // The labelled block acts as a single exit for every failed lookup. Each break jumps past the
    // return straight to the throw at the end, with missingName still holding the field that
    // failed.
    missingId: {
      // Set before each lookup, not after, so it already names the view being searched for when
      // the null check fails. For example, if bt_quick_20 is absent but every earlier view exists,
      // the last value written is "btQuick20" and the exception message reads "Missing required
      // view with ID: btQuick20".
      missingName = "autoKeyboardView";
      // Casting a null reference does not throw in Java, so the cast can come before the null
      // check. A non-null view of the wrong class throws ClassCastException here instead.
      AutoKeyboardView autoKeyboardView = (AutoKeyboardView) rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missingId;
      }

      missingName = "btClearCoupons";
      Button btClearCoupons = (Button) rootView.findViewById(R.id.bt_clear_coupons);
      if (btClearCoupons == null) {
        break missingId;
      }

      missingName = "btClearElectronicCoupons";
      Button btClearElectronicCoupons = (Button) rootView.findViewById(R.id.bt_clear_electronic_coupons);
      if (btClearElectronicCoupons == null) {
        break missingId;
      }

      missingName = "btClearMrgDiscount";
      Button btClearMrgDiscount = (Button) rootView.findViewById(R.id.bt_clear_mrg_discount);
      if (btClearMrgDiscount == null) {
        break missingId;
      }

      missingName = "btQuick10";
      Button btQuick10 = (Button) rootView.findViewById(R.id.bt_quick_10);
      if (btQuick10 == null) {
        break missingId;
      }

      missingName = "btQuick100";
      Button btQuick100 = (Button) rootView.findViewById(R.id.bt_quick_100);
      if (btQuick100 == null) {
        break missingId;
      }

      missingName = "btQuick20";
      Button btQuick20 = (Button) rootView.findViewById(R.id.bt_quick_20);
      if (btQuick20 == null) {
        break missingId;
      }

      missingName = "btQuick50";
      Button btQuick50 = (Button) rootView.findViewById(R.id.bt_quick_50);
      if (btQuick50 == null) {
        break missingId;
      }

      missingName = "btZeroTo5Jiao";
      Button btZeroTo5Jiao = (Button) rootView.findViewById(R.id.bt_zero_to_5_jiao);
      if (btZeroTo5Jiao == null) {
        break missingId;
      }

      missingName = "btZeroToJiao";
      Button btZeroToJiao = (Button) rootView.findViewById(R.id.bt_zero_to_jiao);
      if (btZeroToJiao == null) {
        break missingId;
      }

      missingName = "btZeroToYuan";
      Button btZeroToYuan = (Button) rootView.findViewById(R.id.bt_zero_to_yuan);
      if (btZeroToYuan == null) {
        break missingId;
      }

      missingName = "cbCheckQuitStatus";
      ImageView cbCheckQuitStatus = (ImageView) rootView.findViewById(R.id.cb_check_quit_status);
      if (cbCheckQuitStatus == null) {
        break missingId;
      }

      missingName = "etInputMoney";
      EditText etInputMoney = (EditText) rootView.findViewById(R.id.et_input_money);
      if (etInputMoney == null) {
        break missingId;
      }

      missingName = "flBlankView";
      FrameLayout flBlankView = (FrameLayout) rootView.findViewById(R.id.fl_blank_view);
      if (flBlankView == null) {
        break missingId;
      }

      missingName = "ivArrowSwitch";
      ImageView ivArrowSwitch = (ImageView) rootView.findViewById(R.id.iv_arrow_switch);
      if (ivArrowSwitch == null) {
        break missingId;
      }

      missingName = "ivReason";
      ImageView ivReason = (ImageView) rootView.findViewById(R.id.iv_reason);
      if (ivReason == null) {
        break missingId;
      }

      missingName = "llCoupon";
      LinearLayout llCoupon = (LinearLayout) rootView.findViewById(R.id.ll_coupon);
      if (llCoupon == null) {
        break missingId;
      }

      missingName = "llElectronicCoupon";
      LinearLayout llElectronicCoupon = (LinearLayout) rootView.findViewById(R.id.ll_electronic_coupon);
      if (llElectronicCoupon == null) {
        break missingId;
      }

      missingName = "llPayView";
      LinearLayout llPayView = (LinearLayout) rootView.findViewById(R.id.ll_pay_view);
      if (llPayView == null) {
        break missingId;
      }

      missingName = "llPreferentialView";
      LinearLayout llPreferentialView = (LinearLayout) rootView.findViewById(R.id.ll_preferential_view);
      if (llPreferentialView == null) {
        break missingId;
      }

      missingName = "llQuickDiscountView";
      LinearLayout llQuickDiscountView = (LinearLayout) rootView.findViewById(R.id.ll_quick_discount_view);
      if (llQuickDiscountView == null) {
        break missingId;
      }

      missingName = "llQuickToZeroView";
      LinearLayout llQuickToZeroView = (LinearLayout) rootView.findViewById(R.id.ll_quick_to_zero_view);
      if (llQuickToZeroView == null) {
        break missingId;
      }

      missingName = "llQuitCardView";
      LinearLayout llQuitCardView = (LinearLayout) rootView.findViewById(R.id.ll_quit_card_view);
      if (llQuitCardView == null) {
        break missingId;
      }

      missingName = "llReturnReason";
      LinearLayout llReturnReason = (LinearLayout) rootView.findViewById(R.id.ll_return_reason);
      if (llReturnReason == null) {
        break missingId;
      }

      missingName = "llSwitchCouponsShow";
      LinearLayout llSwitchCouponsShow = (LinearLayout) rootView.findViewById(R.id.ll_switch_coupons_show);
      if (llSwitchCouponsShow == null) {
        break missingId;
      }

      missingName = "llWarn";
      LinearLayout llWarn = (LinearLayout) rootView.findViewById(R.id.ll_warn);
      if (llWarn == null) {
        break missingId;
      }

      missingName = "rcvLocalPayStyle";
      RecyclerView rcvLocalPayStyle = (RecyclerView) rootView.findViewById(R.id.rcv_local_pay_style);
      if (rcvLocalPayStyle == null) {
        break missingId;
      }

      missingName = "rcvPayStyle";
      RecyclerView rcvPayStyle = (RecyclerView) rootView.findViewById(R.id.rcv_pay_style);
      if (rcvPayStyle == null) {
        break missingId;
      }

      missingName = "rcvUseCouponsView";
      RecyclerView rcvUseCouponsView = (RecyclerView) rootView.findViewById(R.id.rcv_use_coupons_view);
      if (rcvUseCouponsView == null) {
        break missingId;
      }

      missingName = "rlPay";
      RelativeLayout rlPay = (RelativeLayout) rootView.findViewById(R.id.rl_pay);
      if (rlPay == null) {
        break missingId;
      }

      missingName = "rlPoint";
      RelativeLayout rlPoint = (RelativeLayout) rootView.findViewById(R.id.rl_point);
      if (rlPoint == null) {
        break missingId;
      }

      missingName = "rlSwitchCouponsShow";
      RelativeLayout rlSwitchCouponsShow = (RelativeLayout) rootView.findViewById(R.id.rl_switch_coupons_show);
      if (rlSwitchCouponsShow == null) {
        break missingId;
      }

      missingName = "rvGoods";
      RecyclerView rvGoods = (RecyclerView) rootView.findViewById(R.id.rv_goods);
      if (rvGoods == null) {
        break missingId;
      }

      missingName = "tvAllPoint";
      TextView tvAllPoint = (TextView) rootView.findViewById(R.id.tv_all_point);
      if (tvAllPoint == null) {
        break missingId;
      }

      missingName = "tvBalanceType";
      TextView tvBalanceType = (TextView) rootView.findViewById(R.id.tv_balance_type);
      if (tvBalanceType == null) {
        break missingId;
      }

      missingName = "tvCardResidueMoney";
      TextView tvCardResidueMoney = (TextView) rootView.findViewById(R.id.tv_card_residue_money);
      if (tvCardResidueMoney == null) {
        break missingId;
      }

      missingName = "tvCardpayPresent";
      TextView tvCardpayPresent = (TextView) rootView.findViewById(R.id.tv_cardpay_present);
      if (tvCardpayPresent == null) {
        break missingId;
      }

      missingName = "tvDiscountByCoupons";
      TextView tvDiscountByCoupons = (TextView) rootView.findViewById(R.id.tv_discount_by_coupons);
      if (tvDiscountByCoupons == null) {
        break missingId;
      }

      missingName = "tvDiscountByElectronicCoupons";
      TextView tvDiscountByElectronicCoupons = (TextView) rootView.findViewById(R.id.tv_discount_by_electronic_coupons);
      if (tvDiscountByElectronicCoupons == null) {
        break missingId;
      }

      missingName = "tvDiscountByMoney";
      TextView tvDiscountByMoney = (TextView) rootView.findViewById(R.id.tv_discount_by_money);
      if (tvDiscountByMoney == null) {
        break missingId;
      }

      missingName = "tvMaxMoney";
      TextView tvMaxMoney = (TextView) rootView.findViewById(R.id.tv_max_money);
      if (tvMaxMoney == null) {
        break missingId;
      }

      missingName = "tvMaxPoint";
      TextView tvMaxPoint = (TextView) rootView.findViewById(R.id.tv_max_point);
      if (tvMaxPoint == null) {
        break missingId;
      }

      missingName = "tvOrderDetailDiscount";
      TextView tvOrderDetailDiscount = (TextView) rootView.findViewById(R.id.tv_order_detail_discount);
      if (tvOrderDetailDiscount == null) {
        break missingId;
      }

      missingName = "tvOrderPaymentMoney";
      TextView tvOrderPaymentMoney = (TextView) rootView.findViewById(R.id.tv_order_payment_money);
      if (tvOrderPaymentMoney == null) {
        break missingId;
      }

      missingName = "tvOrderTotalMoney";
      TextView tvOrderTotalMoney = (TextView) rootView.findViewById(R.id.tv_order_total_money);
      if (tvOrderTotalMoney == null) {
        break missingId;
      }

      missingName = "tvPayStyle";
      TextView tvPayStyle = (TextView) rootView.findViewById(R.id.tv_pay_style);
      if (tvPayStyle == null) {
        break missingId;
      }

      missingName = "tvPointExchange";
      TextView tvPointExchange = (TextView) rootView.findViewById(R.id.tv_point_exchange);
      if (tvPointExchange == null) {
        break missingId;
      }

      missingName = "tvQuickZeroHint";
      TextView tvQuickZeroHint = (TextView) rootView.findViewById(R.id.tv_quick_zero_hint);
      if (tvQuickZeroHint == null) {
        break missingId;
      }

      missingName = "tvReturnModeShow";
      TextView tvReturnModeShow = (TextView) rootView.findViewById(R.id.tv_return_mode_show);
      if (tvReturnModeShow == null) {
        break missingId;
      }

      missingName = "tvReturnReason";
      TextView tvReturnReason = (TextView) rootView.findViewById(R.id.tv_return_reason);
      if (tvReturnReason == null) {
        break missingId;
      }

      missingName = "tvShowBalance";
      TextView tvShowBalance = (TextView) rootView.findViewById(R.id.tv_show_balance);
      if (tvShowBalance == null) {
        break missingId;
      }

      missingName = "tvUseCouponsMoney";
      TextView tvUseCouponsMoney = (TextView) rootView.findViewById(R.id.tv_use_coupons_money);
      if (tvUseCouponsMoney == null) {
        break missingId;
      }

      missingName = "tvWarn";
      TextView tvWarn = (TextView) rootView.findViewById(R.id.tv_warn);
      if (tvWarn == null) {
        break missingId;
      }

      missingName = "tvWholeOrderDiscount";
      TextView tvWholeOrderDiscount = (TextView) rootView.findViewById(R.id.tv_whole_order_discount);
      if (tvWholeOrderDiscount == null) {
        break missingId;
      }

      missingName = "tvWholeOrderRound";
      TextView tvWholeOrderRound = (TextView) rootView.findViewById(R.id.tv_whole_order_round);
      if (tvWholeOrderRound == null) {
        break missingId;
      }

      missingName = "tvWholeQuickZero";
      TextView tvWholeQuickZero = (TextView) rootView.findViewById(R.id.tv_whole_quick_zero);
      if (tvWholeQuickZero == null) {
        break missingId;
      }

      missingName = "viewCoupon";
      // No cast from here on, since the field type is View itself.
      View viewCoupon = rootView.findViewById(R.id.view_coupon);
      if (viewCoupon == null) {
        break missingId;
      }

      missingName = "viewElectronicCoupon";
      View viewElectronicCoupon = rootView.findViewById(R.id.view_electronic_coupon);
      if (viewElectronicCoupon == null) {
        break missingId;
      }

      // Last lookup. Once it passes, the constructor call below cannot hit a missing-view case.
      missingName = "viewReason";
      View viewReason = rootView.findViewById(R.id.view_reason);
      if (viewReason == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView is the last check: a
      // root that is not a LinearLayout fails here with ClassCastException, not the missing-view
      // exception. Arguments must follow the constructor's parameter order exactly.
      return new DialogSettlementBinding((LinearLayout) rootView, autoKeyboardView, btClearCoupons,
          btClearElectronicCoupons, btClearMrgDiscount, btQuick10, btQuick100, btQuick20, btQuick50,
          btZeroTo5Jiao, btZeroToJiao, btZeroToYuan, cbCheckQuitStatus, etInputMoney, flBlankView,
          ivArrowSwitch, ivReason, llCoupon, llElectronicCoupon, llPayView, llPreferentialView,
          llQuickDiscountView, llQuickToZeroView, llQuitCardView, llReturnReason,
          llSwitchCouponsShow, llWarn, rcvLocalPayStyle, rcvPayStyle, rcvUseCouponsView, rlPay,
          rlPoint, rlSwitchCouponsShow, rvGoods, tvAllPoint, tvBalanceType, tvCardResidueMoney,
          tvCardpayPresent, tvDiscountByCoupons, tvDiscountByElectronicCoupons, tvDiscountByMoney,
          tvMaxMoney, tvMaxPoint, tvOrderDetailDiscount, tvOrderPaymentMoney, tvOrderTotalMoney,
          tvPayStyle, tvPointExchange, tvQuickZeroHint, tvReturnModeShow, tvReturnReason,
          tvShowBalance, tvUseCouponsMoney, tvWarn, tvWholeOrderDiscount, tvWholeOrderRound,
          tvWholeQuickZero, viewCoupon, viewElectronicCoupon, viewReason);
    }
    // Reached only by a break from the block above. The message carries the Java field name, not
    // the layout id; for example it says "tvWarn" rather than tv_warn. The id that was searched
    // for is on the findViewById line that follows the assignment of that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
