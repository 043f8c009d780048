/*
 * greenDAO entity of one TicketSendDetail row: the fields are the table columns in the order of
 * its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Every field is a primitive, a String or a boxed number or Boolean, so default Java serialization
 * covers the whole object; as no serialVersionUID is declared, the JVM derives one from the class
 * shape, and adding, removing or retyping any field makes copies serialized before the change fail
 * to read back.
 */
public class TicketSendDetail implements Serializable {
    /**
     * Each field from here through customer_id is also a full-constructor parameter in this same
     * order; ticket_send_state_code, the last field, is the only one the constructor does not
     * take.
     */
    private String ticket_send_fid;
    private int ticket_send_detail_num;
    /**
     * The printed number is kept as text while ticket_send_detail_num above is an int, so the two
     * are not interchangeable: a value such as 007 keeps its leading zeros here but would become 7
     * as an int.
     */
    private String ticket_send_detail_print_num;
    /**
     * Primitive float, so it is never null and reads as 0 when built by the no-arg constructor or
     * when the JSON has no such key; the sale price below is a boxed Float and, by contrast, stays
     * null in those cases.
     */
    private float ticket_send_detail_value;
    private Float ticket_send_detail_sale_price;
    /**
     * Dates and times here are plain Strings: nothing in this class parses or checks them, so
     * whatever format the server or caller supplies is stored and returned unchanged.
     */
    private String ticket_send_detail_date;
    /**
     * The validity end date and ticket_send_detail_valid_start are stored separately, and nothing
     * here checks that the start comes before the end.
     */
    private String ticket_send_detail_valid_date;
    private String ticket_send_detail_type;
    /**
     * The state code and the state name that follows are independent fields; neither setter
     * touches the other, so code that changes one must set the other itself if they are to agree.
     * This detail-level code is also separate from ticket_send_state_code at the end of the class.
     */
    private int ticket_send_detail_state_code;
    private String ticket_send_detail_state_name;
    private String ticket_send_detail_memo;
    /**
     * Primitive boolean, so an object from the no-arg constructor, or JSON without this key, has
     * it false.
     */
    private boolean ticket_send_detail_sync_flag;
    private String ticket_send_detail_uuid;
    /**
     * Unlike its neighbours this field has no detail_ part in its name, so its JSON key is exactly
     * ticket_send_bar_code.
     */
    private String ticket_send_bar_code;
    private String ticket_send_detail_branch;
    /**
     * One of three separate int branch numbers, with ticket_send_detail_send_branch and branch_num
     * below; nothing here relates them, and each is 0 when not supplied.
     */
    private int ticket_send_detail_branch_num;
    private String ticket_send_detail_time;
    private String ticket_send_detail_user;
    private String action_id;
    private int ticket_send_detail_card_num;
    private String ticket_send_detail_order_no;
    /**
     * Money is held as a float, which keeps about seven significant digits: 0.1f is really
     * 0.100000001490116..., and 123456.78 is stored as 123456.78125, which shows once it is
     * widened to double, so sums of many such values can differ from exact decimal sums.
     */
    private float ticket_send_detail_order_money;
    private String ticket_send_detail_send_time;
    private int ticket_send_detail_send_branch;
    private String ticket_send_detail_valid_start;
    private String ticket_send_detail_pre_order_no;
    private String ticket_send_detail_source;
    private String ticket_send_detail_use_source;
    private String ticket_send_detail_password;
    private String ticket_send_detail_open_id;
    private String ticket_send_detail_ref_bill;
    private String system_book_code;
    private String ticket_send_detail_phone;
    private int branch_num;
    /**
     * Named in camel case, unlike every other field, so its JSON key is shiftTableNum rather than
     * a snake_case form.
     */
    private int shiftTableNum;
    private String ticket_send_detail_type_code;
    /**
     * This field and the two after it are boxed (Long, Boolean, Long) and may be null; an unboxing
     * use such as if (detail.getCannot_use_with_card_discount()) or long id =
     * detail.getCustomer_id() throws NullPointerException when the value is null.
     */
    private Long coupon_action_detail_id;
    private Boolean cannot_use_with_card_discount;
    private Long customer_id;
    /**
     * Not a full-constructor parameter, so an object built by that constructor holds 0 here until
     * setTicket_send_state_code is called; Gson, which fills fields directly, can still set it
     * from JSON.
     */
    private int ticket_send_state_code;

