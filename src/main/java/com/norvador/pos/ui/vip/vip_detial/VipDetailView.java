/*
 * Callbacks through which VipDetailPre hands a loaded member record to a screen, or reports that
 * loading failed.
 */
package com.norvador.pos.ui.vip.vip_detial;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipUserInfo;

public interface VipDetailView extends BaseUiInterface {
    void getDetialSuccess(VipUserInfo vipUserInfo);

    void getDetialFailure();
}
