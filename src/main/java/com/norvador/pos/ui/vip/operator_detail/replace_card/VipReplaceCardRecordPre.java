/*
 * Fetches a card's replacement records and reports the outcome to the attached view. The request
 * runs on the IO scheduler and delivers on the Android main thread. It passes through the shared
 * exception transformer before the BaseObserver subclass turns success, error or data failure into
 * one of the two view callbacks.
 */
package com.norvador.pos.ui.vip.operator_detail.replace_card;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.entity.ReplaceCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VipReplaceCardRecordPre extends BasePresenter<VipReplaceCardRecordView> {
    public VipReplaceCardRecordPre(VipReplaceCardRecordView vipReplaceCardRecordView) {
        super(vipReplaceCardRecordView);
    }

    /**
     * Each call builds a service proxy from NetManager and subscribes a new, independent request
     * for the given card number.
     */
    public void getReplaceCardRecord(String strCardUserNum){
        NetManager.getInstance().create(VipReplaceCardRecordApi.class)
                .getReplaceCard(strCardUserNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<List<ReplaceCard>>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<ReplaceCard>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ReplaceCard>> response) {
                        // Only code "0" passes the result list to the view; any other code, e.g.
                        // "1", reports failure without passing data.
                        if (response.getCode().equals("0")){
                            VipReplaceCardRecordPre.this.getUiInterface().onGetReplaceCardSuccess(response.getResult());
                        }else {
                            VipReplaceCardRecordPre.this.getUiInterface().onGetReplaceCardFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets the base observer handle the error first, then tells the view the
                        // load failed.
                        super.onError(e);
                        VipReplaceCardRecordPre.this.getUiInterface().onGetReplaceCardFailure();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<ReplaceCard>> response) {
                        // Same order for a data failure: base handling first, then the view's
                        // failure callback.
                        super.onDataFailure(response);
                        VipReplaceCardRecordPre.this.getUiInterface().onGetReplaceCardFailure();
                    }
                });

    }
}
