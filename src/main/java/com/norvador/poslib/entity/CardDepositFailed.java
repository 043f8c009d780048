/*
 * greenDAO entity of one CardDepositFailed row: the fields are the table columns in the order of
 * its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Carries almost the same columns as CardDeposit but is a separate class with no shared parent, so
 * turning one into the other means copying field by field. Compared with CardDeposit it adds
 * deposit_gifted_json and a String card_user_num. It lacks deposit_channel_no,
 * deposit_present_money and refund, and it orders deposit_old_fid differently.
 */
public class CardDepositFailed implements Serializable {
    /**
     * A boxed Long, so null is a legal value here, and getId() hands it back unchanged.
     */
    private Long id;
    private String deposit_fid;
    /**
     * deposit_old_fid sits right after deposit_fid, both as a field and as the third constructor
     * argument. CardDeposit places it after deposit_source instead.
     */
    private String deposit_old_fid;
    private String system_book_code;
    /**
     * branch_num, shift_table_num and the other Integer fields read null when absent. Unboxing
     * such a null, as in int b = getBranch_num(), throws NullPointerException.
     */
    private Integer branch_num;
    private Integer shift_table_num;
    private String shift_table_bizday;
    private Integer deposit_cust_num;
    private Integer deposit_card_type;
    private String deposit_printed_num;
    private Integer deposit_category;
    private String deposit_type;
    /**
     * The five amounts are primitive double, so they read 0.0 when never set, which cannot be told
     * apart from a real zero. Values widened from a float carry the float's error, so 0.1f becomes
     * 0.10000000149011612.
     */
    private double deposit_balance;
    private double deposit_cash;
    private double deposit_money;
    private double deposit_point;
    private double deposit_invoice;
    /**
     * All date fields here are Strings with no format check. Comparing or sorting them is a text
     * comparison unless a caller parses them first.
     */
    private String deposit_date;
    private String deposit_operator;
    private Integer deposit_count;
    private Integer deposit_payment_type;
    private String deposit_payment_type_name;
    private String deposit_bank_name;
    private String deposit_billref;
    private String deposit_memo;
    private String deposit_start_date;
    private String deposit_deadline;
    private String deposit_physical_num;
    private String deposit_cust_name;
    private String deposit_branch_name;
    private Integer deposit_balance_detail_num;
    private Integer account_bank_num;
    private String deposit_machine;
    /**
     * Each of these Boolean flags can be null as well as true or false. Using one directly in a
     * condition throws NullPointerException when it is null.
     */
    private Boolean deposit_settlement_flag;
    private Boolean deposit_repealed;
    private Boolean deposit_notice_flag;
    private String deposit_open_id;
    private String client_fid;
    private String deposit_anti_fid;
    private String deposit_seller;
    private String deposit_synch_date;
    private String deposit_source;
    private String card_print_num;
    private String card_phone;
    private String card_type;
    /**
     * Holds JSON as a single String. This class neither parses nor validates it, so an empty or
     * malformed value is stored and returned unchanged.
     */
    private String deposit_gifted_json;
    private String deposit_pay_no;
    /**
     * A String here but a primitive int in CardChange, so null is allowed. Converting it with
     * Integer.parseInt throws NumberFormatException for null or for non-numeric text such as
     * "12a".
     */
    private String card_user_num;
    private String deposit_crypt;
    /**
     * from_pos is Boolean, so it reads null on an instance from the no-arg constructor or from
     * JSON that lacks the key.
     */
    private Boolean from_pos;
    private String re_send_fid;

