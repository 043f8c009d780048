/*
 * An online payment result: order and transaction numbers, pay type and buyer, amounts in integer
 * fen, pay and reverse states, channel transaction numbers, a nested pay log and a sign string.
 * Every value is only stored and returned; nothing here checks the sign or converts amounts.
 */
package com.norvador.pos.model;

/**
 * 在线支付结果（金额单位为分；pay_state 0为支付成功）
 */
public class PayResultBean {
    private String order_no;
    private String transaction_no;
    private String pay_type;
    private String buyer_user_id;
    /**
     * Amounts are ints in fen, so 12.34 yuan arrives as 1234 and reads back as 12.34 after
     * dividing by 100.
     */
    private int receiptAmount;
    private int buyerPayAmount;
    private int refund_amount;
    /**
     * An int defaulting to 0, the success value, so an unset state reads the same as a success.
     */
    private int pay_state;
    /**
     * Kept apart from pay_state; the class never combines the two states.
     */
    private int reverse_state;
    /**
     * There are two channel transaction number fields, camelCase and snake_case, each with its own
     * accessors. Neither is copied into the other, so reading one gives null when only the other
     * was filled.
     */
    private String channelTransactionNo;
    private String channel_transaction_no;
    /**
     * The pay log has its own pay_type and buyer_user_id, stored apart from the outer fields of
     * the same names; nothing keeps the two pairs in step.
     */
    private PayLogBean pay_log;
    private String sign;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getBuyer_user_id() {
        return buyer_user_id;
    }

    public void setBuyer_user_id(String buyer_user_id) {
        this.buyer_user_id = buyer_user_id;
    }

    public int getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(int receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public int getBuyerPayAmount() {
        return buyerPayAmount;
    }

    public void setBuyerPayAmount(int buyerPayAmount) {
        this.buyerPayAmount = buyerPayAmount;
    }

    public int getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(int refund_amount) {
        this.refund_amount = refund_amount;
    }

    public int getPay_state() {
        return pay_state;
    }

    public void setPay_state(int pay_state) {
        this.pay_state = pay_state;
    }

    public int getReverse_state() {
        return reverse_state;
    }

    public void setReverse_state(int reverse_state) {
        this.reverse_state = reverse_state;
    }

    public String getChannelTransactionNo() {
        return channelTransactionNo;
    }

    public void setChannelTransactionNo(String channelTransactionNo) {
        this.channelTransactionNo = channelTransactionNo;
    }

    public String getChannel_transaction_no() {
        return channel_transaction_no;
    }

    public void setChannel_transaction_no(String channel_transaction_no) {
        this.channel_transaction_no = channel_transaction_no;
    }

    public String getSign() {
        return sign;
    }

    public PayLogBean getPay_log() {
        return pay_log;
    }

    public void setPay_log(PayLogBean pay_log) {
        this.pay_log = pay_log;
    }

    /**
     * 支付流水
     */
    public static class PayLogBean {
        /**
         * Separate storage from the outer pay_type, even though the names match.
         */
        private String pay_type;
        private String buyer_user_id;

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getBuyer_user_id() {
            return buyer_user_id;
        }

        public void setBuyer_user_id(String buyer_user_id) {
            this.buyer_user_id = buyer_user_id;
        }
    }
}
