/*
 * Abstract base for a settlement dialog that docks on the right at full height and handles
 * settling one order: rounding off the amount due, removing payments, finishing a paid order and
 * undoing electronic coupons. The methods share a few pieces of state: the order being settled,
 * the selected pay-style bean, the member info that was entered, and the pay-style list with its
 * adapter. Rounding and payment deletion both change the order, rerun
 * PosOrderCalcUtil.calcPosOrderBySettle and then call showDetailPaymentView to redraw. Once the
 * balance falls below one cent, payLastOperation saves the order, tells the listener and closes
 * the dialog. Coupon reversals run one after another, each success starting the next, until none
 * are left.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import com.norvador.pos.R;
import com.norvador.pos.adapter.LocalPayStyleAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.model.MecuryCouponsBean;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ConsumeElectronicJsonResult;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.RequestBody;

import org.aspectj.lang.JoinPoint;

/**
 * 所有模块 结算弹窗 基类
 */
public abstract class BaseSettlementDialog extends BaseDialog2 implements View.OnClickListener,
                                                                          AutoKeyboardView.OnOkClick,
                                                                          AutoKeyboardView.onCancelClick,
                                                                          LocalPayStyleAdapter.SelectPosPayListener,
                                                                          AutoKeyboardView.onStartInputClick,
                                                                          PresmsendView,
                                                                          CouponsView
{

    /**
     * Gets order updates, the result code and the dismiss event; every call site checks it for
     * null, so a dialog works without one.
     */
    OnSettlementListener onSettlementListener;
    /**
     * At most one loading dialog is tracked; showLoadingDialog closes any visible one before it
     * creates a new one.
     */
    protected Loading mProgressDialog;
    /**
     * Used by returnEleCouponSuccess to reverse the next electronic coupon, so it must be set
     * before that callback can run.
     */
    protected CouponsPre couponsPre;

    /**
     * Pay style that the rounding path passes to calcPosOrderBySettle; it stays null until
     * something else assigns it.
     */
    PosScaleStyleTypeBean mCurrentStyleBean = null;
    /**
     * The order under settlement; every handler here reads and changes it in place, so it must be
     * set before any click or callback.
     */
    protected PosOrder settlePosOrder;
    //当前输入的会员信息
    protected VipUserInfo inputVipInfo = null;

    //支付方式配置信息集合
    protected List<PosScaleStyleTypeBean> posSaleParam;
    protected LocalPayStyleAdapter mLocalPayAdapter;

    /**
     * The three rounding buttons; a selected button marks the active rounding, and
     * resetQuickStatus runs before any select, so at most one is selected.
     */
    Button mBtZeroToJiao;
    Button mBtZeroTo5Jiao;
    Button mBtZeroToYuan;

    /**
     * User whose discount limits are checked; it starts as LibConfig.activeAppUser and changes to
     * whoever authorizes in the accredit dialog.
     */
    private AppUser mDiscountAppUser;

    /**
     * Sets the pay balance to f, or to "0" when f is negative, and then builds the shortfall
     * message. When the present-money pay rate is on, the message shows principal f2 plus bonus
     * f3, and the amount still due is order balance minus both; e.g. balance 50, f2 30, f3 10
     * shows card balance 40 and 10 still due. Otherwise the amount due is balance minus f.
     */
    static final void showBalanceLackDialog_aroundBody8(BaseSettlementDialog baseSettlementDialog, float f, float f2, float f3, JoinPoint joinPoint) {
        if (f < 0.0f) {
            baseSettlementDialog.resetPayBalance("0");
        } else {
            baseSettlementDialog.resetPayBalance(NumberUtil.getNewFloatString(f));
        }
        String str = LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnablePresentMoneyPayRate() ? "卡余额 [" + NumberUtil.getNewFloatString(NumberUtil.add(f2, f3)) + "] (本金:" + NumberUtil.getNewFloatString(f2) + " 赠金:" + NumberUtil.getNewFloatString(f3) + ") ，还需 [" + NumberUtil.getNewFloatString(NumberUtil.sub(NumberUtil.sub(baseSettlementDialog.settlePosOrder.getOrderBalance(), f2), f3)) + "] 元" : "卡余额 [" + NumberUtil.getNewFloatString(f) + "] ，还需 [" + NumberUtil.getNewFloatString(NumberUtil.sub(baseSettlementDialog.settlePosOrder.getOrderBalance(), f)) + "] 元";
        LogToFileUtils.getInstance().write("余额不足弹窗:" + str);
        // The context is cast to BaseActivity, so the dialog must be hosted by one; either answer
        // only dismisses the dialog.
        BalanceLackDialog balanceLackDialog = new BalanceLackDialog((BaseActivity) baseSettlementDialog.getContext(), str, "是否需要充值？", false);
        balanceLackDialog.setWornSelectListener(new PwdDialog.WornSelectListener() {
            @Override
            public void selected(boolean z) {
                balanceLackDialog.dismiss();
            }
        });
        balanceLackDialog.show();
    }

    /**
     * 点击拭零
     */
    private void startQuickZero(View view) {
        // Clears any earlier rounding and recalculates first, so newFloat comes from the unrounded
        // total; without this, switching buttons would round an already rounded amount.
        settlePosOrder.setQuickZeroMoney(0);
        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder, mCurrentStyleBean);
        // The amount being rounded is order balance plus order round.
        float newFloat = NumberUtil.add(settlePosOrder.getOrderBalance(), settlePosOrder.getOrderRound());
        // 抹零后的金额，未抹零时与应收相同
        float afterZero = newFloat;
        // Clicking a button that is already selected only deselects it and leaves afterZero equal
        // to newFloat, so the stored rounding becomes 0.
        if (view ==  mBtZeroToJiao) {

            if (!mBtZeroToJiao.isSelected()) {
                LogToFileUtils.getInstance().write("抹零到角 click");
                // Truncates to the jiao: 12.37 gives (int)123.7 = 123, which is 12.3, so 0.07 is
                // rounded off.
                afterZero = (int) (newFloat * 10.0f) / 10.0f;
                // If the limit check fails, the method returns with the order recalculated without
                // rounding and the buttons unchanged.
                if (!checkAppUserMaxDiscount(newFloat - afterZero)) {
                    return;
                }
                resetQuickStatus();
                mBtZeroToJiao.setSelected(true);
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.MOLING_TO_JIAO);
            } else {
                LogToFileUtils.getInstance().write("抹零到角 cancel click");
                mBtZeroToJiao.setSelected(false);
            }

        } else if (view == mBtZeroTo5Jiao) {
            if (!mBtZeroTo5Jiao.isSelected()) {
                LogToFileUtils.getInstance().write("抹零5角 click");
                float yuan = (int) newFloat;
                // Rounds down to x.5 only when the fraction is above 0.5: 12.8 becomes 12.5 with
                // 0.3 off, while 12.4 or 12.5 shows a toast and returns.
                if (NumberUtil.sub(newFloat, yuan) <= 0.5) {
                    CustomToast.toastShort(getContext().getString(R.string.current_balance_no_can_to_5));
                    return;
                } else {
                    afterZero = NumberUtil.add(yuan, 0.5f);
                    if (!checkAppUserMaxDiscount(NumberUtil.sub(newFloat, afterZero))) {
                        return;
                    }
                    resetQuickStatus();
                    mBtZeroTo5Jiao.setSelected(true);
                    EventStatisticalUtil.onEventStacal(EventStatisticalUtil.MOLING_TO_FIVE_JIAO);
                }
            } else {
                LogToFileUtils.getInstance().write("抹零5角 cancel click");
                mBtZeroTo5Jiao.setSelected(false);
            }


        } else if (view == mBtZeroToYuan) {
            if (!mBtZeroToYuan.isSelected()) {
                LogToFileUtils.getInstance().write("抹零到元 click");
                // Rounding to the yuan works on order balance alone, while the amount rounded off
                // is still measured from newFloat.
                afterZero = NumberUtil.roundZeroMoney(settlePosOrder.getOrderBalance(), "舍零", "元");
                if (!checkAppUserMaxDiscount(newFloat - afterZero)) {
                    return;
                }
                resetQuickStatus();
                mBtZeroToYuan.setSelected(true);
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.MOLING_TO_YUAN);
            } else {
                LogToFileUtils.getInstance().write("抹零到元 cancel click");
                mBtZeroToYuan.setSelected(false);
            }

        }
        // Stores newFloat minus afterZero as the rounding, then recalculates with it and redraws
        // the payment view.
        settlePosOrder.setQuickZeroMoney(NumberUtil.sub(newFloat, afterZero));
        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder, mCurrentStyleBean);
        showDetailPaymentView(settlePosOrder);
    }

    /**
     * 检查应收跟抹零后的收银,是否在收银员最大允许抹零的范围内
     */
    private boolean checkAppUserMaxDiscount(float f) {
        float newFloat = NumberUtil.getNewFloat(f);
        if (mDiscountAppUser == null) {
            mDiscountAppUser = LibConfig.activeAppUser;
        }
        float user_max_discount = mDiscountAppUser.getUser_max_discount();
        float user_max_discount_rate = mDiscountAppUser.getUser_max_discount_rate();
        // When both limits are zero, the user is treated as unlimited.
        if (user_max_discount_rate == 0.0f && user_max_discount == 0.0f) {
            user_max_discount = Float.MAX_VALUE;
        }
        boolean z = false;
        // With no rate, this rounding plus any existing manager discount must not exceed the fixed
        // cap; e.g. cap 5, manager discount 4 and rounding 1.2 give 5.2, which is refused.
        if (user_max_discount_rate <= 0.0f) {
            if (NumberUtil.getNewFloat(user_max_discount) < newFloat + settlePosOrder.getOrderMgrDiscountMoney()) {
                CustomToast.toastShort("当前抹零超过您能最高的现金折扣" + NumberUtil.getNewFloatString(user_max_discount) + "元");
            } else {
                z = true;
            }
        } else if (NumberUtil.getNewFloat((1.0f - user_max_discount_rate) * (settlePosOrder.getOrderPaymentMoney() + settlePosOrder.getOrderRound())) < newFloat + settlePosOrder.getOrderMgrDiscountMoney()) {
            CustomToast.toastShort("当前抹零超过您能最高的打折折扣" + NumberUtil.getNewFloatString(user_max_discount_rate) + "折");
        } else {
            z = true;
        }
        // On refusal the authorization dialog opens, and an approving user is kept for later
        // checks; this call still returns false, so the cashier has to click again.
        if (!z) {
            new AccreditDialog.Builder().setContext(getContext()).setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("经理折扣").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                @Override
                public void onCommit(AppUser appUser, String str, String str2) {
                    mDiscountAppUser = appUser;
                }

                @Override
                public void cancel() {

                }
            }).build().show();
        }
        return z;
    }

    /**
     * 是否禁用 抹零操作
     */
    public void quickZeroEnable(boolean z) {
        if (mBtZeroToJiao == null) {
            return;
        }
        mBtZeroToJiao.setEnabled(z);
        mBtZeroTo5Jiao.setEnabled(z);
        mBtZeroToYuan.setEnabled(z);
        // Disabling also clears the button selection, but it leaves the order's rounding amount as
        // it is.
        if (!z) {
            resetQuickStatus();
        }
    }

     /**
     * 重置抹零状态
     */
    public void resetQuickStatus() {
        if (mBtZeroToJiao == null) {
            return;
        }
        mBtZeroToJiao.setSelected(false);
        mBtZeroTo5Jiao.setSelected(false);
        mBtZeroToYuan.setSelected(false);
    }

    /**
     * 删除支付项
     * 1. 如果删除的原来是储值卡，退还卡余额
     * 2. 没有支付项时，恢复抹零操作
     **/
    public void deletePayment(Payment payment) {
        // Gives the payment's amount back to the entered member's card balance only when the card
        // numbers match, then scans the order's payment list as it stands: z2 marks a stored-value
        // payment on the member's card, z marks one on another card.
        LogToFileUtils.getInstance().write("删除支付方式:" + payment.getPaymentPayBy() + " 金额:" + payment.getPaymentMoney());
        if ("储值卡".equals(payment.getPaymentPayBy())) {
            if (inputVipInfo != null && inputVipInfo.isQuitCard()) {
                inputVipInfo.setQuitCard(false);
            }
            if (inputVipInfo != null && inputVipInfo.getCard_user_num().equals(String.valueOf(payment.getPaymentCustNum()))) {
                // The balance is kept as a string: "20.5" plus a payment of 10 is stored as
                // "30.5".
                inputVipInfo.setCard_balance(String.valueOf(Float.parseFloat(inputVipInfo.getCard_balance()) + payment.getPaymentMoney()));
            }
        }
        Iterator<Payment> it = settlePosOrder.getPayments().iterator();
        boolean z = false;
        boolean z2 = false;
        while (it.hasNext()) {
            Payment next = it.next();
            if ("储值卡".equals(next.getPaymentPayBy())) {
                if (inputVipInfo != null && inputVipInfo.getCard_user_num().equals("" + next.getPaymentCustNum())) {
                    z2 = true;
                } else {
                    z = true;
                }
            }
        }
        // The global-VIP card style stays off while the member's card is still used, and other
        // card styles stay off while another card is used; the deleted payment's own style is
        // turned back on.
        for (PosScaleStyleTypeBean next2 : posSaleParam) {
            if ("储值卡".equals(next2.getPaymentTypeName())) {
                if (next2.isGlobalVip()) {
                    next2.setAvailable(!z2);
                } else {
                    next2.setAvailable(!z);
                }
            } else if (next2.getPaymentTypeName().equals(payment.getPaymentPayBy())) {
                next2.setAvailable(true);
            }
        }
        // Rounding is turned back on only when no payment is left.
        if (settlePosOrder.getPayments() == null || settlePosOrder.getPayments().size() == 0) {
            quickZeroEnable(true);
        }
        clearSelect();
        // This recalculation passes no pay-style bean, unlike the rounding path.
        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
        showDetailPaymentView(settlePosOrder);
    }

    //清除选择状态
    private void clearSelect() {
        if (mLocalPayAdapter != null) {
            mLocalPayAdapter.clearSelect();
            mLocalPayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 如果返回结果处理完成后，没有任何支付方式被选中，那么重新去处理第一个可用的bean
     */
    private void refreshLocalPayAdapter2() {
        // If no bean is in use, available and current, the first one that is in use and available
        // becomes current and is selected with false.
        if (mLocalPayAdapter != null) {
            boolean z = false;
            for (PosScaleStyleTypeBean next : posSaleParam) {
                if (next.isUse() && next.isAvailable() && next.isCurrent()) {
                    z = true;
                }
            }
            if (!z) {
                Iterator<PosScaleStyleTypeBean> it = posSaleParam.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PosScaleStyleTypeBean next2 = it.next();
                    if (next2.isUse() && next2.isAvailable()) {
                        next2.setCurrent(true);
                        selectPayStyle(next2, false);
                        break;
                    }
                }
            }
            mLocalPayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 支付后处理：余额结清则保存订单并关闭结算框，否则清空输入的支付方式
     */
    private void payLastOperation() {
        LogToFileUtils.getInstance().write("PayLastOperation");
        // A balance below one cent counts as paid, which absorbs float leftovers; the order is
        // saved with code 4, the customer screen gets 2, and the listener gets the updated order
        // and then result 4 before the dialog closes.
        if (settlePosOrder.getOrderBalance() < 0.01f) {
            PosOrderOperationUtil.startInsertOrder(settlePosOrder, 4);
            CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, settlePosOrder);
            LogToFileUtils.getInstance().write("PayLastOperation 交易成功:" + settlePosOrder.getOrderNo());
            if (onSettlementListener != null) {
                onSettlementListener.onUpdatePosOrder(settlePosOrder);
                onSettlementListener.onSettlementResult(4);
            }
            dismissAllowingStateLoss();
            return;
        }

        // The balance is still open, so the input pay style is cleared for the next payment.
        clearInputPayStyle();
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public Dialog showLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // The loading view is tied to the activity that AppManager reports as current, not to this
        // dialog.
        mProgressDialog = new Loading(AppManager.getInstance().currentActivity());
        mProgressDialog.show();
        return mProgressDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // The field is cleared only when the dialog was visible; a hidden one stays referenced
            // until the next show replaces it.
            mProgressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogToFileUtils.getInstance().write("结算框:关闭onDestroyView");
        // onDismiss fires on every view teardown, including after a successful settlement that
        // already reported result 4.
        if (onSettlementListener != null) {
            onSettlementListener.onDismiss();
        }
    }

    public void setOnSettlementListener(OnSettlementListener onsettlementlistener) {
        onSettlementListener = onsettlementlistener;
    }

    /**
     * Callbacks from the dialog to its host screen for member, order, display and result changes.
     */
    public interface OnSettlementListener {

        void onAddVipUser(int i, String str, boolean z);
        //退出结算界面
        void onCancelSettlement();
        //结算框关闭
        void onDismiss();

        void onOrderSoldBy(String str);

        // 结算结果
        void onSettlementResult(int i);

        //修改软件底部 会员信息
        void onUpdateCashBottomView(VipUserInfo vipUserInfo);

        //更新当前销售单信息
        void onUpdatePosOrder(PosOrder posOrder);

        //更新显示模式
        void onUpdateShowMode(int i);

        void onUploadOrderPayNo(String str);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_settlement;
    }

    abstract void getPosPayStyle();


    /**
     * Network, data and unknown errors are ignored here; subclasses can override them.
     */
    @Override
    public void showNetworkException() {
    }

    @Override
    public void showDataException(String str) {
    }

    @Override
    public void showUnknownException() {
    }

    /**
     * Together with height(), this places the dialog as a full-height panel on the right.
     */
    @Override
    protected int gravity() {
        return Gravity.RIGHT;
    }

    @Override
    protected int height() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void getElectronicCouponsOk(TicketJsonResult ticketJsonResult, String str) {
    }

    @Override
    public void getCouponsOk(CouponsBean couponsBean) {}

    @Override
    public void getCouponError(String str) {
        // The error text goes straight into a short toast.
        CustomToast.toastShort(str);
    }

    /**
     * Removes the uuid from the pending list, then the first order detail whose memo equals it,
     * and then that detail's coupon matched by ticket send-detail uuid. Only the first match is
     * removed at each level.
     */
    @Override
    public void returnEleCouponSuccess(String eleCouponUuid) {
        LogToFileUtils.getInstance().write("returnEleCouponSuccess 反核销成功 " + eleCouponUuid);
        settlePosOrder.getElectronicCouponTypeAndNum().remove(eleCouponUuid);
        Iterator<PosOrderDetail> iterator = settlePosOrder.getPosOrderDetails().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            PosOrderDetail next = iterator.next();
            if (next.getOrderDetailMemo().equals(eleCouponUuid)) {
                iterator.remove();
                LogToFileUtils.getInstance().write("returnEleCouponSuccess 反核销成功移除posOrderDetail " + eleCouponUuid);
                Iterator<CouponsBean> iterator2 = settlePosOrder.getElectronicCouponsList().iterator();
                while (true) {
                    if (iterator2.hasNext()) {
                        if (iterator2.next().getTicket_send_detail_uuid().equals(next.getOrderDetailTicketUuid())) {
                            iterator2.remove();
                            LogToFileUtils.getInstance().write("returnEleCouponSuccess 反核销成功移除券 " + eleCouponUuid);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                break;
            }
        }
        // Each success starts the reversal of the next pending uuid, so the chain runs until the
        // list is empty and clearElectronic runs.
        if (settlePosOrder.getElectronicCouponTypeAndNum().size() == 0) {
            clearElectronic();
        } else {
            couponsPre.returnElectronicCoupon(settlePosOrder.getElectronicCouponTypeAndNum().get(0));
        }
    }

    @Override
    public void returnEleCouponFailure(String eleCouponUuid) {
        // On failure, the coupon selection is rebuilt from the remaining coupons together with all
        // the pay styles they support (duplicates kept), the view is redrawn, and the cashier is
        // asked whether to clear anyway; "否" keeps the coupons.
        LogToFileUtils.getInstance().write("returnEleCouponFailure 反核销失败 " + eleCouponUuid);
        List<String> arrayList = new ArrayList<>();
        for (CouponsBean next : settlePosOrder.getElectronicCouponsList()) {
            if (next.getSupportPaystyleList() != null && next.getSupportPaystyleList().size() > 0) {
                arrayList.addAll(next.getSupportPaystyleList());
            }
        }
        onSelectCouponsOk(settlePosOrder.getElectronicCouponsList(), arrayList, 1);
        showDetailPaymentView(settlePosOrder);
        new CommonDialog.Builder(getContext()).setImgRes(R.drawable.icon_question).setSingle(false).setContent("电子券反核销失败, 是否继续删除?").setRightText("是").setLeftText("否").setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
            public void leftClick() {
            }

            public void rightClick() {
                clearElectronic();
            }
        }).create().show();
    }

    @Override
    public void getMercuryCouponsOk(MecuryCouponsBean mecuryCouponsBean) {
    }

    @Override
    public void checkElectronicCouponsOk(TicketJsonResult ticketJsonResult, String str) {
    }

    @Override
    public void consumeElectronicCouponsOk(PosOrder posOrder, ConsumeElectronicJsonResult consumeElectronicJsonResult, PosOrderDetail posOrderDetail) {
    }

    @Override
    public void consumeElectronicCouponsFail(PosOrder posOrder, PosOrderDetail posOrderDetail) {
    }

    @Override
    public void consumeElectronicCouponsError(PosOrder posOrder, PosOrderDetail posOrderDetail, RequestBody requestBody) {
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        // A touch outside the dialog does not close it, so a settlement cannot be dropped by
        // accident.
        return false;
    }

    abstract void setPayMode();

    /**
     * Casting to the type parameter is unchecked, so any Throwable, checked ones included, is
     * thrown without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
