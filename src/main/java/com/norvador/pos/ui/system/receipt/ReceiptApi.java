/*
 * Retrofit declarations for receiving transfer orders: finding the outgoing orders sent to a
 * branch, reading one of them in full, and saving the matching incoming order. Each call returns
 * an Observable that emits a BaseResponse and does nothing until it is subscribed.
 */
package com.norvador.pos.ui.system.receipt;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReceiptApi {
    /**
     * All eight arguments are sent as query parameters; page_size, order_state and un_in are sent
     * as plain numbers, and query_detail as "true" or "false".
     */
    @GET("norvador.amazon.chain.transferout.order.find")
    Observable<BaseResponse<List<ReceiptOrderFindBean>>> getReceiptOrderList(@Query("branch_num") String branch_num,
                                                                             @Query("date_from") String date_from,
                                                                             @Query("date_to") String date_to,
                                                                             @Query("date_type") String date_type,
                                                                             @Query("page_size") int page_size,
                                                                             @Query("order_state") int order_state,
                                                                             @Query("un_in") int un_in,
                                                                             @Query("query_detail") boolean query_detail);

    /**
     * A single order is looked up by its out_order_fid.
     */
    @GET("norvador.amazon.chain.transferout.order.read")
    Observable<BaseResponse<ReceiptOrderFindBean>> readReceiptOrder(@Query("out_order_fid") String out_order_fid);


    /**
     * The body is sent unchanged, so the caller must build the JSON and its media type; the reply
     * content is untyped Object.
     */
    @POST("norvador.amazon.chain.transferin.order.save")
    Observable<BaseResponse<Object>> saveReceiptOrder(@Body RequestBody requestBody);
}
