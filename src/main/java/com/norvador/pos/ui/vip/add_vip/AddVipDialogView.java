/*
 * Callbacks for the add-member dialog: single and list lookup results, member analysis data, CRM
 * suffix lookups and a completion signal. It also declares the openId presenter's three callbacks
 * with the same signatures.
 */
package com.norvador.pos.ui.vip.add_vip;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;

import java.util.List;

public interface AddVipDialogView extends BaseUiInterface {
    void onCompleteF();
    void OnFindCrmOk(int state, VipUserInfo vipUserInfo);
    void OnFindOk(int state, VipUserInfo vipUserInfo);
    void OnFindFailure(String message);
    void OnFindListOk(List<VipUserInfo> vipUserInfoList);
    void OnFindVipAnalyseOk(VipAnalyseInfo vipAnalyseInfo);
    void onSuffixFindVipUserInfoCRMOK(List<VipUserInfoCrm> list);
}
