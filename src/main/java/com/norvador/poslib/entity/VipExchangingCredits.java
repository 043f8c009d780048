/*
 * Data holder for VipExchangingCredits; Gson reads and writes it with the field names as JSON
 * keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Mixes types: consume_point_price is a float and consume_point_repealed a boolean, while every
 * other field, including the point, amount and balance values, is a String. Text fields keep
 * numbers as received, so arithmetic on points or amounts needs parsing first, and a null or
 * non-numeric string fails at that parse.
 */
public class VipExchangingCredits implements Serializable {
    private String consume_point_point;
    private String amount;
    /**
     * A JSON object without this key leaves 0.0f here, the same value as an explicit zero price.
     */
    private float consume_point_price;
    private String consume_point_memo;
    private String item_num;
    private String branch_num;
    private String consume_point_ref_bill_no;
    /**
     * Defaults to false when the key is absent, so an absent key reads the same as an explicit
     * false.
     */
    private boolean consume_point_repealed;
    private String consume_point_date;
    /**
     * Held as text like the other point values. Comparing two balances as Strings orders them by
     * characters, so "9" sorts after "10".
     */
    private String consume_point_balance;
    private String consume_point_operator;
    private String consume_point_type;
    private String consume_point_fid;
    private String item_name;
    private String card_user_num;
    private String point_order_fid;

    /**
     * Gson calls this constructor and then sets only the keys it finds. Any field missing from the
     * JSON keeps its Java default: null for the Strings, 0.0f for the price and false for the
     * flag.
     */
    public VipExchangingCredits() {
    }

    public String getConsume_point_point() {
        return consume_point_point;
    }

    public void setConsume_point_point(String consume_point_point) {
        this.consume_point_point = consume_point_point;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Widening this float to double, as arithmetic with a double does, exposes its binary error:
     * 2.6f becomes 2.5999999046325684.
     */
    public float getConsume_point_price() {
        return consume_point_price;
    }

    public void setConsume_point_price(float consume_point_price) {
        this.consume_point_price = consume_point_price;
    }

    public String getConsume_point_memo() {
        return consume_point_memo;
    }

    public void setConsume_point_memo(String consume_point_memo) {
        this.consume_point_memo = consume_point_memo;
    }

    public String getItem_num() {
        return item_num;
    }

    public void setItem_num(String item_num) {
        this.item_num = item_num;
    }

    public String getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(String branch_num) {
        this.branch_num = branch_num;
    }

    public String getConsume_point_ref_bill_no() {
        return consume_point_ref_bill_no;
    }

    public void setConsume_point_ref_bill_no(String consume_point_ref_bill_no) {
        this.consume_point_ref_bill_no = consume_point_ref_bill_no;
    }

    public boolean isConsume_point_repealed() {
        return consume_point_repealed;
    }

    public void setConsume_point_repealed(boolean consume_point_repealed) {
        this.consume_point_repealed = consume_point_repealed;
    }

    public String getConsume_point_date() {
        return consume_point_date;
    }

    public void setConsume_point_date(String consume_point_date) {
        this.consume_point_date = consume_point_date;
    }

    public String getConsume_point_balance() {
        return consume_point_balance;
    }

    public void setConsume_point_balance(String consume_point_balance) {
        this.consume_point_balance = consume_point_balance;
    }

    public String getConsume_point_operator() {
        return consume_point_operator;
    }

    public void setConsume_point_operator(String consume_point_operator) {
        this.consume_point_operator = consume_point_operator;
    }

    public String getConsume_point_type() {
        return consume_point_type;
    }

    public void setConsume_point_type(String consume_point_type) {
        this.consume_point_type = consume_point_type;
    }

    public String getConsume_point_fid() {
        return consume_point_fid;
    }

    public void setConsume_point_fid(String consume_point_fid) {
        this.consume_point_fid = consume_point_fid;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getCard_user_num() {
        return card_user_num;
    }

    public void setCard_user_num(String card_user_num) {
        this.card_user_num = card_user_num;
    }

    public String getPoint_order_fid() {
        return point_order_fid;
    }

    /**
     * Stores the reference as given, and passing null clears the value. Gson never calls this
     * setter, since it writes fields directly.
     */
    public void setPoint_order_fid(String point_order_fid) {
        this.point_order_fid = point_order_fid;
    }
}
