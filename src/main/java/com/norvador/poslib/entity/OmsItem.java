/*
 * Data holder for OmsItem; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Small plain holder with a no-arg constructor only. Unset floats read as 0f and the boolean as
 * false.
 */
public class OmsItem implements Serializable {
    private float remain_weight;
    private boolean more_refund_less_pay;
    private String item_id;
    /**
     * Amount kept as a String, while remain_weight and total_ama_num are floats. Callers must
     * parse it before doing arithmetic and must handle null.
     */
    private String payment;
    private float total_ama_num;

    public OmsItem() {
    }

    /**
     * Returns 0f when never set, which is indistinguishable from a real remaining weight of zero.
     */
    public float getRemain_weight() {
        return remain_weight;
    }

    public void setRemain_weight(float remain_weight) {
        this.remain_weight = remain_weight;
    }

    public boolean isMore_refund_less_pay() {
        return more_refund_less_pay;
    }

    public void setMore_refund_less_pay(boolean more_refund_less_pay) {
        this.more_refund_less_pay = more_refund_less_pay;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public float getTotal_ama_num() {
        return total_ama_num;
    }

    public void setTotal_ama_num(float total_ama_num) {
        this.total_ama_num = total_ama_num;
    }
}
