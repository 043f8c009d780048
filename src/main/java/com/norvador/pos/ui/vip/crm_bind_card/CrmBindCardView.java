/*
 * Screen callbacks for CrmBindCardPre. Bind and print-number lookups report a member or a message.
 */
package com.norvador.pos.ui.vip.crm_bind_card;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipUserInfo;

public interface CrmBindCardView extends BaseUiInterface {
    void getCrmByPrintNumFail(String message);

    void getCrmByPrintNumOK(VipUserInfo vipUserInfo);

    void getCrmByPhoneOK(VipUserInfo vipUserInfo);

    void getCrmByPhoneFail(String message);

    void CrmBindCardOK(VipUserInfo vipUserInfo);

    void CrmBindCardFail(String msg);

    /**
     * i is the outcome code chosen in getDetailMessage; result is null for codes 4 and 12.
     */
    void OnFindCrmOk(int i, VipUserInfo result);

    void onCompleteF();

    void OnFindOk(int i, VipUserInfo result);

    void OnFindFailure(String msg);
}
