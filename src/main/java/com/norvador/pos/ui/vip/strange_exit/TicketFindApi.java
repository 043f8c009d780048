/*
 * Retrofit definition for fetching the tickets tied to one deposit id, returned as an RxJava
 * Observable that TicketFindPre subscribes to.
 */
package com.norvador.pos.ui.vip.strange_exit;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.TicketTemporary;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TicketFindApi {


    @GET("norvador.amazon.card.deposit.ticket.find")
    Observable<BaseResponse<List<TicketTemporary>>> ticketGetList(@Query("deposit_fid") String deposit_fid);
}
