/*
 * Stores four member values as strings filled by setters, with no checks on phone or birthday
 * format.
 */
package com.norvador.pos.model;

/**
 * 微信会员码解析出的会员信息：手机号,姓名,生日,openID
 */
public class WeChatInfo {
    private String phone;
    /**
     * The field keeps the spelling true_nume; under Gson's default naming the JSON key must use
     * that exact spelling to be filled.
     */
    private String true_nume;
    private String birth_day;
    private String open_id;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTrue_nume() {
        return true_nume;
    }

    public void setTrue_nume(String true_nume) {
        this.true_nume = true_nume;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }
}
