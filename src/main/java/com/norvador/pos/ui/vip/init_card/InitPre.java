/*
 * Sends a card initialization request built from a ready-made JSON string and routes the outcome
 * to the view. Before the call, the JSON is stored in a shared static and written to the log. A
 * loading dialog is shown when the request subscribes. The response then splits three ways:
 * initOk, initDataMassge for one specific error code, or initFail.
 */
package com.norvador.pos.ui.vip.init_card;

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

public class InitPre extends BasePresenter<InitView> {
    public InitPre(InitView initView) {
        super(initView);
    }


    public void initCard(String loginJson) {
        // The raw JSON is kept in Constant.REQUEST_BODY, which is global state that the next
        // initCard call overwrites.
        Constant.REQUEST_BODY = loginJson;
        LogToFileUtils.getInstance().write("卡初始化请求 initCard:"+loginJson);
        // The string is sent unchanged as a UTF-8 JSON body and is neither parsed nor validated
        // here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), loginJson);
            NetManager.getInstance().create(InitApi.class)
                    .initCard(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(disposable -> {
                        getUiInterface().showLoadingDialog();
                    })
                    .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                        @Override
                        public void onSuccess(BaseResponse<Object> baseResponse) {
                                LogToFileUtils.getInstance().write("卡初始化请求 initCard onSuccess");
                                // The result object is converted with toString and passed to
                                // initOk as its string argument.
                                getUiInterface().initOk(baseResponse.getResult().toString());
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<Object> response) {
                            super.onDataFailure(response);
                            LogToFileUtils.getInstance().write("卡初始化请求 initCard onDataFailure code:"+response.getCode()+" msg:"+response.getMsg());
                            // Code "20005" goes to initDataMassge with the server message. Every
                            // other data failure goes to initFail with that same message.
                            if(response.getCode().equals("20005")){
                                getUiInterface().initDataMassge(response.getMsg());
                            }else{
                                getUiInterface().initFail(response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogToFileUtils.getInstance().write("卡初始化请求 initCard onError:"+e.getMessage());
                            // Thrown errors pass e.toString() to the view, which includes the
                            // exception class name. The log line above records only getMessage().
                            getUiInterface().initFail(e.toString());
                        }
                    });
    }

}
