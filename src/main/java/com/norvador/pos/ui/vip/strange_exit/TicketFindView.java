/*
 * Callbacks a screen implements to receive TicketFindPre's result: the ticket list, or a failure.
 */
package com.norvador.pos.ui.vip.strange_exit;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.TicketTemporary;

import java.util.List;

public interface TicketFindView extends BaseUiInterface {


    void onGetOK(List<TicketTemporary> ticketTemporary);

    void onGetFail();


}
