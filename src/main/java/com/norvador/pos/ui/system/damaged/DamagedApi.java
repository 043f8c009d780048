/*
 * Declares the single Retrofit endpoint that posts a damaged-goods adjustment order as a JSON body
 * and emits the server's wrapped reply.
 */
package com.norvador.pos.ui.system.damaged;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DamagedApi {
    @POST("norvador.amazon.inventory.adjustment.order.save")
    Observable<BaseResponse<DamagedRequest>> saveDamagedOrder(@Body RequestBody requestBody);
}
