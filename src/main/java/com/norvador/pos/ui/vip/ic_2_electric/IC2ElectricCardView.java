/*
 * Callbacks for a completed switch or for a failure that carries a message.
 */
package com.norvador.pos.ui.vip.ic_2_electric;

import com.norvador.pos.base.BaseUiInterface;

public interface IC2ElectricCardView extends BaseUiInterface {

    void onSwitchOk();

    void onSwitchFail(String msg);
}
