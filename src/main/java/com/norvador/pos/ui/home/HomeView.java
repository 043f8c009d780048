/*
 * Callback contract through which results reach the home screen, mostly as Ok and Fail pairs for
 * promotion limits, coupon, gift card, card and external coupon uploads, and revokes. The Fail
 * variants carry an order number, action id or message that identifies what failed.
 */
package com.norvador.pos.ui.home;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.model.PayResultBean;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.TicketSendDetail;

import java.util.List;

public interface HomeView extends BaseUiInterface {

    /**
     * Only the success path receives the ticket list to use; the failure callback gets just the
     * action id.
     */
    void marketActionCountLimitOK(int actionId, List<TicketSendDetail> useTicketSendDetailList);

    void marketActionCountLimitFail(int actionId);

    void uploadCouponsListOk();

    void uploadCouponsListFail(String orderNo);


    void uploadAnonymousCouponsListOk();

    void uploadAnonymousCouponsListFail(String orderNo);


    void payResultSuccess(KeyGeneratorBizday keyGeneratorBizday, PayResultBean payResultBeanList,String orderNo);


    void uploadGiftCardConsumeOk();
    void uploadGiftCardConsumeFail(String msg);
    void uploadCardConsumeOk();
    void uploadCardConsumeFail(String msg);
    void uploadMercuryCouponsOk();
    void uploadMercuryCouponsFail(String msg);
    void onRevokeOk(boolean isEachItem);
    void onRevokeFail(boolean isEachItem);


    void checkPayResult(final KeyGeneratorBizday keyGeneratorBizday1,PayResultBean payResultBeanList);

    void consumeElectronicCouponsOk();

    void uploadPosOrderSuccess();

}
