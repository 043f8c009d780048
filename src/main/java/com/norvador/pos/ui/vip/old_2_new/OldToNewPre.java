/*
 * Drives the old-to-new card flow for an OldToNewView: getMessage looks up the old card by its
 * printed number, and getOld2New submits the replacement. Both run on an IO thread, deliver on the
 * main thread and go through RxUtils.exceptionTransformer. A response code of "0" passes the
 * returned VipUserInfo to the success callback. Otherwise the failure callback receives the server
 * message, or the exception's toString for stream errors. Neither call shows a loading dialog, and
 * the two are independent requests, with any ordering between them left to the caller.
 */
package com.norvador.pos.ui.vip.old_2_new;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.model.VipUserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OldToNewPre extends BasePresenter<OldToNewView> {

    public OldToNewPre(OldToNewView uiInterface) {
        super(uiInterface);
    }

    public void getMessage(String cardPrintNum) {
        // A GET with the number as a query parameter, so nothing is written to
        // Constant.REQUEST_BODY here.
        NetManager.getInstance().create(OldToNewApi.class).getOldVipInfo(cardPrintNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> vipUserInfoBaseResponse) {
                        if (vipUserInfoBaseResponse.getCode().equals("0")) {
                            getUiInterface().getInformationOk(vipUserInfoBaseResponse.getResult());
                        } else {
                            getUiInterface().getInformationFail(vipUserInfoBaseResponse.getMsg());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                        // The message comes from the response rather than a fixed text, so the
                        // view receives whatever text the server sent.
                        getUiInterface().getInformationFail(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // e.toString() gives the exception class name followed by its message,
                        // when one is set.
                        getUiInterface().getInformationFail(e.toString());
                    }
                });
    }

    public void getOld2New(String requestJson) {
        // Overwritten on each call, so it holds the latest body from any presenter that writes it.
        Constant.REQUEST_BODY = requestJson;
        RequestBody request_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        NetManager.getInstance().create(OldToNewApi.class).old2new(request_body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> vipUserInfoBaseResponse) {
                        if (vipUserInfoBaseResponse.getCode().equals("0")) {
                            // The response's VipUserInfo goes to old2newOk unchanged.
                            getUiInterface().old2newOk(vipUserInfoBaseResponse.getResult());
                        } else {
                            getUiInterface().old2newFail(vipUserInfoBaseResponse.getMsg());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                        getUiInterface().old2newFail(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().old2newFail(e.toString());
                    }
                });
    }
}
