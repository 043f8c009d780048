/*
 * Uploads card change-wallet records and looks up members by card print number or by phone,
 * turning each server reply into an integer result code for a CardChangeView. Every request is
 * built through NetManager, runs on the RxJava io scheduler and is observed on the Android main
 * thread, so view callbacks always run on the UI thread. The upload picks an identity-based or
 * card-based endpoint from LibConfig.vipCardConfig, and it can switch itself over and send again.
 * Both lookups store the matched card type in the global LibConfig.activeVipCardTypeBean and then
 * run an ordered chain of checks, where the first match picks the code.
 */
package com.norvador.pos.ui.common;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.CoinWalletDetailAdd;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogApi;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.AddVipDialogImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter bound to the view passed to the constructor; every result below is reported through
 * getUiInterface().
 */
public class CardChangePre extends BasePresenter<CardChangeView> {
    public CardChangePre(CardChangeView uiInterface) {
        super(uiInterface);
    }

    /**
     * Sends every record in list in one request. On success the same list instance is the one
     * whose stored status is updated, so its contents at that moment decide which records are
     * marked.
     */
    public void uploadCardChangeInfo(final List<CardChange> list) {
        Observable<BaseResponse<Object>> observable = null;

        // The identity endpoint is used only when vipCardConfig exists and its migrate flag equals
        // the string "-1". A null config or any other value takes the card endpoint.
        if (LibConfig.vipCardConfig != null && "-1".equals(LibConfig.vipCardConfig.getCardChangeMigrateToCustomer())) {
            List<CoinWalletDetailAdd> listSend = new ArrayList<CoinWalletDetailAdd>();
            for (CardChange cardChange : list) {
                // Each CardChange is converted one to one, so listSend has the same size and order
                // as list.
                listSend.add(CoinWalletDetailAdd.change(cardChange));
            }

            String json = GsonUtils.getInstance().toJson(listSend);
            // Both branches post the Gson JSON array as a UTF-8 application/json body; the content
            // is written to the log file first.
            RequestBody requestBody =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            LogToFileUtils.getInstance().write("uploadCardChangeInfo 上传身份零钱包:" + json);
            observable = NetManager.getInstance().create(CardChangeApi.class).uploadChangeByIdentity(requestBody);
        } else {
            // In this branch the CardChange entities themselves are serialized, so their field
            // names form the JSON that is sent.
            String json = GsonUtils.getInstance().toJson(list);
            RequestBody requestBody =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            LogToFileUtils.getInstance().write("uploadCardChangeInfo 上传卡零钱包:" + json);
            observable = NetManager.getInstance().create(CardChangeApi.class).uploadCardChange(requestBody);
        }

        // Nothing is sent until subscribe. The network call runs on an io thread and the callbacks
        // below run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("uploadCardChangeInfo 上传零钱包成功 onSuccess");
                        // Status is updated only after a successful reply. On a data failure or an
                        // error the records are left unchanged here.
                        CardChangeImpl.getInstance().updateCardChangeStatus(list);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("uploadCardChangeInfo 上传零钱包失败 onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                        // A reply code of 50099 while a config is present sets the migrate flag to
                        // "-1" and calls this method again with the same list. Because the flag is
                        // now "-1", the second call takes the identity branch, and the base
                        // failure handling is skipped for the first reply.
                        if ("50099".equals(response.getCode()) && LibConfig.vipCardConfig != null) {
                            LibConfig.vipCardConfig.setCardChangeMigrateToCustomer("-1");
                            uploadCardChangeInfo(list);
                        } else {
                            super.onDataFailure(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs before the error message is logged.
                        super.onError(e);
                        LogToFileUtils.getInstance().write("uploadCardChangeInfo 上传零钱包失败:" + e.getMessage());
                    }
                });
    }

    /**
     * 根据卡打印查找会员
     */
    public void findVipByPrintNum(String num, boolean isCrm) {

        // The formatted print number goes only into the log line; both requests send num
        // unchanged.
        String vipPrintNum = VipUtil.getInstance().getVipPrintNum(num, VipUtil.TYPE_MAIN_SCREEN);

        LogToFileUtils.getInstance().write("根据表面卡号查找有效会员 findVipByPrintNum:" + vipPrintNum + " isCRM:" + isCrm);
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INPUT_VIP_TYPE_BY_PRINTNUM);

