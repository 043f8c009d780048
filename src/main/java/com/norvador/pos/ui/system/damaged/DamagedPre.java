/*
 * Sends a DamagedRequest to the server and reports back to a DamagedView. The request is
 * serialized to JSON, logged to file and posted through DamagedApi off the main thread, with a
 * loading dialog shown on subscribe. On success the server-assigned values are copied into the
 * same request before the view is told.
 */
package com.norvador.pos.ui.system.damaged;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DamagedPre extends BasePresenter<DamagedView> {

    public DamagedPre(DamagedView uiInterface) {
        super(uiInterface);
    }

    public void saveDamagedOrder(DamagedRequest request){
        String stringJson = GsonUtils.getInstance().toJson(request);
        LogToFileUtils.getInstance().write("saveDamagedOrder:"+stringJson);
        // The JSON string is sent unchanged with a UTF-8 JSON media type, so the body matches the
        // logged text exactly.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringJson);
        NetManager.getInstance()
                .create(DamagedApi.class)
                .saveDamagedOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<DamagedRequest>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<DamagedRequest> response) {
                        // This changes the caller's own request object, so whoever holds it
                        // afterwards sees the fid and cause the server returned.
                        request.setAdjustment_order_fid(response.getResult().getAdjustment_order_fid());
                        request.setAdjustment_order_cause(response.getResult().getAdjustment_order_cause());
                        getUiInterface().saveDamagedOrderSuccess(request);
                    }
                });
    }
}
