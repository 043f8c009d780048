/*
 * Callbacks reporting whether the member password change succeeded or failed.
 */
package com.norvador.pos.ui.vip.set_pswd;

import com.norvador.pos.base.BaseUiInterface;

/**
 *@describe View 设置会员密码
 */
public interface SetPasswordView extends BaseUiInterface {

    void onSetOk();

    void onSetFail();
}
