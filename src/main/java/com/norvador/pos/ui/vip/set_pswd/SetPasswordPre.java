/*
 * Sends a member password change: the caller's JSON is posted through SetPasswordApi on an IO
 * thread, and the outcome is handled on the Android main thread by a SetPasswordView. The view's
 * loading dialog is shown as soon as the subscription starts. A successful response ends in
 * onSetOk. A server rejection and a transport or parse error both end in onSetFail.
 */
package com.norvador.pos.ui.vip.set_pswd;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *@describe Presenter 设置会员密码
 */
public class SetPasswordPre extends BasePresenter<SetPasswordView> {

    public SetPasswordPre(SetPasswordView uiInterface) {
        super(uiInterface);
    }

    // 设置会员密码
    public void setPassword(String setJson){
        // The raw JSON, password included, is stored in the shared static Constant.REQUEST_BODY,
        // replacing whatever the previous request left there.
        Constant.REQUEST_BODY = setJson;
        // 请求体含密码，不写入日志
        LogToFileUtils.getInstance().write("设置密码 setPassword");
        // setJson is sent unchanged as the body; this presenter neither builds nor checks it, so
        // the caller owns its shape.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), setJson);
        NetManager.getInstance().create(SetPasswordApi.class)
                .setPassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<String>>exceptionTransformer())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        LogToFileUtils.getInstance().write("设置密码 setPassword onSuccess");
                        getUiInterface().onSetOk();

                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        super.onDataFailure(response);
                        // Only the response code and message are logged, never the body, and the
                        // view gets onSetFail without the reason.
                        LogToFileUtils.getInstance().write("设置密码 setPassword onDataFailure code:" + response.getCode()+" msg:" + response.getMsg());
                        getUiInterface().onSetFail();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Transport and parse errors take the same onSetFail path as server
                        // rejections, so the view cannot tell them apart.
                        LogToFileUtils.getInstance().write("设置密码 setPassword onError:" + t.getMessage());
                        getUiInterface().onSetFail();
                    }
                });
    }
}
