/*
 * Lets the password presenter report the outcome of a change to its screen.
 */
package com.norvador.pos.ui.setting.change_password;

import com.norvador.pos.base.BaseUiInterface;

public interface ChangePwdView extends BaseUiInterface{
    void changePwdOk();
    void changePwdFailure();
}
