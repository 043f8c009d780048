/*
 * Callbacks the IC-card presenter uses to report to the screen: the onFindCrm results come from
 * the CRM lookup, onFindBy and onFindFailure from the standard lookup, onChange from the
 * electronic-card conversion, readCardError from reading the card, and onCompleteF from a
 * completed lookup stream.
 */
package com.norvador.pos.vip.pre.ic_card;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipUserInfo;

public interface ICCardView extends BaseUiInterface {
    void onFindFailure(String msg);

    void onFindOk(VipUserInfo vipUserInfo);

    void onChangeFail(String msg);

    void onChangeOk(VipUserInfo vipUserInfo);

    void readCardError(String msg);


    void onFindCrmFailure(String msg);

    void onFindCrmCardOk(VipUserInfo vipUserInfo);

    void onFindCrmNoIdentityHasCard(VipUserInfo vipUserInfo);

    void onFindCrmByCardIsInit(VipUserInfo vipUserInfo);

    void onFindByCardOk(VipUserInfo vipUserInfo);

    void onFindByCardIsInit(VipUserInfo vipUserInfo);

    void needChangeElectricCard(VipUserInfo vipUserInfo);

    void onCompleteF();
}
