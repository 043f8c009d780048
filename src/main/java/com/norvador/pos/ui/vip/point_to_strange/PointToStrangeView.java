/*
 * Success and failure callbacks for the point deposit request; neither carries any data.
 */
package com.norvador.pos.ui.vip.point_to_strange;

import com.norvador.pos.base.BaseUiInterface;

public interface PointToStrangeView extends BaseUiInterface {
    void onPTSOk();

    void onPTSFail();
}
