/*
 * Reads card upgrade information and submits a card upgrade, each as one Retrofit call run on an
 * io thread and delivered on the main thread. A response counts as success only when its code is
 * "0". Any other code goes to the matching fail callback of CardUpgradeView. CardUpgrade also
 * keeps the JSON it sends in the shared Constant.REQUEST_BODY before building the request.
 */
package com.norvador.pos.ui.vip.card_upgrade;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.entity.CardUpgrade;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CardUpgradePre extends BasePresenter<CardUpgradeView> {
    public CardUpgradePre(CardUpgradeView cardUpgradeView) {
        super(cardUpgradeView);
    }

    public void getCardUpgrade(String card_type, String card_user_num) {
        NetManager.getInstance().create(CardUpgradeApi.class)
                .getCardUpgrade(card_type, card_user_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CardUpgrade>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CardUpgrade> response) {
                        // Only code "0" passes the result on, and it is passed unchecked. Other
                        // codes call getCardUpgradeFail with no detail.
                        if (response.getCode().equals("0")) {
                            getUiInterface().getCardUpgradeOK(response.getResult());
                        } else {
                            getUiInterface().getCardUpgradeFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<CardUpgrade> baseResponse) {
                        super.onDataFailure(baseResponse);
                    }
                });
    }


    /**
     * The parameter named RequestBody shadows the okhttp3 type name, which is why the body line
     * below must call create through the fully qualified okhttp3.RequestBody.
     */
    public void CardUpgrade(String RequestBody) {
        // Stored in the shared static before the call, so it holds the latest body sent even when
        // the request then fails.
        Constant.REQUEST_BODY = RequestBody;
        // The string is sent as it is, with a JSON UTF-8 media type, and is not checked to be
        // valid JSON here.
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), RequestBody);
        NetManager.getInstance().create(CardUpgradeApi.class)
                .cardUpgrade(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    // Only onSuccess is overridden here, so failed responses and errors are left
                    // to BaseObserver's own handling.
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (response.getCode().equals("0")) {
                            getUiInterface().cardUpgradeOk(response.getResult());
                        } else {
                            getUiInterface().cardUpgradeFail();
                        }
                    }
                });
    }


}
