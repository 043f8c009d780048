/*
 * Sends payment and payment-status requests for an order and reports each outcome to a
 * GroupPayView. Each public method turns a PayResultRequest into a JSON body and posts it through
 * HomeApi with the order number. The call runs on an IO thread and its callbacks run on the main
 * thread. Every subscription is handed to addSubscription so the presenter can dispose it. Results
 * split into success, failure with a message, and an error path used for thrown exceptions and
 * listed server codes.
 */
package com.norvador.pos.ui.grouppay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.net.NormalNetManager;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.Md5;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GroupPayPre extends BasePresenter<GroupPayView> {

    public GroupPayPre(GroupPayView uiInterface) {
        super(uiInterface);
    }

    /**
     * 如意支付
     */
    public void getRuYiPayResult(PayResultRequest payResultRequest) {
        // Uses the shared GsonUtils serializer, unlike getPayResult, which builds its own Gson
        // with HTML escaping turned off.
        String json = GsonUtils.getInstance().toJson(payResultRequest);
        RequestBody requestBody = RequestBody.create((MediaType.parse("application/json; charset=utf-8")), json);
        // The order number goes to the API as a separate argument besides the JSON body.
        NormalNetManager.getInstance().create(HomeApi.class)
                .getRuYiPayResult(requestBody, payResultRequest.getOrder_no())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PayResultBean>>(getUiInterface()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the disposable with the presenter so the call can be cancelled
                        // along with the presenter's other subscriptions.
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PayResultBean> response) {
                        // No sign check is done on this path; data and message go straight to the
                        // view.
                        getUiInterface().payResultSuccess(response.getData(), response.getMsg());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<PayResultBean> response) {
                        // Code 10005 goes to the error callback instead of failure; calling equals
                        // on the literal keeps a null code on the failure branch.
                        if ("10005".equals(response.getCode())) {
                            LogToFileUtils.getInstance().write("开始如意支付异常" + response.getCode());
                            getUiInterface().payResultError();
                        } else {
                            // Falls back to the fixed failure text when the server message is
                            // empty or null.
                            getUiInterface().payResultFailure(TextUtils.isEmpty(response.getMsg()) ? "支付失败" : response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is dismissed before the error is reported.
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().payResultError();
                    }
                });
    }

    /**
     * 开始支付
     */
    public void getPayResult(PayResultRequest payResultRequest) {
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        String json = gson.toJson(payResultRequest);
        RequestBody requestBody = RequestBody.create((MediaType.parse("application/json; charset=utf-8")), json);

        // The full request JSON is written to the log file before sending.
        LogToFileUtils.getInstance().write("发起在线支付 getPayResult start:" + json);

        NormalNetManager.getInstance().create(HomeApi.class)
                .getPayResult(requestBody, payResultRequest.getOrder_no())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PayResultBean>>(getUiInterface()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PayResultBean> response) {
                        // Devices without the isRuYi flag must prove the response with a signature
                        // before success is reported.
                        if (!Constant.isRuYi) {
                            String orderNo = payResultRequest.getOrder_no();
                            String appPayKey = LibConfig.APP_PAY_KEY;
                            // Missing data gives a null onlineSign, and equals then returns false,
                            // so the payment is treated as failed.
                            String onlineSign = response.getData() == null ? null : response.getData().getSign();
                            // The local sign hashes "orderNo=" + order + "&key=" + APP_PAY_KEY;
                            // for order A1 the hashed text is "orderNo=A1&key=" followed by the
                            // key, and it must equal the server's sign.
                            String localSign = Md5.newMd5("orderNo=" + orderNo + "&key=" + appPayKey);
                            if (localSign.equals(onlineSign)) {
                                LogToFileUtils.getInstance().write("在线支付成功");
                                getUiInterface().payResultSuccess(response.getData(), response.getMsg());
                            } else {
                                LogToFileUtils.getInstance().write("在线支付失败 onlineSign:" + onlineSign + " localSign:" + localSign + " orderNo:" + orderNo);
                                getUiInterface().payResultFailure("支付失败，请确认是否正确连接支付服务");
                            }
                        } else {
                            // With isRuYi set, the response is accepted without comparing signs.
                            LogToFileUtils.getInstance().write("在线支付成功" + " 如意设备不校验sign");
                            getUiInterface().payResultSuccess(response.getData(), response.getMsg());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<PayResultBean> response) {
                        // The loading state is completed before either branch notifies the view.
                        getUiInterface().showLoadingComplete();
                        switch (response.getCode()) {
                            // Codes 10005, 12003 and 12004 go to payResultError; every other code
                            // goes to payResultFailure with the server message or the fixed
                            // fallback text.
                            case "10005":
                            case "12003":
                            case "12004":
                                LogToFileUtils.getInstance().write("在线支付异常:" + response.getCode()+ " " +response.getMsg());
                                getUiInterface().payResultError();
                                break;
                            default:
                                LogToFileUtils.getInstance().write("在线支付失败:" + response.getCode() + " " + response.getMsg());
                                getUiInterface().payResultFailure(TextUtils.isEmpty(response.getMsg())?"支付失败":response.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing exceptions complete loading, are logged with their
                        // message and go to the error callback.
                        getUiInterface().showLoadingComplete();
                        LogToFileUtils.getInstance().write("开始支付异常 onError:" + e.getMessage());
                        getUiInterface().payResultError();
                    }
                });
    }

    /**
     * 查询支付
     */
    public void checkPayResult(PayResultRequest payResultRequest) {
        // The request JSON is logged before the status query is sent.
        String json = GsonUtils.getInstance().toJson(payResultRequest);
        LogToFileUtils.getInstance().write("checkPayResult:" + json);
        RequestBody requestBody = RequestBody.create((MediaType.parse("application/json; charset=utf-8")), json);
        NormalNetManager.getInstance()
                .create(HomeApi.class)
                .getCheckPayResult(requestBody, payResultRequest.getOrder_no())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<PayResultBean>>(getUiInterface()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PayResultBean> response) {
                        // Only pay_state 0 with non-null data counts as paid; for example,
                        // pay_state 1 or a missing data object goes to checkPayFailure.
                        if (response.getData() == null || response.getData().getPay_state() != 0) {
                            // 支付失败
                            getUiInterface().checkPayFailure();
                        } else {
                            getUiInterface().checkSuccess(response.getData());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<PayResultBean> response) {
                        // A server-side failure code is reported the same way as an unpaid state.
                        getUiInterface().checkPayFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions are kept apart from failures so the view can tell a failed
                        // query from a failed payment.
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().checkPayError();
                    }
                });
    }
}
