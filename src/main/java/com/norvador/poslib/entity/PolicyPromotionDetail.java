/*
 * greenDAO entity of one PolicyPromotionDetail row: the fields are the table columns in the order
 * of its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON
 * keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String, a boxed or primitive number or a boolean,
 * so the whole object, cal_amount included, goes through Java serialization.
 */
public class PolicyPromotionDetail implements Serializable {
    /**
     * Boxed Long, unlike the primitive fields, so the key can be null: the no-arg constructor
     * leaves it null, and the full constructor and setId accept null.
     */
    private Long id;
    private String policy_promotion_no;
    /**
     * When a value is never supplied, this and item_grade_num stay at the int default 0, not null.
     */
    private int item_num;
    private int item_grade_num;
    /**
     * The standard price and bill limit are float while the special price is double, so any
     * arithmetic that mixes them widens the float to double first.
     */
    private float policy_promotion_detail_std_price;
    private double policy_promotion_detail_special_price;
    private float policy_promotion_detail_bill_limit;
    private boolean policy_promotion_detail_cancel;
    /**
     * Not a constructor parameter, so the full constructor leaves it at 0.0f; only setCal_amount
     * changes it.
     */
    private float cal_amount;

    /**
     * Parameters follow the field order from id through the cancel flag; cal_amount is left at
     * 0.0f.
     */
    public PolicyPromotionDetail(Long id, String policy_promotion_no, int item_num, int item_grade_num, float policy_promotion_detail_std_price, double policy_promotion_detail_special_price, float policy_promotion_detail_bill_limit, boolean policy_promotion_detail_cancel) {
        this.id = id;
        this.policy_promotion_no = policy_promotion_no;
        this.item_num = item_num;
        this.item_grade_num = item_grade_num;
        this.policy_promotion_detail_std_price = policy_promotion_detail_std_price;
        this.policy_promotion_detail_special_price = policy_promotion_detail_special_price;
        this.policy_promotion_detail_bill_limit = policy_promotion_detail_bill_limit;
        this.policy_promotion_detail_cancel = policy_promotion_detail_cancel;
    }

    /**
     * Leaves id and policy_promotion_no null, the numbers at 0 and the cancel flag false until the
     * setters or Gson fill them.
     */
    public PolicyPromotionDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPolicy_promotion_no() {
        return policy_promotion_no;
    }

    public void setPolicy_promotion_no(String policy_promotion_no) {
        this.policy_promotion_no = policy_promotion_no;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public int getItem_grade_num() {
        return item_grade_num;
    }

    public void setItem_grade_num(int item_grade_num) {
        this.item_grade_num = item_grade_num;
    }

    public float getPolicy_promotion_detail_std_price() {
        return policy_promotion_detail_std_price;
    }

    public void setPolicy_promotion_detail_std_price(float policy_promotion_detail_std_price) {
        this.policy_promotion_detail_std_price = policy_promotion_detail_std_price;
    }

    public double getPolicy_promotion_detail_special_price() {
        return policy_promotion_detail_special_price;
    }

    public void setPolicy_promotion_detail_special_price(double policy_promotion_detail_special_price) {
        this.policy_promotion_detail_special_price = policy_promotion_detail_special_price;
    }

    public float getPolicy_promotion_detail_bill_limit() {
        return policy_promotion_detail_bill_limit;
    }

    public void setPolicy_promotion_detail_bill_limit(float policy_promotion_detail_bill_limit) {
        this.policy_promotion_detail_bill_limit = policy_promotion_detail_bill_limit;
    }

    /**
     * The boolean getter uses the get prefix rather than is, which matches the other accessors.
     */
    public boolean getPolicy_promotion_detail_cancel() {
        return policy_promotion_detail_cancel;
    }

    public void setPolicy_promotion_detail_cancel(boolean policy_promotion_detail_cancel) {
        this.policy_promotion_detail_cancel = policy_promotion_detail_cancel;
    }

    public float getCal_amount() {
        return cal_amount;
    }

    public void setCal_amount(float cal_amount) {
        this.cal_amount = cal_amount;
    }
}
