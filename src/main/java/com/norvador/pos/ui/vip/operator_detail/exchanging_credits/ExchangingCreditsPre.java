/*
 * Drives the points-exchange record screen. Each public method sends one request through an API
 * interface created by NetManager or NormalNetManager, runs it on the io scheduler, and hands the
 * outcome to ExchangingCreditsView callbacks on the Android main thread. The methods share no
 * instance state and need no call order. The two points-return calls and the revenue upload write
 * their JSON into the static Constant.REQUEST_BODY before sending, so that field holds whichever
 * of them ran last. Failures go through the BaseObserver handlers and, for most methods, a
 * method-specific view callback; most steps are also logged to file.
 */
package com.norvador.pos.ui.vip.operator_detail.exchanging_credits;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.NormalNetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.request.InvalidTicketSendDetailRequest;
import com.norvador.pos.request.PayQuitRequest;
import com.norvador.pos.ui.order.OrderQuitApi;
import com.norvador.pos.ui.order.PayQuitBean;
import com.norvador.pos.ui.system.other_revenue.OtherRevenueApi;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeApi;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.VipExchangingCredits;
import com.norvador.poslib.model.ConsumePoint;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for one view: the view given to the constructor is handed to BasePresenter, and every
 * observer below is built with, and reports to, getUiInterface().
 */
public class ExchangingCreditsPre extends BasePresenter<ExchangingCreditsView> {
    /**
     * Protected, so only classes in this package or subclasses can create the presenter.
     */
    protected ExchangingCreditsPre(ExchangingCreditsView uiInterface) {
        super(uiInterface);
    }

