/*
 * Turns a WeChat auth code into a member lookup and reports the outcome to the dialog view as a
 * numeric state. getWXOpenIdByAMA asks the server for the openId on an io thread. Once a non-empty
 * openId arrives on the main thread, it calls findVipUserInfoByOpenId with the same isCRM flag.
 * That method queries either the CRM endpoint or the regular member endpoint, then runs the found
 * member through a fixed chain of checks. The first check that matches decides the state passed to
 * OnFindCrmOk or OnFindOk, and failures along the way end in OnFindFailure.
 */
package com.norvador.pos.ui.vip.add_vip;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.NetManagerTime;
import com.norvador.pos.utils.VipUtil;
import com.norvador.pos.vip.pre.get_wx_openid.GetWXOpenIdApi;
import com.norvador.poslib.call.impl.AddVipDialogImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddVipDialogGetOpenIdPre extends BasePresenter<AddVipDialogGetOpenIdView> {
    public AddVipDialogGetOpenIdPre(AddVipDialogGetOpenIdView addVipDialogGetOpenIdView) {
        super(addVipDialogGetOpenIdView);
    }

    // 获取微信openId
    public void getWXOpenIdByAMA(String authCode, boolean isCRM) {
        LogToFileUtils.getInstance().write("AddVipDialogGetOpenIdPre getWXOpenIdByAMA start:" + authCode);
        // NetManagerTime builds the client here. The result is observed on the main thread because
        // every branch below calls back into the view.
        NetManagerTime.getInstance().create(GetWXOpenIdApi.class)
                .getWeiXinOpenId(authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // An empty or null result counts as failure even when the response itself
                        // succeeded, and the server message is shown with the failure.
                        if (!TextUtils.isEmpty(response.getResult())) {
                            LogToFileUtils.getInstance().write("AddVipDialogGetOpenIdPre getWXOpenIdByAMA success:" + response.getResult());
                            // Chains straight into the member lookup and carries isCRM through
                            // unchanged, so the second request starts only after the first has
                            // produced an openId.
                            findVipUserInfoByOpenId(response.getResult(), isCRM);
                        } else {
                            LogToFileUtils.getInstance().write("AddVipDialogGetOpenIdPre getWXOpenIdByAMA fail 空返回");
                            getUiInterface().OnFindFailure("openId获取失败:" + response.getMsg());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> baseResponse) {
                        LogToFileUtils.getInstance().write("AddVipDialogGetOpenIdPre getWXOpenIdByAMA onDataFailure code:" + baseResponse.getCode() + " msg:" + baseResponse.getMsg());
                        // Failed responses here and transport errors below both end in
                        // OnFindFailure with the same prefix. They differ only in whether the
                        // server message or the exception message follows it.
                        getUiInterface().OnFindFailure("openId获取失败:" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("AddVipDialogGetOpenIdPre getWXOpenIdByAMA onError:" + e.getMessage());
                        getUiInterface().OnFindFailure("openId获取失败:" + e.getMessage());
                    }
                });
    }

    // 通过微信openId找会员
    public void findVipUserInfoByOpenId(String openId, boolean isCRM) {
        // isCRM picks both the endpoint and the network client. The CRM lookup uses NetManagerTime
        // and also passes LibConfig.policyPromotionWecomCustomerOnly, while the regular lookup
        // uses NetManager with the openId alone.
        if (isCRM) {
            NetManagerTime.getInstance().create(GetWXOpenIdApi.class)
                    .getCrmVipByPayOpenId(openId, LibConfig.policyPromotionWecomCustomerOnly)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                            // A member counts as found only when the code is "0" and a result is
                            // present.
                            if (response.getCode().equals("0") && response.getResult() != null) {
                                VipUserInfoCrm vipUserInfoCrm = response.getResult();
                                // The CRM record is converted into a VipUserInfo, so the same
                                // checks and the same callback type serve both paths.
                                VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                                // A missing conversion result or an empty card print number goes
                                // straight to state 12, and in that case the member passed on may
                                // be null.
                                if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                    // The branches are tried in order and the first match wins, so
                                    // a member in state 初始化 who is also locked reports 2, not 6.
                                    // Reordering the branches changes which state the view sees.
                                    if ("初始化".equals(vipUserInfo.getCard_state_name())) { // 初始化
                                        getUiInterface().OnFindCrmOk(2, vipUserInfo);
                                    } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) { // 启用、挂失
                                        getUiInterface().OnFindCrmOk(5, vipUserInfo);
                                    } else if (vipUserInfo.isCard_user_locked()) { // 锁定
                                        getUiInterface().OnFindCrmOk(6, vipUserInfo);
                                    } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                        getUiInterface().OnFindCrmOk(7, vipUserInfo);
                                    } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) { //非本分组门店会员
                                        getUiInterface().OnFindCrmOk(8, vipUserInfo);
                                    } else {
                                        getUiInterface().OnFindCrmOk(1, vipUserInfo);//可以找到
                                    }
                                } else {
                                    getUiInterface().OnFindCrmOk(12, vipUserInfo);
                                }
                            } else { // 找不到
                                // Not-found goes through OnFindOk with state 4 and a null member,
                                // the same call the regular path uses.
                                getUiInterface().OnFindOk(4, null);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                            // The base handling runs first, then the view gets a message. Code
                            // 10005 maps to the fixed text 未找到会员, and any other code shows the
                            // server message as it is.
                            super.onDataFailure(response);
                            if (response.getCode().equals("10005")) {
                                getUiInterface().OnFindFailure("未找到会员");
                            } else {
                                getUiInterface().OnFindFailure(response.getMsg());
                            }
                        }
                    });
        } else {
            NetManager.getInstance().create(GetWXOpenIdApi.class)
                    .getVipByPayOpenId(openId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfo> response) {
                            if (response.getCode().equals("0") && response.getResult() != null) {
                                // The card type is looked up before the state checks so that the
                                // state 7 test sees this member's type. It is stored in the shared
                                // LibConfig field, so it stays there for later code. The key is
                                // the book code of the active shift table, the fixed category
                                // 消费卡类型 and the member's card type name;
                                // LibConfig.activeShiftTable must be set, as it is dereferenced
                                // here. The checks that follow use the same order as the CRM path
                                // but report the raw result to OnFindOk, with no state 12 check.
                                LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", response.getResult().getCard_user_type_name());
                                // 找到会员
                                if ("初始化".equals(response.getResult().getCard_state_name())) {       //初始化
                                    getUiInterface().OnFindOk(2, response.getResult());
                                } else if ("初始化|启用|挂失".equals(response.getResult().getCard_state_name())) { //启用、挂失
                                    getUiInterface().OnFindOk(5, response.getResult());
                                } else if (response.getResult().isCard_user_locked()) { // 锁定
                                    getUiInterface().OnFindOk(6, response.getResult());
                                } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(response.getResult().getCard_user_deadline(), response.getResult().getCard_type())) {
                                    getUiInterface().OnFindOk(7, response.getResult());
                                } else if (!AddVipDialogImpl.getInstance().isInSameGroup(response.getResult().getCard_user_enroll_shop(), LibConfig.branchGroupList)) { //非本分组门店会员
                                    getUiInterface().OnFindOk(8, response.getResult());
                                } else {
                                    getUiInterface().OnFindOk(1, response.getResult());
                                }
                            } else {
                                // 找不到
                                getUiInterface().OnFindOk(4, null);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                            super.onDataFailure(response);
                            // Same mapping as the CRM path: 10005 becomes 未找到会员, and other codes
                            // pass the server message through.
                            if (response.getCode().equals("10005")) {
                                getUiInterface().OnFindFailure("未找到会员");
                            } else {
                                getUiInterface().OnFindFailure(response.getMsg());
                            }
                        }
                    });
        }

    }


}
