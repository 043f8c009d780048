/*
 * greenDAO entity of one PolicyDiscountDetail row: the fields are the table columns in the order
 * of its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON
 * keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class PolicyDiscountDetail implements Serializable {
    private Long id;
    private String policy_discount_no;
    private int item_num;
    private int item_grade_num;
    private float policy_discount_detail_discount;

    public PolicyDiscountDetail(Long id, String policy_discount_no, int item_num, int item_grade_num, float policy_discount_detail_discount) {
        this.id = id;
        this.policy_discount_no = policy_discount_no;
        this.item_num = item_num;
        this.item_grade_num = item_grade_num;
        this.policy_discount_detail_discount = policy_discount_detail_discount;
    }

    public PolicyDiscountDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPolicy_discount_no() {
        return policy_discount_no;
    }

    public void setPolicy_discount_no(String policy_discount_no) {
        this.policy_discount_no = policy_discount_no;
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

    public float getPolicy_discount_detail_discount() {
        return policy_discount_detail_discount;
    }

    public void setPolicy_discount_detail_discount(float policy_discount_detail_discount) {
        this.policy_discount_detail_discount = policy_discount_detail_discount;
    }
}
