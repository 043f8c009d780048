/*
 * Retrofit endpoints for card upgrades, each returned as an RxJava Observable of BaseResponse. A
 * GET reads upgrade information for a card type and card user number sent as query parameters. A
 * POST sends the upgrade as a raw request body and returns a string result.
 */
package com.norvador.pos.ui.vip.card_upgrade;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.CardUpgrade;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CardUpgradeApi {
    //会员升级信息
    @GET("norvador.amazon.card.upgrade.get")
    Observable<BaseResponse<CardUpgrade>> getCardUpgrade(@Query("card_type") String card_type,
                                                         @Query("card_user_num") String card_user_num);
    //会员升级
    @POST("norvador.amazon.card.upgrade.update")
    Observable<BaseResponse<String>> cardUpgrade(@Body RequestBody body);


}
