/*
 * Gathers the Retrofit endpoints used when issuing member cards. They cover both the plain card
 * path and the CRM purchase, creation and delivery path, plus supporting deposit, payment-log and
 * configuration calls. POST methods take a RequestBody that the caller builds, while the GET
 * methods take their inputs as query parameters. Each call returns an Observable of BaseResponse,
 * so callers subscribe and choose schedulers themselves.
 */
package com.norvador.pos.ui.vip.send_card;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CrmPosgloble;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getOptionalDeposit sends card_type, card_user_num and branch_num as query parameters and
 * receives its result as a plain String, while getCrmPosgloble takes no inputs.
 */
public interface VipSendCardApi {

    /**
     * 开通会员卡
     */
    @POST("norvador.amazon.card.deliver")
    Observable<BaseResponse<VipUserInfo>> sendCardPost(@Body RequestBody body);

    /**
     * CRM购买开通会员卡
     */
    @POST("norvador.amazon.crm.purchase")
    Observable<BaseResponse<VipUserInfoCrm>> sendCardPostCRM(@Body RequestBody body);

    /**
     * CRM创建会员卡
     */
    @POST("norvador.amazon.crm.create")
    Observable<BaseResponse<VipUserInfoCrm>> sendCardPostCRMV0(@Body RequestBody body);

    /**
     * CRM发卡
     */
    @POST("norvador.amazon.crm.deliver.card")
    Observable<BaseResponse<VipUserInfoCrm>> sendCrmCardPost(@Body RequestBody body);

    /**
     * 陌生卡开通会员卡
     */
    @POST("norvador.amazon.card.deposit")
    Observable<BaseResponse<CardDeposit>> strangeCardPost(@Body RequestBody body);

    /**
     * 上传CRM支付数据
     */
    @POST("norvador.amazon.pos.card.crm.pay.upload")
    Observable<BaseResponse<Object>> upLoadCrmLog(@Body RequestBody body);

    /**
     * 获取可选押金
     */
    @GET("norvador.amazon.crm.optionaldeposit.get")
    Observable<BaseResponse<String>> getOptionalDeposit(@Query("card_type") String cardType,@Query("card_user_num") int cardNum, @Query("branch_num")int storeNum);

    /**
     * 提交可选押金
     */
    @POST("norvador.amazon.crm.optionaldeposit.apply")
    Observable<BaseResponse<Object>> applyOptionalDeposit(@Body RequestBody body);

    /**
     * 读取CRM全局配置
     */
    @GET("norvador.amazon.card.crmposgloble.read")
    Observable<BaseResponse<CrmPosgloble>> getCrmPosgloble();

}
