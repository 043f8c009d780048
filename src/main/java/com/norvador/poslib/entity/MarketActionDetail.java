/*
 * greenDAO entity of one MarketActionDetail row: the fields are the table columns in the order of
 * its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Holds one detail row of an action, with plain getters and setters and no logic. The no-argument
 * constructor leaves numbers at 0, booleans false and every reference null, so any key missing
 * from deserialized JSON keeps those defaults. The full constructor copies nineteen arguments into
 * the fields in declaration order.
 */
public class MarketActionDetail implements Serializable {
    /**
     * Boxed so it can be null before the row has an id.
     */
    private Long id;
    /**
     * Same name and type as MarketAction.action_id, the value MarketAction passes to its detail
     * query when it loads its details.
     */
    private String action_id;
    private int market_action_detail_num;
    private int market_action_detail_amount;
    private String market_action_detail_type_name;
    private String market_action_detail_branch;
    /**
     * A double, while value_min and value_max are floats, which keep only about seven significant
     * digits; comparing this value with them mixes the two precisions.
     */
    private double market_action_detail_value;
    private int market_action_detail_day;
    /**
     * Primitive float, 0 when unset, whereas the following grade_to is boxed and can be null; code
     * reading grade_to must handle null before unboxing.
     */
    private float market_action_detail_grade;
    private Float market_action_detail_grade_to;
    private String market_action_detail_effective_date;
    private String market_action_detail_date;
    /**
     * Primitive boolean, false when unset; its getter is named getMarket_action_detail_auto_value
     * rather than with an is prefix.
     */
    private boolean market_action_detail_auto_value;
    private float market_action_detail_value_min;
    private float market_action_detail_value_max;
    private boolean market_action_detail_self_branch;
    private String market_action_detail_valid_type;
    /**
     * Boxed Integer, so null stands for no value; unboxing it into an int throws
     * NullPointerException.
     */
    private Integer market_action_detail_start;
    private String coupon_action_detail_id;

    /**
     * Arguments must follow field order; neighbours of the same type, such as value_min and
     * value_max or effective_date and date, compile when swapped and silently store each value in
     * the other field.
     */
    public MarketActionDetail(Long id, String action_id, int market_action_detail_num, int market_action_detail_amount, String market_action_detail_type_name, String market_action_detail_branch, double market_action_detail_value, int market_action_detail_day, float market_action_detail_grade, Float market_action_detail_grade_to, String market_action_detail_effective_date, String market_action_detail_date, boolean market_action_detail_auto_value, float market_action_detail_value_min, float market_action_detail_value_max, boolean market_action_detail_self_branch, String market_action_detail_valid_type, Integer market_action_detail_start, String coupon_action_detail_id) {
        this.id = id;
        this.action_id = action_id;
        this.market_action_detail_num = market_action_detail_num;
        this.market_action_detail_amount = market_action_detail_amount;
        this.market_action_detail_type_name = market_action_detail_type_name;
        this.market_action_detail_branch = market_action_detail_branch;
        this.market_action_detail_value = market_action_detail_value;
        this.market_action_detail_day = market_action_detail_day;
        this.market_action_detail_grade = market_action_detail_grade;
        this.market_action_detail_grade_to = market_action_detail_grade_to;
        this.market_action_detail_effective_date = market_action_detail_effective_date;
        this.market_action_detail_date = market_action_detail_date;
        this.market_action_detail_auto_value = market_action_detail_auto_value;
        this.market_action_detail_value_min = market_action_detail_value_min;
        this.market_action_detail_value_max = market_action_detail_value_max;
        this.market_action_detail_self_branch = market_action_detail_self_branch;
        this.market_action_detail_valid_type = market_action_detail_valid_type;
        this.market_action_detail_start = market_action_detail_start;
        this.coupon_action_detail_id = coupon_action_detail_id;
    }

    /**
     * Used when no column values are at hand; every field keeps its default until set.
     */
    public MarketActionDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public int getMarket_action_detail_num() {
        return market_action_detail_num;
    }

    public void setMarket_action_detail_num(int market_action_detail_num) {
        this.market_action_detail_num = market_action_detail_num;
    }

