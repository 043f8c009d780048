/*
 * Callbacks that CRM presenters use to report card-issue results and level lookups to the screen.
 */
package com.norvador.pos.ui.vip.crm;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipUserInfo;

public interface CrmView extends BaseUiInterface {
    void sendCardOKCRMOK(VipUserInfo vipUserInfo, String num);

    void sendCardOKCRMFail();

    void getVipCRMLevelOk();

    void getVipCRMLevelFail();
}
