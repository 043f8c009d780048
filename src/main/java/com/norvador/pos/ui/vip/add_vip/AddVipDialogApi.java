/*
 * Retrofit endpoints for finding members and cards. Each method returns an Observable of
 * BaseResponse wrapping a card (VipUserInfo), a CRM member (VipUserInfoCrm), a gift card or
 * customer analysis data. Lookups can go by pay code, phone number, phone suffix or printed card
 * number. Most methods send CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers set to 10000.
 * Boolean query flags are sent as the strings "true" or "false".
 */
package com.norvador.pos.ui.vip.add_vip;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.model.GiftCard;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AddVipDialogApi {

    /**
     * Looks up a card by pay code. query_deadline_card and clear are passed straight through as
     * query flags.
     */
    @Headers({
            "CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000",
    })
    /**
     * 根据卡号查询会员卡信息
     * @param pay_code 卡号
     */
    @GET("norvador.amazon.card.paycode.read")
    Observable<BaseResponse<VipUserInfo>> getVipByPay(@Query("pay_code") String pay_code,@Query("query_deadline_card") boolean query_deadline_card, @Query("clear") boolean clear);

    /**
     * Same card lookup against a path-style endpoint. The pay code replaces {id} in the path and
     * Retrofit URL-encodes it, rather than sending it as a query parameter.
     */
    @Headers({
            "CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000",
    })
    @GET("mercury/api/third/v2/user_cards/{id}")
    Observable<BaseResponse<VipUserInfo>> getVipByPayByMercury(@Path("id") String pay_code);

    /**
     * A gift card is identified by the pair of system book code and card code.
     */
    @GET("norvador.amazon.giftcard.read")
    @Headers({
            "CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000",
    })
    Observable<BaseResponse<GiftCard>> getVipByGiftCard(@Query("system_book_code") String systemBookCode,
                                                   @Query("code") String giftCardCode);

    /**
     * CRM variant of the pay-code lookup. Its query key is "paycode", unlike the "pay_code" key
     * used by getVipByPay, and it adds the query_join_wecom_group flag.
     */
    @Headers({
            "CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000",
    })
    /**
     * 根据卡号查询会员信息
     */
    @GET("norvador.amazon.crm.paycode.read")
    Observable<BaseResponse<VipUserInfoCrm>> getCrmVipByPay(@Query("paycode") String pay_code, @Query("clear") boolean clear,
                                                         @Query("query_join_wecom_group") boolean query_join_wecom_group);


    /**
     * 客户分析信息的请求
     */
    @Headers({
            "CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000",
    })
    @GET("norvador.amazon.crm.analyse.read")
    Observable<BaseResponse<VipAnalyseInfo>> getVipAnalyseInfo(@Query("customer_id") String customer_id);

    /**
     * 根据电话号码查询会员信息
     */
    @Headers({
            "CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000",
    })
    @GET("norvador.amazon.card.phone.find")
    Observable<BaseResponse<List<VipUserInfo>>> getVipByPhone(@Query("user_phone") String user_phone,@Query("query_deadline_card") boolean query_deadline_card);

    /**
     * 根据电话号码查询会员信息
     */
    @Headers({
            "CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000",
    })
    @GET("norvador.amazon.crm.phone.read")
    Observable<BaseResponse<VipUserInfoCrm>> getVipByPhoneV2(@Query("phone") String phone,
                                                             @Query("query_join_wecom_group") boolean query_join_wecom_group);


    /**
     * This overload and the three-argument one below both call norvador.amazon.card.printnum.read.
     * The longer one also sends query_revoke_card, while this one leaves that parameter out of the
     * URL.
     */
    @Headers({
            "CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000",
    })
    @GET("norvador.amazon.card.printnum.read")
    Observable<BaseResponse<VipUserInfo>> getVipByPrintNum(@Query("card_print_num") String card_print_num,
                                                           @Query("query_deadline_card") boolean query_deadline_card);

    /**
     * 通过打印码 获取会员卡信息
     */
    @Headers({
            "CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000",
    })
    @GET("norvador.amazon.card.printnum.read")
    Observable<BaseResponse<VipUserInfo>> getVipByPrintNum(@Query("card_print_num") String card_print_num,
                                                           @Query("query_deadline_card") boolean query_deadline_card,
                                                           @Query("query_revoke_card") boolean query_revoke_card);

    /**
     * 通过打印码 获取会员信息
     */
    @Headers({
            "CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000",
    })
    @GET("norvador.amazon.crm.print.read")
    Observable<BaseResponse<VipUserInfoCrm>> getVipByPrintNumV2(@Query("print") String print,
                                                             @Query("query_deadline_card") boolean query_deadline_card,
                                                             @Query("query_join_wecom_group") boolean query_join_wecom_group);


    /**
     * Finds CRM members by the last digits of a phone number and returns a list, which may hold
     * several matches. Unlike the other endpoints, it sends no timeout headers.
     */
    @GET("norvador.amazon.crm.phonesuffix.find")
    Observable<BaseResponse<List<VipUserInfoCrm>>> getVipUserInfoListByPhoneSuffix(@Query("system_book_code") String systemBookCode, @Query("phone_suffix") String phoneSuffix, @Query("query_join_wecom_group") boolean query_join_wecom_group);
}
