/*
 * Callbacks that CouponsPre calls on the main thread after each coupon request. Lookups and checks
 * report problems through the shared getCouponError, while consume and return have their own
 * failure callbacks.
 */
package com.norvador.pos.dialog;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.model.MecuryCouponsBean;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.model.ConsumeElectronicJsonResult;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.TicketJsonResult;

import okhttp3.RequestBody;

public interface CouponsView extends BaseUiInterface {
    void getCouponsOk(CouponsBean bean);
    void getMercuryCouponsOk(MecuryCouponsBean bean);
    void getElectronicCouponsOk(TicketJsonResult bean, String couponsType);
    void checkElectronicCouponsOk(TicketJsonResult bean,String couponNumber);
    /**
     * bean and posOrderDetail are null when no order detail matched the coupon and no request was
     * sent.
     */
    void consumeElectronicCouponsOk(PosOrder order, ConsumeElectronicJsonResult bean, PosOrderDetail posOrderDetail);
    /**
     * Called after a first-attempt transport error, with the body to resend.
     */
    void consumeElectronicCouponsError(PosOrder order, PosOrderDetail posOrderDetail, RequestBody requestBody);
    void consumeElectronicCouponsFail(PosOrder order, PosOrderDetail posOrderDetail);

    void getCouponError(String message);
    void returnEleCouponSuccess(String couponNumber);
    void returnEleCouponFailure(String couponNumber);
}
