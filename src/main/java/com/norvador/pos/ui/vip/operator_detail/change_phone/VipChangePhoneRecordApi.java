/*
 * Declares the Retrofit GET endpoint that returns one card user number's ReplaceCard records
 * inside a BaseResponse, delivered as an RxJava Observable.
 */
package com.norvador.pos.ui.vip.operator_detail.change_phone;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.ReplaceCard;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VipChangePhoneRecordApi {

    /**
     * 查询储值卡更换手机记录
     *
     */
    @GET("norvador.amazon.card.replace.querycard")
    Observable<BaseResponse<List<ReplaceCard>>> getReplaceCard(@Query("card_user_num") String card_user_num);


}
