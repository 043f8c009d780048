/*
 * Uploads a prebuilt shift-table payment JSON string through SuccessionDialogApi and reports the
 * outcome to SuccessionDialogView. Before the call, the raw string is also kept in the shared
 * static Constant.REQUEST_BODY. The request runs on an IO thread and callbacks arrive on the main
 * thread, with every path written to the file log. Success calls submitSuccess, while a
 * server-side failure or a thrown error calls submitFail with a message.
 */
package com.norvador.pos.ui.system.succession.succession_dialog;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SuccessionDialogPre extends BasePresenter<SuccessionDialogView> {


    public SuccessionDialogPre(SuccessionDialogView uiInterface) {
        super(uiInterface);
    }

    //承上api接口
    public void uploadListShiftTablePayment(String json) {
        LogToFileUtils.getInstance().write("uploadListShiftTablePayment 上传缴款单:"+json);
        // This is stored before sending, so the static field holds the last JSON attempted even if
        // the upload fails. Each later call overwrites it.
        Constant.REQUEST_BODY = json;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(SuccessionDialogApi.class)
                .mUploadShiftTablePayment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        LogToFileUtils.getInstance().write("uploadListShiftTablePayment onSuccess 上传缴款单成功");
                        getUiInterface().submitSuccess();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        // The base handling runs first; then the server's message is logged and
                        // passed to the view.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("uploadListShiftTablePayment onDataFailure 上传缴款单失败:"+response.getMsg());
                        getUiInterface().submitFail(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogToFileUtils.getInstance().write("uploadListShiftTablePayment onError 上传缴款单失败:"+throwable.getMessage());
                        // A timeout gets a fixed network-error message, while other errors pass
                        // their own message, which may be null, so submitFail must accept null.
                        // The check sees the throwable as it arrives after the composed
                        // transformer, so a timeout wrapped in another exception takes the generic
                        // branch.
                        if (throwable instanceof SocketTimeoutException) {
                            getUiInterface().submitFail("网络异常，请检查网络后重试");
                        } else {
                            getUiInterface().submitFail(throwable.getMessage());
                        }
                    }
                });
    }

}
