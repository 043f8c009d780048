/*
 * greenDAO entity of one ReplaceCard row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Every field is boxed or a String and so may be null, except replace_card_money, a primitive
 * double that reads 0.0 when unset; an absent amount and a zero amount therefore look the same.
 */
public class ReplaceCard implements Serializable {
    /**
     * A boxed Long key, null on an instance made with the no-arg constructor.
     */
    private Long id;
    /**
     * A string identifier kept apart from the numeric id; nothing here links or checks the two.
     */
    private String replace_card_fid;
    private String system_book_code;
    private Integer branch_num;
    /**
     * Integer rather than int, so a customer number missing from the JSON stays null instead of 0.
     */
    private Integer replace_card_cust_num;
    /**
     * The old card's values in these three fields sit beside the new card's values in the next
     * three; each pair is set independently, and no code here compares them.
     */
    private String replace_card_old_printed_num;
    private String replace_card_old_physical_num;
    /**
     * Deadlines stay as text, so comparing them with String.compareTo orders characters, not
     * values: "9" sorts after "10" because '9' is greater than '1'.
     */
    private String replace_card_old_deadline;
    /**
     * Printed and physical numbers are Strings, so leading zeros such as those in "007" survive,
     * where a numeric type would drop them.
     */
    private String replace_card_new_printed_num;
    private String replace_card_new_physical_num;
    private String replace_card_new_deadline;
    private String replace_card_operator;
    /**
     * The code and its display name are stored separately; setting one does not update the other.
     */
    private Integer replace_card_payment_type;
    private String replace_card_payment_type_name;
    private String replace_card_billref;
    /**
     * The field name repalce_card_bank_name is used as written as the JSON key, so changing its
     * spelling changes which key Gson reads and writes; the same holds for repalce_card_cust_name
     * and for both accessor names.
     */
    private String repalce_card_bank_name;
    /**
     * A floating-point amount: 0.1 and 0.2 are not exact in binary, so their sum is
     * 0.30000000000000004 rather than 0.3, and this class does no rounding.
     */
    private double replace_card_money;
    private String replace_card_memo;
    private String replace_card_operate_time;
    private Integer replace_card_card_type;
    private String replace_card_branch_name;
    private String repalce_card_cust_name;
    /**
     * The same boxed account_bank_num as in RelatCard, so null means no bank number was given.
     */
    private Integer account_bank_num;
    /**
     * Here the shift day and shift number come after the card fields, while RelatCard declares
     * them near the top, so constructor argument positions differ between the two classes.
     */
    private String shift_table_bizday;
    private Integer shift_table_num;
    /**
     * Machine and payment number are plain Strings, with no length or format limit enforced by
     * this class.
     */
    private String replace_card_machine;
    private String replace_card_pay_no;

    /**
     * Twenty-seven arguments in DAO column order. replace_card_money is a primitive double, so
     * passing a null Double here unboxes it and throws NullPointerException before the object
     * exists.
     */
    public ReplaceCard(Long id, String replace_card_fid, String system_book_code, Integer branch_num, Integer replace_card_cust_num, String replace_card_old_printed_num, String replace_card_old_physical_num, String replace_card_old_deadline, String replace_card_new_printed_num, String replace_card_new_physical_num, String replace_card_new_deadline, String replace_card_operator, Integer replace_card_payment_type, String replace_card_payment_type_name, String replace_card_billref, String repalce_card_bank_name, double replace_card_money, String replace_card_memo, String replace_card_operate_time, Integer replace_card_card_type, String replace_card_branch_name, String repalce_card_cust_name, Integer account_bank_num, String shift_table_bizday, Integer shift_table_num, String replace_card_machine, String replace_card_pay_no) {
        this.id = id;
        this.replace_card_fid = replace_card_fid;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.replace_card_cust_num = replace_card_cust_num;
        this.replace_card_old_printed_num = replace_card_old_printed_num;
        this.replace_card_old_physical_num = replace_card_old_physical_num;
        this.replace_card_old_deadline = replace_card_old_deadline;
        this.replace_card_new_printed_num = replace_card_new_printed_num;
        this.replace_card_new_physical_num = replace_card_new_physical_num;
        this.replace_card_new_deadline = replace_card_new_deadline;
        this.replace_card_operator = replace_card_operator;
        this.replace_card_payment_type = replace_card_payment_type;
        this.replace_card_payment_type_name = replace_card_payment_type_name;
        this.replace_card_billref = replace_card_billref;
        this.repalce_card_bank_name = repalce_card_bank_name;
        this.replace_card_money = replace_card_money;
        this.replace_card_memo = replace_card_memo;
        this.replace_card_operate_time = replace_card_operate_time;
        this.replace_card_card_type = replace_card_card_type;
        this.replace_card_branch_name = replace_card_branch_name;
        this.repalce_card_cust_name = repalce_card_cust_name;
        this.account_bank_num = account_bank_num;
        this.shift_table_bizday = shift_table_bizday;
        this.shift_table_num = shift_table_num;
        this.replace_card_machine = replace_card_machine;
        this.replace_card_pay_no = replace_card_pay_no;
    }

    /**
     * The no-arg constructor, used by Gson; fields keep Java defaults, null for objects and 0.0
     * for the amount.
     */
    public ReplaceCard() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored identifier as is; it may be null or empty, and no uniqueness check runs
     * here.
     */
    public String getReplace_card_fid() {
        return replace_card_fid;
    }

