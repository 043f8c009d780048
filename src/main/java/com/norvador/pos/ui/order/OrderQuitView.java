/*
 * Callbacks that a screen gets while it returns an order: the member lookup, the refund of each
 * payment, coupon usage queries, payment-result checks, saving an order whose refund failed, and
 * returning electronic coupons. Most outcomes come as a success and failure pair, so an
 * implementer must handle both. refundSuccess and refundFailure carry the Payment they concern.
 */
package com.norvador.pos.ui.order;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.model.VipUserInfo;

public interface OrderQuitView extends BaseUiInterface {

    /**
     * 会员查询结果
     */
    void OnFindOk(int code, VipUserInfo vipUserInfo, boolean isOrderQuit);

    void OnFindFailure(String msg);

    void refundSuccess(Payment payment);
    void refundFailure(Payment payment);

    /**
     * 查询单个券码使用情况结果
     */
    void checkSingleCouponResult(PosOrderDetail orderDetail, CouponsBean couponsBean);

    void queryConsumedSuccess(TicketJsonResult t, String orderNo);

    void queryConsumedFail(String bar_code);

    /**
     * A payment-result check ends in one of three ways: success, failure or refund. The refund
     * case also has a variant that carries the order number.
     */
    void checkPayResultSuccess();
    void checkPayResultFail();
    void checkPayResultRefund();
    void checkPayResultRefundByOrderNo(String orderNo);

    /**
     * 退货时退款失败，保存退款失败的订单
     */
    void saveRefundFailPosOrder();

    /**
     * 退券结果
     */
    void returnEleCouponSuccess();
    void returnEleCouponFailure();

}
