/*
 * Holds one shared cache for a return-goods order: its item list, a Branch, a Reason and an int
 * mode, all reached through getInstance(). Callers store items with savePosOrderDetailList, read
 * them through getData and test hasData. clear empties the item list but keeps the branch, the
 * reason and lastMode.
 */
package com.norvador.pos.helper;

import com.norvador.pos.model.InventoryBean;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.Reason;

import java.util.ArrayList;
import java.util.List;

//退货单缓存
public class ReturnGoodsHelper {
   /**
    * Created lazily with double-checked locking in getInstance; every caller shares this one
    * instance and its fields.
    */
   private static ReturnGoodsHelper returnGoodsHelper = null;
    private List<InventoryBean> inventoryBeanList;

    private Branch branch;

    private int lastMode;

    private Reason reason;


    public static ReturnGoodsHelper getInstance() {
        if (returnGoodsHelper == null) {
            synchronized (ReturnGoodsHelper.class) {
                if (returnGoodsHelper == null) {
                    returnGoodsHelper = new ReturnGoodsHelper();
                }
            }
        }

        return returnGoodsHelper;
    }

    public void savePosOrderDetailList(List<InventoryBean> list) {
        // Copies the given list, so later changes to the caller's list do not reach the cache; a
        // null argument throws here.
        inventoryBeanList = new ArrayList<>(list);
    }

    public List<InventoryBean> getData() {
        if (inventoryBeanList == null) {
            inventoryBeanList = new ArrayList<>();
        }

        // Returns the live list, not a copy, so a caller that edits it changes the cached data.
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

        // An empty list counts the same as a list that was never saved.
        return inventoryBeanList.size() > 0;
    }

    public int getLastMode() {
        return lastMode;
    }

    public void setLastMode(int lastMode) {
        this.lastMode = lastMode;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public Reason getReason() {
        return reason;
    }

    public void setReason(Reason reason) {
        this.reason = reason;
    }
}
