/*
 * Declares a Retrofit service for stock-check orders: each annotation gives a server method name
 * as the relative path, and each call returns an RxJava Observable that emits the reply wrapped in
 * BaseResponse. Only the two reads send their arguments as URL query parameters. Every other call
 * posts an OkHttp RequestBody that the caller has already built, so the caller, not this
 * interface, fixes the payload format.
 */
package com.norvador.pos.ui.system.inventory.api;

import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.InventoryFindResponse;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 盘点API
 */
public interface InventoryApi {

    /**
     * 获取盘点单
     */
    @GET("norvador.amazon.inventory.check.find")
    Observable<BaseResponse<List<Inventory>>> getInventoryList(@Query("branch_num") int branchNum,
                                                               @Query("date_from") String dateFrom,
                                                               @Query("date_to") String dateTo,
                                                               @Query("date_type") String dateType,
                                                               @Query("page_no") int pageNo,
                                                               @Query("page_size") int pageSize,
                                                               @Query("sort_field") String sortField,
                                                               @Query("sort_type") String sortType);

    /**
     * Fetches one order by the same check_order_fid string that Inventory holds, and yields it as
     * a single Inventory rather than a list.
     */
    @GET("norvador.amazon.inventory.check.read")
    Observable<BaseResponse<Inventory>> getInventory(@Query("check_order_fid") String checkOrderFid);

    /**
     * Save and audit take the same raw body type and both reply with an Inventory; nothing here
     * tells their bodies apart.
     */
    @POST("norvador.amazon.inventory.check.save")
    Observable<BaseResponse<Inventory>> saveInventory(@Body RequestBody requesr);

    /**
     * 完成盘点
     */
    @POST("norvador.amazon.inventory.check.audit")
    Observable<BaseResponse<Inventory>> auditInventory(@Body RequestBody requesr);

    /**
     * 同步盘点商品
     */
    @POST("norvador.amazon.inventory.checkdetail.synch")
    Observable<BaseResponse<InventoryPosItem>> synchronizationInventory(@Body RequestBody requesr);

    /**
     * Like the sync call, the reply is one InventoryPosItem, not a list.
     */
    @POST("norvador.amazon.inventory.checkdetail.finish")
    Observable<BaseResponse<InventoryPosItem>> finishInventory(@Body RequestBody requesr);

    /**
     * Replies with a list of InventoryFindResponse, a model type from outside the inventory bean
     * package.
     */
    @POST("norvador.amazon.inventory.inventory.find")
    Observable<BaseResponse<List<InventoryFindResponse>>> inventoryFindByItemNums(@Body RequestBody requesr);

    /**
     * Lock and release use basic.order paths rather than inventory ones, and the reply payload is
     * a bare String.
     */
    @POST("norvador.amazon.basic.order.lock")
    Observable<BaseResponse<String>> lockInventory(@Body RequestBody requesr);

    @POST("norvador.amazon.basic.order.release")
    Observable<BaseResponse<String>> releaseInventory(@Body RequestBody requesr);

}
