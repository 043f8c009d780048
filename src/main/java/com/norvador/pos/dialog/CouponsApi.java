/*
 * Declares Retrofit endpoints for coupon and ticket lookup, consumption, refund and cancellation.
 * Every call returns an RxJava Observable of BaseResponse, so nothing is sent until it is
 * subscribed. Paths are relative and resolve against the Retrofit instance's base URL. Three
 * request styles are used: query parameters on GET, form fields on the form-encoded POST, and a
 * caller-built RequestBody on the other POSTs.
 */
package com.norvador.pos.dialog;

import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.MecuryCouponsBean;
import com.norvador.poslib.model.ConsumeElectronicJsonResult;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.TicketJsonResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Parameter names do not always match the keys sent: ticketFind and ticketCancel send bookCode as
 * team_type, and cancelPayGiftCoupons sends serial_no as book_code.
 */
public interface CouponsApi {


    /**
     * The tickerNo argument is sent as reward_id, and results come back wrapped as
     * MecuryCouponsBean.
     */
    @GET("mercury/api/third/v1/inside/prizes/user_coupons")
    Observable<BaseResponse<MecuryCouponsBean>> getCouponsByByMercury(@Query("reward_id") String tickerNo, @Query("book_code") String bookCode, @Query("kind") String kind);

    /**
     * 取消Mercury优惠券
     */
    @FormUrlEncoded
    @POST("mercury/api/third/v1/user_coupons/cancel")
    Observable<BaseResponse<Object>> returnMercyCoupon(@Field("coupon_number") String couponNumber, @Field("book_code") String bookCode);

    /**
     * 账号拥有卡券查询
     */
    @GET("norvador.amazon.card.ticket.printnum")
    Observable<BaseResponse<CouponsBean>> getCouponsByAccount(@Query("get_all") boolean get_all, @Query("ticket_send_detail_print_num") String ticket_send_detail_print_num);

    /**
     * 电子卡券检查
     */
    @GET("norvador.amazon.basic.ticket.check")
    Observable<BaseResponse<TicketJsonResult>> ticketCheck(@Query("team_type") String team_type, @Query("branch_num") int branch_num, @Query("ticket_print_num") String ticket_print_num);

    /**
     * 电子卡券消费
     */
    @POST("norvador.amazon.basic.consume.ticket")
    Observable<BaseResponse<ConsumeElectronicJsonResult>> ticketConsume(@Body RequestBody body);

    /**
     * 消费查询
     */
    @GET("norvador.amazon.basic.ticket.queryconsumed")
    Observable<BaseResponse<TicketJsonResult>> queryConsumed(@Query("system_book_code") String system_book_code, @Query("branch_num") int branch_num, @Query("ticket_print_num") String ticket_print_num, @Query("team_type") String team_type);

    /**
     * 退货卡券退回
     */
    @POST("norvador.amazon.crm.ticket.refund")
    Observable<BaseResponse<Object>> ticketRefund(@Body RequestBody body);

    /**
     * 电子卡券查询
     */
    @GET("norvador.amazon.basic.ticket.find")
    Observable<BaseResponse<TicketJsonResult>> ticketFind(@Query("team_type") String bookCode, @Query("branch_num") int branchNum, @Query("ticket_print_num") String ticketPrintNum);

    /**
     * 电子卡券取消
     */
    @GET("norvador.amazon.basic.ticket.cancel")
    Observable<BaseResponse<Object>> ticketCancel(@Query("team_type") String bookCode, @Query("branch_num") int branchNum, @Query("ticket_print_num") String ticketPrintNum);

    /**
     * 退货卡券退回
     */
    @POST("norvador.amazon.coupon.antiuse")
    Observable<BaseResponse<Object>> returnCoupon(@Body RequestBody body);

    /**
     * 买单有礼取消券接口
     */
    @GET("norvador.mercury.coupon.cancelCoupons")
    Observable<BaseResponse<Object>> cancelPayGiftCoupons(@Query("book_code") String serial_no, @Query("order_no") String order_no);

}
