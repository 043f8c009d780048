/*
 * Declares a Retrofit GET call that checks a card deposit by its out_trade_no and emits the
 * wrapped response.
 */
package com.norvador.pos.ui.system.abnormal;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AbnormalApi {

    @GET("norvador.amazon.card.deposit.check")
    Observable<BaseResponse<Object>> checkDeposit(@Query("out_trade_no")String out_trade_no);

}
