/*
 * Holds four order counts (new, refund, exception and self) and sums them on demand into one
 * total.
 */
package com.norvador.pos.model;

public class OMSMessageBean {
    /**
     * All four counts are ints that read 0 until set, so an unset count adds nothing to the total.
     */
    private int new_order_count;
    private int refund_order_count;
    private int exception_order_count;
    private int self_order_count;

    /**
     * Computed on every call rather than stored, so it always matches the current fields. For
     * example, counts of 3, 1, 0 and 2 give 6.
     */
    public int getAllCount() {
        return new_order_count + refund_order_count + exception_order_count + self_order_count;
    }

    public int getNew_order_count() {
        return new_order_count;
    }

    public void setNew_order_count(int new_order_count) {
        this.new_order_count = new_order_count;
    }

    public int getRefund_order_count() {
        return refund_order_count;
    }

    public void setRefund_order_count(int refund_order_count) {
        this.refund_order_count = refund_order_count;
    }

    public int getException_order_count() {
        return exception_order_count;
    }

    public void setException_order_count(int exception_order_count) {
        this.exception_order_count = exception_order_count;
    }

    public int getSelf_order_count() {
        return self_order_count;
    }

    public void setSelf_order_count(int self_order_count) {
        this.self_order_count = self_order_count;
    }
}
