/*
 * Turns a member's coin wallet on or off on the server, picking one of two CardChangeApi endpoints
 * from LibConfig.vipCardConfig. Either path serializes an EnableCardChangeModel to JSON with Gson
 * and sends it through NetManager on an io thread, with results delivered on the main thread. The
 * view gets a loading dialog on subscribe, changeEnableOk on success, and changeEnableFail with
 * the server message or the exception message otherwise. A null member, or a missing customer id
 * on the customer path, fails at once with no request.
 */
package com.norvador.pos.vip.pre.card_change;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.EnableCardChangeModel;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.ui.common.CardChangeApi;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CoinWalletPre extends BasePresenter<CoinWalletView> {
    public CoinWalletPre(CoinWalletView uiInterface) {
        super(uiInterface);
    }

    public void changeEnable(VipUserInfo vipUserInfo, boolean isEnable) {
        if (vipUserInfo == null) {
            getUiInterface().changeEnableFail("会员异常，不能开启/关闭零钱包");
            return;
        }
        Observable<BaseResponse<Object>> observable = null;
        EnableCardChangeModel enableCardChangeModel = new EnableCardChangeModel();
        // When the config exists and its migrate value is "-1", the member is identified by
        // customer id with the customer_enable_coin_wallet flag; otherwise, including a null
        // config, by card number with the enabled flag. Calling equals on the literal keeps a null
        // value from throwing.
        if (LibConfig.vipCardConfig != null && "-1".equals(LibConfig.vipCardConfig.getCardChangeMigrateToCustomer())) {
            enableCardChangeModel.setCustomer_enable_coin_wallet(isEnable);
            // The customer endpoint needs a customer id, so an empty or null one stops here with a
            // failure.
            if (TextUtils.isEmpty(vipUserInfo.getCustomer_id())) {
                getUiInterface().changeEnableFail("会员异常，不能开启/关闭零钱包");
                return;
            }
            enableCardChangeModel.setCustomer_id(vipUserInfo.getCustomer_id());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , GsonUtils.getInstance().toJson(enableCardChangeModel));
            observable = NetManager.getInstance().
                    create(CardChangeApi.class).enableChangeByIdentity(body);
        } else {
            enableCardChangeModel.setEnabled(isEnable);
            enableCardChangeModel.setCard_user_num(vipUserInfo.getCard_user_num());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , GsonUtils.getInstance().toJson(enableCardChangeModel));
            observable = NetManager.getInstance().
                    create(CardChangeApi.class).enableCardChange(body);
        }
        // The request runs on an io thread and every callback below runs on the Android main
        // thread, so the view can update widgets directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Runs when subscribe is called, before the request is made.
                        getUiInterface().showLoadingDialog();
                    }
                })
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        getUiInterface().changeEnableOk();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        // A response the server reports as failed passes its own message to the
                        // view.
                        getUiInterface().changeEnableFail(objectBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors pass the exception message, which may be null.
                        getUiInterface().changeEnableFail(e.getMessage());
                    }
                });
    }
}
