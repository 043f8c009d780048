/*
 * Retrofit interface that posts a transfer-out order as a raw JSON body and emits the server's
 * wrapped reply once.
 */
package com.norvador.pos.ui.system.transferout;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TransferOutApi {

    @POST("norvador.amazon.chain.transferout.order.save")
    Observable<BaseResponse<TransferOutResponse>> saveTransferOutOrder(@Body RequestBody requestBody);
}
