/*
 * Builds the negative refund Payment records used when an order is returned. It also handles
 * refunds routed to returnPayByChange by saving a card-change record for the member.
 * createQuitPaymentByOld mirrors one original payment with a negated amount, and createCashPayment
 * folds several payments into one cash refund. Subclasses set exitPosOrder, mVipUserInfo and
 * isOriginal before the parent class's refund flow reaches returnPayByChange, which reports back
 * through refundSuccess. Event binding is switched on so the weight handler receives WeightModel
 * events and keeps the weight label current.
 */
package com.norvador.pos.ui.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.model.WeightModel;
import com.norvador.pos.ui.common.CardChangePre;
import com.norvador.pos.utils.CardChangeUtil;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseExitFragment extends BaseOrderReturnFragment {

    protected Button btnApplyWeght;
    protected RelativeLayout rlWeight;
    protected TextView tvWeight, tvWeightTip, tvReturnAllCash;
    /**
     * When true the refund is at original price: cash amounts skip rounding, and each new payment
     * carries the negated original receipt money.
     */
    protected boolean isOriginal = false;
    /**
     * The order being returned; returnPayByChange logs and gives up when it is null.
     */
    protected PosOrder exitPosOrder;
    protected CardChangePre cardChangePre;
    /**
     * The member whose customer id and card user number go into the card-change record; if it is
     * null, returnPayByChange logs and abandons that refund.
     */
    protected VipUserInfo mVipUserInfo;
    protected List<PosOrderDetail> unReturnElectronicList = new ArrayList<>();
    protected int returnElectronicNum = 0;
    protected int checkElectronicNum = 0;

    @Override
    protected void initViews(View view) {
        // Created here so returnPayByChange can upload card-change records; the presenter is given
        // this fragment.
        cardChangePre = new CardChangePre(this);
    }

    public abstract void updateInfo(PosOrder posOrder);

    public abstract void bindFouceEditText(EditText editText);

    /**
     * 生成退款payment
     * @param money
     * @param payBy
     * @param oldPayment
     * @return
     */
    protected Payment createQuitPaymentByOld(float money, String payBy, Payment oldPayment){

        // Refund amounts are kept negative, and values already negative or zero pass unchanged, so
        // both 12.5 and -12.5 end as -12.5.
        if(money > 0)money *= -1;
        if ("现金".equals(payBy)) {

            if (!isOriginal){
                // Only non-original-price cash refunds are rounded: with the refund-round flag on,
                // the 舍入 mode to the 角 unit is used; otherwise the configured round type and
                // digits apply.
                if(LibConfig.saleParamsBean.isRefundRoundToJiao()){
                    money = NumberUtil.roundMoney(money, "舍入", "角");
                }else{
                    // 按零售参数的舍入类型和保留位数处理
                    money = NumberUtil.roundMoney(money, LibConfig.saleParamsBean.getRoundType(), LibConfig.saleParamsBean.getRoundTo());
                }
            }

        }
        Payment payment = new Payment();
        // Points back to the first sale: if the old payment already holds an old order number that
        // is kept, otherwise the old payment's own order number is used.
        payment.setOldOrderNo(TextUtils.isEmpty(oldPayment.getOldOrderNo()) ? oldPayment.getOrderNo() : oldPayment.getOldOrderNo());
        payment.setPaymentBillNo(oldPayment.getPaymentBillNo());
        payment.setPaymentPayBy(payBy);
        payment.setPaymentReceive(money);
        payment.setPaymentMoney(money);
        if(isOriginal){
            //原价退，带上原实收金额
            payment.setPaymentReceiptMoney(oldPayment.getPaymentReceiptMoney() * -1);
        }
        // Caps the buyer amount at the old buyer amount, compared by absolute value: money -30
        // against old buyer money 25 gives -25, while money -20 gives -20.
        if(Math.abs(money) > Math.abs(oldPayment.getPaymentBuyerMoney())){
            payment.setPaymentBuyerMoney(Math.abs(oldPayment.getPaymentBuyerMoney()) * -1);
        }else{
            payment.setPaymentBuyerMoney(money);
        }
        payment.setVipInfoJson(oldPayment.getVipInfoJson());
        payment.setPaymentMemo(oldPayment.getPaymentMemo());
        payment.setPaymentPaid(payment.getPaymentMoney());
        payment.setPaymentCustNum(oldPayment.getPaymentCustNum());
        // Receive and money were both set to the same amount above, so the change is the
        // difference of two equal values.
        payment.setPaymentChange(NumberUtil.sub(payment.getPaymentReceive(), payment.getPaymentMoney()));
        payment.setPaymentCardPrintNum(oldPayment.getPaymentCardPrintNum());
        payment.setClientFid(oldPayment.getClientFid());
        // Only the 签单 pay type records the negative amount as a balance.
        if ("签单".equals(payBy)) {
            payment.setPaymentBalance(money);
        }
        payment.setWechatOpenId(oldPayment.getWechatOpenId());
        payment.setPaymentCardUserName(oldPayment.getPaymentCardUserName());
        // The new record starts as not uploaded instead of copying the old payment's flag, while
        // the return-success flag is copied.
        payment.setUploadOk(false);
        payment.setReturnSuccess(oldPayment.getReturnSuccess());
        payment.setMerchantNum(oldPayment.getMerchantNum());
        payment.setStallNum(oldPayment.getStallNum());
        payment.setPaymentAcctNo(oldPayment.getPaymentAcctNo());
        return payment;
    }

    /**
     * 汇总生成现金退款
     * @param payments
     * @return
     */
    protected Payment createCashPayment(List<Payment> payments) {

        // Returns null for a null or empty list, so callers must handle having no cash refund.
        if(payments == null || payments.size() == 0)return null;

        float money = 0;
        // Sums every entry's payment money, e.g. 10 and 5.5 give 15.5, then -15.5; all other
        // fields come from the first payment only.
        for(Payment p : payments){
            money += p.getPaymentMoney();
        }
        Payment oldPayment = payments.get(0);
        //退款金额取负
        if(money > 0)money *= -1;
        Payment payment = new Payment();
        // Unlike createQuitPaymentByOld, the order number is copied; the pay type is forced to 现金,
        // and there is no rounding or buyer-money cap.
        payment.setOrderNo(oldPayment.getOrderNo());
        payment.setOldOrderNo(TextUtils.isEmpty(oldPayment.getOldOrderNo()) ? oldPayment.getOrderNo() : oldPayment.getOldOrderNo());
        payment.setPaymentPayBy("现金");
        payment.setPaymentReceive(money);
        payment.setPaymentMoney(money);
        payment.setPaymentBuyerMoney(money);
        payment.setPaymentBillNo(oldPayment.getPaymentBillNo());
        payment.setVipInfoJson(oldPayment.getVipInfoJson());
        payment.setPaymentPaid(payment.getPaymentMoney());
        payment.setPaymentCustNum(oldPayment.getPaymentCustNum());
        payment.setPaymentChange(NumberUtil.sub(payment.getPaymentReceive(), payment.getPaymentMoney()));
        payment.setPaymentCardPrintNum(oldPayment.getPaymentCardPrintNum());
        payment.setClientFid(oldPayment.getClientFid());
        payment.setWechatOpenId(oldPayment.getWechatOpenId());
        payment.setPaymentCardUserName(oldPayment.getPaymentCardUserName());
        payment.setUploadOk(false);
        payment.setReturnSuccess(oldPayment.getReturnSuccess());
        payment.setMerchantNum(oldPayment.getMerchantNum());
        payment.setStallNum(oldPayment.getStallNum());

        return payment;
    }

    /**
     * Runs on the main thread through EventBus because it writes to a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weight(WeightModel weightModel) {
        double weight = weightModel.weight;
        // A positive ratio scales the reading, e.g. 1.2 with ratio 0.5 becomes 0.6 before
        // formatting; a missing config or a ratio of zero or less leaves it as read.
        if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio() && LibConfig.saleParamsBean.getWeightRatio() > 0) {
            //启用称重比率时按比率换算
            weight = NumberUtil.mul(weight, LibConfig.saleParamsBean.getWeightRatio());
        }
        if (tvWeight != null) {
            // Text is set only when the formatted value differs from what is shown, so repeated
            // equal readings cause no update.
            if (!tvWeight.getText().toString().equals(NumberUtil.getDotThreeString(weight))) {
                tvWeight.setText(NumberUtil.getDotThreeString(weight));
            }
        }
    }

    public void showWeightView(final boolean item_weight_flag) {
        if (rlWeight != null) {
            // Posted to the view's message queue so the visibility change runs on the UI thread
            // whichever thread calls this.
            rlWeight.post(new Runnable() {
                @Override
                public void run() {
                    rlWeight.setVisibility(item_weight_flag ? View.VISIBLE : View.GONE);
                }
            });
        }
    }


    /**
     * Member lookup results need no handling in this class.
     */
    @Override
    public void OnFindOk(int thisID, VipUserInfo info) {

    }


    @Override
    protected void returnPayByChange(Payment payment) {

        if (exitPosOrder == null) {
            LogToFileUtils.getInstance().write("订单空");
            return;
        }
        if (mVipUserInfo == null) {
            LogToFileUtils.getInstance().write("会员空");
            return;
        }
        // An empty card user number becomes 0; any other value is parsed with Integer.parseInt.
        int card_user_num = TextUtils.isEmpty(mVipUserInfo.getCard_user_num()) ? 0 : Integer.parseInt(mVipUserInfo.getCard_user_num());
        // One card-change record is built from the member's customer id and card user number, the
        // payment money and the returned order's number.
        CardChange cardChange = CardChangeUtil.getNewCardChange(mVipUserInfo.getCustomer_id(), card_user_num, NumberUtil.getNewFloat(payment.getPaymentMoney()), 0, exitPosOrder.getOrderNo());
        ArrayList<CardChange> cardChanges = new ArrayList<>();
        cardChanges.add(cardChange);
        // Saved locally first, so the record is kept even without network; the upload is only
        // attempted when connected.
        CardChangeImpl.getInstance().saveCardChangeData(cardChanges);
        if (NetUtil.getInstance().isNetworkConnected(getContext())) {
            cardChangePre.uploadCardChangeInfo(cardChanges);//上传Change记录
        }
        // Both flags are set right after the save and upload request, before any upload result is
        // known, and the refund flow then continues through refundSuccess.
        payment.setUploadOk(true);//上传标志设为true
        payment.setReturnSuccess(true);
        refundSuccess(payment);

    }

    @Override
    protected boolean shouldBindEvent() {
        return true;
    }

}
