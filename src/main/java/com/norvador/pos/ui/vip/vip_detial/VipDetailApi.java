/*
 * Retrofit endpoints that read one member's details by card number as RxJava Observables. The
 * first two share a path and differ in the boolean they send and in their timeout header values.
 * The variant that sends the deadline-card flag carries values twice those of the others.
 */
package com.norvador.pos.ui.vip.vip_detial;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface VipDetailApi {

    @GET("norvador.amazon.card.get")
    @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
    Observable<BaseResponse<VipUserInfo>> getVipDetail(@Query("card_user_num") String card_user_num, @Query("query_revoke_card") boolean query_revoke_card);

    /**
     * Called by VipDetailPre.getDetailMessageContainOverLine, which the wallet screen uses for
     * non-CRM refreshes.
     */
    @GET("norvador.amazon.card.get")
    @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
    Observable<BaseResponse<VipUserInfo>> getVipDetailContainOverLine(@Query("card_user_num") String card_user_num, @Query("query_deadline_card") boolean queryDeadlineCard);

    @GET("norvador.amazon.crm.cardusernum.read")
    @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
    Observable<BaseResponse<VipUserInfoCrm>> getCrmVipDetail(@Query("card_user_num") String card_user_num, @Query("query_revoke_card") boolean query_revoke_card);
}
