/*
 * Holds a storehouse number and an item number with three float inventory figures, each read and
 * written through plain accessors.
 */
package com.norvador.pos.model;

public class InventoryFindResponse {
    /**
     * These are boxed Longs, so they stay null when absent rather than reading 0.
     */
    private Long storehouse_num;
    private Long item_num;
    /**
     * All three figures are primitive floats and read 0 when never set.
     */
    private float inventory_amount;
    private float inventory_money;
    private float inventory_assist_amount;

    public Long getStorehouse_num() {
        return storehouse_num;
    }

    public void setStorehouse_num(Long storehouse_num) {
        this.storehouse_num = storehouse_num;
    }

    public Long getItem_num() {
        return item_num;
    }

    public void setItem_num(Long item_num) {
        this.item_num = item_num;
    }

    public float getInventory_amount() {
        return inventory_amount;
    }

    public void setInventory_amount(float inventory_amount) {
        this.inventory_amount = inventory_amount;
    }

    public float getInventory_money() {
        return inventory_money;
    }

    public void setInventory_money(float inventory_money) {
        this.inventory_money = inventory_money;
    }

    public float getInventory_assist_amount() {
        return inventory_assist_amount;
    }

    public void setInventory_assist_amount(float inventory_assist_amount) {
        this.inventory_assist_amount = inventory_assist_amount;
    }
}
