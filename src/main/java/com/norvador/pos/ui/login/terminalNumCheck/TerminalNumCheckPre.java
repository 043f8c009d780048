/*
 * Runs two server calls for the login terminal check and hands their outcomes to a
 * TerminalNumCheckView. checkLicenseCount queries the license-count endpoint on an IO thread and
 * shows a loading dialog when subscribed. On the main thread it dismisses that dialog and maps
 * each outcome to a success or failure callback, passing autoRegister through unchanged.
 * getServerCloudTime asks the echo endpoint for the server time and passes the result, or a fixed
 * text on failure, to onGetServerCloudOK. Both rely on BaseObserver for shared response handling.
 */
package com.norvador.pos.ui.login.terminalNumCheck;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManagerTime;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TerminalNumCheckPre extends BasePresenter<TerminalNumCheckView> {

    public TerminalNumCheckPre(TerminalNumCheckView baseUiInterface) {
        super(baseUiInterface);
    }

    /**
     * autoRegister is never sent to the server; it is only echoed back to whichever view callback
     * fires.
     */
    public void checkLicenseCount(int branchNum, String terminalId,final boolean autoRegister)
    {
        LogToFileUtils.getInstance().write("校验终端数量 checkLicenseCount start" + " terminalId:" + terminalId + " autoRegister:" + autoRegister);
        NetManagerTime.getInstance().create(TerminalNumCheckApi.class)
                .checkLicenseCount(LibConfig.SYSTEM_BOOK,branchNum, terminalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<String> want) {
                        getUiInterface().dismissLoadingDialog();
                        LogToFileUtils.getInstance().write("校验终端数量 checkLicenseCount success");
                        getUiInterface().OnTerminalNumCheckSuccess(autoRegister);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        getUiInterface().dismissLoadingDialog();
                        // The base failure handling runs for every code except "20005", which is
                        // handled only by the lines below.
                        if (!response.getCode().equals("20005")) {
                            super.onDataFailure(response);
                        }
                        // A response whose message exactly equals this book-code error text is
                        // reported as a passed check, and any other data failure is reported as a
                        // failure.
                        if (response.getMsg().equals("账套号错误")) {
                            getUiInterface().OnTerminalNumCheckSuccess(autoRegister);
                        } else {
                            getUiInterface().OnTerminalNumCheckFailure(autoRegister);
                        }
                        LogToFileUtils.getInstance().write("TerminalNumCheckPre onDataFailure:" + response.getMsg() + "  response.getResult():" + response.getResult() + " getData:" + response.getData() + " autoRegister=" + autoRegister);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or processing error still reports the check as passed, so the
                        // failure callback fires only from a server data failure.
                        getUiInterface().OnTerminalNumCheckSuccess(autoRegister);
                        LogToFileUtils.getInstance().write("TerminalNumCheckPre onError:" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getServerCloudTime() {
        NetManagerTime.getInstance().create(HomeApi.class).getEcho().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> want) {
                LogToFileUtils.getInstance().write("云服务器时间:" + want.getResult());
                getUiInterface().onGetServerCloudOK(want.getResult());
            }
            @Override
            protected void  onDataFailure(BaseResponse<String> response) {
                super.onDataFailure(response);
                // On a data failure the view receives this fixed token-expired text instead of a
                // time string, so the serverTime argument is not always a time.
                getUiInterface().onGetServerCloudOK("token已过期");
            }
        });
    }


}
