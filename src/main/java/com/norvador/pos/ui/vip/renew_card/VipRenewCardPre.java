/*
 * Sends a member-card renewal request and reports the outcome to the bound view. The JSON string
 * is wrapped as a request body and posted through VipRenewCardApi on an IO thread. The response is
 * handled on the Android main thread after passing through RxUtils' exception transformer. Each
 * path ends in a view callback: success with the returned RelatCard, or failure.
 */
package com.norvador.pos.ui.vip.renew_card;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.entity.RelatCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VipRenewCardPre extends BasePresenter<VipRenewCardView> {

    public VipRenewCardPre(VipRenewCardView uiInterface) {
        super(uiInterface);
    }

    /**
     * 续费会员卡请求
     * @param content 请求体JSON
     */
    public void vipRenewCardQuest(String content){
        // The raw JSON is stored in the shared static Constant.REQUEST_BODY before the call, so
        // each renewal request overwrites whatever was there.
        Constant.REQUEST_BODY = content;
        RequestBody reqBodyV0 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        NetManager.getInstance().create(VipRenewCardApi.class)
                .vipRenewCard(reqBodyV0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<RelatCard>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RelatCard> baseResponse) {
                        // Only a code of "0" counts as renewed; any other code, even in a
                        // delivered response, goes to onRenewCardFailure.
                        if (baseResponse.getCode().equals("0")){
                            VipRenewCardPre.this.getUiInterface().onRenewCardSuccess(baseResponse.getResult());
                        }else{
                            VipRenewCardPre.this.getUiInterface().onRenewCardFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e){
                        // Base error handling runs before the view's failure callback, so
                        // transport errors also reach onRenewCardFailure.
                        super.onError(e);
                        VipRenewCardPre.this.getUiInterface().onRenewCardFailure();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<RelatCard> baseResponse) {
                        super.onDataFailure(baseResponse);
                        VipRenewCardPre.this.getUiInterface().onRenewCardFailure();
                    }
                });
    }
}
