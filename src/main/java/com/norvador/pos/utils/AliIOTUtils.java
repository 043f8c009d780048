/*
 * Builds Bundles for the Alipay IoT BPaaS POS template, each holding a page name, an operateType
 * and a params JSON string, and hands them to startServiceByBPaaSTemplatePosV1. That method starts
 * the template service and forwards its response and events to an optional AliIOTCallBack. The
 * page builders cover the business assistant, toasts, the facade, the goods list with member
 * details, face-pay verification, commission reporting, payment results, the membership card and
 * closing a page. uploadPosOrderForIOT posts a finished order as JSON over OkHttp and, once the
 * server returns code 0, opens the payment result page unless the payment was by face.
 */
package com.norvador.pos.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iot.bpaas.api.BPaaSApi;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.bpaas.api.template.pos.Good;
import com.alipay.iot.bpaas.api.template.pos.Member;
import com.alipay.iot.bpaas.api.template.pos.Trade;
import com.alipay.iot.sdk.APIManager;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.PayConfig;
import com.norvador.pos.model.PayTrade;
import com.norvador.pos.model.PosDefaultPayResult;
import com.norvador.pos.model.PosOrderIOT;
import com.norvador.pos.model.PosOrderUploadIOTResponse;
import com.norvador.pos.net.interceptor.logging.Level;
import com.norvador.pos.net.interceptor.logging.LoggingInterceptor;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AliIOTUtils {
    /**
     *  刷脸页面
     */

    public static final String FACE_VERIFY = "faceVerify";
    /**
     * 会员页面
     */
    public static final String OPEN_BUSINESS_CARD = "openBusinessCard";
    public static final String ALL = "all";

    //刷脸支付更新金额
    public static final String FACE_PAY_UPDATE = "update";
    //刷脸支付校验
    public static final String FACE_PAY_VERIFY = "verify";

    //佣金类型
    public static final String COMMISSION_BAR_CODE = "bar_code";
    public static final String COMMISSION_FACE = "face";
    public static final String COMMISSION_OTHER = "Other";

    public static String operate = FACE_PAY_VERIFY;

    /**
     * 经营助手
     */
    public static Bundle getAssistantBundle() {
        // The assistant page is bound with an empty params object, so params is the string {}.
        LogToFileUtils.getInstance().write("经营助手 getAssistantBundle");
        JSONObject js = new JSONObject();
        Bundle bundle = new Bundle();
        bundle.putString("page","serviceBox");
        bundle.putString("operateType","bind");
        bundle.putString("params",js.toString());
        return bundle;
    }

    /**
     * 提示消息
     */
    public static Bundle getToastBundle(String message) {
        LogToFileUtils.getInstance().write("toast getToastBundle:" + message);
        Bundle bundle = new Bundle();
        bundle.putString("page","toast");
        bundle.putString("operateType","show");
        JSONObject js = new JSONObject();
        js.put("message", message);
        js.put("duration", 3000);
        bundle.putString("params",js.toString());
        return bundle;
    }
    /**
     * 智慧门头：设置门头页面数据
     */
    public static Bundle getShowDoorInfoBundle(String title, String date, String logo) {
        // The date argument becomes subtext and the logo argument becomes image in params; the
        // three values go in without any checks.
        LogToFileUtils.getInstance().write("显示门头信息:" + title + " " + date + " " + logo);
        Bundle bundle = new Bundle();
        bundle.putString("page","facade");
        bundle.putString("operateType","show");
        JSONObject js = new JSONObject();
        js.put("title", title);
        js.put("subtext", date);
        js.put("image", logo);
        bundle.putString("params",js.toString());
        return bundle;
    }

    /**
     * 显示商品列表和会员
     */
    public static Bundle getGoodsListAndMemberBundle(PosOrder posOrder){
        // The whole order is serialised into the log before the Bundle is built, so each call
        // writes one log line whose size grows with the order.
        LogToFileUtils.getInstance().write("显示商品列表和会员 getGoodsListAndMemberBundle:"+ GsonUtils.getInstance().toJson(posOrder));

        Bundle bundle = new Bundle();
        bundle.putString("page", "sku");
        bundle.putString("operateType", "show");

        //加入商品列表
        JSONObject js = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // With a null order neither goods nor trade is put, and params then holds only member data
        // when a VIP is set, otherwise {}.
        if(posOrder != null){
            List<PosOrderDetail> posOrderDetails = posOrder.getPosOrderDetails();
            // A null or empty detail list still leads to an empty goods array being put, together
            // with the trade totals.
            if(posOrderDetails != null && posOrderDetails.size() > 0){
                for (PosOrderDetail detail : posOrderDetails) {
                    // price and finPrice always use the standard price, so a line with standard
                    // price 3.5 and amount 2 gets a finPrice formatted from 7.0, whatever discount
                    // applies.
                    Good good = new Good();
                    good.name = detail.getOrderDetailItem();
                    //单价
                    good.price = NumberUtil.getNewFloatString(detail.getOrderDetailStdPrice());
                    //小计 金额
                    good.finPrice = NumberUtil.getNewFloatString(NumberUtil.mul(detail.getOrderDetailStdPrice(), detail.getOrderDetailAmount()));
                    // A line in the gift state shows 0.00 for both actual price and actual
                    // subtotal, while its standard prices above stay unchanged.
                    if("赠送".equals(detail.getOrderDetailStateName())){
                        good.actualPrice = "0.00";
                        good.finActualPrice = "0.00";
                    }else {
                        /*实际单价*/
                        good.actualPrice = NumberUtil.getNewFloatString(detail.getOrderDetailPrice());
                        /*小计 实际价格*/
                        good.finActualPrice = NumberUtil.getNewFloatString(detail.getOrderDetailPaymentMoney());
                    }

                    // The quantity goes through getNewFloatLongString rather than the price
                    // formatter used for the amounts above.
                    good.number = NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount());
                    jsonArray.add(good);
                }
            }
            // The collected Good objects are converted to JSON by fastjson before being stored
            // under goods.
            js.put("goods", JSONArray.toJSON(jsonArray));
            // Totals are floats, formatted with two decimals and a leading ￥ in the
            // default locale, so 12.5 becomes ￥12.50, and a locale that uses a decimal comma gives
            // ￥12,50.
            Trade trade = new Trade();
            //总金额
            trade.totalAmount = String.format(Locale.getDefault(), "￥%1$.2f", posOrder.getOrderTotalMoney());
            //实际总金额
            trade.actualAmount = String.format(Locale.getDefault(), "￥%1$.2f", posOrder.getOrderPaymentMoney());
            //总优惠金额
            trade.totalDiscount = String.format(Locale.getDefault(), "￥%1$.2f", posOrder.getOrderDiscountMoney());
            // The trade object sits next to goods in the same params object, so both reach the sku
            // page in one show call.
            js.put("trade", JSON.toJSON(trade));
        }

        //如果是会员
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            // Member data comes from global state, not from the order, so it is included whenever
            // a VIP is set, even when the order is null.
            VipUserInfo vipUserInfo = GlobalDataHelper.getInstance().getVipUserInfo();
            Member member = new Member();
            member.name = vipUserInfo.getName();
            // A balance that is null or not a number falls back to 0.00; a valid one such as 8.5
            // becomes 8.50, formatted in the default locale.
            try {
                member.balance = String.format("%1.2f", Float.parseFloat(vipUserInfo.getCard_balance())); //余额
            } catch (Exception e) {
                member.balance = "0.00";
            }
            member.no = vipUserInfo.getCard_print_num();
            member.point = vipUserInfo.getCard_point();
            js.put("member", JSON.toJSON(member));
        }
        // params is always put, even when it is only {}.
        bundle.putString("params", js.toString());
        return bundle;
    }

    /**
     * Face 刷脸支付
     */
    public static Bundle getFaceVerifyBundle(String transactionId, String amount,String operatetype) {
        LogToFileUtils.getInstance().write("刷脸支付 getFaceVerifyBundle:"+transactionId+" "+amount+" "+operatetype);
        Bundle bundle = new Bundle();
        bundle.putString("page","faceVerify");
        bundle.putString("operateType",operatetype);
        JSONObject js = new JSONObject();
        //金额为空时不传
        if(!TextUtils.isEmpty(amount)){
            js.put("amount", amount);
        }
        // Only the update operation adds cashierType updateAmount; any other operateType sends
        // transactionId and, when it is non-empty, amount.
        if(FACE_PAY_UPDATE.equals(operatetype)){
            js.put("cashierType","updateAmount");
        }
        js.put("transactionId", transactionId);
        bundle.putString("params",js.toString());
        return bundle;
    }

    /**
     * 返佣 信息上报
     */
    public static Bundle getCommissionBundle(String type,String transactionId, String ftoken, String bar_code, String alipayTradeNo){
        LogToFileUtils.getInstance().write("返佣信息上报 getCommissionBundle transactionId:"+transactionId+" ftoken:"+ftoken+
                " bar_code:" + bar_code + " alipayTradeNo:" + alipayTradeNo);
        // payInfo carries the caller's type as payType, together with transactionId, ftoken,
        // bar_code and alipayTradeNo exactly as passed.
        PosDefaultPayResult posDefaultPayResult = new PosDefaultPayResult();
        posDefaultPayResult.transactionId = transactionId;
        posDefaultPayResult.payType = type;
        posDefaultPayResult.ftoken = ftoken;
        posDefaultPayResult.bar_code = bar_code;
        posDefaultPayResult.alipayTradeNo = alipayTradeNo;
        //不设置tradeNo，支付状态为0
        PayTrade payTrade = new PayTrade();
        payTrade.payStatus = 0;
        payTrade.dynamicIdType = "pos_pay";
        JSONObject js = new JSONObject();
        // Both objects are nested as JSON, so params reads {"payTrade":{...},"payInfo":{...}} and
        // has no config entry.
        js.put("payTrade", JSON.toJSON(payTrade));
        js.put("payInfo", JSON.toJSON(posDefaultPayResult));
        Bundle bundle = new Bundle();
        bundle.putString("page", "payResult");
        bundle.putString("operateType", "show");
        bundle.putString("params", js.toString());
        return bundle;
    }

    /**
     * 通用 支付结果
     */
    public static Bundle getPayResultBundle(String orderNo, int type){
        LogToFileUtils.getInstance().write("支付结果 getPayResultBundle orderNo:"+orderNo+" type:"+type);
        PayTrade payTrade = new PayTrade();
        PayConfig config = new PayConfig();
        payTrade.dynamicIdType = "pos_pay";
        payTrade.payStatus = type;
        // Only type 1 gets the order number as tradeNo and an open loading view; any other type
        // keeps just its status in payTrade and sends a PayConfig with nothing set.
        if (1 == type) {
            payTrade.tradeNo = orderNo;
            //轮询展示时间（秒）
            config.timeout = 60;
            config.isOpenLoading = true;
        }
        JSONObject js = new JSONObject();
        js.put("payTrade", JSON.toJSON(payTrade));
        js.put("config", JSON.toJSON(config));
        Bundle bundle = new Bundle();
        bundle.putString("page", "payResult");
        bundle.putString("operateType", "show");
        bundle.putString("params",js.toString());
        return bundle;
    }

    /**
     * 刷脸会员
     */
    public static Bundle getMemberServicesBundle(String mobile) {
        LogToFileUtils.getInstance().write("刷脸会员 getMemberServicesBundle:"+mobile);
        Bundle bundle = new Bundle();
        bundle.putString("page","openBusinessCard");
        bundle.putString("operateType","show");
        JSONObject js = new JSONObject();
        js.put("pid", "YOUR_ALIPAY_PID");
        js.put("appId", "YOUR_ALIPAY_APP_ID");
        js.put("system_book_code", LibConfig.SYSTEM_BOOK);
        js.put("branch_num", LibConfig.BRANCH_NUM);
        js.put("phone", mobile);
        // The merchant data is serialised first and stored as a string under merchantInfo, so
        // params is JSON whose merchantInfo value is itself an escaped JSON string.
        JSONObject js2 = new JSONObject();
        js2.put("merchantInfo", js.toJSONString());
        bundle.putString("params", js2.toJSONString());
        return bundle;
    }

    /**
     * 关闭C屏
     */
    public static Bundle getCloseScreenCBundle(String page) {
        LogToFileUtils.getInstance().write("关闭C屏 getCloseScreenCBundle page:"+page);
        Bundle bundle = new Bundle();
        bundle.putString("page",page);
        // Unlike the other builders, no params entry is added; FACE_VERIFY and OPEN_BUSINESS_CARD
        // hold the same page names that getFaceVerifyBundle and getMemberServicesBundle open.
        bundle.putString("operateType","pop");
        return bundle;
    }

    /**
     * 通用服务
     */
    public static void startServiceByBPaaSTemplatePosV1(Bundle args, AliIOTCallBack callback) {
        // Every page goes through the same app id and template name; which page opens depends only
        // on the page and operateType in args.
        BPaaSApi.getInstance().startBPaaSService("YOUR_ALIPAY_APP_ID",
                "BPaaSTemplatePosV1",
                args, new BPaaSCallback() {
                    @Override
                    public void onResponse(BPaaSResponse bPaaSResponse) {
                        LogToFileUtils.getInstance().write("startServiceByBPaaSTemplatePosV1 onResponse:"+GsonUtils.getInstance().toJson(bPaaSResponse));
                        // callback may be null, as uploadPosOrderForIOT passes it, and then
                        // responses and events are only logged.
                        if(callback != null){
                            callback.onResponse(bPaaSResponse);
                        }
                    }

                    @Override
                    public void onEvent(String event, String data, Bundle bundle) {
                        LogToFileUtils.getInstance().write("startServiceByBPaaSTemplatePosV1 onEvent event:"+event+" data:"+data+" bundle:"+ GsonUtils.getInstance().toJson(bundle));
                        if(callback != null){
                            callback.onEvent(event, data, bundle);
                        }
                    }
                });
    }

    /**
     * 上报订单
     */
    public static void uploadPosOrderForIOT(final PosOrder posOrder, int posDefaultPayWay, boolean isFacePay) {
        // Only pay way 1 goes through the server upload before the result page. In this branch the
        // order's detail list, LibConfig.activeShiftTable and the IoT device API are dereferenced
        // without null checks, so they must be set before the call.
        if (1 == posDefaultPayWay) {
            PosOrderIOT posOrderIOT = new PosOrderIOT();
            posOrderIOT.setSystem_book_code(LibConfig.SYSTEM_BOOK);
            posOrderIOT.setBranch_num(String.valueOf(LibConfig.BRANCH_NUM));
            posOrderIOT.setBranch_name(LibConfig.BRANCH_NAME);
            posOrderIOT.setOrder_no(posOrder.getOrderNo());
            posOrderIOT.setOrder_date(posOrder.getOrderDate());
            posOrderIOT.setShift_table_bizday(LibConfig.activeShiftTable.getShiftTableBizday());
            posOrderIOT.setDevice_biztid(APIManager.getInstance().getDeviceAPI().getDeviceId());
            //合计金额
            posOrderIOT.setOrder_total_money(String.valueOf(posOrder.getOrderTotalMoney()));
            //实收
            posOrderIOT.setOrder_payment_money(String.valueOf(posOrder.getOrderPaymentMoney()));
            //折扣
            posOrderIOT.setOrder_discount_money(String.valueOf(posOrder.getOrderDiscountMoney()));
            //手动折扣
            posOrderIOT.setOrder_mgr_discount_money(String.valueOf(posOrder.getOrderMgrDiscountMoney()));
            posOrderIOT.setPayment_bill_no(posOrder.getTransactionNo());

            List<PosOrderIOT.PosOrderUploadDetail> list = new ArrayList<>();
            for (PosOrderDetail orderDetail : posOrder.getPosOrderDetails()) {
                PosOrderIOT.PosOrderUploadDetail detail = new PosOrderIOT.PosOrderUploadDetail();
                detail.setItem_name(orderDetail.getOrderDetailItem());
                // Each detail's item number is looked up for a bar code; an item with no ItemBar
                // is still sent, with an empty bar code.
                ItemBar itemBar = ItemBarImpl.getInstance().getItemBar((long) orderDetail.getItemNum());
                if (itemBar != null) {
                    detail.setItem_bar_code(itemBar.getItem_bar_code());
                } else {
                    detail.setItem_bar_code("");
                }

                // Price and quantity are sent through String.valueOf, so raw values such as 3.5 or
                // 2.0 appear as they are, unlike the two-decimal display strings.
                detail.setItem_price(String.valueOf(orderDetail.getOrderDetailPrice()));
                detail.setItem_qty(String.valueOf(orderDetail.getOrderDetailAmount()));
                list.add(detail);
            }
            posOrderIOT.setDetails(list);

            String json = GsonUtils.getInstance().toJson(posOrderIOT);
            LogToFileUtils.getInstance().write("订单上报接口调用:"+ json);
            RequestBody postBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"), json);

            // A new client with 5-second connect, read and write timeouts is built for each
            // upload, and SYSTEM_BOOK is passed to the logging interceptor under BooK-Code.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(5, TimeUnit.SECONDS);
            builder.readTimeout(5, TimeUnit.SECONDS);
            builder.writeTimeout(5, TimeUnit.SECONDS);
            builder.addInterceptor(new LoggingInterceptor.Builder()
                    .loggable(false)
                    .setLevel(Level.BASIC)
                    .log(4)
                    .request("Request")
                    .response("Response")
                    .addHeader("BooK-Code", LibConfig.SYSTEM_BOOK)
                    .build());
            OkHttpClient client = builder.build();
            Request request = new Request.Builder()
                    .url(Constant.IOT_POS_ORDER_UPLOAD)
                    .post(postBody)
                    .build();
            // enqueue returns at once; the callbacks run later on an OkHttp worker thread, so the
            // result page is started from that thread, not the caller's.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response){
                    try {
                        // The body is read in full as a string; code 0 is the only success case,
                        // and any other code ends with just the logged body and no result page.
                        String json = response.body().string();
                        LogToFileUtils.getInstance().write("订单上报接口调用成功:"+json);
                        PosOrderUploadIOTResponse iot = GsonUtils.getInstance().fromJson(json, PosOrderUploadIOTResponse.class);
                        if (iot != null && "0".equals(iot.getCode())) {
                            //刷脸支付时不展示支付结果
                            if(!isFacePay){
                                // posDefaultPayWay is always 1 on this path, so the result page
                                // gets the order number as tradeNo and the loading view.
                                startServiceByBPaaSTemplatePosV1(getPayResultBundle(posOrder.getOrderNo(), posDefaultPayWay), null);
                            }
                        }
                    } catch (Exception e) {
                        // A failed body read or parse is only printed to the stack trace, not
                        // written to the log file.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // On a network failure or timeout nothing is retried and no result page is
                    // shown.
                    LogToFileUtils.getInstance().write("订单上报调用失败:"+e.getMessage());
                }
            });
        } else {
            //刷脸支付时不展示支付结果
            if(!isFacePay){
                // Here the pay way itself becomes payStatus, so any value other than 1 shows a
                // result with no tradeNo and an unset config.
                startServiceByBPaaSTemplatePosV1(getPayResultBundle(posOrder.getOrderNo(), posDefaultPayWay), null);
            }
        }
    }

    /**
     * Receives what startServiceByBPaaSTemplatePosV1 forwards: the final BPaaSResponse, and each
     * event's name with its data string and Bundle.
     */
    public interface AliIOTCallBack{
        void onResponse(BPaaSResponse bPaaSResponse);
        void onEvent(String event, String data, Bundle bundle);
    }
}
