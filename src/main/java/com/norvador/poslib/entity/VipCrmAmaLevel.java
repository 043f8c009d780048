/*
 * greenDAO entity of one VipCrmAmaLevel row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * rank is a primitive int and need_pay and discount_without_coupon are primitive booleans, so JSON
 * without those keys yields 0 and false, which cannot be told apart from values the server sent
 * explicitly. Only id, level_name and payment_types can be null.
 */
public class VipCrmAmaLevel implements Serializable {
    private Long id;
    private String level_name;
    private int rank;
    private boolean need_pay;
    private String payment_types;
    private boolean discount_without_coupon;

    /**
     * The parameter order must match the order in which the DAO reads columns. Swapping two
     * parameters of the same type, such as the two booleans, still compiles but stores each value
     * in the other field.
     */
    public VipCrmAmaLevel(Long id, String level_name, int rank, boolean need_pay, String payment_types, boolean discount_without_coupon) {
        this.id = id;
        this.level_name = level_name;
        this.rank = rank;
        this.need_pay = need_pay;
        this.payment_types = payment_types;
        this.discount_without_coupon = discount_without_coupon;
    }

    public VipCrmAmaLevel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(boolean need_pay) {
        this.need_pay = need_pay;
    }

    public String getPayment_types() {
        return payment_types;
    }

    public void setPayment_types(String payment_types) {
        this.payment_types = payment_types;
    }

    public boolean getDiscount_without_coupon() {
        return discount_without_coupon;
    }

    /**
     * Reads the same field as getDiscount_without_coupon, so both names always return the same
     * value and callers may use either.
     */
    public boolean isDiscount_without_coupon() {
        return discount_without_coupon;
    }

    public void setDiscount_without_coupon(boolean discount_without_coupon) {
        this.discount_without_coupon = discount_without_coupon;
    }
}