    public int getMarket_action_detail_amount() {
        return market_action_detail_amount;
    }

    public void setMarket_action_detail_amount(int market_action_detail_amount) {
        this.market_action_detail_amount = market_action_detail_amount;
    }

    public String getMarket_action_detail_type_name() {
        return market_action_detail_type_name;
    }

    public void setMarket_action_detail_type_name(String market_action_detail_type_name) {
        this.market_action_detail_type_name = market_action_detail_type_name;
    }

    public String getMarket_action_detail_branch() {
        return market_action_detail_branch;
    }

    public void setMarket_action_detail_branch(String market_action_detail_branch) {
        this.market_action_detail_branch = market_action_detail_branch;
    }

    /**
     * Returns the stored double with no rounding; any rounding is left to the caller.
     */
    public double getMarket_action_detail_value() {
        return market_action_detail_value;
    }

    public void setMarket_action_detail_value(double market_action_detail_value) {
        this.market_action_detail_value = market_action_detail_value;
    }

    public int getMarket_action_detail_day() {
        return market_action_detail_day;
    }

    public void setMarket_action_detail_day(int market_action_detail_day) {
        this.market_action_detail_day = market_action_detail_day;
    }

    public float getMarket_action_detail_grade() {
        return market_action_detail_grade;
    }

    public void setMarket_action_detail_grade(float market_action_detail_grade) {
        this.market_action_detail_grade = market_action_detail_grade;
    }

    /**
     * May return null; assigning the result to a float unboxes it and throws NullPointerException
     * in that case.
     */
    public Float getMarket_action_detail_grade_to() {
        return market_action_detail_grade_to;
    }

    public void setMarket_action_detail_grade_to(Float market_action_detail_grade_to) {
        this.market_action_detail_grade_to = market_action_detail_grade_to;
    }

    public String getMarket_action_detail_effective_date() {
        return market_action_detail_effective_date;
    }

    public void setMarket_action_detail_effective_date(String market_action_detail_effective_date) {
        this.market_action_detail_effective_date = market_action_detail_effective_date;
    }

    public String getMarket_action_detail_date() {
        return market_action_detail_date;
    }

    public void setMarket_action_detail_date(String market_action_detail_date) {
        this.market_action_detail_date = market_action_detail_date;
    }

    public boolean getMarket_action_detail_auto_value() {
        return market_action_detail_auto_value;
    }

    public void setMarket_action_detail_auto_value(boolean market_action_detail_auto_value) {
        this.market_action_detail_auto_value = market_action_detail_auto_value;
    }

    public float getMarket_action_detail_value_min() {
        return market_action_detail_value_min;
    }

    /**
     * Stored as given; nothing here ensures value_min is not greater than value_max.
     */
    public void setMarket_action_detail_value_min(float market_action_detail_value_min) {
        this.market_action_detail_value_min = market_action_detail_value_min;
    }

    public float getMarket_action_detail_value_max() {
        return market_action_detail_value_max;
    }

    public void setMarket_action_detail_value_max(float market_action_detail_value_max) {
        this.market_action_detail_value_max = market_action_detail_value_max;
    }

    /**
     * Primitive, so an unset row reads false.
     */
    public boolean getMarket_action_detail_self_branch() {
        return market_action_detail_self_branch;
    }

    public void setMarket_action_detail_self_branch(boolean market_action_detail_self_branch) {
        this.market_action_detail_self_branch = market_action_detail_self_branch;
    }

    public String getMarket_action_detail_valid_type() {
        return market_action_detail_valid_type;
    }

    public void setMarket_action_detail_valid_type(String market_action_detail_valid_type) {
        this.market_action_detail_valid_type = market_action_detail_valid_type;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * in that case.
     */
    public Integer getMarket_action_detail_start() {
        return market_action_detail_start;
    }

    public void setMarket_action_detail_start(Integer market_action_detail_start) {
        this.market_action_detail_start = market_action_detail_start;
    }

    /**
     * A String kept as given, null until set.
     */
    public String getCoupon_action_detail_id() {
        return coupon_action_detail_id;
    }

    public void setCoupon_action_detail_id(String coupon_action_detail_id) {
        this.coupon_action_detail_id = coupon_action_detail_id;
    }
}
