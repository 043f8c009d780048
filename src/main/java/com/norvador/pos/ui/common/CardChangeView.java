/*
 * Receives lookup results: an integer result code with an optional member, or a failure message.
 */
package com.norvador.pos.ui.common;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipUserInfo;

public interface CardChangeView extends BaseUiInterface {
    void OnFindOk(int type, VipUserInfo vipUserInfo);
    void OnFindFailure(String message);
}
