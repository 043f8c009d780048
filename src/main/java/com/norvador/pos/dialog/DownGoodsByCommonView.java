/*
 * Callbacks for the goods download: a saved item page, a sent finish broadcast, or any failure.
 */
package com.norvador.pos.dialog;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.PosItem;

import java.util.List;

public interface DownGoodsByCommonView extends BaseUiInterface {

    void PostItemOk(List<PosItem> result);

    void finishBroadcastOk();

    void getDataFailure();
}
