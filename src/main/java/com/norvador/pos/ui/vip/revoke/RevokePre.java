/*
 * Sends a member-card revoke (回收) request and reports the outcome to the bound RevokeView. The
 * caller builds the JSON body; it is kept in Constant.REQUEST_BODY and posted through RevokeApi on
 * an IO thread, and the answer is handled on the main thread after RxUtils' exception transformer.
 * The flag given with the request comes back unchanged in either callback, so the view knows which
 * kind of revoke it asked for.
 */
package com.norvador.pos.ui.vip.revoke;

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

public class RevokePre extends BasePresenter<RevokeView> {

    public RevokePre(RevokeView uiInterface) {
        super(uiInterface);
    }

    /**
     * 撤销（回收）会员卡请求
     * @param content 请求体JSON
     * @param isStrangerCard passed back to onRevokeOk / onRevokeFail
     */
    public void vipRevokeCardQuest(String content, final boolean isStrangerCard) {
        Constant.REQUEST_BODY = content;
        LogToFileUtils.getInstance().write("卡回收 vipRevokeCardQuest:" + content);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        NetManager.getInstance().create(RevokeApi.class)
                .vipRevokeCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        // Only a code of "0" counts as revoked.
                        if ("0".equals(baseResponse.getCode())) {
                            getUiInterface().onRevokeOk(isStrangerCard);
                        } else {
                            LogToFileUtils.getInstance().write("卡回收失败:" + baseResponse.getMsg());
                            getUiInterface().onRevokeFail(isStrangerCard);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("卡回收失败 onDataFailure:" + baseResponse.getMsg());
                        getUiInterface().onRevokeFail(isStrangerCard);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("卡回收失败 onError:" + e.getMessage());
                        getUiInterface().onRevokeFail(isStrangerCard);
                    }
                });
    }
}