    public void setReplace_card_fid(String replace_card_fid) {
        this.replace_card_fid = replace_card_fid;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public Integer getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(Integer branch_num) {
        this.branch_num = branch_num;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException.
     */
    public Integer getReplace_card_cust_num() {
        return replace_card_cust_num;
    }

    public void setReplace_card_cust_num(Integer replace_card_cust_num) {
        this.replace_card_cust_num = replace_card_cust_num;
    }

    public String getReplace_card_old_printed_num() {
        return replace_card_old_printed_num;
    }

    public void setReplace_card_old_printed_num(String replace_card_old_printed_num) {
        this.replace_card_old_printed_num = replace_card_old_printed_num;
    }

    public String getReplace_card_old_physical_num() {
        return replace_card_old_physical_num;
    }

    public void setReplace_card_old_physical_num(String replace_card_old_physical_num) {
        this.replace_card_old_physical_num = replace_card_old_physical_num;
    }

    public String getReplace_card_old_deadline() {
        return replace_card_old_deadline;
    }

    public void setReplace_card_old_deadline(String replace_card_old_deadline) {
        this.replace_card_old_deadline = replace_card_old_deadline;
    }

    public String getReplace_card_new_printed_num() {
        return replace_card_new_printed_num;
    }

    public void setReplace_card_new_printed_num(String replace_card_new_printed_num) {
        this.replace_card_new_printed_num = replace_card_new_printed_num;
    }

    public String getReplace_card_new_physical_num() {
        return replace_card_new_physical_num;
    }

    public void setReplace_card_new_physical_num(String replace_card_new_physical_num) {
        this.replace_card_new_physical_num = replace_card_new_physical_num;
    }

    /**
     * The new deadline text, returned unparsed like the old one.
     */
    public String getReplace_card_new_deadline() {
        return replace_card_new_deadline;
    }

    public void setReplace_card_new_deadline(String replace_card_new_deadline) {
        this.replace_card_new_deadline = replace_card_new_deadline;
    }

    public String getReplace_card_operator() {
        return replace_card_operator;
    }

    public void setReplace_card_operator(String replace_card_operator) {
        this.replace_card_operator = replace_card_operator;
    }

    /**
     * Returns the boxed code as stored, null when nothing was set.
     */
    public Integer getReplace_card_payment_type() {
        return replace_card_payment_type;
    }

    public void setReplace_card_payment_type(Integer replace_card_payment_type) {
        this.replace_card_payment_type = replace_card_payment_type;
    }

    public String getReplace_card_payment_type_name() {
        return replace_card_payment_type_name;
    }

    public void setReplace_card_payment_type_name(String replace_card_payment_type_name) {
        this.replace_card_payment_type_name = replace_card_payment_type_name;
    }

    public String getReplace_card_billref() {
        return replace_card_billref;
    }

    public void setReplace_card_billref(String replace_card_billref) {
        this.replace_card_billref = replace_card_billref;
    }

    public String getRepalce_card_bank_name() {
        return repalce_card_bank_name;
    }

    public void setRepalce_card_bank_name(String repalce_card_bank_name) {
        this.repalce_card_bank_name = repalce_card_bank_name;
    }

    /**
     * Never null, unlike the boxed amount in RelatCard, so 0.0 may mean either an unset value or a
     * real zero.
     */
    public double getReplace_card_money() {
        return replace_card_money;
    }

    public void setReplace_card_money(double replace_card_money) {
        this.replace_card_money = replace_card_money;
    }

    public String getReplace_card_memo() {
        return replace_card_memo;
    }

    public void setReplace_card_memo(String replace_card_memo) {
        this.replace_card_memo = replace_card_memo;
    }

    /**
     * The operation time is stored as received text, so its time zone or format stays whatever the
     * sender used.
     */
    public String getReplace_card_operate_time() {
        return replace_card_operate_time;
    }

    public void setReplace_card_operate_time(String replace_card_operate_time) {
        this.replace_card_operate_time = replace_card_operate_time;
    }

    public Integer getReplace_card_card_type() {
        return replace_card_card_type;
    }

    public void setReplace_card_card_type(Integer replace_card_card_type) {
        this.replace_card_card_type = replace_card_card_type;
    }

    public String getReplace_card_branch_name() {
        return replace_card_branch_name;
    }

    public void setReplace_card_branch_name(String replace_card_branch_name) {
        this.replace_card_branch_name = replace_card_branch_name;
    }

    public String getRepalce_card_cust_name() {
        return repalce_card_cust_name;
    }

    public void setRepalce_card_cust_name(String repalce_card_cust_name) {
        this.repalce_card_cust_name = repalce_card_cust_name;
    }

    public Integer getAccount_bank_num() {
        return account_bank_num;
    }

    public void setAccount_bank_num(Integer account_bank_num) {
        this.account_bank_num = account_bank_num;
    }

    public String getShift_table_bizday() {
        return shift_table_bizday;
    }

    public void setShift_table_bizday(String shift_table_bizday) {
        this.shift_table_bizday = shift_table_bizday;
    }

    public Integer getShift_table_num() {
        return shift_table_num;
    }

    public void setShift_table_num(Integer shift_table_num) {
        this.shift_table_num = shift_table_num;
    }

    public String getReplace_card_machine() {
        return replace_card_machine;
    }

    public void setReplace_card_machine(String replace_card_machine) {
        this.replace_card_machine = replace_card_machine;
    }

    /**
     * The last of the shift and machine fields; each setter only assigns its field, with no check
     * of format or range.
     */
    public String getReplace_card_pay_no() {
        return replace_card_pay_no;
    }

    public void setReplace_card_pay_no(String replace_card_pay_no) {
        this.replace_card_pay_no = replace_card_pay_no;
    }
}
