/*
 * Posts a point deposit request built from a JSON string and reports only success or failure to
 * PointToStrangeView. The call runs on the io scheduler with callbacks on the main thread.
 * BaseObserver decides between onSuccess, onDataFailure and onError.
 */
package com.norvador.pos.ui.vip.point_to_strange;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PointToStrangePre extends BasePresenter<PointToStrangeView> {
    public PointToStrangePre(PointToStrangeView view) {
        super(view);
    }

    /**
     * This method shares its name with the exchange presenter's method but takes no fromType. It
     * still writes the shared static Constant.REQUEST_BODY before sending.
     */
    public void PointExchangeQuest(String params) {
        LogToFileUtils.getInstance().write("积分转储值:" + params);
        Constant.REQUEST_BODY = params;

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        NetManager.getInstance()
                .create(PointToStrangeApi.class)
                .vipPointToStrangePost(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The response body is discarded, so success only triggers onPTSOk.
                        getUiInterface().onPTSOk();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        super.onDataFailure(response);
                        // Data failures and transport errors both end in onPTSFail with no
                        // message, after the base observer has done its own handling.
                        getUiInterface().onPTSFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onPTSFail();
                    }
                });
    }
}
