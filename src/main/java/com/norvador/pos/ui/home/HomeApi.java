/*
 * Declares the Retrofit endpoints the home screen calls: syncing goods images, uploading card,
 * gift card and coupon consumption, checking promotion usage limits, reading and saving
 * per-machine settings, barcode payment and its follow-up checks, member lookups, and device
 * serial activation. Each method only describes a request. Retrofit turns the annotations into a
 * path, query parameters, headers and a body. Every call returns an RxJava Observable whose single
 * item is a BaseResponse envelope wrapping the typed result. Nothing is sent until a caller
 * subscribes, so threading and error handling belong to the subscriber.
 */
package com.norvador.pos.ui.home;

import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.dialog.systemConfig.SystemConfig;
import com.norvador.pos.model.MarketActionCountLimitBean;
import com.norvador.pos.model.PayResultBean;
import com.norvador.poslib.entity.GoodsImageInfo;
import com.norvador.poslib.model.ClientUserBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the path of the base URL
 * rather than the host root.
 */
public interface HomeApi {

    //同步商品图片
    @GET("norvador.amazon.pos.image.find")
    Observable<BaseResponse<List<GoodsImageInfo>>> syncPosGoodsImageList();

    /**
     * Looks up a card consumption by member card number and consume order number; a null passed
     * for either is left out of the query string by Retrofit rather than sent empty.
     */
    @GET("norvador.amazon.card.consumeOrderNo.read")
    Observable<BaseResponse<Object>> getCardConsumeByOrderNo(@Query("card_user_num") String card_user_num, @Query("consume_order_no") String consume_order_no);

    /**
     * Posts a sale order body and also sends the order number in an orderNo request header, so the
     * number travels outside the JSON as well; the header name is fixed here and the value is
     * supplied per call.
     */
    @POST("norvador.amazon.pos.posorder.mq")
    Observable<BaseResponse<Object>> postPorOrderInfo(@Body RequestBody requestBody, @Header("orderNo") String orderNo);

    /**
     * Each of the three header strings is split at the colon into a header named CONNECT_TIMEOUT,
     * READ_TIMEOUT or WRITE_TIMEOUT with the value 5000, and all three are attached to every card
     * consumption upload as ordinary request headers.
     */
    @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
    @POST("norvador.amazon.card.consume")
    Observable<BaseResponse<Object>> uploadCardConsume(@Body RequestBody jsonBean);

    /**
     * Gift card consumption upload; the caller builds the JSON RequestBody, and Retrofit sends the
     * body with the body's own media type.
     */
    @POST("norvador.amazon.giftcardconsume.save")
    Observable<BaseResponse<Object>> uploadGiftCardConsume(@Body RequestBody jsonBean);

    /**
     * Marks member coupons as used; like the other uploads it has an untyped result, so success
     * has to be judged from the BaseResponse envelope.
     */
    @POST("norvador.amazon.coupon.use")
    Observable<BaseResponse<Object>> uploadUseCoupons(@Body RequestBody jsonBean);

    //使用匿名优惠券
    @POST("norvador.amazon.pos.ticketsenddetail.uploadanduse")
    Observable<BaseResponse<Object>> uploadUseCouponsByAnonymous(@Body RequestBody jsonBean);

    /**
     * Records how much of a promotion has been used; it is the write side of the limit lookup
     * below.
     */
    @POST("norvador.amazon.pos.action.amount.save")
    Observable<BaseResponse<Object>> marketActionAmountSave(@Body RequestBody jsonBean);

    /**
     * Asks about the usage limit for promotion action_id, sending the branch number and both the
     * per-branch and total limits the caller already holds; the ints are always present in the
     * query, so a limit of 0 is sent as 0 rather than omitted.
     */
    @GET("norvador.amazon.pos.action.amount.find")
    Observable<BaseResponse<MarketActionCountLimitBean>> marketActionCountLimit(@Query("branch_num") int branch_num,
                                                                                @Query("action_id") String action_id, @Query("action_branch_limit") int action_branch_limit,
                                                                                @Query("action_total_limit") int action_total_limit);

