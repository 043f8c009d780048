/*
 * Declares the Retrofit GET endpoint returning one card user number's VipConsumeRecord list inside
 * a BaseResponse, exposed as an RxJava Observable for the consume-record presenter.
 */
package com.norvador.pos.ui.vip.operator_detail.consume_record;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.VipConsumeRecord;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VipConsumeRecordApi {

    /**
     * 查询储值卡消费记录
     */
    @GET("norvador.amazon.card.consume.querycard")
    Observable<BaseResponse<List<VipConsumeRecord>>> getConsumeRecord(@Query("card_user_num") String card_user_num);


}
