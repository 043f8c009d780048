/*
 * Sends card loss and card unloss requests for a member card and reports the outcome to a
 * LossAndUnlossCardView. Each method stores the raw JSON in the shared Constant.REQUEST_BODY,
 * posts it through ChangeCardApi on an IO thread and delivers the result on the Android main
 * thread. A response code of "0" maps to the success callback. Any other code, a data failure or a
 * stream error all map to the same failure callback, so the view hears exactly one of the two per
 * request.
 */
package com.norvador.pos.ui.vip.loss_and_unloss_card;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.vip.change_card.ChangeCardApi;
import com.norvador.poslib.model.VipUserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LossAndUnlossCardPre extends BasePresenter<LossAndUnlossCardView> {
    public LossAndUnlossCardPre(LossAndUnlossCardView uiInterface) {
        super(uiInterface);
    }

    public void lossCardQuest(String requestJson) {
        // Overwritten on every call, so it holds the body of the latest request from any presenter
        // that writes it, not necessarily this one.
        Constant.REQUEST_BODY = requestJson;
        RequestBody request_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        NetManager.getInstance().create(ChangeCardApi.class)
                .vipCardLossPost(request_body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> vipUserInfoBaseResponse) {
                        // Only the exact string "0" counts as success, and the returned
                        // VipUserInfo is not passed on; the view learns only the outcome.
                        if (vipUserInfoBaseResponse.getCode().equals("0")) {
                            getUiInterface().onLossSuccess();
                        } else {
                            getUiInterface().onLossFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                        getUiInterface().onLossFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before onLossFailure, so the base observer's error
                        // handling is kept rather than replaced.
                        super.onError(e);
                        getUiInterface().onLossFailure();
                    }
                });
    }

    public void unLossCardQuest(String requestJson) {
        // Same shared-field write as the loss request; loss and unloss differ only in the endpoint
        // and the view callbacks.
        Constant.REQUEST_BODY = requestJson;
        RequestBody request_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        NetManager.getInstance().create(ChangeCardApi.class)
                .vipCardUnLossPost(request_body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> vipUserInfoBaseResponse) {
                        if (vipUserInfoBaseResponse.getCode().equals("0")) {
                            getUiInterface().onUnLossSuccess();
                        } else {
                            getUiInterface().onUnLossFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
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
