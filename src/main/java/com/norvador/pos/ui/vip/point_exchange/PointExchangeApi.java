/*
 * Declares the Retrofit endpoints for point exchange: two JSON POSTs that return lists of
 * ConsumePoint, and a GET that returns an exchanged count as a string.
 */
package com.norvador.pos.ui.vip.point_exchange;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.ConsumePoint;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PointExchangeApi {

    @POST("norvador.amazon.card.consumepoint.find")
    Observable<BaseResponse<List<ConsumePoint>>> vipPointExchangePost(@Body RequestBody params);

    @POST("norvador.amazon.crm.points.save")
    Observable<BaseResponse<List<ConsumePoint>>> vipCrmPointExchangePost(@Body RequestBody params);

    /**
     * The count arrives as a String, which PointExchangePre parses as a float after turning null
     * into zero.
     */
    @GET("norvador.amazon.pos.consumepoint.get")
    Observable<BaseResponse<String>> getExchangeNum(@Query("item_num") int item_num, @Query("point_order_fid") String point_order_fid);
}
