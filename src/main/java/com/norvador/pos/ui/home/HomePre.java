/*
 * Sends a finished sale's data to remote services: the order itself, card consumes for payments
 * labelled 储值卡 and 礼品卡, named, anonymous, Mercury and electronic coupon write-offs, and
 * marketing-action count checks. Each public entry builds a JSON or form body and runs the request
 * on an RxJava IO thread. It handles the reply on the Android main thread through a BaseObserver
 * and reports the outcome to HomeView. List uploads go one item at a time: the callback for item i
 * starts item i+1, and only the last item or the first failure that stops the chain reaches the
 * view. Many methods write their outgoing body into the static Constant.REQUEST_BODY, so it holds
 * the latest of those bodies. Local payment and order-detail records are updated through
 * PaymentImpl and OrderImpl as each server step is confirmed.
 */
package com.norvador.pos.ui.home;

import android.text.TextUtils;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CouponsApi;
import com.norvador.pos.model.GiftCardConsumeSave;
import com.norvador.pos.model.MarketActionAmountSaveRequest;
import com.norvador.pos.model.MarketActionCountLimitBean;
import com.norvador.pos.model.VipConsumeModel;
import com.norvador.pos.net.MercuryNetManager;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.NetManagerTime;
import com.norvador.pos.net.NormalNetManager;
import com.norvador.pos.request.GiftCardConsumeRequest;
import com.norvador.pos.ui.vip.revoke.RevokeApi;
import com.norvador.pos.utils.LowVersionCheck;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PaymentImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ConsumeElectronicJsonResult;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CouponsToJsonUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no fields of its own; every method reads the active branch, shift and login from LibConfig
 * statics, so those must be set before any call here.
 */
public class HomePre extends BasePresenter<HomeView> {
    public HomePre(HomeView uiInterface) {
        super(uiInterface);
    }

    /**
     * Uploads one order and, when it is accepted, may chain the receipt upload below.
     */
    public void postPosOrderInfo(PosOrder posOrder) {
        // The JSON is built before any gate runs, so LibConfig.activeBranch and activeLoginBean
        // must be non-null even when the upload is then skipped.
        String posOrderToJson = RetailPosManager.getInstance().getPosOrderToJson(posOrder, LibConfig.activeBranch.getBranch_name(), LibConfig.activeLoginBean.getSystem_book_name());
        // Three gates run in this order and each only logs and returns: no network, app below the
        // minimum version, then a negative effect date. A skipped order keeps its local upload
        // status, since changeOrderUploadStatus runs only on success.
        if (!NetUtil.getInstance().isNetworkConnected(BaseApplication.getInstance())) {
            LogToFileUtils.getInstance().write("上传订单 postPosOrderInfo:" + posOrder.getOrderNo() + ":无网络");
            return;
        }
        if (LowVersionCheck.isLessThanMinimumVersion()) {
            LogToFileUtils.getInstance().write("上传订单 postPosOrderInfo:" + posOrder.getOrderNo() + ":小于最低版本");
            return;
        }
        // An empty stored effect date counts as "0", which passes; for example "-3" parses to -3
        // and stops the upload, while "0" or "15" go on.
        String effectDate = TextUtils.isEmpty(UserDao.getEffectDate()) ? "0" : UserDao.getEffectDate();
        int effect = Integer.parseInt(effectDate);
        if (effect < 0) {
            LogToFileUtils.getInstance().write("上传订单 postPosOrderInfo:" + posOrder.getOrderNo() + ":有效期不足");
            return;
        }
        // Static slot holding the latest outgoing body; later requests in this class overwrite it.
        Constant.REQUEST_BODY = posOrderToJson;
        LogToFileUtils.getInstance().write("上传订单 postPosOrderInfo start:" + posOrderToJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), posOrderToJson);
        // The order number is passed as its own argument beside the body. Work runs on the IO
        // scheduler and callbacks on the main thread, so the view methods are called directly from
        // them.
        NetManager.getInstance().create(HomeApi.class).postPorOrderInfo(requestBody, posOrder.getOrderNo()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        // Marks the local order uploaded only when it has an order number; the
                        // view is told of success either way.
                        if (!TextUtils.isEmpty(posOrder.getOrderNo())) {
                            RetailPosManager.getInstance().changeOrderUploadStatus(posOrder.getOrderNo());
                        }
                        getUiInterface().uploadPosOrderSuccess();
                        LogToFileUtils.getInstance().write("上传订单 postPosOrderInfo onSuccess:" + posOrder.getOrderNo());
                        // The receipt upload needs an active branch, a non-null electronic-ticket
                        // flag and that flag true, and then a payment that hasWeChatPayment
                        // recognizes. Its outcome never changes the order's upload status.
                        if (LibConfig.activeBranch != null && LibConfig.activeBranch.getEnable_electronic_ticket() != null && LibConfig.activeBranch.getEnable_electronic_ticket()) {
                            if (PosOrderOperationUtil.hasWeChatPayment(posOrder.getPayments())) {
                                upWeChatShoppingReceipt(posOrder.getOrderNo(), posOrder.getOrderPayNo());
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> whosResponse) {
                        // Rejections and transport errors are only logged; no failure callback
                        // reaches the view, so the caller sees only the missing
                        // uploadPosOrderSuccess.
                        LogToFileUtils.getInstance().write("上传订单 postPosOrderInfo onDataFailure onDataFailure:" + posOrder.getOrderNo() + " code:" + whosResponse.getCode() + " msg:" + whosResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("上传订单 postPosOrderInfo onError onError:" + posOrder.getOrderNo() + " msg:" + e.getMessage());
                    }
                });
    }

