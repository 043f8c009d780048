/*
 * Retrofit endpoints that read orders held by the server, for the order query, 对冲 and return
 * screens: one order by its order number, the orders carrying an external (platform) order
 * number, and a page of orders found by order number or by member phone. Each is an RxJava
 * Observable of the server's BaseResponse.
 */
package com.norvador.pos.ui.order;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.order.OrderTemporary;
import com.norvador.poslib.entity.order.PosOrder;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OrderFindApi {

    /**
     * 根据订单号获取订单（含明细和支付明细）
     */
    @GET("norvador.amazon.pos.posorder.read")
    Observable<BaseResponse<OrderTemporary>> getPosOrder(@Query("order_no") String order_no);

    /**
     * 根据外部订单号获取订单
     */
    @GET("norvador.amazon.pos.posorder.external.read")
    Observable<BaseResponse<List<PosOrder>>> getPosOrderByExternalNo(@Query("out_trade_no") String outTradeNo);

    /**
     * 根据单号或手机号分页查询订单
     * @param type 1按单号，2按手机号
     * @param order_source_type 订单平台类型 0堂食 1外卖宝 2美团 3饿了么 4微网城 5微信 6淘宝
     * @param page_index 页数，从1开始
     */
    @GET("norvador.amazon.pos.posorder.find")
    Observable<BaseResponse<List<OrderTemporary>>> getPosOrderByPhone(@Query("type") int type,
                                                                     @Query("search_order_key") String search_order_key,
                                                                     @Query("order_vip_phone") String order_vip_phone,
                                                                     @Query("order_source_type") String order_source_type,
                                                                     @Query("page_index") int page_index);
}
