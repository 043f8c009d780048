/*
 * Callbacks the renewal presenter invokes: success carries the RelatCard from the response, while
 * failure carries nothing.
 */
package com.norvador.pos.ui.vip.renew_card;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.RelatCard;

public interface VipRenewCardView extends BaseUiInterface {

    /**
     * 续卡成功
     */
    void onRenewCardSuccess(RelatCard renewCard);

    /**
     * 续卡失败
     */
    void onRenewCardFailure();
}
