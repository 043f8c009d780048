/*
 * Finds a member from a scanned WeChat payment barcode in two network steps that run on the io
 * scheduler and report back on the Android main thread. The first step builds a signed JSON body
 * from the barcode and posts it to get an openId. A non-empty openId is passed on to the member
 * lookup. The lookup goes to the CRM or the plain endpoint, chosen by the isCrm flag fixed at
 * construction, and each outcome calls a matching view callback. Every failure path ends with
 * onFindMemberFailure, so the view gets one shared failure signal besides any detailed message.
 */
package com.norvador.pos.vip.pre.get_wx_openid;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.NetManagerTime;
import com.norvador.pos.net.NormalNetManager;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.AggregationImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Besides isCrm the presenter keeps no state; the view comes from BasePresenter and is read
 * through getUiInterface inside every callback.
 */
public class GetWXOpenIdPre extends BasePresenter<GetWXOpenIdView> {

    /**
     * Set only in the constructor; it picks both the endpoint and the result mapping in
     * findVipUserInfoByOpenId.
     */
    private boolean isCrm;

    public GetWXOpenIdPre(GetWXOpenIdView getWXOpenIdView, boolean isCrm) {
        super(getWXOpenIdView);
        this.isCrm = isCrm;
    }

    /**
     * The barcode goes only into the signed body. If the returned openId is null or empty, or the
     * call fails, the member lookup never runs and onFindMemberFailure fires instead.
     */
    public void getWXOpenIdByPay(String barcode) {
        String payRequestJson = getPayRequestJson(barcode);
        // The logged JSON includes the computed sign but not the pay key, which is only hashed.
        LogToFileUtils.getInstance().write("GetWXOpenIdPre getWXOpenIdByPay:" + payRequestJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payRequestJson);
        // This step uses NormalNetManager, while the lookup uses NetManagerTime or NetManager.
        // observeOn moves the callbacks below onto the main thread, so they can touch the view
        // directly.
        NormalNetManager.getInstance().create(GetWXOpenIdApi.class)
                .getFaceOpenId(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shows the dialog when the subscription starts, before any response
                        // arrives.
                        getUiInterface().showLoadingDialog();
                    }
                })
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // The dialog is closed before the lookup starts; the CRM lookup opens its
                        // own dialog again, the plain one does not.
                        getUiInterface().showLoadingComplete();
                        // TextUtils.isEmpty treats null and "" alike, so both count as no openId.
                        if (!TextUtils.isEmpty(stringBaseResponse.getData())) {
                            LogToFileUtils.getInstance().write("GetWXOpenIdPre getWXOpenIdByPay onSuccess:" + stringBaseResponse.getData());
                            findVipUserInfoByOpenId(stringBaseResponse.getData());
                        }else {
                            LogToFileUtils.getInstance().write("GetWXOpenIdPre getWXOpenIdByPay fail 空返回");
                            getUiInterface().onFindMemberFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> stringBaseResponse) {
                        // The base handling runs first, then the dialog is closed and the shared
                        // failure is signalled; only code and msg are logged.
                        super.onDataFailure(stringBaseResponse);
                        getUiInterface().showLoadingComplete();
                        LogToFileUtils.getInstance().write("GetWXOpenIdPre getWXOpenIdByPay onDataFailure code:" + stringBaseResponse.getCode() + " msg:" + stringBaseResponse.getMsg());
                        getUiInterface().onFindMemberFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception message is logged; the view gets no detailed text
                        // from this path.
                        super.onError(e);
                        LogToFileUtils.getInstance().write("GetWXOpenIdPre getWXOpenIdByPay onError:" + e.getMessage());
                        getUiInterface().onFindMemberFailure();
                    }

                    // Left empty because every outcome is already handled in onSuccess,
                    // onDataFailure or onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * vip相关接口
     */
    public void findVipUserInfoByOpenId(String openId) {
        // Public, so it also works with an openId obtained some other way. Both branches treat a
        // response as a hit only when code equals "0" and the result is non-null.
        LogToFileUtils.getInstance().write("GetWXOpenIdPre findVipUserInfoByOpenId openId:" + openId);
        if (isCrm) {
            // The CRM branch passes LibConfig.policyPromotionWecomCustomerOnly as
            // query_join_wecom_group and shows a loading dialog on subscribe.
            NetManagerTime.getInstance().create(GetWXOpenIdApi.class)
                    .getCrmVipByPayOpenId(openId, LibConfig.policyPromotionWecomCustomerOnly)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            getUiInterface().showLoadingDialog();
                        }
                    })
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> vipUserInfoBaseResponse) {
                            // Any other code reaching onSuccess, or a null result, sends the
                            // server msg to onFindCrmFailure and then calls onFindMemberFailure.
                            if (vipUserInfoBaseResponse.getCode().equals("0") && vipUserInfoBaseResponse.getResult() != null) {
                                LogToFileUtils.getInstance().write("GetWXOpenIdPre crm findVipUserInfoByOpenId onSuccess");
                                VipUserInfoCrm vipUserInfoAllCrm = vipUserInfoBaseResponse.getResult();
                                // Converts the CRM record to VipUserInfo so the view gets the same
                                // type on every success callback.
                                VipUserInfo userInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoAllCrm);
                                // A non-empty printed card number picks onFindCrmOk; null or ""
                                // picks onFindCrmHasIdentityNoCard, so a member with an identity
                                // but card number "" lands in the second.
                                if (!TextUtils.isEmpty(userInfo.getCard_print_num())) {   //有卡
                                    getUiInterface().onFindCrmOk(userInfo);
                                } else {  //有身份，无卡
                                    getUiInterface().onFindCrmHasIdentityNoCard(userInfo);
                                }
                            } else {
                                LogToFileUtils.getInstance().write("GetWXOpenIdPre crm findVipUserInfoByOpenId failure");
                                getUiInterface().onFindCrmFailure(vipUserInfoBaseResponse.getMsg());
                                getUiInterface().onFindMemberFailure();
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> vipUserInfoAllCrmBaseResponse) {
                            super.onDataFailure(vipUserInfoAllCrmBaseResponse);
                            LogToFileUtils.getInstance().write("GetWXOpenIdPre crm findVipUserInfoByOpenId onDataFailure msg:" + vipUserInfoAllCrmBaseResponse.getMsg());
                            // Code "10005" is shown with a fixed message in place of the server
                            // msg; any other code passes msg through. onFindMemberFailure always
                            // follows.
                            if (vipUserInfoAllCrmBaseResponse.getCode().equals("10005")) {
                                getUiInterface().onFindCrmFailure("未找到会员");
                            } else {
                                getUiInterface().onFindCrmFailure(vipUserInfoAllCrmBaseResponse.getMsg());
                            }
                            getUiInterface().onFindMemberFailure();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogToFileUtils.getInstance().write("GetWXOpenIdPre crm findVipUserInfoByOpenId onError msg:" + e.getMessage());
                            getUiInterface().onFindMemberFailure();
                        }

                    });
        } else {
            // The plain branch uses NetManager, sends only open_id, and shows no loading dialog.
            NetManager.getInstance().create(GetWXOpenIdApi.class).getVipByPayOpenId(openId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfo> vipUserInfoBaseResponse) {
                            if (vipUserInfoBaseResponse.getCode().equals("0") && vipUserInfoBaseResponse.getResult() != null) {
                                LogToFileUtils.getInstance().write("GetWXOpenIdPre 非crm findVipUserInfoByOpenId onSuccess");
                                getUiInterface().onFindOk(vipUserInfoBaseResponse.getResult());
                            } else {
                                LogToFileUtils.getInstance().write("GetWXOpenIdPre 非crm findVipUserInfoByOpenId failure 会员信息为空");
                                // Unlike the CRM branch, the server msg is not shown here: a
                                // non-"0" code and a null result both get the same fixed text.
                                getUiInterface().onFindFailure("会员信息为空");
                                getUiInterface().onFindMemberFailure();
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfo> vipUserInfoBaseResponse) {
                            super.onDataFailure(vipUserInfoBaseResponse);
                            LogToFileUtils.getInstance().write("GetWXOpenIdPre 非crm findVipUserInfoByOpenId onDataFailure " + " code: " + vipUserInfoBaseResponse.getCode() + " " + " msg: " + vipUserInfoBaseResponse.getMsg());
                            // Same "10005" mapping as the CRM branch, but reported through
                            // onFindFailure.
                            if (vipUserInfoBaseResponse.getCode().equals("10005")) {
                                getUiInterface().onFindFailure("未找到会员");
                            } else {
                                getUiInterface().onFindFailure(vipUserInfoBaseResponse.getMsg());
                            }
                            getUiInterface().onFindMemberFailure();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogToFileUtils.getInstance().write("GetWXOpenIdPre 非crm findVipUserInfoByOpenId onError " + " msg: " + e.getMessage());
                            getUiInterface().onFindMemberFailure();
                        }
                    });
        }
    }


    /**
     * Has a side effect: when an Aggregation exists, its app id and secret overwrite
     * LibConfig.APP_PAY_ID and APP_PAY_KEY. When getAggreation returns null, the values already
     * stored in LibConfig are used unchanged.
     */
    public static String getPayRequestJson(String barcode) {
        PayResultRequest payResultRequest = new PayResultRequest();
        Aggregation aggreation = AggregationImpl.getInstance().getAggreation();
        if (aggreation != null) {
            LibConfig.APP_PAY_ID = aggreation.getApp_id();
            LibConfig.APP_PAY_KEY = aggreation.getSecret();
        }
        payResultRequest.setApp_id(LibConfig.APP_PAY_ID);
        payResultRequest.setBarcode(barcode);
        payResultRequest.setOrder_no("");
        // Requires LibConfig.activeShiftTable to be set; a null table throws here, before any
        // request is made.
        payResultRequest.setOut_sub_id(KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum()));
        payResultRequest.setDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        // Strips the dashes from a random UUID to get a 32-character nonce, e.g.
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
        payResultRequest.setRandom(UUID.randomUUID().toString().trim().replaceAll("-", ""));
        // Field order is fixed as appId, outSubId, orderNo, random, date, key, giving e.g.
        // appId=A&outSubId=B&orderNo=&random=R&date=D&key=K. orderNo stays empty to match the
        // order_no set above, and date is reformatted by getStringTime rather than taken as
        // stored. Changing the order, names or format changes the sign.
        String signParams = "appId=" + payResultRequest.getApp_id() + "&outSubId=" + payResultRequest.getOut_sub_id() + "&orderNo=&random=" + payResultRequest.getRandom() + "&date=" + TimeUtil.getInstance().getStringTime(payResultRequest.getDate()) + "&key=" + LibConfig.APP_PAY_KEY;
        // md5Hex gives a 32-character lowercase hex digest; the key appears only inside this hash
        // and is never set on the request object.
        String sign = DigestUtils.md5Hex(signParams);
        payResultRequest.setSign(sign);
        // Serialized with GsonUtils; the returned string is the body that getWXOpenIdByPay posts.
        return GsonUtils.getInstance().toJson(payResultRequest);
    }
}
