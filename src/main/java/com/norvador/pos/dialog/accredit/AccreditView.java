/*
 * Callbacks for the code lookup: a resolved user, or a failure that covers both errors and an
 * empty result.
 */
package com.norvador.pos.dialog.accredit;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.model.UserByCode;

public interface AccreditView extends BaseUiInterface{
    void getUserByCodeOk(UserByCode userByCode);
    void getUserByCodeFail();
}
