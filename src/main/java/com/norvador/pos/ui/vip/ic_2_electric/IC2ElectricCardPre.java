/*
 * Switches an IC member card to an electronic card on the server and reports the outcome to the
 * bound IC2ElectricCardView. The caller builds the JSON body (branch, balance, card numbers and
 * operator); it is kept in Constant.REQUEST_BODY and posted through IC2ElectricCardApi on an IO
 * thread, and the answer is handled on the main thread after RxUtils' exception transformer. A
 * failure carries the server message, or the exception's message for stream errors.
 */
package com.norvador.pos.ui.vip.ic_2_electric;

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

public class IC2ElectricCardPre extends BasePresenter<IC2ElectricCardView> {

    public IC2ElectricCardPre(IC2ElectricCardView uiInterface) {
        super(uiInterface);
    }

    /**
     * IC卡转电子卡
     * @param content 请求体JSON
     */
    public void IC2ElectricCard(String content) {
        Constant.REQUEST_BODY = content;
        LogToFileUtils.getInstance().write("IC卡转电子卡 IC2ElectricCard:" + content);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        NetManager.getInstance().create(IC2ElectricCardApi.class)
                .onIc2Electric(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        if ("0".equals(baseResponse.getCode())) {
                            getUiInterface().onSwitchOk();
                        } else {
                            getUiInterface().onSwitchFail(baseResponse.getMsg());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {
                        super.onDataFailure(baseResponse);
                        getUiInterface().onSwitchFail(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onSwitchFail(e.getMessage());
                    }
                });
    }
}
