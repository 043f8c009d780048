/*
 * Holds one damaged-goods adjustment order, both as sent to the server and, after a successful
 * save, as handed to the view. It is plain state with getters and setters and no logic.
 */
package com.norvador.pos.ui.system.damaged;

import com.norvador.poslib.entity.ReceiptDetails;

import java.util.List;

public class DamagedRequest {
    /**
     * DamagedPre overwrites this and adjustment_order_fid with the values in the server's reply
     * once a save succeeds.
     */
    private String adjustment_order_cause;
    private String adjustment_order_fid;
    private boolean audit;
    private String adjustment_order_cause_code;
    private String adjustment_order_creator;
    /**
     * Starts as an empty string rather than null, so an order with no memo set still carries a
     * string value.
     */
    private String adjustment_order_memo = "";
    /**
     * Both numbers are 0 until set.
     */
    private int branch_num;
    private int storehouse_num;
    /**
     * setDetails stores the given list itself, so later changes to that list show up the next time
     * the request is serialized.
     */
    private List<ReceiptDetails> details;

    public String getAdjustment_order_cause() {
        return adjustment_order_cause;
    }

    public void setAdjustment_order_cause(String adjustment_order_cause) {
        this.adjustment_order_cause = adjustment_order_cause;
    }

    public String getAdjustment_order_fid() {
        return adjustment_order_fid;
    }

    public void setAdjustment_order_fid(String adjustment_order_fid) {
        this.adjustment_order_fid = adjustment_order_fid;
    }

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    public String getAdjustment_order_cause_code() {
        return adjustment_order_cause_code;
    }

    public void setAdjustment_order_cause_code(String adjustment_order_cause_code) {
        this.adjustment_order_cause_code = adjustment_order_cause_code;
    }

    public String getAdjustment_order_creator() {
        return adjustment_order_creator;
    }

    public void setAdjustment_order_creator(String adjustment_order_creator) {
        this.adjustment_order_creator = adjustment_order_creator;
    }

    public String getAdjustment_order_memo() {
        return adjustment_order_memo;
    }

    public void setAdjustment_order_memo(String adjustment_order_memo) {
        this.adjustment_order_memo = adjustment_order_memo;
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

    public List<ReceiptDetails> getDetails() {
        return details;
    }

    public void setDetails(List<ReceiptDetails> details) {
        this.details = details;
    }
}
