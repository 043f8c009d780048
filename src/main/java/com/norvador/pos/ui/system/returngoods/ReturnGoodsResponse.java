/*
 * Result payload of the return-goods save, delivered to ReturnGoodsView.saveReturnGoodsSuccess. It
 * mirrors ReturnGoodsRequest but adds inner_order_fid and has no order_state or inner_order_type,
 * so those request values cannot be read back from it. As with the request, its snake_case field
 * names must match the reply's keys for the fields to be filled.
 */
package com.norvador.pos.ui.system.returngoods;

import com.norvador.poslib.entity.ReceiptDetails;

import java.util.List;

public class ReturnGoodsResponse {

    /**
     * This field exists only in the response; the request has no matching field.
     */
    private String inner_order_fid;
    private int branch_num;
    private String inner_order_creator;
    private int out_branch_num;
    private int storehouse_num;
    /**
     * Details come back as the same ReceiptDetails type used in the request. The getter returns
     * the stored list itself, so edits made through it change this response.
     */
    private List<ReceiptDetails> details;
    private String inner_order_reason;
    private String inner_order_memo;
    /**
     * This field has no initializer, so it stays null when nothing fills it, unlike the memo in
     * TransferOutResponse.
     */
    private String inner_order_deadline;

    public String getInner_order_fid() {
        return inner_order_fid;
    }

    public void setInner_order_fid(String inner_order_fid) {
        this.inner_order_fid = inner_order_fid;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public String getInner_order_creator() {
        return inner_order_creator;
    }

    public void setInner_order_creator(String inner_order_creator) {
        this.inner_order_creator = inner_order_creator;
    }

    public int getOut_branch_num() {
        return out_branch_num;
    }

    public void setOut_branch_num(int out_branch_num) {
        this.out_branch_num = out_branch_num;
    }

    public int getStorehouse_num() {
        return storehouse_num;
    }

    public void setStorehouse_num(int storehouse_num) {
        this.storehouse_num = storehouse_num;
    }

    public String getInner_order_reason() {
        return inner_order_reason;
    }

    public void setInner_order_reason(String inner_order_reason) {
        this.inner_order_reason = inner_order_reason;
    }

    public String getInner_order_memo() {
        return inner_order_memo;
    }

    public void setInner_order_memo(String inner_order_memo) {
        this.inner_order_memo = inner_order_memo;
    }

    public String getInner_order_deadline() {
        return inner_order_deadline;
    }

    public void setInner_order_deadline(String inner_order_deadline) {
        this.inner_order_deadline = inner_order_deadline;
    }

    public List<ReceiptDetails> getDetails() {
        return details;
    }

    public void setDetails(List<ReceiptDetails> details) {
        this.details = details;
    }
}
