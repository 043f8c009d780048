/*
 * Callbacks that receive either the loss-days count or a failure with no message.
 */
package com.norvador.pos.ui.vip.get_loss_card_daya;

import com.norvador.pos.base.BaseUiInterface;

public interface GetLossDaysView extends BaseUiInterface  {
    void onGetLossDaysSuccess(int lossDays);
    void onGetLossDaysFailure();
}
