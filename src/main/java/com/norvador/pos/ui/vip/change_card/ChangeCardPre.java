/*
 * Presenter for the card loss and replacement screen: each method sends one request through
 * NetManager on the io scheduler and reports back to the ChangeCardView on the main thread. The
 * three card actions first save the JSON into the shared static Constant.REQUEST_BODY, then wrap
 * it as a UTF-8 JSON body. A response code of "0" is read as success and any other code as
 * failure. Lookup by printed card number uses AddVipDialogApi and separates "not found" from real
 * errors. Calls are independent and fire immediately, so several can be in flight at once.
 */
package com.norvador.pos.ui.vip.change_card;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogApi;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.model.VipUserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds the view through BasePresenter; every callback reaches it through getUiInterface(), and
 * each observer is also built with that view.
 */
public class ChangeCardPre extends BasePresenter<ChangeCardView> {
    public ChangeCardPre(ChangeCardView uiInterface) {
        super(uiInterface);
    }

    /**
     * Sends a loss report; a non-zero code, a data failure and a transport error all end in
     * onLossFailure, so the view always gets exactly one outcome from the callbacks here.
     */
    public void lossCardQuest(String json) {
        // Overwrites the one static slot shared by all three card actions, so it holds whichever
        // request was sent last, not one per action.
        Constant.REQUEST_BODY = json;
        // The body is the caller's string as is, with no check that it is valid JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(ChangeCardApi.class).vipCardLossPost(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> response) {
                        // Only the string "0" counts as success; for example, a code of "1" or
                        // "00" takes the failure branch.
                        if (response.getCode().equals("0")) {
                            getUiInterface().onLossSuccess();
                        } else {
                            getUiInterface().onLossFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base error handling first, then tells the view, so both happen
                        // for one error.
                        super.onError(e);
                        getUiInterface().onLossFailure();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                        getUiInterface().onLossFailure();
                    }
                });

    }

    /**
     * Same flow as lossCardQuest but for lifting the loss mark; all three failure paths end in
     * onUnLossFailure.
     */
    public void unLossCardQuest(String json) {
        Constant.REQUEST_BODY = json;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(ChangeCardApi.class).vipCardUnLossPost(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> response) {
                        if (response.getCode().equals("0")) {
                            getUiInterface().onUnLossSuccess();
                        } else {
                            getUiInterface().onUnLossFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                        getUiInterface().onUnLossFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onUnLossFailure();
                    }
                });
    }

    /**
     * Sends a card replacement; on code "0" the ReplaceCard from the result goes to the view.
     */
    public void changeCardQuest(String json) {
        Constant.REQUEST_BODY = json;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(ChangeCardApi.class).vipChangeCardPost(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ReplaceCard>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ReplaceCard> response) {
                        if (response.getCode().equals("0")) {
                            getUiInterface().onChangeCardSuccess(response.getResult());
                        } else {
                            getUiInterface().onChangeCardFailure();
                        }
                    }

                    // Errors and data failures here run only the BaseObserver handling, with no
                    // ChangeCardView callback from this method.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<ReplaceCard> response) {
                        super.onDataFailure(response);
                    }
                });
    }

    /**
     * Looks a member up by printed card number; unlike the card actions it does not write
     * Constant.REQUEST_BODY and takes no JSON.
     */
    public void findVipByPrintNum(String printNum) {
        NetManager.getInstance().create(AddVipDialogApi.class)
                .getVipByPrintNum(printNum, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> response) {
                        if (response.getCode().equals("0")) {
                            // A "0" code with a null result and a non-zero code both map to
                            // onNotFindByCardNum, so the view cannot tell them apart.
                            if (response.getResult() == null)
                                getUiInterface().onNotFindByCardNum();
                            else
                                getUiInterface().onFindByCardNum(response.getResult());
                        } else
                            getUiInterface().onNotFindByCardNum();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                        // Passes the server's message text on, where the card actions send only a
                        // fixed failure callback.
                        getUiInterface().onErrorM(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the exception's toString, which includes its class name as well as
                        // its message.
                        getUiInterface().onErrorM(e.toString());
                    }
                });
    }

}
