/*
 * Retrofit endpoint that posts a prebuilt request body to the refund method and emits the server's
 * BaseResponse, wrapping a PayQuitBean, as an RxJava Observable.
 */
package com.norvador.pos.ui.order;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderQuitApi {
    @POST("norvador.allpay.pos.refund")
    Observable<BaseResponse<PayQuitBean>> refundGoods(@Body RequestBody body);
}
