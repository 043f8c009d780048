/*
 * Retrofit declarations for three card-service calls, all POSTing a caller-built JSON body:
 * marking a card lost, lifting the loss mark, and replacing a card. The two loss calls return
 * member info, the replacement returns a ReplaceCard result, each wrapped in BaseResponse.
 */
package com.norvador.pos.ui.vip.change_card;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.model.VipUserInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChangeCardApi {
    /**
     * 会员声明丢失卡
     */
    @POST("norvador.amazon.card.loss")
    Observable<BaseResponse<VipUserInfo>> vipCardLossPost(@Body RequestBody requestBody);

    /**
     * 会员解除丢失
     */
    @POST("norvador.amazon.card.unloss")
    Observable<BaseResponse<VipUserInfo>> vipCardUnLossPost(@Body RequestBody requestBody);

    /**
     * 会员补换卡
     */
    @POST("norvador.amazon.card.replace")
    Observable<BaseResponse<ReplaceCard>> vipChangeCardPost(@Body RequestBody requestBody);
}
