/*
 * Retrofit declarations of three POST endpoints for goods maintenance: saving item categories,
 * saving or updating one item, and deleting an item. Each takes a prebuilt JSON request body and
 * emits the server's BaseResponse wrapper as an RxJava Observable.
 */
package com.norvador.pos.ui.system.maintenance;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.PosItem;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GoodsMaintenanceApi {

    @POST("norvador.amazon.pos.branch.itemcategory.save")
    Observable<BaseResponse<List<ItemCategory>>>mGoodsMaintenance(@Body RequestBody requestBody);

    @POST("norvador.amazon.pos.branch.item.saveorupdate")
    Observable<BaseResponse<PosItem>> mAddOrUpdateGoodsMaintenance(@Body RequestBody requestBody);

    @POST("norvador.amazon.pos.branch.item.delete")
    Observable<BaseResponse<String>> mDeleteGoodsMaintenance(@Body RequestBody requestBody);

}
