/*
 * One coupon as looked up by its number: identity and title, its book code, its validity window, a
 * percent discount with an optional maximum, and whether it is active and already used. The class
 * only stores these values; it compares no dates and computes no discount amount.
 */
package com.norvador.pos.model;

/**
 * mercury第三方优惠券（按券号查询的结果）
 */
public class MecuryCouponsBean {
    private String number;
    private String title;
    private String book_code;
    /**
     * Start and end times are strings with no parsing here, so any check that a coupon is within
     * its window must parse them elsewhere.
     */
    private String coupon_start_time;
    private String coupon_end_time;
    /**
     * Stored as given; nothing in this class applies it to an amount.
     */
    private double coupon_discount_percent_value;
    /**
     * The limit flag and the maximum below are separate fields; nothing here ties them together or
     * enforces the maximum.
     */
    private boolean coupon_discount_percent_limit_boolean;
    private double coupon_discount_percent_maximum;
    /**
     * active and used are independent flags, both false by default, so a coupon reads as inactive
     * and unused until they are set.
     */
    private boolean active;
    private boolean used;
    private String ticket_send_detail_order_no;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBook_code() {
        return book_code;
    }

    public void setBook_code(String book_code) {
        this.book_code = book_code;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public double getCoupon_discount_percent_value() {
        return coupon_discount_percent_value;
    }

    public void setCoupon_discount_percent_value(double coupon_discount_percent_value) {
        this.coupon_discount_percent_value = coupon_discount_percent_value;
    }

    public boolean isCoupon_discount_percent_limit_boolean() {
        return coupon_discount_percent_limit_boolean;
    }

    public void setCoupon_discount_percent_limit_boolean(boolean coupon_discount_percent_limit_boolean) {
        this.coupon_discount_percent_limit_boolean = coupon_discount_percent_limit_boolean;
    }

    public double getCoupon_discount_percent_maximum() {
        return coupon_discount_percent_maximum;
    }

    public void setCoupon_discount_percent_maximum(double coupon_discount_percent_maximum) {
        this.coupon_discount_percent_maximum = coupon_discount_percent_maximum;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public String getTicket_send_detail_order_no() {
        return ticket_send_detail_order_no;
    }
}
