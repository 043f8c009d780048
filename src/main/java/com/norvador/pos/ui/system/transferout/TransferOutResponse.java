/*
 * Saved transfer-out order returned by the server and passed to
 * TransferOutView.saveTransferOutOrderSuccess. Compared with the request, it adds out_order_fid
 * and out_order_create_time and drops audit and storehouse_num.
 */
package com.norvador.pos.ui.system.transferout;

import com.norvador.poslib.entity.ReceiptDetails;

import java.util.List;

public class TransferOutResponse {

    private String out_order_fid;
    private int branch_num;
    private int out_branch_num;
    private String out_order_creator;
    /**
     * This starts as an empty string, unlike every other String field here, so getOut_order_memo
     * returns "" rather than null unless something sets it otherwise.
     */
    private String out_order_memo = "";
    /**
     * The creation time is kept as a String, so its format is whatever the server sends; nothing
     * here parses it.
     */
    private String out_order_create_time;
    private List<ReceiptDetails> details;


    public String getOut_order_creator() {
        return out_order_creator;
    }

    public void setOut_order_creator(String out_order_creator) {
        this.out_order_creator = out_order_creator;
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

    public String getOut_order_create_time() {
        return out_order_create_time;
    }

    public void setOut_order_create_time(String out_order_create_time) {
        this.out_order_create_time = out_order_create_time;
    }

    public String getOut_order_memo() {
        return out_order_memo;
    }

    public void setOut_order_memo(String out_order_memo) {
        this.out_order_memo = out_order_memo;
    }

    public List<ReceiptDetails> getDetails() {
        return details;
    }

    public void setDetails(List<ReceiptDetails> details) {
        this.details = details;
    }

    public String getOut_order_fid() {
        return out_order_fid;
    }

    public void setOut_order_fid(String out_order_fid) {
        this.out_order_fid = out_order_fid;
    }
}
