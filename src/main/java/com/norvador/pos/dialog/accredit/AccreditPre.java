/*
 * Resolves an authorization code to a user over the network and reports the outcome to an
 * AccreditView. getUserByCode upper-cases the code, runs the request on the IO scheduler, shows
 * the loading view on subscribe and delivers results on the main thread. A data failure or a
 * response with no result both end in getUserByCodeFail after the loading view is closed; only a
 * non-null result reaches getUserByCodeOk.
 */
package com.norvador.pos.dialog.accredit;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.dialog.accreditUserCenter.AccreditUserCenterApi;
import com.norvador.pos.model.UserByCode;
import com.norvador.pos.net.NetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccreditPre extends BasePresenter<AccreditView> {
    public AccreditPre(AccreditView tAccreditView) {
        super(tAccreditView);
    }

    /**
     * Upper-casing lets callers accept the prefix in any case; for example, "auth12" is sent as
     * "AUTH12".
     */
    public void getUserByCode(String authorCode) {
        NetManager.getInstance().create(AccreditUserCenterApi.class)
                .getUserByCode(authorCode.toUpperCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<UserByCode>>(getUiInterface()) {
                    @Override
                    protected void onDataFailure(BaseResponse<UserByCode> userByCodeBaseResponse) {
                        // Base failure handling runs first, then the loading view is closed before
                        // the view is told.
                        super.onDataFailure(userByCodeBaseResponse);
                        AccreditPre.this.getUiInterface().dismissLoadingDialog();
                        AccreditPre.this.getUiInterface().getUserByCodeFail();
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserByCode> userByCodeBaseResponse) {
                        AccreditPre.this.getUiInterface().dismissLoadingDialog();
                        if (userByCodeBaseResponse.getResult() != null) {
                            AccreditPre.this.getUiInterface().getUserByCodeOk(userByCodeBaseResponse.getResult());
                        } else {
                            AccreditPre.this.getUiInterface().getUserByCodeFail();
                        }
                    }
                });
    }
}
