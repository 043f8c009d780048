/*
 * Retrofit declarations for OtherRevenue records. A GET finds entries for one branch between a
 * start date and an end date passed as query strings, and a POST uploads entries as a prebuilt
 * request body. Both emit a list of OtherRevenue wrapped in BaseResponse.
 */
package com.norvador.pos.ui.system.other_revenue;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.OtherRevenue;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OtherRevenueApi {


    /**
     * 查询营业外收支
     */
    @GET("norvador.amazon.pos.otherInout.find")
    Observable<BaseResponse<List<OtherRevenue>>> getShiftOthersList(
            @Query("date_start") String date_start,
            @Query("date_end") String date_end,
            @Query("branch_num") int branchNum
    );


    /**
     * 保存营业外收支
     */
    @POST("norvador.amazon.pos.otherInout.upload")
    Observable<BaseResponse<List<OtherRevenue>>> upLoadOthers(@Body RequestBody requestBody);





}