    /**
     * 根据会员查询兑分记录
     */
    public void getExchangingCreditsRecord(String vipNo, String date) {
        LogToFileUtils.getInstance().write("根据会员查询兑分记录 getExchangingCreditsRecord:" + vipNo + " " + date);
        // The request runs on Schedulers.io() and results are observed on the main thread, so the
        // view callbacks may touch UI directly; exceptionTransformer is composed here but not in
        // every method of this class.
        NetManager.getInstance().create(ExchangingCreditsApi.class)
                .getExchangingCredits(vipNo, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<VipExchangingCredits>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipExchangingCredits>> listBaseResponse) {
                        LogToFileUtils.getInstance().write("根据会员查询兑分记录 getExchangingCreditsRecord onSuccess");
                        // The result list is passed on as received, with no null or empty check,
                        // unlike getTicketSendDetails.
                        getUiInterface().onGetExchangingCreditsSuccess(listBaseResponse.getResult());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<VipExchangingCredits>> baseResponse) {
                        // This method has no failure callback of its own: data failures and errors
                        // are only logged after the base handling, so the view learns of them only
                        // through BaseObserver.
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("根据会员查询兑分记录 getExchangingCreditsRecord onDataFailure:" + baseResponse.getCode() + " msg:" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("根据会员查询兑分记录 getExchangingCreditsRecord onError:" + e.getMessage());
                    }
                });
    }

    /**
     * 积分兑商品退货接口
     */
    public void pointExchangeQuest(String requestJson) {
        // Shared static state: the raw JSON is stored globally before sending and overwrites
        // whatever an earlier upload or return left there.
        Constant.REQUEST_BODY = requestJson;
        LogToFileUtils.getInstance().write("兑分记录-积分退货 pointExchangeQuest:" + requestJson);
        // The caller's JSON string is sent unchanged as a UTF-8 application/json body; this
        // presenter does not build or check it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        NetManager.getInstance().create(PointExchangeApi.class)
                .vipPointExchangePost(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<ConsumePoint>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ConsumePoint>> baseResponse) {
                        LogToFileUtils.getInstance().write("兑分记录-积分退货 pointExchangeQuest onSuccess");
                        // The returned ConsumePoint list is ignored; the view only learns that the
                        // return succeeded.
                        getUiInterface().onOK();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<ConsumePoint>> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("兑分记录-积分退货 pointExchangeQuest onDataFailure code:" + baseResponse.getCode() + " msg:" + baseResponse.getMsg());
                        // A data failure and a thrown error both end in the same onFail, so the
                        // view cannot tell them apart.
                        getUiInterface().onFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("兑分记录-积分退货 pointExchangeQuest onError:" + e.getMessage());
                        getUiInterface().onFail();
                    }
                });
    }

    /**
     * CRM积分兑商品退货接口
     */
    public void pointExchangeCRMQuest(String requestJson) {
        // CRM variant of the points return; it reports through the same onOK and onFail as
        // pointExchangeQuest, so the view must track which route it started.
        Constant.REQUEST_BODY = requestJson;
        LogToFileUtils.getInstance().write("兑分记录-积分退货 CrmPointExchangeQuest:" + requestJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        // Unlike pointExchangeQuest, no exceptionTransformer is composed into this chain.
        NetManager.getInstance().create(PointExchangeApi.class)
                .vipCrmPointExchangePost(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ConsumePoint>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ConsumePoint>> baseResponse) {
                        LogToFileUtils.getInstance().write("兑分记录-积分退货 CrmPointExchangeQuest onSuccess");
                        // The returned ConsumePoint list is discarded.
                        getUiInterface().onOK();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<ConsumePoint>> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("兑分记录-积分退货 CrmPointExchangeQuest onDataFailure code:" + baseResponse.getCode() + " msg:" + baseResponse.getMsg());
                        getUiInterface().onFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("兑分记录-积分退货 CrmPointExchangeQuest onError:" + e.getMessage());
                        getUiInterface().onFail();
                    }
                });
    }

    /**
     * 上传其他收支记录
     */
    public void uploadOtherRevenue(String requestJson) {
        // Also overwrites the shared Constant.REQUEST_BODY, so a return followed by this upload
        // leaves the upload JSON there.
        Constant.REQUEST_BODY = requestJson;
        LogToFileUtils.getInstance().write("分记录-积分退货-上传其他收支记录 uploadOtherRevenue:" + requestJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        NetManager.getInstance().create(OtherRevenueApi.class)
                .upLoadOthers(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<OtherRevenue>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<OtherRevenue>> baseResponse) {
                        LogToFileUtils.getInstance().write("分记录-积分退货-上传其他收支记录 uploadOtherRevenue onSuccess");
                        // Unlike the points-return calls, the records the server returns are
                        // passed to the view.
                        getUiInterface().onUploadOk(baseResponse.getResult());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<OtherRevenue>> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("分记录-积分退货-上传其他收支记录 uploadOtherRevenue onDataFailure code:" + baseResponse.getCode() + " msg:" + baseResponse.getMsg());
                        getUiInterface().onUploadFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("分记录-积分退货-上传其他收支记录 uploadOtherRevenue onError:" + e.getMessage());
                        getUiInterface().onUploadFail();
                    }
                });
    }

    /**
     * 退在线支付
     */
    public void refundGoods(PayQuitRequest request) {
        // The request object is serialized here with GsonUtils rather than taken as JSON, and
        // Constant.REQUEST_BODY is not touched.
        String requestJson = GsonUtils.getInstance().toJson(request);
        LogToFileUtils.getInstance().write("兑分记录-退在线支付 refundGoods:" + requestJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        // Uses NormalNetManager instead of NetManager, with no exceptionTransformer in the chain.
        NormalNetManager.getInstance().create(OrderQuitApi.class)
                .refundGoods(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PayQuitBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PayQuitBean> response) {
                        // A reply counts as a refund only if all three checks pass: for example,
                        // code "0" with data whose refund_state is 1 still goes to refundFailure,
                        // as does code "0" with null data.
                        if ("0".equals(response.getCode()) && response.getData() != null && response.getData().getRefund_state() == 0) {
                            LogToFileUtils.getInstance().write("兑分记录-退商品 refundGoods onSuccess");
                            getUiInterface().refundSuccess(response.getData().getRefund_no());
                        } else {
                            LogToFileUtils.getInstance().write("兑分记录-退商品 refundGoods fail");
                            getUiInterface().refundFailure();
                        }

                    }

                    @Override
                    protected void onDataFailure(BaseResponse<PayQuitBean> baseResponse) {
                        // Unlike the other handlers in this class, these two do not call the
                        // BaseObserver super methods, so only the log line and refundFailure run.
                        LogToFileUtils.getInstance().write("兑分记录-退商品 refundGoods onDataFailure code:" + baseResponse.getCode() + " msg:" + baseResponse.getMsg());
                        getUiInterface().refundFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("兑分记录-退商品 refundGoods onError:" + e.getMessage());
                        getUiInterface().refundFailure();
                    }
                });
    }

    /**
     * 获取券发送明细
     */
    public void getTicketSendDetails(String number) {
        // No logging or JSON body here; the number is passed to the API as given.
        NetManager.getInstance().create(ExchangingCreditsApi.class)
                .getTicketSendDetail(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<TicketSendDetail>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<TicketSendDetail>> listBaseResponse) {
                        // Only the first record is used when the list has several; a null
                        // response, null result or empty list is reported as a failure.
                        if (listBaseResponse != null && listBaseResponse.getResult() != null && listBaseResponse.getResult().size() > 0) {
                            getUiInterface().getTicketSendDetailOK(listBaseResponse.getResult().get(0));

                        } else {

                            getUiInterface().getTicketSendDetailFail();
                        }

                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<TicketSendDetail>> baseResponse) {
                        super.onDataFailure(baseResponse);

                        // Data failures, errors and empty results all end in the same
                        // getTicketSendDetailFail.
                        getUiInterface().getTicketSendDetailFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        getUiInterface().getTicketSendDetailFail();
                    }
                });
    }

    /**
     * 作废券
     */
    public void invalidTicketSendDetails(List<InvalidTicketSendDetailRequest> list) {
        // The whole list is serialized into one JSON array and sent in a single request.
        String requestJson = GsonUtils.getInstance().toJson(list);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        NetManager.getInstance().create(ExchangingCreditsApi.class)
                .invalidTicketSendDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    // Only success is overridden: data failures and errors go to the BaseObserver
                    // defaults alone, so the view gets no callback of its own for them.
                    @Override
                    public void onSuccess(BaseResponse<Object> listBaseResponse) {

                        getUiInterface().invalidTicketSendDetailsOK();
                    }
                });
    }
}
