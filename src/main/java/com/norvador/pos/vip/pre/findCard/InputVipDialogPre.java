/*
 * Finds a member for an input dialog by phone number, pay code or printed card number, and reports
 * the outcome through InputVipDialogView callbacks. Each public method logs the input, records a
 * statistics event, then takes one of two request paths chosen by isCRM. Requests run on the io
 * scheduler and deliver on the Android main thread, so every view callback runs on the UI thread.
 * CRM paths convert VipUserInfoCrm into VipUserInfo with VipUtil and route by printed card number,
 * phone or card state; the other paths route by result count or card state. Every observer calls
 * onCompleteF from onComplete.
 */
package com.norvador.pos.vip.pre.findCard;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.MercuryNetManager;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogApi;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InputVipDialogPre extends BasePresenter<InputVipDialogView> {

    /**
     * Fixed at construction; every lookup branches on it. When true, the CRM request and the
     * onFindCrm… callbacks are used; when false, the other request and the onFind… callbacks.
     */
    private boolean isCRM;

    public InputVipDialogPre(InputVipDialogView uiInterface, boolean isCRM) {
        super(uiInterface);
        this.isCRM = isCRM;
    }

    //根据手机号码查询有效会员列表
    public void findByPhone(String phone) {
        // realPhone is only written to the log line; the request itself is sent with phone exactly
        // as passed in.
        String realPhone = VipUtil.getInstance().getVipPhone(phone, VipUtil.TYPE_MAIN_SCREEN);
        LogToFileUtils.getInstance().write("根据手机号码查找有效会员列表:" + realPhone + " isCRM " + isCRM);
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INPUT_VIP_TYPE_BY_PHONE);
        if (isCRM) {
            // CRM phone lookup returns one VipUserInfoCrm whose card_users list is shown alongside
            // the converted member; this path is composed with RxUtils.exceptionTransformer.
            NetManager.getInstance().create(AddVipDialogApi.class)
                    .getVipByPhoneV2(phone, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                            // Only code "0" is treated as found; any other code arriving in
                            // onSuccess goes to onFindCrmPhoneFailure, the same callback
                            // onDataFailure uses for code "20005".
                            if (response.getCode().equals("0")) {
                                VipUserInfoCrm result = response.getResult();
                                String jsonTxt = GsonUtils.getInstance().toJson(result);
                                LogToFileUtils.getInstance().write("根据手机号码查找有效会员列表:" + jsonTxt);
                                List<VipUserInfo> vipUserInfos = new ArrayList<>();
                                // A null card_users leaves an empty list. Cards whose state name
                                // contains "回收" are skipped, so three cards with one such state
                                // give the view two. Each card's state name must be non-null,
                                // since contains is called on it.
                                if (result.getCard_users() != null) {
                                    for (VipUserInfo vipUserInfo : result.getCard_users()) {
                                        if (vipUserInfo.getCard_state_name().contains("回收")) {
                                            //过滤回收会员
                                        } else {
                                            vipUserInfos.add(vipUserInfo);
                                        }
                                    }
                                }
                                // The converted member reaches the view twice, in this order:
                                // first with the filtered list, then through exactly one of
                                // onFindCrmOk or onFindCrmHasIdentityNoCard, chosen by whether
                                // card_print_num is non-empty.
                                VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(result);
                                getUiInterface().onFindCRMListOk(vipUserInfos, vipUserInfo);
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                    getUiInterface().onFindCrmOk(vipUserInfo);
                                } else {
                                    getUiInterface().onFindCrmHasIdentityNoCard(vipUserInfo);
                                }
                            } else {
                                getUiInterface().onFindCrmPhoneFailure();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                            super.onDataFailure(response);
                            // Code "20005" goes to the same phone-failure callback as a non-"0"
                            // code in onSuccess; every other failure code shows the server's
                            // message.
                            if (response.getCode().equals("20005")) {
                                getUiInterface().onFindCrmPhoneFailure();
                            } else
                                getUiInterface().onFindCrmFailure(response.getMsg());
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Sent once the request completes, after whichever find callback ran
                            // above.
                            getUiInterface().onCompleteF();
                        }
                    });
        } else {
            // Non-CRM phone lookup returns a plain list of members instead of one CRM record.
            NetManager.getInstance().create(AddVipDialogApi.class)
                    .getVipByPhone(phone, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<List<VipUserInfo>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<VipUserInfo>> response) {
                            // Routes by list size: no list or 0 gives the message-less
                            // onFindFailure(), 1 gives onFindOk with that member, and 2 or more
                            // give onFindListOk. A code other than "0" here calls no find callback.
                            if (response.getCode().equals("0")) {
                                List<VipUserInfo> result = response.getResult();
                                if (result == null || result.size() == 0) {
                                    getUiInterface().onFindFailure();
                                } else if (result.size() == 1) {
                                    getUiInterface().onFindOk(result.get(0));
                                } else {
                                    getUiInterface().onFindListOk(result);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<List<VipUserInfo>> response) {
                            super.onDataFailure(response);
                            // Server-reported failures reach the view through the one-argument
                            // onFindFailure with the server's message.
                            getUiInterface().onFindFailure(response.getMsg());
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            getUiInterface().onCompleteF();
                        }
                    });
        }
    }

    //根据付款码查询会员
    public void findVipByPayCode(String code) {
        LogToFileUtils.getInstance().write("根据会员卡付款码读取会员卡:" + code);
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INPUT_VIP_TYPE_BY_PAYCODE);
        if (isCRM) {
            // CRM pay-code lookup passes LibConfig.policyPromotionWecomCustomerOnly through to the
            // request. Unlike the phone path, it is not composed with
            // RxUtils.exceptionTransformer, so errors reach BaseObserver.onError without that
            // step.
            NetManager.getInstance().create(AddVipDialogApi.class)
                    .getCrmVipByPay(code, true, LibConfig.policyPromotionWecomCustomerOnly)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                            // Success here depends only on a non-null result, not on the response
                            // code; a null result shows the server's message through
                            // onFindCrmFailure.
                            if (response.getResult() != null) {
                                VipUserInfoCrm vipUserInfoCrm = response.getResult();
                                VipUserInfo result = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                                // A member with a printed card number goes to onFindCrmOk, and one
                                // without goes to onFindCrmHasIdentityNoCard. The phone lookup
                                // uses the same split.
                                if (!TextUtils.isEmpty(result.getCard_print_num())) {
                                    getUiInterface().onFindCrmOk(result);
                                } else {
                                    getUiInterface().onFindCrmHasIdentityNoCard(result);
                                }
                            } else {
                                getUiInterface().onFindCrmFailure(response.getMsg());
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                            super.onDataFailure(response);
                            // Server-reported failures share the onFindCrmFailure callback that a
                            // null result uses.
                            getUiInterface().onFindCrmFailure(response.getMsg());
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

        } else {
            // Non-CRM pay-code lookup expects a single member rather than a list.
            NetManager.getInstance().create(AddVipDialogApi.class)
                    .getVipByPay(code, true, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfo> response) {
                            // Both code "0" and a non-null result are required. Otherwise a fixed
                            // empty-member message is shown instead of the server's.
                            if (response.getCode().equals("0") && response.getResult() != null) {
                                getUiInterface().onFindOk(response.getResult());
                            } else {
                                getUiInterface().onFindFailure("会员信息为空");
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                            super.onDataFailure(response);
                            getUiInterface().onFindFailure(response.getMsg());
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


    //根据付款码查询会员 （水星）
    public void findVipByPayCodeByMercury(String code) {
        LogToFileUtils.getInstance().write("根据会员卡付款码读取会员卡 水星 findVipByPayCodeByMercury:= " + code);
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INPUT_VIP_TYPE_BY_PAYCODE);
        // Both branches call the same getVipByPayByMercury endpoint through MercuryNetManager
        // instead of NetManager; isCRM only changes which callbacks receive the result.
        if (isCRM) {
            MercuryNetManager.getInstance().create(AddVipDialogApi.class)
                    .getVipByPayByMercury(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfo> response) {
                            if (response.getCode().equals("0") && response.getResult() != null) {
                                VipUserInfo result = response.getResult();
                                // Members found here are always tagged with server card type 1
                                // before the view sees them. None of the NetManager paths in this
                                // class set it.
                                result.setServerCardType(1);
                                // The same printed-card-number split as the NetManager CRM
                                // pay-code path.
                                if (!TextUtils.isEmpty(result.getCard_print_num())) {
                                    getUiInterface().onFindCrmOk(result);
                                } else {
                                    getUiInterface().onFindCrmHasIdentityNoCard(result);
                                }
                            } else {
                                getUiInterface().onFindCrmFailure(response.getMsg());
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                            super.onDataFailure(response);
                            // Server-reported failures show the server's message, as a null result
                            // or non-"0" code does in onSuccess.
                            getUiInterface().onFindCrmFailure(response.getMsg());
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
        } else {
            MercuryNetManager.getInstance().create(AddVipDialogApi.class)
                    .getVipByPayByMercury(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfo> response) {
                            if (response.getCode().equals("0") && response.getResult() != null) {
                                VipUserInfo result = response.getResult();
                                // On the non-CRM branch the tagged member goes straight to
                                // onFindOk, with no card-number check.
                                result.setServerCardType(1);
                                getUiInterface().onFindOk(result);
                            } else {
                                // A non-"0" code or null result shows the fixed empty-member
                                // message, matching the non-CRM NetManager pay-code path.
                                getUiInterface().onFindFailure("会员信息为空");
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                            super.onDataFailure(response);
                            getUiInterface().onFindFailure(response.getMsg());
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

    //根据卡号
    public void findVipByPrintNum(String printNum) {
        // As with phone lookup, realPrintNum is only logged; printNum is sent unchanged.
        String realPrintNum = VipUtil.getInstance().getVipPrintNum(printNum, VipUtil.TYPE_MAIN_SCREEN);
        LogToFileUtils.getInstance().write("根据表面卡号查找有效会员 findVipByPrintNum:" + realPrintNum + " isCRM:" + isCRM);
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INPUT_VIP_TYPE_BY_PRINTNUM);
        if (isCRM) {
            // CRM card-number lookup passes the same policy flag as the CRM pay-code request and
            // likewise skips RxUtils.exceptionTransformer.
            NetManager.getInstance().create(AddVipDialogApi.class)
                    .getVipByPrintNumV2(printNum, true, LibConfig.policyPromotionWecomCustomerOnly)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                            if (response.getCode().equals("0")) {
                                VipUserInfoCrm vipUserInfoCrm = response.getResult();
                                // A code "0" response with no result is reported with the fixed
                                // empty-member message rather than the server's.
                                if (vipUserInfoCrm == null) {
                                    getUiInterface().onFindCrmFailure("会员信息为空");
                                } else {
                                    VipUserInfo result = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                                    // Looks up the card type bean by the active shift's system
                                    // book code, the "消费卡类型" category and the member's card_type.
                                    // It stores the bean in the global
                                    // LibConfig.activeVipCardTypeBean, replacing any earlier
                                    // value, so other readers of that field see this member's
                                    // type. LibConfig.activeShiftTable must be set and the lookup
                                    // must return a bean, because both are dereferenced.
                                    LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", result.getCard_type());
                                    result.setCard_user_type_name(LibConfig.activeVipCardTypeBean.getName());
                                    result.setCard_user_type_code(result.getCard_type());
                                    // Putting the literal first keeps a null state name from
                                    // throwing. A card in "初始化" state goes to
                                    // onFindCrmByCardIsInit whatever its phone. Otherwise an empty
                                    // phone means a card without identity
                                    // (onFindCrmNoIdentityHasCard), and a phone means both card
                                    // and identity (onFindCrmCardOk).
                                    if ("初始化".equals(result.getCard_state_name())) {
                                        getUiInterface().onFindCrmByCardIsInit(result);
                                    } else {
                                        if (TextUtils.isEmpty(result.getPhone())) {
                                            getUiInterface().onFindCrmNoIdentityHasCard(result);
                                        } else {
                                            getUiInterface().onFindCrmCardOk(result);
                                        }
                                    }

                                }
                            } else {
                                // A non-"0" code in onSuccess shows the server's message, the same
                                // as onDataFailure.
                                getUiInterface().onFindCrmFailure(response.getMsg());
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                            super.onDataFailure(response);
                            getUiInterface().onFindCrmFailure(response.getMsg());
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
        } else {
            // Non-CRM card-number lookup returns a single member and does not touch
            // LibConfig.activeVipCardTypeBean.
            NetManager.getInstance().create(AddVipDialogApi.class)
                    .getVipByPrintNum(printNum, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfo> response) {
                            // Only code "0" is handled; any other code here calls no find
                            // callback. A null result shows the empty-member message.
                            if (response.getCode().equals("0")) {
                                VipUserInfo result = response.getResult();
                                if (result == null) {
                                    getUiInterface().onFindFailure("会员信息为空");
                                } else {
                                    // The same null-tolerant "初始化" check as the CRM branch: such
                                    // cards go to onFindByCardIsInit and all others to
                                    // onFindByCardOk.
                                    if ("初始化".equals(result.getCard_state_name())) {
                                        getUiInterface().onFindByCardIsInit(result);
                                    } else {
                                        getUiInterface().onFindByCardOk(result);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                            super.onDataFailure(response);
                            // Server-reported failures show the server's message through the
                            // one-argument onFindFailure.
                            getUiInterface().onFindFailure(response.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Runs after whichever find callback fired, so the view always sees
                            // onCompleteF last on a completed request.
                            getUiInterface().onCompleteF();
                        }
                    });
        }
    }
}
