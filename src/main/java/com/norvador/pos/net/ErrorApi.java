/*
 * Declares a Retrofit endpoint that POSTs a caller-built raw request body and emits the reply as
 * an untyped Object.
 */
package com.norvador.pos.net;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ErrorApi {
    @POST("robot/send?access_token=YOUR_ACCESS_TOKEN")
    Observable<Object> sendError(@Body RequestBody body);
}