    /**
     * Arguments are assigned by position, so callers such as a DAO reading a row must pass them in
     * exactly this order; because many neighbouring parameters share a type, swapping two of them,
     * say the uuid and the bar code, still compiles and silently stores each value in the other
     * field.
     */
    public TicketSendDetail(String ticket_send_fid, int ticket_send_detail_num, String ticket_send_detail_print_num, float ticket_send_detail_value, Float ticket_send_detail_sale_price, String ticket_send_detail_date, String ticket_send_detail_valid_date, String ticket_send_detail_type, int ticket_send_detail_state_code, String ticket_send_detail_state_name, String ticket_send_detail_memo, boolean ticket_send_detail_sync_flag, String ticket_send_detail_uuid, String ticket_send_bar_code, String ticket_send_detail_branch, int ticket_send_detail_branch_num, String ticket_send_detail_time, String ticket_send_detail_user, String action_id, int ticket_send_detail_card_num, String ticket_send_detail_order_no, float ticket_send_detail_order_money, String ticket_send_detail_send_time, int ticket_send_detail_send_branch, String ticket_send_detail_valid_start, String ticket_send_detail_pre_order_no, String ticket_send_detail_source, String ticket_send_detail_use_source, String ticket_send_detail_password, String ticket_send_detail_open_id, String ticket_send_detail_ref_bill, String system_book_code, String ticket_send_detail_phone, int branch_num, int shiftTableNum, String ticket_send_detail_type_code, Long coupon_action_detail_id, Boolean cannot_use_with_card_discount, Long customer_id) {
        this.ticket_send_fid = ticket_send_fid;
        this.ticket_send_detail_num = ticket_send_detail_num;
        this.ticket_send_detail_print_num = ticket_send_detail_print_num;
        this.ticket_send_detail_value = ticket_send_detail_value;
        this.ticket_send_detail_sale_price = ticket_send_detail_sale_price;
        this.ticket_send_detail_date = ticket_send_detail_date;
        this.ticket_send_detail_valid_date = ticket_send_detail_valid_date;
        this.ticket_send_detail_type = ticket_send_detail_type;
        this.ticket_send_detail_state_code = ticket_send_detail_state_code;
        this.ticket_send_detail_state_name = ticket_send_detail_state_name;
        this.ticket_send_detail_memo = ticket_send_detail_memo;
        this.ticket_send_detail_sync_flag = ticket_send_detail_sync_flag;
        this.ticket_send_detail_uuid = ticket_send_detail_uuid;
        this.ticket_send_bar_code = ticket_send_bar_code;
        this.ticket_send_detail_branch = ticket_send_detail_branch;
        this.ticket_send_detail_branch_num = ticket_send_detail_branch_num;
        this.ticket_send_detail_time = ticket_send_detail_time;
        this.ticket_send_detail_user = ticket_send_detail_user;
        this.action_id = action_id;
        this.ticket_send_detail_card_num = ticket_send_detail_card_num;
        this.ticket_send_detail_order_no = ticket_send_detail_order_no;
        this.ticket_send_detail_order_money = ticket_send_detail_order_money;
        this.ticket_send_detail_send_time = ticket_send_detail_send_time;
        this.ticket_send_detail_send_branch = ticket_send_detail_send_branch;
        this.ticket_send_detail_valid_start = ticket_send_detail_valid_start;
        this.ticket_send_detail_pre_order_no = ticket_send_detail_pre_order_no;
        this.ticket_send_detail_source = ticket_send_detail_source;
        this.ticket_send_detail_use_source = ticket_send_detail_use_source;
        this.ticket_send_detail_password = ticket_send_detail_password;
        this.ticket_send_detail_open_id = ticket_send_detail_open_id;
        this.ticket_send_detail_ref_bill = ticket_send_detail_ref_bill;
        this.system_book_code = system_book_code;
        this.ticket_send_detail_phone = ticket_send_detail_phone;
        this.branch_num = branch_num;
        this.shiftTableNum = shiftTableNum;
        this.ticket_send_detail_type_code = ticket_send_detail_type_code;
        this.coupon_action_detail_id = coupon_action_detail_id;
        this.cannot_use_with_card_discount = cannot_use_with_card_discount;
        this.customer_id = customer_id;
    }

    /**
     * With no arguments every String and boxed field starts null, every int and float 0 and the
     * boolean false; Gson uses this constructor when present and then sets only the keys found in
     * the JSON, so absent keys keep those defaults.
     */
    public TicketSendDetail() {
    }

    public String getTicket_send_fid() {
        return ticket_send_fid;
    }

    /**
     * Setters store the argument as given, with no check of range or null; for example a negative
     * number or an empty string is accepted as is.
     */
    public void setTicket_send_fid(String ticket_send_fid) {
        this.ticket_send_fid = ticket_send_fid;
    }

    public int getTicket_send_detail_num() {
        return ticket_send_detail_num;
    }

    public void setTicket_send_detail_num(int ticket_send_detail_num) {
        this.ticket_send_detail_num = ticket_send_detail_num;
    }

