/*
 * Callbacks the presenter uses to report order-creation, item-list and finish-notification results
 * back to the screen.
 */
package com.norvador.pos.ui.adjustprice;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.PosItem;

import java.util.List;

public interface AdjustPriceView extends BaseUiInterface {
    void createAdjustOrderOk();

    void createAdjustOrderFil();

    void PostItemOk(List<PosItem> posItems);

    void getDataFailure();

    void finishBroadcastOk();
}
