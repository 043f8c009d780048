/*
 * Declares the Retrofit GET call that fetches a member card's log records as an RxJava Observable,
 * keyed by the card_user_num query parameter.
 */
package com.norvador.pos.ui.vip.operator_detail.special_record;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.VipSpecialRecord;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VipSpecialRecordApi {
    @GET("norvador.amazon.card.log.querycard")
    Observable<BaseResponse<List<VipSpecialRecord>>> getVipSpecialRecord(@Query("card_user_num") String card_user_num);
}