    public String getTicket_send_detail_print_num() {
        return ticket_send_detail_print_num;
    }

    public void setTicket_send_detail_print_num(String ticket_send_detail_print_num) {
        this.ticket_send_detail_print_num = ticket_send_detail_print_num;
    }

    public float getTicket_send_detail_value() {
        return ticket_send_detail_value;
    }

    public void setTicket_send_detail_value(float ticket_send_detail_value) {
        this.ticket_send_detail_value = ticket_send_detail_value;
    }

    /**
     * May return null, unlike getTicket_send_detail_value; check for null before unboxing, since
     * float p = getTicket_send_detail_sale_price() throws NullPointerException when no sale price
     * was set.
     */
    public Float getTicket_send_detail_sale_price() {
        return ticket_send_detail_sale_price;
    }

    public void setTicket_send_detail_sale_price(Float ticket_send_detail_sale_price) {
        this.ticket_send_detail_sale_price = ticket_send_detail_sale_price;
    }

    public String getTicket_send_detail_date() {
        return ticket_send_detail_date;
    }

    public void setTicket_send_detail_date(String ticket_send_detail_date) {
        this.ticket_send_detail_date = ticket_send_detail_date;
    }

    public String getTicket_send_detail_valid_date() {
        return ticket_send_detail_valid_date;
    }

    public void setTicket_send_detail_valid_date(String ticket_send_detail_valid_date) {
        this.ticket_send_detail_valid_date = ticket_send_detail_valid_date;
    }

    public String getTicket_send_detail_type() {
        return ticket_send_detail_type;
    }

    public void setTicket_send_detail_type(String ticket_send_detail_type) {
        this.ticket_send_detail_type = ticket_send_detail_type;
    }

    public int getTicket_send_detail_state_code() {
        return ticket_send_detail_state_code;
    }

    public void setTicket_send_detail_state_code(int ticket_send_detail_state_code) {
        this.ticket_send_detail_state_code = ticket_send_detail_state_code;
    }

    public String getTicket_send_detail_state_name() {
        return ticket_send_detail_state_name;
    }

    public void setTicket_send_detail_state_name(String ticket_send_detail_state_name) {
        this.ticket_send_detail_state_name = ticket_send_detail_state_name;
    }

    public String getTicket_send_detail_memo() {
        return ticket_send_detail_memo;
    }

    public void setTicket_send_detail_memo(String ticket_send_detail_memo) {
        this.ticket_send_detail_memo = ticket_send_detail_memo;
    }

    /**
     * Gson reads and writes the fields themselves, not these accessors, so the get prefix on this
     * boolean getter, instead of is, has no effect on the JSON key.
     */
    public boolean getTicket_send_detail_sync_flag() {
        return ticket_send_detail_sync_flag;
    }

    public void setTicket_send_detail_sync_flag(boolean ticket_send_detail_sync_flag) {
        this.ticket_send_detail_sync_flag = ticket_send_detail_sync_flag;
    }

    public String getTicket_send_detail_uuid() {
        return ticket_send_detail_uuid;
    }

    public void setTicket_send_detail_uuid(String ticket_send_detail_uuid) {
        this.ticket_send_detail_uuid = ticket_send_detail_uuid;
    }

    public String getTicket_send_bar_code() {
        return ticket_send_bar_code;
    }

    public void setTicket_send_bar_code(String ticket_send_bar_code) {
        this.ticket_send_bar_code = ticket_send_bar_code;
    }

    public String getTicket_send_detail_branch() {
        return ticket_send_detail_branch;
    }

    public void setTicket_send_detail_branch(String ticket_send_detail_branch) {
        this.ticket_send_detail_branch = ticket_send_detail_branch;
    }

    public int getTicket_send_detail_branch_num() {
        return ticket_send_detail_branch_num;
    }

    public void setTicket_send_detail_branch_num(int ticket_send_detail_branch_num) {
        this.ticket_send_detail_branch_num = ticket_send_detail_branch_num;
    }

    public String getTicket_send_detail_time() {
        return ticket_send_detail_time;
    }

    public void setTicket_send_detail_time(String ticket_send_detail_time) {
        this.ticket_send_detail_time = ticket_send_detail_time;
    }

    public String getTicket_send_detail_user() {
        return ticket_send_detail_user;
    }

