/*
 * A paid member record (new card, renewal, refund) kept until the shift upload sends it to the
 * CRM. As a greenDAO entity its full constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Holds one member card log entry: id, book code, branch, shift and business day, plus log type,
 * amount, category, payment type, phone, level name, memo, operator, time and an upload flag.
 * Values go in through the full constructor or the setters and come back unchanged through the
 * getters. The class performs no validation, so every rule about these values lives in the code
 * that fills and reads them.
 */
public class CustomerRegister implements Serializable {
    /**
     * This String identifier is the first constructor argument; nothing here checks that it is
     * non-null or unique.
     */
    private String vip_card_user_log_fid;
    private String system_book_code;
    private int branch_num;
    private int shift_table_num;
    private String shift_table_bizday;
    private String vip_card_user_log_type;
    /**
     * A float keeps about seven significant digits, so amounts are binary approximations: 19.9f is
     * stored as 19.899999618530273. Summing many entries can accumulate such errors.
     */
    private float vip_card_user_log_money;
    private String vip_card_user_log_category_id;
    private String vip_card_user_log_payment_type;
    /**
     * Stored as text, so leading zeros and formatting survive; nothing here checks its digits or
     * length.
     */
    private String vip_card_user_log_phone;
    private String vip_card_user_log_level_name;
    private String vip_card_user_log_memo;
    private String vip_card_user_log_operator;
    /**
     * The time is kept as a String; no parsing or format check happens here.
     */
    private String vip_card_user_log_time;
    /**
     * Primitive boolean, so a new record from the no-arg constructor, or from JSON without this
     * key, starts as false.
     */
    private boolean vip_card_user_log_upload;

    /**
     * Takes fifteen arguments and assigns them in order to the fields declared above. The DAO's
     * column order must match this list, and because most neighbours are Strings, a swap compiles
     * and stores values in the wrong column.
     */
    public CustomerRegister(String vip_card_user_log_fid, String system_book_code, int branch_num, int shift_table_num, String shift_table_bizday, String vip_card_user_log_type, float vip_card_user_log_money, String vip_card_user_log_category_id, String vip_card_user_log_payment_type, String vip_card_user_log_phone, String vip_card_user_log_level_name, String vip_card_user_log_memo, String vip_card_user_log_operator, String vip_card_user_log_time, boolean vip_card_user_log_upload) {
        this.vip_card_user_log_fid = vip_card_user_log_fid;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.shift_table_num = shift_table_num;
        this.shift_table_bizday = shift_table_bizday;
        this.vip_card_user_log_type = vip_card_user_log_type;
        this.vip_card_user_log_money = vip_card_user_log_money;
        this.vip_card_user_log_category_id = vip_card_user_log_category_id;
        this.vip_card_user_log_payment_type = vip_card_user_log_payment_type;
        this.vip_card_user_log_phone = vip_card_user_log_phone;
        this.vip_card_user_log_level_name = vip_card_user_log_level_name;
        this.vip_card_user_log_memo = vip_card_user_log_memo;
        this.vip_card_user_log_operator = vip_card_user_log_operator;
        this.vip_card_user_log_time = vip_card_user_log_time;
        this.vip_card_user_log_upload = vip_card_user_log_upload;
    }

    /**
     * Leaves the Strings null, the ints and the amount 0 and the upload flag false. It serves code
     * that fills fields afterwards through the setters or by reflection, as Gson does.
     */
    public CustomerRegister() {
    }

    public String getVip_card_user_log_fid() {
        return vip_card_user_log_fid;
    }

    public void setVip_card_user_log_fid(String vip_card_user_log_fid) {
        this.vip_card_user_log_fid = vip_card_user_log_fid;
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

    public String getVip_card_user_log_type() {
        return vip_card_user_log_type;
    }

    public void setVip_card_user_log_type(String vip_card_user_log_type) {
        this.vip_card_user_log_type = vip_card_user_log_type;
    }

    /**
     * Returns the stored float as is; widening it to double keeps the binary error, so 0.1f
     * becomes 0.10000000149011612 rather than 0.1.
     */
    public float getVip_card_user_log_money() {
        return vip_card_user_log_money;
    }

    public void setVip_card_user_log_money(float vip_card_user_log_money) {
        this.vip_card_user_log_money = vip_card_user_log_money;
    }

    public String getVip_card_user_log_category_id() {
        return vip_card_user_log_category_id;
    }

    public void setVip_card_user_log_category_id(String vip_card_user_log_category_id) {
        this.vip_card_user_log_category_id = vip_card_user_log_category_id;
    }

    public String getVip_card_user_log_payment_type() {
        return vip_card_user_log_payment_type;
    }

    public void setVip_card_user_log_payment_type(String vip_card_user_log_payment_type) {
        this.vip_card_user_log_payment_type = vip_card_user_log_payment_type;
    }

    public String getVip_card_user_log_phone() {
        return vip_card_user_log_phone;
    }

    public void setVip_card_user_log_phone(String vip_card_user_log_phone) {
        this.vip_card_user_log_phone = vip_card_user_log_phone;
    }

    public String getVip_card_user_log_level_name() {
        return vip_card_user_log_level_name;
    }

    public void setVip_card_user_log_level_name(String vip_card_user_log_level_name) {
        this.vip_card_user_log_level_name = vip_card_user_log_level_name;
    }

    public String getVip_card_user_log_memo() {
        return vip_card_user_log_memo;
    }

    public void setVip_card_user_log_memo(String vip_card_user_log_memo) {
        this.vip_card_user_log_memo = vip_card_user_log_memo;
    }

    public String getVip_card_user_log_operator() {
        return vip_card_user_log_operator;
    }

    public void setVip_card_user_log_operator(String vip_card_user_log_operator) {
        this.vip_card_user_log_operator = vip_card_user_log_operator;
    }

    public String getVip_card_user_log_time() {
        return vip_card_user_log_time;
    }

    public void setVip_card_user_log_time(String vip_card_user_log_time) {
        this.vip_card_user_log_time = vip_card_user_log_time;
    }

    /**
     * Returns false until setVip_card_user_log_upload(true) or the full constructor sets it.
     */
    public boolean getVip_card_user_log_upload() {
        return vip_card_user_log_upload;
    }

    public void setVip_card_user_log_upload(boolean vip_card_user_log_upload) {
        this.vip_card_user_log_upload = vip_card_user_log_upload;
    }
}
