/*
 * Main-thread callbacks the presenter calls, mostly in success and failure pairs; voiding coupons
 * has only a success callback.
 */
package com.norvador.pos.ui.vip.operator_detail.exchanging_credits;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.VipExchangingCredits;

import java.util.List;

public interface ExchangingCreditsView extends BaseUiInterface {
    void onGetExchangingCreditsSuccess(List<VipExchangingCredits> vipExchangingCredits);

    void onOK();

    void onFail();

    void onUploadOk(List<OtherRevenue> otherRevenue);

    void onUploadFail();

    /**
     * Receives refund_no from the response data.
     */
    void refundSuccess(String refundNo);

    void refundFailure();

    /**
     * Given only the first record of the returned list.
     */
    void getTicketSendDetailOK(TicketSendDetail ticketSendDetail);

    void getTicketSendDetailFail();

    void invalidTicketSendDetailsOK();
}
