/*
 * Retrofit GET endpoint that returns an integer loss-days value for one card user number, wrapped
 * in the standard response.
 */
package com.norvador.pos.ui.vip.get_loss_card_daya;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetLossDaysApi {
    @GET("norvador.amazon.card.lossday")
    Observable<BaseResponse<Integer>> getLossDays(@Query("card_user_num") String card_user_num);
}
