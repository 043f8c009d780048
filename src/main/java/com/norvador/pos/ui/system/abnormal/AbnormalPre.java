/*
 * Follows up sales and payments that did not finish on the server side: card consumption, order
 * upload with points, coupon redemption, online payment checks, deposit checks, gift card
 * consumption and member lookups. Each public method builds a request, runs it on an io scheduler
 * and observes it on the Android main thread through a BaseObserver. Every step is logged to file,
 * and outcomes reach the screen only through AbnormalView callbacks. Coupon lists are walked one
 * element at a time: check the coupon, upload it when needed, mark the detail locally, then start
 * the next index from inside the success callback, stopping at the first failure. State shared
 * across calls lives in the cloneOrder field and in static fields of Constant and LibConfig.
 */
package com.norvador.pos.ui.system.abnormal;

import android.text.TextUtils;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CouponsApi;
import com.norvador.pos.model.GiftCardConsumeSave;
import com.norvador.pos.model.MecuryCouponsBean;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.model.VipConsumeModel;
import com.norvador.pos.net.MercuryNetManager;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.NormalNetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.request.GiftCardConsumeRequest;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogApi;
import com.norvador.pos.ui.vip.vip_detial.VipDetailApi;
import com.norvador.pos.utils.LowVersionCheck;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AddVipDialogImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CardDepositFailed;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.CouponsToJsonUtil;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.PointCalUtils;
import com.norvador.poslib.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Every method returns at once and its result arrives later on the main thread. The view must
 * accept callbacks after the call has returned, and must not count on one arriving, because
 * several failure paths only write to the log.
 */
public class AbnormalPre extends BasePresenter<AbnormalView> {

    /**
     * Holds the copy of the order made by the latest postPosOrderInfo call. Each upload success
     * callback uses the copy taken when its own call started, so a later call does not change it.
     */
    PosOrder cloneOrder = null;

    protected AbnormalPre(AbnormalView uiInterface) {
        super(uiInterface);
    }

