/*
 * Data holder for ClientUserBean; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing a field changes the derived serial identity, and
 * objects serialized earlier fail to read back.
 */
public class ClientUserBean implements Serializable {
    /**
     * client_credit_limit and useMoney are float and read 0 when never set. A float keeps about
     * seven significant digits, so 10000.01 is stored as about 10000.00977.
     */
    private float client_credit_limit;
    private String client_name;
    private float useMoney;
    /**
     * This is the only boxed field, and it stays null until set. Assigning
     * getClient_credit_remind_type() to an int while it is null throws NullPointerException on
     * unboxing.
     */
    private Integer client_credit_remind_type;
    private String client_password;
    private String client_fid;
    /**
     * Boolean fields read false when never set, so an unset value and an explicit false look the
     * same.
     */
    private boolean client_credit_enable;
    private String client_phone;
    private boolean client_check_sign;

    public ClientUserBean() {
    }

    public float getClient_credit_limit() {
        return client_credit_limit;
    }

    public void setClient_credit_limit(float client_credit_limit) {
        this.client_credit_limit = client_credit_limit;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public float getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(float useMoney) {
        this.useMoney = useMoney;
    }

    /**
     * Returns null rather than 0 when the value was never set. Comparing two Integer results with
     * == compares references, which gives reliable results only for cached values from -128 to
     * 127.
     */
    public Integer getClient_credit_remind_type() {
        return client_credit_remind_type;
    }

    public void setClient_credit_remind_type(Integer client_credit_remind_type) {
        this.client_credit_remind_type = client_credit_remind_type;
    }

    public String getClient_password() {
        return client_password;
    }

    public void setClient_password(String client_password) {
        this.client_password = client_password;
    }

    public String getClient_fid() {
        return client_fid;
    }

    public void setClient_fid(String client_fid) {
        this.client_fid = client_fid;
    }

    public boolean isClient_credit_enable() {
        return client_credit_enable;
    }

    public void setClient_credit_enable(boolean client_credit_enable) {
        this.client_credit_enable = client_credit_enable;
    }

    public String getClient_phone() {
        return client_phone;
    }

    public void setClient_phone(String client_phone) {
        this.client_phone = client_phone;
    }

    public boolean isClient_check_sign() {
        return client_check_sign;
    }

    public void setClient_check_sign(boolean client_check_sign) {
        this.client_check_sign = client_check_sign;
    }
}
