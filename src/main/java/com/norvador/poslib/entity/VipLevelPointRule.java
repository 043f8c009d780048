/*
 * greenDAO entity of one VipLevelPointRule row: the fields are the table columns in the order of
 * its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * rule_id, rule_money, rule_value and discount_item_no_point are primitives, so absent JSON keys
 * give 0, 0.0f and false. The row key id is a separate nullable Long, so rule_id and id are two
 * different values and one cannot stand in for the other.
 */
public class VipLevelPointRule implements Serializable {
    private Long id;
    private long rule_id;
    private String rule_name;
    private String rule_creator;
    private String rule_create_time;
    private String rule_type;
    /**
     * Float money: a value like 0.1 is held as about 0.100000001. A rule that divides or
     * multiplies by it can give results a fraction off, and a comparison against it with == can
     * miss by a tiny amount.
     */
    private float rule_money;
    private int rule_value;
    private boolean discount_item_no_point;
    /**
     * Kept as one String, so whatever structure the text holds is not checked here. A caller must
     * parse it and handle null or malformed text.
     */
    private String point_category_params_json;

    /**
     * Parameters follow the DAO's column order. rule_id is a long and id a Long, so passing them
     * swapped still compiles through boxing and unboxing, and a null id in that slot throws
     * NullPointerException when unboxed into rule_id.
     */
    public VipLevelPointRule(Long id, long rule_id, String rule_name, String rule_creator, String rule_create_time, String rule_type, float rule_money, int rule_value, boolean discount_item_no_point, String point_category_params_json) {
        this.id = id;
        this.rule_id = rule_id;
        this.rule_name = rule_name;
        this.rule_creator = rule_creator;
        this.rule_create_time = rule_create_time;
        this.rule_type = rule_type;
        this.rule_money = rule_money;
        this.rule_value = rule_value;
        this.discount_item_no_point = discount_item_no_point;
        this.point_category_params_json = point_category_params_json;
    }

    public VipLevelPointRule() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRule_id() {
        return rule_id;
    }

    public void setRule_id(long rule_id) {
        this.rule_id = rule_id;
    }

    public String getRule_name() {
        return rule_name;
    }

    public void setRule_name(String rule_name) {
        this.rule_name = rule_name;
    }

    public String getRule_creator() {
        return rule_creator;
    }

    public void setRule_creator(String rule_creator) {
        this.rule_creator = rule_creator;
    }

    public String getRule_create_time() {
        return rule_create_time;
    }

    public void setRule_create_time(String rule_create_time) {
        this.rule_create_time = rule_create_time;
    }

    public String getRule_type() {
        return rule_type;
    }

    public void setRule_type(String rule_type) {
        this.rule_type = rule_type;
    }

    public float getRule_money() {
        return rule_money;
    }

    public void setRule_money(float rule_money) {
        this.rule_money = rule_money;
    }

    public int getRule_value() {
        return rule_value;
    }

    public void setRule_value(int rule_value) {
        this.rule_value = rule_value;
    }

    public boolean getDiscount_item_no_point() {
        return discount_item_no_point;
    }

    public void setDiscount_item_no_point(boolean discount_item_no_point) {
        this.discount_item_no_point = discount_item_no_point;
    }

    public String getPoint_category_params_json() {
        return point_category_params_json;
    }

    public void setPoint_category_params_json(String point_category_params_json) {
        this.point_category_params_json = point_category_params_json;
    }
}
