/*
 * Callbacks for the openId lookup. Found results arrive as a state code with a member, CRM ones
 * through OnFindCrmOk, and any failure arrives as a message.
 */
package com.norvador.pos.ui.vip.add_vip;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipUserInfo;

public interface AddVipDialogGetOpenIdView extends BaseUiInterface {
    /**
     * 找会员
     */
    void OnFindOk(int state, VipUserInfo vipUserInfo);
    void OnFindFailure(String message);

    /**
     * 找CRM会员
     */
    void OnFindCrmOk(int state, VipUserInfo vipUserInfo);
}
