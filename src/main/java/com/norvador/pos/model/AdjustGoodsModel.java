/*
 * Carries a single integer update type through a plain getter and setter, and it reads 0 until
 * set.
 */
package com.norvador.pos.model;

public class AdjustGoodsModel {
    private int  updateType;

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
