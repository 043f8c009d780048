/*
 * Fetches a card's loss-days count and passes it to the view on the main thread.
 */
package com.norvador.pos.ui.vip.get_loss_card_daya;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GetLossDaysPre extends BasePresenter<GetLossDaysView> {
    public GetLossDaysPre(GetLossDaysView getLossDaysView) {
        super(getLossDaysView);
    }
    /**
     * The request runs on an IO thread and its callbacks arrive on the main thread. Only onSuccess
     * is overridden, so thrown errors and data failures get only BaseObserver's default handling
     * and never reach onGetLossDaysFailure.
     */
    public void getLossDays(String card_user_num) {
        NetManager.getInstance().create(GetLossDaysApi.class)
                .getLossDays(card_user_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Integer> baseResponse) {
                        // Only code "0" counts as success. Any other code that reaches this method
                        // calls onGetLossDaysFailure, which carries no message.
                        if (baseResponse.getCode().equals("0")) {
                                getUiInterface().onGetLossDaysSuccess(baseResponse.getResult());
                        } else {
                            getUiInterface().onGetLossDaysFailure();
                        }
                    }
                });
    }
}
