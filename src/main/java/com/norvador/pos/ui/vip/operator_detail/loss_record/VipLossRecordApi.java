/*
 * Retrofit service for a member card's loss records: a GET to the loss-record query endpoint, with
 * the card number sent as the card_user_num query parameter, emitting the list inside a
 * BaseResponse wrapper.
 */
package com.norvador.pos.ui.vip.operator_detail.loss_record;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.VipLossRecord;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VipLossRecordApi {

    /**
     * 获取会员挂失记录
     */
    @GET("norvador.amazon.card.loss.querycard")
    Observable<BaseResponse<List<VipLossRecord>>> getVipLossRecord(@Query("card_user_num") String strCardNum);
}
