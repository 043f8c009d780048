/*
 * Binds and looks up CRM member cards and reports the results to a CrmBindCardView.
 * getCrmByPrintNum and bindCardQuestCRM each run one request and hand back a VipUserInfo or a
 * failure message. getDetailMessage loads a member by card key from either the CRM or the plain
 * detail endpoint and sorts the card into an integer outcome code. All requests run on the IO
 * scheduler with handlers on the main thread. The bind path and both lookup paths overwrite the
 * global LibConfig.activeVipCardTypeBean, so it reflects the last member loaded.
 */
package com.norvador.pos.ui.vip.crm_bind_card;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogApi;
import com.norvador.pos.ui.vip.vip_detial.VipDetailApi;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.AddVipDialogImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CrmBindCardPre extends BasePresenter<CrmBindCardView> {
    public CrmBindCardPre(CrmBindCardView userView) {
        super(userView);
    }

    /**
     * Looks up a member by printed card number through getVipByPrintNumV2 with the fixed flags
     * true and false. No loading dialog is requested.
     */
    public void getCrmByPrintNum(String qrCode) {
        NetManager.getInstance().create(AddVipDialogApi.class)
                .getVipByPrintNumV2(qrCode, true, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                        // A code of "0" with a null result is reported as a failure using the
                        // server message, so the view never receives a null member from this path.
                        if (response.getCode().equals("0")) {
                            VipUserInfoCrm vipUserInfoCrm = response.getResult();
                            if (vipUserInfoCrm == null) {
                                getUiInterface().getCrmByPrintNumFail(response.getMsg());
                            } else {
                                VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                                getUiInterface().getCrmByPrintNumOK(vipUserInfo);
                            }
                        } else {
                            getUiInterface().getCrmByPrintNumFail(response.getMsg());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                        super.onDataFailure(response);
                        getUiInterface().getCrmByPrintNumFail(response.getMsg());
                    }

                    // Network errors are left entirely to BaseObserver; the view gets no
                    // getCrmByPrintNumFail for them.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends a bind request through VipBindCardApi. It records the JSON in the shared
     * Constant.REQUEST_BODY and requests the loading dialog on subscribe.
     */
    public void bindCardQuestCRM(String json) {
        Constant.REQUEST_BODY = json;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(VipBindCardApi.class)
                .bindCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                        if (response.getCode().equals("0")) {
                            VipUserInfoCrm vipUserInfoCrm = response.getResult();
                            if (vipUserInfoCrm != null) {
                                VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                                // Resolves the card type for the active shift's book code and
                                // caches it globally before the view is notified, so CrmBindCardOK
                                // can already read it. LibConfig.activeShiftTable is dereferenced
                                // here and must be set.
                                LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_type());
                                // Writes the converted member as JSON to the file log.
                                LogToFileUtils.getInstance().write(GsonUtils.getInstance().toJson(vipUserInfo));
                                getUiInterface().CrmBindCardOK(vipUserInfo);
                            } else {
                                getUiInterface().CrmBindCardFail(response.getMsg());
                            }
                        } else {
                            // Any code other than "0" passes the server message to the view.
                            getUiInterface().CrmBindCardFail(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // e.toString() gives the exception class name followed by its message, so
                        // the view sees both.
                        getUiInterface().CrmBindCardFail(e.toString());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                        super.onDataFailure(response);
                        getUiInterface().CrmBindCardFail(response.getMsg());
                    }
                });
    }

    /**
     * Loads a member by card key. isFullWork selects the CRM detail endpoint, reported through
     * OnFindCrmOk, or the plain endpoint, reported through OnFindOk. Both apply the same
     * first-match order of checks to choose the integer code.
     */
    public void getDetailMessage(String vipId, boolean isFullWork) {
        LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 getDetailMessage start:" + vipId);
        if (isFullWork) {
            NetManager.getInstance().create(VipDetailApi.class)
                    .getCrmVipDetail(vipId, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                            // A code other than "0" and a null result both map to code 4 with no
                            // member.
                            if (response.getCode().equals("0")) {
                                if (response.getResult() == null) {
                                    getUiInterface().OnFindCrmOk(4, null);
                                } else {
                                    VipUserInfoCrm vipUserInfoCrm = response.getResult();
                                    VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                                    // A member without a printed card number is reported as code
                                    // 12 with null, and the card type cache is left as it was.
                                    if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                        // The cache must be refreshed before the checks below,
                                        // because the code-7 test reads it.
                                        LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_type());
                                        // Checks run in this order and the first match wins. For
                                        // example, a locked card in the "初始化" state reports 2, not
                                        // 6, and code 1 is reached only when every earlier check
                                        // fails.
                                        if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                            getUiInterface().OnFindCrmOk(2, vipUserInfo);
                                        } else if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                                            getUiInterface().OnFindCrmOk(9, vipUserInfo);
                                        } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                                            getUiInterface().OnFindCrmOk(5, vipUserInfo);
                                        } else if (vipUserInfo.isCard_user_locked()) {
                                            getUiInterface().OnFindCrmOk(6, vipUserInfo);
                                        } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                            getUiInterface().OnFindCrmOk(7, vipUserInfo);
                                        } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                            getUiInterface().OnFindCrmOk(8, vipUserInfo);
                                        } else {
                                            getUiInterface().OnFindCrmOk(1, vipUserInfo);
                                        }
                                    } else {
                                        getUiInterface().OnFindCrmOk(12, null);
                                    }
                                }
                            } else {
                                getUiInterface().OnFindCrmOk(4, null);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                            super.onDataFailure(response);
                            // Server-side failures report their message through OnFindFailure,
                            // which both endpoints share.
                            getUiInterface().OnFindFailure(response.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are handled by BaseObserver alone, so the view gets neither a
                            // code nor OnFindFailure.
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // onCompleteF is called only on this CRM path. It does not fire after
                            // an error, since RxJava ends a stream with either onError or
                            // onComplete, never both.
                            getUiInterface().onCompleteF();
                        }
                    });
        } else {
            // The plain endpoint already returns VipUserInfo, so no conversion is done and there
            // is no print-number check or code 12.
            NetManager.getInstance().create(VipDetailApi.class)
                    .getVipDetail(vipId, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfo> response) {
                            if (response.getCode().equals("0")) {
                                if (response.getResult() == null) {
                                    getUiInterface().OnFindOk(4, null);
                                } else {
                                    // Unlike the CRM path, the card type is resolved here from
                                    // getCard_user_type_name rather than getCard_type.
                                    LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", response.getResult().getCard_user_type_name());
                                    if ("初始化".equals(response.getResult().getCard_state_name())) {
                                        getUiInterface().OnFindOk(2, response.getResult());
                                    } else if (response.getResult().getCard_user_type().equals("IC卡")) {
                                        getUiInterface().OnFindOk(9, response.getResult());
                                    } else if ("初始化|启用|挂失".equals(response.getResult().getCard_state_name())) {
                                        getUiInterface().OnFindOk(5, response.getResult());
                                    } else if (response.getResult().isCard_user_locked()) {
                                        getUiInterface().OnFindOk(6, response.getResult());
                                    } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(response.getResult().getCard_user_deadline(), response.getResult().getCard_type())) {
                                        getUiInterface().OnFindOk(7, response.getResult());
                                    } else if (!AddVipDialogImpl.getInstance().isInSameGroup(response.getResult().getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                        getUiInterface().OnFindOk(8, response.getResult());
                                    } else {
                                        getUiInterface().OnFindOk(1, response.getResult());
                                    }
                                }
                            } else {
                                getUiInterface().OnFindOk(4, null);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                            super.onDataFailure(response);
                            getUiInterface().OnFindFailure(response.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            // Completion does nothing beyond the base handling, unlike the CRM
                            // path, which also calls onCompleteF.
                            super.onComplete();
                        }
                    });
        }
    }
}
