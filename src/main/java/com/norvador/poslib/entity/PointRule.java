/*
 * A point rule of the book (money per point). As a greenDAO entity its full constructor takes the
 * table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the default one is computed from the class
 * shape and changes when members change.
 */
public class PointRule implements Serializable {
    /**
     * id is a boxed Long that can be null. rule_id is a separate primitive long that reads 0 when
     * not given.
     */
    private Long id;
    private long rule_id;
    private String rule_name;
    private String rule_type;
    private float rule_money;
    private int rule_value;

    /**
     * Takes every field in declaration order. An int argument widens into the float rule_money
     * slot, so a swapped pair of int values still compiles.
     */
    public PointRule(Long id, long rule_id, String rule_name, String rule_type, float rule_money, int rule_value) {
        this.id = id;
        this.rule_id = rule_id;
        this.rule_name = rule_name;
        this.rule_type = rule_type;
        this.rule_money = rule_money;
        this.rule_value = rule_value;
    }

    /**
     * Fields keep Java defaults: null for id and the two Strings, and 0 for rule_id, rule_money
     * and rule_value.
     */
    public PointRule() {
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
}
