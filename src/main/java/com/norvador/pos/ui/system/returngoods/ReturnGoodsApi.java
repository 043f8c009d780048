/*
 * Retrofit interface that posts a return-goods inner order as a raw JSON body and emits the
 * server's wrapped reply once.
 */
package com.norvador.pos.ui.system.returngoods;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReturnGoodsApi {

    @POST("norvador.amazon.chain.inner.order.save")
    Observable<BaseResponse<ReturnGoodsResponse>> saveReturnGoodsOrder(@Body RequestBody requestBody);
}
