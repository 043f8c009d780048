/*
 * Issues CRM member-card requests over Retrofit and RxJava and reports the outcomes to a CrmView.
 * The two card-issuing methods share one shape. Each records and logs the JSON, posts it as a
 * UTF-8 JSON body, runs the call on an IO thread and delivers handlers on the main thread. It asks
 * the view for a loading dialog on subscribe, and every overridden outcome ends in either
 * sendCardOKCRMOK or sendCardOKCRMFail. upLoadCrmMessage posts a record with no dialog or view
 * callback, and updates local state for its flowId only on success.
 */
package com.norvador.pos.ui.vip.crm;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.vip.send_card.VipSendCardApi;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.CustomerRegisterImpl;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CrmPre extends BasePresenter<CrmView> {
    public CrmPre(CrmView crmView) {
        super(crmView);
    }

    /**
     * Posts a card issue or upgrade request to sendCardPostCRM. num is not sent; it is only
     * carried through to the success callback so the view can match the result to its request.
     */
    public void sendCardQuestCRM(String json, String num) {
        LogToFileUtils.getInstance().write("sendCardQuestCRM 发卡/升级:" + json);

        // Stores the raw JSON in a shared static that every request method here overwrites, so it
        // holds only the most recent body.
        Constant.REQUEST_BODY = json;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Subscribes on Schedulers.io for the network call and observes on the main thread because
        // every handler below calls into the view. The loading dialog is requested at subscription
        // time, before any response arrives.
        NetManager.getInstance().create(VipSendCardApi.class)
                .sendCardPostCRM(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                        VipUserInfoCrm vipUserInfoCrm = response.getResult();
                        // A successful response with no result is treated as a failure, so the
                        // view gets sendCardOKCRMFail instead of a null member.
                        if (vipUserInfoCrm != null) {
                            LogToFileUtils.getInstance().write("sendCardQuestCRM 发卡/升级 onSuccess");
                            // Converts the CRM payload into the VipUserInfo model the view
                            // consumes, then passes it on together with num.
                            VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                            getUiInterface().sendCardOKCRMOK(vipUserInfo, num);
                        } else {
                            LogToFileUtils.getInstance().write("sendCardQuestCRM 发卡/升级 fail vipUserInfoCrm null");
                            getUiInterface().sendCardOKCRMFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                        // Base handling runs first; the log entry with the server's code and
                        // message and the failure callback follow.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("sendCardQuestCRM 发卡/升级 onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                        getUiInterface().sendCardOKCRMFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse errors take the same view path as server-side
                        // failures and differ only in the log entry.
                        super.onError(e);
                        LogToFileUtils.getInstance().write("sendCardQuestCRM 发卡/升级 onError:" + e.getMessage());
                        getUiInterface().sendCardOKCRMFail();
                    }
                });
    }

    /**
     * Same flow as sendCardQuestCRM but posted to sendCardPostCRMV0. The handlers mirror that
     * method line for line, so a change to one usually needs the same change here.
     */
    public void sendCardQuestCRMV0(String json, String num) {
        Constant.REQUEST_BODY = json;
        LogToFileUtils.getInstance().write("发卡 CRM 0级 sendCardQuestCRMV0:" + json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(VipSendCardApi.class)
                .sendCardPostCRMV0(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                        VipUserInfoCrm vipUserInfoCrm = response.getResult();
                        if (vipUserInfoCrm != null) {
                            LogToFileUtils.getInstance().write("发卡 CRM 0级 sendCardQuestCRMV0 onSuccess");
                            VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                            getUiInterface().sendCardOKCRMOK(vipUserInfo, num);
                        } else {
                            LogToFileUtils.getInstance().write("发卡 CRM 0级 sendCardQuestCRMV0 fail vipUserInfoCrm null");
                            getUiInterface().sendCardOKCRMFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("发卡 CRM 0级 sendCardQuestCRMV0 onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                        getUiInterface().sendCardOKCRMFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("发卡 CRM 0级 sendCardQuestCRMV0 onError:" + e.getMessage());
                        getUiInterface().sendCardOKCRMFail();
                    }
                });
    }

    /**
     * Uploads a paid-member record; flowId identifies the local record to update once the server
     * accepts it.
     */
    public void upLoadCrmMessage(String json, String flowId) {
        Constant.REQUEST_BODY = json;
        LogToFileUtils.getInstance().write("上传付费会员:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // exceptionTransformer is applied after observeOn, and only onSuccess is overridden, so
        // every failure falls to BaseObserver's default handling.
        NetManager.getInstance().
                create(VipSendCardApi.class)
                .upLoadCrmLog(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // The state change for flowId happens only here, so a failed upload leaves
                        // the local record in its previous state.
                        CustomerRegisterImpl.getInstance().changeState(flowId);
                    }
                });
    }
}
