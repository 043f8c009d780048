/*
 * Callbacks for the loss and unloss requests; each request ends in exactly one success or one
 * failure call.
 */
package com.norvador.pos.ui.vip.loss_and_unloss_card;

import com.norvador.pos.base.BaseUiInterface;

public interface LossAndUnlossCardView extends BaseUiInterface{
    void onLossSuccess();

    void onLossFailure();

    void onUnLossSuccess();

    void onUnLossFailure();
}
