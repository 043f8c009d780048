/*
 * Holds shared state for an inventory check through getInstance: the counted item list, the
 * current Inventory and a snapshot of its original quantities. setInventory must run before
 * getInventoryPosItem, which reads that Inventory's details. getOldIQty compares against the
 * quantities captured when setInventory ran.
 */
package com.norvador.pos.helper;

import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;

import java.util.ArrayList;
import java.util.List;

public class InventoryCheckHelp {

    private List<InventoryPosItem> inventoryCheckList = new ArrayList<>();
    private Inventory inventory;
    private static InventoryCheckHelp inventoryCheckHelp;
    private int lastMode;
    /**
     * Holds copies of item number and quantity taken in setInventory, kept apart from the
     * Inventory's own detail objects.
     */
    private List<InventoryPosItem> inventoryPosItems = new ArrayList<>();

    public List<InventoryPosItem> getInventoryCheckList() {
        return inventoryCheckList;
    }

    public void setInventoryCheckList(List<InventoryPosItem> inventoryCheckList) {
        this.inventoryCheckList = inventoryCheckList;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Clears the old snapshot first so entries from a previous inventory never remain; each detail
     * is copied into a new object, so later edits to the details leave these quantities unchanged.
     */
    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
        inventoryPosItems.clear();
        if (inventory != null && inventory.getCheck_order_details() != null) {
            for (InventoryPosItem inventoryPosItem : inventory.getCheck_order_details()) {
                InventoryPosItem inventoryPosItems1 = new InventoryPosItem();
                inventoryPosItems1.setItem_qty(inventoryPosItem.getItem_qty());
                inventoryPosItems1.setItem_num(inventoryPosItem.getItem_num());
                inventoryPosItems.add(inventoryPosItems1);
            }
        }
    }

    public static InventoryCheckHelp getInstance() {
        if (inventoryCheckHelp == null) {
            synchronized (InventoryCheckHelp.class) {
                if (inventoryCheckHelp == null) {
                    inventoryCheckHelp = new InventoryCheckHelp();
                }
            }
        }
        return inventoryCheckHelp;
    }

    public int getLastMode() {
        return lastMode;
    }

    public void setLastMode(int lastMode) {
        this.lastMode = lastMode;
    }

    /**
     * Scans the checked list in order and returns the first match, or null.
     */
    public InventoryPosItem getInventoryByNum(long item_num) {
        for (InventoryPosItem inventoryCheck : inventoryCheckList) {
            if (item_num == inventoryCheck.getItem_num()) {
                return inventoryCheck;
            }
        }
        return null;
    }

    /**
     * Searches the Inventory's own details, so it returns the stored objects themselves; the
     * inventory and its details must be set first.
     */
    public InventoryPosItem getInventoryPosItem(long item_num) {
        for (InventoryPosItem inventoryPosItem : inventory.getCheck_order_details()) {
            if (item_num == inventoryPosItem.getItem_num()) {
                return inventoryPosItem;
            }
        }
        return null;
    }

    /**
     * Returns 0 for an item missing from the snapshot, the same as for an item whose old quantity
     * was 0.
     */
    public double getOldIQty(long item_num) {
        for (InventoryPosItem inventoryPosItem : inventoryPosItems) {
            if (item_num == inventoryPosItem.getItem_num()) {
                return inventoryPosItem.getItem_qty();
            }
        }
        return 0;
    }
}
