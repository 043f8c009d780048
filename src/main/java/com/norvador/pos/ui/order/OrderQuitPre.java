/*
 * Runs the network side of a return order for an OrderQuitView. It sends online refunds,
 * stored-value and gift card reversals, finished-order uploads, member lookups by card or phone,
 * and coupon returns and checks. Each method builds its request on the calling thread, runs it on
 * Schedulers.io() and observes it on the Android main thread, where a BaseObserver subclass routes
 * the response to onSuccess, onDataFailure or onError. Refund-side callbacks end in refundSuccess,
 * refundFailure or saveRefundFailPosOrder. Most state is global: LibConfig's active branch, shift
 * table and card type, and Constant.REQUEST_BODY, which several methods overwrite with their
 * latest body; the only instance state is checkCoupon.
 */
package com.norvador.pos.ui.order;

import android.text.TextUtils;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CouponsApi;
import com.norvador.pos.event.RefreshVipUserInfoEvent;
import com.norvador.pos.model.GiftCardConsumeSave;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.model.VipConsumeModel;
import com.norvador.pos.net.MercuryNetManager;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.NormalNetManager;
import com.norvador.pos.net.OmsMercuryManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.request.PayQuitRequest;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogApi;
import com.norvador.pos.ui.vip.vip_detial.VipDetailApi;
import com.norvador.pos.utils.LowVersionCheck;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AddVipDialogImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.VipSendCardImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.codec.digest.DigestUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the view handed to BasePresenter and reaches it through getUiInterface() in every
 * callback. Every chain ends with observeOn(AndroidSchedulers.mainThread()), so the callbacks can
 * call view methods directly without switching threads.
 */
public class OrderQuitPre extends BasePresenter<OrderQuitView> {

    public OrderQuitPre(OrderQuitView uiInterface) {
        super(uiInterface);
    }

