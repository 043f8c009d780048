/*
 * Implements the shared settlement-screen logic for a point-of-sale order: manual and quick-zero
 * discounts, paper and electronic coupons, return reasons, and paying by a member card that is
 * being closed ("return-card consumption"). Every click goes through onClick, which reads and
 * changes the one settlePosOrder and then redraws through showDetailPaymentView. Subclasses supply
 * abstract hooks such as onSelectCouponsOk, resetPayBalance and startQuickZero. Coupon and
 * discount choices exclude each other. Any payment already on the order blocks new discounts. Card
 * fields hold state between clicks, so the order of toggles matters.
 */
package com.norvador.pos.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.norvador.pos.R;
import com.norvador.pos.adapter.CouponsUseAdapter;
import com.norvador.pos.adapter.LocalPayStyleAdapter;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.pop.SelectPop;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.ReasonImpl;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.Reason;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base dialog for settlement screens. It handles keyboard, pay-style, coupon and SMS-presentation
 * callbacks. Its view fields must be bound by the subclass before any click reaches onClick.
 */
public abstract class BaseSettlementDialog extends BaseDialog2 implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, LocalPayStyleAdapter.SelectPosPayListener, AutoKeyboardView.onStartInputClick, PresmsendView, CouponsView {
    /**
     * Settlement mode passed unchanged into both coupon pickers, so the pickers can filter by the
     * kind of settlement.
     */
    protected int mSettleType;
    /**
     * Order being settled; every handler below reads it and writes discounts, coupons and memos
     * straight into it.
     */
    protected PosOrder settlePosOrder;

    TextView mTvCoupons;
    private CouponsUseAdapter mCouponsUseAdapter;
    /**
     * Starts null and is passed to PosOrderCalcUtil.calcPosOrderBySettle when the manager discount
     * is cleared and the order is recalculated.
     */
    PosScaleStyleTypeBean mCurrentStyleBean = null;
    protected CouponsPre couponsPre;
    CouponsDialog couponsDialog;
    TextView mTvDiscountByMoney;
    /**
     * Holds the user who approved a quick-zero through the authorization dialog; it stays unset
     * when the current user already has the permission.
     */
    private AppUser mDiscountAppUser;
    TextView mTvCardResidueMoney;
    VipUserInfo cardUserInfo;
    ImageView ivReason;
    ImageView mCbQuitStatus;
    TextView tvReturnReason;
    RelativeLayout mRlSwitchCouponsShow;
    LinearLayout mLlSwitchCouponsShow;
    ImageView mIvArrowSwitch;

    /**
     * When true, both coupon buttons refuse to open because the member discount may not be
     * combined with coupons.
     */
    private boolean discount_without_coupon = false;

    /**
     * Tracks whether return-card consumption is on, so the next click on the checkbox turns it off
     * instead of re-running the checks.
     */
    private boolean consumeByReturnCard = false;

    /**
     * Used only to rebuild the coupon label after the paper coupons are cleared.
     */
    private int availableCouponCount = 0;//可用消费券数量

