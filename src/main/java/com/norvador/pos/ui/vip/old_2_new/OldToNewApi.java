/*
 * Retrofit endpoints for moving a member from an old card to a new one. A GET reads the old card's
 * data by its printed number, and a POST submits the replacement as raw JSON.
 */
package com.norvador.pos.ui.vip.old_2_new;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.VipUserInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OldToNewApi {
    /**
     * 获取老卡资料
     */
    @GET("norvador.amazon.card.ori.printnum.read")
    Observable<BaseResponse<VipUserInfo>> getOldVipInfo(@Query("card_print_num") String cardPrintNum);

    /**
     * 老卡换新卡
     */
    @POST("norvador.amazon.card.ori.replace")
    Observable<BaseResponse<VipUserInfo>> old2new(@Body RequestBody object);
}
