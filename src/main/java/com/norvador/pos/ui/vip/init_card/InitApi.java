/*
 * Retrofit POST endpoint for card initialization. The caller supplies a prebuilt JSON body and
 * receives an untyped result.
 */
package com.norvador.pos.ui.vip.init_card;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InitApi {
    @POST("norvador.amazon.card.init")
    Observable<BaseResponse<Object>> initCard(@Body RequestBody body);

}