    /**
     * Sends one VIP card consumption record to the server after stamping it with an encrypted form
     * of its own order number. The view gets uploadCardConsumeOk on success, and
     * uploadCardCOnsumeFailure on a network error or on one specific data-failure code; any other
     * data failure is only logged.
     */
    public void uploadCardConsume(VipConsumeModel model) {
        // Exceptions thrown while encrypting or serializing are swallowed by the empty catch; in
        // that case no request is sent and the view receives no callback at all.
        try {
            String posOrderNo = model.getConsume_order_no();
            // The order number is encrypted twice: first by VipUtil.getStringAes, then again by
            // AesUtil under a key built from the active shift table. The final string becomes
            // consume_crypt.
            String finalPosOrderNo = VipUtil.getInstance().getStringAes(posOrderNo);
            // The key is the plain concatenation of system book code and branch number, so book
            // code "4344" with branch number 1 gives "43441". Both values come from
            // LibConfig.activeShiftTable, which must be set before this call.
            String token = LibConfig.activeShiftTable.getSystem_book_code() + LibConfig.activeShiftTable.getBranchNum();
            String s = AesUtil.encryptStr(token, finalPosOrderNo);
            model.setConsume_crypt(s);
            // Serialized after setConsume_crypt, so the JSON body carries the encrypted field.
            String jsonString = GsonUtils.getInstance().toJson(model);
            // Constant.REQUEST_BODY is a shared static that several methods here overwrite; it
            // holds whichever body was built last, not necessarily the one this request sends.
            Constant.REQUEST_BODY = jsonString;
            LogToFileUtils.getInstance().write("手动单边账 uploadCardConsume:" + jsonString);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
            // The model itself is handed back in both the success and the failure callbacks, so
            // the view can tell which record finished.
            NetManager.getInstance().create(HomeApi.class).uploadCardConsume(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<Object> response) {
                    LogToFileUtils.getInstance().write("手动单边账 uploadCardConsume onSuccess:" + model.getConsume_order_no());
                    getUiInterface().uploadCardConsumeOk(model);
                }

                @Override
                public void onError(Throwable e) {
                    LogToFileUtils.getInstance().write("手动单边账 uploadCardConsume onError" + model.getConsume_order_no() + " " + e.getMessage());
                    getUiInterface().uploadCardCOnsumeFailure(model);
                }

                @Override
                protected void onDataFailure(BaseResponse<Object> response) {
                    LogToFileUtils.getInstance().write("手动单边账 uploadCardConsume onDataFailure:" + model.getConsume_order_no() + " "+response.getMsg());
                    // Only the response code "20005" becomes a failure callback; for any other
                    // code the view gets neither success nor failure from this method.
                    if ("20005".equals(response.getCode())) {
                        getUiInterface().uploadCardCOnsumeFailure(model);
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks the server whether a consumption record exists for the card user number and the
     * payment's payment number. A non-null result reports getCardConsumeByOrderNoOk with the same
     * payment. A null result, a network error and a data failure all report
     * getCardConsumeByOrderNoFail, with 2 when the payment money is negative and 1 otherwise; for
     * example -12.5 gives 2, while 0 or 30 gives 1.
     */
    public void getCardConsumeByOrderNo(String cardUserNum, Payment payment) {
        // Exceptions thrown while building the call are swallowed, which leaves the view with no
        // callback and no loading reset.
        try {
            LogToFileUtils.getInstance().write("手动单边账 getCardConsumeByOrderNo card_user_num:" + cardUserNum + " consume_bill_no:" + payment.getPaymentNo());
            NetManager.getInstance().create(HomeApi.class).getCardConsumeByOrderNo(cardUserNum, payment.getPaymentNo()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<Object> response) {
                    if (response.getResult() != null) {
                        LogToFileUtils.getInstance().write("手动单边账 getCardConsumeByOrderNo onSuccess consume_bill_no:" + payment.getPaymentNo());
                        getUiInterface().getCardConsumeByOrderNoOk(payment);
                    } else {
                        // This sign rule is the same one used in onError and onDataFailure below;
                        // keep the three branches in step when changing it.
                        if (payment.getPaymentMoney() < 0) {
                            LogToFileUtils.getInstance().write("手动单边账 getCardConsumeByOrderNo response.getResult() == null payment.getPaymentMoney() < 0 consume_bill_no:" + payment.getPaymentNo());
                            getUiInterface().getCardConsumeByOrderNoFail(2);
                        } else {
                            LogToFileUtils.getInstance().write("手动单边账 getCardConsumeByOrderNo response.getResult() == null payment.getPaymentMoney() >= 0 consume_bill_no:" + payment.getPaymentNo());
                            getUiInterface().getCardConsumeByOrderNoFail(1);
                        }
                    }
                }


                @Override
                public void onError(Throwable e) {
                    if (payment.getPaymentMoney() < 0) {
                        LogToFileUtils.getInstance().write("手动单边账 getCardConsumeByOrderNo onError payment.getPaymentMoney() < 0 consume_bill_no:" + payment.getPaymentNo() + " " + e.getMessage());
                        getUiInterface().getCardConsumeByOrderNoFail(2);
                    } else {
                        LogToFileUtils.getInstance().write("手动单边账 getCardConsumeByOrderNo onError payment.getPaymentMoney() >= 0 consume_bill_no:" + payment.getPaymentNo() + " " + e.getMessage());
                        getUiInterface().getCardConsumeByOrderNoFail(1);
                    }
                }

                @Override
                protected void onDataFailure(BaseResponse<Object> response) {
                    // The base handling runs before the code-specific fail callback, so whatever
                    // BaseObserver does with a data failure happens first.
                    super.onDataFailure(response);
                    if (payment.getPaymentMoney() < 0) {
                        LogToFileUtils.getInstance().write("手动单边账 getCardConsumeByOrderNo onDataFailure payment.getPaymentMoney() < 0 consume_bill_no:" + payment.getPaymentNo() +" "+response.getMsg());
                        getUiInterface().getCardConsumeByOrderNoFail(2);
                    } else {
                        LogToFileUtils.getInstance().write("手动单边账 getCardConsumeByOrderNo onDataFailure payment.getPaymentMoney() >= 0 consume_bill_no:" + payment.getPaymentNo() +" "+response.getMsg());
                        getUiInterface().getCardConsumeByOrderNoFail(1);
                    }
                }

                @Override
                public void onComplete() {
                    // showLoadingComplete is issued only from this override; none of the error
                    // overrides above clear the loading state themselves.
                    super.onComplete();
                    getUiInterface().showLoadingComplete();
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Recomputes the order's client points and saves them locally. It then uploads the whole
     * order, but only when the device is online, the app passes the minimum version check and the
     * stored effect date is not negative. Points are saved before any of those gates, so they
     * change locally even when no upload happens.
     */
    public void postPosOrderInfo(PosOrder order, boolean isUpload) {
        // Runs before the new points are calculated and stored, and is keyed only by the order
        // number.
        RetailPosManager.getInstance().updateClientPointException(order.getOrderNo());

        // Takes the VIP info from the first payment whose vipInfoJson parses to a non-null object;
        // once one is found, later payments are skipped. Parse failures are ignored so a bad entry
        // does not stop the loop. With no match, points are calculated with a null VIP.
        VipUserInfo vipUserInfo = null;
        for (Payment payment : order.getPayments()) {
            try {
                if (vipUserInfo == null) {
                    vipUserInfo = GsonUtils.getInstance().fromJson(payment.getVipInfoJson(), VipUserInfo.class);
                }
            } catch (Exception ignore) {
            }
        }
        // The third argument 0 and the LibConfig.C_CLIENT_POINT_POS source are passed to
        // PointCalUtils unchanged. A null result means the order gets no ClientPoint and an order
        // point of 0.
        ClientPoint clientPoint = PointCalUtils.getInstance().calculatePoint(order, vipUserInfo, 0, LibConfig.C_CLIENT_POINT_POS);
        // Refund orders have negative payment money, so a positive point balance is flipped: an
        // order paying -30 whose calculation gave 15 points stores -15. Balances that are already
        // zero or negative, and orders that are not refunds, keep the calculated value.
        if (order.getOrderPaymentMoney() < 0 && clientPoint != null && clientPoint.getClient_point_balance() > 0) {
            //把积分变成负数
            clientPoint.setClient_point_balance(-clientPoint.getClient_point_balance());
        }
        order.setClientPoint(clientPoint);
        // The order point mirrors the possibly negated balance, so both fields carry the same
        // sign.
        order.setOrderPoint(clientPoint == null ? 0F : clientPoint.getClient_point_balance());

        // Persisted before the network, version and date gates, so local points are current even
        // when the method returns early.
        RetailPosManager.getInstance().updatePosOrderPoint(order);
        if (!NetUtil.getInstance().isNetworkConnected(BaseApplication.getInstance())) return;

        if (LowVersionCheck.isLessThanMinimumVersion()) return;

        // An empty effect date is read as "0", which passes the gate; only a negative value stops
        // the upload. A non-numeric value makes Integer.parseInt throw NumberFormatException,
        // which is not caught here and reaches the caller.
        String effectDate = UserDao.getEffectDate();
        if (TextUtils.isEmpty(effectDate)) effectDate = "0";
        if (Integer.parseInt(effectDate) < 0) return;


        // If the copy fails, the field keeps whatever an earlier call stored, and the success
        // callback will use that.
        try {
            cloneOrder = RetailPosManager.getInstance().copyPosOrder(order);
        } catch (Exception e) {
        }
        final PosOrder uploadedOrder = cloneOrder;

        // The JSON is built from the original order, not the copy, and adds the branch name and
        // system book name from LibConfig, which must already be loaded.
        String jsonPosOrderInfo = RetailPosManager.getInstance().getPosOrderToJson(order, LibConfig.activeBranch.getBranch_name(), LibConfig.activeLoginBean.getSystem_book_name());
        LogToFileUtils.getInstance().write("postPorOrderInfo 订单发起上传:" + jsonPosOrderInfo);
        Constant.REQUEST_BODY = jsonPosOrderInfo;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonPosOrderInfo);

        // The order number is sent alongside the body. Only success changes anything locally; data
        // failures and errors are just logged, and the view is never told how the upload ended.
        NetManager.getInstance().create(HomeApi.class).postPorOrderInfo(body, order.getOrderNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // Marks the copy's order number as uploaded. With no copy, or an empty
                        // order number, the upload is logged but the local status stays as it was.
                        if (uploadedOrder != null && !TextUtils.isEmpty(uploadedOrder.getOrderNo()))
                            RetailPosManager.getInstance().changeOrderUploadStatus(uploadedOrder.getOrderNo());
                        LogToFileUtils.getInstance().write("postPorOrderInfo 订单上传成功:" + order.getOrderNo());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("postPorOrderInfo onDataFailure 上传失败:" + order.getOrderNo() + " msg:" + response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("postPorOrderInfo onError 上传失败:" + order.getOrderNo() + " msg:" + e.getMessage());
                    }
                });


    }

    //上传券核销
    public void uploadCouponList(PosOrder order, List<PosOrderDetail> detailList) {
        // An empty list reports success at once. Otherwise the first detail's ticket uuid picks
        // the route: an empty uuid goes to the anonymous-coupon check keyed by item serial number,
        // and a non-empty uuid goes to the AMA check keyed by the detail memo. amaCouponNext
        // routes later elements the same way, so one list may mix both kinds.
        if (detailList.size() > 0) {
            String memo = detailList.get(0).getOrderDetailTicketUuid();
            if (TextUtils.isEmpty(memo)) {
                checkAnonymousCoupons(detailList, 0, order);
            } else {
                checkAMACoupon(detailList, 0, order);
            }
        } else {
            getUiInterface().uploadCouponsListOk();
        }
        return;
    }

    //上传不记名
    public void uploadAnonymousCouponsList(List<PosOrderDetail> couponsBeanList, int index, PosOrder order) {
        // Redeems the single anonymous coupon at index. The detail is wrapped in a one-element
        // list and turned into a ticket body using the active shift table and the VIP held by
        // GlobalDataHelper. Success continues through amaCouponNext, the same step the AMA path
        // uses. A data failure or error reports uploadAnonymousCouponsListFail with the message
        // and ends the walk, leaving later coupons untouched.
        List<PosOrderDetail> detailList = new ArrayList<>();
        detailList.add(couponsBeanList.get(index));
        String tickets = CouponsToJsonUtil.createTicketModelByPosOrderDetail(detailList, LibConfig.activeShiftTable, GlobalDataHelper.getInstance().getVipUserInfo(), order);
        LogToFileUtils.getInstance().write("手动单边账不记名券核销 uploadCoupons:" + tickets);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), tickets);
        NetManager.getInstance().create(HomeApi.class).uploadUseCouponsByAnonymous(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                LogToFileUtils.getInstance().write("手动单边账不记名券核销 uploadCoupons onSuccess");
                amaCouponNext(couponsBeanList, index, order);
            }

            @Override
            protected void onDataFailure(BaseResponse<Object> response) {
                LogToFileUtils.getInstance().write("手动单边账不记名券核销 uploadCoupons onDataFailure:" + response.getMsg());
                getUiInterface().uploadAnonymousCouponsListFail(response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                LogToFileUtils.getInstance().write("手动单边账不记名券核销 uploadCoupons onError:" + e.getMessage());
                getUiInterface().uploadAnonymousCouponsListFail(e.getMessage());
            }

            // The empty override means BaseObserver's own completion handling does not run for
            // this request; the same holds for the other empty onComplete overrides below.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks one anonymous coupon before redeeming it, using the detail's item serial number as
     * the coupon code. A non-empty print number in the response counts as already redeemed. If the
     * recorded order number equals this order's, the coupon is treated as done and the walk moves
     * on; if it names another order, the walk stops with uploadCouponsListFail naming that order.
     * An empty print number or a null result leads to an upload.
     */
    private void checkAnonymousCoupons(List<PosOrderDetail> couponsBeanList, int index, PosOrder order) {
        String coupon = couponsBeanList.get(index).getOrderDetailItemSerialNumber();
        LogToFileUtils.getInstance().write("检查不记名券有效性 checkAnonymousCoupons:" + coupon + " " + couponsBeanList.get(index).getOrderDetailTicketUuid());
        NetManager.getInstance().create(CouponsApi.class).getCouponsByAccount(true, coupon).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<CouponsBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<CouponsBean> response) {
                // A null response produces no callback, so the walk stalls without telling the
                // view. Network errors go to BaseObserver's onError, which this observer does not
                // override.
                if (response != null) {
                    if (response.getResult() != null) {
                        if (!TextUtils.isEmpty(response.getResult().getTicket_send_detail_print_num())) {
                            // Matching on the order number lets a retry after a partial earlier
                            // run skip coupons this same order already redeemed, instead of
                            // failing on them.
                            if (!TextUtils.isEmpty(response.getResult().getTicket_send_detail_order_no()) && response.getResult().getTicket_send_detail_order_no().equals(order.getOrderNo())) {
                                LogToFileUtils.getInstance().write("不记名券已使用 checkAnonymousCoupons:" + coupon);
                                amaCouponNext(couponsBeanList, index, order);
                            } else {
                                LogToFileUtils.getInstance().write("不记名券已使用 checkAnonymousCoupons:" + coupon + " 非本订单号，核销失败 使用的订单号" + response.getResult().getTicket_send_detail_order_no());
                                String msg = "不记名券" + coupon + "已被订单:" + response.getResult().getTicket_send_detail_order_no() + "核销，本订单无法再次核销";
                                getUiInterface().uploadCouponsListFail(msg);
                            }
                        } else {
                            LogToFileUtils.getInstance().write("不记名券未被核销 checkAnonymousCoupons:" + coupon);
                            uploadAnonymousCouponsList(couponsBeanList,index,order);
                        }
                    } else {
                        LogToFileUtils.getInstance().write("不记名券未被核销 checkAnonymousCoupons:" + coupon);
                        uploadAnonymousCouponsList(couponsBeanList,index,order);
                    }

                }

            }

            @Override
            protected void onDataFailure(BaseResponse<CouponsBean> response) {
                super.onDataFailure(response);
                LogToFileUtils.getInstance().write("检查不记名券有效性 checkAnonymousCoupons onDataFailure:" + coupon + " code:" + response.getCode() + " msg:" + response.getMsg());
                getUiInterface().uploadCouponsListFail(response.getMsg());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Works like the anonymous check but is keyed by the detail memo, and a ticket send state code
     * of 3 takes the place of the non-empty print number. Any other state code leads to
     * uploadAMACoupon. Unlike the anonymous path, a null result is a failure, reported with a
     * message naming the coupon.
     */
    private void checkAMACoupon(List<PosOrderDetail> couponsBeanList, int index, PosOrder order) {
        String coupon = couponsBeanList.get(index).getOrderDetailMemo();
        LogToFileUtils.getInstance().write("检查AMA券有效性 checkAMACoupon:" + coupon + " " + couponsBeanList.get(index).getOrderDetailTicketUuid());
        NetManager.getInstance().create(CouponsApi.class).getCouponsByAccount(true, coupon).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<CouponsBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<CouponsBean> response) {
                if (response != null) {
                    if (response.getResult() != null) {
                        if (response.getResult().getTicket_send_state_code() == 3) {
                            if (!TextUtils.isEmpty(response.getResult().getTicket_send_detail_order_no()) && response.getResult().getTicket_send_detail_order_no().equals(order.getOrderNo())) {
                                LogToFileUtils.getInstance().write("AMA券已使用 checkAMACoupon:" + coupon);
                                amaCouponNext(couponsBeanList, index, order);
                            } else {
                                LogToFileUtils.getInstance().write("AMA券已使用 checkAMACoupon:" + coupon + " 非本订单号，核销失败 使用的订单号" + response.getResult().getTicket_send_detail_order_no());
                                String msg = "券" + coupon + "已被订单:" + response.getResult().getTicket_send_detail_order_no() + "核销，本订单无法再次核销";
                                getUiInterface().uploadCouponsListFail(msg);
                            }
                        } else {
                            uploadAMACoupon(couponsBeanList, index, order);
                        }
                    } else {
                        LogToFileUtils.getInstance().write("未返回AMA券 checkAMACoupon:" + coupon);
                        String msg = "未返回AMA券 checkAMACoupon:" + coupon;
                        getUiInterface().uploadCouponsListFail(msg);
                    }
                }
            }

            @Override
            protected void onDataFailure(BaseResponse<CouponsBean> response) {
                super.onDataFailure(response);
                LogToFileUtils.getInstance().write("检查AMA券有效性 checkAMACoupon onDataFailure:" + coupon + " code:" + response.getCode() + " msg:" + response.getMsg());
                getUiInterface().uploadCouponsListFail(response.getMsg());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Redeems the AMA coupon at index by sending a one-element detail list with the order's branch
     * number, order number, payment money and transaction number. Success continues with
     * amaCouponNext; a data failure or network error reports uploadCouponsListFail and ends the
     * walk.
     */
    private void uploadAMACoupon(List<PosOrderDetail> couponsBeanList, int index, PosOrder order) {
        List<PosOrderDetail> detailList = new ArrayList<>();
        PosOrderDetail detail = couponsBeanList.get(index);
        detailList.add(detail);
        String tickets = CouponsToJsonUtil.toJsonByAbnormal(detailList, order.getBranchNum(), order.getOrderNo(), order.getOrderPaymentMoney(), order.getTransactionNo());
        LogToFileUtils.getInstance().write("手动单边账 uploadCoupon:" + tickets);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), tickets);
        // Set after the RequestBody is built, so the body that is sent does not depend on this
        // shared static.
        Constant.REQUEST_BODY = tickets;
        NetManager.getInstance().create(HomeApi.class).uploadUseCoupons(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.exceptionTransformer()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                LogToFileUtils.getInstance().write("手动单边账 uploadCoupon onSuccess:" + detail.getOrderDetailTicketUuid());
                amaCouponNext(couponsBeanList, index, order);
            }

            @Override
            protected void onDataFailure(BaseResponse<Object> response) {
                LogToFileUtils.getInstance().write("手动单边账 uploadCoupons onDataFailure:" + detail.getOrderDetailTicketUuid() + " "+ response.getMsg());
                getUiInterface().uploadCouponsListFail(response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                LogToFileUtils.getInstance().write("手动单边账 uploadCoupons onError:" + detail.getOrderDetailTicketUuid() + " "+ e.getMessage());
                getUiInterface().uploadCouponsListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Marks the detail just handled as settled by zeroing its payment balance and saving it
     * through OrderImpl, then advances. With three details, a call at index 2 moves to 3, which is
     * not below the size, so uploadCouponsListOk fires. A call at index 0 moves to 1 and routes
     * that detail by its ticket uuid.
     */
    private void amaCouponNext(List<PosOrderDetail> couponsBeanList, int index, PosOrder order) {
        PosOrderDetail detail = couponsBeanList.get(index);
        detail.setPaymentBalance(0);
        // Saved before moving on, so coupons already handled stay marked locally even if a later
        // coupon fails and the walk stops.
        OrderImpl.getInstance().updatePosOrderDetailStatus(detail);
        index++;
        // The next step starts from inside a network callback, and subscribeOn moves the request
        // to io, so long lists do not deepen the call stack.
        if (index >= couponsBeanList.size()) {
            getUiInterface().uploadCouponsListOk();
        } else {
            String memo = couponsBeanList.get(index).getOrderDetailTicketUuid();
            if (TextUtils.isEmpty(memo)) {
                checkAnonymousCoupons(couponsBeanList, index, order);
            } else {
                checkAMACoupon(couponsBeanList, index, order);
            }
        }
    }

    //上传水星券
    public void uploadMercuryCouponList(List<PosOrderDetail> detailBeanList, PosOrder order) {
        // Starts the Mercury coupon walk at index 0 without checking the size, so an empty list
        // makes get(0) throw IndexOutOfBoundsException in the caller.
        checkMercuryCoupon(detailBeanList, 0, order);
    }

    /**
     * Looks up the Mercury coupon whose code is the detail memo, passing LibConfig.SYSTEM_BOOK and
     * the literal "1". A used coupon recorded against this order number moves on through
     * mercuryCouponNext. A coupon recorded against another order, a null result, a data failure or
     * an error all end the walk with uploadMercuryCouponListFail. An unused coupon is redeemed by
     * uploadMercuryCoupon.
     */
    public void checkMercuryCoupon(List<PosOrderDetail> mercuryCouponsList, int index, PosOrder posOrder) {
        PosOrderDetail orderDetail = mercuryCouponsList.get(index);
        LogToFileUtils.getInstance().write("手动单边账水星券有效性校验 checkMercuryCoupon:" + orderDetail.getOrderDetailMemo());
        MercuryNetManager.getInstance().create(CouponsApi.class).getCouponsByByMercury(orderDetail.getOrderDetailMemo(), LibConfig.SYSTEM_BOOK, "1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<MecuryCouponsBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<MecuryCouponsBean> response) {
                // Used coupons are matched on order number as in the AMA path, so a rerun of the
                // same order moves past coupons it already redeemed.
                if (response.getResult() != null) {
                    if (response.getResult().isUsed()) {
                        if (!TextUtils.isEmpty(response.getResult().getTicket_send_detail_order_no()) && response.getResult().getTicket_send_detail_order_no().equals(posOrder.getOrderNo())) {
                            LogToFileUtils.getInstance().write("手动单边账水星券有效性校验 checkMercuryCoupon:" + orderDetail.getOrderDetailMemo());
                            mercuryCouponNext(mercuryCouponsList, index, posOrder);
                        } else {
                            LogToFileUtils.getInstance().write("手动单边账水星券有效性校验 checkMercuryCoupon:" + orderDetail.getOrderDetailMemo() + "已被订单:" + response.getResult().getTicket_send_detail_order_no() + "核销，本订单无法再次核销");
                            String msg = "券" + orderDetail.getOrderDetailMemo() + "已被订单:" + response.getResult().getTicket_send_detail_order_no() + "核销，本订单无法再次核销";
                            getUiInterface().uploadMercuryCouponListFail(msg);
                        }
                    } else {
                        uploadMercuryCoupon(mercuryCouponsList, index, posOrder);
                    }
                } else {
                    LogToFileUtils.getInstance().write("手动单边账水星券有效性校验 checkMercuryCoupon response.getResult() null");
                    getUiInterface().uploadMercuryCouponListFail("checkMercuryCoupon response.getResult() null");
                }
            }

            @Override
            protected void onDataFailure(BaseResponse<MecuryCouponsBean> response) {
                LogToFileUtils.getInstance().write("手动单边账水星券有效性校验 checkMercuryCoupon onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                getUiInterface().uploadMercuryCouponListFail(response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                LogToFileUtils.getInstance().write("手动单边账水星券有效性校验 checkMercuryCoupon onError:" + e.getMessage());
                getUiInterface().uploadMercuryCouponListFail(e.getMessage());
            }
        });
    }

    /**
     * Redeems the Mercury coupon at index. Besides the coupon code, book, branch, order number and
     * transaction number it sends three amounts: the order payment money, the detail's residue
     * money, and payment money plus coupon total. An order paying 80 with 20 in coupons therefore
     * sends 80 and 100. Success continues through mercuryCouponNext; any failure ends the walk.
     */
    public void uploadMercuryCoupon(List<PosOrderDetail> mercuryCouponsList, int index, PosOrder posOrder) {
        PosOrderDetail orderDetail = mercuryCouponsList.get(index);
        LogToFileUtils.getInstance().write("手动单边账水星券上传 uploadMercuryCoupon:" + orderDetail.getOrderDetailMemo());
        // A fixed form-encoded part whose content is the literal "123", passed as the voucherNo
        // argument; nothing from the order goes into it.
        RequestBody voucherNo = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), "123");
        MercuryNetManager.getInstance().create(HomeApi.class).getMercuryCouponsPayResult(orderDetail.getOrderDetailMemo(), LibConfig.SYSTEM_BOOK, voucherNo, LibConfig.BRANCH_NUM, posOrder.getOrderNo(), posOrder.getOrderPaymentMoney(), orderDetail.getResidueMoney(), posOrder.getOrderPaymentMoney() + posOrder.getOrderCouponTotalMoney(), posOrder.getTransactionNo()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                LogToFileUtils.getInstance().write("手动单边账水星券上传 uploadMercuryCoupon:" + orderDetail.getOrderDetailMemo() + " onSuccess");
                mercuryCouponNext(mercuryCouponsList, index, posOrder);
            }

            @Override
            protected void onDataFailure(BaseResponse<Object> response) {
                LogToFileUtils.getInstance().write("手动单边账水星券上传 uploadMercuryCoupon onDataFailure" + orderDetail.getOrderDetailMemo() + " code:" + response.getCode() + " msg:" + response.getMsg());
                getUiInterface().uploadMercuryCouponListFail(response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                LogToFileUtils.getInstance().write("手动单边账水星券上传 uploadMercuryCoupon onError" + orderDetail.getOrderDetailMemo() + ":" + e.getMessage());
                getUiInterface().uploadMercuryCouponListFail(e.getMessage());
            }
        });
    }

    /**
     * Performs the same advance step as amaCouponNext, but for the Mercury list: zero the payment
     * balance, save the detail, then finish with uploadMercuryCouponListOK or check the next
     * index. Every element of this list is treated as a Mercury coupon.
     */
    public void mercuryCouponNext(List<PosOrderDetail> mercuryCouponsList, int index, PosOrder posOrder) {
        PosOrderDetail mercuryOrderDetail = mercuryCouponsList.get(index);
        mercuryOrderDetail.setPaymentBalance(0);
        OrderImpl.getInstance().updatePosOrderDetailStatus(mercuryOrderDetail);
        index++;
        if (index >= mercuryCouponsList.size()) {
            getUiInterface().uploadMercuryCouponListOK();
        } else {
            checkMercuryCoupon(mercuryCouponsList, index, posOrder);
        }
    }

    //查询在线支付结果
    public void checkPayResult(PayResultRequest request) {
        // Asks the payment service for the state of an online payment. A non-empty refund number
        // selects getCheckPayResult2, which takes the body only; otherwise getCheckPayResult also
        // receives the order number. Both observers decide the outcome the same way, so a change
        // to one branch must be made in both.
        String requestJson = GsonUtils.getInstance().toJson(request);
        LogToFileUtils.getInstance().write("手动单边账 checkPayResult:" + requestJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        if (!TextUtils.isEmpty((request.getRefund_no()))) {
            NormalNetManager.getInstance().create(HomeApi.class).getCheckPayResult2(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<PayResultBean>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<PayResultBean> response) {
                    // Success needs data, pay_state 0, a non-zero reverse_state and a
                    // refund_amount of 0. For example, pay_state 0 with reverse_state 1 and
                    // refund_amount 0 reaches checkSuccess, while the same with refund_amount 5
                    // sets the refunded message on the request and reports checkPayFailure.
                    if ((response.getData() != null) && response.getData().getPay_state() == 0) {
                        if (response.getData().getReverse_state() != 0 && response.getData().getRefund_amount() == 0) {
                            LogToFileUtils.getInstance().write("手动单边账 checkPayResult onSuccess:"+GsonUtils.getInstance().toJson(response.getData()));
                            getUiInterface().checkSuccess(response.getData());
                        } else {
                            LogToFileUtils.getInstance().write("手动单边账 checkPayResult checkPayFailure 支付成功,已退款:"+GsonUtils.getInstance().toJson(response.getData()));
                            request.setCheckMsg("支付成功，已退款");
                            getUiInterface().checkPayFailure(request);
                        }
                    } else {
                        // pay_state 1 or 2 sets the unfinished-payment message first. For null
                        // data or any other state, the request keeps whatever checkMsg it already
                        // had when checkPayFailure is called.
                        if (response.getData() != null && (response.getData().getPay_state() == 1 || response.getData().getPay_state() == 2)) {
                            LogToFileUtils.getInstance().write("手动单边账 checkPayResult checkPayFailure 订单交易未完成,客户未完成支付:"+GsonUtils.getInstance().toJson(response.getData()));
                            request.setCheckMsg("订单交易未完成，客户未完成支付");
                        }
                        getUiInterface().checkPayFailure(request);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network errors report checkPayError rather than checkPayFailure, so the view
                    // can tell a failed query from a failed payment. Data failures are left to
                    // BaseObserver and reach neither callback.
                    LogToFileUtils.getInstance().write("手动单边账 checkPayResult onError:" + e.getMessage());
                    getUiInterface().checkPayError(request);
                }
            });

        } else {
            // Uses the same decision rules as the refund branch above; only the endpoint and the
            // order number argument differ.
            NormalNetManager.getInstance().create(HomeApi.class).getCheckPayResult(body, request.getOrder_no()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<PayResultBean>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<PayResultBean> response) {
                    if ((response.getData() != null) && response.getData().getPay_state() == 0) {
                        if (response.getData().getReverse_state() != 0 && response.getData().getRefund_amount() == 0) {
                            LogToFileUtils.getInstance().write("手动单边账 checkPayResult onSuccess:"+GsonUtils.getInstance().toJson(response.getData()));
                            getUiInterface().checkSuccess(response.getData());
                        } else {
                            LogToFileUtils.getInstance().write("手动单边账 checkPayResult checkPayFailure 支付成功，已退款:"+GsonUtils.getInstance().toJson(response.getData()));
                            request.setCheckMsg("支付成功，已退款");
                            getUiInterface().checkPayFailure(request);
                        }
                    } else {
                        if (response.getData() != null && (response.getData().getPay_state() == 1 || response.getData().getPay_state() == 2)) {
                            LogToFileUtils.getInstance().write("手动单边账 checkPayResult checkPayFailure 订单交易未完成，客户未完成支付:"+GsonUtils.getInstance().toJson(response.getData()));
                            request.setCheckMsg("订单交易未完成，客户未完成支付");
                        }
                        getUiInterface().checkPayFailure(request);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogToFileUtils.getInstance().write("手动单边账 checkPayResult onError:" + e.getMessage());
                    getUiInterface().checkPayError(request);
                }
            });
        }
    }

    //储值在线支付
    public void checkPayResultDeposit(PayResultRequest request, CardDepositFailed depositFailed) {
        // Checks the online payment behind a failed card deposit and, if it succeeded, goes on to
        // checkDeposit. A negative deposit cash selects getCheckPayResult2; otherwise
        // getCheckPayResult is called with the order number. On success, the deposit fid, a
        // payment name, the response order number and the channel transaction number go to
        // checkDeposit. A refunded payment reports onCheckConsumeFail with the refunded message,
        // any other state or null data reports it with an empty message, and network errors report
        // checkPayError.
        String requestJson = GsonUtils.getInstance().toJson(request);
        LogToFileUtils.getInstance().write("储值在线支付单边账 checkPayResultDeposit:" + requestJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        if (depositFailed.getDeposit_cash() < 0) {
            NormalNetManager.getInstance().create(HomeApi.class).getCheckPayResult2(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<PayResultBean>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<PayResultBean> response) {
                    if ((response.getData() != null) && response.getData().getPay_state() == 0) {
                        if (response.getData().getReverse_state() != 0 && response.getData().getRefund_amount() == 0) {
                            LogToFileUtils.getInstance().write("储值在线支付单边账 checkPayResultDeposit onSuccess:"+GsonUtils.getInstance().toJson(response.getData()));
                            // Falls back to the deposit's own payment type name when StringUtil
                            // returns null; the non-negative branch below does the same.
                            String payTypeName = StringUtil.getFinalPayName(response.getData().getPay_type());
                            if (payTypeName == null) {
                                payTypeName = depositFailed.getDeposit_payment_type_name();
                            }

                            checkDeposit(depositFailed.getDeposit_fid(), payTypeName, response.getData().getOrder_no(), response.getData().getChannelTransactionNo());
                        } else {
                            LogToFileUtils.getInstance().write("储值在线支付单边账 checkPayResultDeposit onCheckConsumeFail 支付成功，已退款:"+GsonUtils.getInstance().toJson(response.getData()));
                            getUiInterface().onCheckConsumeFail("支付成功，已退款");
                        }
                    } else {
                        LogToFileUtils.getInstance().write("储值在线支付单边账checkPayResultDeposit onCheckConsumeFail");
                        getUiInterface().onCheckConsumeFail("");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogToFileUtils.getInstance().write("储值在线支付单边账 checkPayResultDeposit onError:" + e.getMessage());
                    getUiInterface().checkPayError(request);
                }
            });
        } else {
            // Follows the same outcome rules as the negative-cash branch, including the payment
            // name fallback noted above.
            NormalNetManager.getInstance().create(HomeApi.class).getCheckPayResult(body, request.getOrder_no()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<PayResultBean>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<PayResultBean> response) {
                    if ((response.getData() != null) && response.getData().getPay_state() == 0) {
                        if (response.getData().getReverse_state() != 0 && response.getData().getRefund_amount() == 0) {
                            LogToFileUtils.getInstance().write("checkPayResultDeposit onSuccess 储值在线支付单边账:"+GsonUtils.getInstance().toJson(response.getData()));
                            String payTypeName = StringUtil.getFinalPayName(response.getData().getPay_type());
                            if (payTypeName == null) {
                                payTypeName = depositFailed.getDeposit_payment_type_name();
                            }
                            checkDeposit(depositFailed.getDeposit_fid(), payTypeName, response.getData().getOrder_no(), response.getData().getChannelTransactionNo());
                        } else {
                            LogToFileUtils.getInstance().write("checkPayResultDeposit onCheckConsumeFail 储值在线支付单边账 支付成功，已退款:"+GsonUtils.getInstance().toJson(response.getData()));
                            getUiInterface().onCheckConsumeFail("支付成功，已退款");
                        }
                    } else {
                        LogToFileUtils.getInstance().write("checkPayResultDeposit onCheckConsumeFail 储值在线支付单边账");
                        getUiInterface().onCheckConsumeFail("");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogToFileUtils.getInstance().write("checkPayResultDeposit onError 储值在线支付单边账:" + e.getMessage());
                    getUiInterface().checkPayError(request);
                }
            });
        }
    }

    /**
     * Checks the deposit record by its fid. Both success and data failure report onCheckDepositOk,
     * with the payment name and numbers passed in, but only when the code equals "20005"; any
     * other code gives the view no callback. A network error reports onCheckDepositFail with the
     * exception's toString text.
     */
    public void checkDeposit(String deposit_fid, final String payName, final String online_pay_no, final String channel_transaction_no) {
        NetManager.getInstance().create(AbnormalApi.class).checkDeposit(deposit_fid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response.getCode().equals("20005")) {
                    getUiInterface().onCheckDepositOk(payName, online_pay_no, channel_transaction_no);
                }
            }

            @Override
            public void onError(Throwable e) {
                getUiInterface().onCheckDepositFail(e.toString());
            }

            @Override
            protected void onDataFailure(BaseResponse<Object> response) {
                if (response.getCode().equals("20005")) {
                    getUiInterface().onCheckDepositOk(payName, online_pay_no, channel_transaction_no);
                }
            }
        });
    }


    public void uploadGiftCardConsume(PosOrder order, GiftCardConsumeRequest model) {
        LogToFileUtils.getInstance().write("单边账 线下礼品卡消费上传 uploadCardGiftConsume:" + GsonUtils.getInstance().toJson(model));
        // The card code decides the route. A non-empty code that starts with "33" and is exactly
        // 15 characters long goes to checkGiftCardConsume; anything else, including an empty code,
        // goes to uploadMercuryCardConsume. A 15-character code beginning "33" is checked first,
        // while a 16-character code, or one beginning "34", is sent to Mercury.
        if (!TextUtils.isEmpty(model.getPayCardCode()) && model.getPayCardCode().startsWith("33") && model.getPayCardCode().length() == 15) {
            checkGiftCardConsume(order, model);
        } else {
            uploadMercuryCardConsume(order, model);
        }
    }

    /**
     * Sends the gift card consumption straight to the Mercury service, with fields copied from the
     * request and the same fixed "123" form part used for coupons. Success reports
     * uploadGiftCardConsumeOk; a data failure or error reports uploadGiftCardConsumeFail with the
     * same order and model.
     */
    private void uploadMercuryCardConsume(PosOrder order, GiftCardConsumeRequest model) {
        MercuryNetManager.getInstance().create(HomeApi.class).getVipByMercuryPayResult(model.getAma_branch_num(), model.getAmount(), model.getBook_code(), model.getOperation_before_balance(), model.getOperation_equipment(), model.getOperation_time(), model.getOperation_user(), model.getTrade_no(), model.getUser_card_number(), RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), "123")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                LogToFileUtils.getInstance().write("单边账 线下礼品卡消费上传 uploadMercuryCardConsume 1.0 onSuccess");
                getUiInterface().uploadGiftCardConsumeOk(order, model);
            }

            @Override
            protected void onDataFailure(BaseResponse<Object> response) {
                super.onDataFailure(response);
                LogToFileUtils.getInstance().write("单边账 线下礼品卡消费上传 uploadMercuryCardConsume 1.0 onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                getUiInterface().uploadGiftCardConsumeFail(order, model);
            }

            @Override
            public void onError(Throwable e) {
                LogToFileUtils.getInstance().write("单边账 线下礼品卡消费上传 uploadMercuryCardConsume 1.0 onError:" + e.getMessage());
                getUiInterface().uploadGiftCardConsumeFail(order, model);
            }
        });
    }

    /**
     * Looks up records already saved for this order number and relation payment number before
     * saving a new one, so a retry does not store the consumption twice. A null or empty list
     * leads to uploadGiftCardRecord; any existing record is reported as uploadGiftCardConsumeOk
     * and nothing new is sent.
     */
    private void checkGiftCardConsume(PosOrder order, GiftCardConsumeRequest model) {
        LogToFileUtils.getInstance().write("单边账 线下礼品卡消费记录查询 checkGiftCardConsume paymentNo:" + model.getRelation_payment_no());
        // The result is checked only for emptiness; the contents of existing records are not
        // compared with the request.
        NetManager.getInstance().create(HomeApi.class).checkGiftCardConsume(order.getOrderNo(), model.getRelation_payment_no()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<Object>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<Object>> response) {
                if (response.getResult() == null || response.getResult().size() == 0) {
                    LogToFileUtils.getInstance().write("单边账 线下礼品卡消费记录查询 checkGiftCardConsume 无记录");
                    uploadGiftCardRecord(order, model);
                } else {
                    LogToFileUtils.getInstance().write("单边账 线下礼品卡消费记录查询 checkGiftCardConsume 服务器存在记录 上传成功");
                    getUiInterface().uploadGiftCardConsumeOk(order, model);
                }
            }

            @Override
            protected void onDataFailure(BaseResponse<List<Object>> response) {
                super.onDataFailure(response);
                LogToFileUtils.getInstance().write("线下礼品卡消费记录查询 checkGiftCardConsume onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                getUiInterface().uploadGiftCardConsumeFail(order, model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogToFileUtils.getInstance().write("线下礼品卡消费记录查询 checkGiftCardConsume onError:" + e.getMessage());
                getUiInterface().uploadGiftCardConsumeFail(order, model);
            }
        });
    }

    /**
     * Builds the save record from the order's shift table business day and number, and from the
     * request's card id, trade number, relation payment number, amount and operator, then posts it
     * as JSON. Success reports uploadGiftCardConsumeOk; a data failure or error reports
     * uploadGiftCardConsumeFail.
     */
    private void uploadGiftCardRecord(PosOrder order, GiftCardConsumeRequest model) {
        GiftCardConsumeSave save = new GiftCardConsumeSave();
        save.setShift_table_bizday(order.getShiftTableBizday());
        save.setShift_table_num(String.valueOf(order.getShiftTableNum()));
        save.setCard_id(model.getCardId());
        save.setRelation_order_no(model.getTrade_no());
        save.setRelation_payment_no(model.getRelation_payment_no());
        save.setTotal_consume_money(model.getAmount());
        save.setOperator(model.getOperation_user());
        // The amount is a string, and any minus sign selects the refund memo: "-25.00" gets the
        // return-order memo with the trade number, while "25.00" gets the sale memo.
        if (model.getAmount().contains("-")) {
            save.setMemo("退货单[" + model.getTrade_no() + "]对应退款");
        } else {
            save.setMemo("销售单[" + model.getTrade_no() + "]对应付款");
        }
        final String json = GsonUtils.getInstance().toJson(save);
        LogToFileUtils.getInstance().write("单边账 线下礼品卡2.0 uploadGiftCardRecord:" + json);
        NetManager.getInstance().create(HomeApi.class).uploadGiftCardConsume(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                LogToFileUtils.getInstance().write("单边账 单边账 线下礼品卡消费上传 uploadGiftCardRecord 2.0 onSuccess");
                getUiInterface().uploadGiftCardConsumeOk(order, model);
            }

            @Override
            protected void onDataFailure(BaseResponse<Object> response) {
                super.onDataFailure(response);
                LogToFileUtils.getInstance().write("单边账 线下礼品卡消费上传 uploadGiftCardRecord 2.0 onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                getUiInterface().uploadGiftCardConsumeFail(order, model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogToFileUtils.getInstance().write("单边账 线下礼品卡消费上传 uploadGiftCardRecord 2.0 onError:" + e.getMessage());
                getUiInterface().uploadGiftCardConsumeFail(order, model);
            }
        });
    }

    /**
     * Loads a member by card print number, through the CRM detail endpoint when isCrm is set and
     * through the plain one otherwise, and reports a status code with the member through getVipOk.
     * The checks run in a fixed order and the first match wins, so moving one changes the code a
     * card gets when several conditions hold. A response code other than "0", or a null result,
     * gives 4 with no member. Data failures and errors go to OnFindFailure, and completion goes to
     * onCompleteF.
     */
    public void findVipByPrintNum(String printNum, boolean isCrm) {
        LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 getDetailMessage start:" + printNum);
        if (isCrm) {
            NetManager.getInstance().create(VipDetailApi.class).getCrmVipDetail(printNum, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                    if (response.getCode().equals("0")) {
                        if (response.getResult() == null) {
                            getUiInterface().getVipOk(4, null);
                        } else {
                            VipUserInfoCrm vipUserInfoCrm = response.getResult();
                            // The CRM result is first converted into a VipUserInfo; a null
                            // conversion or an empty print number reports 12 with no member.
                            VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                // Side effect: LibConfig.activeVipCardTypeBean is replaced by the
                                // type found from the member's card type, and the overdue check
                                // further down reads it. In the plain branch the lookup uses the
                                // card user type name instead.
                                LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_type());
                                if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                    // Codes in order: state name "初始化" gives 2, the IC card user
                                    // type gives 9, the combined state string gives 5, locked
                                    // gives 6, and an active card type with getIsOverDate false
                                    // gives 7. An enrolment shop outside LibConfig.branchGroupList
                                    // gives 8, and anything else gives 1.
                                    getUiInterface().getVipOk(2, vipUserInfo);
                                } else if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                                    getUiInterface().getVipOk(9, vipUserInfo);
                                } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                                    getUiInterface().getVipOk(5, vipUserInfo);
                                } else if (vipUserInfo.isCard_user_locked()) {
                                    getUiInterface().getVipOk(6, vipUserInfo);
                                } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                    getUiInterface().getVipOk(7, vipUserInfo);
                                } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                    getUiInterface().getVipOk(8, vipUserInfo);
                                } else {
                                    getUiInterface().getVipOk(1, vipUserInfo);
                                }
                            } else {
                                getUiInterface().getVipOk(12, null);
                            }
                        }
                    } else {
                        getUiInterface().getVipOk(4, null);
                    }
                }

                @Override
                protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                    super.onDataFailure(response);
                    getUiInterface().OnFindFailure(response.getMsg());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    getUiInterface().OnFindFailure(e.getMessage());
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    getUiInterface().onCompleteF();
                }
            });
        } else {
            NetManager.getInstance().create(VipDetailApi.class).getVipDetail(printNum, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<VipUserInfo> response) {
                    // Applies the same code order as the CRM branch directly to the returned
                    // VipUserInfo, with no conversion step.
                    if (response.getCode().equals("0")) {
                        if (response.getResult() == null) {
                            getUiInterface().getVipOk(4, null);
                        } else {
                            LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", response.getResult().getCard_user_type_name());
                            if ("初始化".equals(response.getResult().getCard_state_name())) {
                                getUiInterface().getVipOk(2, response.getResult());
                            } else if (response.getResult().getCard_user_type().equals("IC卡")) {
                                getUiInterface().getVipOk(9, response.getResult());
                            } else if ("初始化|启用|挂失".equals(response.getResult().getCard_state_name())) {
                                getUiInterface().getVipOk(5, response.getResult());
                            } else if (response.getResult().isCard_user_locked()) {
                                getUiInterface().getVipOk(6, response.getResult());
                            } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(response.getResult().getCard_user_deadline(), response.getResult().getCard_type())) {
                                getUiInterface().getVipOk(7, response.getResult());
                            } else if (!AddVipDialogImpl.getInstance().isInSameGroup(response.getResult().getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                getUiInterface().getVipOk(8, response.getResult());
                            } else {
                                getUiInterface().getVipOk(1, response.getResult());
                            }
                        }
                    } else {
                        getUiInterface().getVipOk(4, null);
                    }
                }

                @Override
                protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                    super.onDataFailure(response);
                    getUiInterface().OnFindFailure(response.getMsg());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    getUiInterface().OnFindFailure(e.getMessage());
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    getUiInterface().onCompleteF();
                }
            });
        }
    }

    /**
     * Looks up a member by phone number and reports through getVipOk, using the same status order
     * as findVipByPrintNum but without the IC card check. A missing result or a response code
     * other than "0" gives 3. Data failures and errors run only the base handlers or nothing, so
     * on failure this method sends no getVipOk, OnFindFailure or onCompleteF.
     */
    public void findByPhone(String phone, boolean isCrm) {
        // The formatted phone is used only in the log line; the requests below send the raw phone
        // argument.
        String allPhone = VipUtil.getInstance().getVipPhone(phone, VipUtil.TYPE_MAIN_SCREEN);
        LogToFileUtils.getInstance().write("根据手机号码查找有效会员列表:" + allPhone + " isCRM " + isCrm);
        // Records a statistics event for every phone lookup, before the request is made and
        // whatever its result.
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INPUT_VIP_TYPE_BY_PHONE);
        if (isCrm) {
            NetManager.getInstance().create(AddVipDialogApi.class).getVipByPhoneV2(phone, false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                    if (response.getCode().equals("0")) {
                        VipUserInfoCrm vipUserInfoCrm = response.getResult();
                        String jsonString = GsonUtils.getInstance().toJson(vipUserInfoCrm);
                        LogToFileUtils.getInstance().write("根据手机号码查找有效会员列表:" + jsonString);
                        if (vipUserInfoCrm != null) {
                            List<VipUserInfo> vipUserInfoList = new ArrayList<>();
                            if (vipUserInfoCrm.getCard_users() != null) {
                                for (VipUserInfo vipUserInfo : vipUserInfoCrm.getCard_users()) {
                                    if (!vipUserInfo.getCard_state_name().contains("回收")) vipUserInfoList.add(vipUserInfo);
                                }
                            }

                            // The CRM answer is converted to a single VipUserInfo, and the status
                            // checks below work on that object.
                            VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                // Also copies the card type code onto the member, and the card
                                // type's name when that type is found. The name
                                // comes from the card type just stored in
                                // LibConfig.activeVipCardTypeBean.
                                LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_type());
                                if (LibConfig.activeVipCardTypeBean != null) vipUserInfo.setCard_user_type_name(LibConfig.activeVipCardTypeBean.getName());
                                vipUserInfo.setCard_user_type_code(vipUserInfo.getCard_type());
                                if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                    getUiInterface().getVipOk(2, vipUserInfo);
                                } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                                    getUiInterface().getVipOk(5, vipUserInfo);
                                } else if (vipUserInfo.isCard_user_locked()) {
                                    getUiInterface().getVipOk(6, vipUserInfo);
                                } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                    getUiInterface().getVipOk(7, vipUserInfo);
                                } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                    getUiInterface().getVipOk(8, vipUserInfo);
                                } else {
                                    getUiInterface().getVipOk(1, vipUserInfo);
                                }
                            } else {
                                // Unlike findVipByPrintNum, code 12 here still passes the
                                // converted member.
                                getUiInterface().getVipOk(12, vipUserInfo);
                            }
                        } else {
                            getUiInterface().getVipOk(3, null);
                        }
                    } else {
                        getUiInterface().getVipOk(3, null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                // With this empty body, a data failure in the CRM branch neither runs
                // BaseObserver's handling nor tells the view.
                @Override
                protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {

                }
            });
        } else {
            // This branch sends true as the second argument where the CRM branch sends false. Only
            // the first member of the returned list is examined, and an empty list gives 3.
            NetManager.getInstance().create(AddVipDialogApi.class).getVipByPhone(phone, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<VipUserInfo>>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<List<VipUserInfo>> response) {
                    if (response.getCode().equals("0")) {
                        if (response.getResult() != null && response.getResult().size() > 0) {
                            LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", response.getResult().get(0).getCard_user_type_name());
                            if ("初始化".equals(response.getResult().get(0).getCard_state_name())) {
                                getUiInterface().getVipOk(2, response.getResult().get(0));
                            } else if ("初始化|启用|挂失".equals(response.getResult().get(0).getCard_state_name())) {
                                getUiInterface().getVipOk(5, response.getResult().get(0));
                            } else if (response.getResult().get(0).isCard_user_locked()) {
                                getUiInterface().getVipOk(6, response.getResult().get(0));
                            } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(response.getResult().get(0).getCard_user_deadline(), response.getResult().get(0).getCard_type())) {
                                getUiInterface().getVipOk(7, response.getResult().get(0));
                            } else if (!AddVipDialogImpl.getInstance().isInSameGroup(response.getResult().get(0).getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                getUiInterface().getVipOk(8, response.getResult().get(0));
                            } else {
                                getUiInterface().getVipOk(1, response.getResult().get(0));
                            }
                        } else {
                            getUiInterface().getVipOk(3, null);
                        }
                    } else {
                        getUiInterface().getVipOk(3, null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                protected void onDataFailure(BaseResponse<List<VipUserInfo>> response) {
                    super.onDataFailure(response);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
    }
}
