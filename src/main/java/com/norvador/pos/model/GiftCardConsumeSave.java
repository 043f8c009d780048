/*
 * Collects the values of one gift card consume record: the related payment and order numbers, the
 * shift day and shift number, the card id, the total, an operator and a memo. Each value is set
 * one by one through its setter.
 */
package com.norvador.pos.model;

public class GiftCardConsumeSave {
    private String relation_payment_no;
    /**
     * The shift day and shift number are both strings and are passed through unchanged.
     */
    private String shift_table_bizday;
    private String shift_table_num;
    /**
     * This is a primitive long, so an unset card id reads as 0 rather than null.
     */
    private long card_id;
    private String relation_order_no;
    /**
     * The total is kept as text. Nothing here parses or checks it, so its number format is
     * whatever the caller supplies.
     */
    private String total_consume_money;
    private String operator;
    private String memo;

    public String getRelation_payment_no() {
        return relation_payment_no;
    }

    public void setRelation_payment_no(String relation_payment_no) {
        this.relation_payment_no = relation_payment_no;
    }

    public String getShift_table_bizday() {
        return shift_table_bizday;
    }

    public void setShift_table_bizday(String shift_table_bizday) {
        this.shift_table_bizday = shift_table_bizday;
    }

    public String getShift_table_num() {
        return shift_table_num;
    }

    public void setShift_table_num(String shift_table_num) {
        this.shift_table_num = shift_table_num;
    }

    public long getCard_id() {
        return card_id;
    }

    public void setCard_id(long card_id) {
        this.card_id = card_id;
    }

    public String getRelation_order_no() {
        return relation_order_no;
    }

    public void setRelation_order_no(String relation_order_no) {
        this.relation_order_no = relation_order_no;
    }

    public String getTotal_consume_money() {
        return total_consume_money;
    }

    public void setTotal_consume_money(String total_consume_money) {
        this.total_consume_money = total_consume_money;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
