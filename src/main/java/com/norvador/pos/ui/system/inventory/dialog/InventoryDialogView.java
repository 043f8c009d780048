/*
 * Callbacks the presenter calls on the main thread after successful finish, sync and release
 * requests; failures instead end loading and show toasts.
 */
package com.norvador.pos.ui.system.inventory.dialog;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;

public interface InventoryDialogView extends BaseUiInterface {
    /**
     * 完成
     */
    void finishInventoryOk(InventoryPosItem result);


    /**
     * 同步当前盘点单
     */
    void synchronizationInventoryOk(InventoryPosItem result);

    /**
     * 同步多张盘点单
     */
    void synchronizationInventoriesOk();

    /**
     * 释放当前锁定的盘点单
     */
    void releaseInventoryOk();
}