    /**
     * Fifty-one arguments, one per field, are copied in declared order. Unlike CardDeposit's
     * constructor, none is left at its default, so every field here comes from an argument. Long
     * runs of String and Integer parameters mean a positional swap still compiles.
     */
    public CardDepositFailed(Long id, String deposit_fid, String deposit_old_fid, String system_book_code, Integer branch_num, Integer shift_table_num, String shift_table_bizday, Integer deposit_cust_num, Integer deposit_card_type, String deposit_printed_num, Integer deposit_category, String deposit_type, double deposit_balance, double deposit_cash, double deposit_money, double deposit_point, double deposit_invoice, String deposit_date, String deposit_operator, Integer deposit_count, Integer deposit_payment_type, String deposit_payment_type_name, String deposit_bank_name, String deposit_billref, String deposit_memo, String deposit_start_date, String deposit_deadline, String deposit_physical_num, String deposit_cust_name, String deposit_branch_name, Integer deposit_balance_detail_num, Integer account_bank_num, String deposit_machine, Boolean deposit_settlement_flag, Boolean deposit_repealed, Boolean deposit_notice_flag, String deposit_open_id, String client_fid, String deposit_anti_fid, String deposit_seller, String deposit_synch_date, String deposit_source, String card_print_num, String card_phone, String card_type, String deposit_gifted_json, String deposit_pay_no, String card_user_num, String deposit_crypt, Boolean from_pos, String re_send_fid) {
        this.id = id;
        this.deposit_fid = deposit_fid;
        this.deposit_old_fid = deposit_old_fid;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.shift_table_num = shift_table_num;
        this.shift_table_bizday = shift_table_bizday;
        this.deposit_cust_num = deposit_cust_num;
        this.deposit_card_type = deposit_card_type;
        this.deposit_printed_num = deposit_printed_num;
        this.deposit_category = deposit_category;
        this.deposit_type = deposit_type;
        this.deposit_balance = deposit_balance;
        this.deposit_cash = deposit_cash;
        this.deposit_money = deposit_money;
        this.deposit_point = deposit_point;
        this.deposit_invoice = deposit_invoice;
        this.deposit_date = deposit_date;
        this.deposit_operator = deposit_operator;
        this.deposit_count = deposit_count;
        this.deposit_payment_type = deposit_payment_type;
        this.deposit_payment_type_name = deposit_payment_type_name;
        this.deposit_bank_name = deposit_bank_name;
        this.deposit_billref = deposit_billref;
        this.deposit_memo = deposit_memo;
        this.deposit_start_date = deposit_start_date;
        this.deposit_deadline = deposit_deadline;
        this.deposit_physical_num = deposit_physical_num;
        this.deposit_cust_name = deposit_cust_name;
        this.deposit_branch_name = deposit_branch_name;
        this.deposit_balance_detail_num = deposit_balance_detail_num;
        this.account_bank_num = account_bank_num;
        this.deposit_machine = deposit_machine;
        this.deposit_settlement_flag = deposit_settlement_flag;
        this.deposit_repealed = deposit_repealed;
        this.deposit_notice_flag = deposit_notice_flag;
        this.deposit_open_id = deposit_open_id;
        this.client_fid = client_fid;
        this.deposit_anti_fid = deposit_anti_fid;
        this.deposit_seller = deposit_seller;
        this.deposit_synch_date = deposit_synch_date;
        this.deposit_source = deposit_source;
        this.card_print_num = card_print_num;
        this.card_phone = card_phone;
        this.card_type = card_type;
        this.deposit_gifted_json = deposit_gifted_json;
        this.deposit_pay_no = deposit_pay_no;
        this.card_user_num = card_user_num;
        this.deposit_crypt = deposit_crypt;
        this.from_pos = from_pos;
        this.re_send_fid = re_send_fid;
    }

    /**
     * Leaves boxed fields null and the doubles at 0.0. When Gson uses this constructor, it
     * afterwards sets only the keys present in the JSON.
     */
    public CardDepositFailed() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeposit_fid() {
        return deposit_fid;
    }

    /**
     * Stores the fid as given. Nothing here checks that it is non-null or unique among failed
     * deposits.
     */
    public void setDeposit_fid(String deposit_fid) {
        this.deposit_fid = deposit_fid;
    }

    public String getDeposit_old_fid() {
        return deposit_old_fid;
    }

