/*
 * Handles the settlement dialog's keypad OK press, which turns the keyed amount into a Payment on
 * the order being settled. It first checks that a usable pay style and Payment are selected and
 * that the amount is valid, then saves the order. It then routes by payment kind: online and
 * NongXin hand off to their own dialogs, and points, stored-value card, cash, sign-bill (签单),
 * change wallet (零钱包) and all other styles each have their own checks. Each completed route fills
 * the Payment's receive, money, paid and change fields and appends it to the shared pay list. It
 * then recalculates the order, refreshes the list and pay balance, and calls payLastOperation.
 */
package com.norvador.pos.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.norvador.pos.R;
import com.norvador.pos.adapter.LocalPayStyleAdapter;
import com.norvador.pos.adapter.PayStyleAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.VipCrmPointRateImpl;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.VipCrmPointRate;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ClientParamsBean;
import com.norvador.poslib.model.ClientUserBean;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Abstract base for settlement dialogs, combining the keypad OK, cancel and start-input callbacks,
 * local pay-style selection and the presmsend and coupon views. Its fields carry the state of one
 * payment in progress between the selection callbacks and onOkClick.
 */
public abstract class BaseSettlementDialog extends BaseDialog2 implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, LocalPayStyleAdapter.SelectPosPayListener, AutoKeyboardView.onStartInputClick, PresmsendView, CouponsView {
    /**
     * Only the value 1 takes part in the zero-amount rule in onOkClick; other values skip that
     * check.
     */
    protected int mSettleType;
    /**
     * The order being paid; while it is null, onOkClick does nothing beyond logging.
     */
    protected PosOrder settlePosOrder;
    /**
     * Member used for points payment, change-wallet payment and deciding whether cash change may
     * go to the wallet.
     */
    protected VipUserInfo inputVipInfo;
    /**
     * The Payment being built; it gets a fresh payment number on every OK press that passes the
     * style checks, and is appended to mCurrentPayList once a route completes.
     */
    private Payment mCurrentPayment;
    /**
     * Selected pay style; each completed route sets it unavailable so a one-time style cannot be
     * reused, and the stored-value card style is exempt from that check.
     */
    PosScaleStyleTypeBean mCurrentStyleBean = null;
    /**
     * Set back to true after every completed payment.
     */
    private boolean isStart = true;
    /**
     * Holder of the stored-value card being charged; set to null after a stored-value payment, so
     * the next card payment needs the card entered again.
     */
    VipUserInfo cardUserInfo;

    /**
     * Payments already added to the order; the order is recalculated right after each add.
     */
    private List<Payment> mCurrentPayList;
    private PayStyleAdapter mAdapter;

    /**
     * When enabled, its text is read as the amount instead of mEtInputMoney.
     */
    TextView mTvReturnModeShow;
    RelativeLayout rl_pay;
    RelativeLayout rl_point;
    EditText mEtInputMoney;

    /**
     * Must have text in return mode when the sale parameters require a note for cancelled items.
     */
    TextView tvReturnReason;
    /**
     * Hidden after a non-cash, non-wallet payment completes.
     */
    TextView mTvCardResidueMoney;

    /**
     * Receives the updated order, result 4 and show mode 1 when a return-mode cash payment closes
     * the dialog.
     */
    OnSettlementListener onSettlementListener;

