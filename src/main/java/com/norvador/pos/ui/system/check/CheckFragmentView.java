/*
 * Callbacks through which the check presenter reports success or failure.
 */
package com.norvador.pos.ui.system.check;

import com.norvador.pos.base.BaseUiInterface;

public interface CheckFragmentView extends BaseUiInterface {

    void onCheckOk();

    void onCheckFail();
}
