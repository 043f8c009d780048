/*
 * Presenter that sends a verification code by SMS for one member and later checks the code typed
 * back against the locally stored copy. lossCardQuest reuses a stored code that has not expired or
 * else makes a new four-digit one. It posts the code through SMSSendApi off the main thread and
 * stores it only after the server answers with code "0". checkMessageCode reads the same store,
 * keyed by the member's card user number and the type given at construction, and
 * deleteUserMessageCode clears that entry.
 */
package com.norvador.pos.vip.ui.fragment.sms;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.vip.model.CreateMessageBean;
import com.norvador.pos.vip.util.MessageUtil;
import com.norvador.pos.vip.util.ParamUtil;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SMSSendPre extends BasePresenter<SMSSendView> {

    private VipUserInfo mVipUserInfo;
    /**
     * Second half of the store key, together with the card user number, under which codes are
     * saved, looked up and deleted.
     */
    private String mType;

    public SMSSendPre(SMSSendView uiInterface, VipUserInfo vipUserInfo, String type) {
        super(uiInterface);
        this.mVipUserInfo = vipUserInfo;
        this.mType = type;
    }

    public void lossCardQuest() {
        // Reusing an unexpired code means a resent SMS carries the same digits the member may
        // already have; an empty result means nothing is stored or the stored code has expired.
        String messageCode = MessageUtil.getMessageCode(mVipUserInfo.getCard_user_num(), mType);
        if (TextUtils.isEmpty(messageCode)) {
            messageCode = MessageUtil.createMessageCode();
        }
        CreateMessageBean createMessageBean = ParamUtil.createSendSMSJson(mVipUserInfo, messageCode);
        String jsonStringByEntity = GsonUtils.getInstance().toJson(createMessageBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStringByEntity);
        // Final copy so the anonymous observer below can capture the code it must save.
        final String finalMessageCode = messageCode;
        NetManager.getInstance()
                .create(SMSSendApi.class)
                .vipSendSMS(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<VipUserInfo>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> response) {
                        String code = response.getCode();
                        // Only "0" counts as sent, so a code the server failed to send is never
                        // stored for checking; saving also restamps the time, so a reused code
                        // gets a fresh five-minute window.
                        if (code.equals("0")) {
                            MessageUtil.saveMessageCode(mVipUserInfo.getCard_user_num(), mType, finalMessageCode);
                        } else {
                            CustomToast.toastShort("验证码发送失败");
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Empty input and a mismatch both toast and return false; an expired stored code reads back as
     * the empty string, so an expired code fails as a mismatch.
     */
    public boolean checkMessageCode(String messageCode) {
        if (TextUtils.isEmpty(messageCode)) {
            CustomToast.toastShort("请输入验证码");
            return false;
        } else if (messageCode.equals(MessageUtil.getMessageCode(mVipUserInfo.getCard_user_num(), mType))) {
            return true;
        }
        CustomToast.toastShort("验证码不对，请重新输入");
        return false;
    }

    /**
     * Removes the stored code for this member and type so the same code cannot be checked again.
     */
    public void deleteUserMessageCode() {
        MessageUtil.deleteUserMessageCode(mVipUserInfo.getCard_user_num(), mType);
    }
}
