/*
 * Drives the refund of a returned order: it walks the payments in mFinalReturnPayment, validates
 * coupons one at a time, and restores coupons and tickets after items are returned. returnPayment
 * takes the payment at returnPaymentPos, gives it a new payment number and dispatches by type to
 * abstract online, card, point and change refund hooks, while other pay types go straight to
 * refundSuccess. Coupon checking is a callback chain that runs until checkCouponListEnd.
 * checkOrder sends a signed pay-result query; its answer can come back through
 * checkPayResultRefundByOrderNo, which resumes via onOKClickNext. fixOrderTemporary rebuilds a
 * full PosOrder from a held order.
 */
package com.norvador.pos.ui.order;

import android.text.TextUtils;

import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.utils.JsonUtils;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.order.OrderTemporary;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;

public abstract class BaseOrderReturnFragment extends BaseFragment2 implements OrderQuitView, CardChangeView {

    /**
     * Categories returned by getReturnPaymentType that decide which refund path returnPayment
     * takes.
     */
    protected static final int ONLINE_PAY = 1;
    protected static final int CARD_PAY = 2;
    protected static final int OTHER_PAY = 3;
    protected OrderQuitPre orderQuitPre;
    protected PosOrder originalPosOrder;
    protected List<PosOrderDetail> couponList = new ArrayList<>();
    protected List<PosOrderDetail> canQuitCouponList = new ArrayList<>();
    /**
     * Sum of detail money for coupons that passed checking; reset at the start of each check run.
     */
    protected float canQuitCouponsMoney = 0;
    protected Loading loadingCouponsDialog;
    /**
     * returnPayment reads mFinalReturnPayment at this index, so it must stay below the list size.
     */
    protected int returnPaymentPos = 0;//当前退的支付位置
    protected List<Payment> mFinalReturnPayment = new LinkedList<>();//整体退款的支付方式

    /**
     * Compared with the original order's pay number in returnPayment; once it matches, the online
     * payment counts as refunded without another provider refund.
     */
    protected String onlinePayRefundedByOrderNo = "";//已线上退款的订单号

    /**
     * 查询线上支付结果
     *
     * @param order
     * @param showMsg
     */
    protected void checkOrder(PosOrder order, boolean showMsg, boolean isQuitAll, int requestCode) {
        // Copies the app id and secret from the online pay setting into LibConfig; the secret is
        // then used as the key in the signed string.
        LibConfig.APP_PAY_ID = RetailPosManager.getInstance().getOnlinePaySetting().getApp_id();
        LibConfig.APP_PAY_KEY = RetailPosManager.getInstance().getOnlinePaySetting().getSecret();
        PayResultRequest payResultRequest = new PayResultRequest();
        payResultRequest.setApp_id(LibConfig.APP_PAY_ID);
        payResultRequest.setOut_sub_id(KeyGeneratorBizdayImpl.getInstance().getPayOutId(order.getSystemBookCode(), order.getBranchNum()));
        // A return order with a ref bill number queries the source bill and sends this order as
        // refund_no. For the pay number, an empty one uses the bill number, a one-character one is
        // appended, so bill A100 with pay number 2 gives A1002, and a longer one is used as is.
        if (!TextUtils.isEmpty(order.getOrderRefBillno())) {
            payResultRequest.setOrder_no(TextUtils.isEmpty(order.getOrderPayNo()) ? order.getOrderRefBillno() : order.getOrderPayNo().length() == 1 ? (order.getOrderRefBillno() + order.getOrderPayNo()) : order.getOrderPayNo());
            payResultRequest.setRefund_no(order.getOrderNo());//来源单号
        } else {
            payResultRequest.setOrder_no(TextUtils.isEmpty(order.getOrderPayNo()) ? order.getOrderNo() : order.getOrderPayNo().length() == 1 ? (order.getOrderNo() + order.getOrderPayNo()) : order.getOrderPayNo());
        }
        payResultRequest.setDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        // The nonce is a random UUID with its hyphens removed.
        payResultRequest.setRandom(UUID.randomUUID().toString().trim().replaceAll("-", ""));
        // The sign is the MD5 hex of the fields joined in this fixed order with the key last; the
        // date is reformatted with getStringTime, so changing the order or format changes the
        // sign.
        String original = "appId=" + payResultRequest.getApp_id() + "&outSubId=" + payResultRequest.getOut_sub_id() + "&orderNo=" + payResultRequest.getOrder_no() + "&random=" + payResultRequest.getRandom() + "&date=" + TimeUtil.getInstance().getStringTime(payResultRequest.getDate()) + "&key=" + LibConfig.APP_PAY_KEY;
        String sign = DigestUtils.md5Hex(original);
        payResultRequest.setSign(sign);
        // showMsg, isQuitAll and requestCode are passed to the presenter for use in its result
        // handling.
        orderQuitPre.checkPayResult(payResultRequest, showMsg, isQuitAll, requestCode);
    }

