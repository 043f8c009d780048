/*
 * Declares the card replacement call: a POST of a caller-built request body that returns an
 * Observable of the response wrapping ReplaceCard.
 */
package com.norvador.pos.vip.ui.fragment.change_card;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.ReplaceCard;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChangeCardApi {
    //换卡业务
    @POST("norvador.amazon.card.replace")
    Observable<BaseResponse<ReplaceCard>> vipChangeCardPost(@Body RequestBody requestBody);
}
