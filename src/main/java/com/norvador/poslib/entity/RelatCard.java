/*
 * greenDAO entity of one RelatCard row: the fields are the table columns in the order of its DAO,
 * and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Every field is boxed or a String, so any of them, the money amount included, may be null; a
 * caller that unboxes one without a check gets a NullPointerException.
 */
public class RelatCard implements Serializable {
    /**
     * A boxed Long key, null until one is set.
     */
    private Long id;
    /**
     * A string identifier kept separate from the numeric id; nothing here ties the two together.
     */
    private String relat_card_fid;
    /**
     * system_book_code, branch_num and the fid are stored as given; no combination of them is
     * checked for uniqueness here.
     */
    private String system_book_code;
    private Integer branch_num;
    /**
     * Shift number and shift day come right after branch_num, both in the field list and in the
     * constructor, so they take argument positions 5 and 6.
     */
    private Integer shift_table_num;
    /**
     * The business day is kept as text; no parsing or format check happens in this class.
     */
    private String shift_table_bizday;
    private Integer relat_card_cust_num;
    /**
     * Card numbers are Strings, so leading zeros such as those in "007" survive, where a numeric
     * type would drop them.
     */
    private String relat_card_printed_num;
    private String relat_card_physical_num;
    /**
     * Old and new deadlines are independent text fields; comparing them with compareTo orders
     * characters, so "9" sorts after "10".
     */
    private String relat_card_old_deadline;
    private String relat_card_new_deadline;
    private String relat_card_operator;
    /**
     * The payment type code and its display name are set separately, and nothing keeps them in
     * step.
     */
    private Integer relat_card_payment_type;
    private String relat_card_payment_type_name;
    private String relat_card_bank_name;
    private String relat_card_billref;
    /**
     * A boxed Double, so null is allowed. As binary floating point, 0.1 plus 0.2 gives
     * 0.30000000000000004, and this class does no rounding of amounts.
     */
    private Double relat_card_money;
    private String relat_card_memo;
    private String relat_card_operate_time;
    private String relat_card_branch_name;
    /**
     * The name relat_card_card_cype is the JSON key as written, so renaming the field or changing
     * its spelling makes Gson stop filling it from existing JSON.
     */
    private Integer relat_card_card_cype;
    private String relat_card_cust_name;
    private Integer account_bank_num;
    private String relat_card_machine;
    private String relat_card_pay_no;
    private String card_user_num;

    /**
     * Twenty-six arguments in DAO column order; many adjacent ones are Strings, so a swap compiles
     * and silently stores values in the wrong fields.
     */
    public RelatCard(Long id, String relat_card_fid, String system_book_code, Integer branch_num, Integer shift_table_num, String shift_table_bizday, Integer relat_card_cust_num, String relat_card_printed_num, String relat_card_physical_num, String relat_card_old_deadline, String relat_card_new_deadline, String relat_card_operator, Integer relat_card_payment_type, String relat_card_payment_type_name, String relat_card_bank_name, String relat_card_billref, Double relat_card_money, String relat_card_memo, String relat_card_operate_time, String relat_card_branch_name, Integer relat_card_card_cype, String relat_card_cust_name, Integer account_bank_num, String relat_card_machine, String relat_card_pay_no, String card_user_num) {
        this.id = id;
        this.relat_card_fid = relat_card_fid;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.shift_table_num = shift_table_num;
        this.shift_table_bizday = shift_table_bizday;
        this.relat_card_cust_num = relat_card_cust_num;
        this.relat_card_printed_num = relat_card_printed_num;
        this.relat_card_physical_num = relat_card_physical_num;
        this.relat_card_old_deadline = relat_card_old_deadline;
        this.relat_card_new_deadline = relat_card_new_deadline;
        this.relat_card_operator = relat_card_operator;
        this.relat_card_payment_type = relat_card_payment_type;
        this.relat_card_payment_type_name = relat_card_payment_type_name;
        this.relat_card_bank_name = relat_card_bank_name;
        this.relat_card_billref = relat_card_billref;
        this.relat_card_money = relat_card_money;
        this.relat_card_memo = relat_card_memo;
        this.relat_card_operate_time = relat_card_operate_time;
        this.relat_card_branch_name = relat_card_branch_name;
        this.relat_card_card_cype = relat_card_card_cype;
        this.relat_card_cust_name = relat_card_cust_name;
        this.account_bank_num = account_bank_num;
        this.relat_card_machine = relat_card_machine;
        this.relat_card_pay_no = relat_card_pay_no;
        this.card_user_num = card_user_num;
    }

    /**
     * The no-arg constructor, used by Gson and other bean users; every field starts null.
     */
    public RelatCard() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRelat_card_fid() {
        return relat_card_fid;
    }

