/*
 * Retrofit endpoints that POST a prebuilt request body to card-change and coin-wallet methods,
 * each emitting a BaseResponse with an untyped payload as an RxJava Observable.
 */
package com.norvador.pos.ui.common;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CardChangeApi {

    /**
     * The annotation value is a path relative to the Retrofit base URL.
     */
    @POST("norvador.amazon.card.change.synchronize")
    Observable<BaseResponse<Object>> uploadCardChange(@Body RequestBody params);

    @POST("norvador.amazon.crm.coinwallet.batchadd")
    Observable<BaseResponse<Object>> uploadChangeByIdentity(@Body RequestBody params);

    @POST("norvador.amazon.crm.setcustomerenablecoinwallet")
    Observable<BaseResponse<Object>> enableChangeByIdentity(@Body RequestBody params);

    @POST("norvador.amazon.card.change.enable")
    Observable<BaseResponse<Object>> enableCardChange(@Body RequestBody params);

}
