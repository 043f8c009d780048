/*
 * Success and failure callbacks for the report-lost and cancel-lost card requests.
 */
package com.norvador.pos.vip.ui.fragment.loss;

import com.norvador.pos.base.BaseUiInterface;

public interface LossAndUncouplingCardView extends BaseUiInterface {
    void onLossSuccess();

    void onLossFailure();

    void onUnLossSuccess();

    void onUnLossFailure();
}
