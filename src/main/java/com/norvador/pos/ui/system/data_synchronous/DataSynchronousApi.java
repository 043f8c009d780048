/*
 * Retrofit endpoints for pushing local POS data to the server. Orders, shift tables, shift
 * payments, shift summaries and logs are posted as prebuilt JSON bodies, and a payment check is
 * posted the same way. One GET asks about negative inventory for a branch.
 */
package com.norvador.pos.ui.system.data_synchronous;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DataSynchronousApi {
    @POST("norvador.amazon.pos.posorder.upload")
    Observable<BaseResponse<String>> mPosOrderListUpload(@Body RequestBody requestBody);

    @POST("norvador.amazon.pos.shifttable.upload")
    Observable<BaseResponse<Object>> mShiftTableUpload(@Body RequestBody requestBody);

    @POST("norvador.amazon.pos.shifttablepayment.upload")
    Observable<BaseResponse<String>> mUploadShiftTablePayment(@Body RequestBody requestBody);

    @POST("norvador.amazon.pos.shifttablesummary.upload")
    Observable<BaseResponse<Object>> mUploadShiftTableSummary(@Body RequestBody requestBody);

    @POST("norvador.amazon.pos.shifttablepayment.check")
    Observable<BaseResponse<String>> mShiftCheck(@Body RequestBody requestBody);

    @POST("norvador.amazon.pos.retailposlog.upload")
    Observable<BaseResponse<String>> mUploadLogs(@Body RequestBody requestBody);

    /**
     * Sends the branch number as the branchNum query parameter and emits a Boolean result.
     */
    @GET("norvador.amazon.pos.negativeitem.check")
    Observable<BaseResponse<Boolean>> getNegationInventory(@Query("branchNum") int branchNum);
}
