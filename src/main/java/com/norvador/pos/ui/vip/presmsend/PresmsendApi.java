/*
 * Retrofit POST to the presmsend endpoint with a JSON body. PresmsendPre never reads its
 * VipUserInfo result and checks only the response code.
 */
package com.norvador.pos.ui.vip.presmsend;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.VipUserInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PresmsendApi {
    @POST("norvador.amazon.pos.presmsend")
    Observable<BaseResponse<VipUserInfo>> vipSendSMS(@Body RequestBody params);
}
