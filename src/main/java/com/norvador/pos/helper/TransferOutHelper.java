/*
 * Caches a transfer-out order's item list, an int mode and a target Branch in one instance shared
 * through getInstance(). Saving a new item list resets the branch to null, so callers must set the
 * branch after they save the items. clear empties the item list only.
 */
package com.norvador.pos.helper;

import com.norvador.pos.model.InventoryBean;
import com.norvador.poslib.entity.Branch;

import java.util.ArrayList;
import java.util.List;

//调出单缓存
public class TransferOutHelper {
    /**
     * Created lazily with double-checked locking; every caller shares this instance's state.
     */
    private static TransferOutHelper transferOutHelper = null;
    private List<InventoryBean> inventoryBeanList;

    private int lastMode;

    private Branch transferOutBranch;

    public static TransferOutHelper getInstance() {
        if (transferOutHelper == null) {
            synchronized (TransferOutHelper.class) {
                if (transferOutHelper == null) {
                    transferOutHelper = new TransferOutHelper();
                }
            }
        }

        return transferOutHelper;
    }


    public void savePosOrderDetailList(List<InventoryBean> list) {
        inventoryBeanList = new ArrayList<>(list);
        // Drops any branch chosen for an earlier list, so a branch set before this save is lost.
        transferOutBranch = null;
    }

    public List<InventoryBean> getData() {
        if (inventoryBeanList == null) {
            inventoryBeanList = new ArrayList<>();
        }

        // The list itself is returned, not a copy, so callers that edit it edit the cache.
        return inventoryBeanList;
    }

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

    public Branch getTransferOutBranch() {
        return transferOutBranch;
    }

    public void setTransferOutBranch(Branch transferOutBranch) {
        this.transferOutBranch = transferOutBranch;
    }
}
