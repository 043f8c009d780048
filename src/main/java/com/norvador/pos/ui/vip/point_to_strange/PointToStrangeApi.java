/*
 * A single Retrofit POST to the point deposit endpoint with a JSON body; PointToStrangePre ignores
 * its String result.
 */
package com.norvador.pos.ui.vip.point_to_strange;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PointToStrangeApi {

    @POST("norvador.amazon.card.point.deposit")
    Observable<BaseResponse<String>> vipPointToStrangePost(@Body RequestBody params);
}
