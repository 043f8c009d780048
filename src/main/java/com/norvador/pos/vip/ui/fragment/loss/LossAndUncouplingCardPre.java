/*
 * Sends the report-lost and cancel-lost card requests and reports each outcome to
 * LossAndUncouplingCardView as a success or failure callback. Both methods store the JSON in
 * Constant.REQUEST_BODY and post it as a UTF-8 JSON body. They run on the io scheduler and deliver
 * on the main thread after RxUtils.exceptionTransformer. Only code "0" is success, and the
 * returned VipUserInfo is never read. A non-zero code, a data failure and a thrown error all end
 * in the matching failure callback, after BaseObserver's own handling.
 */
package com.norvador.pos.vip.ui.fragment.loss;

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

public class LossAndUncouplingCardPre extends BasePresenter<LossAndUncouplingCardView> {
    public LossAndUncouplingCardPre(LossAndUncouplingCardView lossAndUncouplingCardView) {
        super(lossAndUncouplingCardView);
    }

    //挂失
    public void lossCardQuest(String json) {
        // Overwrites the shared static that ChangeCardPre also writes, so it holds the body of the
        // most recent request.
        Constant.REQUEST_BODY=json;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(LossAndUncouplingCardApi.class).vipCardLossPost(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<VipUserInfo>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> result) {
                        // The response's VipUserInfo is ignored; only the code decides between
                        // success and failure.
                        if (result.getCode().equals("0")) {
                            getUiInterface().onLossSuccess();
                        } else {
                            getUiInterface().onLossFailure();
                        }
                    }
                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> data) {
                        // Base handling runs first, then the view is told the loss request failed.
                        super.onDataFailure(data);
                        getUiInterface().onLossFailure();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onLossFailure();
                    }
                });
    }

    //解挂卡
    public void unLossCardQuest(String json) {
        // Same steps as lossCardQuest, aimed at the unloss endpoint and the unloss callbacks.
        Constant.REQUEST_BODY=json;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(LossAndUncouplingCardApi.class).vipCardUnLossPost(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<VipUserInfo>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> result) {
                        if (result.getCode().equals("0")) {
                            getUiInterface().onUnLossSuccess();
                        } else {
                            getUiInterface().onUnLossFailure();
                        }
                    }
                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> data) {
                        super.onDataFailure(data);
                        // Data failures and errors also end in onUnLossFailure, so the view hears
                        // of every failure path.
                        getUiInterface().onUnLossFailure();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onUnLossFailure();
                    }
                });
    }
}
