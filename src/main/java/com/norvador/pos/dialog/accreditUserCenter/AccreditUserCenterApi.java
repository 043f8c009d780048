/*
 * Declares the Retrofit endpoints used to check a center user's privileges: by branch number plus
 * user code and password, by user number, or by a scanned authorize code. Each call returns an
 * RxJava Observable wrapping a BaseResponse.
 */
package com.norvador.pos.dialog.accreditUserCenter;

import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.UserByCode;
import com.norvador.pos.model.UserCenter;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccreditUserCenterApi {
    //如果用户是中心用户使用中心用户权限接口获取用户权限
    @FormUrlEncoded
    @POST("norvador.amazon.basic.centeruser.getV2")
    Observable<BaseResponse<UserCenter>> getCenterUserJurisdiction(
            @Field("branch_num") long branch_num,
            @Field("app_user_code") String app_user_code,
            @Field("app_user_password") String app_user_password);


    /**
     * Same path as the form POST above, but sent as a GET keyed only by user number.
     */
    @GET("norvador.amazon.basic.centeruser.getV2")
    Observable<BaseResponse<UserCenter>> getCenterUserJurisdiction(
            @Query("app_user_num") long app_user_num);

//    扫码
    @GET("norvador.amazon.appUser.authorizeCode")
    Observable<BaseResponse<UserByCode>> getUserByCode(@Query("authorize_code") String authorize_code);
}
