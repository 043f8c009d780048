/*
 * Declares the Retrofit endpoint that posts a caller-built request body to renew a member card and
 * emits the wrapped RelatCard result.
 */
package com.norvador.pos.ui.vip.renew_card;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.RelatCard;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VipRenewCardApi {

    /**
     * 续费会员卡
     */
    @POST("norvador.amazon.card.relat")
    Observable<BaseResponse<RelatCard>> vipRenewCard(@Body RequestBody body);
}
