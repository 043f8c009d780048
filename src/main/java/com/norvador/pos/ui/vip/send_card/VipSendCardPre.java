/*
 * Handles the network work for the member card screen. It looks members up by printed card number,
 * phone or card key, issues cards on the legacy or CRM backend, tops up stored value, fetches
 * member levels and CRM global settings, and uploads CRM creation logs. Each method sends one call
 * through NetManager on the io scheduler and handles the answer on the Android main thread.
 * Results reach the view only through VipSendCardView callbacks. CRM answers arrive as
 * VipUserInfoCrm and are usually converted with VipUtil to VipUserInfo first, and several methods
 * write shared statics in Constant and LibConfig.
 */
package com.norvador.pos.ui.vip.send_card;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.login.LoginApi;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogApi;
import com.norvador.pos.ui.vip.vip_detial.VipDetailApi;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.AddVipDialogImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.CustomerRegisterImpl;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CrmPosgloble;
import com.norvador.poslib.entity.VipCRMLevel;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Every method returns nothing, so the caller learns each outcome only through the view callbacks
 * of the bound VipSendCardView.
 */
public class VipSendCardPre extends BasePresenter<VipSendCardView> {

    public VipSendCardPre(VipSendCardView view) {
        super(view);
    }

    /**
     * Chooses the lookup by the CRM switch in BookResourceImpl. When CRM is open, the V2 endpoint
     * is used and its record is converted. Otherwise the legacy endpoint is used with isIcCard
     * false. Either way the view ends with onFindByCardNum or onNotFindByCardNum unless an error
     * occurs.
     */
    public void findVipByPrintNumForOldToNew(String code) {
        if (BookResourceImpl.getInstance().isOpenCrm()) {
            findVipByPrintNum2(code);
        } else {
            findVipByPrintNum(code);

        }
    }
    //通过ic卡 查会员信息 旧crm开启
    public void findVipByPrintNum(String code) {
        findVipByPrintNum(code, false);
    }

    /**
     * isIcCard is never sent to the server. It is only echoed back in onFindByCardNum, so the view
     * can tell which input started the search. A code other than "0", or a "0" with a null result,
     * both count as not found.
     */
    public void findVipByPrintNum(String code, boolean isIcCard) {
        NetManager.getInstance().create(AddVipDialogApi.class)
                .getVipByPrintNum(code ,true, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> baseResponse) {
                        if (baseResponse.getCode().equals("0")) {
                            if (baseResponse.getResult() == null) {
                                getUiInterface().onNotFindByCardNum();
                            } else {
                                getUiInterface().onFindByCardNum(baseResponse.getResult(),  isIcCard);
                            }
                        } else {
                            getUiInterface().onNotFindByCardNum();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> baseResponse) {
                        super.onDataFailure(baseResponse);
                        getUiInterface().onErrorM(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // e.toString() carries the exception class name as well as its message, so
                        // the view receives text such as "java.net.SocketTimeoutException:
                        // timeout" rather than a bare message.
                        getUiInterface().onErrorM(e.toString());
                    }

                });

    }
    //通过ic卡 查会员信息 新crm开启
    public void findVipByPrintNum2(String code) {
        // The CRM variant keeps the same "0" and null rules for found versus not found. The flag
        // passed to onFindByCardNum is always false, because this path takes no such parameter.
        NetManager.getInstance().create(AddVipDialogApi.class)
                .getVipByPrintNumV2(code ,true, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> baseResponse) {
                        if (baseResponse.getCode().equals("0")) {
                            if (baseResponse.getResult() == null) {
                                getUiInterface().onNotFindByCardNum();
                            } else {
                                // Converting to the legacy VipUserInfo shape lets onFindByCardNum
                                // handle members from both backends the same way.
                                VipUserInfo vipUserInfoDate = VipUtil.getInstance().getVipUserInfoDate(baseResponse.getResult());
                                getUiInterface().onFindByCardNum(vipUserInfoDate,  false);
                            }
                        } else {
                            getUiInterface().onNotFindByCardNum();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> baseResponse) {
                        super.onDataFailure(baseResponse);
                        getUiInterface().onErrorM(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onErrorM(e.toString());
                    }

                });

    }