    /**
     * Lists configuration entries for one machine. pos_machine_num is a boxed Long, so a null
     * drops it from the query, while the int branch_num is always sent. For example, branch 3 with
     * a null machine yields branch_num=3 and no pos_machine_num parameter.
     */
    @GET("norvador.retail.pos.posmachineconfig.find")
    Observable<BaseResponse<List<SystemConfig>>> findPosMachineConfig(@Query("branch_num") int branch_num,
                                                 @Query("pos_machine_num") Long pos_machine_num,
                                                 @Query("pos_machine_type") String pos_machine_type,
                                                 @Query("system_book_code") String system_book_code,
                                                 @Query("terminal_id") String terminal_id, @Query("type")String type);

    /**
     * Takes the same parameters as the list call but answers with a single SystemConfig instead of
     * a list.
     */
    @GET("norvador.retail.pos.posmachineconfig.fetch")
    Observable<BaseResponse<SystemConfig>> fetchPosMachineConfig(@Query("branch_num") int branch_num,
                                                                                  @Query("pos_machine_num") Long pos_machine_num,
                                                                                  @Query("pos_machine_type") String pos_machine_type,
                                                                                  @Query("system_book_code") String system_book_code,
                                                                                  @Query("terminal_id") String terminal_id, @Query("type")String type);


    /**
     * Save and delete both take the configuration as a JSON body rather than query parameters.
     */
    @POST("norvador.retail.pos.posmachineconfig.save")
    Observable<BaseResponse<Object>> savePosMachineConfig(@Body RequestBody jsonBean);

    @POST("norvador.retail.pos.posmachineconfig.delete")
    Observable<BaseResponse<Object>> deletePosMachineConfig(@Body RequestBody jsonBean);


    //微信截图小票
    @POST("norvador.allpay.pos.wechatshoppingreceipt")
    Observable<BaseResponse<Object>> upWeChatShoppingReceipt(@Body RequestBody requestBody);


    //支付相关
    @GET("echo")
    Observable<BaseResponse<String>> getEcho();

    /**
     * Charges a scanned barcode; the orderNo header carries the sale's number alongside the body,
     * and the reply is parsed into PayResultBean, the same type the check calls below return.
     */
    @POST("norvador.allpay.pos.paybybarcode")
    Observable<BaseResponse<PayResultBean>> getPayResult(@Body RequestBody requestBody, @Header("orderNo") String orderNo);

    /**
     * Same shape as the barcode payment (body plus orderNo header, PayResultBean reply) but
     * against a different path.
     */
    @POST("norvador.allpay.ruyi.pay")
    Observable<BaseResponse<PayResultBean>> getRuYiPayResult(@Body RequestBody requestBody, @Header("orderNo") String orderNo);

    /**
     * Re-queries the outcome of a payment, again sending the order number in the orderNo header.
     */
    @POST("norvador.allpay.pos.appeal")
    Observable<BaseResponse<PayResultBean>> getCheckPayResult(@Body RequestBody requestBody,@Header("orderNo") String orderNo);

    /**
     * Has the same reply type as the check above but sends no orderNo header, so everything it
     * needs must be in the body.
     */
    @POST("norvador.allpay.pos.refundappeal")
    Observable<BaseResponse<PayResultBean>> getCheckPayResult2(@Body RequestBody requestBody);

    /**
     * Returns a list of strings for a branch; here the branch number is passed as a String, while
     * other calls use an int.
     */
    @GET("posAi/findUnBindByBranch")
    Observable<BaseResponse<List<String>>> findUnBindByBranch(@Query("planBranchNum") String planBranchNum);

    /**
     * 校验未上传客户流水
     * @param clientFid
     * @param branchNum
     * @return
     */
    @GET("norvador.amazon.pos.client.unclear.money")
    Observable<BaseResponse<Object>> queryClinetHaveMoney(@Query("client_fid") String clientFid, @Query("branch_num") int branchNum);

