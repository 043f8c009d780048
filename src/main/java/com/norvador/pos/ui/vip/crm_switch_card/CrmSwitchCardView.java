/*
 * Callbacks the switch-card presenter uses to report either the filtered card list or a failed
 * lookup.
 */
package com.norvador.pos.ui.vip.crm_switch_card;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipUserInfo;

import java.util.List;

public interface CrmSwitchCardView extends BaseUiInterface {
    void findCardListFail();

    void findCardListOK(List<VipUserInfo> vipUserInfoList);
}
