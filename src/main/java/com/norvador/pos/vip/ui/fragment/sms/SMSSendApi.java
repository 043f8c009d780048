/*
 * Retrofit endpoint that posts a JSON request body to send a verification SMS and emits the
 * server's wrapped VipUserInfo reply as an Observable.
 */
package com.norvador.pos.vip.ui.fragment.sms;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.VipUserInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SMSSendApi {

    @POST("norvador.amazon.pos.presmsend")
    Observable<BaseResponse<VipUserInfo>> vipSendSMS(@Body RequestBody body);

}
