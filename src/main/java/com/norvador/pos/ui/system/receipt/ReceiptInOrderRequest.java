/*
 * Carries one receiving order to the presenter's saveReceiptOrder. generateReceiptOrder fills
 * every field from the selected order, the active user and POS machine, and the entered
 * quantities; the class only stores values and does no checks.
 */
package com.norvador.pos.ui.system.receipt;

import com.norvador.poslib.entity.ReceiptInDetails;

import java.util.List;

public class ReceiptInOrderRequest {
    /**
     * Always set to true by generateReceiptOrder, so the order is sent as audited.
     */
    private boolean audit;
    private String out_order_fid;
    private String in_order_date;
    /**
     * Sum of entered quantity times price over the shown detail lines.
     */
    private float in_order_total_money;
    private String in_order_creator;

    /**
     * in_branch_num is the receiving branch from LibConfig.BRANCH_NUM, and branch_num is the
     * order's out branch.
     */
    private int in_branch_num;
    private int branch_num;
    private int storehouse_num;

    /**
     * One entry per line chosen by generateReceiptOrder, holding item number, quantity, use unit
     * and use rate.
     */
    private List<ReceiptInDetails> details;

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    public String getOut_order_fid() {
        return out_order_fid;
    }

    public void setOut_order_fid(String out_order_fid) {
        this.out_order_fid = out_order_fid;
    }

    public String getIn_order_date() {
        return in_order_date;
    }

    public void setIn_order_date(String in_order_date) {
        this.in_order_date = in_order_date;
    }

    public float getIn_order_total_money() {
        return in_order_total_money;
    }

    public void setIn_order_total_money(float in_order_total_money) {
        this.in_order_total_money = in_order_total_money;
    }

    public String getIn_order_creator() {
        return in_order_creator;
    }

    public void setIn_order_creator(String in_order_creator) {
        this.in_order_creator = in_order_creator;
    }

    public int getIn_branch_num() {
        return in_branch_num;
    }

    public void setIn_branch_num(int in_branch_num) {
        this.in_branch_num = in_branch_num;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public int getStorehouse_num() {
        return storehouse_num;
    }

    public void setStorehouse_num(int storehouse_num) {
        this.storehouse_num = storehouse_num;
    }

    public List<ReceiptInDetails> getDetails() {
        return details;
    }

    public void setDetails(List<ReceiptInDetails> details) {
        this.details = details;
    }
}
