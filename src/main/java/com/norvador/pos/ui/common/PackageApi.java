/*
 * Retrofit endpoints for package items. One posts a JSON body to save an item; the other fetches a
 * single item by branch number and package item code, each wrapped in BaseResponse.
 */
package com.norvador.pos.ui.common;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.PackagePosItem;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PackageApi {

    /**
     * 组合包装商品明细保存
     */
    @POST("norvador.amazon.pos.package.save")
    Observable<BaseResponse<PackagePosItem>> savePackage(@Body RequestBody packagePosItem);

    /**
     * 查找组合包装商品明细
     */
    @GET("norvador.amazon.pos.package.read")
    Observable<BaseResponse<PackagePosItem>> readPackageItem(@Query("branch_num") int branch_num, @Query("package_item_code") String package_item_code);
}
