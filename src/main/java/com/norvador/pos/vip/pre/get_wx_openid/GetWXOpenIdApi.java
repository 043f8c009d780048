/*
 * Declares the Retrofit endpoints used to find a member from a scanned payment code. One posts a
 * signed JSON body and returns an openId string. Two read a member by that openId: a plain read,
 * and a CRM read that adds a wecom-group flag. One reads an openId from a pay code query. Each
 * returns an RxJava Observable of BaseResponse, and some carry timeout-named headers with
 * per-request values.
 */
package com.norvador.pos.vip.pre.get_wx_openid;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The methods are declarative only; the presenter builds instances through three different net
 * managers, so base URL and header handling depend on which manager created the instance.
 */
public interface GetWXOpenIdApi
{
    /**
     * 扫付款码方式获取微信openID
     */
    @Headers({"CONNECT_TIMEOUT:20000","READ_TIME_OUT:20000","WRITE_TIME_OUT:20000"})
    @POST("norvador.allpay.pos.barcodetobuyeruserid")
    Observable<BaseResponse<String>> getFaceOpenId(@Body RequestBody body);

    /**
     * 扫付款码方式找会员
     */
    @GET("norvador.amazon.card.openid.read")
    Observable<BaseResponse<VipUserInfo>> getVipByPayOpenId(@Query("open_id") String open_id);

    /**
     * 用于crm仓库，扫付款码方式找会员查询
     */
    @GET("norvador.amazon.crm.openid.read")
    @Headers({"CONNECT_TIMEOUT:10000","READ_TIME_OUT:10000","WRITE_TIME_OUT:10000"})
    Observable<BaseResponse<VipUserInfoCrm>> getCrmVipByPayOpenId(@Query("open_id") String open_id, @Query("query_join_wecom_group") boolean query_join_wecom_group);

    /**
     * 通过付款码读取微信openID
     */
    @Headers({"CONNECT_TIMEOUT:20000","READ_TIME_OUT:20000","WRITE_TIME_OUT:20000"})
    @GET("norvador.amazon.weixin.paycode.read")
    Observable<BaseResponse<String>> getWeiXinOpenId(@Query("pay_code") String pay_code);

}
