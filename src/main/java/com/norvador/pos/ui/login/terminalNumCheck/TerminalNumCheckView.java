/*
 * Callbacks for the terminal-check presenter: pass or fail with the autoRegister flag echoed back,
 * and the server time text.
 */
package com.norvador.pos.ui.login.terminalNumCheck;

import com.norvador.pos.base.BaseUiInterface;

public interface TerminalNumCheckView extends BaseUiInterface {

    void OnTerminalNumCheckSuccess(boolean autoRegister);

    void OnTerminalNumCheckFailure(boolean autoRegister);

    void onGetServerCloudOK(String serverTime);

}
