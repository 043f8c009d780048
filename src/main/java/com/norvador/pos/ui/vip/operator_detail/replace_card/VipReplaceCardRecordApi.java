/*
 * Declares the Retrofit GET call that fetches a member card's replacement records as an RxJava
 * Observable, keyed by the card_user_num query parameter.
 */
package com.norvador.pos.ui.vip.operator_detail.replace_card;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.ReplaceCard;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VipReplaceCardRecordApi {
    @GET("norvador.amazon.card.replace.querycard")
    Observable<BaseResponse<List<ReplaceCard>>> getReplaceCard(@Query("card_user_num") String card_user_num);
}
