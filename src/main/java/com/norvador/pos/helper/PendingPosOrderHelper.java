/*
 * Keeps pending orders in memory in one shared instance, keyed by order number. Orders are stored
 * by reference, so later changes to a stored PosOrder show up on get. A mode index is kept
 * alongside the map.
 */
package com.norvador.pos.helper;

import com.norvador.poslib.entity.order.PosOrder;

import java.util.HashMap;
import java.util.Map;

public class PendingPosOrderHelper {

    private static PendingPosOrderHelper pendingPosOrderHelper;

    public static PendingPosOrderHelper getInstance() {
        if (pendingPosOrderHelper == null) {
            synchronized (PendingPosOrderHelper.class) {
                if (pendingPosOrderHelper == null) {
                    pendingPosOrderHelper = new PendingPosOrderHelper();
                }
            }
        }
        return pendingPosOrderHelper;
    }

    private PendingPosOrderHelper() {
    }

    private Map<String, PosOrder> posOrderMap = new HashMap<>();

    private int pendingPosOrderModeIndex = 0;

    /**
     * Saving a null or empty order instead deletes any order held under that number, so an order
     * emptied of items stops counting as pending.
     */
    public void put(String posOrderNum, PosOrder posOrder) {
        if (posOrder == null ||
                (posOrder != null && posOrder.getPosOrderDetails().size() == 0)) {   //订单无任何商品信息，则不保存到挂单集合，并且移除该挂单
            remove(posOrderNum);
            return;
        }
        posOrderMap.put(posOrderNum, posOrder);
    }

    public PosOrder get(String posOrderNum) {
        return posOrderMap.get(posOrderNum);
    }

    /**
     * Returns null when nothing is held under the number.
     */
    public PosOrder getAndRemove(String posOrderNum) {
        PosOrder posOrder = posOrderMap.get(posOrderNum);
        remove(posOrderNum);
        return posOrder;
    }

    public void remove(String posOrderNum) {
        posOrderMap.remove(posOrderNum);
    }

    public boolean hasPendingPosOrder() {
        return posOrderMap.size() > 0;
    }

    /**
     * Replaces the shared instance; passing null makes the next getInstance build a fresh one with
     * an empty map and index 0.
     */
    public static void setPendingPosOrderHelper(PendingPosOrderHelper pendingPosOrderHelper) {
        PendingPosOrderHelper.pendingPosOrderHelper = pendingPosOrderHelper;
    }

    public int getPendingPosOrderModeIndex() {
        return pendingPosOrderModeIndex;
    }

    public void setPendingPosOrderModeIndex(int pendingPosOrderModeIndex) {
        this.pendingPosOrderModeIndex = pendingPosOrderModeIndex;
    }
}
