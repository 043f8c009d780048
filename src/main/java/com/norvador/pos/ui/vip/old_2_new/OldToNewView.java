/*
 * Callbacks for the old-card lookup and the old-to-new replacement; each failure callback receives
 * a text message.
 */
package com.norvador.pos.ui.vip.old_2_new;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipUserInfo;

public interface OldToNewView extends BaseUiInterface {
    void getInformationOk(VipUserInfo vipUserInfo);

    void getInformationFail(String message);

    void old2newOk(VipUserInfo vipUserInfo);

    void old2newFail(String message);
}
