/*
 * Collects the data for one member-card consumption: branch, card user, category, order and bill
 * numbers, shift, amounts, operator, machine, merchant and stall, payment code and flags. Most
 * accessors store and return values as given. The one exception is consume_money, whose setter
 * takes a number but keeps a formatted string produced by NumberUtil. Primitive fields default to
 * 0 or false, while merchant_num, consume_merchant_flag and stall_num are boxed and stay null
 * until set, so callers can leave them out.
 */
package com.norvador.pos.model;

import com.norvador.poslib.utils.NumberUtil;

public class VipConsumeModel {

    private int branch_num;
    private String card_user_num;
    private int consume_category;
    private boolean isCheckComplete;
    private String consume_order_no;
    private String shift_table_num;
    private String shift_table_bizday;
    /**
     * Kept as a String even though its setter takes a double; the getter returns that stored text.
     */
    private String consume_money;
    private double consume_point;
    private double consume_discount;
    private double consume_round;
    private String consume_operator;
    private String consume_bill_num;
    private String consume_memo;
    private String consume_machine;
    private String customer_id;
    /**
     * Boxed, so null means not set; unboxing a null result of getMerchant_num into an int throws
     * NullPointerException.
     */
    private Integer merchant_num;
    /**
     * A boxed Boolean, so it has three states: true, false, and null when it was never set.
     */
    private Boolean consume_merchant_flag;
    /**
     * Same as merchant_num: null until set, and unboxing that null throws.
     */
    private Integer stall_num;
    private boolean send_sms_flag;
    private String pre_order_no;
    private boolean pos_cal_present;
    private String paycode;
    private String consume_uuid;
    private String consume_seller;
    /**
     * A float, unlike the double point, discount and round fields, so it holds only about seven
     * significant digits.
     */
    private float consume_present_money;
    private String consume_crypt;

    public String getConsume_uuid() {
        return consume_uuid;
    }

    public void setConsume_uuid(String consume_uuid) {
        this.consume_uuid = consume_uuid;
    }

    public String getPaycode() {
        return paycode;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    public boolean isPos_cal_present() {
        return pos_cal_present;
    }

    public void setPos_cal_present(boolean pos_cal_present) {
        this.pos_cal_present = pos_cal_present;
    }

    public float getConsume_present_money(){
        return consume_present_money;
    }

    public void setConsume_present_money(float consume_present_money){
        this.consume_present_money = consume_present_money;
    }

    /**
     * Named getCustomerId rather than after the customer_id field, so anything that derives
     * property names from accessors sees customerId.
     */
    public String getCustomerId(){
        return customer_id;
    }

    public void setCustomerId(String customer_id){
        this.customer_id = customer_id;
    }

    /**
     * The field and the getter share the name isCheckComplete, but the setter drops the prefix, so
     * the bean property is checkComplete.
     */
    public boolean isCheckComplete() {
        return isCheckComplete;
    }

    public void setCheckComplete(boolean isCheckComplete) {
        this.isCheckComplete = isCheckComplete;
    }

    public boolean isSend_sms_flag() {
        return send_sms_flag;
    }

    public void setSend_sms_flag(boolean send_sms_flag) {
        this.send_sms_flag = send_sms_flag;
    }

    public Boolean getConsume_merchant_flag() {
        return consume_merchant_flag;
    }

    public void setConsume_merchant_flag(Boolean consume_merchant_flag) {
        this.consume_merchant_flag = consume_merchant_flag;
    }

    public Integer getMerchant_num() {
        return merchant_num;
    }

    public void setMerchant_num(Integer merchant_num) {
        this.merchant_num = merchant_num;
    }

    public Integer getStall_num() {
        return stall_num;
    }

    public void setStall_num(Integer stall_num) {
        this.stall_num = stall_num;
    }

    public int getConsume_category() {
        return consume_category;
    }
    public void setConsume_category(int consume_category) {
        this.consume_category = consume_category;
    }

    public String getConsume_order_no() {
        return consume_order_no;
    }

    public void setConsume_order_no(String consume_order_no) {
        this.consume_order_no = consume_order_no;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public String getShift_table_num() {
        return shift_table_num;
    }

    public void setShift_table_num(String shift_table_num) {
        this.shift_table_num = shift_table_num;
    }

    public String getShift_table_bizday() {
        return shift_table_bizday;
    }

    public void setShift_table_bizday(String shift_table_bizday) {
        this.shift_table_bizday = shift_table_bizday;
    }

    public String getCard_user_num() {
        return card_user_num;
    }

    public void setCard_user_num(String card_user_num) {
        this.card_user_num = card_user_num;
    }

    public double getConsume_point() {
        return consume_point;
    }

    public void setConsume_point(double consume_point) {
        this.consume_point = consume_point;
    }

    public double getConsume_discount() {
        return consume_discount;
    }

    public void setConsume_discount(double consume_discount) {
        this.consume_discount =consume_discount;
    }

    public double getConsume_round() {
        return consume_round;
    }

    public void setConsume_round(double consume_round) {
        this.consume_round = consume_round;
    }

    public String getConsume_money() {
        return consume_money;
    }

    public void setConsume_money(double consume_money) {
        // The double is narrowed to float before formatting, so digits beyond float precision are
        // lost. For example, 12345678.91 becomes 12345679.0 as a float, and NumberUtil formats
        // that value, not the original. The result replaces any earlier string.
        this.consume_money = NumberUtil.getNewFloatString((float) consume_money);
    }

    public String getConsume_operator() {
        return consume_operator;
    }

    public void setConsume_operator(String consume_operator) {
        this.consume_operator = consume_operator;
    }

    public String getConsume_bill_num() {
        return consume_bill_num;
    }

    public void setConsume_bill_num(String consume_bill_num) {
        this.consume_bill_num = consume_bill_num;
    }

    public String getConsume_memo() {
        return consume_memo;
    }

    public void setConsume_memo(String consume_memo) {
        this.consume_memo = consume_memo;
    }

    public String getConsume_machine() {
        return consume_machine;
    }

    public void setConsume_machine(String consume_machine) {
        this.consume_machine = consume_machine;
    }

    public String getConsume_crypt() {
        return consume_crypt;
    }

    public void setConsume_crypt(String consume_crypt) {
        this.consume_crypt = consume_crypt;
    }

    public String getPre_order_no() {
        return pre_order_no;
    }

    public void setPre_order_no(String pre_order_no) {
        this.pre_order_no = pre_order_no;
    }

    public String getConsume_seller() {
        return consume_seller;
    }

    public void setConsume_seller(String consume_seller) {
        this.consume_seller = consume_seller;
    }
}
