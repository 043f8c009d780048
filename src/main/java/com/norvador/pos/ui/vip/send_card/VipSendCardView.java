/*
 * Callbacks through which VipSendCardPre reports each request's outcome on the main thread. Each
 * request ends in a matching success or failure method, and several failure methods carry no
 * message.
 */
package com.norvador.pos.ui.vip.send_card;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.model.VipUserInfo;

import java.util.List;

public interface VipSendCardView extends BaseUiInterface {

    void onNotFindByCardNum();

    void onErrorM(String e);

    void onFindByCardNum(VipUserInfo data, boolean isIcCard);



    void OnFindListOk(List<VipUserInfo> result);

    void OnFindFail();


    void sendCardOK(boolean isSuccess, VipUserInfo vipUserInfoDate);


    void sendCardFailure(String msg);

    void getVipCRMByPhoneOk(VipUserInfo vipUserInfoDate);

    void getVipCRMByPhoneOk(List<VipUserInfo> result);

    void getVipCRMByPhoneFail();

    /**
     * i is the status chosen by getDetailMessage in VipSendCardPre, and the member is null for
     * statuses 4 and 12.
     */
    void OnFindCrmOk(int i, VipUserInfo vipUserInfoDate);


    void OnFindFailure(String msg);
    void onCompleteF();

    void getVipCRMLevelOk();

    void getVipCRMLevelFail();



    void onStrangeSuccess(CardDeposit cardDeposit);

    void onStrangeFail();


    void sendCardOKCRMOK(VipUserInfo user);

    void sendCardOKCRMFail();

    void getCrmPosglobleFail();

    void getCrmPosglobleOk();
}
