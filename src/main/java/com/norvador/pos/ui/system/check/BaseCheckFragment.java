/*
 * Base fragment whose subclasses must supply getShiftTableList to load their shifts.
 */
package com.norvador.pos.ui.system.check;

import com.norvador.pos.base.BaseFragment;

public abstract class BaseCheckFragment extends BaseFragment {

    abstract void getShiftTableList();
}
