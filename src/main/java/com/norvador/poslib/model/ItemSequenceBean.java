/*
 * Pairs an item number with a sequence value; both are longs that default to 0 and are set
 * independently.
 */
package com.norvador.poslib.model;

public class ItemSequenceBean {

    private long itemNum;
    private long itemSequence;

    public long getItemNum() {
        return itemNum;
    }

    public void setItemNum(long itemNum) {
        this.itemNum = itemNum;
    }

    public long getItemSequence() {
        return itemSequence;
    }

    public void setItemSequence(long itemSequence) {
        this.itemSequence = itemSequence;
    }

}
