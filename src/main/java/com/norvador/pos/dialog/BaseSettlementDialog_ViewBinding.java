/*
 * Connects a settlement dialog object to its inflated layout. The constructor looks up each view
 * by ID inside source, casts it to the expected widget type and stores it in a field of target.
 * Where a view needs a click handler, it attaches a debouncing listener that forwards every tap to
 * target.onClick. Views that get a listener are also kept in this object's own fields, because
 * unbind later needs them to remove those listeners. The constructor must run once the layout
 * holding all these IDs is in source, and unbind may be called only once; after it, the target's
 * view fields and the listener references here are all null.
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * Generic on T so one binder can fill the view fields of BaseSettlementDialog or any subclass of
 * it; target is protected so subclasses of this binder can read it.
 */
public class BaseSettlementDialog_ViewBinding<T extends BaseSettlementDialog> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a view that got a click listener, so unbind can call
   * setOnClickListener(null) on it. The first nine are the same objects also stored in target's
   * fields, while the last seven exist only here.
   */
  private View mTvCouponsClick;
  private View mTvElectronicCouponsClick;
  private View mTvDiscountByMoneyClick;
  private View mLlSwitchCouponsShowClick;
  private View mCbQuitStatusClick;
  private View mBtZeroToJiaoClick;
  private View mBtZeroTo5JiaoClick;
  private View mBtZeroToYuanClick;
  private View llReturnReasonClick;
  private View btClearCouponsView;
  private View btClearElectronicCouponsView;
  private View btClearMrgDiscountView;
  private View btQuick100View;
  private View btQuick50View;
  private View btQuick20View;
  private View btQuick10View;

  /**
   * Fails fast: the Utils lookups throw IllegalStateException, with the quoted field description
   * in the message, when an ID is absent from source or its view is of another class. So a layout
   * change that drops or retypes one of these IDs breaks at bind time rather than with a later
   * null pointer.
   */
  public BaseSettlementDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRcvLocalPayStyle = Utils.findRequiredViewAsType(source, R.id.rcv_local_pay_style, "field 'mRcvLocalPayStyle'", RecyclerView.class);
    target.mEtInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'mEtInputMoney'", EditText.class);
    target.mTvReturnModeShow = Utils.findRequiredViewAsType(source, R.id.tv_return_mode_show, "field 'mTvReturnModeShow'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast. That single reference serves the field, the listener and the unbind bookkeeping, and
    // the description names both uses so a failure message mentions each.
    View view = Utils.findRequiredView(source, R.id.tv_discount_by_coupons, "field 'mTvCoupons' and method 'onClick'");
    target.mTvCoupons = Utils.castView(view, R.id.tv_discount_by_coupons, "field 'mTvCoupons'", TextView.class);
    mTvCouponsClick = view;
    // DebouncingOnClickListener drops taps that arrive before a re-enable it posts to the main
    // thread has run, across all debounced views, so a quick double tap does not reach onClick
    // twice. Every view here shares the one onClick, which can only tell them apart by the view it
    // is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discount_by_electronic_coupons, "field 'mTvElectronicCoupons' and method 'onClick'");
    target.mTvElectronicCoupons = Utils.castView(view, R.id.tv_discount_by_electronic_coupons, "field 'mTvElectronicCoupons'", TextView.class);
    mTvElectronicCouponsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discount_by_money, "field 'mTvDiscountByMoney' and method 'onClick'");
    target.mTvDiscountByMoney = Utils.castView(view, R.id.tv_discount_by_money, "field 'mTvDiscountByMoney'", TextView.class);
    mTvDiscountByMoneyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: they are bound to fields without listeners, so unbind only has to null
    // them.
    target.mRcvPayStyleView = Utils.findRequiredViewAsType(source, R.id.rcv_pay_style, "field 'mRcvPayStyleView'", RecyclerView.class);
    target.mTvPayHintText = Utils.findRequiredViewAsType(source, R.id.tv_pay_style, "field 'mTvPayHintText'", TextView.class);
    target.mTvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'mTvOrderTotalMoney'", TextView.class);
    target.mTvOrderDetailDisCount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_discount, "field 'mTvOrderDetailDisCount'", TextView.class);
    target.mTvOrderMgrDiscount = Utils.findRequiredViewAsType(source, R.id.tv_whole_order_discount, "field 'mTvOrderMgrDiscount'", TextView.class);
    target.mTvOrderPaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_money, "field 'mTvOrderPaymentMoney'", TextView.class);
    target.mTvOrderCouponsPaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_use_coupons_money, "field 'mTvOrderCouponsPaymentMoney'", TextView.class);
    target.mTvBalanceType = Utils.findRequiredViewAsType(source, R.id.tv_balance_type, "field 'mTvBalanceType'", TextView.class);
    target.mTvBalanceShow = Utils.findRequiredViewAsType(source, R.id.tv_show_balance, "field 'mTvBalanceShow'", TextView.class);
    target.mRcvUseCouponsView = Utils.findRequiredViewAsType(source, R.id.rcv_use_coupons_view, "field 'mRcvUseCouponsView'", RecyclerView.class);
    // A LinearLayout used as a tap target; its clicks go to the same onClick as the text views.
    view = Utils.findRequiredView(source, R.id.ll_switch_coupons_show, "field 'mLlSwitchCouponsShow' and method 'onClick'");
    target.mLlSwitchCouponsShow = Utils.castView(view, R.id.ll_switch_coupons_show, "field 'mLlSwitchCouponsShow'", LinearLayout.class);
    mLlSwitchCouponsShowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvArrowSwitch = Utils.findRequiredViewAsType(source, R.id.iv_arrow_switch, "field 'mIvArrowSwitch'", ImageView.class);
    target.mRlSwitchCouponsShow = Utils.findRequiredViewAsType(source, R.id.rl_switch_coupons_show, "field 'mRlSwitchCouponsShow'", RelativeLayout.class);
    target.autoKeyboardView = Utils.findRequiredViewAsType(source, R.id.auto_keyboard_view, "field 'autoKeyboardView'", AutoKeyboardView.class);
    target.mTvOrderDetailRound = Utils.findRequiredViewAsType(source, R.id.tv_whole_order_round, "field 'mTvOrderDetailRound'", TextView.class);
    target.rl_point = Utils.findRequiredViewAsType(source, R.id.rl_point, "field 'rl_point'", RelativeLayout.class);
    target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
    target.tv_all_point = Utils.findRequiredViewAsType(source, R.id.tv_all_point, "field 'tv_all_point'", TextView.class);
    target.tv_point_exchange = Utils.findRequiredViewAsType(source, R.id.tv_point_exchange, "field 'tv_point_exchange'", TextView.class);
    target.tv_max_point = Utils.findRequiredViewAsType(source, R.id.tv_max_point, "field 'tv_max_point'", TextView.class);
    target.tv_max_money = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'tv_max_money'", TextView.class);
    target.mLlQuitCardView = Utils.findRequiredViewAsType(source, R.id.ll_quit_card_view, "field 'mLlQuitCardView'", LinearLayout.class);
    // The view is cast to ImageView, so the layout must declare an ImageView or a subclass at this
    // ID, or binding throws.
    view = Utils.findRequiredView(source, R.id.cb_check_quit_status, "field 'mCbQuitStatus' and method 'onClick'");
    target.mCbQuitStatus = Utils.castView(view, R.id.cb_check_quit_status, "field 'mCbQuitStatus'", ImageView.class);
    mCbQuitStatusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCardResidueMoney = Utils.findRequiredViewAsType(source, R.id.tv_card_residue_money, "field 'mTvCardResidueMoney'", TextView.class);
    // Three Buttons, each with its own debouncing listener, all ending in the same target.onClick
    // call.
    view = Utils.findRequiredView(source, R.id.bt_zero_to_jiao, "field 'mBtZeroToJiao' and method 'onClick'");
    target.mBtZeroToJiao = Utils.castView(view, R.id.bt_zero_to_jiao, "field 'mBtZeroToJiao'", Button.class);
    mBtZeroToJiaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zero_to_5_jiao, "field 'mBtZeroTo5Jiao' and method 'onClick'");
    target.mBtZeroTo5Jiao = Utils.castView(view, R.id.bt_zero_to_5_jiao, "field 'mBtZeroTo5Jiao'", Button.class);
    mBtZeroTo5JiaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zero_to_yuan, "field 'mBtZeroToYuan' and method 'onClick'");
    target.mBtZeroToYuan = Utils.castView(view, R.id.bt_zero_to_yuan, "field 'mBtZeroToYuan'", Button.class);
    mBtZeroToYuanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOrderQuickZero = Utils.findRequiredViewAsType(source, R.id.tv_whole_quick_zero, "field 'mTvOrderQuickZero'", TextView.class);
    target.llWarn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'llWarn'", LinearLayout.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_return_reason, "field 'llReturnReason' and method 'onClick'");
    target.llReturnReason = Utils.castView(view, R.id.ll_return_reason, "field 'llReturnReason'", LinearLayout.class);
    llReturnReasonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    target.ivReason = Utils.findRequiredViewAsType(source, R.id.iv_reason, "field 'ivReason'", ImageView.class);
    target.tvCardpayPresent = Utils.findRequiredViewAsType(source, R.id.tv_cardpay_present, "field 'tvCardpayPresent'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.llElectronicCoupon = Utils.findRequiredViewAsType(source, R.id.ll_electronic_coupon, "field 'llElectronicCoupon'", LinearLayout.class);
    // Bound with findRequiredView and no cast, so any widget class at this ID is accepted and the
    // field only offers View methods.
    target.vElectronicCoupon = Utils.findRequiredView(source, R.id.view_electronic_coupon, "field 'vElectronicCoupon'");
    target.viewReason = Utils.findRequiredView(source, R.id.view_reason, "field 'viewReason'");
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.viewCoupon = Utils.findRequiredView(source, R.id.view_coupon, "field 'viewCoupon'");
    target.llQuickToZeroView = Utils.findRequiredViewAsType(source, R.id.ll_quick_to_zero_view, "field 'llQuickToZeroView'", LinearLayout.class);
    target.tvQuickZeroHint = Utils.findRequiredViewAsType(source, R.id.tv_quick_zero_hint, "field 'tvQuickZeroHint'", TextView.class);
    // From here on the views are click-only: no target field is assigned, so this object's fields
    // are the only references kept. For that reason the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.bt_clear_coupons, "method 'onClick'");
    btClearCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear_electronic_coupons, "method 'onClick'");
    btClearElectronicCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear_mrg_discount, "method 'onClick'");
    btClearMrgDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Four buttons whose only binding is the shared onClick. Adding another follows the same
    // pattern: find it, store it, attach a listener, and clear it in unbind.
    view = Utils.findRequiredView(source, R.id.bt_quick_100, "method 'onClick'");
    btQuick100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_quick_50, "method 'onClick'");
    btQuick50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_quick_20, "method 'onClick'");
    btQuick20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_quick_10, "method 'onClick'");
    btQuick10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It clears every view field on target, removes each stored click
   * listener and drops those references, so the dialog no longer holds views and the views no
   * longer hold listeners that reference target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds this.target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Must list the same target fields the constructor set; a field bound above but missing here
    // keeps its view reachable after unbind.
    target.mRcvLocalPayStyle = null;
    target.mEtInputMoney = null;
    target.mTvReturnModeShow = null;
    target.mTvCoupons = null;
    target.mTvElectronicCoupons = null;
    target.mTvDiscountByMoney = null;
    target.mRcvPayStyleView = null;
    target.mTvPayHintText = null;
    target.mTvOrderTotalMoney = null;
    target.mTvOrderDetailDisCount = null;
    target.mTvOrderMgrDiscount = null;
    target.mTvOrderPaymentMoney = null;
    target.mTvOrderCouponsPaymentMoney = null;
    target.mTvBalanceType = null;
    target.mTvBalanceShow = null;
    target.mRcvUseCouponsView = null;
    target.mLlSwitchCouponsShow = null;
    target.mIvArrowSwitch = null;
    target.mRlSwitchCouponsShow = null;
    target.autoKeyboardView = null;
    target.mTvOrderDetailRound = null;
    target.rl_point = null;
    target.rl_pay = null;
    target.tv_all_point = null;
    target.tv_point_exchange = null;
    target.tv_max_point = null;
    target.tv_max_money = null;
    target.mLlQuitCardView = null;
    target.mCbQuitStatus = null;
    target.mTvCardResidueMoney = null;
    target.mBtZeroToJiao = null;
    target.mBtZeroTo5Jiao = null;
    target.mBtZeroToYuan = null;
    target.mTvOrderQuickZero = null;
    target.llWarn = null;
    target.tvWarn = null;
    target.llReturnReason = null;
    target.tvReturnReason = null;
    target.ivReason = null;
    target.tvCardpayPresent = null;
    target.rvGoods = null;
    target.llElectronicCoupon = null;
    target.vElectronicCoupon = null;
    target.viewReason = null;
    target.llCoupon = null;
    target.viewCoupon = null;
    target.llQuickToZeroView = null;
    target.tvQuickZeroHint = null;

    // Removing each listener matters because every anonymous listener captures target; leaving one
    // in place would keep the dialog reachable from that view.
    mTvCouponsClick.setOnClickListener(null);
    mTvCouponsClick = null;
    mTvElectronicCouponsClick.setOnClickListener(null);
    mTvElectronicCouponsClick = null;
    mTvDiscountByMoneyClick.setOnClickListener(null);
    mTvDiscountByMoneyClick = null;
    mLlSwitchCouponsShowClick.setOnClickListener(null);
    mLlSwitchCouponsShowClick = null;
    mCbQuitStatusClick.setOnClickListener(null);
    mCbQuitStatusClick = null;
    mBtZeroToJiaoClick.setOnClickListener(null);
    mBtZeroToJiaoClick = null;
    mBtZeroTo5JiaoClick.setOnClickListener(null);
    mBtZeroTo5JiaoClick = null;
    mBtZeroToYuanClick.setOnClickListener(null);
    mBtZeroToYuanClick = null;
    llReturnReasonClick.setOnClickListener(null);
    llReturnReasonClick = null;
    btClearCouponsView.setOnClickListener(null);
    btClearCouponsView = null;
    btClearElectronicCouponsView.setOnClickListener(null);
    btClearElectronicCouponsView = null;
    btClearMrgDiscountView.setOnClickListener(null);
    btClearMrgDiscountView = null;
    btQuick100View.setOnClickListener(null);
    btQuick100View = null;
    btQuick50View.setOnClickListener(null);
    btQuick50View = null;
    btQuick20View.setOnClickListener(null);
    btQuick20View = null;
    btQuick10View.setOnClickListener(null);
    btQuick10View = null;
    // Cleared last, after the listeners, so the null check at the top sees a fully cleared binder
    // on any later call.
    this.target = null;
  }
}
