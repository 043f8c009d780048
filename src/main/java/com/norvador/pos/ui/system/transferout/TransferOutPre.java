/*
 * Serializes a TransferOutRequest to JSON, logs it to file, posts it through TransferOutApi on an
 * IO thread and delivers the saved order to TransferOutView on the main thread. The loading dialog
 * is shown on subscribe. Failure paths are not overridden, so BaseObserver handles them entirely
 * and the success callback is skipped.
 */
package com.norvador.pos.ui.system.transferout;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TransferOutPre extends BasePresenter<TransferOutView> {

    public TransferOutPre(TransferOutView uiInterface) {
        super(uiInterface);
    }

    public void saveTransferOutOrder(TransferOutRequest request){
        String json = GsonUtils.getInstance().toJson(request);
        LogToFileUtils.getInstance().write("saveTransferOutOrder:"+json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(TransferOutApi.class)
                .saveTransferOutOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    // This runs on the thread that calls subscribe, ahead of the request, because
                    // it sits below subscribeOn.
                    getUiInterface().showLoadingDialog();
                })
                .subscribe(new BaseObserver<BaseResponse<TransferOutResponse>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<TransferOutResponse> response) {
                        // The result is passed on without a null check, so the view receives
                        // whatever getResult returns.
                        getUiInterface().saveTransferOutOrderSuccess(response.getResult());
                    }

                });
    }
}
