/*
 * Holds the fields of one gift card consumption as a plain bean, with a getter and setter for each
 * field and no checks. The money values are held as strings, so any formatting or parsing is left
 * to the code that fills and reads the object. Every field starts as null except cardId, which
 * starts at 0.
 */
package com.norvador.pos.request;

public class GiftCardConsumeRequest {
    /**
     * Stays 0 until it is set, since it is a primitive long.
     */
    private long cardId;
    private String payCardCode;
    private String ama_branch_num;         //分店号
    /**
     * Held as a string, so the value passes through exactly as the caller formatted it, with no
     * rounding here.
     */
    private String amount;                 //消费的金额
    private String book_code;              //操作员工号
    /**
     * The balance before the operation, held as a string like amount; nothing here checks it
     * against amount.
     */
    private String operation_before_balance;
    private String operation_equipment;   //pos
    private String operation_time;
    private String operation_user;        //用户名
    private String trade_no;
    private String user_card_number;
    /**
     * Unlike the other fields, this one has its getter and setter placed first.
     */
    private String relation_payment_no;

    public String getRelation_payment_no() {
        return relation_payment_no;
    }

    public void setRelation_payment_no(String relation_payment_no) {
        this.relation_payment_no = relation_payment_no;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public String getPayCardCode() {
        return payCardCode;
    }

    public void setPayCardCode(String payCardCode) {
        this.payCardCode = payCardCode;
    }

    public String getAma_branch_num() {
        return ama_branch_num;
    }

    public void setAma_branch_num(String ama_branch_num) {
        this.ama_branch_num = ama_branch_num;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBook_code() {
        return book_code;
    }

    public void setBook_code(String book_code) {
        this.book_code = book_code;
    }

    public String getOperation_before_balance() {
        return operation_before_balance;
    }

    public void setOperation_before_balance(String operation_before_balance) {
        this.operation_before_balance = operation_before_balance;
    }

    public String getOperation_equipment() {
        return operation_equipment;
    }

    public void setOperation_equipment(String operation_equipment) {
        this.operation_equipment = operation_equipment;
    }

    public String getOperation_time() {
        return operation_time;
    }

    public void setOperation_time(String operation_time) {
        this.operation_time = operation_time;
    }

    public String getOperation_user() {
        return operation_user;
    }

    public void setOperation_user(String operation_user) {
        this.operation_user = operation_user;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getUser_card_number() {
        return user_card_number;
    }

    public void setUser_card_number(String user_card_number) {
        this.user_card_number = user_card_number;
    }
}
