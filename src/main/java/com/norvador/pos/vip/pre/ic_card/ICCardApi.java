/*
 * Declares the Retrofit endpoints used for IC member cards, each returning an RxJava Observable of
 * the server's BaseResponse wrapper. Two GET lookups take the card user number and a flag that
 * also asks for revoked cards; one returns the standard member model and one the CRM model. A POST
 * sends a JSON body that converts an IC card to an electronic card.
 */
package com.norvador.pos.vip.pre.ic_card;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ICCardApi {
    /**
     * 系统会员S
     * 该方法功能是根据会员主键或会员电子卡号读取会员信息
     */
    @GET("norvador.amazon.card.get")
    Observable<BaseResponse<VipUserInfo>> getVipDetail(@Query("card_user_num") String card_user_num, @Query("query_revoke_card") boolean querRevokeCardDetailInfo);

    /**
     * 该方法功能是根据会员主键或会员电子卡号读取会员信息
     */
    @GET("norvador.amazon.crm.cardusernum.read")
    Observable<BaseResponse<VipUserInfoCrm>> getCrmVipDetail(@Query("card_user_num") String card_user_num, @Query("query_revoke_card") boolean querRevokeCardDetailInfo);


    /**
     * ic卡转电子卡
     */
    @POST("norvador.amazon.card.update.storage")
    Observable<BaseResponse<Object>> onIc2Electric(@Body RequestBody body);
}
