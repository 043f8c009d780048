/*
 * Declares Retrofit endpoints for print templates, point and ticket uploads, promotion and coupon
 * queries, and price document lists, details and print-status updates. Each method returns an
 * RxJava Observable of BaseResponse, so no request is sent until a caller subscribes. Paths are
 * relative and resolved against the Retrofit base URL. Callers build any RequestBody themselves,
 * choosing its serialization and media type, as CardChangePre does with a UTF-8 JSON body.
 */
package com.norvador.pos.ui.common;

import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.PriceAdjustmentBean;
import com.norvador.pos.model.PriceReceiptBean;
import com.norvador.pos.model.PriceTagApplyBean;
import com.norvador.pos.model.PriceTransferInBean;
import com.norvador.poslib.entity.PrintOnline;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PriceAdjustmentDetailsBean;
import com.norvador.poslib.model.PromotionResponsBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonApi {

    @GET("norvador.amazon.basic.reporttag.find")
    Observable<BaseResponse<List<PrintOnline>>> getPrintOnlineList(@Query("type") String typeCode);

    /**
     * Upload endpoints post a prebuilt body and return an untyped Object result, so callers can
     * act only on the response code and message.
     */
    @POST("norvador.amazon.card.point.upload")
    Observable<BaseResponse<Object>> uploadPointDetail(@Body RequestBody requestBody);

    @POST("norvador.amazon.pos.ticketsenddetail.upload")
    Observable<BaseResponse<Object>> uploadTicketDetail(@Body RequestBody requestBody);

    /**
     * The promotion query is a POST that carries its filter in the body, not in query parameters.
     */
    @POST("norvador.amazon.pos.policy.sale.find")
    Observable<BaseResponse<List<PromotionResponsBean>>> getAllLimitPromotion(@Body RequestBody requestBody);

    /**
     * Both identifiers go as query parameters. Retrofit leaves out a parameter whose value is
     * null, so a caller can pass just one of them.
     */
    @GET("norvador.amazon.card.coupon")
    Observable<BaseResponse<List<CouponsBean>>> getUserCouponsList(@Query("card_user_num") String cardUserNum, @Query("customer_id") String customerId);

    /**
     * Print-status updates take the affected items in the body and return no typed data.
     */
    @POST("norvador.amazon.policy.print.update")
    Observable<BaseResponse<Object>> updatePrintPricePolicyPromotion(@Body RequestBody requestBody);

    @POST("norvador.amazon.pricetag.print.update")
    Observable<BaseResponse<Object>> updatePrintPriceTag(@Body RequestBody requestBody);

    /**
     * 获取调价单列表
     */
    @GET("norvador.amazon.pos.adjustment.find")
    Observable<BaseResponse<List<PriceAdjustmentBean>>> getPriceAdjustmentList(@Query("branch_num") int branchNum, @Query("date_from") String dateFrom, @Query("date_to") String dateTo, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * 获取调价单详情
     */
    @GET("norvador.amazon.price.adjustment.read")
    Observable<BaseResponse<PriceAdjustmentDetailsBean>> getPriceAdjustmentDetails(@Query("price_adjustment_fid") String price_adjustment_fid);

    /**
     * Uses the same paging form as the adjustment list: branch number, a date range given as
     * strings, then limit and offset.
     */
    @GET("norvador.amazon.pos.receive.find")
    Observable<BaseResponse<List<PriceReceiptBean>>> getPriceReceiveList(@Query("branch_num") int branchNum, @Query("date_from") String dateFrom, @Query("date_to") String dateTo, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Takes a request body and returns a list of Long values instead of full detail objects.
     */
    @POST("norvador.amazon.receive.item.find")
    Observable<BaseResponse<List<Long>>> getPriceReceiptDetailsList(@Body RequestBody response);

    /**
     * Same branch, date range and limit/offset paging as the other document lists.
     */
    @GET("norvador.amazon.pos.transfer.find")
    Observable<BaseResponse<List<PriceTransferInBean>>> getPriceTransferInList(@Query("branch_num") int branchNum, @Query("date_from") String dateFrom, @Query("date_to") String dateTo, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Like the receipt item query, it returns only a list of Long values.
     */
    @POST("norvador.amazon.transfer.item.find")
    Observable<BaseResponse<List<Long>>> getPriceTransferDetailsList(@Body RequestBody response);

    /**
     * Price tag applications use the same branch, date range and paging parameters as the other
     * lists.
     */
    @GET("norvador.amazon.pos.pricetag.find")
    Observable<BaseResponse<List<PriceTagApplyBean>>> getPriceTagApplyList(@Query("branch_num") int branchNum, @Query("date_from") String dateFrom, @Query("date_to") String dateTo, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * 调价单打印更新
     */
    @POST("norvador.amazon.adjustment.print.update")
    Observable<BaseResponse<Object>> updatePrintAdjustment(@Body RequestBody response);

    /**
     * 调入单打印更新
     */
    @POST("norvador.amazon.transfer.print.update")
    Observable<BaseResponse<Object>> updatePrintTransfer(@Body RequestBody response);

    /**
     * 收货单打印更新
     */
    @POST("norvador.amazon.receive.print.update")
    Observable<BaseResponse<Object>> updatePrintReceive(@Body RequestBody response);
}
