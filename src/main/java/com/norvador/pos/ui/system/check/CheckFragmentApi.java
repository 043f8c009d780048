/*
 * Retrofit endpoints for shift audit data: query shifts by date range and branch, find one shift's
 * payments by business day, number and branch, post an audit with a raw request body, and post a
 * payment deletion. Each call returns an RxJava Observable of the wrapped response.
 */
package com.norvador.pos.ui.system.check;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.ShiftTablePayment;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.entity.shift.ShiftTableTemporary;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CheckFragmentApi {
    @GET("norvador.amazon.pos.shifttable.query")
    Observable<BaseResponse<List<ShiftTableTemporary>>> getShiftTableList(
            @Query("date_from") String startDate,
            @Query("date_to") String endData,
            @Query("branch_num") int branch_num,
            @Query("filter_payment") Boolean filter);

    @GET("norvador.amazon.pos.shifttablepayment.find")
    Observable<BaseResponse<List<ShiftTablePayment>>> getShiftTablePaymentList(
            @Query("shift_table_bizday") String biz_day,
            @Query("shift_table_num") int shift_table_num,
            @Query("branch_num") int branch_num);

    @POST("norvador.amazon.pos.shifttable.audit")
    Observable<BaseResponse<ShiftTable>> checkShiftTablePayment(
            @Body RequestBody body);


    @POST("norvador.amazon.pos.shifttablepayment.delete")
    Observable<BaseResponse<String>> deleteShiftTablePayment(
            @Body RequestBody body);



}
