/*
 * Declares three Retrofit endpoints for point-exchange tickets, each returning an RxJava
 * Observable of BaseResponse. One GET lists tickets by card user number and customer id, and
 * another GET fetches send details by deposit_fid. A POST sends a caller-built RequestBody to
 * invalidate a ticket and expects no typed result.
 */
package com.norvador.pos.ui.vip.operator_detail.exchanging_credits;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.VipExchangingCredits;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExchangingCreditsApi {
    /**
     * 查询积分兑换券
     */
    @GET("norvador.amazon.card.point.querycard")
    Observable<BaseResponse<List<VipExchangingCredits>>> getExchangingCredits(@Query("card_user_num") String card_user_num,
                                                                              @Query("customer_id") String customer_id);

    /**
     * 查询单个积分兑换券详情
     */
    @GET("norvador.amazon.card.deposit.ticket.find")
    Observable<BaseResponse<List<TicketSendDetail>>> getTicketSendDetail(@Query("deposit_fid") String dep_fid);



    /**
     * 作废积分兑换券
     */
    @POST("norvador.amazon.card.ticket.invalid")
    Observable<BaseResponse<Object>> invalidTicketSendDetail(@Body RequestBody body);
}
