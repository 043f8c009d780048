/*
 * Marker view for shift uploads that adds nothing to BaseUiInterface.
 */
package com.norvador.pos.ui.system.data_synchronous;

import com.norvador.pos.base.BaseUiInterface;

public interface ShiftTableUpLoadView extends BaseUiInterface {
}
