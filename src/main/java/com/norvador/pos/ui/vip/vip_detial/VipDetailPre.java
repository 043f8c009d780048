/*
 * Loads a member's details by card number and hands a VipUserInfo to a VipDetailView. There are
 * three lookups: a plain card lookup, one that sends the deadline-card flag, and a CRM lookup. The
 * CRM lookup's VipUserInfoCrm result is converted to VipUserInfo, so the view sees one type either
 * way. Every request runs on an IO thread and reports on the main thread. The methods differ in
 * how strictly they treat the response: only the plain lookup checks the response code, and only
 * the CRM lookup checks for a missing result.
 */
package com.norvador.pos.ui.vip.vip_detial;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogApi;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VipDetailPre extends BasePresenter<VipDetailView> {

    public VipDetailPre(VipDetailView vipDetailView) {
        super(vipDetailView);
    }


    /**
     * Overload that passes false for the revoked-card flag.
     */
    public void getDetailMessage(String card_user_num) {
        getDetailMessage(card_user_num, false);
    }

    //获取会员详细信息
    public void getDetailMessage(String cardUserNum, boolean queryRevokeCard) {
        NetManager.getInstance().create(VipDetailApi.class).getVipDetail(cardUserNum, queryRevokeCard).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> vipUserInfoBaseResponse) {
                        // Code "0" goes to getDetialSuccess and any other code to
                        // getDetialFailure. Transport errors and data failures are left to
                        // BaseObserver's own handling, since neither is overridden here.
                        if (vipUserInfoBaseResponse.getCode().equals("0")) {
                            getUiInterface().getDetialSuccess(vipUserInfoBaseResponse.getResult());
                        } else {
                            getUiInterface().getDetialFailure();
                        }
                    }
                });
    }

    public void getDetailMessageContainOverLine(String cardUserNum, boolean queryOverLineCard) {
        NetManager.getInstance().create(VipDetailApi.class).getVipDetailContainOverLine(cardUserNum, queryOverLineCard).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> vipUserInfoBaseResponse) {
                        // No code check here: whatever result came back is forwarded straight to
                        // getDetialSuccess.
                        getUiInterface().getDetialSuccess(vipUserInfoBaseResponse.getResult());
                    }
                });
    }

    //按卡号查找crm会员信息
    public void getCrmVipDetailMessage(String cardUserNum) {
        // This goes through AddVipDialogApi's print-number lookup with the flags true and false,
        // rather than through VipDetailApi.
        NetManager.getInstance().create(AddVipDialogApi.class).getVipByPrintNumV2(cardUserNum, true, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> vipUserInfoBaseResponse) {
                        VipUserInfoCrm vipCrmUserInfo = vipUserInfoBaseResponse.getResult();
                        // The record is written to the log file as JSON before the null check, so
                        // a missing result is logged as well.
                        LogToFileUtils.getInstance().write("根据卡号查找有效会员列表:" + GsonUtils.getInstance().toJson(vipCrmUserInfo));
                        // A missing result is treated as a failure. Otherwise VipUtil builds a
                        // VipUserInfo from the CRM record so the view gets the same type as the
                        // other lookups.
                        if (vipCrmUserInfo != null) {
                            //查找相关的信息并转换
                            VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipCrmUserInfo);
                            getUiInterface().getDetialSuccess(vipUserInfo);
                        } else {
                            getUiInterface().getDetialFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> vipUserInfoBaseResponse) {
                        // This override does not call super, so only the view's failure callback
                        // runs on a data failure.
                        getUiInterface().getDetialFailure();
                    }
                });

    }
}
