/*
 * Retrofit endpoint that uploads shift-table payment JSON and replies with a wrapped String.
 */
package com.norvador.pos.ui.system.succession.succession_dialog;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SuccessionDialogApi {
    /**
     * Sends a CONNECT_TIMEOUT header with the value 5000 on this call only; no other endpoint here
     * sets it.
     */
    @Headers({"CONNECT_TIMEOUT:" + 5000})
    @POST("norvador.amazon.pos.shifttablepayment.upload")
    Observable<BaseResponse<String>> mUploadShiftTablePayment(@Body RequestBody requestBody);

}
