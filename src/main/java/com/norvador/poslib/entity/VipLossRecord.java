/*
 * Data holder for VipLossRecord; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Five String fields and nothing else, so every key Gson does not find stays null. The operate
 * time is text, so ordering records by time needs parsing or a format whose character order
 * matches time order.
 */
public class VipLossRecord implements Serializable {
    private String card_loss_operate_name;
    private String card_loss_operate_time;
    private String card_loss_branch_name;
    private String card_loss_operator;
    private String card_loss_memo;

    /**
     * Gson calls this constructor and then writes the fields directly, never through the setters
     * below, so logic added to a setter would not run while reading JSON.
     */
    public VipLossRecord() {
    }

    public String getCard_loss_operate_name() {
        return card_loss_operate_name;
    }

    public void setCard_loss_operate_name(String card_loss_operate_name) {
        this.card_loss_operate_name = card_loss_operate_name;
    }

    public String getCard_loss_operate_time() {
        return card_loss_operate_time;
    }

    public void setCard_loss_operate_time(String card_loss_operate_time) {
        this.card_loss_operate_time = card_loss_operate_time;
    }

    public String getCard_loss_branch_name() {
        return card_loss_branch_name;
    }

    public void setCard_loss_branch_name(String card_loss_branch_name) {
        this.card_loss_branch_name = card_loss_branch_name;
    }

    public String getCard_loss_operator() {
        return card_loss_operator;
    }

    public void setCard_loss_operator(String card_loss_operator) {
        this.card_loss_operator = card_loss_operator;
    }

    public String getCard_loss_memo() {
        return card_loss_memo;
    }

    public void setCard_loss_memo(String card_loss_memo) {
        this.card_loss_memo = card_loss_memo;
    }
}
