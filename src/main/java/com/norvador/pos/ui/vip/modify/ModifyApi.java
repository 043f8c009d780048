/*
 * Retrofit endpoints for editing a member card. Both post a raw JSON body; the card variant
 * returns VipUserInfo and the CRM variant returns VipUserInfoCrm.
 */
package com.norvador.pos.ui.vip.modify;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ModifyApi {
    @POST("norvador.amazon.card.modify")
    Observable<BaseResponse<VipUserInfo>> modifyCardMessage(@Body RequestBody object);
    
    @POST("norvador.amazon.crm.update")
    Observable<BaseResponse<VipUserInfoCrm>> modifyCrmUpdate(@Body RequestBody object);
}
