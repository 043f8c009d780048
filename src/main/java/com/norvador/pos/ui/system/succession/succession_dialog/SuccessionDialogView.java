/*
 * Callbacks through which the upload presenter reports success or a failure message.
 */
package com.norvador.pos.ui.system.succession.succession_dialog;

import com.norvador.pos.base.BaseUiInterface;

public interface SuccessionDialogView extends BaseUiInterface {

    void submitSuccess();

    void submitFail(String msg);
}
