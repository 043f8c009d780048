/*
 * Declares the Retrofit endpoints for the password flow. One GET asks the server to send an SMS
 * verification code for a user and phone number. One POST takes a prebuilt JSON body to change the
 * password. Both return Rx observables of the shared response wrapper.
 */
package com.norvador.pos.ui.setting.change_password;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChangePwdAPI {
    @GET("norvador.amazon.phone.smscode")
    Observable<BaseResponse<Object>> getSMSCode(@Query("app_user_num") int app_user_num, @Query("phone") String phone, @Query("type") String type);

    @POST("norvador.amazon.change.password")
    Observable<BaseResponse<Object>> changePassword(@Body RequestBody body);
}
