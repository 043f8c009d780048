/*
 * Sends a shift-table payment check to the server and reports the result to the view. The JSON
 * request is logged, wrapped as a UTF-8 JSON body and posted through
 * CheckFragmentApi.checkShiftTablePayment. The call runs on an io thread and delivers on the
 * Android main thread, and a loading dialog is shown on subscribe. A successful response calls
 * onCheckOk. A data failure or a transport error both end in onCheckFail.
 */
package com.norvador.pos.ui.system.check;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CheckFragmentPre extends BasePresenter<CheckFragmentView> {
    protected CheckFragmentPre(CheckFragmentView uiInterface) {
        super(uiInterface);
    }

    /**
     * The request must already be a complete JSON string, because it is sent as the body without
     * any changes.
     */
    public void check(String request) {
        LogToFileUtils.getInstance().write("缴款单审核 check:" + request);
        // The shared static is overwritten on every call, so it only ever holds the most recently
        // sent request.
        Constant.REQUEST_BODY = request;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        NetManager.getInstance().create(CheckFragmentApi.class)
                .checkShiftTablePayment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<ShiftTable>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ShiftTable> response) {
                        LogToFileUtils.getInstance().write("缴款单审核 check onSuccess");
                        CheckFragmentPre.this.getUiInterface().onCheckOk();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<ShiftTable> response) {
                        // The base observer's handling runs first, before the failure is logged
                        // and onCheckFail is called, so both paths keep its default behaviour.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("缴款单审核 check onDataFailure:" + response.getMsg());
                        CheckFragmentPre.this.getUiInterface().onCheckFail();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Same order as onDataFailure: the base observer handles the error, then
                        // the message is logged and the view is told the check failed.
                        super.onError(throwable);
                        LogToFileUtils.getInstance().write("缴款单审核 check onError:" + throwable.getMessage());
                        CheckFragmentPre.this.getUiInterface().onCheckFail();
                    }
                });
    }

}
