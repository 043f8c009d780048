/*
 * Sends an SMS request and reports plain success or failure to PresmsendView while managing the
 * loading dialog. After switching to the main thread, the call passes through
 * RxUtils.exceptionTransformer. The dialog is shown on subscribe, and each of the three
 * BaseObserver outcomes dismisses it.
 */
package com.norvador.pos.ui.vip.presmsend;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PresmsendPre extends BasePresenter<PresmsendView> {
    public PresmsendPre(PresmsendView view) {
        super(view);
    }

    public void sendSMSQuest(String params) {
        // The body is stored in the shared static REQUEST_BODY before it is logged and sent, as
        // the point presenters also do.
        Constant.REQUEST_BODY = params;
        LogToFileUtils.getInstance().write("发送短信 sendSMSQuest:"+params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        NetManager.getInstance()
                .create(PresmsendApi.class)
                .vipSendSMS(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> response) {
                        getUiInterface().dismissLoadingDialog();

                        // The code is checked again inside onSuccess: only the exact string "0"
                        // counts as sent, and any other code reports onSendFailure.
                        if ((response.getCode().equals("0"))) {
                            getUiInterface().onSendSuccess();
                        }else {
                            getUiInterface().onSendFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                        // Both onDataFailure and onError close the dialog after the base handling
                        // and then report onSendFailure to the view.
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().onSendFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().onSendFailure();
                    }
                });
    }
}
