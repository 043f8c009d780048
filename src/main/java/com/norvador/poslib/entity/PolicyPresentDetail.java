/*
 * greenDAO entity of one PolicyPresentDetail row: the fields are the table columns in the order of
 * its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.model.BasePolicyDetail;

import java.io.Serializable;

/**
 * Like PolicyMoneyDetail, this class keeps no DaoSession and has no delete, refresh or update of
 * its own. Any persistence has to be done by other code.
 */
public class PolicyPresentDetail extends BasePolicyDetail implements Serializable {
    /**
     * The id is a boxed Long, so it can be null, while every other numeric column except
     * item_grade_num is primitive and defaults to 0.
     */
    private Long id;
    /**
     * Holds a PolicyPresent number. PolicyPresent passes its own number to this entity's DAO when
     * it loads its detail list.
     */
    private String policy_present_no;
    private int item_num;
    /**
     * This is an Integer, so a missing grade stays null and can be told apart from grade 0, unlike
     * item_num.
     */
    private Integer item_grade_num;
    /**
     * The four amount columns are primitive floats, so a value that was never given reads as 0f. A
     * buy amount of 0, for example, cannot be told apart from an unset one.
     */
    private float policy_present_detail_buy_amount;
    private float policy_present_detail_present_amount;
    private float policy_present_detail_present_limit;
    private float policy_present_detail_price;
    /**
     * Neither constructor assigns this reference, so it stays null until setPosOrderDetail is
     * called and any reader must allow for null.
     */
    private PosOrderDetail posOrderDetail;

    /**
     * Copies the eight column values in field order without checks and leaves posOrderDetail null.
     */
    public PolicyPresentDetail(Long id, String policy_present_no, int item_num, Integer item_grade_num, float policy_present_detail_buy_amount, float policy_present_detail_present_amount, float policy_present_detail_present_limit, float policy_present_detail_price) {
        this.id = id;
        this.policy_present_no = policy_present_no;
        this.item_num = item_num;
        this.item_grade_num = item_grade_num;
        this.policy_present_detail_buy_amount = policy_present_detail_buy_amount;
        this.policy_present_detail_present_amount = policy_present_detail_present_amount;
        this.policy_present_detail_present_limit = policy_present_detail_present_limit;
        this.policy_present_detail_price = policy_present_detail_price;
    }

    /**
     * Leaves the object fields null and the numbers at 0, so an empty instance can be filled
     * afterwards through the setters.
     */
    public PolicyPresentDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPolicy_present_no() {
        return policy_present_no;
    }

    public void setPolicy_present_no(String policy_present_no) {
        this.policy_present_no = policy_present_no;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public Integer getItem_grade_num() {
        return item_grade_num;
    }

    public void setItem_grade_num(Integer item_grade_num) {
        this.item_grade_num = item_grade_num;
    }

    public float getPolicy_present_detail_buy_amount() {
        return policy_present_detail_buy_amount;
    }

    public void setPolicy_present_detail_buy_amount(float policy_present_detail_buy_amount) {
        this.policy_present_detail_buy_amount = policy_present_detail_buy_amount;
    }

    public float getPolicy_present_detail_present_amount() {
        return policy_present_detail_present_amount;
    }

    public void setPolicy_present_detail_present_amount(float policy_present_detail_present_amount) {
        this.policy_present_detail_present_amount = policy_present_detail_present_amount;
    }

    public float getPolicy_present_detail_present_limit() {
        return policy_present_detail_present_limit;
    }

    public void setPolicy_present_detail_present_limit(float policy_present_detail_present_limit) {
        this.policy_present_detail_present_limit = policy_present_detail_present_limit;
    }

    public float getPolicy_present_detail_price() {
        return policy_present_detail_price;
    }

    public void setPolicy_present_detail_price(float policy_present_detail_price) {
        this.policy_present_detail_price = policy_present_detail_price;
    }

    public PosOrderDetail getPosOrderDetail() {
        return posOrderDetail;
    }

    public void setPosOrderDetail(PosOrderDetail posOrderDetail) {
        this.posOrderDetail = posOrderDetail;
    }
}
