/*
 * Drives the settlement step of a sale: the cashier picks a payment style, types or accepts an
 * amount, and the order is either settled or cancelled. selectPayStyle is the entry point for
 * every style choice. It runs the shared steps in passPrivilegeStyleType: recalculate the order
 * for the style, redraw the chosen payments, build a new Payment, and then run the checks for that
 * style. Most paths end in resetPayBalance, which pre-fills the amount. The fields settlePosOrder,
 * inputVipInfo and cardUserInfo are read across all these steps, as are the current style and
 * payment. Stored-value card payments may be split into principal and gift money; getPresentMoney
 * and getPrincipalMoney work out that split. OnSettlementListener carries cancel, result and
 * member updates back to the host screen.
 */
package com.norvador.pos.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.norvador.pos.R;
import com.norvador.pos.adapter.LocalPayStyleAdapter;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.VipCrmPointRateImpl;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.VipCrmPointRate;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Acts as the listener for the keyboard OK, cancel and start-input events, for pay-style picks
 * from LocalPayStyleAdapter, and for the SMS and coupon views, so one instance holds all
 * settlement state.
 */
public abstract class BaseSettlementDialog extends BaseDialog2 implements View.OnClickListener, AutoKeyboardView.OnOkClick,
        AutoKeyboardView.onCancelClick, LocalPayStyleAdapter.SelectPosPayListener, AutoKeyboardView.onStartInputClick,
        PresmsendView,CouponsView {
    LinearLayout mLlQuitCardView;
    ImageView mCbQuitStatus;
    TextView tv_all_point; //所有的积分
    TextView tv_point_exchange;  //积分兑换比例
    TextView tv_max_point; //扣减积分
    TextView tv_max_money; //最多可以抵扣多少钱
    TextView mTvCardResidueMoney;
    EditText mEtInputMoney;
    private List<Payment> mCurrentPayList;
    TextView mTvPayHintText;
    /**
     * True means the next keystroke clears the pre-filled amount first. Every style selection sets
     * it back to true.
     */
    private boolean isStart = true;
    protected VipUserInfo inputVipInfo;
    VipUserInfo cardUserInfo;
    RelativeLayout rl_pay;
    OnSettlementListener onSettlementListener;
    protected PosOrder settlePosOrder;
    PosScaleStyleTypeBean mCurrentStyleBean = null;     //结算方式选择

    /**
     * Rebuilt on each successful style selection. A 签单 pick sets it to null first, so it stays
     * null if the privilege-checked method never reaches passPrivilegeStyleType.
     */
    private Payment mCurrentPayment;             //结算方式
    /**
     * Only the values 1 and 2 are tested. Value 1 shows the warning that card pay discount is not
     * applied; value 2 sets the payment memo to 卡结算.
     */
    protected int mSettleType;
    RelativeLayout rl_point;
    /**
     * Set back to false, with its checkbox shown unselected, every time 储值卡 is chosen.
     */
    private boolean consumeByReturnCard=false;   //是否退货使用储值卡余额
    LinearLayout llWarn;
    TextView tvWarn;
    TextView tvCardpayPresent;

    @Override
    public void onCancelClick() {
        LogToFileUtils.getInstance().write("结算框:取消点击");
        // Returns at the first matching coupon, so the order is not deleted and the listener is
        // not called.
        for (CouponsBean couponsBean : settlePosOrder.getElectronicCouponsList()){
            if (CouponsCheckUtil.isPreConsumeElectronicCoupon(couponsBean.getElectronicType())){
                new CommonDialog.Builder(getContext()).setSingle(true).setTitle("提示").setContent("请先删除电子券再取消结算").setImgRes(R.drawable.icon_worn).create().show();
                return;
            }
        }
        // The salesman is blanked through onOrderSoldBy("") only when the operator is not the
        // default salesman and a salesman is mandatory.
        if (!LibConfig.saleParamsBean.isOperatorAsDefaultSaleman()){ //如果不是操作员为默认销售员
            if (LibConfig.saleParamsBean.isNeedSaleman()){ //如果销售必须填写该值
                if (onSettlementListener != null)
                    onSettlementListener.onOrderSoldBy("");
            }
        }
        OrderImpl.getInstance().deleteInitPosOrderByOrderNo(settlePosOrder.getOrderNo());
        if (onSettlementListener != null)
            onSettlementListener.onCancelSettlement();
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.SETTLEMENT_CANCEL);
        // Unlike dismiss, this variant does not throw if the host has already saved its instance
        // state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStartInput() {
        // Without this reset, typed digits would be appended to the amount that resetPayBalance
        // pre-filled.
        if (isStart) {
            mEtInputMoney.setText("");
            isStart = false;
        }
    }

    @Override
    public void selectPayStyle(PosScaleStyleTypeBean posPayStyleBean, boolean isClickType) {
        // Only 签单 goes through the privilege-annotated method. Every other style goes straight to
        // passPrivilegeStyleType.
        if ("签单".equals(posPayStyleBean.getPaymentTypeName())){
            mCurrentStyleBean = null;     //结算方式选择
            mCurrentPayment = null;             //结算方式
            checkSingleStyleTypePrivilege(posPayStyleBean,isClickType);
        }else {
            passPrivilegeStyleType(posPayStyleBean, isClickType);
        }
    }

    @CheckPrivilage(name = "签单", toastText = "签单")
    private void checkSingleStyleTypePrivilege(PosScaleStyleTypeBean posPayStyleBean, boolean isClickType){
        passPrivilegeStyleType(posPayStyleBean,isClickType);
    }

    private void passPrivilegeStyleType(PosScaleStyleTypeBean posPayStyleBean,boolean isClickType){
        // Choosing 储值卡 shows the return-card option. Any other style drops cardUserInfo and hides
        // the card balance and the principal/gift line, so old card data is not shown for a new
        // style.
        if ("储值卡".equals(posPayStyleBean.getPaymentTypeName())) {
            consumeByReturnCard = false;
            mCbQuitStatus.setImageResource(R.drawable.discount_unselect);
            mLlQuitCardView.setVisibility(View.VISIBLE);
        } else {
            mLlQuitCardView.setVisibility(View.GONE);
            cardUserInfo = null;
            mTvCardResidueMoney.setVisibility(View.GONE);
            hideCardPayPresentMsg();
        }

        /**
         * 计算付款方式的本次付款金额
         */
        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder,posPayStyleBean);
        /**
         * 刷新已选付款方式
         */
        showDetailPaymentView(settlePosOrder);

        isStart = true;
        mEtInputMoney.setText("");

        // Points consumption shows the points panel instead of the amount panel. It pre-fills the
        // largest amount the member's points and the order's cap allow.
        if ("积分消费".equals(posPayStyleBean.getPaymentTypeName())) {
            float exchangePoint; /** 兑换多少 */
            float exchangeMoney;  /** 可以兑换多少的钱 */
            float useTotalPoint; /** 可以使用的积分 */
            float maxExchangePoint; /** 最多可以兑换多少积分 */
            float maxExchangeMoney; /** 最多可以兑换多少现金 */

            // The exchange rate comes from the CRM rate when CRM is open, otherwise from the local
            // card config. A missing CRM rate gives 0 points and 0 money.
            if (RetailPosManager.isOpenCrm()){
                VipCrmPointRate vipCrmPointRate = VipCrmPointRateImpl.getInstance().getBean();
                if (vipCrmPointRate==null){
                    exchangeMoney = 0;
                    exchangePoint = 0;
                }else {
                    exchangeMoney = vipCrmPointRate.getMoney_value();
                    exchangePoint = vipCrmPointRate.getPoint_value();
                }
            }else {
                exchangeMoney = LibConfig.vipCardConfig.getExchangeMoney();
                exchangePoint = LibConfig.vipCardConfig.getExchangePoint();
            }

            rl_point.setVisibility(View.VISIBLE);
            rl_pay.setVisibility(View.GONE);

            if (inputVipInfo!=null && inputVipInfo.getCard_point()!=null && !TextUtils.isEmpty(inputVipInfo.getCard_point())){
                useTotalPoint = Float.parseFloat(inputVipInfo.getCard_point()); //可用的积分
            }else {
                useTotalPoint = 0;
            }

            if (settlePosOrder!=null && LibConfig.vipCardConfig!=null){
                // The cap is (order payment money − manager discount) × the max point pay rate,
                // rounded to 2 decimals. For example, (100 − 10) × 0.5 = 45.00.
                float orderPossibleUsePointMoney = NumberUtil.mul(NumberUtil.sub(settlePosOrder.getOrderPaymentMoney(),settlePosOrder.getOrderMgrDiscountMoney()),LibConfig.vipCardConfig.getOrderMaxPointPayRate().floatValue());
                orderPossibleUsePointMoney = BigDecimal.valueOf(orderPossibleUsePointMoney).setScale(2,RoundingMode.HALF_UP).floatValue();  //小数点后2位四舍五入
                // The usable exchanges are the smaller of two counts: whole exchanges the cap
                // allows, and whole exchanges the points cover. For example, 1 yuan per 100
                // points, a cap of 45 and 3050 points give min(45, 30) = 30. That is 30 yuan for
                // 3000 points.
                if (exchangeMoney != 0){
                    int maxPointExchange =(int) NumberUtil.div(orderPossibleUsePointMoney,exchangeMoney); //最多可兑换的份数
                    float exchangeCount = Math.min((int) NumberUtil.div(useTotalPoint,exchangePoint),maxPointExchange);  //以最小值为准
                    maxExchangeMoney = exchangeMoney * exchangeCount;
                    maxExchangePoint = NumberUtil.mul(exchangePoint,exchangeCount);
                }else {
                    // With no money value per exchange, the amount cap is used as is and no points
                    // are shown as deducted.
                    maxExchangeMoney = orderPossibleUsePointMoney;
                    maxExchangePoint = 0;
                }
            }else {
                maxExchangeMoney = 0;
                maxExchangePoint = 0;
            }


            tv_all_point.setText("可用积分" + NumberUtil.getDotTwoString(useTotalPoint));
            tv_point_exchange.setText(posPayStyleBean.getPaymentTypeName() + ":[" + NumberUtil.getDotTwoString(exchangePoint) + "]积分兑换[" + NumberUtil.getDotTwoString(exchangeMoney) + "]元");
            tv_max_point.setText("扣减积分:-"+NumberUtil.getDotTwoString(maxExchangePoint));
            tv_max_money.setText("最多允许抵扣金额" + NumberUtil.getDotTwoString(maxExchangeMoney) + "元");

            // The maximum money is pre-filled as the amount. The final resetPayBalance("") at the
            // end of the method skips this style, so the value stays.
            resetPayBalance(String.valueOf(maxExchangeMoney));
            llWarn.setVisibility(View.GONE);
        } else {
            rl_pay.setVisibility(View.VISIBLE);
            rl_point.setVisibility(View.GONE);
            mTvPayHintText.setText(posPayStyleBean.getPaymentTypeName());
            if ("储值卡".equals(posPayStyleBean.getPaymentTypeName())){
                llWarn.setVisibility(View.VISIBLE);
                if (mSettleType == 1){
                    tvWarn.setText("结算:不应用卡支付折扣");
                }else {
                    tvWarn.setText("卡结算:应用卡支付折扣");
                }
            } else{
                llWarn.setVisibility(View.GONE);
            }

        }

        /**
         * 设置结算方式
         */
        mCurrentStyleBean = posPayStyleBean;
        // The Payment is created after the panels are set up. The checks below may still return
        // early through clearSelect and clearInputPayStyle.
        mCurrentPayment = OrderOperationImpl.getInstance().createPayment(settlePosOrder.getOrderNo(), mCurrentStyleBean);

        // Points payment needs an entered member with at least 0.01 points. A missing or empty
        // point value counts as zero.
        if ("积分消费".equals(posPayStyleBean.getPaymentTypeName())) {  //验证是否录入会员
            if (inputVipInfo == null) {
                CustomToast.toastShort("请先录入会员");
                clearSelect();
                clearInputPayStyle();
                return;
            }
            if (!TextUtils.isEmpty(inputVipInfo.getCard_point())) {
                if (Float.parseFloat(inputVipInfo.getCard_point()) < 0.01f) {
                    CustomToast.toastShort("当前会员积分为0");
                    clearSelect();
                    clearInputPayStyle();
                    return;
                }
            } else {
                CustomToast.toastShort("当前会员积分为0");
                clearSelect();
                clearInputPayStyle();
                return;
            }
        }


        if ("在线支付".equals(posPayStyleBean.getPaymentTypeName())) {  //获取参数
            // Online pay rejects a zero balance and a setting without an app id or secret. These
            // returns skip the final amount reset.
            if (settlePosOrder.getOrderBalance() == 0) {
                CustomToast.toastShort("在线支付不允许支付零元账单");
                return;
            }

            Aggregation aggregation = RetailPosManager.getInstance().getOnlinePaySetting();
            if (aggregation == null || TextUtils.isEmpty(aggregation.getApp_id()) || TextUtils.isEmpty(aggregation.getSecret())) {
                CustomToast.toastShort("支付未配置，请您在更多页面配置支付");
                return;
            }
            // isClickType is false when the style is chosen without a click, and then no pay
            // dialog opens.
            if (isClickType)
                showAggregationPayDialog();
        } else if ("农信支付".equals(posPayStyleBean.getPaymentTypeName())) {
            if (isClickType)
                showNongXinPayDialog(mCurrentPayment);
        } else if ("储值卡".equals(posPayStyleBean.getPaymentTypeName())) { //储值卡验证

            cardConsume(posPayStyleBean);
        } else if ("零钱包".equals(posPayStyleBean.getPaymentTypeName())) {   //零钱包验证
            if (inputVipInfo != null) {
                // The wallet amount is capped by the card balance. For example, a balance due of
                // 50 with 20 on the card pre-fills "20.0". Otherwise the field is left empty.
                float cardBalance = CardChangeImpl.getInstance().cardBalanceMoney(inputVipInfo);
                if (settlePosOrder.getOrderBalance() > cardBalance) {
                    resetPayBalance(cardBalance + "");
                } else {
                    resetPayBalance("");
                }
            }
            return;
        } else if ("签单".equals(posPayStyleBean.getPaymentTypeName())) {  //签单验证
            if (LibConfig.activeClientUser != null) {
                // The cap applies only when credit is enabled and the balance due is more than the
                // remaining credit. For example, limit 500, used 450, due 80: 80 > 50, so 50 is
                // pre-filled. If used ≥ limit, the field is left empty.
                boolean lessThanZero = LibConfig.activeClientUser.isClient_credit_enable() && settlePosOrder.getOrderBalance() > (LibConfig.activeClientUser.getClient_credit_limit() - LibConfig.activeClientUser.getUseMoney());
                if (lessThanZero) {
                    if (LibConfig.activeClientUser.getClient_credit_limit() > LibConfig.activeClientUser.getUseMoney()) {
                        resetPayBalance(NumberUtil.getNewFloatString(LibConfig.activeClientUser.getClient_credit_limit() - LibConfig.activeClientUser.getUseMoney()));
                    } else {
                        resetPayBalance("");
                    }
                } else
                    resetPayBalance("");
            } else {
                CustomToast.toastShort(getContext().getString(R.string.please_input_client_user));
                return;
            }
            return;
        }
        // Every style that reaches this line gets an empty amount, except points consumption,
        // which keeps its computed maximum.
        if (!"积分消费".equals(posPayStyleBean.getPaymentTypeName()))
            resetPayBalance("");
    }

    /**
     * 获取赠金
     */
    private float getPresentMoney() {
        // The gift money usable now is the smaller of two values: the order's gift cap ((payment −
        // manager discount) × present pay rate) minus gift already used in mCurrentPayList, and
        // the card's gift balance. For example, a cap of 30 with 10 used and 15 on the card gives
        // min(20, 15) = 15. The result is 0 when the rate is disabled.
        float cardPresentMoney = 0f;
        if (LibConfig.saleParamsBean!= null && LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
            //计算本单可用赠金
            float maxPresentMoney = NumberUtil.getNewFloat(NumberUtil.mul(NumberUtil.sub(settlePosOrder.getOrderPaymentMoney(), settlePosOrder.getOrderMgrDiscountMoney()), LibConfig.saleParamsBean.getPresentMoneyPayRate()));
            float usedPresentMoney = 0f;    //已使用赠金
            for (Payment payment : mCurrentPayList) {
                usedPresentMoney = NumberUtil.add(usedPresentMoney, payment.getCardPresentMoney());
            }
            cardPresentMoney = Math.min(NumberUtil.sub(maxPresentMoney, usedPresentMoney), NumberUtil.getNewFloat(cardUserInfo.getCard_balance_present_money()));
            // Written as !(x >= 0) so that a NaN result is also forced to 0, not just a negative
            // one.
            if (!(cardPresentMoney >= 0)) {
                cardPresentMoney = 0f;
            }
        }
        return cardPresentMoney;
    }

    //卡使用赠金:
    private float getPresentMoney(float cardPayMoney) {
        // Limits the usable gift money to the amount actually being paid by card.
        cardPayMoney = Math.min(getPresentMoney(), cardPayMoney);
        return cardPayMoney;
    }

    /**
     * Principal = min(amount − usable gift, card balance − card gift balance), floored at 0. For
     * example, an amount of 40 with 15 gift on a card holding 100 (15 gift) gives min(25, 85) =
     * 25. When the rate is disabled, the amount is returned unchanged. When it is enabled,
     * cardUserInfo must be set.
     */
    private float getPrincipalMoney(float money) {
        if (LibConfig.saleParamsBean!= null && LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
            float maxPrincipalMoney = NumberUtil.sub(Float.parseFloat(cardUserInfo.getCard_balance()), cardUserInfo.getCard_balance_present_money());
            money = Math.min(NumberUtil.sub(money, getPresentMoney()), maxPrincipalMoney);
            if (!(money >= 0)) {
                money = 0f;
            }
        }
        return money;
    }

    /**
     * Shows the principal/gift split of the amount typed in the field. Zeros are shown when the
     * field is empty or no card user is loaded. Nothing is shown when the present pay rate is off.
     */
    final void showCardPayPresentMsg(){
        if (LibConfig.saleParamsBean!= null && LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
            String s = mEtInputMoney.getText().toString();
            tvCardpayPresent.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(s)&&cardUserInfo!=null) {
                float money = Float.parseFloat(s);
                float presentMoney = getPresentMoney();
                float principalMoney = getPrincipalMoney(money);
                tvCardpayPresent.setText("(本金:" + NumberUtil.getNewFloatString(principalMoney) + " 赠金:" + NumberUtil.getNewFloatString(presentMoney) + ")");
            }else {
                tvCardpayPresent.setText("(本金:0.00 赠金:0.00)");
            }
        }
    }
    /**
     * Resets the text to zeros as well as hiding it, so a later show does not briefly display the
     * previous split.
     */
    private void hideCardPayPresentMsg(){
        tvCardpayPresent.setText("(本金:0.00 赠金:0.00)");
        tvCardpayPresent.setVisibility(View.GONE);
    }

    /**
     * The memo is chosen by settle type. Then 会员卡 needs the style to be usable and a member
     * entered. Other card styles need a global member with a printed card number; otherwise the
     * card is read through addCard.
     */
    @CheckPrivilage(name = "消费卡消费", toastText = "消费卡消费")
    private void cardConsume(PosScaleStyleTypeBean posPayStyleBean){

        if (mSettleType == 2) {
            mCurrentPayment.setPaymentMemo("卡结算");
        } else {
            mCurrentPayment.setPaymentMemo("储值卡结算");
        }
        if ("会员卡".equals(posPayStyleBean.getPaymentTypeNameAlias())) {      //会员卡消费

            if (!posPayStyleBean.isUse()) {
                CustomToast.toastShort("该支付方式限制不可用");
                return;
            }

            if (inputVipInfo == null) {  //如果未录入会员
                CustomToast.toastShort("请先录入会员");
                clearSelect();
                clearInputPayStyle();
            } else {
                onFindNext(inputVipInfo);
            }
        } else {
            if (posPayStyleBean.isGlobalVip()) { //若开通全局会员
                if (inputVipInfo == null || TextUtils.isEmpty(inputVipInfo.getCard_print_num())) {   //如果没有实体卡号的时候
                    addCard();
                    resetPayBalance("");
                } else {
                    VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
                    // A password prompt is shown when the member has a password, the config check
                    // is not "0", and VIP_FIND_TYPE is not 2. An SMS check is sent when the phone
                    // check is "-1" and VIP_FIND_TYPE is 1. Otherwise the member is looked up
                    // directly.
                    if (inputVipInfo != null && !TextUtils.isEmpty(inputVipInfo.getCard_user_password()) && !"0".equals(vipCardConfig.getCardConsumeusePasswordCheck()) && Constant.VIP_FIND_TYPE != 2) {
                        showInputPayPassword(inputVipInfo);
                    } else if (vipCardConfig != null && vipCardConfig.getInputPhoneNeedSmsCheck().equals("-1") && Constant.VIP_FIND_TYPE == 1) {
                        sendPayMessage(inputVipInfo);
                    } else {
                        resetPayBalance("");
                        findVipInfo(inputVipInfo);
                    }
                }
            } else {   //没有开通全局会员
                addCard();
                resetPayBalance("");

            }
        }
    }

    /**
     * Implemented by the screen that opened the dialog. Cancel, the settlement result, the sold-by
     * value, order and member updates, and the transaction number are all reported back through
     * it.
     */
    public interface OnSettlementListener {

        /**
         * 取消结算
         */
        void onCancelSettlement();

        /**
         * 结算结果
         */
        void onSettlementResult(int mSettleType);

        /**
         * 销售员回填返回
         */
        void onOrderSoldBy(String saleman);

        /**
         * 更新pos收单
         */
        void onUpdatePosOrder(PosOrder posOrder);

        /**
         * 更新显示模式
         */
        void onUpdateShowMode(int onCashView);

        /**
         * 获取vip用户
         */
        void onAddVipUser(int type, String crmId, boolean clearCard);

        /**
         * 交易号回跳返回
         */
        void onUploadOrderPayNo(String orderInfoNo);

        void onUpdateCashBottomView(VipUserInfo inputVipInfo);

        void onDismiss();
    }
}
