/*
 * greenDAO entity of one ShiftTablePayment row: the fields are the table columns in the order of
 * its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * A plain data holder for one payment line of a shift. It has no session or DAO fields, so it
 * offers no lazy relations or active delete/update/refresh. All persistence goes through its DAO.
 */
public class ShiftTablePayment implements Serializable {
    /**
     * Boxed Long, so it is null on an instance made with the no-arg constructor.
     */
    private Long id;
    private String system_book_code;
    /**
     * branch_num, shift_table_num and shift_table_payment_num are primitive ints and read 0 when
     * never set.
     */
    private int branch_num;
    private int shift_table_num;
    /**
     * Kept as a String exactly as received. Any ordering or comparison on it is textual, not by
     * date.
     */
    private String shift_table_bizday;
    /**
     * Identifies the payment within its shift. Nothing in this class enforces uniqueness.
     */
    private int shift_table_payment_num;
    private String shift_table_payment_type;
    /**
     * A float, so amounts carry about seven significant digits.
     */
    private float shift_table_payment_money;
    /**
     * The only camelCase field among the snake_case ones. It is a primitive boolean, so it reads
     * false until set.
     */
    private boolean shiftTablePaymentSyncFlag;
    private String shift_table_payment_bank_name;
    /**
     * Stored as a String, with no parsing or validation here.
     */
    private String shift_table_payment_time;
    private String shift_table_payment_bank_bill_no;
    /**
     * Stored next to shift_table_payment_money. No code in this class relates or derives one from
     * the other.
     */
    private float shift_table_payment_ori_money;

    /**
     * Arguments follow the column order, so a new column must be added here and in the DAO at the
     * same position.
     */
    public ShiftTablePayment(Long id, String system_book_code, int branch_num, int shift_table_num, String shift_table_bizday, int shift_table_payment_num, String shift_table_payment_type, float shift_table_payment_money, boolean shiftTablePaymentSyncFlag, String shift_table_payment_bank_name, String shift_table_payment_time, String shift_table_payment_bank_bill_no, float shift_table_payment_ori_money) {
        this.id = id;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.shift_table_num = shift_table_num;
        this.shift_table_bizday = shift_table_bizday;
        this.shift_table_payment_num = shift_table_payment_num;
        this.shift_table_payment_type = shift_table_payment_type;
        this.shift_table_payment_money = shift_table_payment_money;
        this.shiftTablePaymentSyncFlag = shiftTablePaymentSyncFlag;
        this.shift_table_payment_bank_name = shift_table_payment_bank_name;
        this.shift_table_payment_time = shift_table_payment_time;
        this.shift_table_payment_bank_bill_no = shift_table_payment_bank_bill_no;
        this.shift_table_payment_ori_money = shift_table_payment_ori_money;
    }

    /**
     * Leaves strings and id null, numbers 0 and the flag false.
     */
    public ShiftTablePayment() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getShift_table_payment_num() {
        return shift_table_payment_num;
    }

    public void setShift_table_payment_num(int shift_table_payment_num) {
        this.shift_table_payment_num = shift_table_payment_num;
    }

    public String getShift_table_payment_type() {
        return shift_table_payment_type;
    }

    public void setShift_table_payment_type(String shift_table_payment_type) {
        this.shift_table_payment_type = shift_table_payment_type;
    }

    public float getShift_table_payment_money() {
        return shift_table_payment_money;
    }

    public void setShift_table_payment_money(float shift_table_payment_money) {
        this.shift_table_payment_money = shift_table_payment_money;
    }

    /**
     * Uses the get prefix rather than is for a boolean, matching the other entities' accessors.
     */
    public boolean getShiftTablePaymentSyncFlag() {
        return shiftTablePaymentSyncFlag;
    }

    public void setShiftTablePaymentSyncFlag(boolean shiftTablePaymentSyncFlag) {
        this.shiftTablePaymentSyncFlag = shiftTablePaymentSyncFlag;
    }

    public String getShift_table_payment_bank_name() {
        return shift_table_payment_bank_name;
    }

    public void setShift_table_payment_bank_name(String shift_table_payment_bank_name) {
        this.shift_table_payment_bank_name = shift_table_payment_bank_name;
    }

    public String getShift_table_payment_time() {
        return shift_table_payment_time;
    }

    public void setShift_table_payment_time(String shift_table_payment_time) {
        this.shift_table_payment_time = shift_table_payment_time;
    }

    public String getShift_table_payment_bank_bill_no() {
        return shift_table_payment_bank_bill_no;
    }

    public void setShift_table_payment_bank_bill_no(String shift_table_payment_bank_bill_no) {
        this.shift_table_payment_bank_bill_no = shift_table_payment_bank_bill_no;
    }

    public float getShift_table_payment_ori_money() {
        return shift_table_payment_ori_money;
    }

    public void setShift_table_payment_ori_money(float shift_table_payment_ori_money) {
        this.shift_table_payment_ori_money = shift_table_payment_ori_money;
    }
}