    public void setTicket_send_detail_user(String ticket_send_detail_user) {
        this.ticket_send_detail_user = ticket_send_detail_user;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public int getTicket_send_detail_card_num() {
        return ticket_send_detail_card_num;
    }

    public void setTicket_send_detail_card_num(int ticket_send_detail_card_num) {
        this.ticket_send_detail_card_num = ticket_send_detail_card_num;
    }

    public String getTicket_send_detail_order_no() {
        return ticket_send_detail_order_no;
    }

    public void setTicket_send_detail_order_no(String ticket_send_detail_order_no) {
        this.ticket_send_detail_order_no = ticket_send_detail_order_no;
    }

    public float getTicket_send_detail_order_money() {
        return ticket_send_detail_order_money;
    }

    public void setTicket_send_detail_order_money(float ticket_send_detail_order_money) {
        this.ticket_send_detail_order_money = ticket_send_detail_order_money;
    }

    public String getTicket_send_detail_send_time() {
        return ticket_send_detail_send_time;
    }

    public void setTicket_send_detail_send_time(String ticket_send_detail_send_time) {
        this.ticket_send_detail_send_time = ticket_send_detail_send_time;
    }

    public int getTicket_send_detail_send_branch() {
        return ticket_send_detail_send_branch;
    }

    public void setTicket_send_detail_send_branch(int ticket_send_detail_send_branch) {
        this.ticket_send_detail_send_branch = ticket_send_detail_send_branch;
    }

    public String getTicket_send_detail_valid_start() {
        return ticket_send_detail_valid_start;
    }

    public void setTicket_send_detail_valid_start(String ticket_send_detail_valid_start) {
        this.ticket_send_detail_valid_start = ticket_send_detail_valid_start;
    }

    public String getTicket_send_detail_pre_order_no() {
        return ticket_send_detail_pre_order_no;
    }

    public void setTicket_send_detail_pre_order_no(String ticket_send_detail_pre_order_no) {
        this.ticket_send_detail_pre_order_no = ticket_send_detail_pre_order_no;
    }

    public String getTicket_send_detail_source() {
        return ticket_send_detail_source;
    }

    public void setTicket_send_detail_source(String ticket_send_detail_source) {
        this.ticket_send_detail_source = ticket_send_detail_source;
    }

    public String getTicket_send_detail_use_source() {
        return ticket_send_detail_use_source;
    }

    public void setTicket_send_detail_use_source(String ticket_send_detail_use_source) {
        this.ticket_send_detail_use_source = ticket_send_detail_use_source;
    }

    public String getTicket_send_detail_password() {
        return ticket_send_detail_password;
    }

    public void setTicket_send_detail_password(String ticket_send_detail_password) {
        this.ticket_send_detail_password = ticket_send_detail_password;
    }

    public String getTicket_send_detail_open_id() {
        return ticket_send_detail_open_id;
    }

    public void setTicket_send_detail_open_id(String ticket_send_detail_open_id) {
        this.ticket_send_detail_open_id = ticket_send_detail_open_id;
    }

    public String getTicket_send_detail_ref_bill() {
        return ticket_send_detail_ref_bill;
    }

    public void setTicket_send_detail_ref_bill(String ticket_send_detail_ref_bill) {
        this.ticket_send_detail_ref_bill = ticket_send_detail_ref_bill;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public String getTicket_send_detail_phone() {
        return ticket_send_detail_phone;
    }

    public void setTicket_send_detail_phone(String ticket_send_detail_phone) {
        this.ticket_send_detail_phone = ticket_send_detail_phone;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public int getShiftTableNum() {
        return shiftTableNum;
    }

    public void setShiftTableNum(int shiftTableNum) {
        this.shiftTableNum = shiftTableNum;
    }

    public String getTicket_send_detail_type_code() {
        return ticket_send_detail_type_code;
    }

    public void setTicket_send_detail_type_code(String ticket_send_detail_type_code) {
        this.ticket_send_detail_type_code = ticket_send_detail_type_code;
    }

    public Long getCoupon_action_detail_id() {
        return coupon_action_detail_id;
    }

    public void setCoupon_action_detail_id(Long coupon_action_detail_id) {
        this.coupon_action_detail_id = coupon_action_detail_id;
    }

    /**
     * Returns the Boolean as stored, so three outcomes are possible: true, false or null;
     * Boolean.TRUE.equals(value) treats null as false without the unboxing exception.
     */
    public Boolean getCannot_use_with_card_discount() {
        return cannot_use_with_card_discount;
    }

    public void setCannot_use_with_card_discount(Boolean cannot_use_with_card_discount) {
        this.cannot_use_with_card_discount = cannot_use_with_card_discount;
    }

    /**
     * Returns null when no customer id was set, as the field is boxed.
     */
    public Long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    public int getTicket_send_state_code() {
        return ticket_send_state_code;
    }

    /**
     * This setter, or Gson filling the field, is the only way this value changes; neither
     * constructor assigns it.
     */
    public void setTicket_send_state_code(int ticket_send_state_code) {
        this.ticket_send_state_code = ticket_send_state_code;
    }
}
