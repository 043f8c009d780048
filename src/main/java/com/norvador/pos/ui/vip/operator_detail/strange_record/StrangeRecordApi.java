/*
 * Declares the Retrofit GET call that fetches a member card's deposit records as an RxJava
 * Observable, keyed by the card_user_num query parameter.
 */
package com.norvador.pos.ui.vip.operator_detail.strange_record;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.CardDeposit;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StrangeRecordApi {
    @GET("norvador.amazon.card.deposit.querycard")
    Observable<BaseResponse<List<CardDeposit>>> getStrangeRecord(@Query("card_user_num")String card_user_num);
}
