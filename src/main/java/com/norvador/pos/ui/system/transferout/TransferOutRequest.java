/*
 * Data holder for a transfer-out order save, set by callers and serialized to JSON by
 * TransferOutPre. It has no naming annotations, so under Gson's default naming each snake_case
 * field name becomes its JSON key.
 */
package com.norvador.pos.ui.system.transferout;

import com.norvador.poslib.entity.ReceiptDetails;

import java.util.List;

public class TransferOutRequest {

    /**
     * This defaults to false when not set, and the boolean is always sent. The is-prefixed getter
     * does not affect the JSON key, which Gson takes from the field.
     */
    private boolean audit;
    private int branch_num;
    private int out_branch_num;
    private String out_order_creator;
    private int storehouse_num;
    private String out_order_memo;
    /**
     * The list is stored by reference, so changes the caller makes to it later show up in the
     * serialized body.
     */
    private List<ReceiptDetails> details;

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public int getOut_branch_num() {
        return out_branch_num;
    }

    public void setOut_branch_num(int out_branch_num) {
        this.out_branch_num = out_branch_num;
    }

    public String getOut_order_creator() {
        return out_order_creator;
    }

    public void setOut_order_creator(String out_order_creator) {
        this.out_order_creator = out_order_creator;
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

    public String getOut_order_memo() {
        return out_order_memo;
    }

    public void setOut_order_memo(String out_order_memo) {
        this.out_order_memo = out_order_memo;
    }
}
