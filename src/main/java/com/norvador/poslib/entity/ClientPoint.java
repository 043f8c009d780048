/*
 * greenDAO entity of one ClientPoint row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Holds one point record as plain values. Its first field is a String, client_point_fid, and there
 * is no Long id. Setters accept any value, and nothing checks that the balance, the date strings
 * and the operate type agree.
 */
public class ClientPoint implements Serializable {
    /**
     * client_point_fid and client_point_uuid are free-form strings with no format check.
     * Duplicates are not detected here, so any uniqueness must come from the storage layer or the
     * caller.
     */
    private String client_point_fid;
    private String system_book_code;
    /**
     * branch_num, card_user_num and shift_table_num are int. A missing key reads as 0, and a
     * fractional JSON value such as 3.5 makes Gson throw JsonSyntaxException.
     */
    private int branch_num;
    private int card_user_num;
    private String client_point_branch_name;
    private String client_point_cust_name;
    private String client_point_source;
    /**
     * client_point_date, client_point_last_edit_time and shift_table_bizday are strings stored as
     * received, with no parsing or format check. Ordering them correctly as text depends on the
     * sender's format.
     */
    private String client_point_date;
    /**
     * client_point_balance is a float, which holds whole numbers exactly only up to 2^24. 16777217
     * is therefore stored as 16777216, and fractional balances keep about seven significant
     * digits.
     */
    private float client_point_balance;
    private String client_point_operator;
    private String client_point_ref_bill_no;
    private String client_point_memo;
    private String client_point_operate_type;
    private String client_point_uuid;
    /**
     * Both flags are primitive booleans defaulting to false. A freshly constructed record, or one
     * whose JSON omits them, reads as not deleted and not synced until they are set.
     */
    private boolean client_point_del_flag;
    private boolean client_point_sync;
    private String shift_table_bizday;
    private int shift_table_num;
    private String client_point_rule_id;
    private String client_point_last_edit_time;
    /**
     * isException is a boxed Boolean and stays null when its key is absent. if
     * (p.getIsException()) would then throw NullPointerException, whereas
     * Boolean.TRUE.equals(p.getIsException()) treats null as false. The JSON key is "isException",
     * matching the field name.
     */
    private Boolean isException;
    /**
     * type and customer_id are plain strings. customer_id is kept apart from the int
     * card_user_num, and nothing here links or checks the two.
     */
    private String type;
    private String customer_id;

    /**
     * Assigns all 23 fields in declaration order without checks. Long runs of String parameters,
     * such as client_point_branch_name through client_point_date, let swapped arguments compile
     * and land in the wrong fields, so keep this order in step with the field list.
     */
    public ClientPoint(String client_point_fid, String system_book_code, int branch_num, int card_user_num, String client_point_branch_name, String client_point_cust_name, String client_point_source, String client_point_date, float client_point_balance, String client_point_operator, String client_point_ref_bill_no, String client_point_memo, String client_point_operate_type, String client_point_uuid, boolean client_point_del_flag, boolean client_point_sync, String shift_table_bizday, int shift_table_num, String client_point_rule_id, String client_point_last_edit_time, Boolean isException, String type, String customer_id) {
        this.client_point_fid = client_point_fid;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.card_user_num = card_user_num;
        this.client_point_branch_name = client_point_branch_name;
        this.client_point_cust_name = client_point_cust_name;
        this.client_point_source = client_point_source;
        this.client_point_date = client_point_date;
        this.client_point_balance = client_point_balance;
        this.client_point_operator = client_point_operator;
        this.client_point_ref_bill_no = client_point_ref_bill_no;
        this.client_point_memo = client_point_memo;
        this.client_point_operate_type = client_point_operate_type;
        this.client_point_uuid = client_point_uuid;
        this.client_point_del_flag = client_point_del_flag;
        this.client_point_sync = client_point_sync;
        this.shift_table_bizday = shift_table_bizday;
        this.shift_table_num = shift_table_num;
        this.client_point_rule_id = client_point_rule_id;
        this.client_point_last_edit_time = client_point_last_edit_time;
        this.isException = isException;
        this.type = type;
        this.customer_id = customer_id;
    }

