/*
 * Lets the damaged-order screen receive the saved request after a successful save.
 */
package com.norvador.pos.ui.system.damaged;

import com.norvador.pos.base.BaseUiInterface;

public interface DamagedView extends BaseUiInterface {
    void saveDamagedOrderSuccess(DamagedRequest request);
}
