/*
 * View callbacks for card edits and CRM binding; edit failures carry no message, while bind
 * failures carry a text message.
 */
package com.norvador.pos.ui.vip.modify;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipUserInfo;

public interface ModifyView extends BaseUiInterface{
    void onModifySuccess(VipUserInfo vipUserInfo);

    void onModifyFailure();

    void crmBindCardOK(VipUserInfo vipUserInfo);

    void crmBindCardFail(String msg);
}
