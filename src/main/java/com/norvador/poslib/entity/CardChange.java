/*
 * A change of a member card balance done at this terminal, kept until it is uploaded. As a
 * greenDAO entity its full constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Every field starts at its Java default, so an instance from the no-arg constructor has null
 * Strings, 0 in the int and float fields and false in the flag. No setter checks or converts its
 * argument, so whatever a caller or loader passes is stored as it is.
 */
public class CardChange implements Serializable {
    /**
     * The row is keyed by this caller-supplied String rather than by a Long id as in CardDeposit.
     * Nothing in this class produces or checks the value, so two instances given the same fid stay
     * separate objects here.
     */
    private String card_change_fid;
    private String system_book_code;
    private int branch_num;
    /**
     * The shift is identified by the pair shift_table_num and shift_table_bizday. The business day
     * is plain text, so comparing two days here means comparing strings unless a caller parses
     * them.
     */
    private int shift_table_num;
    private String shift_table_bizday;
    /**
     * A primitive int, so it reads 0 when never set. CardDepositFailed keeps a field of the same
     * name as a String, so moving a value between the two needs Integer.parseInt or
     * String.valueOf.
     */
    private int card_user_num;
    private String customer_id;
    private String card_change_type;
    /**
     * Both amounts are float, which keeps about seven significant digits. For example, 123456.78f
     * is stored as 123456.78125. Widening to double keeps the error, so (double) 0.1f gives
     * 0.10000000149011612.
     */
    private float card_change_money;
    private float card_change_balance;
    private String card_change_memo;
    private String card_change_operator;
    private String card_change_machine;
    private String card_change_bill_num;
    private String card_change_date;
    /**
     * A primitive boolean, so it has no null state. It reads false on any instance whose
     * constructor or setter did not pass true.
     */
    private boolean card_change_synch_flag;

    /**
     * The sixteen arguments are copied in field order. Ten of them are Strings, so swapping two
     * text arguments, for example operator and machine, still compiles and stores each value in
     * the other's field.
     */
    public CardChange(String card_change_fid, String system_book_code, int branch_num, int shift_table_num, String shift_table_bizday, int card_user_num, String customer_id, String card_change_type, float card_change_money, float card_change_balance, String card_change_memo, String card_change_operator, String card_change_machine, String card_change_bill_num, String card_change_date, boolean card_change_synch_flag) {
        this.card_change_fid = card_change_fid;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.shift_table_num = shift_table_num;
        this.shift_table_bizday = shift_table_bizday;
        this.card_user_num = card_user_num;
        this.customer_id = customer_id;
        this.card_change_type = card_change_type;
        this.card_change_money = card_change_money;
        this.card_change_balance = card_change_balance;
        this.card_change_memo = card_change_memo;
        this.card_change_operator = card_change_operator;
        this.card_change_machine = card_change_machine;
        this.card_change_bill_num = card_change_bill_num;
        this.card_change_date = card_change_date;
        this.card_change_synch_flag = card_change_synch_flag;
    }

    /**
     * Leaves every field at its default, so Gson or other reflective code can build an empty
     * object first and fill it afterwards.
     */
    public CardChange() {
    }

    public String getCard_change_fid() {
        return card_change_fid;
    }

    public void setCard_change_fid(String card_change_fid) {
        this.card_change_fid = card_change_fid;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public int getShift_table_num() {
        return shift_table_num;
    }

    public void setShift_table_num(int shift_table_num) {
        this.shift_table_num = shift_table_num;
    }

    public String getShift_table_bizday() {
        return shift_table_bizday;
    }

    public void setShift_table_bizday(String shift_table_bizday) {
        this.shift_table_bizday = shift_table_bizday;
    }

    public int getCard_user_num() {
        return card_user_num;
    }

    public void setCard_user_num(int card_user_num) {
        this.card_user_num = card_user_num;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCard_change_type() {
        return card_change_type;
    }

    public void setCard_change_type(String card_change_type) {
        this.card_change_type = card_change_type;
    }

    public float getCard_change_money() {
        return card_change_money;
    }

    public void setCard_change_money(float card_change_money) {
        this.card_change_money = card_change_money;
    }

    public float getCard_change_balance() {
        return card_change_balance;
    }

    public void setCard_change_balance(float card_change_balance) {
        this.card_change_balance = card_change_balance;
    }

    public String getCard_change_memo() {
        return card_change_memo;
    }

    public void setCard_change_memo(String card_change_memo) {
        this.card_change_memo = card_change_memo;
    }

    public String getCard_change_operator() {
        return card_change_operator;
    }

    public void setCard_change_operator(String card_change_operator) {
        this.card_change_operator = card_change_operator;
    }

    public String getCard_change_machine() {
        return card_change_machine;
    }

    public void setCard_change_machine(String card_change_machine) {
        this.card_change_machine = card_change_machine;
    }

    public String getCard_change_bill_num() {
        return card_change_bill_num;
    }

    public void setCard_change_bill_num(String card_change_bill_num) {
        this.card_change_bill_num = card_change_bill_num;
    }

    public String getCard_change_date() {
        return card_change_date;
    }

    public void setCard_change_date(String card_change_date) {
        this.card_change_date = card_change_date;
    }

    /**
     * Returns the primitive flag directly, so a fresh instance reports false until
     * setCard_change_synch_flag(true) is called.
     */
    public boolean getCard_change_synch_flag() {
        return card_change_synch_flag;
    }

    public void setCard_change_synch_flag(boolean card_change_synch_flag) {
        this.card_change_synch_flag = card_change_synch_flag;
    }
}
