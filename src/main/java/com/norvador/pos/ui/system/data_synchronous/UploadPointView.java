/*
 * Callbacks for uploading coupons and for checking a market-action count limit. The limit result
 * carries back the card deposit and out-trade number it was checked for.
 */
package com.norvador.pos.ui.system.data_synchronous;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.TicketSendDetail;

import java.util.List;

public interface UploadPointView extends BaseUiInterface {
    void uploadCouponsListOk(List<TicketSendDetail> ticketSendList);
    void marketActionCountLimitOK(CardDeposit cardDeposit,String outTradeNo,List<TicketSendDetail> ticketList);
    void marketActionCountLimitFail(CardDeposit cardDeposit,String outTradeNo);
}
