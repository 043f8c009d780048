/*
 * Result callbacks for the SMS send request, for success or failure.
 */
package com.norvador.pos.ui.vip.presmsend;

import com.norvador.pos.base.BaseUiInterface;

public interface PresmsendView extends BaseUiInterface {
    void onSendSuccess();
    void onSendFailure();
}
