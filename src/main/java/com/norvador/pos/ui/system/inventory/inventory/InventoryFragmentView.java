/*
 * Callbacks through which InventoryFragmentPre returns results to the screen: the order list, and
 * an order that was loaded, saved, audited or locked.
 */
package com.norvador.pos.ui.system.inventory.inventory;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.ui.system.inventory.bean.Inventory;

import java.util.List;

public interface InventoryFragmentView extends BaseUiInterface {
    void getInventoryListOk(List<Inventory>inventories);
    void getInventoryOk(Inventory inventory);
    void saveInventoryOk(Inventory inventory);
    void auditInventoryOk(Inventory inventory);
    void lockInventoryOk(Inventory inventory);
}
