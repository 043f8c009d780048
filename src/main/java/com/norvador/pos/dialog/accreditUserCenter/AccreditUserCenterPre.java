/*
 * Runs the dialog's two authorization lookups on an IO thread and delivers their results on the
 * main thread. A loading dialog is shown on subscribe. A response with a non-null result goes to
 * the matching success callback. A null result, a data failure, or (for the password lookup) a
 * transport error goes to the matching failure callback.
 */
package com.norvador.pos.dialog.accreditUserCenter;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.UserByCode;
import com.norvador.pos.model.UserCenter;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.libconfig.LibConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccreditUserCenterPre extends BasePresenter<AccreditUserCenterView> {
    public AccreditUserCenterPre(AccreditUserCenterView uiInterface) {
        super(uiInterface);
    }

    public void getUserCenter(String username, String password, int type) {
        // The branch number comes from the globally active branch, so LibConfig.activeBranch must
        // be set before this runs.
        NetManager.getInstance().create(AccreditUserCenterApi.class)
                .getCenterUserJurisdiction(LibConfig.activeBranch.getBranch_num(),username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    getUiInterface().showLoadingDialog();
                })
                .subscribe(new BaseObserver<BaseResponse<UserCenter>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserCenter> baseResponse) {
                        // Every path in this observer closes the loading dialog before reporting,
                        // whether or not the result is present.
                        getUiInterface().dismissLoadingDialog();
                        if (baseResponse.getResult() != null) {
                            getUiInterface().getUserCenterOk(baseResponse.getResult(), type);
                        } else {
                            getUiInterface().getUserCenterFail(baseResponse.getMsg());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<UserCenter> baseResponse) {
                        super.onDataFailure(baseResponse);
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().getUserCenterFail(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, the exception message becomes the failure text,
                        // which may be null for some throwables.
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().getUserCenterFail(e.getMessage());

                    }
                });
    }
// 扫描
public void getUserByCode(String code) {
    NetManager.getInstance().create(AccreditUserCenterApi.class)
            .getUserByCode(code.toUpperCase())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                getUiInterface().showLoadingDialog();
            })
            .subscribe(new BaseObserver<BaseResponse<UserByCode>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<UserByCode> baseResponse) {
                        // No server message is passed onward here; a null result is reported the
                        // same way as a data failure.
                        if(baseResponse.getResult() != null) {
                            getUiInterface().getUserByCodeOk(baseResponse.getResult());
                        } else {
                            getUiInterface().getUserByCodeFail();
                        }

                }

                @Override
                protected void onDataFailure(BaseResponse<UserByCode> baseResponse) {
                    super.onDataFailure(baseResponse);
                    getUiInterface().getUserByCodeFail();
                }
            });
}
}
