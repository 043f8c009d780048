/*
 * Request holder for changing a cashier's password, carrying the user number, the new password, a
 * check code and a phone number; each value is set and read through plain accessors, and nothing
 * here checks or transforms it.
 */
package com.norvador.pos.model;

/**
 * 修改收银员密码的请求参数
 */
public class ChangePwdModel {
    /**
     * Boxed Integer, so it stays null until set, unlike an int field, which would read as 0.
     */
    private Integer app_user_num;
    private String new_password;
    private String check_code;
    private String phone;

    public Integer getApp_user_num() {
        return app_user_num;
    }

    public void setApp_user_num(Integer app_user_num) {
        this.app_user_num = app_user_num;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public String getCheck_code() {
        return check_code;
    }

    public void setCheck_code(String check_code) {
        this.check_code = check_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
