/*
 * Declares the report-lost and cancel-lost card calls. Each POSTs a caller-built request body and
 * returns an Observable of a response typed with VipUserInfo.
 */
package com.norvador.pos.vip.ui.fragment.loss;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.VipUserInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LossAndUncouplingCardApi {
    //挂失卡
    @POST("norvador.amazon.card.loss")
    Observable<BaseResponse<VipUserInfo>> vipCardLossPost(@Body RequestBody requestBody);
    //解挂卡
    @POST("norvador.amazon.card.unloss")
    Observable<BaseResponse<VipUserInfo>> vipCardUnLossPost(@Body RequestBody requestBody);


}
