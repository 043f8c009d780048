/*
 * greenDAO entity of one VipCrmPointRate row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class VipCrmPointRate implements Serializable {
    private Long id;
    private float money_value;
    private int point_value;
    private boolean check_psw;

    public VipCrmPointRate(Long id, float money_value, int point_value, boolean check_psw) {
        this.id = id;
        this.money_value = money_value;
        this.point_value = point_value;
        this.check_psw = check_psw;
    }

    public VipCrmPointRate() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public float getMoney_value() {
        return money_value;
    }

    public void setMoney_value(float money_value) {
        this.money_value = money_value;
    }

    public int getPoint_value() {
        return point_value;
    }

    public void setPoint_value(int point_value) {
        this.point_value = point_value;
    }

    public boolean getCheck_psw() {
        return check_psw;
    }

    public void setCheck_psw(boolean check_psw) {
        this.check_psw = check_psw;
    }
}
