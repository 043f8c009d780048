/*
 * Represents one level of a quantity promotion ladder, tied to a promotion number, with a starting
 * amount and a discount rate. Its natural order is by level alone, so sorting a list of ladders
 * puts them in level order regardless of amount or discount.
 */
package com.norvador.poslib.entity;

public class PolicyQuantityLadder implements Comparable<PolicyQuantityLadder> {

    private Long id;

    private String promotion_quantity_no;

    //自增的级别编号
    private int level;

    //起购金额，表面金额
    private Float limit_amount;

    //折扣，按照折扣来计算商品的价格
    private float discount;

    public PolicyQuantityLadder(Long id, String promotion_quantity_no, int level, Float limit_amount, float discount) {
        this.id = id;
        this.promotion_quantity_no = promotion_quantity_no;
        this.level = level;
        this.limit_amount = limit_amount;
        this.discount = discount;
    }

    public PolicyQuantityLadder() {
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int compareTo(PolicyQuantityLadder o) {
        // Subtracts the levels: levels 1 and 3 give -2, so level 1 sorts first. Two ladders with
        // the same level compare as 0 even if their other fields differ.
        return this.level - o.level;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setLimit_amount(Float limit_amount) {
        this.limit_amount = limit_amount;
    }

    public Float getLimit_amount() {
        return limit_amount;
    }
}