    public void setDeposit_old_fid(String deposit_old_fid) {
        this.deposit_old_fid = deposit_old_fid;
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

    public Integer getDeposit_cust_num() {
        return deposit_cust_num;
    }

    public void setDeposit_cust_num(Integer deposit_cust_num) {
        this.deposit_cust_num = deposit_cust_num;
    }

    public Integer getDeposit_card_type() {
        return deposit_card_type;
    }

    public void setDeposit_card_type(Integer deposit_card_type) {
        this.deposit_card_type = deposit_card_type;
    }

    public String getDeposit_printed_num() {
        return deposit_printed_num;
    }

    public void setDeposit_printed_num(String deposit_printed_num) {
        this.deposit_printed_num = deposit_printed_num;
    }

    public Integer getDeposit_category() {
        return deposit_category;
    }

    public void setDeposit_category(Integer deposit_category) {
        this.deposit_category = deposit_category;
    }

    public String getDeposit_type() {
        return deposit_type;
    }

    public void setDeposit_type(String deposit_type) {
        this.deposit_type = deposit_type;
    }

    /**
     * Returns 0.0 for a balance that was never set, the same as a real zero balance.
     */
    public double getDeposit_balance() {
        return deposit_balance;
    }

    /**
     * Accepts any double without a check, including negative values and NaN.
     */
    public void setDeposit_balance(double deposit_balance) {
        this.deposit_balance = deposit_balance;
    }

    public double getDeposit_cash() {
        return deposit_cash;
    }

    public void setDeposit_cash(double deposit_cash) {
        this.deposit_cash = deposit_cash;
    }

    public double getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(double deposit_money) {
        this.deposit_money = deposit_money;
    }

    public double getDeposit_point() {
        return deposit_point;
    }

    public void setDeposit_point(double deposit_point) {
        this.deposit_point = deposit_point;
    }

    public double getDeposit_invoice() {
        return deposit_invoice;
    }

    public void setDeposit_invoice(double deposit_invoice) {
        this.deposit_invoice = deposit_invoice;
    }

    public String getDeposit_date() {
        return deposit_date;
    }

    public void setDeposit_date(String deposit_date) {
        this.deposit_date = deposit_date;
    }

    public String getDeposit_operator() {
        return deposit_operator;
    }

    public void setDeposit_operator(String deposit_operator) {
        this.deposit_operator = deposit_operator;
    }

    public Integer getDeposit_count() {
        return deposit_count;
    }

    public void setDeposit_count(Integer deposit_count) {
        this.deposit_count = deposit_count;
    }

    public Integer getDeposit_payment_type() {
        return deposit_payment_type;
    }

    public void setDeposit_payment_type(Integer deposit_payment_type) {
        this.deposit_payment_type = deposit_payment_type;
    }

    public String getDeposit_payment_type_name() {
        return deposit_payment_type_name;
    }

    public void setDeposit_payment_type_name(String deposit_payment_type_name) {
        this.deposit_payment_type_name = deposit_payment_type_name;
    }

    public String getDeposit_bank_name() {
        return deposit_bank_name;
    }

    public void setDeposit_bank_name(String deposit_bank_name) {
        this.deposit_bank_name = deposit_bank_name;
    }

    public String getDeposit_billref() {
        return deposit_billref;
    }

    public void setDeposit_billref(String deposit_billref) {
        this.deposit_billref = deposit_billref;
    }

    public String getDeposit_memo() {
        return deposit_memo;
    }

    public void setDeposit_memo(String deposit_memo) {
        this.deposit_memo = deposit_memo;
    }

    public String getDeposit_start_date() {
        return deposit_start_date;
    }

    public void setDeposit_start_date(String deposit_start_date) {
        this.deposit_start_date = deposit_start_date;
    }

    public String getDeposit_deadline() {
        return deposit_deadline;
    }

    public void setDeposit_deadline(String deposit_deadline) {
        this.deposit_deadline = deposit_deadline;
    }

    public String getDeposit_physical_num() {
        return deposit_physical_num;
    }

    public void setDeposit_physical_num(String deposit_physical_num) {
        this.deposit_physical_num = deposit_physical_num;
    }

    public String getDeposit_cust_name() {
        return deposit_cust_name;
    }

    public void setDeposit_cust_name(String deposit_cust_name) {
        this.deposit_cust_name = deposit_cust_name;
    }

    public String getDeposit_branch_name() {
        return deposit_branch_name;
    }

    public void setDeposit_branch_name(String deposit_branch_name) {
        this.deposit_branch_name = deposit_branch_name;
    }

    public Integer getDeposit_balance_detail_num() {
        return deposit_balance_detail_num;
    }

    public void setDeposit_balance_detail_num(Integer deposit_balance_detail_num) {
        this.deposit_balance_detail_num = deposit_balance_detail_num;
    }

    public Integer getAccount_bank_num() {
        return account_bank_num;
    }

    public void setAccount_bank_num(Integer account_bank_num) {
        this.account_bank_num = account_bank_num;
    }

    public String getDeposit_machine() {
        return deposit_machine;
    }

    public void setDeposit_machine(String deposit_machine) {
        this.deposit_machine = deposit_machine;
    }

    /**
     * Returns the Boolean object, possibly null, so callers must decide how to treat a missing
     * flag before unboxing.
     */
    public Boolean getDeposit_settlement_flag() {
        return deposit_settlement_flag;
    }

    public void setDeposit_settlement_flag(Boolean deposit_settlement_flag) {
        this.deposit_settlement_flag = deposit_settlement_flag;
    }

    public Boolean getDeposit_repealed() {
        return deposit_repealed;
    }

    public void setDeposit_repealed(Boolean deposit_repealed) {
        this.deposit_repealed = deposit_repealed;
    }

    public Boolean getDeposit_notice_flag() {
        return deposit_notice_flag;
    }

    public void setDeposit_notice_flag(Boolean deposit_notice_flag) {
        this.deposit_notice_flag = deposit_notice_flag;
    }

    public String getDeposit_open_id() {
        return deposit_open_id;
    }

    public void setDeposit_open_id(String deposit_open_id) {
        this.deposit_open_id = deposit_open_id;
    }

    public String getClient_fid() {
        return client_fid;
    }

    public void setClient_fid(String client_fid) {
        this.client_fid = client_fid;
    }

    public String getDeposit_anti_fid() {
        return deposit_anti_fid;
    }

    public void setDeposit_anti_fid(String deposit_anti_fid) {
        this.deposit_anti_fid = deposit_anti_fid;
    }

    public String getDeposit_seller() {
        return deposit_seller;
    }

    public void setDeposit_seller(String deposit_seller) {
        this.deposit_seller = deposit_seller;
    }

    public String getDeposit_synch_date() {
        return deposit_synch_date;
    }

    public void setDeposit_synch_date(String deposit_synch_date) {
        this.deposit_synch_date = deposit_synch_date;
    }

    public String getDeposit_source() {
        return deposit_source;
    }

    public void setDeposit_source(String deposit_source) {
        this.deposit_source = deposit_source;
    }

    public String getCard_print_num() {
        return card_print_num;
    }

    public void setCard_print_num(String card_print_num) {
        this.card_print_num = card_print_num;
    }

    public String getCard_phone() {
        return card_phone;
    }

    public void setCard_phone(String card_phone) {
        this.card_phone = card_phone;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    /**
     * Returns the stored text unparsed. A caller that needs its structure has to parse it and
     * handle null or empty text itself.
     */
    public String getDeposit_gifted_json() {
        return deposit_gifted_json;
    }

    public void setDeposit_gifted_json(String deposit_gifted_json) {
        this.deposit_gifted_json = deposit_gifted_json;
    }

    public String getDeposit_pay_no() {
        return deposit_pay_no;
    }

    public void setDeposit_pay_no(String deposit_pay_no) {
        this.deposit_pay_no = deposit_pay_no;
    }

    /**
     * Returns the number as text, possibly null. It must be parsed before it can be compared with
     * CardChange's int card_user_num.
     */
    public String getCard_user_num() {
        return card_user_num;
    }

    public void setCard_user_num(String card_user_num) {
        this.card_user_num = card_user_num;
    }

    public String getDeposit_crypt() {
        return deposit_crypt;
    }

    public void setDeposit_crypt(String deposit_crypt) {
        this.deposit_crypt = deposit_crypt;
    }

    /**
     * May return null as well as true or false. Boolean.TRUE.equals(getFrom_pos()) treats null as
     * false without throwing.
     */
    public Boolean getFrom_pos() {
        return from_pos;
    }

    public void setFrom_pos(Boolean from_pos) {
        this.from_pos = from_pos;
    }

    public String getRe_send_fid() {
        return re_send_fid;
    }

    /**
     * Stores the value as given, with no check against deposit_fid or deposit_old_fid.
     */
    public void setRe_send_fid(String re_send_fid) {
        this.re_send_fid = re_send_fid;
    }
}