    /**
     * 查询会员
     * @param var
     * @return
     */
    @GET("norvador.amazon.pos.client.query")
    Observable<BaseResponse<List<ClientUserBean>>> queryClinet(@Query("var") String var, @Query("branch_num") int branch_num, @Query("client_fid") String clientFid);

    /**
     * 上传礼品卡预售/核销状态的查询
     * @param relationOrderNo
     * @return
     */
    @GET("norvador.amazon.giftcardconsume.find")
    Observable<BaseResponse<List<Object>>> checkGiftCardConsume(@Query("relation_order_no") String relationOrderNo, @Query("relation_payment_no") String relationPaymentNo);


    /**
     * X6设备升级序列号
     * @param posAiSerialNum
     * @return
     */
    @GET("posAi/getPosAiSerialNum")
    Observable<BaseResponse<String>> getPosAiSerialNum(@Query("systemBookCode") String systemBookCode, @Query("posAiSerialNum") String posAiSerialNum, @Query("posMachineDllVersion") String posMachineDllVersion);

    /**
     * X6设备升级序列号
     * @param posAiSerialNum
     * @return
     */
    @GET("posAi/getPosAiSerialNumV2")
    Observable<BaseResponse<String>> getPosAiSerialNumV2(@Query("posAiSerialNum") String posAiSerialNum, @Query("posMachineDllVersion") String posMachineDllVersion);


    /**
     * X6设备开通临时序列号
     * @param requestBody
     * @return
     */
    @POST("posAi/activate")
    Observable<BaseResponse<String>> openSecretNumberV2(@Body RequestBody requestBody);

    /**
     * 获取商户注册token
     * @return
     */
    @POST("api/lemeng/merchant_register_token")
    Observable<BaseResponse<Object>> getMerchantPayToken(@Body RequestBody requestBody);

    /**
     * 获取米奇支付结果
     * @param requestBody
     * @return
     */
    @POST("mercury/api/third/v2/user_cards/withdrawal")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "Accept: application/json"})
    Observable<BaseResponse<Object>> getVipByMercuryPayResult(
            @Query("ama_branch_num") String  amaBranchNum,
            @Query("amount") String  amount,
            @Query("book_code") String  bookCode,
            @Query("operation_before_balance") String  operationBeforeBalance,
            @Query("operation_equipment") String  operationEquipment,
            @Query("operation_time") String  operationTime,
            @Query("operation_user") String  operationUser,
            @Query("trade_no") String  tradeNo,
            @Query("user_card_number") String  userCardNumber,
            @Body RequestBody requestBody);

    /**
     * 获取米奇核销结果
     * @param couponNumber
     * @param bookCode
     * @param requestBody
     * @param storeId
     * @param order_number
     * @param order_price
     * @param coupon_money
     * @param payment_money
     * @param transaction_no
     * @return
     */
    @POST("mercury/api/third/v1/inside/prizes/verify_coupon")
    Observable<BaseResponse<Object>> getMercuryCouponsPayResult(@Query("coupon_number") String couponNumber,
                                                                       @Query("book_code") String bookCode,
                                                                       @Body RequestBody requestBody,
                                                                       @Query("store_id") int storeId,
                                                                       @Query("order_number") String order_number,
                                                                       @Query("order_price") float order_price,
                                                                       @Query("coupon_money") float coupon_money,
                                                                       @Query("payment_money") float payment_money,
                                                                       @Query("transaction_no") String transaction_no);

    /**
     * Reads a card consume order by order number and member card number; it sends the same three
     * 5000-valued timeout headers as the card consumption upload.
     */
    @GET("norvador.amazon.card.consumeorder.read")
    @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
    Observable<BaseResponse<Object>> consumeOrderRead(@Query("order_no") String orderNo, @Query("card_user_num") String cardUserNum);


}
