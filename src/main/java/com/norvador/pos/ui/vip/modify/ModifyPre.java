/*
 * Saves member card edits and binds cards through the CRM, reporting to a ModifyView and showing a
 * loading dialog while a request runs. Every method writes the raw JSON into the shared
 * Constant.REQUEST_BODY, wraps it as a JSON RequestBody, subscribes on an IO thread and observes
 * on the main thread. The card edit returns VipUserInfo directly. Both CRM calls return
 * VipUserInfoCrm, which VipUtil converts to VipUserInfo so the view always receives the same type.
 * Edits and binds use separate callback pairs: onModifySuccess/onModifyFailure and
 * crmBindCardOK/crmBindCardFail.
 */
package com.norvador.pos.ui.vip.modify;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.vip.crm_bind_card.VipBindCardApi;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyPre extends BasePresenter<ModifyView> {
    public ModifyPre(ModifyView uiInterface) {
        super(uiInterface);
    }

    public void modifyCardMessage(String requestJson) {
        // Overwritten on each call, so it only reflects the most recent request body written by
        // any presenter.
        Constant.REQUEST_BODY = requestJson;
        RequestBody request_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        NetManager.getInstance().create(ModifyApi.class).modifyCardMessage(request_body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    getUiInterface().showLoadingDialog();
                })
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> baseResponse) {
                        getUiInterface().dismissLoadingDialog();
                        // Any code other than "0" is a failure; the server message is dropped and
                        // the view only learns that the edit failed.
                        if (baseResponse.getCode().equals("0")) {
                            getUiInterface().onModifySuccess(baseResponse.getResult());
                        } else {
                            getUiInterface().onModifyFailure();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().onModifyFailure();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                        // Same order as onError: base handling first, then dismissal, then a
                        // single failure callback.
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().onModifyFailure();
                    }
                });
    }

    public void modifyCrmUpdate(String requestJson) {
        Constant.REQUEST_BODY = requestJson;
        RequestBody request_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        NetManager.getInstance().create(ModifyApi.class).modifyCrmUpdate(request_body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    getUiInterface().showLoadingDialog();
                })
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> baseResponse) {
                        getUiInterface().dismissLoadingDialog();
                        if (baseResponse.getCode().equals("0")) {
                            VipUserInfoCrm result = baseResponse.getResult();
                            // Converts the CRM record to VipUserInfo so onModifySuccess gets the
                            // same type it receives from modifyCardMessage.
                            VipUserInfo tempVipUserInfo = VipUtil.getInstance().getVipUserInfoDate(result);
                            getUiInterface().onModifySuccess(tempVipUserInfo);
                        } else {
                            getUiInterface().onModifyFailure();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().onModifyFailure();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                        super.onDataFailure(response);
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().onModifyFailure();
                    }
                });
    }

    /**
     * 连接CRM时绑定卡的请求
     */
    public void bindCardQuestCRM(String requestJson) {
        Constant.REQUEST_BODY = requestJson;
        RequestBody request_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        // Uses VipBindCardApi rather than ModifyApi and, unlike the other two requests, applies no
        // RxUtils.exceptionTransformer before subscribing.
        NetManager.getInstance().create(VipBindCardApi.class)
                .bindCard(request_body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    getUiInterface().showLoadingDialog();
                })
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> vipUserInfoBaseResponse) {
                        getUiInterface().dismissLoadingDialog();
                        if (vipUserInfoBaseResponse.getCode().equals("0")) {
                            VipUserInfoCrm result = vipUserInfoBaseResponse.getResult();
                            // Only a non-null result is converted and reported; with a null result
                            // no view callback fires.
                            if (result != null) {
                                VipUserInfo tempVipUserInfo = VipUtil.getInstance().getVipUserInfoDate(result);

                                // Looks up the card-type bean using the active shift's system book
                                // code, the fixed category string and the member's card type. It
                                // stores the bean in the global LibConfig.activeVipCardTypeBean
                                // before crmBindCardOK runs, so the view already sees the bound
                                // card's type.
                                LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", tempVipUserInfo.getCard_type());

                                // Logs the converted member as JSON to the log file before the
                                // view is notified.
                                LogToFileUtils.getInstance().write(GsonUtils.getInstance().toJson(tempVipUserInfo));
                                getUiInterface().crmBindCardOK(tempVipUserInfo);
                            }

                        } else {
                            // Unlike the edit calls, bind failures carry text: the server message
                            // here, the response message on data failure, and the exception's
                            // toString on a stream error.
                            getUiInterface().crmBindCardFail(vipUserInfoBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().crmBindCardFail(e.toString());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                        super.onDataFailure(response);
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().crmBindCardFail(response.getMsg());
                    }
                });
    }
}
