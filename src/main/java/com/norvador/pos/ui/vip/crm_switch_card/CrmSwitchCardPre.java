/*
 * Looks up a member's cards by phone number and gives the view a filtered list to switch between.
 * findCardListByPhone runs the request on an IO thread and delivers callbacks on the Android main
 * thread. A success ends in findCardListOK. Every other path ends in findCardListFail: a non-"0"
 * code, a null result, a data failure or a thrown error.
 */
package com.norvador.pos.ui.vip.crm_switch_card;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogApi;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CrmSwitchCardPre extends BasePresenter<CrmSwitchCardView> {
    public CrmSwitchCardPre(CrmSwitchCardView uiView) {
        super(uiView);
    }

    /**
     * The phone is passed through unchanged, with false as the second argument of getVipByPhoneV2,
     * and an empty or null phone is not checked here.
     */
    public void findCardListByPhone(String phone) {
        NetManager.getInstance().create(AddVipDialogApi.class)
                .getVipByPhoneV2(phone, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> baseResponse) {
                        // The code is checked again here. Any code other than "0" that reaches
                        // onSuccess is reported as a failure.
                        if (baseResponse.getCode().equals("0")) {
                            VipUserInfoCrm result = baseResponse.getResult();
                            // The result is written to the log as JSON before the null check, so a
                            // null result is logged as well.
                            String msg = GsonUtils.getInstance().toJson(result);
                            LogToFileUtils.getInstance().write("根据手机号码查找有效会员列表:" + msg);
                            if (result != null) {
                                List<VipUserInfo> vipUserInfoList = new ArrayList<>();
                                // A null card_users list is not treated as a failure. It still
                                // produces an empty list and a findCardListOK call.
                                if(result.getCard_users()!=null) {
                                    for (VipUserInfo vipUserInfo : result.getCard_users()) {
                                        // Cards whose state name contains "回收" are dropped. For
                                        // example, three cards with one such state give a two-item
                                        // list.
                                        if (!vipUserInfo.getCard_state_name().contains("回收")) {
                                            // When an active member is set, each kept card takes
                                            // that member's add type and source. Otherwise the
                                            // card keeps its own values.
                                            if (LibConfig.activeVipMember != null) {
                                                vipUserInfo.setAddVipType(LibConfig.activeVipMember.getAddVipType());
                                                vipUserInfo.setAddVipFrom(LibConfig.activeVipMember.getAddVipFrom());
                                            }
                                            vipUserInfoList.add(vipUserInfo);
                                        }
                                    }
                                }
                                // Card-user type messages are filled in on the filtered list
                                // before the view receives it.
                                VipUtil.getInstance().setVipUserInfoCardUserTypeMsg(vipUserInfoList);
                                getUiInterface().findCardListOK(vipUserInfoList);
                            } else {
                                getUiInterface().findCardListFail();
                            }
                        } else {
                            getUiInterface().findCardListFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view is told the lookup
                        // failed.
                        super.onError(e);
                        getUiInterface().findCardListFail();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                        super.onDataFailure(response);
                        getUiInterface().findCardListFail();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