    /**
     * Sends a signed receipt record for a paid order. The body and the signature share the pay
     * order number, the out sub id, the random string and the date, and the signature adds
     * LibConfig.APP_PAY_KEY, which is never put in the body.
     */
    public void upWeChatShoppingReceipt(String orderNo, String orderPayNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            String payOderNo;
            // The pay order number is the order number alone when there is no pay number, else the
            // two joined: "A1" with "P2" gives "A1P2", "A1" with an empty pay number gives "A1".
            // merchant_path always uses the bare order number.
            if (TextUtils.isEmpty(orderPayNo)) {
                payOderNo = orderNo;
            } else {
                payOderNo = orderNo + orderPayNo;
            }
            jsonObject.put("app_id", LibConfig.APP_PAY_ID);
            // Taken from the active shift's book code and branch number; signFormat calls
            // getPayOutId again with the same arguments instead of reusing outSubId.
            String outSubId = KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum());
            jsonObject.put("out_sub_id", outSubId);
            jsonObject.put("order_no", payOderNo);
            jsonObject.put("merchant_path", "pages/orders/offLineOrderDetail/index?id=" + orderNo + "&abc=.html");
            // The body carries the string from stampToDate, while the signature uses that string
            // passed through getStringTime, so the two date texts need not look alike.
            String date = TimeUtil.getInstance().stampToDate(System.currentTimeMillis());
            jsonObject.put("date", date);
            // A random UUID with its hyphens removed gives a 32-character hex string used as the
            // random value in both body and signature.
            String thisOrderId = UUID.randomUUID()
                    .toString().trim().replaceAll("-", "");
            jsonObject.put("random", thisOrderId);
            jsonObject.put("order_type", "PAY");
            // Field order in the signed string is fixed as appId, outSubId, orderNo, random, date,
            // key, joined with & and =; any change of order, separator or value changes the MD5
            // hex digest computed next.
            String signFormat = "appId=" + LibConfig.APP_PAY_ID + "&outSubId=" + KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum()) + "&orderNo=" + payOderNo + "&random=" + thisOrderId + "&date=" + TimeUtil.getInstance().getStringTime(date) + "&key=" + LibConfig.APP_PAY_KEY;
            String sign = DigestUtils.md5Hex(signFormat);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Constant.REQUEST_BODY = jsonObject.toString();
        LogToFileUtils.getInstance().write("upWeChatShoppingReceipt body:" + jsonObject);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Goes through NormalNetManager rather than NetManager; every outcome is only logged and
        // no view callback fires.
        NormalNetManager.getInstance().create(HomeApi.class).upWeChatShoppingReceipt(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("upWeChatShoppingReceipt 上传成功:");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> whosResponse) {
                        LogToFileUtils.getInstance().write("upWeChatShoppingReceipt onDataFailure:" + whosResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("upWeChatShoppingReceipt onError:" + e.getMessage());
                    }
                });
    }

    /**
     * Order upload that builds its JSON through OrderImpl.getPosOrderToJsonForFix with the vip
     * card config and never starts the receipt upload; its gates and their order match
     * postPosOrderInfo.
     */
    public void postPosOrderInfoForFix(PosOrder posOrder) {
        String posOrderToJson = OrderImpl.getInstance().getPosOrderToJsonForFix(posOrder, LibConfig.activeBranch.getBranch_name(), LibConfig.activeLoginBean.getSystem_book_name(), GlobalDataHelper.getInstance().getVipCardConfig());
        if (!NetUtil.getInstance().isNetworkConnected(BaseApplication.getInstance())) {
            LogToFileUtils.getInstance().write("订单上传 postPosOrderInfo " + posOrder.getOrderNo() + ":无网络");
            return;
        }
        if (LowVersionCheck.isLessThanMinimumVersion()) {
            LogToFileUtils.getInstance().write("订单上传 postPosOrderInfo " + posOrder.getOrderNo() + ":小于最低版本");
            return;
        }
        // Same effect-date rule as in postPosOrderInfo: empty reads as 0 and only a negative value
        // stops the upload.
        String effectDate = TextUtils.isEmpty(UserDao.getEffectDate()) ? "0" : UserDao.getEffectDate();
        int effect = Integer.parseInt(effectDate);
        if (effect < 0) {
            LogToFileUtils.getInstance().write("订单上传 postPosOrderInfo " + posOrder.getOrderNo() + ":有效期不足");
            return;
        }
        // Copy taken before the request; the success callback reads the order number from this
        // copy rather than from posOrder.
        PosOrder cloneOrder = RetailPosManager.getInstance().copyPosOrder(posOrder);
        Constant.REQUEST_BODY = posOrderToJson;
        LogToFileUtils.getInstance().write("订单上传 postPosOrderInfo :" + posOrderToJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), posOrderToJson);
        NetManager.getInstance().create(HomeApi.class).postPorOrderInfo(requestBody, posOrder.getOrderNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        // Checks both a null copy and an empty order number before marking the
                        // order uploaded.
                        if (cloneOrder != null && !TextUtils.isEmpty(cloneOrder.getOrderNo())) {
                            RetailPosManager.getInstance().changeOrderUploadStatus(cloneOrder.getOrderNo());
                        }
                        getUiInterface().uploadPosOrderSuccess();
                        LogToFileUtils.getInstance().write("订单上传 postPosOrderInfo onSuccess:" + posOrder.getOrderNo());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> whosResponse) {
                        LogToFileUtils.getInstance().write("订单上传 postPosOrderInfo onDataFailure:" + posOrder.getOrderNo() + " code:" + whosResponse.getCode() + " msg:" + whosResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("订单上传 postPosOrderInfo onError:" + posOrder.getOrderNo() + " msg:" + e.getMessage());
                    }
                });
    }

    /**
     * Sends an already built order JSON under the given order number with no network, version or
     * effect-date gate and no change to any local upload status. Success only notifies the view,
     * failures are only logged, and Constant.REQUEST_BODY is left as it was.
     */
    public void postPosOrderInfoForFixJson(String posOrderToJson, String postOrderNo) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), posOrderToJson);
        NetManager.getInstance().create(HomeApi.class).postPorOrderInfo(requestBody, postOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        getUiInterface().uploadPosOrderSuccess();
                        LogToFileUtils.getInstance().write("postPosOrderInfoForFixJson 上传成功:" + postOrderNo);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> whosResponse) {
                        LogToFileUtils.getInstance().write("postPosOrderInfoForFixJson onDataFailure 上传失败:" + postOrderNo + " msg:" + whosResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("postPosOrderInfoForFixJson onError 上传失败:" + postOrderNo + " msg:" + e.getMessage());
                    }
                });
    }

    /**
     * Starts the sequential card-consume upload at index 0 with the timeout retry unused; the list
     * must hold at least one entry since index 0 is read directly.
     */
    public void uploadCardConsumeList(PosOrder posOrder, List<VipConsumeModel> listVipConsumeModel) {
        uploadCardConsume(posOrder, listVipConsumeModel, 0, false);
    }

    /**
     * @param isTimeout 是否已因超时重试过 已重试过则不再重试
     */
    private void uploadCardConsume(PosOrder posOrder, List<VipConsumeModel> listVipConsumeModel, final int index, boolean isTimeout) {
        // Items are changed in place: consume_crypt is set on this object before it is serialized.
        VipConsumeModel vipConsumeModel = listVipConsumeModel.get(index);
        String strAes = VipUtil.getInstance().getStringAes(posOrder.getOrderNo());
        // consume_crypt is AesUtil.encryptStr applied to the VipUtil string for this order, with
        // the active shift's book code and branch number concatenated as the other argument; book
        // code "B" and branch 3 give "B3".
        String aes = AesUtil.encryptStr(LibConfig.activeShiftTable.getSystem_book_code() + LibConfig.activeShiftTable.getBranchNum(), strAes);
        vipConsumeModel.setConsume_crypt(aes);
        String json = GsonUtils.getInstance().toJson(vipConsumeModel);
        Constant.REQUEST_BODY = json;
        LogToFileUtils.getInstance().write("储值卡消费上传 uploadCardConsume:" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Uses NetManagerTime, while the order uploads use NetManager.
        NetManagerTime.getInstance().create(HomeApi.class).uploadCardConsume(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The Disposable is registered through the presenter's addSubscription;
                        // the order and receipt uploads above do not do this.
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("储值卡消费上传 uploadCardConsume onSuccess");
                        // Finds the first payment labelled 储值卡 whose payment number equals this
                        // item's consume_bill_num, sets its balance to zero and stores it again
                        // through insertBean; the break limits the change to one payment per item.
                        List<Payment> payments = posOrder.getPayments();
                        for (Payment payment : payments) {
                            if ("储值卡".equals(payment.getPaymentPayBy())) {
                                if (vipConsumeModel.getConsume_bill_num().equals(payment.getPaymentNo())) {
                                    payment.setPaymentBalance(0f);
                                    PaymentImpl.getInstance().insertBean(payment);
                                    if (!TextUtils.isEmpty(payment.getQuitCardJson())) {
                                        // The revoke request starts without being awaited: the
                                        // chain below moves on at once and the revoke result
                                        // reaches the view on its own through onRevokeOk or
                                        // onRevokeFail.
                                        vipRevokeCardQuest(payment.getQuitCardJson(), payment.isIcCard());
                                    }
                                    break;
                                }
                            }
                        }
                        // Advances the chain: with three items, success at index 0 starts index 1,
                        // and success at index 2 calls uploadCardConsumeOk. The next item is
                        // started with false, so each item has its own single timeout retry.
                        int j = index + 1;
                        if (j < listVipConsumeModel.size()) {
                            uploadCardConsume(posOrder, listVipConsumeModel, j, false);
                        } else {
                            getUiInterface().uploadCardConsumeOk();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> whosResponse) {
                        LogToFileUtils.getInstance().write("储值卡消费上传 uploadCardConsume onDataFailure:" + whosResponse.getMsg());
                        // A rejection is not final: consumeOrderRead checks whether the server
                        // recorded the consume anyway before the chain gives up.
                        consumeOrderRead(posOrder, listVipConsumeModel, index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A SocketTimeoutException on the first attempt resends the same item with
                        // isTimeout true; any other error, or a second timeout, goes to
                        // consumeOrderRead. An item is thus sent at most twice.
                        if (isTimeout || !(e instanceof SocketTimeoutException)) {
                            LogToFileUtils.getInstance().write("储值卡消费上传 uploadCardConsume onError:" + e.getMessage());
                            consumeOrderRead(posOrder, listVipConsumeModel, index);
                        } else {
                            LogToFileUtils.getInstance().write("储值卡消费上传 uploadCardConsume 超时重试");
                            uploadCardConsume(posOrder, listVipConsumeModel, index, true);
                        }
                    }
                });
    }

    /**
     * 消费上传后提交失败后可能服务器做完了
     */
    private void consumeOrderRead(PosOrder posOrder, List<VipConsumeModel> listVipConsumeModel, final int index) {
        // Called after a failed send; the server is queried by bill number and card user number,
        // and a non-null result is taken as proof the consume exists.
        VipConsumeModel vipConsumeModel = listVipConsumeModel.get(index);
        LogToFileUtils.getInstance().write("卡消费上传失败后查询记录 consume_order_no:" + vipConsumeModel.getConsume_order_no() + " consume_bill_no:" + vipConsumeModel.getConsume_bill_num() + " card_user_num:" + vipConsumeModel.getCard_user_num());
        NetManagerTime.getInstance().create(HomeApi.class).consumeOrderRead(vipConsumeModel.getConsume_bill_num(), vipConsumeModel.getCard_user_num())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        // A non-null result is handled exactly like success in uploadCardConsume:
                        // the matching 储值卡 payment is zeroed and saved, a revoke may start, and
                        // the chain continues.
                        if (objectBaseResponse.getResult() != null) {
                            LogToFileUtils.getInstance().write("卡消费上传失败后查询记录成功 consume_order_no:" + vipConsumeModel.getConsume_order_no() + " consume_bill_no:" + vipConsumeModel.getConsume_bill_num());
                            List<Payment> payments = posOrder.getPayments();
                            for (Payment payment : payments) {
                                if ("储值卡".equals(payment.getPaymentPayBy())) {
                                    if (vipConsumeModel.getConsume_bill_num().equals(payment.getPaymentNo())) {
                                        payment.setPaymentBalance(0f);
                                        PaymentImpl.getInstance().insertBean(payment);
                                        if (!TextUtils.isEmpty(payment.getQuitCardJson())) {
                                            vipRevokeCardQuest(payment.getQuitCardJson(), payment.isIcCard());
                                        }
                                        break;
                                    }
                                }
                            }
                            // Resumes with the next item, so a send that failed but was recorded
                            // on the server does not stop the remaining items.
                            int j = index + 1;
                            if (j < listVipConsumeModel.size()) {
                                uploadCardConsume(posOrder, listVipConsumeModel, j, false);
                            } else {
                                getUiInterface().uploadCardConsumeOk();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("卡消费上传失败后查询记录失败");
                            // A null result means no record was found: the chain stops here and
                            // the view gets the message, or "" when it is empty.
                            getUiInterface().uploadCardConsumeFail(TextUtils.isEmpty(objectBaseResponse.getMsg()) ? "" : objectBaseResponse.getMsg());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> whosResponse) {
                        LogToFileUtils.getInstance().write("卡消费上传失败后查询记录失败 onDataFailure:" + vipConsumeModel.getConsume_order_no() + " consume_bill_no:" + vipConsumeModel.getConsume_bill_num() + whosResponse.getMsg());
                        // A failed check also stops the chain; an empty message becomes "" as
                        // above.
                        getUiInterface().uploadCardConsumeFail(TextUtils.isEmpty(whosResponse.getMsg()) ? "" : whosResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("卡消费上传失败后查询记录失败 onError:" + e.getMessage());
                        // Transport errors pass e.getMessage() to the view unchanged.
                        getUiInterface().uploadCardConsumeFail(e.getMessage());
                    }
                });
    }

    /**
     * Posts a prepared revoke JSON through RevokeApi. isIcCard is not sent; it is only carried to
     * onRevokeOk or onRevokeFail so the view can tell which kind of card the result belongs to.
     */
    public void vipRevokeCardQuest(String jsonString, final boolean isIcCard) {
        Constant.REQUEST_BODY = jsonString;
        LogToFileUtils.getInstance().write("会员卡回收 vipRevokeCardQuest start:" + jsonString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        NetManager.getInstance().create(RevokeApi.class).vipRevokeCard(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("会员卡回收 vipRevokeCardQuest onSuccess");
                        getUiInterface().onRevokeOk(isIcCard);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> whosResponse) {
                        // Both failure paths run the BaseObserver handling first and then report
                        // onRevokeFail; the payment balance already zeroed by the caller stays as
                        // stored.
                        super.onDataFailure(whosResponse);
                        LogToFileUtils.getInstance().write("会员卡回收 vipRevokeCardQuest onDataFailure code:" + whosResponse.getCode() + " msg:" + whosResponse.getMsg());
                        getUiInterface().onRevokeFail(isIcCard);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("会员卡回收 vipRevokeCardQuest onError:" + e.getMessage());
                        getUiInterface().onRevokeFail(isIcCard);
                    }
                });
    }

    /**
     * 上传礼品卡消费
     */
    public void uploadGiftCardConsumeList(PosOrder posOrder, List<GiftCardConsumeRequest> giftCardConsumeRequests) {
        // Starts the gift card chain at index 0; the list must not be empty, since index 0 is read
        // directly.
        uploadGiftCardConsume(posOrder, giftCardConsumeRequests, 0);
    }

    /**
     * Routes one list entry to one of two upload paths; the list and index are passed on so either
     * path can reach the next entry or the final callback.
     */
    private void uploadGiftCardConsume(PosOrder posOrder, List<GiftCardConsumeRequest> giftCardConsumeRequests, int index) {
        GiftCardConsumeRequest giftCardConsumeRequest = giftCardConsumeRequests.get(index);
        LogToFileUtils.getInstance().write("线下礼品卡消费上传 uploadCardGiftConsume:" + GsonUtils.getInstance().toJson(giftCardConsumeRequest));
        // Routing depends only on the pay card code: a non-empty code that starts with "33" and is
        // exactly 15 characters long goes to uploadGiftCardRecord, anything else to
        // uploadMercuryCardConsume. A 15-character code starting "33" takes the first path; a
        // 14-character one takes the second.
        if (!TextUtils.isEmpty(giftCardConsumeRequest.getPayCardCode()) && giftCardConsumeRequest.getPayCardCode().startsWith("33") && giftCardConsumeRequest.getPayCardCode().length() == 15) {
            uploadGiftCardRecord(posOrder, giftCardConsumeRequests, index);
        } else {
            uploadMercuryCardConsume(posOrder, giftCardConsumeRequests, index);
        }
    }

    /**
     * Sends one gift card consume through MercuryNetManager, named 1.0 in its log lines.
     */
    private void uploadMercuryCardConsume(PosOrder posOrder, List<GiftCardConsumeRequest> giftCardConsumeRequests, int index) {
        GiftCardConsumeRequest giftCardConsumeRequest = giftCardConsumeRequests.get(index);
        // Every request field is passed as its own argument to getVipByMercuryPayResult, with a
        // fixed form-encoded body beside them.
        MercuryNetManager.getInstance().create(HomeApi.class).getVipByMercuryPayResult(giftCardConsumeRequest.getAma_branch_num(),
                        giftCardConsumeRequest.getAmount(),
                        giftCardConsumeRequest.getBook_code(),
                        giftCardConsumeRequest.getOperation_before_balance(),
                        giftCardConsumeRequest.getOperation_equipment(),
                        giftCardConsumeRequest.getOperation_time(),
                        giftCardConsumeRequest.getOperation_user(),
                        giftCardConsumeRequest.getTrade_no(),
                        giftCardConsumeRequest.getUser_card_number(),
                        RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), "123"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("线下礼品卡消费上传 uploadMercuryCardConsume 1.0 onSuccess");
                        List<Payment> payments = posOrder.getPayments();
                        for (Payment payment : payments) {
                            String paymentPayBy = payment.getPaymentPayBy();
                            if ("礼品卡".equals(paymentPayBy)) {
                                if (!(!TextUtils.isEmpty(giftCardConsumeRequest.getPayCardCode()) && giftCardConsumeRequest.getPayCardCode().startsWith("33") && giftCardConsumeRequest.getPayCardCode().length() == 15)) {
                                    if (giftCardConsumeRequest.getCardId() == payment.getPaymentCustNum()) {
                                        payment.setPaymentBalance(0f);
                                        PaymentImpl.getInstance().insertBean(payment);
                                        break;
                                    }
                                }
                            }
                        }
                        // The next entry goes back through uploadGiftCardConsume, so each entry is
                        // routed again by its own card code.
                        int j = index + 1;
                        if (j < giftCardConsumeRequests.size()) {
                            uploadGiftCardConsume(posOrder, giftCardConsumeRequests, j);
                        } else {
                            getUiInterface().uploadGiftCardConsumeOk();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> whosResponse) {
                        LogToFileUtils.getInstance().write("线下礼品卡消费上传 uploadMercuryCardConsume 1.0 onDataFailure code:" + whosResponse.getCode() + " msg:" + whosResponse.getMsg());
                        // On this path failures are final: the chain stops and the view gets
                        // uploadGiftCardConsumeFail with the message.
                        getUiInterface().uploadGiftCardConsumeFail(whosResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("线下礼品卡消费上传 uploadMercuryCardConsume 1.0 onError:" + e.getMessage());
                        getUiInterface().uploadGiftCardConsumeFail(e.getMessage());
                    }
                });
    }

    /**
     * Sends one gift card consume as a saved record, named 2.0 in its log lines, built from the
     * order's shift bizday and shift number plus the request's card id, trade number, payment
     * number, amount and operator.
     */
    private void uploadGiftCardRecord(PosOrder posOrder, List<GiftCardConsumeRequest> giftCardConsumeRequests, int index) {
        GiftCardConsumeRequest giftCardConsumeRequest = giftCardConsumeRequests.get(index);
        GiftCardConsumeSave giftCardConsumeSave = new GiftCardConsumeSave();
        giftCardConsumeSave.setShift_table_bizday(posOrder.getShiftTableBizday());
        // The shift number is sent in its string form.
        giftCardConsumeSave.setShift_table_num(String.valueOf(posOrder.getShiftTableNum()));
        giftCardConsumeSave.setCard_id(giftCardConsumeRequest.getCardId());
        giftCardConsumeSave.setRelation_order_no(giftCardConsumeRequest.getTrade_no());
        giftCardConsumeSave.setRelation_payment_no(giftCardConsumeRequest.getRelation_payment_no());
        giftCardConsumeSave.setTotal_consume_money(giftCardConsumeRequest.getAmount());
        giftCardConsumeSave.setOperator(giftCardConsumeRequest.getOperation_user());
        // The memo embeds the trade number: trade "T9" gives "销售单[T9]对应付款".
        giftCardConsumeSave.setMemo("销售单[" + giftCardConsumeRequest.getTrade_no() + "]对应付款");
        String json = GsonUtils.getInstance().toJson(giftCardConsumeSave);
        LogToFileUtils.getInstance().write("线下礼品卡2.0 uploadGiftCardRecord:" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(HomeApi.class).uploadGiftCardConsume(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("线下礼品卡消费上传 uploadGiftCardRecord 2.0 onSuccess");
                        // Success moves on to the next entry, or reports uploadGiftCardConsumeOk
                        // to the view after the last one.
                        int j = index + 1;
                        if (j < giftCardConsumeRequests.size()) {
                            uploadGiftCardConsume(posOrder, giftCardConsumeRequests, j);
                        } else {
                            getUiInterface().uploadGiftCardConsumeOk();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> whosResponse) {
                        super.onDataFailure(whosResponse);
                        LogToFileUtils.getInstance().write("线下礼品卡消费上传 uploadGiftCardRecord 2.0 onDataFailure code:" + whosResponse.getCode() + " msg:" + whosResponse.getMsg());
                        // Rejection and transport error both go to checkGiftCardConsume, which
                        // decides between success and failure from the server's records.
                        checkGiftCardConsume(posOrder, giftCardConsumeRequests, index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("线下礼品卡消费上传 uploadGiftCardRecord 2.0 onError:" + e.getMessage());
                        checkGiftCardConsume(posOrder, giftCardConsumeRequests, index);
                    }
                });
    }

    /**
     * Looks up gift card consume records by order number and relation payment number.
     */
    private void checkGiftCardConsume(PosOrder posOrder, List<GiftCardConsumeRequest> giftCardConsumeRequests, int index) {
        GiftCardConsumeRequest giftCardConsumeRequest = giftCardConsumeRequests.get(index);
        String paymentNo = giftCardConsumeRequest.getRelation_payment_no();
        LogToFileUtils.getInstance().write("线下礼品卡消费记录查询 checkGiftCardConsume paymentNo:" + paymentNo);
        NetManager.getInstance().create(HomeApi.class).checkGiftCardConsume(posOrder.getOrderNo(), paymentNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Object>>>(getUiInterface()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<Object>> objectBaseResponse) {
                        // Any non-empty list counts as uploaded; a null or empty list reports "失败"
                        // to the view.
                        if (objectBaseResponse.getResult() == null || objectBaseResponse.getResult().size() == 0) {
                            LogToFileUtils.getInstance().write("线下礼品卡消费记录查询 checkGiftCardConsume 无记录");
                            getUiInterface().uploadGiftCardConsumeFail("失败");
                        } else {
                            LogToFileUtils.getInstance().write("线下礼品卡消费记录查询 checkGiftCardConsume 服务器存在记录 上传成功");
                            int j = index + 1;
                            if (j < giftCardConsumeRequests.size()) {
                                uploadGiftCardConsume(posOrder, giftCardConsumeRequests, j);
                            } else {
                                getUiInterface().uploadGiftCardConsumeOk();
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<Object>> whosResponse) {
                        super.onDataFailure(whosResponse);
                        LogToFileUtils.getInstance().write("线下礼品卡消费记录查询 checkGiftCardConsume onDataFailure code:" + whosResponse.getCode() + " msg:" + whosResponse.getMsg());
                        // Failure of the lookup itself is final and reports the server message or
                        // the exception message.
                        getUiInterface().uploadGiftCardConsumeFail(whosResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("线下礼品卡消费记录查询 checkGiftCardConsume onError:" + e.getMessage());
                        getUiInterface().uploadGiftCardConsumeFail(e.getMessage());
                    }
                });
    }

    /**
     * 上传优惠券核销
     */
    public void uploadCouponList(PosOrder posOrder, boolean retry) {
        // Keeps only coupons with a non-empty ticket_send_detail_uuid; uploadAnonymousCouponsList
        // takes those with an empty one, so each used coupon falls into exactly one of the two
        // uploads.
        List<CouponsBean> useConponsList = posOrder.getUseConponsList();
        List<CouponsBean> coupons = new ArrayList<>();
        for (CouponsBean couponsBean : useConponsList) {
            if (!TextUtils.isEmpty(couponsBean.getTicket_send_detail_uuid())) {
                coupons.add(couponsBean);
            }
        }
        // 优惠券总数
        int couponsSize = posOrder.getUseConponsList().size() + posOrder.getMercuryConponsList().size() + posOrder.getElectronicCouponsList().size();
        // When no coupon passes the filter nothing is sent and uploadCouponsListOk is reported at
        // once.
        if (coupons.size() > 0) {
            //将coupons list转换为json串
            String json = CouponsToJsonUtil.toJsonByHome(coupons, LibConfig.activeShiftTable.getBranchNum(), posOrder.getOrderNo(), NumberUtil.sub(posOrder.getOrderPaymentMoney(), posOrder.getOrderMgrDiscountMoney()), NumberUtil.sub(NumberUtil.add(posOrder.getOrderPaymentMoney(), posOrder.getOrderCouponTotalMoney()), posOrder.getOrderMgrDiscountMoney()), couponsSize, posOrder.getTransactionNo());
            // toJsonByHome gets payment money minus manager discount, and the same plus the coupon
            // total: payment 100, discount 5 and coupons 20 give 95 and 115. couponsSize counts
            // all three coupon lists of the order, so 2 used, 1 Mercury and 1 electronic give 4
            // even though only the named ones are sent.
            LogToFileUtils.getInstance().write("记名券核销 uploadCoupons:" + json);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Constant.REQUEST_BODY = json;
            NetManager.getInstance().create(HomeApi.class).uploadUseCoupons(requestBody)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addSubscription(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                            LogToFileUtils.getInstance().write("记名券核销 uploadCoupons onSuccess");
                            // On success every detail whose type is 消费券 gets a zero payment
                            // balance and is saved through updatePosOrderDetailStatus.
                            List<PosOrderDetail> details = posOrder.getPosOrderDetails();
                            for (PosOrderDetail detail : details) {
                                if (detail.getOrderDetailType().equals("消费券")) {
                                    detail.setPaymentBalance(0f);
                                    OrderImpl.getInstance().updatePosOrderDetailStatus(detail);
                                }
                            }
                            getUiInterface().uploadCouponsListOk();
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<Object> whosResponse) {
                            LogToFileUtils.getInstance().write("记名券核销 uploadCoupons onDataFailure:" + whosResponse.getMsg());
                            // A rejection is final and is not retried.
                            getUiInterface().uploadCouponsListFail(whosResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogToFileUtils.getInstance().write("记名券核销 uploadCoupons onError:" + e.getMessage());
                            // Only transport errors get one retry: the first call passes retry
                            // false, the retry passes true, and a second error reports
                            // uploadCouponsListFail. The retry rebuilds the filtered list and the
                            // body from the order.
                            if (!retry) {
                                LogToFileUtils.getInstance().write("记名券核销失败后重试");
                                uploadCouponList(posOrder, true);
                            } else {
                                getUiInterface().uploadCouponsListFail(e.getMessage());
                            }
                        }
                    });
        } else {
            getUiInterface().uploadCouponsListOk();
        }
    }

    /**
     * 上传不记名优惠券核销
     */
    public void uploadAnonymousCouponsList(PosOrder posOrder) {
        List<CouponsBean> useConponsList = posOrder.getUseConponsList();
        List<CouponsBean> coupons = new ArrayList<>();
        for (CouponsBean couponsBean : useConponsList) {
            // Complement of the filter in uploadCouponList: only coupons whose
            // ticket_send_detail_uuid is empty are taken.
            if (TextUtils.isEmpty(couponsBean.getTicket_send_detail_uuid())) {
                coupons.add(couponsBean);
            }
        }
        if (coupons.size() > 0) {
            // The body is built from the active shift, the current vip user info and the order;
            // Constant.REQUEST_BODY is not updated on this path.
            String postBody = CouponsToJsonUtil.createTicketModelByCoupon(coupons, LibConfig.activeShiftTable, GlobalDataHelper.getInstance().getVipUserInfo(), posOrder);
            LogToFileUtils.getInstance().write("不记名券核销 uploadCoupons:" + postBody);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
            // No retry here; rejection and transport error both report
            // uploadAnonymousCouponsListFail.
            NetManager.getInstance().create(HomeApi.class).uploadUseCouponsByAnonymous(requestBody)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addSubscription(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                            LogToFileUtils.getInstance().write("不记名券核销 uploadCoupons onSuccess");
                            getUiInterface().uploadAnonymousCouponsListOk();
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<Object> whosResponse) {
                            LogToFileUtils.getInstance().write("不记名券核销 uploadCoupons onDataFailure:" + whosResponse.getMsg());
                            getUiInterface().uploadAnonymousCouponsListFail(whosResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogToFileUtils.getInstance().write("不记名券核销 uploadCoupons onError:" + e.getMessage());
                            getUiInterface().uploadAnonymousCouponsListFail(e.getMessage());
                        }
                    });
        } else {
            //不记名优惠券核销完了
            getUiInterface().uploadAnonymousCouponsListOk();
        }
    }

    /**
     * Starts the Mercury coupon chain at index 0; getMercuryConponsList must hold at least one
     * coupon, since index 0 is read directly.
     */
    public void uploadMercuryCouponList(PosOrder posOrder) {
        uploadMercuryCoupon(posOrder, 0);
    }

    /**
     * 上传水星券核销 需要传券的个数
     */
    public void uploadMercuryCoupon(final PosOrder posOrder, final int index) {
        // One coupon per call; the index walks getMercuryConponsList.
        final CouponsBean couponsBean = posOrder.getMercuryConponsList().get(index);
        LogToFileUtils.getInstance().write("水星券核销 checkMercuryCoupons:" + couponsBean.getTicket_send_detail_print_num());
        // Counts all three coupon lists of the order, as in uploadCouponList.
        int couponsSize = posOrder.getUseConponsList().size() + posOrder.getMercuryConponsList().size() + posOrder.getElectronicCouponsList().size();
        // Two shares from getSingleCouponRelateMoney for this coupon's num out of couponsSize: one
        // over payment money minus manager discount, the other over that plus the coupon total,
        // the same two bases uploadCouponList uses.
        float singleCouponRelateMoney = CouponsToJsonUtil.getSingleCouponRelateMoney(couponsBean.getNum(), couponsSize, NumberUtil.sub(posOrder.getOrderPaymentMoney(), posOrder.getOrderMgrDiscountMoney()));
        float singleCouponRelateMoney2 = CouponsToJsonUtil.getSingleCouponRelateMoney(couponsBean.getNum(), couponsSize, NumberUtil.sub(NumberUtil.add(posOrder.getOrderPaymentMoney(), posOrder.getOrderCouponTotalMoney()), posOrder.getOrderMgrDiscountMoney()));
        // The used value sent is ticket value minus residue, e.g. 50 and 10 give 40; the form body
        // is a fixed string.
        MercuryNetManager.getInstance().create(HomeApi.class).getMercuryCouponsPayResult(couponsBean.getTicket_send_detail_print_num(),
                        LibConfig.SYSTEM_BOOK,
                        RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), "123"),
                        LibConfig.BRANCH_NUM,
                        posOrder.getOrderNo(),
                        singleCouponRelateMoney,
                        NumberUtil.sub(couponsBean.getTicket_send_detail_value(), couponsBean.getResidueMoney()),
                        singleCouponRelateMoney2,
                        posOrder.getTransactionNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("水星券核销 checkMercuryCoupons onSuccess:" + couponsBean.getTicket_send_detail_print_num());
                        List<PosOrderDetail> details = posOrder.getPosOrderDetails();
                        for (PosOrderDetail detail : details) {
                            // Only 消费券 details whose memo equals this coupon's print number are
                            // zeroed and saved, so each coupon clears its own detail.
                            if (detail.getOrderDetailType().equals("消费券") && couponsBean.getTicket_send_detail_print_num().equals(detail.getOrderDetailMemo())) {
                                detail.setPaymentBalance(0f);
                                OrderImpl.getInstance().updatePosOrderDetailStatus(detail);
                            }
                        }
                        // When index + 1 reaches the list size the view gets
                        // uploadMercuryCouponsOk; with two coupons, success at index 1 ends the
                        // chain.
                        int i = index + 1;
                        if (i >= posOrder.getMercuryConponsList().size()) {
                            getUiInterface().uploadMercuryCouponsOk();
                        } else {
                            uploadMercuryCoupon(posOrder, i);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> whosResponse) {
                        // A reply with code "-1" whose message contains 消费券已核销 is handled like
                        // success, so a coupon already consumed on the server is cleared locally
                        // and the chain continues; any other rejection stops it.
                        if (whosResponse.getCode().equals("-1") && whosResponse.getMsg().contains("消费券已核销")) {
                            LogToFileUtils.getInstance().write("水星券核销 checkMercuryCoupons onDataFailure 消费券已核销:" + couponsBean.getTicket_send_detail_print_num());
                            List<PosOrderDetail> details = posOrder.getPosOrderDetails();
                            for (PosOrderDetail detail : details) {
                                if (detail.getOrderDetailType().equals("消费券") && couponsBean.getTicket_send_detail_print_num().equals(detail.getOrderDetailMemo())) {
                                    detail.setPaymentBalance(0f);
                                    OrderImpl.getInstance().updatePosOrderDetailStatus(detail);
                                }
                            }
                            int i = index + 1;
                            if (i >= posOrder.getMercuryConponsList().size()) {
                                getUiInterface().uploadMercuryCouponsOk();
                            } else {
                                uploadMercuryCoupon(posOrder, i);
                            }
                        } else {
                            LogToFileUtils.getInstance().write("水星券核销 checkMercuryCoupons onDataFailure:" + couponsBean.getTicket_send_detail_print_num() + " msg:" + whosResponse.getMsg());
                            getUiInterface().uploadMercuryCouponsFail(whosResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("水星券核销 checkMercuryCoupons onError:" + couponsBean.getTicket_send_detail_print_num() + " msg:" + e.getMessage());
                        // Transport errors are not retried and stop the chain.
                        getUiInterface().uploadMercuryCouponsFail(e.getMessage());
                    }
                });
    }

    /**
     * Starts the electronic coupon walk at detail 0 with an empty list of serial numbers already
     * sent; the same list object is shared by every step of this walk.
     */
    public void consumeElectronicCouponList(PosOrder posOrder) {
        List<String> couponTicketCodeList = new ArrayList<>();
        consumeElectronicCoupons(posOrder, couponTicketCodeList, 0);
    }

    public void consumeElectronicCoupons(final PosOrder posOrder, final List<String> couponTicketCodeList, final int index) {
        // Walks every order detail, not only coupons; the order must have at least one detail
        // because index 0 is read directly.
        final PosOrderDetail detail = posOrder.getPosOrderDetails().get(index);
        // Details that CouponsCheckUtil does not see as electronic coupons, and pre-consume ones,
        // are passed on with a null result, which leaves them unchanged.
        if (!CouponsCheckUtil.isElectronicCoupon(detail.getOrderDetailMemo())) {
            consumeElectronicCouponsNext(posOrder, null, detail, couponTicketCodeList, index);
            return;
        }
        //美团的预消费券到时候再核销
        if (CouponsCheckUtil.isPreConsumeElectronicCoupon(detail.getOrderDetailMemo())) {
            //说明是预消费券 不用核销
            consumeElectronicCouponsNext(posOrder, null, detail, couponTicketCodeList, index);
            return;
        }
        List<CouponsBean> couponsBeanList = new ArrayList<>();
        //针对美团券的处理
        if (detail.getOrderDetailMemo().startsWith("美团")) {
            // For memos starting with 美团, the request carries every electronic coupon whose ticket
            // uuid equals this detail's serial number; other memos send an empty list.
            for (CouponsBean couponsBean : posOrder.getElectronicCouponsList()) {
                if (couponsBean.getTicket_send_detail_uuid().equals(detail.getOrderDetailItemSerialNumber())) {
                    couponsBeanList.add(couponsBean);
                }
            }
            // Several details can share one serial number and only the first is sent: details 2
            // and 3 with serial S, detail 2 adds S and is sent, detail 3 finds S and is skipped.
            if (couponTicketCodeList.contains(detail.getOrderDetailItemSerialNumber())) {//说明之前核销过
                consumeElectronicCouponsNext(posOrder, null, detail, couponTicketCodeList, index);
                return;
            } else {
                couponTicketCodeList.add(detail.getOrderDetailItemSerialNumber());
            }
        }
        // The count passed covers all three coupon lists of the order.
        String bodyStr = CouponsToJsonUtil.createElectronicConsumeJson(posOrder, detail, couponsBeanList, posOrder.getElectronicCouponsList().size() + posOrder.getMercuryConponsList().size() + posOrder.getUseConponsList().size());
        LogToFileUtils.getInstance().write("电子券核销 bodyStr:" + bodyStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyStr);
        Constant.REQUEST_BODY = bodyStr;
        NetManager.getInstance().create(CouponsApi.class).ticketConsume(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ConsumeElectronicJsonResult>>(getUiInterface()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ConsumeElectronicJsonResult> stringBaseResponse) {
                        LogToFileUtils.getInstance().write("电子券核销成功 onSuccess:" + GsonUtils.getInstance().toJson(stringBaseResponse));
                        // Only a successful reply carries a result into the next step; rejection
                        // and transport error pass null, so the detail keeps its values but the
                        // walk still goes on.
                        consumeElectronicCouponsNext(posOrder, stringBaseResponse.getResult(), detail, couponTicketCodeList, index);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<ConsumeElectronicJsonResult> whosResponse) {
                        super.onDataFailure(whosResponse);
                        LogToFileUtils.getInstance().write("电子券核销异常 onDataFailure:" + detail.getOrderDetailTicketUuid() + " code:" + whosResponse.getCode() + " errorMsg:" + whosResponse.getMsg());
                        consumeElectronicCouponsNext(posOrder, null, detail, couponTicketCodeList, index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("电子券核销失败 onError:" + detail.getOrderDetailTicketUuid() + " errorMsg:" + e.getMessage());
                        consumeElectronicCouponsNext(posOrder, null, detail, couponTicketCodeList, index);
                    }
                });

    }


    /**
     * Applies a consume result, when there is one, then moves the walk on; this is the only place
     * where the walk advances or ends.
     */
    public void consumeElectronicCouponsNext(final PosOrder posOrder, final ConsumeElectronicJsonResult result, final PosOrderDetail detail, List<String> couponTicketCodeList, final int index) {
        if (result != null) {
            List<PosOrderDetail> orderDetailList = posOrder.getPosOrderDetails();
            for (PosOrderDetail posOrderDetail : orderDetailList) {
                // Every detail sharing the current detail's ticket uuid (Objects.equals, so two
                // nulls also match) gets the returned ticket code as its uuid and has the code
                // appended to its memo: memo "M" with code "T1" becomes "M[T1]".
                if (Objects.equals(posOrderDetail.getOrderDetailTicketUuid(), detail.getOrderDetailTicketUuid())) {
                    posOrderDetail.setOrderDetailTicketUuid(result.getTicket_code());
                    posOrderDetail.setOrderDetailMemo(posOrderDetail.getOrderDetailMemo() + "[" + result.getTicket_code() + "]");
                    OrderImpl.getInstance().updatePosOrderDetailsByElectronCoupon(posOrderDetail);
                }
            }
            // When coupon codes come back, the details whose memo starts with 美团 and that now
            // carry the ticket code receive the codes one by one, in their uuid and inside their
            // memo: "M[T1]" with code "C1" becomes "M[C1]".
            if (result.getCoupon_codes() != null && result.getCoupon_codes().size() > 0) {  //如果是美团券，说明将code替换下去
                List<PosOrderDetail> list = new ArrayList<>();
                for (PosOrderDetail posOrderDetail : orderDetailList) {
                    if (posOrderDetail.getOrderDetailMemo().startsWith("美团")) {
                        if (posOrderDetail.getOrderDetailTicketUuid().equals(result.getTicket_code())) {
                            list.add(posOrderDetail);
                        }
                    }
                }
                // Pairs only as many as both sides have: 3 codes and 2 matching details update 2;
                // 2 codes and 3 details leave the third still holding the ticket code.
                int min = Math.min(result.getCoupon_codes().size(), list.size());
                //假如是5张 只会有  0 1 2 3 4
                for (int i = 0; i < min; i++) {
                    list.get(i).setOrderDetailTicketUuid(result.getCoupon_codes().get(i));
                    list.get(i).setOrderDetailMemo(list.get(i).getOrderDetailMemo().replace(result.getTicket_code(), result.getCoupon_codes().get(i)));
                }
                // Stores the changed details through OrderImpl keyed by order number and ticket
                // code.
                OrderImpl.getInstance().updatePosOrderDetailsByElectronCouponMeiTuan(posOrder.getOrderNo(), result.getTicket_code(), list);
            }
        }
        int i = index + 1;
        // Continues while index + 1 is below the size of getPosOrderDetailsList, then reports
        // consumeElectronicCouponsOk; this walk has no failure callback.
        if (i < posOrder.getPosOrderDetailsList().size()) {
            consumeElectronicCoupons(posOrder, couponTicketCodeList, i);
        } else {
            getUiInterface().consumeElectronicCouponsOk();
        }
    }


    //水晶营销 查询营销活动的已消费的销售单份数
    public void marketActionCountLimit(String action_id, int action_branch_limit, int action_total_limit, int settlement_code, List<TicketSendDetail> ticketSendDetailList) {
        // Asks the server for the counts already used for this action at the branch and in total,
        // and lets the view apply the action only while both are under their limits.
        LogToFileUtils.getInstance().write("查询营销活动的已消费的限制数量 marketActionCountLimit start actionId:" + action_id);
        // The loading dialog is shown through doOnSubscribe when the request is subscribed.
        NetManagerTime.getInstance().create(HomeApi.class).marketActionCountLimit(LibConfig.BRANCH_NUM, action_id, action_branch_limit, action_total_limit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<MarketActionCountLimitBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MarketActionCountLimitBean> marketActionCountLimitBeanBaseResponse) {
                        // A null result calls neither marketActionCountLimitOK nor
                        // marketActionCountLimitFail.
                        if (marketActionCountLimitBeanBaseResponse.getResult() != null) {
                            // Both counts must be strictly below their limits: branch 9 of 10 and
                            // total 99 of 100 pass, while branch 10 of 10 fails even if the total
                            // still has room. On a pass the view is told first and then one use is
                            // counted through marketActionAmountSave.
                            if (marketActionCountLimitBeanBaseResponse.getResult().getAction_branch_amount() < action_branch_limit && marketActionCountLimitBeanBaseResponse.getResult().getAction_total_amount() < action_total_limit) {
                                LogToFileUtils.getInstance().write("查询营销活动的已消费的限制数量 marketActionCountLimit success actionId:" + action_id);
                                getUiInterface().marketActionCountLimitOK(settlement_code, ticketSendDetailList);
                                marketActionAmountSave(action_id, action_branch_limit, action_total_limit);
                            } else {
                                LogToFileUtils.getInstance().write("查询营销活动的已消费的限制数量 单店超过限制数量 marketActionCountLimit fail actionId:" + action_id);
                                getUiInterface().marketActionCountLimitFail(settlement_code);
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<MarketActionCountLimitBean> whosResponse) {
                        super.onDataFailure(whosResponse);
                        LogToFileUtils.getInstance().write("查询营销活动的已消费的限制数量 marketActionCountLimit onDataFailure actionId:" + action_id + "code:" + whosResponse.getCode() + " msg:" + whosResponse.getMsg());
                        // Rejection and transport error both report marketActionCountLimitFail
                        // with the settlement code, the same callback as for a reached limit.
                        getUiInterface().marketActionCountLimitFail(settlement_code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("查询营销活动的已消费的限制数量 marketActionCountLimit onError actionId:" + action_id + " msg:" + e.getMessage());
                        getUiInterface().marketActionCountLimitFail(settlement_code);
                    }
                });
    }

    //水晶营销 扣除限制数量
    private void marketActionAmountSave(String action_id, int action_branch_limit, int action_total_limit) {
        // Records one more use of the action at this branch, with both limits sent alongside; the
        // amount is fixed at 1 per call.
        MarketActionAmountSaveRequest marketActionAmountSaveRequest = new MarketActionAmountSaveRequest();
        marketActionAmountSaveRequest.setBranch_num(LibConfig.BRANCH_NUM);
        marketActionAmountSaveRequest.setAction_id(action_id);
        marketActionAmountSaveRequest.setAmount(1);
        marketActionAmountSaveRequest.setAction_branch_limit(action_branch_limit);
        marketActionAmountSaveRequest.setAction_total_limit(action_total_limit);
        String json = GsonUtils.getInstance().toJson(marketActionAmountSaveRequest);
        LogToFileUtils.getInstance().write("营销活动份数计数 marketActionAmountSave:" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The outcome is only logged; the view has already been told the action applies, and
        // nothing is undone if this save fails.
        NetManagerTime.getInstance().create(HomeApi.class).marketActionAmountSave(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("营销活动份数计数 marketActionAmountSave onSuccess");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> whosResponse) {
                        super.onDataFailure(whosResponse);
                        LogToFileUtils.getInstance().write("营销活动份数计数 marketActionAmountSave onDataFailure code:" + whosResponse.getCode() + " msg:" + whosResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("营销活动份数计数 marketActionAmountSave onError:" + e.getMessage());
                    }
                });
    }
}
