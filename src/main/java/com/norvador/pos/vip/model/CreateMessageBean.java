/*
 * Plain data holder for an SMS send request: text fields for number, content, group, customer,
 * type, mould_id, date, operator and mould params, plus a Long branch number, each with a getter
 * and setter that store and return the value unchanged.
 */
package com.norvador.pos.vip.model;

/**
 * Describe: 创建短信的bean
 */
public class CreateMessageBean {
    /**
     * Kept as a String, so the number is held exactly as given, including leading zeros.
     */
    private String sms_send_number ;
    private String sms_send_context ;
    private String sms_send_group ;
    private String sms_send_customer ;
    private String sms_send_type ;
    private String mould_id ;
    /**
     * Held as free text; no date format is enforced here.
     */
    private String sms_send_date ;
    private String sms_send_operator ;
    /**
     * The parameters stay one String and are not parsed by this class.
     */
    private String sms_send_mould_params ;
    /**
     * A boxed Long, so it is null until set rather than defaulting to 0.
     */
    private Long branch_num;

    public Long getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(Long branch_num) {
        this.branch_num = branch_num;
    }

    public String getSms_send_number() {
        return sms_send_number;
    }

    public void setSms_send_number(String sms_send_number) {
        this.sms_send_number = sms_send_number;
    }

    public String getSms_send_customer() {
        return sms_send_customer;
    }

    public void setSms_send_customer(String sms_send_customer) {
        this.sms_send_customer = sms_send_customer;
    }

    public String getSms_send_context() {
        return sms_send_context;
    }

    public void setSms_send_context(String sms_send_context) {
        this.sms_send_context = sms_send_context;
    }

    public String getSms_send_group() {
        return sms_send_group;
    }

    public void setSms_send_group(String sms_send_group) {
        this.sms_send_group = sms_send_group;
    }

    public String getSms_send_type() {
        return sms_send_type;
    }

    public void setSms_send_type(String sms_send_type) {
        this.sms_send_type = sms_send_type;
    }

    public String getSms_send_date() {
        return sms_send_date;
    }

    public void setSms_send_date(String sms_send_date) {
        this.sms_send_date = sms_send_date;
    }

    public String getSms_send_operator() {
        return sms_send_operator;
    }

    public void setSms_send_operator(String sms_send_operator) {
        this.sms_send_operator = sms_send_operator;
    }

    public String getMould_id() {
        return mould_id;
    }

    public void setMould_id(String mould_id) {
        this.mould_id = mould_id;
    }


    public String getSms_send_mould_params() {
        return sms_send_mould_params;
    }

    public void setSms_send_mould_params(String sms_send_mould_params) {
        this.sms_send_mould_params = sms_send_mould_params;
    }
}
