/*
 * Retrofit service for the card-bind call: it posts a prebuilt JSON body and returns an Observable
 * of the CRM member payload.
 */
package com.norvador.pos.ui.vip.crm_bind_card;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.VipUserInfoCrm;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VipBindCardApi {

    @POST("norvador.amazon.crm.bind.phone")
    Observable<BaseResponse<VipUserInfoCrm>> bindCard(@Body RequestBody body);

}
