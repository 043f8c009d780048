/*
 * Retrofit service for a member card's card-replacement records: a GET to the relat query endpoint
 * with the card number as card_user_num, emitting RelatCard entries.
 */
package com.norvador.pos.ui.vip.operator_detail.renew_record;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.RelatCard;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VipRenewCardRecordApi {
    /**
     * 获取会员换卡记录
     */
    @GET("norvador.amazon.card.relat.querycard")
    Observable<BaseResponse<List<RelatCard>>> getVipRenewCardRecord(@Query("card_user_num") String strCardNum);
}
