/*
 * View callbacks that report whether a shift-table upload succeeded or failed.
 */
package com.norvador.pos.ui.system.succession;

import com.norvador.pos.base.BaseUiInterface;

public interface SystemSuccessionView extends BaseUiInterface {

    void onShiftTableUploadOk();
    void onShiftTableUploadFailure();


}