    /**
     * 记录已退款的订单号并继续退款
     *
     * @param resultOrder
     */
    @Override
    public void checkPayResultRefundByOrderNo(String resultOrder) {
        // Must be stored before onOKClickNext, because the resumed flow checks it in
        // returnPayment.
        this.onlinePayRefundedByOrderNo = resultOrder;
        onOKClickNext();
    }

    public abstract void onOKClickNext();

    /**
     * 恢复券
     *
     * @param isQuitCoupons 是否退菜，整体退款不恢复券
     */
    protected void returnCoupon(boolean isQuitCoupons, String orderNo, List<PosOrderDetail> quitDetails) {
        //部分退款才会有恢复优惠券
        /* 在原订单里找券信息
         * 整体退款不恢复券，如果退的满足优惠券条件的商品也不退券*/
        if (isQuitCoupons) {//是否退菜 是 优惠券和整单礼品券
            // Only checked coupons flagged for return are restored, and the memo picks the kind: a
            // memo CouponsCheckUtil sees as a mercury coupon, then an electronic one, and
            // otherwise the ticket uuid if there is one.
            if (canQuitCouponList != null && canQuitCouponList.size() > 0) {
                for (PosOrderDetail couponDetail : canQuitCouponList) {
                    if (couponDetail.isQuitCoupons()) {
                        String orderDetailMemo = couponDetail.getOrderDetailMemo();
                        if (CouponsCheckUtil.isMercuryCoupon(orderDetailMemo)) {
                            orderQuitPre.returnMercyCoupon(orderDetailMemo);
                        } else if (CouponsCheckUtil.isElectronicCoupon(orderDetailMemo)) {
                            orderQuitPre.returnElectronicCoupon(orderDetailMemo);
                        } else if (!TextUtils.isEmpty(couponDetail.getOrderDetailTicketUuid())) {
                            orderQuitPre.returnCoupon(couponDetail.getOrderDetailTicketUuid());
                        }
                    }
                }
            }
        }
        // 赠送优惠券和满赠商品
        orderQuitPre.returnPayGiftCoupon(orderNo);
        //退票
        orderQuitPre.ticketRefund(quitDetails, orderNo);
    }

    /**
     * 逐张校验可退优惠券
     */
    protected void startCheckCouponList() {
        loadingCouponsDialog = new Loading(getContext());
        loadingCouponsDialog.show();
        // Totals and the result list are reset so a repeated run starts from zero; couponList must
        // not be empty, and the chain continues from the first entry.
        canQuitCouponsMoney = 0;
        canQuitCouponList.clear();
        checkSingleCoupon(couponList.get(0));
    }

