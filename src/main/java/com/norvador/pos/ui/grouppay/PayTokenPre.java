/*
 * Fetches payment credentials for the active shop. getMechantPayToken posts a token request built
 * from the current shift and branch, and passes the returned data to the view as a string.
 * getAliKey loads the payment app id and secret, stores them in LibConfig and saves them through
 * AggregationImpl. Both calls run on an IO thread, deliver on the main thread and pass through
 * RxUtils.exceptionTransformer. The stored APP_PAY_KEY is the key GroupPayPre puts into its local
 * payment sign.
 */
package com.norvador.pos.ui.grouppay;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.MechantPayToken;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.NormalNetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.pos.ui.login.LoginApi;
import com.norvador.poslib.call.impl.AggregationImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayTokenPre extends BasePresenter<PayTokenView> {
    public PayTokenPre(PayTokenView uiInterface) {
        super(uiInterface);
    }

    /**
     * 获取支付令牌
     */

    public void getMechantPayToken() {
        // The request is filled from LibConfig.activeShiftTable and activeBranch, so both must be
        // set first; parseInt throws NumberFormatException if the system book code is not numeric.
        MechantPayToken mechantPayToken = new MechantPayToken();
        mechantPayToken.setNotify_url(Constant.RESET_PAY_URL);


        // The sub id comes from KeyGeneratorBizdayImpl, keyed by the shift's system book code and
        // branch number.
        mechantPayToken.setOut_sub_id(KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum()));
        mechantPayToken.setOut_sub_name(LibConfig.activeBranch.getBranch_name());
        mechantPayToken.setUser_id(Integer.parseInt(LibConfig.activeShiftTable.getSystemBookCode()));
        String json = GsonUtils.getInstance().toJson(mechantPayToken);
        RequestBody requestBody = RequestBody.create((MediaType.parse("application/json; charset=utf-8")), json);
        NormalNetManager.getInstance()
                .create(HomeApi.class)
                .getMerchantPayToken(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // The response data is passed as text through the view's query_code_url
                        // parameter.
                        getUiInterface().getPayTokenOk(response.getData().toString());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        // This override and onError only delegate to BaseObserver, so PayTokenView
                        // gets no token-specific failure callback.
                        super.onDataFailure(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Uses NetManager and LoginApi, unlike the token call, which goes through NormalNetManager and
     * HomeApi.
     */
    public void getAliKey() {
        NetManager.getInstance().create(LoginApi.class)
                .getPayKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Aggregation>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Aggregation> response) {
                        // Success needs a non-null result, code "0" and a non-null secret; each
                        // other case, including a null code reaching equals, ends in
                        // getAliKeyFailure or an exception.
                        if (response.getResult() != null) {
                            if (response.getCode().equals("0")) {
                                if (response.getResult() != null&&response.getResult().getSecret()!=null) {
                                    Aggregation activeAggregation = response.getResult();
                                    LibConfig.activeAggregation = response.getResult();
                                    // APP_PAY_ID and APP_PAY_KEY are set in memory before saving,
                                    // so they stay set even when saveAggregation fails and the
                                    // view gets a failure.
                                    LibConfig.APP_PAY_ID = activeAggregation.getApp_id();
                                    LibConfig.APP_PAY_KEY = activeAggregation.getSecret();
                                    LibConfig.activeAggregation = activeAggregation;
                                    // The boolean from saveAggregation decides whether the view
                                    // hears ok or failure.
                                    if (AggregationImpl.getInstance().saveAggregation(activeAggregation)) {
                                        getUiInterface().getAliKeyOk();
                                    } else {
                                        getUiInterface().getAliKeyFailure();
                                    }
                                } else {
                                    getUiInterface().getAliKeyFailure();
                                }
                            } else {
                                getUiInterface().getAliKeyFailure();
                            }

                        } else {
                            getUiInterface().getAliKeyFailure();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the view is told the key fetch
                        // failed.
                        super.onError(e);
                        getUiInterface().getAliKeyFailure();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Aggregation> response) {
                        // Server failure codes also end in getAliKeyFailure after the base
                        // handling.
                        super.onDataFailure(response);
                        getUiInterface().getAliKeyFailure();
                    }
                });
    }
}