        // isCrm picks the V2 endpoint, whose VipUserInfoCrm result is converted to a VipUserInfo,
        // or the plain endpoint, which returns a VipUserInfo directly. Both paths then use the
        // same result codes.
        if(isCrm) {
            // The wecom-only argument here is LibConfig.policyPromotionWecomCustomerOnly alone,
            // while findByPhone combines it with its own wecomOnly flag.
            NetManager.getInstance().create(AddVipDialogApi.class)
                    .getVipByPrintNumV2(num, true, LibConfig.policyPromotionWecomCustomerOnly)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                            // A code other than "0" and a null result both report 4 with no
                            // member.
                            if (response.getCode().equals("0")) {
                                if (response.getResult() == null) {
                                    getUiInterface().OnFindOk(4, null);
                                    return;
                                }

                                VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(response.getResult());

                                // A converted member with no card print number reports 12 and
                                // skips the card checks; vipUserInfo may be null in this call.
                                if (vipUserInfo == null || TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                    getUiInterface().OnFindOk(12, vipUserInfo);
                                    return;
                                }

                                // The card type bean is looked up by the active shift's system
                                // book code and the member's card type, then stored globally
                                // before the checks. It therefore stays set even when a later
                                // check rejects the member. Its name, when the type is found, and
                                // the card type are copied onto the member.
                                LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_type());
                                if (LibConfig.activeVipCardTypeBean != null) {
                                    vipUserInfo.setCard_user_type_name(LibConfig.activeVipCardTypeBean.getName());
                                }
                                vipUserInfo.setCard_user_type_code(vipUserInfo.getCard_type());

                                // Checks run in order and the first match wins. For example, a
                                // card whose state name is "初始化" reports 2 even if it is also
                                // locked, and 1 is reported only after every check has passed.
                                if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                    getUiInterface().OnFindOk(2, vipUserInfo);
                                } else if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                                    getUiInterface().OnFindOk(9, vipUserInfo);
                                } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                                    getUiInterface().OnFindOk(5, vipUserInfo);
                                } else if (vipUserInfo.isCard_user_locked()) {
                                    getUiInterface().OnFindOk(6, vipUserInfo);
                                } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                    getUiInterface().OnFindOk(7, vipUserInfo);
                                } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                    getUiInterface().OnFindOk(8, vipUserInfo);
                                } else {
                                    getUiInterface().OnFindOk(1, vipUserInfo);
                                }
                            } else {
                                getUiInterface().OnFindOk(4, null);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                            // Base failure handling runs first, then the server message goes to
                            // the view.
                            super.onDataFailure(response);
                            getUiInterface().OnFindFailure(response.getMsg());
                        }
                    });
        } else {
            NetManager.getInstance().create(AddVipDialogApi.class).getVipByPrintNum(num, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfo> response) {

                            if (response.getCode().equals("0")){
                                if (response.getResult() == null){
                                    getUiInterface().OnFindOk(4, null);
                                }else {
                                    // Here the bean is looked up by card_user_type_name instead of
                                    // card_type, and the member is passed on without the type
                                    // fields being copied.
                                    LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", response.getResult().getCard_user_type_name());
                                    if ("初始化".equals(response.getResult().getCard_state_name())){
                                        getUiInterface().OnFindOk(2, response.getResult());
                                    } else if (response.getResult().getCard_user_type().equals("IC卡")) {
                                        getUiInterface().OnFindOk(9, response.getResult());
                                    } else if ("初始化|启用|挂失".equals(response.getResult().getCard_state_name())) {
                                        getUiInterface().OnFindOk(5, response.getResult());
                                    } else if (response.getResult().isCard_user_locked()){
                                        getUiInterface().OnFindOk(6, response.getResult());
                                    } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(response.getResult().getCard_user_deadline(), response.getResult().getCard_type())){
                                        getUiInterface().OnFindOk(7, response.getResult());
                                    } else if (!AddVipDialogImpl.getInstance().isInSameGroup(response.getResult().getCard_user_enroll_shop(), LibConfig.branchGroupList)){
                                        getUiInterface().OnFindOk(8, response.getResult());
                                    } else {
                                        getUiInterface().OnFindOk(1, response.getResult());
                                    }
                                }
                            }else {
                                getUiInterface().OnFindOk(4, null);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                            super.onDataFailure(response);
                            getUiInterface().OnFindFailure(response.getMsg());
                        }
                    });
        }
    }

    /**
     * @param wecomOnly CRM会员查找是否只返回企微客户
     */
    public void findByPhone(String phone, boolean wecomOnly, boolean isCrm) {

        // As with the print number, the formatted phone only reaches the log; the raw phone is
        // what is sent.
        String vipPhone = VipUtil.getInstance().getVipPhone(phone, VipUtil.TYPE_MAIN_SCREEN);

        LogToFileUtils.getInstance().write("根据手机号码查找有效会员列表:" + vipPhone + " isCRM " + isCrm);
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INPUT_VIP_TYPE_BY_PHONE);

        if(isCrm) {
            // The wecom-only filter is sent as true only when both the caller's wecomOnly and the
            // global policy flag are true.
            NetManager.getInstance().create(AddVipDialogApi.class)
                    .getVipByPhoneV2(phone, wecomOnly && LibConfig.policyPromotionWecomCustomerOnly ? true : false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                            // In this method a missing member or a non-"0" code reports 3, not the
                            // 4 used by the print-number lookup.
                            if (response.getCode().equals("0")) {
                                VipUserInfoCrm vipUserInfoCrm = response.getResult();

                                String json = GsonUtils.getInstance().toJson(vipUserInfoCrm);
                                LogToFileUtils.getInstance().write("根据手机号码查找有效会员列表:" + json);

                                if (vipUserInfoCrm == null) {
                                    getUiInterface().OnFindOk(3, null);
                                    return;
                                }

                                List<VipUserInfo> vipUserInfoList = new ArrayList<VipUserInfo>();

                                if (vipUserInfoCrm.getCard_users() != null) {
                                    for (VipUserInfo userInfo : vipUserInfoCrm.getCard_users()) {
                                        if (!userInfo.getCard_state_name().contains("回收")) {
                                            vipUserInfoList.add(userInfo);
                                        }
                                    }
                                }

                                // The CRM result is reduced to one VipUserInfo. Unlike the
                                // print-number path, the chain below has no IC card check, so such
                                // cards go on to the state, lock, date and group checks.
                                VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);

                                if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                    LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_type());
                                    if (LibConfig.activeVipCardTypeBean != null) vipUserInfo.setCard_user_type_name(LibConfig.activeVipCardTypeBean.getName());
                                    vipUserInfo.setCard_user_type_code(vipUserInfo.getCard_type());
                                    if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                        getUiInterface().OnFindOk(2, vipUserInfo);
                                    } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                                        getUiInterface().OnFindOk(5, vipUserInfo);
                                    } else if (vipUserInfo.isCard_user_locked()) {
                                        getUiInterface().OnFindOk(6, vipUserInfo);
                                    } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                        getUiInterface().OnFindOk(7, vipUserInfo);
                                    } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                        getUiInterface().OnFindOk(8, vipUserInfo);
                                    } else {
                                        getUiInterface().OnFindOk(1, vipUserInfo);
                                    }
                                } else {
                                    // Reports 12 when the converted member has no card print
                                    // number; the card type bean is left untouched in that case.
                                    getUiInterface().OnFindOk(12, vipUserInfo);
                                }
                            } else {
                                getUiInterface().OnFindOk(3, null);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                            super.onDataFailure(response);

                            // A 20005 reply whose message is exactly "查询无对应会员" is treated as not
                            // found and reports 3. Any other code or message goes to
                            // OnFindFailure, and base handling has already run in both cases.
                            if (response.getCode().equals("20005") && response.getMsg().equals("查询无对应会员")) {
                                getUiInterface().OnFindOk(3, null);
                            } else {
                                getUiInterface().OnFindFailure(response.getMsg());
                            }
                        }
                    });
        } else {
            NetManager.getInstance().create(AddVipDialogApi.class).getVipByPhone(phone, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<VipUserInfo>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<VipUserInfo>> response) {
                            if (response.getCode().equals("0")){
                                // Only the first member in the returned list is checked and
                                // reported, and the rest are ignored. A missing or empty list
                                // reports 3.
                                if(response.getResult() != null && response.getResult().size() > 0){
                                    LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", response.getResult().get(0).getCard_user_type_name());
                                    if ("初始化".equals(response.getResult().get(0).getCard_state_name())){
                                        getUiInterface().OnFindOk(2, response.getResult().get(0));
                                    } else if ("初始化|启用|挂失".equals(response.getResult().get(0).getCard_state_name())) {
                                        getUiInterface().OnFindOk(5, response.getResult().get(0));
                                    } else if (response.getResult().get(0).isCard_user_locked()){
                                        getUiInterface().OnFindOk(6, response.getResult().get(0));
                                    } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(response.getResult().get(0).getCard_user_deadline(), response.getResult().get(0).getCard_type())){
                                        getUiInterface().OnFindOk(7, response.getResult().get(0));
                                    } else if (!AddVipDialogImpl.getInstance().isInSameGroup(response.getResult().get(0).getCard_user_enroll_shop(), LibConfig.branchGroupList)){
                                        getUiInterface().OnFindOk(8, response.getResult().get(0));
                                    } else {
                                        getUiInterface().OnFindOk(1, response.getResult().get(0));
                                    }
                                }else {
                                    getUiInterface().OnFindOk(3, null);
                                }
                            }else {
                                getUiInterface().OnFindOk(3, null);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<List<VipUserInfo>> response) {
                            // Any data failure in the plain phone lookup goes straight to
                            // OnFindFailure with the server message.
                            super.onDataFailure(response);
                            getUiInterface().OnFindFailure(response.getMsg());
                        }
                    });
        }
    }
}
