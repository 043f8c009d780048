/*
 * Callbacks the goods-maintenance presenter invokes on the main thread with the outcome of each
 * category save, item save or delete.
 */
package com.norvador.pos.ui.system.maintenance;

import com.norvador.pos.base.BaseUiInterface;

public interface GoodsMaintenanceView extends BaseUiInterface{

    void onGoodsMaintenanceListOk();

    void onGoodsMaintenanceListFailure();

    void onSaveOk();

    void onSaveFailure();

    void onDeleteOk();

    void onDeleteFailure();

}
