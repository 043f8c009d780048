/*
 * Sends the card replacement request and the lookup of a member by printed card number, and turns
 * each reply into a ChangeCardView callback. Both calls run the network work on the io scheduler
 * and deliver on the main thread. Replies pass through RxUtils.exceptionTransformer before
 * BaseObserver sees them. A reply with code "0" counts as success, but the lookup also treats a
 * successful reply with no member as not found.
 */
package com.norvador.pos.vip.ui.fragment.change_card;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogApi;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.model.VipUserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangeCardPre extends BasePresenter<ChangeCardView> {
    public ChangeCardPre(ChangeCardView changeCardView) {
        super(changeCardView);
    }

    public void changeCardQuest(String json){
        // Keeps the outgoing JSON in the shared static Constant.REQUEST_BODY. The loss and unloss
        // requests write the same field, so it holds whichever body was sent last.
        Constant.REQUEST_BODY=json;
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(ChangeCardApi.class).vipChangeCardPost(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<ReplaceCard>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<ReplaceCard>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ReplaceCard> result) {
                        // Any code other than "0" ends in onChangeCardFailure; the ReplaceCard
                        // result is passed on only for "0".
                        if (result.getCode().equals("0")) {
                            getUiInterface().onChangeCardSuccess(result.getResult());
                        } else {
                            getUiInterface().onChangeCardFailure();
                        }
                    }

                    // Data failures and thrown errors get only BaseObserver's own handling here;
                    // neither reaches onChangeCardFailure.
                    @Override
                    protected void onDataFailure(BaseResponse<ReplaceCard> data) {
                        super.onDataFailure(data);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    //根据卡号查询会员信息
    public void findVipByPrintNum(String query) {
        NetManager.getInstance().create(AddVipDialogApi.class).getVipByPrintNum(query,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<VipUserInfo>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> result) {
                        // Only a "0" reply with a non-null member reaches onFindByCardNum; a null
                        // result and any other code both go to onNotFindByCardNum.
                        if (result.getCode().equals("0")) {
                            if (result.getResult() == null) {
                                getUiInterface().onNotFindByCardNum();
                                return;
                            }
                            getUiInterface().onFindByCardNum(result.getResult());
                        } else {
                            getUiInterface().onNotFindByCardNum();
                        }

                    }
                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> data) {
                        super.onDataFailure(data);
                        // After the base handling, the server's message is also passed to the view
                        // through onErrorM.
                        getUiInterface().onErrorM(data.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view gets the throwable's toString, which is its class name followed
                        // by any message.
                        getUiInterface().onErrorM(e.toString());
                    }
                });
    }

}
