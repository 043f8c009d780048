/*
 * Fetches ReplaceCard records for a card user number and reports the outcome to a
 * VipChangePhoneRecordView. The request comes from NetManager's Retrofit service, runs on the IO
 * scheduler and is observed on the main thread. It passes through RxUtils' exception transformer
 * before a BaseObserver receives it.
 */
package com.norvador.pos.ui.vip.operator_detail.change_phone;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.entity.ReplaceCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VipChangePhoneRecordPre extends BasePresenter<VipChangePhoneRecordView>{


    public VipChangePhoneRecordPre(VipChangePhoneRecordView uiInterface) {
        super(uiInterface);
    }

    public void getReplaceCardRecord(String strCardUserNum) {
        NetManager.getInstance().create(VipChangePhoneRecordApi.class)
                .getReplaceCard(strCardUserNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<List<ReplaceCard>>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<ReplaceCard>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ReplaceCard>> data) {
                        // Only a code of "0" passes the result list to the success callback; every
                        // other code goes to the failure callback.
                        if (data.getCode().equals("0")){
                            getUiInterface().onGetReplaceCardSuccess(data.getResult());
                        }else{
                            getUiInterface().onGetReplaceCardFailure();
                        }
                    }

                    // The base handling runs first in both overrides below. Transport errors, data
                    // failures and non-"0" codes therefore all end in the same
                    // onGetReplaceCardFailure call on the view.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onGetReplaceCardFailure();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<ReplaceCard>> data) {
                        super.onDataFailure(data);
                        getUiInterface().onGetReplaceCardFailure();
                    }
                });
    }
}