    /**
     * Read when the paper-coupon dialog is dismissed; if true, coinPurseTip runs at that point.
     */
    private boolean checkCoinPurse = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_discount_by_money://按金额打折
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_ORDER_DISCOUNT_TIMES);
                // A manual discount is refused once any payment line exists, because the amount
                // already paid was based on the old total.
                if (settlePosOrder.getPayments() != null && settlePosOrder.getPayments().size() > 0) {
                    CustomToast.toastShort(getContext().getString(R.string.current_is_have_payment));
                    return;
                }
                showDiscountDialog(LibConfig.activeAppUser);
                break;
            case R.id.bt_quick_10:
                onQuickInput(10);
                break;
            case R.id.bt_quick_20:
                onQuickInput(20);
                break;
            case R.id.bt_quick_50:
                onQuickInput(50);
                break;
            case R.id.bt_quick_100:
                onQuickInput(100);
                break;
            case R.id.bt_clear_coupons:
                LogToFileUtils.getInstance().write("清空优惠券");
                // Resets the label to the available count, then passes null lists with type 0
                // (paper coupons) so the subclass drops the coupons applied to the order.
                mTvCoupons.setText("可用消费券[" + availableCouponCount + "]张");
                onSelectCouponsOk(null, null, 0);
                List<CouponsBean> date = mCouponsUseAdapter.getDate();
                // Edits the adapter's own list in place: paper coupons are removed and electronic
                // ones are kept, which is the reverse of clearElectronic.
                Iterator<CouponsBean> iterator = date.listIterator();
                while (iterator.hasNext()) {
                    CouponsBean next = iterator.next();
                    if (!CouponsCheckUtil.isElectronicCoupon(next.getElectronicType())) {
                        iterator.remove();
                    }
                }
                mCouponsUseAdapter.updateData(date);
                showDetailPaymentView(settlePosOrder);
                break;
                case R.id.bt_clear_electronic_coupons:
                    LogToFileUtils.getInstance().write("清空电子优惠券");
                    // Electronic coupons already on the order were redeemed online, so they must
                    // be reversed on the server; with none present the clear is purely local.
                    if(settlePosOrder.getElectronicCouponTypeAndNum().size()>0){
                    if (!Networks.isNetworkConnected(getContext())) {
                        CustomToast.toastShort(getResources().getString(R.string.net_check));
                        return;
                    }
                    // Asks the cashier to confirm reversing the redemption of the electronic
                    // coupon.
                    new CommonDialog.Builder(getContext())
                            .setImgRes(R.drawable.icon_question)
                            .setSingle(false)
                            .setContent("是否反核销电子券")
                            .setRightText("是")
                            .setLeftText("否")
                            .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                        @Override
                        public void leftClick() {
                            LogToFileUtils.getInstance().write("bt_clear_electronic_coupons 弹窗选否");
                        }

                        @Override
                        public void rightClick() {
                            // Connectivity is checked again on confirm because the link may have
                            // dropped while the dialog was open.
                            if (!Networks.isNetworkConnected(getContext())) {
                                CustomToast.toastShort(getResources().getString(R.string.net_check));
                                return;
                            }
                            // Only the first entry of the order's electronic coupon list is sent
                            // for reversal.
                            String coupon = settlePosOrder.getElectronicCouponTypeAndNum().get(0);
                            couponsPre.returnElectronicCoupon(coupon);
                        }
                    }).create().show();
                    }else {
                        clearElectronic();
                    }
                    break;
            case R.id.bt_zero_to_yuan:
            case R.id.bt_zero_to_jiao:
            case R.id.bt_zero_to_5_jiao:
                // All three rounding buttons share one path; the clicked view is passed on so
                // startQuickZero can tell them apart. The permission result 1 runs the rounding at
                // once, 2 asks another user to authorize it, and 3 shows a refusal.
                int permission = RetailPosManager.getInstance().checkUserPermission("经理折扣","查询");
                if (permission == 1) {
                    startQuickZero(view);
                } else if (permission == 2) {
                    new AccreditDialog.Builder().setContext(getContext())
                            .setmAppUserList(LibConfig.appUsers)
                            .setOperationType("查询")
                            .setPermissions("经理折扣")
                            .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                @Override
                                public void onCommit(AppUser appUser, String userCode, String userPwd) {
                                    // The rounding runs only after another user passes
                                    // authorization; cancelling does nothing.
                                    startQuickZero(view);
                                    mDiscountAppUser = appUser;
                                }

                                @Override
                                public void cancel() {

                                }
                            })
                            .build()
                            .show();
                } else if (permission == 3) {
                    CustomToast.toastShort("当前用户没有经理折扣权限");
                }
                break;
            case R.id.bt_clear_mrg_discount://清空经理打折
                LogToFileUtils.getInstance().write("清空订单优惠(经理折扣)");
                // Clears both the manager discount and the quick-zero amount, re-enables the
                // coupon entry they had blocked, then recalculates totals before redrawing.
                mTvDiscountByMoney.setText("");
                mTvCoupons.setEnabled(true);
                settlePosOrder.setOrderMgrDiscountMoney(0.0F);
                settlePosOrder.setQuickZeroMoney(0.0F);
                resetQuickStatus();
                PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder, mCurrentStyleBean);
                showDetailPaymentView(settlePosOrder);
                break;
            case R.id.cb_check_quit_status://退卡消费
                // Has no effect unless a member card is attached to this settlement.
                if (cardUserInfo != null) {
                    if(consumeByReturnCard){
                        passCardCardQuit(false);
                    }else {
                        // The card is already marked as being closed, so nothing more happens.
                        if (cardUserInfo.isQuitCard()) return;
                        //是否启用赠金消费分配规则
                        if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
                            //当前剩余赠金 - 本单的赠金消费 = 卡内剩余赠金
                            float cardBalancePresentMoney = NumberUtil.sub(cardUserInfo.getCard_balance_present_money(), getPresentMoney());
                            if (cardBalancePresentMoney > 0) {
                                new CommonDialog.Builder(getContext()).setImgRes(R.drawable.icon_question)
                                        .setContent("卡内仍剩余赠金" + cardBalancePresentMoney + "，是否仍要退卡")
                                        .setSingle(false)
                                        .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                            @Override
                                            public void leftClick() {
                                            }

                                            @Override
                                            public void rightClick() {
                                                checkCardCardQuit();
                                            }
                                        }).create().show();
                            } else {
                                checkCardCardQuit();
                            }
                        } else {
                            checkCardCardQuit();
                        }
                    }
                }
                break;
            case R.id.tv_discount_by_coupons://消费卷抵扣
                if (discount_without_coupon) {
                    CustomToast.toastShort("当前会员折扣不与消费券同享");
                    return;
                }
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_COUPONS_TIMES);
                if (settlePosOrder.getPayments() != null && settlePosOrder.getPayments().size() > 0) {
                    CustomToast.toastShort(getContext().getString(R.string.current_is_have_payment));
                    return;
                }
                // Coupons are refused while a manager discount or quick-zero amount is on the
                // order; clearing that discount is required first.
                if (settlePosOrder.getOrderMgrDiscountMoney() + settlePosOrder.getQuickZeroMoney() > 0.0F) {
                    CustomToast.toastShort(getContext().getString(R.string.current_is_have_mgr_discount));
                    return;
                }
                // Any dialog still open is dismissed first so that two coupon pickers never stack.
                if (couponsDialog != null && couponsDialog.isShowing())
                    couponsDialog.dismiss();
                couponsDialog = new CouponsDialog(getContext(), settlePosOrder, mSettleType, new CouponsDialog.OnSelectCouponSListener() {
                    @Override
                    public void onSelectList(List<CouponsBean> checkedCouponsIds, List<String> quitBatchIds, boolean canCheckIn) {
                        // The 0 marks these as paper coupons; the electronic picker reports with
                        // 1.
                        onSelectCouponsOk(checkedCouponsIds, quitBatchIds, 0);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                couponsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (checkCoinPurse) {
                            coinPurseTip();
                        }
                    }
                });
                couponsDialog.show();
                break;
            case R.id.tv_discount_by_electronic_coupons://电子券抵扣

                if (discount_without_coupon) {
                    CustomToast.toastShort("当前会员折扣不与消费券同享");
                    return;
                }
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_ELECTRONIC_COUPONS_TIMES);
                if (settlePosOrder.getPayments() != null && settlePosOrder.getPayments().size() > 0) {
                    CustomToast.toastShort(getContext().getString(R.string.current_is_have_payment));
                    return;
                }
                if (settlePosOrder.getOrderMgrDiscountMoney() + settlePosOrder.getQuickZeroMoney() > 0.0F) {
                    CustomToast.toastShort(getContext().getString(R.string.current_is_have_mgr_discount));
                    return;
                }
                // A new electronic selection is allowed only after the electronic coupons already
                // applied are removed.
                if(settlePosOrder.getElectronicCouponTypeAndNum()!=null&&settlePosOrder.getElectronicCouponTypeAndNum().size()>0){
                    CustomToast.toastShort("请先删除电子券！");
                    return;
                }
                ElectronicCouponsDialog electronicCouponsDialog = ElectronicCouponsDialog.getInstance(settlePosOrder, mSettleType);
                electronicCouponsDialog.setOnSelectCouponSListener(new ElectronicCouponsDialog.OnSelectCouponSListener() {
                    @Override
                    public void onSelectList(List<CouponsBean> checkedCouponsIds, List<String> quitBatchIds, boolean canCheckIn) {
                      onSelectCouponsOk(checkedCouponsIds, quitBatchIds, 1);
                    }
                });
                electronicCouponsDialog.show(getChildFragmentManager(), "ElectronicCouponsDialog");
                break;
            case R.id.ll_return_reason:
                //获取所有退货原因
                List<Reason> reasonList = ReasonImpl.getInstance().getReasonList("前台退货原因");
                if (reasonList == null || reasonList.size() == 0) {
                    CustomToast.toastShort("暂无退货原因列表，请在后台设置退货原因");
                    return;
                }
                List<String> strings = new ArrayList<>();
                for (Reason reason : reasonList) {
                    strings.add(reason.getReason_name());
                }
                SelectPop pop = new SelectPop(getContext(), strings);

                pop.showPopupWindow(ivReason, -SizeUtils.getWidthByScale(50), SizeUtils.getHeightByScale(10));
                pop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
                    @Override
                    public void onSelect(int position, String currentName) {
                        List<PosOrderDetail> orderDetails = settlePosOrder.getPosOrderDetails();
                        if (null != orderDetails) {
                            for (PosOrderDetail detail : orderDetails) {
                                // The chosen reason is written as a memo on every order line,
                                // replacing any memo the line held before.
                                detail.setOrderDetailMemo("退货原因:" + currentName);
                            }
                        }
                        if (tvReturnReason != null) {
                            tvReturnReason.setText(currentName);
                        }
                    }
                });
                break;
            case R.id.ll_switch_coupons_show:
                // The selected state of the row records whether the coupon panel is expanded; each
                // click flips both the visibility and the arrow icon.
                boolean showType = mLlSwitchCouponsShow.isSelected();
                if (showType) {//收起
                    mRlSwitchCouponsShow.setVisibility(View.GONE);
                    mIvArrowSwitch.setBackgroundResource(R.drawable.arrow_show_down);
                } else {//展开
                    mRlSwitchCouponsShow.setVisibility(View.VISIBLE);
                    mIvArrowSwitch.setBackgroundResource(R.drawable.arrow_show_up);
                }
                mLlSwitchCouponsShow.setSelected(!showType);
                break;
        }
    }

    private void clearElectronic() {
        //清空电子券
        settlePosOrder.getElectronicCouponTypeAndNum().clear();
        onSelectCouponsOk(null, null, 1);
        List<CouponsBean> date = mCouponsUseAdapter.getDate();
        Iterator<CouponsBean> iterator = date.listIterator();
        while (iterator.hasNext()) {
            CouponsBean next = iterator.next();
            // Removes only the electronic coupons from the adapter list and keeps the paper ones.
            if (CouponsCheckUtil.isElectronicCoupon(next.getElectronicType())) {
                iterator.remove();
            }
        }
        mCouponsUseAdapter.updateData(date);
        showDetailPaymentView(settlePosOrder);
    }

    /**
     * 检测退卡消费
     */
    @CheckPrivilage(name = "退卡消费", toastText = "退卡消费")
    private void checkCardCardQuit() {
        // Return-card consumption is refused when the card balance is greater than the amount due.
        // For example, a balance of 120 on an order of 100 shows the warning. A balance of 80 on
        // the same order goes on to enable the mode.
        if(Float.parseFloat(cardUserInfo.getCard_balance())>settlePosOrder.getOrderBalance()){
            new CommonDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setContent("卡余额大于需要支付的金额，无法操作")
                    .setSingle(true)
                    .setImgRes(R.drawable.icon_worn).create().show();
            return;
        }
        passCardCardQuit(true);
    }

    /**
     * Turns return-card consumption on or off. It then works out how much the card may pay and
     * what residue to show. When enabled, the lowest-balance limit drops to 0 so the whole balance
     * can be spent. When disabled, the limit is restored from the card type, or from the global
     * card configuration.
     */
    private void passCardCardQuit(boolean select) {
        LogToFileUtils.getInstance().write("退卡消费:"+select);
        cardUserInfo.setQuitCard(select);
        if (select) {
            consumeByReturnCard=true;
            mCbQuitStatus.setImageResource(R.drawable.discount_select);
            // A limit of 0 lets the whole card balance count toward this order.
            cardUserInfo.setLimitCardMoney(0.0F);//限制用户输入的最低金额
        } else {
            consumeByReturnCard=false;
            mCbQuitStatus.setImageResource(R.drawable.discount_unselect);
            //取消退卡消费，恢复最低消费限制金额
            VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(cardUserInfo.getCard_user_type_name());
            // With the present-money pay rate enabled, the card type's lowest amount is forced to
            // "0", so the global configuration value is used below instead.
            if (vipCardTypeBean != null && LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
                vipCardTypeBean.setLowestCtrlNum("0");//如果启用 锁定金额为0
            }
            if (vipCardTypeBean != null && !TextUtils.isEmpty(vipCardTypeBean.getLowestCtrlNum()) && Float.parseFloat(vipCardTypeBean.getLowestCtrlNum()) != 0) {
                cardUserInfo.setLimitCardMoney(Float.parseFloat(vipCardTypeBean.getLowestCtrlNum()));
            } else {
                if (LibConfig.vipCardConfig != null) {
                    cardUserInfo.setLimitCardMoney(Float.parseFloat(LibConfig.vipCardConfig.getLowestCtrlMoney() == null ? "0" : LibConfig.vipCardConfig.getLowestCtrlMoney()));
                }
            }
        }
        // Present money still left on the card after this order; it is 0 when the pay-rate rule is
        // off.
        float sub = LibConfig.saleParamsBean.isEnablePresentMoneyPayRate() ? cardUserInfo.getCard_balance_present_money() - getPresentMoney() : 0.0F;
        // Example with a balance of 100, a limit of 20 and a remainder of 0: 80 is more than a 50
        // balance due, so 50 is proposed and a residue of 80 is shown.
        if (Float.parseFloat(cardUserInfo.getCard_balance()) - cardUserInfo.getLimitCardMoney() > settlePosOrder.getOrderBalance()) {
            resetPayBalance(String.valueOf(NumberUtil.sub(settlePosOrder.getOrderBalance(), sub)));
            mTvCardResidueMoney.setText(getContext().getString(R.string.hint_residue_money, NumberUtil.getNewFloatString(Float.parseFloat(cardUserInfo.getCard_balance()) - cardUserInfo.getLimitCardMoney())));
        } else {
            // If the limit is above the balance, for example 10 against 20, the card can pay
            // nothing, so the amount and the residue are both zero.
            if(NumberUtil.sub(  Float.parseFloat(cardUserInfo.getCard_balance()) , cardUserInfo.getLimitCardMoney()) < 0){
                resetPayBalance("0");
                mTvCardResidueMoney.setText(getContext().getString(R.string.hint_residue_money, "0.00"));
            }else {
                // Otherwise the card pays what it can spend. For example, a balance of 30, a limit
                // of 20 and a remainder of 0 gives 10 toward a larger amount due.
                resetPayBalance(String.valueOf(Float.parseFloat(cardUserInfo.getCard_balance()) - cardUserInfo.getLimitCardMoney() - sub));
                mTvCardResidueMoney.setText(getContext().getString(R.string.hint_residue_money, NumberUtil.getNewFloatString(Float.parseFloat(cardUserInfo.getCard_balance()) - cardUserInfo.getLimitCardMoney())));
            }
        }
    }
}
