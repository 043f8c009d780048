/*
 * Reads an IC member card through a USB card reader, looks the member up on the server, and
 * reports the outcome to an ICCardView. startRead polls the reader until a card is read.
 * getUserInfo then checks the card status and passes the card's client id to getDetailMessage,
 * which calls either the CRM or the standard lookup depending on isCRM. The read card is kept in
 * cardInfo and later supplies the physical print number both to the CRM result and to the
 * conversion request sent by changeElectricCard. Every server call runs on the io scheduler and
 * delivers its callbacks on the Android main thread.
 */
package com.norvador.pos.vip.pre.ic_card;

import android.text.TextUtils;
import android.util.Log;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ICCardPre extends BasePresenter<ICCardView> {
    /**
     * Fixed at construction; it selects the CRM endpoint and the onFindCrm callbacks instead of
     * the standard endpoint and the onFind callbacks.
     */
    private boolean isCRM;
    public ICCardPre(ICCardView uiInterface, boolean isCRM) {
        super(uiInterface);
        this.isCRM = isCRM;
    }

    /**
     * Logs the lookup to file, then fetches the member for the given card number, always asking
     * for revoked cards as well; the view gets a routing callback on success and onCompleteF when
     * the stream completes.
     */
    public void getDetailMessage(String cardNum) {
        LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 getDetailMessage start:" + cardNum);
        if (isCRM) {
            // The request runs on the io scheduler and results arrive on the main thread, with
            // RxUtils.exceptionTransformer applied before BaseObserver sees them.
            NetManager.getInstance().create(ICCardApi.class)
                    .getCrmVipDetail(cardNum, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> cardCount) {
                            // The CRM path dismisses the loading dialog itself before it routes
                            // the result.
                            getUiInterface().dismissLoadingDialog();
                            if (cardCount.getCode().equals("0")) {
                                VipUserInfoCrm vipUserInfoCrm = cardCount.getResult();
                                if (vipUserInfoCrm == null) {
                                    getUiInterface().onFindCrmFailure("会员信息为空");
                                } else {
                                    // The CRM model is converted to a VipUserInfo, and its card
                                    // type name and code are filled from the card type bean found
                                    // by the shift's system book code and the member's card_type,
                                    // so the view receives the same model type as on the standard
                                    // path.
                                    VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                                    // The bean found here is also stored in
                                    // LibConfig.activeVipCardTypeBean, so it stays available as
                                    // global state after this call.
                                    LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_type());
                                    vipUserInfo.setCard_user_type_name(LibConfig.activeVipCardTypeBean.getName());
                                    vipUserInfo.setCard_user_type_code(vipUserInfo.getCard_type());
                                    vipUserInfo.setICCard(true);
                                    // Takes the physical print number from the card last read by
                                    // startRead, so cardInfo must still be set when this response
                                    // arrives.
                                    vipUserInfo.setPhysic_print_num(cardInfo.getPhysic_print_num());
                                    // The order of checks matters: a card in the initialization
                                    // state wins over everything else, a member with no phone is
                                    // reported as having a card without identity, and only the
                                    // remaining cases count as a normal find.
                                    if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                        getUiInterface().onFindCrmByCardIsInit(vipUserInfo);
                                    } else if (TextUtils.isEmpty(vipUserInfo.getPhone())) {
                                        getUiInterface().onFindCrmNoIdentityHasCard(vipUserInfo);
                                    } else {
                                        getUiInterface().onFindCrmCardOk(vipUserInfo);
                                    }
                                }
                            } else {
                                getUiInterface().onFindCrmFailure(cardCount.getMsg());
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> baseResponse) {
                            super.onDataFailure(baseResponse);
                            getUiInterface().onFindCrmFailure(baseResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Both lookup paths signal onCompleteF after the base class has
                            // handled completion.
                            getUiInterface().onCompleteF();

                        }
                    });
        } else {
            // The standard path sends the same request shape to the non-CRM endpoint, which
            // returns a VipUserInfo directly.
            NetManager.getInstance().create(ICCardApi.class)
                    .getVipDetail(cardNum, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfo> cardCount) {
                            if (cardCount.getCode().equals("0")) {
                                VipUserInfo vipUserInfo = cardCount.getResult();
                                if (vipUserInfo == null) {
                                    getUiInterface().onFindFailure("会员信息为空");
                                } else if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                    getUiInterface().onFindByCardIsInit(vipUserInfo);
                                } else if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                                    getUiInterface().needChangeElectricCard(vipUserInfo);
                                } else {
                                    getUiInterface().onFindByCardOk(vipUserInfo);
                                }
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfo> baseResponse) {
                            super.onDataFailure(baseResponse);
                            getUiInterface().onFindFailure(baseResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            getUiInterface().onCompleteF();

                        }
                    });
        }

    }

    /**
     * Posts the payload built by getChangeCardJson. On code "0" the view is told first and then
     * the reader writes the member's card_user_deadline to the card; otherwise the server message
     * goes to onChangeFail.
     */
    public void changeElectricCard(VipUserInfo vipUserInfo) {
        String json = getChangeCardJson(vipUserInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(ICCardApi.class)
                .onIc2Electric(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> result) {
                        if (result.getCode().equals("0")) {
                            getUiInterface().onChangeOk(vipUserInfo);
                            ReadMachineConnectUtil.getInstance(BaseApplication.getInstance()).sendCardWrite(vipUserInfo.getCard_user_deadline());
                        } else {
                            getUiInterface().onChangeFail(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {
                        super.onDataFailure(baseResponse);
                        getUiInterface().onChangeFail(baseResponse.getMsg());
                    }
                });
    }

    /**
     * Builds the conversion payload from the logged-in branch, the member's balance, type, number
     * and printed number, the physical print number of the card in cardInfo, and the shift user as
     * operator.
     */
    private String getChangeCardJson(VipUserInfo vipUserInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", LibConfig.activeLoginBean.getBranch_num());
            jsonObject.put("card_balance", vipUserInfo.getCard_balance());
            // The card_storage field carries the member's card user type value.
            jsonObject.put("card_storage", vipUserInfo.getCard_user_type());
            jsonObject.put("card_user_num", vipUserInfo.getCard_user_num());
            jsonObject.put("card_user_physical_num", cardInfo.getPhysic_print_num());
            jsonObject.put("card_user_printed_num", vipUserInfo.getCard_print_num());
            jsonObject.put("operater", LibConfig.activeShiftTable.getShiftTableUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Subscription of the polling loop; release disposes it.
     */
    public Disposable mDisposable;
    /**
     * Last card read from the reader, or null. startRead sets it, clearData and the rejected card
     * statuses clear it, and the CRM lookup and the conversion payload read it.
     */
    public CenterData cardInfo;
    public void startRead() {
        // A loop still polling from an earlier call is stopped first, so only one loop runs.
        release();
        if (hasReadMachine()) {
            // Does nothing if no reader is available. Otherwise each cycle waits 1500 ms, emits
            // once and reads the card, and repeatUntil resubscribes while cardInfo is still null,
            // so the reader is polled about every 1.5 s until a card is read.
            mDisposable = Observable.interval(1500, TimeUnit.MILLISECONDS)
                    .take(1)
                    .repeatUntil(() -> cardInfo != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Reads the first card present; a null result leaves cardInfo null,
                            // and the loop tries again on the next cycle.
                            cardInfo = ReadMachineConnectUtil.getInstance(BaseApplication.getInstance()).readFirstCard();
                            Log.e("cardInfo",  GsonUtils.getInstance().toJson(cardInfo));

                            if (cardInfo != null) {
                                // getUserInfo disposes the loop before it acts on the card.
                                getUserInfo();
                            }
                        }
                    });
        }

    }

    /**
     * Returns true when a USB reader is already present; otherwise it tries initCard and returns
     * whether that succeeded.
     */
    public boolean hasReadMachine() {
        boolean result = true;
        if (!ReadMachineConnectUtil.getInstance(BaseApplication.getInstance()).isHasUSBRead()) {
            Log.e("cardInfo", "没有读卡器");
            if (ReadMachineConnectUtil.getInstance(BaseApplication.getInstance()).initCard()) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }


    /**
     * Polling stops first, so after any outcome here a new startRead call is needed to read
     * another card.
     */
    private void getUserInfo() {
        release();
        // A card whose status cannot be read is reported with a message asking the user to
        // reposition or change the card, or to enter the member another way.
        if (cardInfo.getCard_status() == null) {
            getUiInterface().readCardError("查询卡内数据失败，请正确放置卡片，更换正确卡片或移走卡片采用其他方式录入会员!");
        } else {
            // Statuses 1, 2 and 8 go on to a server lookup that uses the card's client id as the
            // card number; 0 and 4 are rejected with the view's messages for a blank card and a
            // recycled card.
            switch (cardInfo.getCard_status()) {
                case "1":
                case "2":
                case "8":
                    getUiInterface().showLoadingComplete();
                    getDetailMessage(String.valueOf(cardInfo.getClient_id()));
                    break;
                case "0":
                    getUiInterface().readCardError("该卡是白卡状态 ,请放新卡");
                    // Clearing cardInfo keeps the rejected card's data out of later requests.
                    cardInfo = null;
                    break;
                case "4":
                    getUiInterface().readCardError("该卡是回收状态 ,请放新卡");
                    cardInfo = null;
                    break;
                default:
                    getUiInterface().readCardError("查询卡内数据失败，请正确放置卡片，更换正确卡片或移走卡片采用其他方式录入会员!");
                    cardInfo = null;
                    break;
            }
        }
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Drops the stored card, so later lookups and conversions no longer see its physical print
        // number.
        if (cardInfo != null) {
            cardInfo = null;
        }
    }

    /**
     * Can be called before startRead, because a null subscription is skipped.
     */
    public void release() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}
