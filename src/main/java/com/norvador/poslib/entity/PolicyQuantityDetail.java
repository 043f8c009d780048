/*
 * greenDAO entity of one PolicyQuantityDetail row: the fields are the table columns in the order
 * of its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON
 * keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Holds one detail row of a quantity promotion as plain mutable state. Each getter and setter
 * reads or writes its field directly, with no validation, no derived values and no state shared
 * between members. A row is built in one of two ways: whole, by the twelve-argument constructor,
 * or empty, by the no-argument one and then filled field by field. Both paths give the same kind
 * of object, and nothing here depends on the order in which setters are called.
 */
public class PolicyQuantityDetail implements Serializable {
    /**
     * Boxed Long, so the key can be null on a row that has none yet; every other numeric field is
     * a primitive.
     */
    private Long id;
    /**
     * The only String field, so it is the only field besides id that can hold null; it stays null
     * when the JSON lacks its key.
     */
    private String promotion_quantity_no;
    /**
     * A primitive int stays 0 when its key is absent from the JSON or the no-argument constructor
     * is used, so a stored 0 cannot be told apart from a value that was never given.
     */
    private int promotion_quantity_detail_num;
    private long item_num;
    /**
     * The price, amount and cost fields are single-precision floats defaulting to 0f. A float
     * keeps about seven significant digits, so a value such as 0.1 is held only approximately.
     */
    private float promotion_quantity_detail_std_price;
    private float promotion_quantity_detail_special_price;
    private float promotion_quantity_detail_min_amount;
    private float promotion_quantity_detail_cost;
    /**
     * The three ladder prices are separate columns with no relation between them enforced here;
     * any of them can be 0f.
     */
    private float promotion_quantity_detail_ladder_price1;
    private float promotion_quantity_detail_ladder_price2;
    private float promotion_quantity_detail_ladder_price3;
    /**
     * Defaults to false, so a row read from JSON without this key reads as false.
     */
    private boolean promotion_quantity_detail_cancel;

    /**
     * Assigns each argument to the field of the same name without checks, so a null id or
     * promotion_quantity_no, negative numbers and NaN floats are stored as given.
     */
    public PolicyQuantityDetail(Long id, String promotion_quantity_no, int promotion_quantity_detail_num, long item_num, float promotion_quantity_detail_std_price, float promotion_quantity_detail_special_price, float promotion_quantity_detail_min_amount, float promotion_quantity_detail_cost, float promotion_quantity_detail_ladder_price1, float promotion_quantity_detail_ladder_price2, float promotion_quantity_detail_ladder_price3, boolean promotion_quantity_detail_cancel) {
        this.id = id;
        this.promotion_quantity_no = promotion_quantity_no;
        this.promotion_quantity_detail_num = promotion_quantity_detail_num;
        this.item_num = item_num;
        this.promotion_quantity_detail_std_price = promotion_quantity_detail_std_price;
        this.promotion_quantity_detail_special_price = promotion_quantity_detail_special_price;
        this.promotion_quantity_detail_min_amount = promotion_quantity_detail_min_amount;
        this.promotion_quantity_detail_cost = promotion_quantity_detail_cost;
        this.promotion_quantity_detail_ladder_price1 = promotion_quantity_detail_ladder_price1;
        this.promotion_quantity_detail_ladder_price2 = promotion_quantity_detail_ladder_price2;
        this.promotion_quantity_detail_ladder_price3 = promotion_quantity_detail_ladder_price3;
        this.promotion_quantity_detail_cancel = promotion_quantity_detail_cancel;
    }

    /**
     * Leaves every field at its Java default (null, 0, 0f, false); Gson creates the object through
     * this constructor and then sets only the keys present in the JSON.
     */
    public PolicyQuantityDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPromotion_quantity_no() {
        return promotion_quantity_no;
    }

    public void setPromotion_quantity_no(String promotion_quantity_no) {
        this.promotion_quantity_no = promotion_quantity_no;
    }

    public int getPromotion_quantity_detail_num() {
        return promotion_quantity_detail_num;
    }

    public void setPromotion_quantity_detail_num(int promotion_quantity_detail_num) {
        this.promotion_quantity_detail_num = promotion_quantity_detail_num;
    }

    public long getItem_num() {
        return item_num;
    }

    public void setItem_num(long item_num) {
        this.item_num = item_num;
    }

    public float getPromotion_quantity_detail_std_price() {
        return promotion_quantity_detail_std_price;
    }

    public void setPromotion_quantity_detail_std_price(float promotion_quantity_detail_std_price) {
        this.promotion_quantity_detail_std_price = promotion_quantity_detail_std_price;
    }

    public float getPromotion_quantity_detail_special_price() {
        return promotion_quantity_detail_special_price;
    }

    public void setPromotion_quantity_detail_special_price(float promotion_quantity_detail_special_price) {
        this.promotion_quantity_detail_special_price = promotion_quantity_detail_special_price;
    }

    public float getPromotion_quantity_detail_min_amount() {
        return promotion_quantity_detail_min_amount;
    }

    public void setPromotion_quantity_detail_min_amount(float promotion_quantity_detail_min_amount) {
        this.promotion_quantity_detail_min_amount = promotion_quantity_detail_min_amount;
    }

    public float getPromotion_quantity_detail_cost() {
        return promotion_quantity_detail_cost;
    }

    public void setPromotion_quantity_detail_cost(float promotion_quantity_detail_cost) {
        this.promotion_quantity_detail_cost = promotion_quantity_detail_cost;
    }

    public float getPromotion_quantity_detail_ladder_price1() {
        return promotion_quantity_detail_ladder_price1;
    }

    public void setPromotion_quantity_detail_ladder_price1(float promotion_quantity_detail_ladder_price1) {
        this.promotion_quantity_detail_ladder_price1 = promotion_quantity_detail_ladder_price1;
    }

    public float getPromotion_quantity_detail_ladder_price2() {
        return promotion_quantity_detail_ladder_price2;
    }

    public void setPromotion_quantity_detail_ladder_price2(float promotion_quantity_detail_ladder_price2) {
        this.promotion_quantity_detail_ladder_price2 = promotion_quantity_detail_ladder_price2;
    }

    public float getPromotion_quantity_detail_ladder_price3() {
        return promotion_quantity_detail_ladder_price3;
    }

    public void setPromotion_quantity_detail_ladder_price3(float promotion_quantity_detail_ladder_price3) {
        this.promotion_quantity_detail_ladder_price3 = promotion_quantity_detail_ladder_price3;
    }

    public boolean getPromotion_quantity_detail_cancel() {
        return promotion_quantity_detail_cancel;
    }

    public void setPromotion_quantity_detail_cancel(boolean promotion_quantity_detail_cancel) {
        this.promotion_quantity_detail_cancel = promotion_quantity_detail_cancel;
    }
}
