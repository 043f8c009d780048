/*
 * Holds one shared list of InventoryBean entries, plus the last mode and an AdjustReason, all
 * reached through getInstance so separate screens can pass the same data to each other.
 */
package com.norvador.pos.helper;

import com.norvador.pos.model.InventoryBean;
import com.norvador.poslib.entity.AdjustReason;

import java.util.ArrayList;
import java.util.List;

public class DamagedHelper {

    private List<InventoryBean> inventoryBeanList;
    private int lastMode;
    private AdjustReason reason;

    public static DamagedHelper getInstance() {
        if (damagedHelper == null) {
            synchronized (DamagedHelper.class) {
                if (damagedHelper == null) {
                    damagedHelper = new DamagedHelper();
                }
            }
        }
        return damagedHelper;
    }

    private static DamagedHelper damagedHelper;

    /**
     * Stores a copy of the given list, so later changes to the caller's list do not reach it; a
     * null argument makes the copy constructor throw.
     */
    public void savePosOrderDetailList(List<InventoryBean> inventoryBeanList) {
        this.inventoryBeanList = new ArrayList<>(inventoryBeanList);
    }

    /**
     * Creates an empty list on first use and returns the stored list itself, so a caller's edits
     * change the held data.
     */
    public List<InventoryBean> getData() {
        if (inventoryBeanList == null) {
            inventoryBeanList = new ArrayList<>();
        }
        return inventoryBeanList;
    }

    /**
     * Empties the list but keeps lastMode and reason.
     */
    public void clear() {
        if (inventoryBeanList != null) {
            inventoryBeanList.clear();
        }
    }

    public boolean hasData() {
        if (inventoryBeanList == null) {
            return false;
        }
        return inventoryBeanList.size() > 0;
    }

    public int getLastMode() {
        return lastMode;
    }

    public void setLastMode(int lastMode) {
        this.lastMode = lastMode;
    }

    public AdjustReason getReason() {
        return reason;
    }

    public void setReason(AdjustReason reason) {
        this.reason = reason;
    }
}
