/*
 * Marker view for SMSSendPre that adds nothing to BaseUiInterface.
 */
package com.norvador.pos.vip.ui.fragment.sms;

import com.norvador.pos.base.BaseUiInterface;

public interface SMSSendView extends BaseUiInterface {
}
