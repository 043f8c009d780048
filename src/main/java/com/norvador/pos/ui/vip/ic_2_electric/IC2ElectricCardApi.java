/*
 * Retrofit POST endpoint whose caller builds the whole request body itself. The response result is
 * left untyped as Object.
 */
package com.norvador.pos.ui.vip.ic_2_electric;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IC2ElectricCardApi {
    @POST("norvador.amazon.card.update.storage")
    Observable<BaseResponse<Object>> onIc2Electric(@Body RequestBody requestBody);
}