    /**
     * Leaves every primitive at 0 or false and every object field null. These defaults are what
     * Gson leaves for keys absent from the JSON.
     */
    public ClientPoint() {
    }

    public String getClient_point_fid() {
        return client_point_fid;
    }

    public void setClient_point_fid(String client_point_fid) {
        this.client_point_fid = client_point_fid;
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

    public int getCard_user_num() {
        return card_user_num;
    }

    public void setCard_user_num(int card_user_num) {
        this.card_user_num = card_user_num;
    }

    public String getClient_point_branch_name() {
        return client_point_branch_name;
    }

    public void setClient_point_branch_name(String client_point_branch_name) {
        this.client_point_branch_name = client_point_branch_name;
    }

    public String getClient_point_cust_name() {
        return client_point_cust_name;
    }

    public void setClient_point_cust_name(String client_point_cust_name) {
        this.client_point_cust_name = client_point_cust_name;
    }

    public String getClient_point_source() {
        return client_point_source;
    }

    public void setClient_point_source(String client_point_source) {
        this.client_point_source = client_point_source;
    }

    public String getClient_point_date() {
        return client_point_date;
    }

    public void setClient_point_date(String client_point_date) {
        this.client_point_date = client_point_date;
    }

    public float getClient_point_balance() {
        return client_point_balance;
    }

    public void setClient_point_balance(float client_point_balance) {
        this.client_point_balance = client_point_balance;
    }

    public String getClient_point_operator() {
        return client_point_operator;
    }

    public void setClient_point_operator(String client_point_operator) {
        this.client_point_operator = client_point_operator;
    }

    public String getClient_point_ref_bill_no() {
        return client_point_ref_bill_no;
    }

    public void setClient_point_ref_bill_no(String client_point_ref_bill_no) {
        this.client_point_ref_bill_no = client_point_ref_bill_no;
    }

    public String getClient_point_memo() {
        return client_point_memo;
    }

    public void setClient_point_memo(String client_point_memo) {
        this.client_point_memo = client_point_memo;
    }

    public String getClient_point_operate_type() {
        return client_point_operate_type;
    }

    public void setClient_point_operate_type(String client_point_operate_type) {
        this.client_point_operate_type = client_point_operate_type;
    }

    public String getClient_point_uuid() {
        return client_point_uuid;
    }

    public void setClient_point_uuid(String client_point_uuid) {
        this.client_point_uuid = client_point_uuid;
    }

    /**
     * The primitive booleans are exposed through get-prefixed methods. Gson works on the fields,
     * so these method names do not affect the JSON keys.
     */
    public boolean getClient_point_del_flag() {
        return client_point_del_flag;
    }

    public void setClient_point_del_flag(boolean client_point_del_flag) {
        this.client_point_del_flag = client_point_del_flag;
    }

    public boolean getClient_point_sync() {
        return client_point_sync;
    }

    public void setClient_point_sync(boolean client_point_sync) {
        this.client_point_sync = client_point_sync;
    }

    public String getShift_table_bizday() {
        return shift_table_bizday;
    }

    public void setShift_table_bizday(String shift_table_bizday) {
        this.shift_table_bizday = shift_table_bizday;
    }

    public int getShift_table_num() {
        return shift_table_num;
    }

    public void setShift_table_num(int shift_table_num) {
        this.shift_table_num = shift_table_num;
    }

    public String getClient_point_rule_id() {
        return client_point_rule_id;
    }

    public void setClient_point_rule_id(String client_point_rule_id) {
        this.client_point_rule_id = client_point_rule_id;
    }

    public String getClient_point_last_edit_time() {
        return client_point_last_edit_time;
    }

    public void setClient_point_last_edit_time(String client_point_last_edit_time) {
        this.client_point_last_edit_time = client_point_last_edit_time;
    }

    /**
     * Returns the stored Boolean unchanged, including null.
     */
    public Boolean getIsException() {
        return isException;
    }

    public void setIsException(Boolean isException) {
        this.isException = isException;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    /**
     * Stores the reference as given. Null and empty strings are accepted, and either can be
     * written out again when the object is serialized.
     */
    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
}
