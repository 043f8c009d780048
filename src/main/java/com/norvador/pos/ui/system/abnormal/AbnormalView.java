/*
 * Callbacks through which the abnormal-payment logic reports results to its screen: deposit and
 * consumption checks, coupon list uploads, card and gift-card consumption uploads, member lookup
 * and payment result checks. Most outcomes come as a success and failure pair, and failures carry
 * a message, an error code or the original request object.
 */
package com.norvador.pos.ui.system.abnormal;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.model.VipConsumeModel;
import com.norvador.pos.request.GiftCardConsumeRequest;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.model.VipUserInfo;

public interface AbnormalView extends BaseUiInterface {

    void onCheckDepositFail(String msg);

    void uploadCouponsListFail(String couponErrorCode);

    void uploadCouponsListOk();

    void uploadMercuryCouponListOK();

    void uploadAnonymousCouponsListFail(String message);

    void uploadMercuryCouponListFail(String couponErrorCode);

    void checkSuccess(PayResultBean resultBean);

    /**
     * Unlike the coupon failures, which take a String code, this failure receives the card error
     * as an int.
     */
    void getCardConsumeByOrderNoFail(int cardError);

    void getCardConsumeByOrderNoOk(Payment cardPayment);

    void uploadCardConsumeOk(VipConsumeModel vipConsume);

    void uploadCardCOnsumeFailure(VipConsumeModel vipConsume);

    void getVipOk(int select, VipUserInfo vipUserInfo);

    void OnFindFailure(String message);

    void uploadGiftCardConsumeOk(PosOrder posOrder, GiftCardConsumeRequest request);

    void uploadGiftCardConsumeFail(PosOrder posOrder, GiftCardConsumeRequest posOrder1);

    void checkPayFailure(PayResultRequest resultRequest);

    /**
     * Receives the trade number, paid time and transaction id reported for a deposit whose check
     * succeeded.
     */
    void onCheckDepositOk(String tradeNo, String paidTime, String transactionID);

    void checkPayError(PayResultRequest resultRequest);

    void onCheckConsumeFail(String msg);

    void onCheckConsumeUnKnow(String error);

    void onCompleteF();
}
