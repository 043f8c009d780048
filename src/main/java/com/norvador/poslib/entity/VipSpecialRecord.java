/*
 * Data holder for VipSpecialRecord; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Five String fields only. card_user_log_type is text, so matching a type means comparing strings
 * with equals, and a missing key leaves null, so calling equals on the field itself throws
 * NullPointerException.
 */
public class VipSpecialRecord implements Serializable {
    private String card_user_log_type;
    private String card_user_log_time;
    private String card_user_log_branch_name;
    private String card_user_log_operator;
    private String card_user_log_memo;

    /**
     * Gson calls this, then assigns fields by reflection without the setters. Java serialization,
     * with no serialVersionUID declared, derives one from the class shape, so changing a field
     * breaks reading older serialized objects.
     */
    public VipSpecialRecord() {
    }

    public String getCard_user_log_type() {
        return card_user_log_type;
    }

    public void setCard_user_log_type(String card_user_log_type) {
        this.card_user_log_type = card_user_log_type;
    }

    public String getCard_user_log_time() {
        return card_user_log_time;
    }

    public void setCard_user_log_time(String card_user_log_time) {
        this.card_user_log_time = card_user_log_time;
    }

    public String getCard_user_log_branch_name() {
        return card_user_log_branch_name;
    }

    public void setCard_user_log_branch_name(String card_user_log_branch_name) {
        this.card_user_log_branch_name = card_user_log_branch_name;
    }

    public String getCard_user_log_operator() {
        return card_user_log_operator;
    }

    public void setCard_user_log_operator(String card_user_log_operator) {
        this.card_user_log_operator = card_user_log_operator;
    }

    public String getCard_user_log_memo() {
        return card_user_log_memo;
    }

    public void setCard_user_log_memo(String card_user_log_memo) {
        this.card_user_log_memo = card_user_log_memo;
    }
}
