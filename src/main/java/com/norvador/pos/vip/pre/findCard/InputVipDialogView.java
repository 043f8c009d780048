/*
 * Callbacks that InputVipDialogPre calls on the main thread: onFind… for non-CRM lookups,
 * onFindCrm… for CRM lookups, and onCompleteF after each completed request.
 */
package com.norvador.pos.vip.pre.findCard;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipUserInfo;

import java.util.List;

public interface InputVipDialogView extends BaseUiInterface {
    void onCompleteF();

    //查到单个会员（进销存会员）
    void onFindOk(VipUserInfo vipUserInfo);

    //用打印号查询（进销存会员）
    void onFindByCardOk(VipUserInfo vipUserInfo);

    void onFindByCardIsInit(VipUserInfo vipUserInfo);

    void onFindListOk(List<VipUserInfo> result);

    void onFindFailure();

    void onFindFailure(String msg);


    //查到有实体卡的会员（CRM会员）
    void onFindCrmOk(VipUserInfo vipUserInfo);
    /**
     * Receives the phone lookup's card list with "回收" cards removed, plus the converted member
     * itself.
     */
    void onFindCRMListOk(List<VipUserInfo> vipUserInfo,VipUserInfo vipUserInfoParam);

    void onFindCrmByCardIsInit(VipUserInfo vipUserInfo);

    void onFindCrmPhoneFailure();

    void onFindCrmFailure(String msg);


    //有实体卡，无身份
    void onFindCrmNoIdentityHasCard(VipUserInfo vipUserInfo);
    //有身份，无实体卡
    void onFindCrmHasIdentityNoCard(VipUserInfo vipUserInfo);
    //即有身份，又有实体卡
    void onFindCrmCardOk(VipUserInfo vipUserInfo);
}
