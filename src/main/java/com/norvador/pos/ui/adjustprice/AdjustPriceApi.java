/*
 * Retrofit endpoint that posts a price-adjustment order body to the branch save method and emits
 * the wrapped response as an RxJava Observable.
 */
package com.norvador.pos.ui.adjustprice;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdjustPriceApi {
    @POST("norvador.amazon.pos.branch.priceadjustment.save")
    Observable<BaseResponse<Object>> createAdjustPriceOrder(@Body RequestBody requestBody);
}