    protected void checkSingleCoupon(PosOrderDetail couponDetail) {
        // Electronic coupons, and coupons with neither a memo nor a ticket uuid, are accepted
        // without a lookup by passing a null bean.
        if (CouponsCheckUtil.isElectronicCoupon(couponDetail.getOrderDetailMemo())) {
            couponDetail.setCheckCoupon(true);
            checkSingleCouponResult(couponDetail, null);
            return;
        }
        if (!TextUtils.isEmpty(couponDetail.getOrderDetailMemo()) && !CouponsCheckUtil.isElectronicCoupon(couponDetail.getOrderDetailMemo())) {
            // The memo is tried before the ticket uuid as the account lookup key.
            orderQuitPre.getCouponsByAccount(couponDetail, couponDetail.getOrderDetailMemo());
        } else if (!TextUtils.isEmpty(couponDetail.getOrderDetailTicketUuid())) {
            orderQuitPre.getCouponsByAccount(couponDetail, couponDetail.getOrderDetailTicketUuid());
        } else {
            couponDetail.setCheckCoupon(true);
            checkSingleCouponResult(couponDetail, null);
        }
    }

    @Override
    public void checkSingleCouponResult(PosOrderDetail couponDetail, CouponsBean couponsBean) {
        // Only details marked checked count: with a bean, today must fall within its valid start
        // and end dates; with no bean the detail is accepted directly. Accepted details have their
        // id cleared and add their money to canQuitCouponsMoney.
        if (couponDetail.isCheckCoupon()) {
            if (couponsBean != null) {
                if (TimeUtil.isActionEffectiveDate(TimeUtil.getTodayZeroDate(), couponsBean.getTicket_send_detail_valid_start(), couponsBean.getTicket_send_detail_valid_date())) {
                    canQuitCouponsMoney += couponDetail.getOrderDetailMoney();
                    couponDetail.setId(null);
                    canQuitCouponList.add(couponDetail);
                }
            } else {
                canQuitCouponsMoney += couponDetail.getOrderDetailMoney();
                couponDetail.setId(null);
                canQuitCouponList.add(couponDetail);
            }
        }
        // Starts the next unchecked coupon and returns, so each result triggers at most one more
        // lookup; the dialog closes and checkCouponListEnd runs only after every coupon is
        // checked.
        for (PosOrderDetail item : couponList) {
            if (!item.isCheckCoupon()) {
                checkSingleCoupon(item);
                return;
            }
        }
        if (loadingCouponsDialog != null) {
            loadingCouponsDialog.dismiss();
            loadingCouponsDialog = null;
        }
        checkCouponListEnd();
    }

    protected abstract void checkCouponListEnd();

    /**
     * 整体退款所有退款方式
     */
    protected void returnPayment() {
        // A null or empty list ends the loading state and shows a toast instead of refunding.
        if (mFinalReturnPayment == null || mFinalReturnPayment.size() == 0) {
            showLoadingComplete();
            toastShort("无可退支付方式");
            return;
        }

        Payment payment = mFinalReturnPayment.get(returnPaymentPos);
        // Each attempt gets a new payment number built from the active shift's book code, branch,
        // business day and the machine sequence.
        payment.setPaymentNo(KeyGeneratorBizdayImpl.getInstance().createPaymentKG(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableBizday(), "PAYMENT", LibConfig.activePosMachine.getPos_machine_sequence()).getKeyGBString());

        int type = getReturnPaymentType(payment);
        if (ONLINE_PAY == type) {//线上支付退款
            // Builds the pay number with the same rule as checkOrder; with no original order the
            // payment's own order number is used.
            String orderNo = originalPosOrder == null ? payment.getOrderNo() : (TextUtils.isEmpty(originalPosOrder.getOrderPayNo()) ? originalPosOrder.getOrderNo() : (originalPosOrder.getOrderPayNo().length() == 1 ? originalPosOrder.getOrderNo() + originalPosOrder.getOrderPayNo() : originalPosOrder.getOrderPayNo()));
            if (orderNo.equals(onlinePayRefundedByOrderNo)) {//该订单已线上退款成功
                refundSuccess(payment);
            } else {
                returnPayByBarCode(payment);//第三方退款
            }
        } else if (CARD_PAY == type) {//储值卡和礼品卡
            returnPayByCard(payment);
        } else if (OTHER_PAY == type) {
            // returnOtherPayment handles every non-online, non-card payment in one pass, not only
            // the one at returnPaymentPos.
            returnOtherPayment();
        }


    }