    /**
     * Posts the return request as JSON through NormalNetManager. The payment object is never sent;
     * it is only passed back to the view with the outcome, so the caller can match the result to
     * the payment that was being refunded.
     */
    public void refundGoods(PayQuitRequest request, Payment payment){
        String json = GsonUtils.getInstance().toJson(request);
        LogToFileUtils.getInstance().write("refundGoods start:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NormalNetManager.getInstance().create(OrderQuitApi.class).refundGoods(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog opens when the subscription starts. Every callback
                        // below closes it except the in-progress branch of onDataFailure, which
                        // leaves it open.
                        getUiInterface().showLoadingDialog();
                    }
                })
                .subscribe(new BaseObserver<BaseResponse<PayQuitBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PayQuitBean> data) {
                        LogToFileUtils.getInstance().write("refundGoods onSuccess");
                        // Success needs all three conditions: code "0", a non-null data object and
                        // refund_state equal to 0. A "0" response with refund_state 1, for
                        // example, still reports refundFailure.
                        if ("0".equals(data.getCode()) && data.getData() != null && data.getData().getRefund_state() == 0){
                            getUiInterface().showLoadingComplete();
                            getUiInterface().refundSuccess(payment);
                        }else{
                            getUiInterface().showLoadingComplete();
                            getUiInterface().refundFailure(payment);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<PayQuitBean> baseResponse) {
                        LogToFileUtils.getInstance().write("refundGoods onDataFailure:" + baseResponse.getMsg());
                        if("12003".equals(baseResponse.getCode()) || "退款正在进行".equals(baseResponse.getMsg())){
                            getUiInterface().saveRefundFailPosOrder();
                        }else{
                            getUiInterface().showLoadingComplete();
                            getUiInterface().refundFailure(payment);
                        }
                        // Runs for both branches above; a null message is shown as an empty
                        // string.
                        getUiInterface().showDataException(baseResponse.getMsg() == null ? "" : baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("refundGoods onError:" + e.getMessage());
                        getUiInterface().showLoadingComplete();
                        getUiInterface().saveRefundFailPosOrder();
                    }
                });
    }

    /**
     * Uploads the stored-value card consumption record for a refund. The view gets refundSuccess
     * only after the server accepts the upload.
     */
    public void uploadCardConsume(Payment payment, VipConsumeModel vipConsumeModel){
        // Skips the upload when the effect date parses below zero. An empty value counts as 0 and
        // passes: "-2" returns at once, while "" or "5" continue. A non-numeric value makes
        // parseInt throw NumberFormatException here, before the try block begins.
        if(Integer.parseInt(TextUtils.isEmpty(UserDao.getEffectDate())?
            "0":UserDao.getEffectDate())<0){
            return;
        }
        try {

            // SMS sending is switched on only when a card config exists for the active branch's
            // book and its isSupportSms value is exactly "-1". Otherwise the flag already on the
            // model is kept.
            VipCardConfig vipCardConfig = VipSendCardImpl.getInstance().getVipCardConfig(LibConfig.activeBranch.getSystem_book_code());
            if(vipCardConfig!=null){
                if("-1".equals(vipCardConfig.getIsSupportSms())){
                    vipConsumeModel.setSend_sms_flag(true);
                }
            }
            // consume_crypt comes from AesUtil applied to the system book code joined with the
            // branch number, together with the string VipUtil derives from the consume order
            // number. The model's consume order number must therefore be set before this method is
            // called.
            String stringAes = VipUtil.getInstance().getStringAes(vipConsumeModel.getConsume_order_no());

            vipConsumeModel.setConsume_crypt(AesUtil.encryptStr(LibConfig.activeShiftTable.getSystem_book_code() +
                    LibConfig.activeShiftTable.getBranchNum(),stringAes));
            // Links the consumption to the original order when the payment carries one. A null old
            // order number leaves pre_order_no as the model already had it.
            if(payment.getOldOrderNo() != null){
                vipConsumeModel.setPre_order_no(payment.getOldOrderNo());
            }
            String json = GsonUtils.getInstance().toJson(vipConsumeModel);
            // Stores the outgoing body in a shared static field, which later requests in this
            // class overwrite.
            Constant.REQUEST_BODY = json;
            LogToFileUtils.getInstance().write("uploadCardConsume:" + json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            NetManager.getInstance().create(HomeApi.class).uploadCardConsume(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<Object> stringBaseResponse) {
                            LogToFileUtils.getInstance().write("uploadCardConsume onSuccess");
                            getUiInterface().refundSuccess(payment);
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<Object> baseResponse) {
                            // A data failure is a definite rejection, so the view gets
                            // refundFailure after the inherited handling has run.
                            super.onDataFailure(baseResponse);
                            LogToFileUtils.getInstance().write("uploadCardConsume onDataFailure:" + baseResponse.getMsg());
                            getUiInterface().refundFailure(payment);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogToFileUtils.getInstance().write("uploadCardConsume onError:" + e.getMessage());
                            // Only a socket timeout, where the server may already have recorded
                            // the consumption, saves the order as a failed refund. Every other
                            // error reports refundFailure.
                            if (e instanceof SocketTimeoutException) {
                                getUiInterface().showLoadingComplete();
                                getUiInterface().saveRefundFailPosOrder();
                            }else{
                                getUiInterface().showLoadingComplete();
                                getUiInterface().refundFailure(payment);
                            }
                        }
                    });
        }catch (Exception ex){}
    }

    /**
     * Uploads a reverse-consumption record for a gift card payment on a return order. Business
     * day, shift number and operator come from LibConfig.activeShiftTable. The card id is the
     * payment's customer number, and the amount is the paid amount converted with String.valueOf.
     */
    public void uploadGiftCardRecord(Payment payment){
        GiftCardConsumeSave cardConsumeSave = new GiftCardConsumeSave();
        cardConsumeSave.setShift_table_bizday(LibConfig.activeShiftTable.getShiftTableBizday());
        cardConsumeSave.setShift_table_num(String.valueOf(LibConfig.activeShiftTable.getShiftTableNum()));
        cardConsumeSave.setCard_id(payment.getPaymentCustNum());
        cardConsumeSave.setRelation_order_no(payment.getOrderNo());
        cardConsumeSave.setRelation_payment_no(payment.getPaymentNo());
        cardConsumeSave.setTotal_consume_money(String.valueOf(payment.getPaymentPaid()));
        cardConsumeSave.setOperator(LibConfig.activeShiftTable.getShiftTableUserName());
        // The memo names the return order number so the record can be traced to that order.
        cardConsumeSave.setMemo("退货单["+payment.getOrderNo()+"]对应退款");
        String json = GsonUtils.getInstance().toJson(cardConsumeSave);
        LogToFileUtils.getInstance().write("线下礼品卡2.0 uploadGiftCardRecord 反消费:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(HomeApi.class).uploadGiftCardConsume(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> stringBaseResponse) {
                        LogToFileUtils.getInstance().write("线下礼品卡反消费上传 uploadGiftCardRecord 2.0 onSuccess");
                        getUiInterface().refundSuccess(payment);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("线下礼品卡反消费上传 uploadGiftCardRecord 2.0 onDataFailure code:" + baseResponse.getCode()+" msg:"+baseResponse.getMsg());
                        checkGiftCardConsume(payment);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("线下礼品卡反消费上传 uploadGiftCardRecord 2.0 onError:" + e.getMessage());
                        checkGiftCardConsume(payment);
                    }
                });
    }

    /**
     * Queries consumption records by order number and payment number. A non-empty list counts as
     * success. An empty or null list, a data failure or an error all report refundFailure, and
     * there is no retry.
     */
    private void checkGiftCardConsume(Payment payment){
        LogToFileUtils.getInstance().write("线下礼品卡消费记录查询 checkGiftCardConsume paymentNo:" + payment.getPaymentNo());
        NetManager.getInstance().create(HomeApi.class).checkGiftCardConsume(payment.getOrderNo(),payment.getPaymentNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Object>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Object>> listResponse) {
                        if(listResponse.getResult() == null || listResponse.getResult().size()==0){
                            LogToFileUtils.getInstance().write("线下礼品卡消费记录查询 checkGiftCardConsume 无记录");
                            getUiInterface().refundFailure(payment);
                        }else{
                            LogToFileUtils.getInstance().write("线下礼品卡消费记录查询 checkGiftCardConsume 服务器存在记录 上传成功");
                            getUiInterface().refundSuccess(payment);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<Object>> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("线下礼品卡消费记录查询 checkGiftCardConsume onDataFailure code:" + baseResponse.getCode()+" msg:"+baseResponse.getMsg());
                        getUiInterface().refundFailure(payment);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("线下礼品卡消费记录查询 checkGiftCardConsume onError:" + e.getMessage());
                        getUiInterface().refundFailure(payment);
                    }
                });
    }

    /**
     * Prints and uploads a finished return order. It returns after only writing a log line when
     * there is no network, when the app is below the minimum version or when the effect date is
     * negative; in those cases nothing is printed or uploaded. Upload failures are only logged.
     */
    public void postPosOrderInfo(PosOrder posOrder){

        // The cashier-confirmation text is removed from the memo before any early return. The
        // passed order is therefore changed even when nothing is uploaded.
        if(!TextUtils.isEmpty(posOrder.getOrderMemo())){
            posOrder.setOrderMemo(posOrder.getOrderMemo().replace("由收银员重新确认为支付成功",""));
        }
        if(!NetUtil.getInstance().isNetworkConnected(BaseApplication.getInstance())){
            LogToFileUtils.getInstance().write("postPosOrderInfo:" + posOrder.getOrderNo()+":无网络");
            return;
        }
        if(LowVersionCheck.isLessThanMinimumVersion()){
            LogToFileUtils.getInstance().write("postPosOrderInfo:" + posOrder.getOrderNo()+":小于最低版本");
            return;
        }
        // Copies the member's openid onto the order before it is serialized below.
        if(posOrder.getVipUserInfo() != null){
            posOrder.setOpenId(posOrder.getVipUserInfo().getOpenid());
        }

        // Same effect-date rule as uploadCardConsume: empty counts as 0, and a negative value
        // stops the method before printing.
        if(Integer.parseInt(TextUtils.isEmpty(UserDao.getEffectDate())?
                "0":UserDao.getEffectDate())<0){
            LogToFileUtils.getInstance().write("postPosOrderInfo:" + posOrder.getOrderNo()+":有效期不足");
            return;
        }
        try {
            // Printing works on a copy made by RetailPosManager. Any exception from copying or
            // printing is caught and dropped, so printer trouble does not prevent the upload that
            // follows.
            PosOrder posOrder1 = RetailPosManager.getInstance().copyPosOrder(posOrder);
            if(LibConfig.activeBranch != null){
                // The paper receipt is skipped only when the branch enables electronic tickets,
                // disables paper tickets and the order has a WeChat payment. A null flag counts as
                // off. With no active branch, nothing is printed.
                if(LibConfig.activeBranch.getEnable_electronic_ticket() != null &&
                        LibConfig.activeBranch.getEnable_electronic_ticket() &&
                        LibConfig.activeBranch.getNo_print_paper_ticket() != null &&
                        LibConfig.activeBranch.getNo_print_paper_ticket() &&
                        PosOrderOperationUtil.hasWeChatPayment(posOrder1.getPayments())){
                    // 开启电子小票且不打印纸质小票的微信支付订单不打印
                }else{
                    PrintUtil.printOrder(posOrder1,3);
                }
            }
        }catch (Exception e){

        }
        // The JSON is built from the original order, not the printing copy, with the branch name
        // and system book name added.
        String json = RetailPosManager.getInstance().getPosOrderToJson(posOrder, LibConfig.activeBranch == null ? LibConfig.BRANCH_NAME : LibConfig.activeBranch.getBranch_name(), LibConfig.activeLoginBean.getSystem_book_name());
        LogToFileUtils.getInstance().write("postPosOrderInfo 订单发起上传:" + json);
        Constant.REQUEST_BODY = json;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(HomeApi.class).postPorOrderInfo(body,posOrder.getOrderNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> stringBaseResponse) {
                        // Marks the order as uploaded locally only after the server accepts it,
                        // and only when the order has a number.
                        if(!TextUtils.isEmpty(posOrder.getOrderNo())){
                            RetailPosManager.getInstance().changeOrderUploadStatus(posOrder.getOrderNo());
                        }
                        LogToFileUtils.getInstance().write("postPosOrderInfo 上传成功:" + posOrder.getOrderNo());
                        if(LibConfig.activeBranch != null){
                            // Sends the WeChat receipt when electronic tickets are on and the
                            // order has a WeChat payment. Unlike printing, the paper-ticket flag
                            // is not checked here.
                            if(LibConfig.activeBranch.getEnable_electronic_ticket() != null &&
                                    LibConfig.activeBranch.getEnable_electronic_ticket() &&
                                    PosOrderOperationUtil.hasWeChatPayment(posOrder.getPayments())){
                                // With no pay number, the ref bill number is used. A one-character
                                // pay number is appended to the ref bill number, and a longer one
                                // is used alone. For example, ref bill "R88" with pay number "2"
                                // gives "R882", while pay number "P123456" gives "P123456".
                                String receiptOrderNo = TextUtils.isEmpty(posOrder.getOrderPayNo())?posOrder.getOrderRefBillno() :
                                        posOrder.getOrderPayNo().length()==1?posOrder.getOrderRefBillno()+posOrder.getOrderPayNo():posOrder.getOrderPayNo();
                                upWeChatShoppingReceipt(receiptOrderNo,posOrder.getOrderNo());
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {
                        // changeOrderUploadStatus is not called on a data failure or an error, so
                        // the local upload status stays as it was.
                        LogToFileUtils.getInstance().write("postPosOrderInfo onDataFailure 上传失败:" + posOrder.getOrderNo() + " msg:" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("postPosOrderInfo onError 上传失败:" + posOrder.getOrderNo() + " msg:" + e.getMessage());
                    }
                });
    }

    /**
     * Sends a receipt of type REFUND through NormalNetManager, with a merchant_path page that
     * carries orderId. The result is only logged and never reaches the view.
     */
    public void upWeChatShoppingReceipt(String receiptOrderNo,String orderId){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("app_id",LibConfig.APP_PAY_ID);
            jsonObject.put("out_sub_id", KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(),LibConfig.activeShiftTable.getBranchNum()));
            jsonObject.put("order_no",receiptOrderNo);
            // orderId goes in as the id query parameter, and the trailing abc=.html parameter is
            // kept exactly as written.
            jsonObject.put("merchant_path","pages/orders/offLineOrderDetail/index?id=" + orderId + "&abc=.html");
            // The date is formatted once and reused. The JSON gets stampToDate's form, and the
            // signature gets that same value passed through getStringTime, so both describe the
            // same instant.
            String date = TimeUtil.getInstance().stampToDate(System.currentTimeMillis());
            jsonObject.put("date",date);
            // A UUID string without its four dashes leaves 32 hex characters. This gives each
            // request, and so each signature, a fresh random value.
            String random  = UUID.randomUUID().toString().trim().replaceAll("-", "");
            jsonObject.put("random",random);
            jsonObject.put("order_type","REFUND");
            // The signed string joins appId, outSubId, orderNo, random, date and key with & in
            // this fixed order. The key appears only in this string and is never put into the
            // JSON. Changing the order, spelling or format of any part changes the digest.
            String orderSignString = "appId="+LibConfig.APP_PAY_ID
                    +"&outSubId="+KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(),LibConfig.activeShiftTable.getBranchNum()) +
                    "&orderNo="+receiptOrderNo +
                    "&random="+random +
                    "&date="+TimeUtil.getInstance().getStringTime(date) +
                    "&key="+LibConfig.APP_PAY_KEY;
            // DigestUtils.md5Hex hashes the string's UTF-8 bytes and returns 32 lowercase hex
            // characters.
            String sign = DigestUtils.md5Hex(orderSignString);
            jsonObject.put("sign",sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Constant.REQUEST_BODY = jsonObject.toString();
        LogToFileUtils.getInstance().write("upWeChatShoppingReceipt body:" + jsonObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        NormalNetManager.getInstance().create(HomeApi.class).upWeChatShoppingReceipt(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> stringBaseResponse) {
                        LogToFileUtils.getInstance().write("upWeChatShoppingReceipt 上传成功:");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {
                        LogToFileUtils.getInstance().write("upWeChatShoppingReceipt onDataFailure:" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("upWeChatShoppingReceipt onError:" + e.getMessage());
                    }
                });

    }
    /**
     * Looks up a member by card key, from the CRM endpoint when isCRM is true and from the plain
     * detail endpoint otherwise. The outcome is a numeric code plus the member, or null, passed to
     * OnFindOk, with isNewOrder passed through unchanged. As a side effect,
     * LibConfig.activeVipCardTypeBean is replaced globally before the code is chosen.
     */
    public void findVipByCardUserNum(String cardUserNum, boolean isCRM, boolean isNewOrder) {
        LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 getDetailMessage start:" + cardUserNum);

        if (isCRM) {
            NetManager.getInstance().create(VipDetailApi.class).getCrmVipDetail(cardUserNum, true).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> vipDetailBeanBaseResponse) {
                            // A non-"0" code or a null result reports 4 with no member.
                            if (vipDetailBeanBaseResponse.getCode().equals("0")) {
                                if (vipDetailBeanBaseResponse.getResult() == null) {
                                    getUiInterface().OnFindOk(4, null, isNewOrder);
                                } else {
                                    VipUserInfoCrm vipUserInfoCrm = vipDetailBeanBaseResponse.getResult();
                                    // The CRM record is converted by VipUtil. A null conversion
                                    // and an empty card print number both report 12 with a null
                                    // member, before any card type lookup.
                                    VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                                    if (vipUserInfo != null) {
                                        if (TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                            getUiInterface().OnFindOk(12, null, isNewOrder);
                                            return;
                                        }
                                        // This branch looks up the card type bean by card_type;
                                        // the non-CRM branch below uses card_user_type_name.
                                        LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_type());
                                        // The first match wins. The initialised state name gives
                                        // 2, then an IC card gives 9, then a locked card gives 6.
                                        // Next, a found type bean with getIsOverDate false gives
                                        // 7, then a member enrolled outside
                                        // LibConfig.branchGroupList gives 8, and anything left
                                        // gives 1. A missing type bean skips 7.
                                        if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                            getUiInterface().OnFindOk(2, vipUserInfo, isNewOrder);
                                        } else if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                                            getUiInterface().OnFindOk(9, vipUserInfo, isNewOrder);
                                        } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                                            getUiInterface().OnFindOk(5, vipUserInfo, isNewOrder);
                                        } else {
                                            if (vipUserInfo.isCard_user_locked()) {
                                                getUiInterface().OnFindOk(6, vipUserInfo, isNewOrder);
                                            } else {
                                                if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                                    getUiInterface().OnFindOk(7, vipUserInfo, isNewOrder);
                                                } else {
                                                    if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                                        getUiInterface().OnFindOk(8, vipUserInfo, isNewOrder);
                                                    } else {
                                                        getUiInterface().OnFindOk(1, vipUserInfo, isNewOrder);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        getUiInterface().OnFindOk(12, null, isNewOrder);
                                    }

                                }
                            } else {
                                getUiInterface().OnFindOk(4, null, isNewOrder);
                            }
                        }

                        // Data failures and transport errors go to OnFindFailure with the server
                        // message or the exception message instead of a code.
                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> baseResponse) {
                            super.onDataFailure(baseResponse);
                            getUiInterface().OnFindFailure(baseResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    });
        }else{
            // Uses the same decision order as the CRM branch, applied to the result directly.
            // There is no print-number check, so this branch never reports 12.
            NetManager.getInstance().create(VipDetailApi.class).getVipDetail(cardUserNum, true).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfo> vipDetailBeanBaseResponse) {
                            if (vipDetailBeanBaseResponse.getCode().equals("0")) {
                                if (vipDetailBeanBaseResponse.getResult() == null) {
                                    getUiInterface().OnFindOk(4, null, isNewOrder);
                                } else {
                                    // The type bean is chosen here by card_user_type_name, not by
                                    // card_type.
                                    LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipDetailBeanBaseResponse.getResult().getCard_user_type_name());

                                    if ("初始化".equals(vipDetailBeanBaseResponse.getResult().getCard_state_name())) {
                                        getUiInterface().OnFindOk(2, vipDetailBeanBaseResponse.getResult(), isNewOrder);
                                    } else if (vipDetailBeanBaseResponse.getResult().getCard_user_type().equals("IC卡")) {
                                        getUiInterface().OnFindOk(9, vipDetailBeanBaseResponse.getResult(), isNewOrder);
                                    } else if ("初始化|启用|挂失".equals(vipDetailBeanBaseResponse.getResult().getCard_state_name())) {
                                        getUiInterface().OnFindOk(5, vipDetailBeanBaseResponse.getResult(), isNewOrder);
                                    } else {
                                        if (vipDetailBeanBaseResponse.getResult().isCard_user_locked()) {
                                            getUiInterface().OnFindOk(6, vipDetailBeanBaseResponse.getResult(), isNewOrder);
                                        } else {
                                            if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipDetailBeanBaseResponse.getResult().getCard_user_deadline(), vipDetailBeanBaseResponse.getResult().getCard_type())) {
                                                getUiInterface().OnFindOk(7, vipDetailBeanBaseResponse.getResult(), isNewOrder);
                                            } else {
                                                if (!AddVipDialogImpl.getInstance().isInSameGroup(vipDetailBeanBaseResponse.getResult().getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                                    getUiInterface().OnFindOk(8, vipDetailBeanBaseResponse.getResult(), isNewOrder);
                                                } else {
                                                    getUiInterface().OnFindOk(1, vipDetailBeanBaseResponse.getResult(), isNewOrder);
                                                }
                                            }
                                        }
                                    }

                                }
                            } else {
                                getUiInterface().OnFindOk(4, null, isNewOrder);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfo> baseResponse) {
                            super.onDataFailure(baseResponse);
                            getUiInterface().OnFindFailure(baseResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Finds a member by phone number and reports through the same OnFindOk codes. Code 3 is
     * reported whenever the response carries no member to evaluate.
     */
    public void findByPhone(String phone, boolean isCRM, boolean isNewOrder) {
        final String phone1 = VipUtil.getInstance().getVipPhone(phone, VipUtil.TYPE_MAIN_SCREEN);
        LogToFileUtils.getInstance().write("根据手机号码查找有效会员列表:" + phone1+" isCRM "+isCRM);
        // Records the phone-entry statistics event on every call, before the lookup result is
        // known.
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INPUT_VIP_TYPE_BY_PHONE);
        if (isCRM) {
            NetManager.getInstance().create(AddVipDialogApi.class).getVipByPhoneV2(phone, false).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> vipUserInfoBaseResponse) {
                            if (vipUserInfoBaseResponse.getCode().equals("0")) {
                                VipUserInfoCrm vipUserInfoCrm = vipUserInfoBaseResponse.getResult();
                                String json = GsonUtils.getInstance().toJson(vipUserInfoCrm);
                                LogToFileUtils.getInstance().write("根据手机号码查找有效会员列表:" + json);
                                if (vipUserInfoCrm != null) {
                                    List<VipUserInfo> vipUserInfos = new ArrayList<>();
                                    if (vipUserInfoCrm.getCard_users() != null) {
                                        for (VipUserInfo vipUserInfo : vipUserInfoCrm.getCard_users()) {
                                            if (!vipUserInfo.getCard_state_name().contains("回收")) {
                                                vipUserInfos.add(vipUserInfo);
                                            }
                                        }
                                    }
                                    // VipUtil flattens the CRM response into one VipUserInfo. The
                                    // type bean's name and the card_type code are then copied onto
                                    // it as type name and type code.
                                    VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                                    if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                        LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_type());
                                        if (LibConfig.activeVipCardTypeBean != null) vipUserInfo.setCard_user_type_name(LibConfig.activeVipCardTypeBean.getName());
                                        vipUserInfo.setCard_user_type_code(vipUserInfo.getCard_type());
                                        // Same order as the card lookup, minus the IC card check.
                                        // An empty print number reports 12 but still passes the
                                        // converted member, whereas the card lookup passes null.
                                        if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                            getUiInterface().OnFindOk(2, vipUserInfo, isNewOrder);
                                        } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                                            getUiInterface().OnFindOk(5, vipUserInfo, isNewOrder);
                                        } else {
                                            if (vipUserInfo.isCard_user_locked()) {
                                                getUiInterface().OnFindOk(6, vipUserInfo, isNewOrder);
                                            } else {
                                                if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                                    getUiInterface().OnFindOk(7, vipUserInfo, isNewOrder);
                                                } else {
                                                    if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                                        getUiInterface().OnFindOk(8, vipUserInfo, isNewOrder);
                                                    } else {
                                                        getUiInterface().OnFindOk(1, vipUserInfo, isNewOrder);
                                                    }
                                                }
                                            }
                                        }
                                    }else{
                                        getUiInterface().OnFindOk(12, vipUserInfo, isNewOrder);
                                    }
                                    // Returning here leaves the fallthrough to 3 below for a
                                    // non-"0" code or a null CRM record only.
                                    return;
                                }
                            }
                            getUiInterface().OnFindOk(3, null, isNewOrder);
                        }


                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getUiInterface().OnFindFailure(e.getMessage());
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> baseResponse) {
                            super.onDataFailure(baseResponse);
                            // Code 20005 together with the exact no-member message is treated as
                            // an empty search and reported as 3. Any other data failure goes to
                            // OnFindFailure.
                            if(baseResponse.getCode().equals("20005") && baseResponse.getMsg().equals("查询无对应会员")){
                                getUiInterface().OnFindOk(3, null, isNewOrder);
                            }else{
                                getUiInterface().OnFindFailure(baseResponse.getMsg());
                            }
                        }

                    });
        }else{
            // The non-CRM endpoint returns a list, and only its first member is evaluated. An
            // empty list or a non-"0" code reports 3.
            NetManager.getInstance().create(AddVipDialogApi.class).getVipByPhone(phone, true).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<VipUserInfo>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<VipUserInfo>> vipDetailBeanBaseResponse) {
                            if (vipDetailBeanBaseResponse.getCode().equals("0")) {
                                if (vipDetailBeanBaseResponse.getResult() != null && vipDetailBeanBaseResponse.getResult().size() > 0) {
                                    // LibConfig.activeVipCardTypeBean is replaced for every
                                    // non-empty result, even when the member is then rejected with
                                    // 2, 6 or 8.
                                    LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipDetailBeanBaseResponse.getResult().get(0).getCard_user_type_name());
                                    if ("初始化".equals(vipDetailBeanBaseResponse.getResult().get(0).getCard_state_name())) {
                                        getUiInterface().OnFindOk(2, vipDetailBeanBaseResponse.getResult().get(0), isNewOrder);
                                    } else if ("初始化|启用|挂失".equals(vipDetailBeanBaseResponse.getResult().get(0).getCard_state_name())) {
                                        getUiInterface().OnFindOk(5, vipDetailBeanBaseResponse.getResult().get(0), isNewOrder);
                                    } else {
                                        if (vipDetailBeanBaseResponse.getResult().get(0).isCard_user_locked()) {
                                            getUiInterface().OnFindOk(6, vipDetailBeanBaseResponse.getResult().get(0), isNewOrder);
                                        } else {
                                            if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipDetailBeanBaseResponse.getResult().get(0).getCard_user_deadline(), vipDetailBeanBaseResponse.getResult().get(0).getCard_type())) {
                                                getUiInterface().OnFindOk(7, vipDetailBeanBaseResponse.getResult().get(0), isNewOrder);
                                            } else {
                                                if (!AddVipDialogImpl.getInstance().isInSameGroup(vipDetailBeanBaseResponse.getResult().get(0).getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                                    getUiInterface().OnFindOk(8, vipDetailBeanBaseResponse.getResult().get(0), isNewOrder);
                                                } else {
                                                    getUiInterface().OnFindOk(1, vipDetailBeanBaseResponse.getResult().get(0), isNewOrder);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    getUiInterface().OnFindOk(3, null, isNewOrder);
                                }
                            } else {
                                getUiInterface().OnFindOk(3, null, isNewOrder);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getUiInterface().OnFindFailure(e.getMessage());
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<List<VipUserInfo>> baseResponse) {
                            super.onDataFailure(baseResponse);
                            getUiInterface().OnFindFailure(baseResponse.getMsg());
                        }
                    });
        }
    }

    /**
     * Holds the coupon from the latest getCouponsByAccount response between onSuccess and
     * onComplete. Every call shares it, and returnCoupon also clears it, so it holds whichever
     * response was stored last.
     */
    private CouponsBean checkCoupon = null;
    /**
     * Checks one coupon barcode for a return line and gives the result to the view in onComplete,
     * which runs after onSuccess. checkCoupon is reset first, so a response with a null result
     * reaches the view as null.
     */
    public void getCouponsByAccount(PosOrderDetail posOrderDetail,String coupon_barcode){
        checkCoupon = null;
        NetManager.getInstance().create(CouponsApi.class).getCouponsByAccount(true,coupon_barcode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CouponsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CouponsBean> listResponse) {
                        checkCoupon = listResponse.getResult();
                    }

                    @Override
                    public void onComplete() {
                        // The detail is marked as checked whatever coupon came back, including
                        // null.
                        posOrderDetail.setCheckCoupon(true);
                        getUiInterface().checkSingleCouponResult(posOrderDetail,checkCoupon);
                    }


                });
    }

    /**
     * Asks the server to return a coupon identified by its send-detail uuid. The outcome is only
     * logged and the view is not told. The method also clears checkCoupon.
     */
    public void returnCoupon(String ticket_send_detail_uuid){
        checkCoupon = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ticket_send_detail_uuid",ticket_send_detail_uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        LogToFileUtils.getInstance().write("退AMA券 returnCoupon:" + ticket_send_detail_uuid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(CouponsApi.class).returnCoupon(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> listResponse) {
                        LogToFileUtils.getInstance().write("退AMA券 returnCoupon:" + ticket_send_detail_uuid+" onSuccess");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("退AMA券 returnCoupon:" + ticket_send_detail_uuid+" onDataFailure code:"+baseResponse.getCode()+" msg:"+baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("退AMA券 returnCoupon:" + ticket_send_detail_uuid+" onError:"+e.getMessage());
                    }
                });
    }

    /**
     * Cancels an electronic coupon. CouponsCheckUtil splits the scanned code into a type and a
     * number, which are sent with LibConfig.BRANCH_NUM. The view hears returnEleCouponSuccess or
     * returnEleCouponFailure.
     */
    public void returnElectronicCoupon(String coupon_number){
        LogToFileUtils.getInstance().write("退电子券 returnElectronicCoupon:" + coupon_number);
        NetManager.getInstance().create(CouponsApi.class)
                .ticketCancel(CouponsCheckUtil.getElectronicCouponType(coupon_number),
                        LibConfig.BRANCH_NUM,CouponsCheckUtil.getElectronicCouponNumber(coupon_number)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> listResponse) {
                        LogToFileUtils.getInstance().write("退电子券 returnElectronicCoupon:" + coupon_number+" onSuccess");
                        getUiInterface().returnEleCouponSuccess();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("退电子券 returnElectronicCoupon:" + coupon_number+" onDataFailure code:"+baseResponse.getCode()+" msg:"+baseResponse.getMsg());
                        getUiInterface().returnEleCouponFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("退电子券 returnElectronicCoupon:" + coupon_number+" onError:"+e.getMessage());
                        getUiInterface().returnEleCouponFailure();
                    }
                });
    }

    /**
     * Asks whether an electronic coupon can still be returned. The arguments are system book,
     * branch, number, then type; ticketCancel takes type before number, so each call's argument
     * order must be kept as is.
     */
    public void queryConsumed(String barcode){
        LogToFileUtils.getInstance().write("查询电子券是否可退 queryConsumed:" + barcode);

        NetManager.getInstance().create(CouponsApi.class).queryConsumed(LibConfig.SYSTEM_BOOK,
                LibConfig.BRANCH_NUM,CouponsCheckUtil.getElectronicCouponNumber(barcode),CouponsCheckUtil.getElectronicCouponType(barcode)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<TicketJsonResult>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<TicketJsonResult> listResponse) {
                        LogToFileUtils.getInstance().write("查询电子券是否可退 queryConsumed:" + barcode+" onSuccess");
                        // The view receives the parsed coupon number, not the raw barcode,
                        // together with the result.
                        getUiInterface().queryConsumedSuccess(listResponse.getResult(),CouponsCheckUtil.getElectronicCouponNumber(barcode));
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<TicketJsonResult> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("退电子券 queryConsumed:" + barcode+" onDataFailure code:"+baseResponse.getCode()+" msg:"+baseResponse.getMsg());
                        getUiInterface().queryConsumedFail(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("退电子券 queryConsumed:" + barcode+" onError:"+e.getMessage());
                        getUiInterface().queryConsumedFail(e.getMessage());
                    }
                });
    }

    /**
     * Returns a coupon through MercuryNetManager using the raw barcode and the system book.
     * Results are only logged, so the view is never told.
     */
    public void returnMercyCoupon(String barcode){

        LogToFileUtils.getInstance().write("退水星券 returnMercyCoupon:" + barcode);
        MercuryNetManager.getInstance().create(CouponsApi.class).returnMercyCoupon(barcode,
                LibConfig.SYSTEM_BOOK).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("退水星券 returnMercyCoupon:" + barcode+" onSuccess");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("退水星券 returnMercyCoupon:" + barcode+" onDataFailure code:"+baseResponse.getCode()+" msg:"+baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("退水星券 returnMercyCoupon:" + barcode+" onError:"+e.getMessage());
                    }
                });
    }

    /**
     * Cancels pay-gift coupons through OmsMercuryManager without logging or telling the view. The
     * success, data-failure and completion callbacks are empty, and onError is left to
     * BaseObserver.
     */
    public void returnPayGiftCoupon(String couponNo){
        OmsMercuryManager.getInstance().create(CouponsApi.class)
                .cancelPayGiftCoupons(LibConfig.SYSTEM_BOOK,couponNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<Object>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                    }
                });
    }

    /**
     * Returns coupons a POS order gave out. OrderImpl builds the JSON from the order number, the
     * returned details and LibConfig.SHIFT_TABLE_BIZDAY. Only success has an effect: it posts
     * RefreshVipUserInfoEvent on the default EventBus, and data failures are ignored.
     */
    public void ticketRefund(List<PosOrderDetail> posDetail, String orderNo) {
        try {
            String json = OrderImpl.getInstance().getTicketRefundJson(orderNo,posDetail,LibConfig.SHIFT_TABLE_BIZDAY);
            LogToFileUtils.getInstance().write("退POS赠券 ticketRefund:" + json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            NetManager.getInstance().create(CouponsApi.class).ticketRefund(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.<BaseResponse<Object>>exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<Object> stringBaseResponse) {
                            EventBus.getDefault().post(new RefreshVipUserInfoEvent());
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<Object> baseResponse) {

                        }

                        @Override
                        public void onComplete() {
                        }

                    });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Asks the payment service, before a refund, whether the online payment for the request's
     * order has already been refunded. isOriginal, isSinglePayment and refundMoney describe the
     * return being made, and refundMoney is compared directly with the refund_amount the service
     * reports.
     */
    public void checkPayResult(PayResultRequest request,boolean isOriginal,boolean isSinglePayment,int refundMoney){
        String json = GsonUtils.getInstance().toJson(request);
        LogToFileUtils.getInstance().write("第三方在线支付退款前校验 checkPayResult start:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NormalNetManager.getInstance().create(HomeApi.class).getCheckPayResult(body,request.getOrder_no()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<PayResultBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PayResultBean> payResultBeanBaseResponse) {
                        // The dialog shown in doOnSubscribe is dismissed first in every terminal
                        // callback except onComplete.
                        getUiInterface().dismissLoadingDialog();
                        // A null data object counts as a failed check, the same as a data failure
                        // or an error.
                        if (payResultBeanBaseResponse.getData() != null){
                            // A refund_amount of 0 or less goes to checkPayResultSuccess. Above 0,
                            // for example refundMoney 1500 against refund_amount 1500 for a
                            // matching order continues with checkPayResultRefundByOrderNo. The
                            // same order with 1000 against 1500 goes to checkPayResultRefund.
                            if(payResultBeanBaseResponse.getData().getRefund_amount() > 0){
                                // 整单退货、单一支付方式，且订单号与退款金额都一致时，视为本单已退款成功
                                if(isOriginal && isSinglePayment && request.getOrder_no().equals(payResultBeanBaseResponse.getData().getOrder_no()) && refundMoney == payResultBeanBaseResponse.getData().getRefund_amount()){
                                    LogToFileUtils.getInstance().write("第三方在线支付退款前校验 checkPayResult 整单退货 且 单支付方式 且 该笔订单已发起过退款 且 在线支付退款成功，继续下一步");
                                    getUiInterface().checkPayResultRefundByOrderNo(request.getOrder_no());
                                }else{
                                    LogToFileUtils.getInstance().write("第三方在线支付退款前校验 checkPayResult 非整单退货 或 其他订单号已发起过退款且在线支付退款成功，无法继续下一步");
                                    getUiInterface().checkPayResultRefund();
                                }
                            }else{
                                LogToFileUtils.getInstance().write("第三方在线支付退款前校验 checkPayResult onSuccess 没有发起过退款，继续下一步");
                                getUiInterface().checkPayResultSuccess();
                            }
                        }else{
                            LogToFileUtils.getInstance().write("第三方在线支付退款前校验 checkPayResult getData null 数据获取失败");
                            getUiInterface().checkPayResultFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<PayResultBean> baseResponse) {
                        // The dialog is dismissed before the inherited failure handling runs, then
                        // the view gets checkPayResultFail.
                        getUiInterface().dismissLoadingDialog();
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("第三方在线支付退款前校验 checkPayResult onDataFailure code:" + baseResponse.getCode()+" msg:"+baseResponse.getMsg());
                        getUiInterface().checkPayResultFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().dismissLoadingDialog();
                        super.onError(e);
                        LogToFileUtils.getInstance().write("第三方在线支付退款前校验 checkPayResult onError:" + e.getMessage());
                        getUiInterface().checkPayResultFail();
                    }

                    // Overridden empty, so whatever BaseObserver does on completion is skipped for
                    // this call.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
