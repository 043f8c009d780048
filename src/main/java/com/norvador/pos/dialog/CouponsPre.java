/*
 * Drives coupon lookups and the electronic coupon lifecycle for a CouponsView. Each public method
 * builds a request through the CouponsApi of NetManager or MercuryNetManager, runs it on the io
 * scheduler and delivers the outcome on the Android main thread. A BaseObserver subclass turns
 * each outcome into the matching view callback. Electronic coupons go through find, check, consume
 * and, when needed, return (cancel), and every step is logged to file. consumeElectronicCoupons
 * also writes its JSON into the shared static Constant.REQUEST_BODY, and after a transport error
 * it hands its RequestBody to the view so one retry can be sent with isRetry set.
 */
package com.norvador.pos.dialog;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.MecuryCouponsBean;
import com.norvador.pos.net.MercuryNetManager;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ConsumeElectronicJsonResult;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CouponsToJsonUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no state of its own: each call creates a fresh CouponsApi proxy and reaches the view only
 * through getUiInterface().
 */
public class CouponsPre extends BasePresenter<CouponsView> {
    public CouponsPre(CouponsView uiInterface) {
        super(uiInterface);
    }

    /**
     * Looks up coupons for an account and passes the true flag to the API as it is. Success hands
     * the result to getCouponsOk. A response that the base observer classes as a data failure is
     * first given to the base handling and then reported through getCouponError.
     */
    public void getCouponsByAccount(String account) {
        NetManager.getInstance().create(CouponsApi.class).getCouponsByAccount(true, account)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new BaseObserver<BaseResponse<CouponsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CouponsBean> response) {
                        getUiInterface().getCouponsOk(response.getResult());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<CouponsBean> response) {
                        super.onDataFailure(response);
                        getUiInterface().getCouponError(response.getMsg());
                    }
                });
    }


    /**
     * Follows the same flow as getCouponsByAccount but through MercuryNetManager, sending the
     * password with LibConfig.SYSTEM_BOOK and the fixed "1" argument. Success goes to
     * getMercuryCouponsOk, and data failures share getCouponError.
     */
    public void getCouponsByMercury(String password) {
        MercuryNetManager.getInstance().create(CouponsApi.class)
            .getCouponsByByMercury(password, LibConfig.SYSTEM_BOOK, "1").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
            new BaseObserver<BaseResponse<MecuryCouponsBean>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<MecuryCouponsBean> response) {
                    getUiInterface().getMercuryCouponsOk(response.getResult());
                }

                @Override
                protected void onDataFailure(BaseResponse<MecuryCouponsBean> response) {
                    super.onDataFailure(response);
                    getUiInterface().getCouponError(response.getMsg());
                }
            });
    }

    /**
     * Queries an electronic coupon by password and type at the current branch,
     * LibConfig.BRANCH_NUM. The loading dialog is shown on subscribe, but unlike consume and
     * return this method never calls dismissLoadingDialog itself. couponsType is passed back to
     * getElectronicCouponsOk so the view knows which type was looked up.
     */
    public void findElectronicCoupons(final String couponsPassword, String couponsType) {
        LogToFileUtils.getInstance()
            .write("电子券查询 findElectronicCoupons start " + "couponNum:" + couponsPassword + "  couponType:" + couponsType + "  branchNum:" + LibConfig.BRANCH_NUM);
        NetManager.getInstance().create(CouponsApi.class).ticketFind(couponsType, LibConfig.BRANCH_NUM, couponsPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
            .subscribe(new BaseObserver<BaseResponse<TicketJsonResult>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<TicketJsonResult> response) {
                    LogToFileUtils.getInstance().write("电子券查询成功 onSuccess:" + GsonUtils.getInstance().toJson(response));
                    getUiInterface().getElectronicCouponsOk(response.getResult(), couponsType);
                }

                @Override
                protected void onDataFailure(BaseResponse<TicketJsonResult> response) {
                    super.onDataFailure(response);
                    LogToFileUtils.getInstance().write("电子券查询异常 onDataFailure" + " code:" + response.getCode() + " msg:" + response.getMsg());
                    // Unlike the other lookups, the message sent to the view here carries the
                    // response code as well as the text.
                    getUiInterface().getCouponError("电子券查询异常 code :" + response.getCode() + " msg:" + response.getMsg());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogToFileUtils.getInstance().write("电子券查询失败 onError:" + e.getMessage());
                    // Transport errors pass the raw exception message to the view, and that
                    // message may be null.
                    getUiInterface().getCouponError(e.getMessage());
                }
            });
    }

    /**
     * 校验电子券
     */
    public void checkElectronicCoupons(String ticketPassword, String couponsType, String orderId) {
        // Checks a coupon at this branch before it is used. For the one type string compared in
        // onSuccess, the result is judged against orderId. Every other type is accepted whenever
        // the call succeeds.
        LogToFileUtils.getInstance()
            .write("电子券校验 checkElectronicCoupons start " + "couponNum:" + ticketPassword + "  couponType:" + couponsType + "  branchNum:" + LibConfig.BRANCH_NUM);

        NetManager.getInstance().create(CouponsApi.class).ticketCheck(couponsType, LibConfig.BRANCH_NUM, ticketPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
            .subscribe(new BaseObserver<BaseResponse<TicketJsonResult>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<TicketJsonResult> response) {
                    if ("快手".equals(couponsType)) {
                        //判断券是否已被核销，且关联订单是本订单
                        if (response.getResult().isTicket_status()) {
                            LogToFileUtils.getInstance().write("电子券校验成功 onSuccess:" + ticketPassword);
                            getUiInterface().checkElectronicCouponsOk(response.getResult(), ticketPassword);
                        } else {
                            // Reached only when isTicket_status() is false. The coupon still
                            // passes if its relate_order_no equals orderId: with orderId "A1", a
                            // relate_order_no of "A1" passes and "B2" is reported as consumed by
                            // another order. orderId must be non-null on this path because equals
                            // is called on it.
                            if (orderId.equals(response.getResult().getRelate_order_no())) {
                                LogToFileUtils.getInstance().write("电子券校验成功 onSuccess:" + ticketPassword);
                                getUiInterface().checkElectronicCouponsOk(response.getResult(), ticketPassword);
                            } else {
                                LogToFileUtils.getInstance().write("电子券校验失败 " + "电子券:" + ticketPassword + "已被其他订单:" + response.getResult().getRelate_order_no() + "核销");
                                getUiInterface().getCouponError("电子券校验失败.电子券已被其他订单:" + response.getResult().getRelate_order_no() + "核销");
                            }
                        }
                    } else {
                        LogToFileUtils.getInstance().write("电子券校验成功 onSuccess:" + ticketPassword);
                        getUiInterface().checkElectronicCouponsOk(response.getResult(), ticketPassword);
                    }
                }

                @Override
                protected void onDataFailure(BaseResponse<TicketJsonResult> response) {
                    super.onDataFailure(response);
                    LogToFileUtils.getInstance().write("电子券校验异常 onDataFailure:" + ticketPassword + " code:" + response.getCode() + " msg:" + response.getMsg());
                    getUiInterface().getCouponError(response.getMsg());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogToFileUtils.getInstance().write("电子券校验失败 onError:" + ticketPassword + " errMsg:" + e.getMessage());
                    // A transport error reaches the view only for types that CouponsCheckUtil
                    // treats as pre-consume. For any other type the error is logged and the view
                    // gets no callback.
                    if (!CouponsCheckUtil.isPreConsumeElectronicCoupon(couponsType)) {
                        return;
                    }
                    getUiInterface().getCouponError("核销失败");
                }
            });
    }

    /**
     * Consumes the coupon at consumeCouponIndex, which must be a valid index into consumeCoupons.
     * The coupon is matched to the order detail whose item serial number equals its
     * ticket_send_detail_print_num. isRetry marks a second attempt made after a transport error
     * and decides whether onError offers a resend.
     */
    public void consumeElectronicCoupons(final PosOrder posOrder, List<CouponsBean> consumeCoupons,
                                         int consumeCouponIndex, boolean isRetry) {
        final CouponsBean couponsBean = consumeCoupons.get(consumeCouponIndex);
        // Counts every coupon already on the order across the electronic, Mercury and used lists;
        // for example 2 + 1 + 0 gives 3, which is passed to the JSON builder.
        int couponNum = posOrder.getElectronicCouponsList().size() + posOrder.getMercuryConponsList().size() + posOrder.getUseConponsList().size();
        PosOrderDetail posOrderDetail = null;
        for (PosOrderDetail orderDetail : posOrder.getPosOrderDetails()) {
            // Objects.equals accepts null on either side, so two null values also match, and the
            // first matching detail wins.
            if (Objects.equals(orderDetail.getOrderDetailItemSerialNumber(), couponsBean.getTicket_send_detail_print_num())) {
                posOrderDetail = orderDetail;
                break;
            }
        }
        if (posOrderDetail == null) {
            // With no matching detail nothing is sent, and the view gets a success callback with a
            // null result and detail, so it must handle those nulls.
            getUiInterface().consumeElectronicCouponsOk(posOrder, null, null);
            return;
        }
        final PosOrderDetail finalPosOrderDetail = posOrderDetail;
        List<CouponsBean> couponsBeanList = new ArrayList<>();
        //快手券要特殊处理, 因为要返回跟核销券一一对应的券码, 所以把所有需要核销的快手券放在一起
        if (finalPosOrderDetail.getOrderDetailMemo()
            .startsWith("快手")) {
            // Gathers every coupon of that type from consumeCoupons, not just the current one, and
            // keeps their list order so the returned codes can be paired by index. For any other
            // detail couponsBeanList stays empty. getOrderDetailMemo() must be non-null for the
            // startsWith check above.
            for (CouponsBean coupon : consumeCoupons) {
                if ("快手".equals(coupon.getElectronicType())) {
                    couponsBeanList.add(coupon);
                }
            }
        }
        // One JSON string is reused for the log line, the request body and Constant.REQUEST_BODY.
        String jsonStr =
            CouponsToJsonUtil.createElectronicConsumeJson(posOrder, finalPosOrderDetail, couponsBeanList, couponNum);
        LogToFileUtils.getInstance().write("电子券核销 consumeElectronicCoupons start:" + jsonStr);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // This is a shared static field, so each later consume call overwrites the value stored
        // here.
        Constant.REQUEST_BODY = jsonStr;
        NetManager.getInstance().create(CouponsApi.class).ticketConsume(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<ConsumeElectronicJsonResult>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ConsumeElectronicJsonResult> response) {
                        getUiInterface().dismissLoadingDialog();
                        LogToFileUtils.getInstance().write("电子券核销 consumeElectronicCoupons onSuccess:" + finalPosOrderDetail.getOrderDetailTicketUuid());
                        // The codes are copied back only when the number returned equals the
                        // number of gathered coupons, and coupon i gets code i. A null list or a
                        // size mismatch leaves the codes unset without any error. This test uses
                        // the current coupon's electronic type, while the gathering step used the
                        // detail memo prefix.
                        if ("快手".equals(couponsBean.getElectronicType())) {
                            List<String> couponNums = response.getResult().getCoupon_codes();
                            if (couponNums != null && couponsBeanList.size() == couponNums.size()) {
                                for (int i = 0; i < couponsBeanList.size(); i++) {
                                    couponsBeanList.get(i).setCouponsCode(couponNums.get(i));
                                }
                            }
                    }
                        // The view receives the server result together with the detail that was
                        // consumed.
                        getUiInterface().consumeElectronicCouponsOk(posOrder, response.getResult(), finalPosOrderDetail);
                }

                @Override
                protected void onDataFailure(BaseResponse<ConsumeElectronicJsonResult> response) {
                    // A data failure is final: the view gets consumeElectronicCouponsFail and no
                    // body, so no resend path is offered, unlike onError.
                    getUiInterface().dismissLoadingDialog();
                    super.onDataFailure(response);
                    LogToFileUtils.getInstance().write("电子券核销 consumeElectronicCoupons onDataFailure 核销券接口返回失败, 不重试");
                    getUiInterface().consumeElectronicCouponsFail(posOrder, finalPosOrderDetail);
                }

                @Override
                public void onError(Throwable e) {
                    getUiInterface().dismissLoadingDialog();
                    super.onError(e);
                    // On a first attempt the prepared body goes back through
                    // consumeElectronicCouponsError so the view can resend it. When isRetry is
                    // already set, the error counts as a definite failure.
                    if (isRetry) {
                        LogToFileUtils.getInstance().write("电子券核销 consumeElectronicCoupons onError 核销券接口错误(time out之类), 已重试, 视为失败, 无需再试");
                        getUiInterface().consumeElectronicCouponsFail(posOrder, finalPosOrderDetail);
                    } else {
                        LogToFileUtils.getInstance().write("电子券核销 consumeElectronicCoupons onError 核销券接口错误(time out之类), 需重试");
                        getUiInterface().consumeElectronicCouponsError(posOrder, finalPosOrderDetail, body);
                    }
                }

                // Completion does nothing, so every view update comes from the callbacks above.
                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * Reverses a consumed coupon. The single coupon_number string carries both the type and the
     * number, and CouponsCheckUtil splits them apart. The view gets back the original string in
     * either result callback.
     */
    public void returnElectronicCoupon(final String coupon_number) {
        LogToFileUtils.getInstance().write("电子券反核销 returnElectronicCoupon:" + coupon_number);
        NetManager.getInstance().create(CouponsApi.class).ticketCancel(CouponsCheckUtil.getElectronicCouponType(coupon_number), LibConfig.BRANCH_NUM, CouponsCheckUtil.getElectronicCouponNumber(coupon_number))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().dismissLoadingDialog();
                        LogToFileUtils.getInstance().write("电子券反核销 returnElectronicCoupon onSuccess:" + coupon_number);
                        getUiInterface().returnEleCouponSuccess(coupon_number);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        super.onDataFailure(response);
                        // Here the base handler runs before the dialog is dismissed, the reverse
                        // of the order used in consumeElectronicCoupons.
                        getUiInterface().dismissLoadingDialog();
                        LogToFileUtils.getInstance().write("电子券反核销 returnElectronicCoupon onDataFailure:" + coupon_number + " code:" + response.getCode() + " msg:" + response.getMsg());
                        getUiInterface().returnEleCouponFailure(coupon_number);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        LogToFileUtils.getInstance().write("电子券反核销 returnElectronicCoupon onError:" + coupon_number + " msg:" + e.getMessage());
                        getUiInterface().returnEleCouponFailure(coupon_number);
                    }

                    // Completion does nothing, so every view update comes from the callbacks
                    // above.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
