/*
 * Retrofit endpoints for server redis storage: a POST sets an entry from a JSON body, and a GET
 * returns one entry's value as a string, looked up by key.
 */
package com.norvador.pos.ui.common;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PolicyPromotionApi {

    /**
     * 上传redis数据
     */
    @POST("norvador.amazon.redis.set")
    Observable<BaseResponse<Object>> setRedisData(@Body RequestBody requestBody);

    /**
     * 获取redis数据
     */
    @GET("norvador.amazon.redis.get")
    Observable<BaseResponse<String>> getRedisData(@Query("redis_key") String redis_key);
}
