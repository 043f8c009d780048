/*
 * Retrofit endpoints for POS machine operations: update info, register, refresh token and fetch
 * token. Each posts a prebuilt RequestBody to a method-name path and returns an RxJava Observable
 * of BaseResponse.
 */
package com.norvador.pos.ui.register_pos_machine;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.PosMachine;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegisterPosMachineApi {

    /**
     * The update response payload is untyped Object. The other three calls return a PosMachine.
     */
    @POST("norvador.amazon.pos.posmachine.updateinfo")
    Observable<BaseResponse<Object>> updatePosMachineInfo(
            @Body RequestBody body);

    @POST("norvador.amazon.pos.posmachine.registerv3")
    Observable<BaseResponse<PosMachine>> registerV3(@Body RequestBody body);

    @POST("norvador.amazon.pos.posmachine.refreshtoken")
    Observable<BaseResponse<PosMachine>>refreshToken(@Body RequestBody body);

    @POST("norvador.amazon.pos.posmachine.fetchtoken")
    Observable<BaseResponse<PosMachine>>fetchToken(@Body RequestBody body);
}
