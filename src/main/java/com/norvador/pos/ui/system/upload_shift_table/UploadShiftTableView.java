/*
 * Main-thread callbacks for a shift upload: onShiftOK on success, onShiftFailure for any failure.
 */
package com.norvador.pos.ui.system.upload_shift_table;

import com.norvador.pos.base.BaseUiInterface;

public interface UploadShiftTableView extends BaseUiInterface {

    public void onShiftOK();

    public void onShiftFailure();

}
