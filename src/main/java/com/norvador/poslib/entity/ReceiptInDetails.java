/*
 * Carries the per-item quantity in the small unit, the chosen use unit and its conversion rate for
 * one received item, keyed by item_num. It has only the default constructor, so every field starts
 * at zero or null until set.
 */
package com.norvador.poslib.entity;

public class ReceiptInDetails {
    private int item_num;
    private float item_qty;
    private String item_use_unit;
    private float item_use_rate;

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public float getItem_qty() {
        return item_qty;
    }

    public void setItem_qty(float item_qty) {
        this.item_qty = item_qty;
    }

    public float getItem_use_rate() {
        return item_use_rate;
    }

    public void setItem_use_rate(float item_use_rate) {
        this.item_use_rate = item_use_rate;
    }

    public String getItem_use_unit() {
        return item_use_unit;
    }

    public void setItem_use_unit(String item_use_unit) {
        this.item_use_unit = item_use_unit;
    }
}