    /**
     * 获取退款方式类型
     *
     * @param payment 退款方式
     * @return 线上支付、卡支付或其他支付
     */
    protected int getReturnPaymentType(Payment payment) {
        // The online test runs first, so a pay type PayStyleImpl reports as online is never sent
        // down the card path.
        if (PayStyleImpl.getInstance().isOnlinePay(payment.getPaymentPayBy())) {
            return ONLINE_PAY;
        } else if ("储值卡".equals(payment.getPaymentPayBy()) || "礼品卡".equals(payment.getPaymentPayBy())) {
            return CARD_PAY;
        } else {
            return OTHER_PAY;
        }
    }

    /**
     * 循环退款（除线上支付和卡支付以外）
     */
    protected void returnOtherPayment() {
        // Loops over the whole list and skips online and card payments, which returnPayment
        // handles one at a time; each payment is logged as JSON before it is handled.
        for (Payment payment : mFinalReturnPayment) {
            if (ONLINE_PAY == getReturnPaymentType(payment) || CARD_PAY == getReturnPaymentType(payment)) {
                continue;
            }
            LogToFileUtils.getInstance().write("returnOtherPayment:" + GsonUtils.getInstance().toJson(payment));
            // 积分消费 goes to the point hook and 零钱包 to the change hook; any other pay type is
            // reported as refunded with no further call.
            if ("积分消费".equals(payment.getPaymentPayBy())) {
                returnPayByPoint(payment);//会员积分退款
            } else if ("零钱包".equals(payment.getPaymentPayBy())) {
                returnPayByChange(payment);
            } else {
                refundSuccess(payment);
            }
        }
    }

    protected abstract void returnPayByCard(Payment payment);

    protected abstract void returnPayByBarCode(Payment payment);

    protected abstract void returnPayByPoint(Payment payment);

    protected abstract void returnPayByChange(Payment payment);

    /**
     * 因为只有OrderTemporary从暂存点取出来，字段会有丢失的问题
     *
     * @param temporary 暂存单
     * @return 正常的客户端订单
     */
    protected PosOrder fixOrderTemporary(OrderTemporary temporary) {
        if (temporary == null) {
            return null;
        }
        PosOrder posOrder;
        // Round-trips through JSON: the held order is serialized, JsonUtils.convert fills the
        // missing fields, and the result is parsed as a PosOrder.
        String temporaryJson = JsonUtils.convert(GsonUtils.getInstance().toJson(temporary)).toString();//缺失字段填补
        posOrder = GsonUtils.getInstance().fromJson(temporaryJson, PosOrder.class);
        if (posOrder.getPosOrderDetails() != null && posOrder.getPosOrderDetails().size() > 0) {
            for (PosOrderDetail posOrderDetail : posOrder.getPosOrderDetails()) {
                //查询档号商品信息并赋值
                PosItemGrade posItemGrade = null;
                // Grade data is looked up only for positive grade numbers, and the grade rate is
                // copied only when it is present.
                if (posOrderDetail.getItemGradeNum() > 0) {
                    posItemGrade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(posOrderDetail.getItemGradeNum(), posOrderDetail.getItemNum());
                    if (posItemGrade != null) {
                        posOrderDetail.setPosItemGrade(posItemGrade);
                        if (posItemGrade.getItem_grade_rate() != null) {//获取档号比列
                            posOrderDetail.setItem_grade_rate(posItemGrade.getItem_grade_rate());
                        }
                    }
                }
                //设置单位
                ConversionUtil.setPosOrderDetailUnit(posOrderDetail, PosItemImpl.getInstance().getPosItemByItemNum(posOrderDetail.getItemNum()), posItemGrade);
            }
        }
        if (posOrder.getPayments() != null && posOrder.getPayments().size() > 0) {
            for (com.norvador.poslib.entity.order.Payment payment : posOrder.getPayments()) {
                payment.setOrderNo(posOrder.getOrderNo());
            }//暂存单缺失字段orderNo
        }
        posOrder.setOrderRemortInsertBean(true);
        return posOrder;
    }
}
