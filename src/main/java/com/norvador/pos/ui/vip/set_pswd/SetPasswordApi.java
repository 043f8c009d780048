package com.norvador.pos.ui.vip.set_pswd;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *@describe API 设置会员密码
 */
public interface SetPasswordApi {

    //设置会员密码
    @POST("norvador.amazon.card.changepasswordV2")
    Observable<BaseResponse<String>> setPassword(@Body RequestBody body);
}
