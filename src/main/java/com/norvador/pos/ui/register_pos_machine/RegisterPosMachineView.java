/*
 * Callbacks that RegisterPosMachinePre delivers on the main thread once the machine update or the
 * register, refresh and fetch token requests finish.
 */
package com.norvador.pos.ui.register_pos_machine;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.PosMachine;

public interface RegisterPosMachineView extends BaseUiInterface {
    void updatePosMachineOk();
    void updateMachineFail();

    void registerTokenOk(PosMachine result);

    void refreshTokenOk(PosMachine result);

    void refreshTokenFail();

    void fetchTokenOk(PosMachine result);

    void fetchTokenFail();
}
