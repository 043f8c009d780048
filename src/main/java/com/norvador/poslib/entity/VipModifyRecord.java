/*
 * Data holder for VipModifyRecord; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * All five fields are Strings, including branch_num and the register date, so a number or date
 * arrives as text and a missing key leaves null. Code that matches branch_num against an int
 * branch number must convert one side first.
 */
public class VipModifyRecord implements Serializable {
    private String card_user_register_date;
    private String card_user_register_type;
    private String branch_num;
    private String card_user_register_operator;
    private String card_user_register_memo;

    /**
     * Empty constructor for Gson. Since Gson bypasses the setters and sets fields by reflection,
     * renaming a field changes the JSON key it reads even if the getter and setter names stay the
     * same.
     */
    public VipModifyRecord() {
    }

    public String getCard_user_register_date() {
        return card_user_register_date;
    }

    public void setCard_user_register_date(String card_user_register_date) {
        this.card_user_register_date = card_user_register_date;
    }

    public String getCard_user_register_type() {
        return card_user_register_type;
    }

    public void setCard_user_register_type(String card_user_register_type) {
        this.card_user_register_type = card_user_register_type;
    }

    public String getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(String branch_num) {
        this.branch_num = branch_num;
    }

    public String getCard_user_register_operator() {
        return card_user_register_operator;
    }

    public void setCard_user_register_operator(String card_user_register_operator) {
        this.card_user_register_operator = card_user_register_operator;
    }

    public String getCard_user_register_memo() {
        return card_user_register_memo;
    }

    public void setCard_user_register_memo(String card_user_register_memo) {
        this.card_user_register_memo = card_user_register_memo;
    }
}
