/*
 * Retrofit service for a member card's modification records: a GET to the modify-record query
 * endpoint with the card number as card_user_num, emitting a wrapped list.
 */
package com.norvador.pos.ui.vip.operator_detail.modify_record;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.VipModifyRecord;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VipModifyRecordApi {

    /**
     * 获取会员修改记录
     */
    @GET("norvador.amazon.card.modify.querycard")
    Observable<BaseResponse<List<VipModifyRecord>>> getVipModifyRecord(@Query("card_user_num") String strCardNum);
}