    public void setRelat_card_fid(String relat_card_fid) {
        this.relat_card_fid = relat_card_fid;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    /**
     * Returns null when no branch was set; unboxing it to int would throw.
     */
    public Integer getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(Integer branch_num) {
        this.branch_num = branch_num;
    }

    public Integer getShift_table_num() {
        return shift_table_num;
    }

    public void setShift_table_num(Integer shift_table_num) {
        this.shift_table_num = shift_table_num;
    }

    public String getShift_table_bizday() {
        return shift_table_bizday;
    }

    public void setShift_table_bizday(String shift_table_bizday) {
        this.shift_table_bizday = shift_table_bizday;
    }

    public Integer getRelat_card_cust_num() {
        return relat_card_cust_num;
    }

    /**
     * Accepts null, which clears the customer number.
     */
    public void setRelat_card_cust_num(Integer relat_card_cust_num) {
        this.relat_card_cust_num = relat_card_cust_num;
    }

    public String getRelat_card_printed_num() {
        return relat_card_printed_num;
    }

    public void setRelat_card_printed_num(String relat_card_printed_num) {
        this.relat_card_printed_num = relat_card_printed_num;
    }

    public String getRelat_card_physical_num() {
        return relat_card_physical_num;
    }

    public void setRelat_card_physical_num(String relat_card_physical_num) {
        this.relat_card_physical_num = relat_card_physical_num;
    }

    /**
     * Returns the old deadline unparsed; to callers, null and an empty string are different values
     * here.
     */
    public String getRelat_card_old_deadline() {
        return relat_card_old_deadline;
    }

    public void setRelat_card_old_deadline(String relat_card_old_deadline) {
        this.relat_card_old_deadline = relat_card_old_deadline;
    }

    public String getRelat_card_new_deadline() {
        return relat_card_new_deadline;
    }

    public void setRelat_card_new_deadline(String relat_card_new_deadline) {
        this.relat_card_new_deadline = relat_card_new_deadline;
    }

    public String getRelat_card_operator() {
        return relat_card_operator;
    }

    public void setRelat_card_operator(String relat_card_operator) {
        this.relat_card_operator = relat_card_operator;
    }

    public Integer getRelat_card_payment_type() {
        return relat_card_payment_type;
    }

    public void setRelat_card_payment_type(Integer relat_card_payment_type) {
        this.relat_card_payment_type = relat_card_payment_type;
    }

    public String getRelat_card_payment_type_name() {
        return relat_card_payment_type_name;
    }

    public void setRelat_card_payment_type_name(String relat_card_payment_type_name) {
        this.relat_card_payment_type_name = relat_card_payment_type_name;
    }

    /**
     * The bank name text is independent of account_bank_num; the class does not keep the two
     * consistent.
     */
    public String getRelat_card_bank_name() {
        return relat_card_bank_name;
    }

    public void setRelat_card_bank_name(String relat_card_bank_name) {
        this.relat_card_bank_name = relat_card_bank_name;
    }

    public String getRelat_card_billref() {
        return relat_card_billref;
    }

    public void setRelat_card_billref(String relat_card_billref) {
        this.relat_card_billref = relat_card_billref;
    }

    /**
     * May return null, in which case an expression such as getRelat_card_money() + 1 unboxes it
     * and throws NullPointerException.
     */
    public Double getRelat_card_money() {
        return relat_card_money;
    }

    public void setRelat_card_money(Double relat_card_money) {
        this.relat_card_money = relat_card_money;
    }

    public String getRelat_card_memo() {
        return relat_card_memo;
    }

    public void setRelat_card_memo(String relat_card_memo) {
        this.relat_card_memo = relat_card_memo;
    }

    /**
     * Returns the operate time as stored text, in whatever format the sender used.
     */
    public String getRelat_card_operate_time() {
        return relat_card_operate_time;
    }

    public void setRelat_card_operate_time(String relat_card_operate_time) {
        this.relat_card_operate_time = relat_card_operate_time;
    }

    public String getRelat_card_branch_name() {
        return relat_card_branch_name;
    }

    public void setRelat_card_branch_name(String relat_card_branch_name) {
        this.relat_card_branch_name = relat_card_branch_name;
    }

    /**
     * Returns the stored Integer, possibly null; the accessor name follows the field's own
     * spelling.
     */
    public Integer getRelat_card_card_cype() {
        return relat_card_card_cype;
    }

    public void setRelat_card_card_cype(Integer relat_card_card_cype) {
        this.relat_card_card_cype = relat_card_card_cype;
    }

    public String getRelat_card_cust_name() {
        return relat_card_cust_name;
    }

    public void setRelat_card_cust_name(String relat_card_cust_name) {
        this.relat_card_cust_name = relat_card_cust_name;
    }

    /**
     * account_bank_num is boxed like the other numbers, so null stands for no value given.
     */
    public Integer getAccount_bank_num() {
        return account_bank_num;
    }

    public void setAccount_bank_num(Integer account_bank_num) {
        this.account_bank_num = account_bank_num;
    }

    public String getRelat_card_machine() {
        return relat_card_machine;
    }

    public void setRelat_card_machine(String relat_card_machine) {
        this.relat_card_machine = relat_card_machine;
    }

    /**
     * The pay number and machine are unchecked Strings; the setters store whatever is passed, null
     * included.
     */
    public String getRelat_card_pay_no() {
        return relat_card_pay_no;
    }

    public void setRelat_card_pay_no(String relat_card_pay_no) {
        this.relat_card_pay_no = relat_card_pay_no;
    }

    public String getCard_user_num() {
        return card_user_num;
    }

    /**
     * This is the last field in column order; a new column needs a field, a constructor parameter
     * in the matching position and accessors, all added together.
     */
    public void setCard_user_num(String card_user_num) {
        this.card_user_num = card_user_num;
    }
}
