/*
 * greenDAO entity of one ItemBar row: the fields are the table columns in the order of its DAO,
 * and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Holds one barcode of an item: its item number, bar number, code and rate, plus a linked PosItem
 * and a valid period that are set only through setters.
 */
public class ItemBar implements Serializable {
    private Long id;
    /**
     * Boxed Long, so an ItemBar can exist with no item number. It is independent of posItem, and
     * nothing here keeps the two in step.
     */
    private Long item_num;
    private int item_bar_num;
    private String item_bar_code;
    /**
     * Boxed Float, so it is null when absent, and unboxing it into a float then throws
     * NullPointerException.
     */
    private Float item_bar_rate;
    /**
     * posItem and item_valid_period are not constructor arguments, so an ItemBar built through the
     * full constructor has them null and 0 until a setter runs. Serializing an ItemBar also
     * serializes a non-null PosItem here.
     */
    private PosItem posItem;
    private int item_valid_period;

    public ItemBar(Long id, Long item_num, int item_bar_num, String item_bar_code, Float item_bar_rate) {
        this.id = id;
        this.item_num = item_num;
        this.item_bar_num = item_bar_num;
        this.item_bar_code = item_bar_code;
        this.item_bar_rate = item_bar_rate;
    }

    public ItemBar() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItem_num() {
        return item_num;
    }

    public void setItem_num(Long item_num) {
        this.item_num = item_num;
    }

    public int getItem_bar_num() {
        return item_bar_num;
    }

    public void setItem_bar_num(int item_bar_num) {
        this.item_bar_num = item_bar_num;
    }

    public String getItem_bar_code() {
        return item_bar_code;
    }

    public void setItem_bar_code(String item_bar_code) {
        this.item_bar_code = item_bar_code;
    }

    public Float getItem_bar_rate() {
        return item_bar_rate;
    }

    public void setItem_bar_rate(Float item_bar_rate) {
        this.item_bar_rate = item_bar_rate;
    }

    public PosItem getPosItem() {
        return posItem;
    }

    public void setPosItem(PosItem posItem) {
        this.posItem = posItem;
    }

    public int getItem_valid_period() {
        return item_valid_period;
    }

    public void setItem_valid_period(int item_valid_period) {
        this.item_valid_period = item_valid_period;
    }
}