    /**
     * Every rejection shows a toast and returns with nothing added to the pay list. The one
     * exception is when the order has already been saved, which happens before the per-kind
     * checks.
     */
    @Override
    public void onOkClick() {
        LogToFileUtils.getInstance().write("结算框-确认-点击 确认金额:" + mEtInputMoney.getText().toString());
        if (settlePosOrder != null) {
            if (mCurrentStyleBean == null) {
                CustomToast.toastShort("请先选择支付方式");
                return;
            }
            if (!mCurrentStyleBean.isUse()) {
                CustomToast.toastShort("当前支付限制使用，请重新选择！");
                return;
            }
            if (!mCurrentStyleBean.isAvailable() && !mCurrentStyleBean.getPaymentTypeName().equals("储值卡")) {
                CustomToast.toastShort("当前支付只允许使用一次，请重新选择！");
                return;
            }
            if (mCurrentPayment == null) {
                CustomToast.toastShort("当前没有选择支付方式");
                return;
            }

            // The payment number is built from the active shift's book code, branch and business
            // day, the key type "PAYMENT" and the machine sequence, and it replaces any number set
            // on an earlier press.
            KeyGeneratorBizday pKg = KeyGeneratorBizdayImpl.getInstance().createPaymentKG(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableBizday(), "PAYMENT", LibConfig.activePosMachine.getPos_machine_sequence());
            mCurrentPayment.setPaymentNo(pKg.getKeyGBString());
            String moneyStr;
            // In return mode the amount may come from the return display instead of the edit box,
            // depending on which control is enabled.
            if (!mTvReturnModeShow.isEnabled()) {
                moneyStr = mEtInputMoney.getText().toString().trim();
            } else {
                moneyStr = mTvReturnModeShow.getText().toString().trim();
            }
            // An empty amount only shows a toast; the method then ends without saving the order.
            if (TextUtils.isEmpty(moneyStr)) {
                CustomToast.toastShort("当前没有输入金额");
            } else {
                // A lone decimal point is rejected here because it cannot be parsed as a number.
                if (moneyStr.equals(".")) {
                    CustomToast.toastShort("当前输入金额错误");
                    return;
                }
                // Because && binds tighter than ||, this reads as (card-like kind and not return
                // mode) or (return mode and neither cash nor sign-bill), combined with settle type
                // 1 and amount ≤ 0. For example, a return-mode 零钱包 payment of 0 is blocked, while
                // a sale-mode cash payment of 0 passes.
                if ((("会员卡".equals(mCurrentPayment.getPaymentPayBy())
                        || "其他卡".equals(mCurrentPayment.getPaymentPayBy())
                        || "储值卡".equals(mCurrentPayment.getPaymentPayBy())
                        || "礼品卡".equals(mCurrentPayment.getPaymentPayBy())
                        || "零钱包".equals(mCurrentPayment.getPaymentPayBy())
                        || "农信支付".equals(mCurrentPayment.getPaymentPayBy())
                        || "在线支付".equals(mCurrentPayment.getPaymentPayBy())
                        || "积分消费".equals(mCurrentPayment.getPaymentPayBy()))
                        && !CashModeUtils.isReturnMode()
                        || CashModeUtils.isReturnMode()
                        && !"现金".equals(mCurrentPayment.getPaymentPayBy())
                        && !"签单".equals(mCurrentPayment.getPaymentPayBy()))
                        && mSettleType == 1 && Float.parseFloat(moneyStr) <= 0) {
                    CustomToast.toastShort("[" + mCurrentPayment.getPaymentPayBy() + "]不允许支付零元账单");
                    return;
                }
                // Only amounts strictly between 0 and 0.1 are rejected, so 0.05 fails, while 0 and
                // 0.1 pass.
                if ("现金".equals(mCurrentPayment.getPaymentPayBy()) && Float.parseFloat(moneyStr) > 0 && Float.parseFloat(moneyStr) < 0.1) {
                    CustomToast.toastShort("现金支付不允许低于1角！");
                    return;
                }
                if (CashModeUtils.isReturnMode() && LibConfig.saleParamsBean.isCancelItemNeedNote() && TextUtils.isEmpty(tvReturnReason.getText().toString())) {
                    CustomToast.toastShort("请选择退货原因");
                    return;
                }
                // The order is marked with step 1 and saved before any payment route runs. That
                // includes the online and NongXin dialogs, which return before the later checks.
                PosOrderOperationUtil.startInsertOrder(settlePosOrder, 1);
                OrderImpl.getInstance().savePosOrder(settlePosOrder);

                // Any exception raised inside this block is written to the log and swallowed,
                // leaving the dialog open with no toast.
                try {
                    float mMoney = Float.parseFloat(moneyStr);
                    // Online and NongXin payments leave this method here, so the amount checks
                    // below never apply to them.
                    if (mCurrentStyleBean != null && "在线支付".equals(mCurrentStyleBean.getPaymentTypeName())) {
                        showAggregationPayDialog();
                        return;
                    } else if (mCurrentStyleBean != null && "农信支付".equals(mCurrentStyleBean.getPaymentTypeName())) {
                        showNongXinPayDialog(mCurrentPayment);
                        return;
                    } else if ("现金".equals(mCurrentPayment.getPaymentPayBy())
                            && NumberUtil.sub(mMoney, settlePosOrder.getOrderBalance()) >= 100) {
                        CustomToast.toastShort("找零金额不允许大于等于100元");
                        return;
                    }
                    // The points check only validates the amount and copies the member onto the
                    // Payment; the payment is then completed by the general branch below.
                    if ("积分消费".equals(mCurrentStyleBean.getPaymentTypeName())) {
                        float point_value;
                        float money_value;
                        //检验积分兑换比例配置项
                        if (RetailPosManager.isOpenCrm()) {
                            VipCrmPointRate pointRate = VipCrmPointRateImpl.getInstance().getBean();
                            money_value = pointRate.getMoney_value();
                            point_value = pointRate.getPoint_value();
                        } else {
                            money_value = LibConfig.vipCardConfig.getExchangeMoney();
                            point_value = LibConfig.vipCardConfig.getExchangePoint();
                        }
                        // A zero rate would make the divisions below meaningless, so the points
                        // style is refused outright.
                        if (money_value == 0 || point_value == 0) {
                            CustomToast.toastShort("当前积分消费配置为零不可用");
                            return;
                        }

                        //根据最小积分换算出金钱
                        //通过当前金钱计算出积分
                        float userPoint = 0;
                        // A missing or empty member point string leaves userPoint at 0, which
                        // fails the point check below for any positive amount.
                        if (inputVipInfo != null && inputVipInfo.getCard_point() != null && !TextUtils.isEmpty(inputVipInfo.getCard_point())) {
                            userPoint = Float.parseFloat(inputVipInfo.getCard_point());
                        }
                        // currentPoint is the number of exchange units the amount represents: with
                        // money_value 2, an input of 10 gives 5 units.
                        float currentPoint = NumberUtil.div(mMoney, money_value);
                        // The cap is (payment money minus manager discount) × the maximum
                        // point-pay rate, rounded half-up to 2 decimals; for example, (100 − 10) ×
                        // 0.5 = 45.
                        float maxExchangeMoney = BigDecimal.valueOf(NumberUtil.mul(NumberUtil.sub(settlePosOrder.getOrderPaymentMoney(), settlePosOrder.getOrderMgrDiscountMoney()), LibConfig.vipCardConfig.getOrderMaxPointPayRate().floatValue())).setScale(2, RoundingMode.HALF_UP).floatValue();
                        int maxCanExchangePoint = 0;
                        // money_value is already known to be non-zero here, so this guard always
                        // passes.
                        if (money_value != 0){
                            // Both limits are truncated to whole units: 45 / 2 gives 22, and with
                            // 300 points at point_value 10 the member holds 30 units, so at most
                            // 22 units may be used.
                            int maxCanUseMoney = (int) NumberUtil.div(maxExchangeMoney, money_value);
                            maxCanExchangePoint = Math.min((int) NumberUtil.div(userPoint, point_value), maxCanUseMoney);
                        }
                        // An amount below one exchange unit, such as 1.5 with money_value 2,
                        // cannot be converted.
                        if (currentPoint < 1) {
                            CustomToast.toastShort("您的付款不足" + NumberUtil.getDotTwoString(money_value) + " 不能转换");
                            return;
                        }

                        // The amount must be a whole multiple of money_value: with money_value 2,
                        // an input of 7 gives 3.5 units and is rejected.
                        if (!NumberUtil.isIntegral(currentPoint)) {
                            CustomToast.toastShort("当前输入金额不是积分兑换值整数倍！");
                            return;
                        }
                        // 所需积分不能超过会员拥有的积分
                        if (NumberUtil.mul(point_value, currentPoint) > userPoint) {
                            CustomToast.toastShort("当前输入金额超出所拥有的积分！");
                            return;
                        }
                        // Using the cap above, 2 × 22 = 44, so an input of 46 is rejected even if
                        // the member has enough points.
                        if (mMoney > NumberUtil.mul(money_value, maxCanExchangePoint)) {
                            CustomToast.toastShort("当前输入金额超出本单最多允许使用积分！");
                            return;
                        }

                        if (mCurrentPayment == null || inputVipInfo == null) {
                            CustomToast.toastShort("当前积分消费不可用");
                            return;
                        }
                        // The member's print number, name and customer number are copied so the
                        // points payment is tied to that member.
                        mCurrentPayment.setPaymentCardPrintNum(inputVipInfo.getCard_print_num());
                        mCurrentPayment.setPaymentCardUserName(inputVipInfo.getCard_user_cust_name());
                        if (!TextUtils.isEmpty(inputVipInfo.getCard_user_num()))
                            mCurrentPayment.setPaymentCustNum(Integer.parseInt(inputVipInfo.getCard_user_num()));
                        // The points entry panel is swapped back to the normal pay panel once
                        // validation passes.
                        rl_point.setVisibility(View.GONE);
                        rl_pay.setVisibility(View.VISIBLE);
                    }

                    // Stored-value card payments need a card holder entered first and must pass
                    // the product-exception and balance checks before the general branch charges
                    // the card.
                    if ("储值卡".equals(mCurrentStyleBean.getPaymentTypeName())) {
                        if (cardUserInfo == null) {
                            CustomToast.toastShort(getResources().getString(R.string.please_input_vipinfo_first));
                            return;
                        }
                        //校验当前支付是否可以支付
                        // 获取一卡通参数设置
                        LibConfig.activeVipCardTypeBean = BookResourceImpl
                                .getInstance().getVipCardTypeBean(
                                        LibConfig.activeShiftTable.getSystemBookCode()
                                        , "消费卡类型"
                                        , cardUserInfo.getCard_type());
                        // This overwrites the global active card type on every stored-value OK
                        // press, and the product check runs only when that type lists exception
                        // products and the order has detail lines.
                        if (LibConfig.activeVipCardTypeBean != null &&
                                LibConfig.activeVipCardTypeBean.getExceptionProductBeans() != null
                                && LibConfig.activeVipCardTypeBean.getExceptionProductBeans().size() > 0
                                && settlePosOrder.getPosOrderDetails() != null && settlePosOrder.getPosOrderDetails().size() > 0) {
                            // A non-empty result lists the order items this card type may not pay
                            // for; it is shown in a dialog and the payment is refused.
                            String itemStr = PosItemImpl.getInstance().checkPosOrderDetails(LibConfig.activeVipCardTypeBean, settlePosOrder.getPosOrderDetails());
                            if (!TextUtils.isEmpty(itemStr)) {
                                new CommonDialog.Builder(getContext())
                                        .setTitle("该储值卡("+ StringUtil.getLast4PrintNum(cardUserInfo.getCard_print_num()) +")以下商品不可用，\n请用其他方式支付！")
                                        .setContent(itemStr)
                                        .setImgRes(R.drawable.icon_worn)
                                        .setSingle(true)
                                        .create()
                                        .show();
                                return;
                            }
                        }
                        // The amount is split into a present (bonus) part and a principal part, so
                        // both the bonus share and the real-money share can be checked.
                        float presentMoney = getPresentMoney(mMoney);
                        float principalMoney = getPrincipalMoney(mMoney);
                        // Refused if the amount exceeds the balance minus the card's limit money,
                        // or if the non-bonus part exceeds the principal. For example, balance 100
                        // with limit 20 allows at most 80.
                        if (mMoney > NumberUtil.sub(Float.parseFloat(cardUserInfo.getCard_balance()), cardUserInfo.getLimitCardMoney())
                                || NumberUtil.sub(mMoney, presentMoney) > principalMoney) {
                            // For a card being returned, a detailed dialog shows the usable
                            // balance, principal and present amounts instead of the short toast.
                            if (!cardUserInfo.isQuitCard()) {
                                CustomToast.toastShort(getString(R.string.card_money_no_enough));
                            } else {
                                showBalanceLackDialog(Float.parseFloat(cardUserInfo.getCard_balance()) - cardUserInfo.getLimitCardMoney(), principalMoney, presentMoney);
                            }
                            return;
                        }
                        // The bonus part is stored on the Payment before the general branch fills
                        // its amounts.
                        mCurrentPayment.setCardPresentMoney(presentMoney);
                    }

                    if ("现金".equals(mCurrentPayment.getPaymentPayBy())) {
                        mCurrentStyleBean.setAvailable(false);
                        // Receive is the typed amount, money is capped at the order balance, and
                        // change is the difference: with a balance of 37.2 and an input of 50,
                        // money is 37.2 and change is 12.8.
                        mCurrentPayment.setPaymentReceive(mMoney);
                        mCurrentPayment.setPaymentMoney(mMoney > settlePosOrder.getOrderBalance() ? settlePosOrder.getOrderBalance() : mMoney);
                        mCurrentPayment.setPaymentBuyerMoney(mCurrentPayment.getPaymentMoney());
                        mCurrentPayment.setPaymentPaid(mCurrentPayment.getPaymentMoney());

                        mCurrentPayment.setPaymentChange(NumberUtil.sub(mCurrentPayment.getPaymentReceive(), mCurrentPayment.getPaymentMoney()));

                        // The payment must be in the list before calcPosOrderBySettle, so the
                        // recalculated balance includes it.
                        mCurrentPayList.add(mCurrentPayment);
                        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
                        showDetailPaymentView(settlePosOrder);

                        // In return mode the order goes straight to step 4 and the quit-order
                        // call, the listener gets result 4, and the dialog closes; change and
                        // wallet handling are skipped.
                        if (CashModeUtils.isReturnMode()) {
                            //退货情况下无找零
                            PosOrderOperationUtil.startInsertOrder(settlePosOrder, 4);
                            RetailPosManager.getInstance().tryQuitOrder(settlePosOrder);
                            if (onSettlementListener != null) {
                                onSettlementListener.onUpdatePosOrder(settlePosOrder);
                                onSettlementListener.onSettlementResult(4);
                                onSettlementListener.onUpdateShowMode(1);
                            }
                            dismissAllowingStateLoss();
                            return;
                        } else {
                            // The selection is cleared and the balance display reset before any
                            // change-wallet dialog appears.
                            clearSelect();
                            mAdapter.notifyDataSetChanged();
                            resetPayBalance("");
                            isStart = true;

                            //支付完成返回结算成功
                            //找零时按参数决定是否进入零钱包
                            if (mCurrentPayment.getPaymentChange() > 0
                                    && inputVipInfo != null
                                    && LibConfig.vipCardConfig!=null) {
                                // When both the global and the member setting allow it, the change
                                // is moved into the wallet without asking.
                                if(CardChangeImpl.getInstance().changeEnableByGlobal() && CardChangeImpl.getInstance().changeEnableByVipInfo(inputVipInfo)){
                                    LogToFileUtils.getInstance().write("找零进入零钱包操作");
                                    resetPosOrderByCardChange(mCurrentPayment,settlePosOrder);
                                    payLastOperation();
                                }else if (CardChangeImpl.getInstance().changeEnableByGlobal() && !CardChangeImpl.getInstance().changeEnableByVipInfo(inputVipInfo)) {
                                    CoinWalletDialog coinWalletDialog = new CoinWalletDialog((BaseActivity) getContext(), "零钱包操作"
                                            , "您是否开启零钱包功能？"
                                            , inputVipInfo
                                            , false);
                                    // Not cancelable, because dismissing without a choice would
                                    // never reach payLastOperation.
                                    coinWalletDialog.setCancelable(false);
                                    coinWalletDialog.setUseCardChangeSelectListener(new CoinWalletDialog.IsUseCardChangeSelectListener() {
                                        @Override
                                        public void clickConfirm() {
                                            LogToFileUtils.getInstance().write("零钱包开启确认");
                                            resetPosOrderByCardChange(mCurrentPayment,settlePosOrder);
                                            payLastOperation();
                                        }

                                        @Override
                                        public void clickCancel() {
                                            LogToFileUtils.getInstance().write("零钱包开启取消");
                                            payLastOperation();
                                        }

                                        @Override
                                        public void clickThisTime() {
                                            LogToFileUtils.getInstance().write("零钱包开启仅一次");
                                            resetPosOrderByCardChange(mCurrentPayment,settlePosOrder);
                                            payLastOperation();
                                        }
                                    });
                                    coinWalletDialog.show();
                                }else{
                                    // Neither the global nor the member setting allows it, so the
                                    // change stays as cash.
                                    LogToFileUtils.getInstance().write("找零，全局/会员参数未开启不进入零钱包");
                                    payLastOperation();
                                }
                            } else {
                                payLastOperation();
                            }
                        }
                    } else if ("签单".equals(mCurrentPayment.getPaymentPayBy())) {
                        // A sign-bill payment needs an active client user and cannot exceed the
                        // order balance, so it never produces change.
                        if (LibConfig.activeClientUser == null) {
                            CustomToast.toastShort(getContext().getString(R.string.please_input_client_user));
                            return;
                        }
                        if (mMoney > settlePosOrder.getOrderBalance()) {
                            CustomToast.toastShort(getContext().getString(R.string.current_paystyle_to_much_money));
                            return;
                        }
                        final ClientUserBean clientUserBean = LibConfig.activeClientUser;
                        // The remaining credit is the limit minus the money already used: with
                        // limit 1000 and 950 used, an input of 60 is over the limit.
                        if (clientUserBean.isClient_credit_enable() && mMoney > LibConfig.activeClientUser.getClient_credit_limit() - LibConfig.activeClientUser.getUseMoney()) {
                            // The client's own remind type takes precedence: type 2 blocks the
                            // payment, and any other non-null type asks for confirmation.
                            if (clientUserBean.getClient_credit_remind_type() != null) {
                                if (clientUserBean.getClient_credit_remind_type() == 2) {
                                    CustomToast.toastShort(getContext().getString(R.string.current_client_user_outlimit_money));
                                    return;
                                }
                                // A final copy of the amount is kept so the confirm callback can
                                // use it after this method has returned.
                                final float inputMoney = mMoney;
                                WornDialog wornDialog = new WornDialog(getContext(), "授信额度", "当前支付金额已经超出授信额度，是否继续？", false);
                                wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                                    @Override
                                    public void clickConfirm() {
                                        checkClientPay(inputMoney, clientUserBean, 2);
                                    }
                                });
                                wornDialog.show();
                            } else {
                                // Without a client remind type, the shared credit control type
                                // decides: "0" blocks, "1" asks for confirmation and "2" asks for
                                // the credit password; any other value does nothing.
                                ClientParamsBean clientParamsBean = RetailPosManager.getInstance().getClientParams();
                                if ("0".equals(clientParamsBean.getCreditControlType())) {
                                    CustomToast.toastShort(getContext().getString(R.string.current_client_user_outlimit_money));
                                } else if ("1".equals(clientParamsBean.getCreditControlType())) {
                                    final float inputMoney = mMoney;
                                    WornDialog wornDialog = new WornDialog(getContext(), "授信额度", "当前支付金额已经超出授信额度，是否继续？", false);
                                    wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                                        @Override
                                        public void clickConfirm() {
                                            checkClientPay(inputMoney, clientUserBean, 2);
                                        }
                                    });
                                    wornDialog.show();
                                } else if ("2".equals(clientParamsBean.getCreditControlType())) {
                                    showInputClientPassword(clientUserBean, clientParamsBean.getCreditControlPW(), mMoney, 1);
                                }
                            }
                        } else {
                            checkClientPay(mMoney, clientUserBean, 2);
                        }
                        // Every sign-bill path returns here, so the customer display refresh at
                        // the end of the method is not reached from this branch.
                        return;
                    } else if ("零钱包".equals(mCurrentPayment.getPaymentPayBy())) {
                        // Without an entered member, a wallet payment silently does nothing.
                        if (inputVipInfo != null) {
                            // The amount may not exceed the wallet balance reported for this
                            // member.
                            if (mMoney > CardChangeImpl.getInstance().cardBalanceMoney(inputVipInfo)) {
                                CustomToast.toastShort("当前支付金额超过零钱包余额，请重新输入！");
                            } else {
                                mCurrentStyleBean.setAvailable(false);
                                mCurrentPayment.setPaymentReceive(mMoney);
                                mCurrentPayment.setPaymentMoney(mMoney > settlePosOrder.getOrderBalance() ? settlePosOrder.getOrderBalance() : mMoney);
                                mCurrentPayment.setPaymentBuyerMoney(mCurrentPayment.getPaymentMoney());
                                mCurrentPayment.setPaymentPaid(mCurrentPayment.getPaymentMoney());

                                mCurrentPayment.setPaymentChange(NumberUtil.sub(mCurrentPayment.getPaymentReceive(), mCurrentPayment.getPaymentMoney()));
                                // A missing member number is stored as customer number 0.
                                mCurrentPayment.setPaymentCustNum(inputVipInfo.getCard_user_num() != null ? Integer.parseInt(inputVipInfo.getCard_user_num()) : 0);

                                mCurrentPayList.add(mCurrentPayment);
                                PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
                                showDetailPaymentView(settlePosOrder);//刷新列表
                                clearSelect();
                                mAdapter.notifyDataSetChanged();
                                resetPayBalance("");
                                isStart = true;
                                //支付完成返回结算成功
                                payLastOperation();
                            }
                        }
                        // The wallet branch also returns before the customer display refresh.
                        return;
                    } else {
                        // Because the amount cannot exceed the balance here, change in this branch
                        // is always 0.
                        if (mMoney > settlePosOrder.getOrderBalance()) {
                            CustomToast.toastShort("当前支付金额不能大于应付金额");
                            return;
                        }
                        mCurrentStyleBean.setAvailable(false);
                        // The typed amount is stored as the payment balance before the common
                        // amount fields are set.
                        mCurrentPayment.setPaymentBalance(mMoney);
                        if (mCurrentStyleBean.getPaymentTypeName().equals("储值卡")) {
                            // The card's remaining balance is recorded as the current balance
                            // minus this payment.
                            mCurrentPayment.setPaymentCardRedius(Float.parseFloat(cardUserInfo.getCard_balance()) - mMoney);
                            // For a card being returned, the quit-card JSON and the IC-card flag
                            // are attached, and "退卡消费" is appended to any existing memo after a
                            // comma.
                            if (cardUserInfo.isQuitCard()) {
                                String jsonStr = OrderOperationImpl.getInstance().createQuitCardJson(cardUserInfo);
                                if (cardUserInfo.isCardMedium()) {
                                    mCurrentPayment.setIcCard(true);
                                }
                                mCurrentPayment.setQuitCardJson(jsonStr);

                                if (TextUtils.isEmpty(mCurrentPayment.getPaymentMemo())) {
                                    mCurrentPayment.setPaymentMemo("退卡消费");
                                } else {
                                    mCurrentPayment.setPaymentMemo(mCurrentPayment.getPaymentMemo() + "," + "退卡消费");
                                }
                            } else {
                                // Non-returned cards get the quit-card fields explicitly reset,
                                // since the Payment may already carry them from an earlier press.
                                mCurrentPayment.setQuitCardJson("");
                                mCurrentPayment.setIcCard(false);
                            }
                            mCurrentPayment.setWechatOpenId(cardUserInfo.getOpen_id());
                            mCurrentPayment.setPaymentCardPrintNum(cardUserInfo.getCard_print_num());
                            // The in-memory balance is lowered before serializing, so the stored
                            // member JSON carries the balance after this payment.
                            cardUserInfo.setCard_balance(String.valueOf(Float.parseFloat(cardUserInfo.getCard_balance()) - mMoney));//消费后卡余额减去当前支付金额
                            mCurrentPayment.setVipInfoJson(GsonUtils.getInstance().toJson(cardUserInfo));
                            mCurrentPayment.setPaycode(cardUserInfo.getPayCardCode());
                            // The card holder is cleared, so the next stored-value payment must
                            // enter a card again.
                            cardUserInfo = null;
                        }
                        mCurrentPayment.setPaymentReceive(mMoney);
                        mCurrentPayment.setPaymentMoney(mMoney > settlePosOrder.getOrderBalance() ? settlePosOrder.getOrderBalance() : mMoney);
                        mCurrentPayment.setPaymentBuyerMoney(mCurrentPayment.getPaymentMoney());
                        mCurrentPayment.setPaymentPaid(mCurrentPayment.getPaymentMoney());

                        mCurrentPayment.setPaymentChange(NumberUtil.sub(mCurrentPayment.getPaymentReceive(), mCurrentPayment.getPaymentMoney()));

                        mCurrentPayList.add(mCurrentPayment);
                        mAdapter.notifyDataSetChanged();
                        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
                        showDetailPaymentView(settlePosOrder);
                        clearSelect();
                        resetPayBalance("");
                        isStart = true;
                        // The card balance line and the card present-money hint belong to the
                        // payment just made, so they are hidden.
                        mTvCardResidueMoney.setVisibility(View.GONE);
                        hideCardPayPresentMsg();
                        payLastOperation();
                    }
                    // The customer display is refreshed with layout type 2; only sale-mode cash
                    // payments and the general branch reach this line.
                    CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, settlePosOrder);

                } catch (Exception e) {
                    LogToFileUtils.getInstance().write("结算框-确认-点击 异常:"+e.getMessage());
                }
            }
        }
    }

}
