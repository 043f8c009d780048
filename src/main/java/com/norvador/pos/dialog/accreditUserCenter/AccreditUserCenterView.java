/*
 * Callbacks the presenter uses to report the password-based center user lookup and the
 * scanned-code lookup back to the dialog.
 */
package com.norvador.pos.dialog.accreditUserCenter;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.model.UserByCode;
import com.norvador.pos.model.UserCenter;

public interface AccreditUserCenterView extends BaseUiInterface {
    void getUserCenterOk(UserCenter userCenter, int type);

    void getUserCenterFail(String e);

    void getUserByCodeOk(UserByCode userByCode);

    void getUserByCodeFail();
}