    //手机号查会员信息
    public void findByPhone(String code) {
        // The phone lookup can return several members. A "0" code with a non-empty list goes to
        // OnFindListOk, while a missing or empty list or any other code goes to OnFindFail.
        NetManager.getInstance().create(AddVipDialogApi.class)
                .getVipByPhone(code, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<VipUserInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipUserInfo>> baseResponse) {
                        if (baseResponse.getCode().equals("0")) {
                            if (baseResponse.getResult() != null && baseResponse.getResult().size() > 0) {
                                getUiInterface().OnFindListOk(baseResponse.getResult());
                            } else {
                                getUiInterface().OnFindFail();
                            }
                        } else {
                            getUiInterface().OnFindFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<VipUserInfo>> baseResponse) {
                        super.onDataFailure(baseResponse);
                        getUiInterface().onErrorM(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the card-number lookups, a thrown error here reaches onErrorM
                        // with an empty message instead of e.toString().
                        getUiInterface().onErrorM("");
                    }

                });

    }

    //发卡
    public void sendCardQuest(String jsonObject, boolean isCrm) {
        // When CheckClickUtils reports a repeated tap, the request is dropped after logging. No
        // loading dialog, no request and no view callback follow, so the view gets no answer for
        // that tap.
        if (CheckClickUtils.is2sFastClick()){
            LogToFileUtils.getInstance().write("sendCardQuest 请求快速重复");

            return;
        }
        LogToFileUtils.getInstance().write("发卡 sendCardQuest:" + jsonObject);
        // The raw JSON is stored in the shared static Constant.REQUEST_BODY before sending. It
        // replaces whatever an earlier request left there.
        Constant.REQUEST_BODY = jsonObject;
        // The string is sent unchanged as a UTF-8 JSON body and is not checked here, so its format
        // is the caller's responsibility.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        // isCrm picks both the endpoint and the response type: CRM returns VipUserInfoCrm that
        // must be converted, while the legacy endpoint returns VipUserInfo directly. In both
        // branches doOnSubscribe shows the loading dialog once the call is subscribed, which is
        // after the fast-click check. Neither branch applies RxUtils.exceptionTransformer.
        if (isCrm){
            //使用crm发卡
            NetManager.getInstance().create(VipSendCardApi.class)
                    .sendCrmCardPost(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> baseResponse) {
                            LogToFileUtils.getInstance().write("发卡CRM sendCardQuest onSuccess");

                            VipUserInfoCrm result = baseResponse.getResult();

                            // Conversion comes first because both the card type lookup and the
                            // view work with the legacy VipUserInfo shape.
                            VipUserInfo vipUserInfoDate = VipUtil.getInstance().getVipUserInfoDate(result);

                            // Looks up the card type using the active shift's system book code,
                            // the fixed category string and the member's card type. The result
                            // goes into the shared LibConfig.activeVipCardTypeBean, replacing the
                            // previous lookup.
                            LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfoDate.getCard_type());
                            // Copies the type name and code onto the member so the view can show
                            // them without its own lookup. card_user_type_code receives the same
                            // value as card_type.
                            if (LibConfig.activeVipCardTypeBean != null) {
                                vipUserInfoDate.setCard_user_type_name(LibConfig.activeVipCardTypeBean.getName());
                            }
                            vipUserInfoDate.setCard_user_type_code(vipUserInfoDate.getCard_type());
                            // isSuccess is always true on this path, because failures go to
                            // sendCardFailure instead.
                            getUiInterface().sendCardOK(true, vipUserInfoDate);
                        }



                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> baseResponse) {
                            super.onDataFailure(baseResponse);
                            LogToFileUtils.getInstance().write("发卡CRM sendCardQuest onError code:" + baseResponse.getCode() + " msg:" + baseResponse.getMsg());
                            getUiInterface().sendCardFailure(baseResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogToFileUtils.getInstance().write("发卡CRM sendCardQuest onError:" + e.getMessage());
                            // Both branches send every failure to the same sendCardFailure
                            // callback, so the view cannot tell a CRM failure from a legacy one by
                            // the callback alone.
                            getUiInterface().sendCardFailure(e.toString());
                        }

                    });
        }else {
            NetManager.getInstance().create(VipSendCardApi.class)
                    .sendCardPost(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfo> baseResponse) {
                            LogToFileUtils.getInstance().write("发卡非CRM sendCardQuest onSuccess");
                            // The legacy result is passed on as is, without the card type lookup
                            // done on the CRM branch.
                            getUiInterface().sendCardOK(true, baseResponse.getResult());
                        }



                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfo> baseResponse) {
                            super.onDataFailure(baseResponse);
                            LogToFileUtils.getInstance().write("发卡非CRM sendCardQuest onDataFailure:" + baseResponse.getCode() + " msg:" + baseResponse.getMsg());
                            getUiInterface().sendCardFailure(baseResponse.getMsg());

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogToFileUtils.getInstance().write("发卡非CRM sendCardQuest onError:" + e.getMessage());
                            getUiInterface().sendCardFailure(e.toString());

                        }

                    });

        }

    }

    //获取会员等级列表
    public void getCustomerLevelList() {


        // Fetches member levels only to signal an outcome; the returned list is neither stored nor
        // passed on. A non-null result with code "0" gives getVipCRMLevelOk, while a null result
        // or a data failure gives getVipCRMLevelFail. A non-null result with another code gives
        // neither callback, and a thrown error runs only the base handler.
        NetManager.getInstance().create(LoginApi.class)
                .getCustomerLevelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VipCRMLevel>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipCRMLevel>> result) {
                        if (result.getResult() != null) {
                            if (result.getCode().equals("0")) {
                                getUiInterface().getVipCRMLevelOk();
                            }
                        } else {
                            getUiInterface().getVipCRMLevelFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<VipCRMLevel>> baseResponse) {
                        super.onDataFailure(baseResponse);
                        getUiInterface().getVipCRMLevelFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }



    //发卡
    public void sendCardQuestCRM(String jsonObject) {
        // This second CRM issuing path differs from sendCardQuest: it has no fast-click guard and
        // no loading dialog, and it applies RxUtils.exceptionTransformer. Every failure maps to
        // sendCardOKCRMFail, which takes no argument, so no message reaches the view.
        LogToFileUtils.getInstance().write("发卡 sendCardQuestCRM:" + jsonObject);
        Constant.REQUEST_BODY = jsonObject;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        NetManager.getInstance().create(VipSendCardApi.class)
                .sendCardPostCRM(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> baseResponse) {
                        LogToFileUtils.getInstance().write("发卡 sendCardQuestCRM onSuccess");
                        // getCard_user supplies the VipUserInfo that sendCardOKCRMOK takes, so no
                        // VipUtil conversion happens on this path.
                        getUiInterface().sendCardOKCRMOK(baseResponse.getResult().getCard_user());
                    }


                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("发卡 sendCardQuestCRM onDataFailure code:" + baseResponse.getCode() + " msg:" + baseResponse.getMsg());
                        getUiInterface().sendCardOKCRMFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("发卡 sendCardQuestCRM onError:" + e.getMessage());
                        getUiInterface().sendCardOKCRMFail();

                    }


                });

    }

    //储值
    public void strangeCardQuest(String jsonObject) {
        // Stored-value top-up uses the same JSON body handling as card issuing, including
        // overwriting Constant.REQUEST_BODY. The CardDeposit result goes straight to
        // onStrangeSuccess, and every failure becomes onStrangeFail with no message.
        LogToFileUtils.getInstance().write("储值 strangeCardQuest:" + jsonObject);
        Constant.REQUEST_BODY = jsonObject;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        NetManager.getInstance().create(VipSendCardApi.class)
                .strangeCardPost(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CardDeposit>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CardDeposit> baseResponse) {
                        LogToFileUtils.getInstance().write("储值成功 strangeCardQuest onSuccess");
                        getUiInterface().onStrangeSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<CardDeposit> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("储值失败 strangeCardQuest onDataFailure code:" + baseResponse.getCode() + " msg:" + baseResponse.getMsg());
                        getUiInterface().onStrangeFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("储值失败 strangeCardQuest onError:" + e.getMessage());
                        getUiInterface().onStrangeFail();
                    }


                });

    }

    //查询线上会员信息
    public void getVipCRMByPhone(String jsonObject) {
        // Checks the CRM for an existing member by phone before issuing a card. The argument is
        // passed straight to getVipByPhoneV2 with false and is not wrapped in a request body.
        LogToFileUtils.getInstance().write("发卡前通过手机号查询会员 getVipCRMByPhone:" + jsonObject);
        NetManager.getInstance().create(AddVipDialogApi.class)
                .getVipByPhoneV2(jsonObject, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> data) {
                        // Only a "0" code with a non-null result counts as found. Every other
                        // outcome, including thrown errors and data failures, reaches the single
                        // getVipCRMByPhoneFail callback.
                        if(data.getCode().equals("0")){

                            if(data.getResult()!=null){
                                VipUserInfo vipUserInfoDate = VipUtil.getInstance().getVipUserInfoDate(data.getResult());
                                getUiInterface().getVipCRMByPhoneOk(vipUserInfoDate);
                            }else {
                                getUiInterface().getVipCRMByPhoneFail();
                            }

                        }else {
                            getUiInterface().getVipCRMByPhoneFail();
                        }
                    }



                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().getVipCRMByPhoneFail();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> data) {
                        super.onDataFailure(data);
                        getUiInterface().getVipCRMByPhoneFail();
                    }
                });

    }


    //上传crm会员创建日志
    public void upLoadCrmMessage(String json, String fid) {
        // Uploads a CRM member creation log, and only success has an effect:
        // CustomerRegisterImpl.changeState(fid) updates the record identified by fid. No failure
        // handler is overridden, so on failure that record keeps its state and this method adds no
        // view callback.
        Constant.REQUEST_BODY = json;
        LogToFileUtils.getInstance().write("上传付费会员:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NetManager.getInstance().create(VipSendCardApi.class)
                .upLoadCrmLog(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        CustomerRegisterImpl.getInstance().changeState(fid);
                    }

                });


    }


    //通过卡主键查询会员信息
    public void getDetailMessage(String cardNum, boolean isCrm) {
        // Reads a member by card key and reduces the CRM answer to one int status for OnFindCrmOk,
        // passed together with the converted member or null.
        LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 getDetailMessage start:" + cardNum);
        if (isCrm){

            NetManager.getInstance().create(VipDetailApi.class)
                    .getCrmVipDetail(cardNum, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> data) {
                            // A "0" code with no result and any non-"0" code both produce status 4
                            // with a null member.
                            if (data.getCode().equals("0")) {
                                if (data.getResult() == null) {
                                    getUiInterface().OnFindCrmOk(4, null);
                                } else {

                                    VipUserInfoCrm result = data.getResult();

                                    VipUserInfo vipUserInfoDate = VipUtil.getInstance().getVipUserInfoDate(result);

                                    // A converted member without a printed card number is reported
                                    // as status 12 with a null member, before any state check
                                    // runs.
                                    if (vipUserInfoDate == null || TextUtils.isEmpty(vipUserInfoDate.getCard_print_num())) {
                                        getUiInterface().OnFindCrmOk(12, null);
                                    } else {
                                        // The card type lookup is stored in the shared
                                        // LibConfig.activeVipCardTypeBean before the checks run.
                                        // The expiry check below applies only when that lookup
                                        // found a bean.
                                        LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfoDate.getCard_type());

                                        // The checks run in a fixed order and the first match
                                        // wins: state name, IC card type, state name again, lock,
                                        // expiry, then group. For example, a card whose state name
                                        // is "初始化" gets 2 even when locked, and a locked card of
                                        // type "IC卡" gets 9, not 6.
                                        if ("初始化".equals(vipUserInfoDate.getCard_state_name())) {
                                            //可以去发卡-2
                                            getUiInterface().OnFindCrmOk(2, vipUserInfoDate);
                                        } else if (vipUserInfoDate.getCard_user_type().equals("IC卡")) {
                                            // Status 9 covers any member whose card user type is
                                            // "IC卡" and whose state is not the initial one,
                                            // whatever its lock, expiry or group.
                                            getUiInterface().OnFindCrmOk(9, vipUserInfoDate);

                                        } else if ("初始化|启用|挂失".equals(vipUserInfoDate.getCard_state_name())) {
                                            //无效卡-5
                                            getUiInterface().OnFindCrmOk(5, vipUserInfoDate);
                                        } else if (vipUserInfoDate.isCard_user_locked()) {
                                            //锁定-6
                                            getUiInterface().OnFindCrmOk(6, vipUserInfoDate);
                                        } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfoDate.getCard_user_deadline(), vipUserInfoDate.getCard_type())) {
                                            //过期-7
                                            getUiInterface().OnFindCrmOk(7, vipUserInfoDate);
                                        } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfoDate.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                            //不在集团-8
                                            getUiInterface().OnFindCrmOk(8, vipUserInfoDate);
                                        } else {
                                            // Status 1 means no earlier check matched, including
                                            // the isInSameGroup test of the enroll shop against
                                            // LibConfig.branchGroupList.
                                            getUiInterface().OnFindCrmOk(1, vipUserInfoDate);
                                        }
                                    }

                                }
                            } else {
                                getUiInterface().OnFindCrmOk(4, null);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> data) {
                            super.onDataFailure(data);
                            // A data failure passes the server message to OnFindFailure instead of
                            // a status code.
                            getUiInterface().OnFindFailure(data.getMsg());

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A thrown error reaches no view callback here, and onCompleteF does
                            // not follow, because RxJava never calls onComplete after onError.
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // onCompleteF fires only when the stream completes normally, which in
                            // RxJava happens after delivery and never after an error.
                            getUiInterface().onCompleteF();

                        }
                    });

        }

    }

    public void getCrmPosgloble() {
        // Loads CRM global settings into the shared LibConfig.crmPosgloble before calling
        // getCrmPosglobleOk, so the value is already in place when the view is notified. A null
        // result, a data failure or a thrown error gives getCrmPosglobleFail. A non-null result
        // with a code other than "0" gives no callback and leaves the old value in place.
        NetManager.getInstance().create(VipSendCardApi.class)
                .getCrmPosgloble()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CrmPosgloble>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CrmPosgloble> baseResponse) {
                        if (baseResponse.getResult() != null) {
                            if (baseResponse.getCode().equals("0")) {
                                LibConfig.crmPosgloble = baseResponse.getResult();

                                getUiInterface().getCrmPosglobleOk();
                            }
                        } else {
                            getUiInterface().getCrmPosglobleFail();
                        }
                    }




                    @Override
                    protected void onDataFailure(BaseResponse<CrmPosgloble> baseResponse) {
                        super.onDataFailure(baseResponse);
                        getUiInterface().getCrmPosglobleFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().getCrmPosglobleFail();

                    }


                });
    }

}
