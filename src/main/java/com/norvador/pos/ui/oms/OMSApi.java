/*
 * Retrofit endpoints for online orders. The dotted method paths find orders, fetch statistics,
 * mark pickup and count prints, while the shop_order paths act on one order chosen by its id in
 * the URL. Most calls take a prebuilt RequestBody, so the caller sets the JSON shape.
 */
package com.norvador.pos.ui.oms;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.OmsReceive;
import com.norvador.poslib.entity.OmsReturn;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OMSApi {
     /**
      * Shares the name receiveOms with the POST below. This form sends book code, order code and
      * the received flag as query parameters and reads an untyped response.
      */
     @GET("norvador.mercury.onlineorder.itemreceive")
     Observable<BaseResponse> receiveOms(@Query("book_code") String book_code,
                                         @Query("code") String code,
                                         @Query("received") boolean received);

    @POST("norvador.mercury.onlineorder.markpickup")
    Observable<BaseResponse<OmsReceive>> receiveOms(@Body RequestBody body);

    @POST("norvador.mercury.onlineorder.findorder")
     Observable<BaseResponse<List<Oms>>> getOmsOrderList(@Body RequestBody body);

    @POST("norvador.mercury.onlineorder.statistics")
     Observable<BaseResponse<OmsStatistics>> getOmsStatistics(@Body RequestBody body);

    @POST("norvador.mercury.onlineorder.incrprintcount")
    Observable<BaseResponse> addOmsPrintCount(@Body RequestBody body);

    @POST("shop_order/orders/{order_id}/switch_store")
    Observable<BaseResponse<String>> switchStoreOrder(@Path("order_id") String order_id,@Body RequestBody body);
    @POST("shop_order/orders/{order_id}/modify_num")
    Observable<BaseResponse> modifyNumOMSOrder(@Path("order_id") String order_id,@Body RequestBody body);
    @POST("shop_order/orders/{order_id}/more_refund_less_pay")
    Observable<BaseResponse<OmsReturn>> moreRefundLessOrder(@Path("order_id") String order_id,@Body RequestBody body);
    /**
     * Like modifyNumOMSOrder, this query call returns a raw BaseResponse, so callers read its data
     * without a declared type.
     */
    @POST("shop_order/orders/{order_id}/query_more_refund_less_pay")
    Observable<BaseResponse> queryMoreRefundLessOrder(@Path("order_id") String order_id,@Body RequestBody body);
    @POST("shop_order/orders/{order_id}/verify")
    Observable<BaseResponse<String>> verifyOmsOrder(@Path("order_id") String order_id,@Body RequestBody body);
}
