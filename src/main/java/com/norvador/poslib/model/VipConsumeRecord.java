/*
 * Data holder for VipConsumeRecord; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

/**
 * A single consumption entry in which every value except the present money is held as a String, so
 * any sum or comparison needs the caller to parse it first.
 */
public class VipConsumeRecord implements Serializable {
    private String consume_type;
    private String consume_operator;
    /**
     * Kept as text with no format check; comparing two records by this field with compareTo orders
     * them character by character, not by time.
     */
    private String consume_date;
    private String branch_num;
    private String consume_balance;
    /**
     * Money, points and counts are text here, so Float.parseFloat on an empty or non-numeric value
     * throws NumberFormatException.
     */
    private String consume_money;
    private String consume_invoice;
    private String consume_point;
    private String consume_count;
    private String consume_bill_num;
    private String consume_category;
    /**
     * The only numeric field. It starts at 0 and, as a float, holds about seven significant
     * digits, so 123456.78 is stored as 123456.78125.
     */
    private float consume_present_money;

    /**
     * Leaves every String null and consume_present_money at 0; Gson, when this constructor is
     * present, uses it to create the object before filling the fields.
     */
    public VipConsumeRecord() {
    }

    public String getConsume_type() {
        return consume_type;
    }

    public void setConsume_type(String consume_type) {
        this.consume_type = consume_type;
    }

    public String getConsume_operator() {
        return consume_operator;
    }

    public void setConsume_operator(String consume_operator) {
        this.consume_operator = consume_operator;
    }

    public String getConsume_date() {
        return consume_date;
    }

    public void setConsume_date(String consume_date) {
        this.consume_date = consume_date;
    }

    public String getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(String branch_num) {
        this.branch_num = branch_num;
    }

    public String getConsume_balance() {
        return consume_balance;
    }

    public void setConsume_balance(String consume_balance) {
        this.consume_balance = consume_balance;
    }

    public String getConsume_money() {
        return consume_money;
    }

    public void setConsume_money(String consume_money) {
        this.consume_money = consume_money;
    }

    public String getConsume_invoice() {
        return consume_invoice;
    }

    public void setConsume_invoice(String consume_invoice) {
        this.consume_invoice = consume_invoice;
    }

    public String getConsume_point() {
        return consume_point;
    }

    public void setConsume_point(String consume_point) {
        this.consume_point = consume_point;
    }

    public String getConsume_count() {
        return consume_count;
    }

    public void setConsume_count(String consume_count) {
        this.consume_count = consume_count;
    }

    public String getConsume_bill_num() {
        return consume_bill_num;
    }

    public void setConsume_bill_num(String consume_bill_num) {
        this.consume_bill_num = consume_bill_num;
    }

    public String getConsume_category() {
        return consume_category;
    }

    public void setConsume_category(String consume_category) {
        this.consume_category = consume_category;
    }

    public float getConsume_present_money() {
        return consume_present_money;
    }

    /**
     * Stores the value without checks, so a negative or NaN amount is kept as given.
     */
    public void setConsume_present_money(float consume_present_money) {
        this.consume_present_money = consume_present_money;
    }
}
