/*
 * Turns a ReturnGoodsRequest into JSON, logs it to file, posts it through ReturnGoodsApi on an IO
 * thread and hands the saved order to the view on the main thread. A loading dialog is shown when
 * the call is subscribed. Only success is handled here; any other outcome goes to BaseObserver's
 * own handling, and saveReturnGoodsSuccess is not called.
 */
package com.norvador.pos.ui.system.returngoods;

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

public class ReturnGoodsPre extends BasePresenter<ReturnGoodsView> {

    public ReturnGoodsPre(ReturnGoodsView uiInterface) {
        super(uiInterface);
    }

    public void saveReturnGoodsOrder(ReturnGoodsRequest request){
        String json = GsonUtils.getInstance().toJson(request);
        LogToFileUtils.getInstance().write("saveReturnGoodsOrder:"+json);
        // The media type carries charset=utf-8, so OkHttp encodes the JSON string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(ReturnGoodsApi.class)
                .saveReturnGoodsOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe sits below subscribeOn, so this runs on the thread that calls
                    // subscribe, before the request starts.
                    getUiInterface().showLoadingDialog();
                })
                .subscribe(new BaseObserver<BaseResponse<ReturnGoodsResponse>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ReturnGoodsResponse> response) {
                        getUiInterface().saveReturnGoodsSuccess(response.getResult());
                    }

                });
    }
}
