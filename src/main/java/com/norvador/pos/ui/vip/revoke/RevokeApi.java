/*
 * Declares the Retrofit endpoint that posts a caller-built body to revoke a member card; its
 * result payload is an untyped Object.
 */
package com.norvador.pos.ui.vip.revoke;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RevokeApi {

    /**
     * 撤销会员卡
     */
    @POST("norvador.amazon.card.revoke")
    Observable<BaseResponse<Object>> vipRevokeCard(@Body RequestBody body);

}
