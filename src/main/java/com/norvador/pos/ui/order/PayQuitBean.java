/*
 * The data part of the aggregate-pay refund answer (norvador.allpay.pos.refund): the refund
 * number the gateway booked and its state, where 0 means refunded.
 */
package com.norvador.pos.ui.order;

public class PayQuitBean {

    /**
     * 退款流水号
     */
    private String refund_no;

    /**
     * 退款状态 0成功
     */
    private int refund_state;

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public int getRefund_state() {
        return refund_state;
    }

    public void setRefund_state(int refund_state) {
        this.refund_state = refund_state;
    }
}
