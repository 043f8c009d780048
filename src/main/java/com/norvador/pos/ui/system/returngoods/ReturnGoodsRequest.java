/*
 * Plain data holder for a return-goods order save request, filled by callers through setters and
 * serialized to JSON by ReturnGoodsPre. The field names are snake_case and carry no naming
 * annotations, so under Gson's default naming each name becomes a JSON key as written. Renaming a
 * field therefore changes the payload sent to the server.
 */
package com.norvador.pos.ui.system.returngoods;

import com.norvador.poslib.entity.ReceiptDetails;

import java.util.List;

public class ReturnGoodsRequest {

    /**
     * An int field that is never set stays 0 and is still sent, because a primitive cannot be left
     * out as null.
     */
    private int order_state;
    private int branch_num;
    private String inner_order_creator;
    private String inner_order_type;
    private int out_branch_num;
    private int storehouse_num;
    /**
     * Line items reuse the receipt entity ReceiptDetails. The setter stores the caller's list by
     * reference, so changes the caller makes before serialization are included in the body.
     */
    private List<ReceiptDetails> details;
    private String inner_order_reason;
    private String inner_order_memo;
    /**
     * The deadline is kept as a String, so its format is whatever the caller sets; nothing here
     * parses or checks it.
     */
    private String inner_order_deadline;

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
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

    public String getInner_order_type() {
        return inner_order_type;
    }

    public void setInner_order_type(String inner_order_type) {
        this.inner_order_type = inner_order_type;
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

    public List<ReceiptDetails> getDetails() {
        return details;
    }

    public void setDetails(List<ReceiptDetails> details) {
        this.details = details;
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
}
