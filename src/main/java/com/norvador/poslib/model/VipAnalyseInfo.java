/*
 * Mutable record of a member's consumption figures, profile text and two display flags, with only
 * getters and setters. Cloneable lets Object.clone make a field-by-field copy, and since every
 * field is a primitive or an immutable String, that copy shares no mutable state with the
 * original. Unset fields keep Java defaults: null, 0, 0.0f or false.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

public class VipAnalyseInfo implements Cloneable, Serializable {
    private boolean show; // 标签是否显示

    private String last_consume_date; // 最后消费日期
    private String contain_labels;  // 已有标签

    /**
     * float keeps about seven significant digits, so 12345.67f is stored as 12345.669921875;
     * compare thresholds with a tolerance, not ==.
     */
    private float consume_money; //xx以上的消费金额
    private boolean if_join_we_com; //xx是否关注微信公众号

    private int consume_count; //xx消费以上的次数

    private float avg_price; //xx以下的均价

    private String customer_properties; // 性别 & 年龄

    private boolean birthDay; // 生日是否显示

    /**
     * Defaults to 0, so an instance whose value was never set reads the same as one set to 0.
     */
    private int birthDayFromNow; // 生日到现在为止还有多少天

    public boolean isIf_join_we_com() {
        return if_join_we_com;
    }

    public void setIf_join_we_com(boolean if_join_we_com) {
        this.if_join_we_com = if_join_we_com;
    }

    public String getContain_labels() {
        return contain_labels;
    }

    public void setContain_labels(String contain_labels) {
        this.contain_labels = contain_labels;
    }

    /**
     * Returns the stored day count unchanged; nothing here recomputes it from a date.
     */
    public int getBirthDayFromNow() {
        return birthDayFromNow;
    }

    public void setBirthDayFromNow(int birthDayFromNow) {
        this.birthDayFromNow = birthDayFromNow;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public float getConsume_money() {
        return consume_money;
    }

    public void setConsume_money(float consume_money) {
        this.consume_money = consume_money;
    }

    public int getConsume_count() {
        return consume_count;
    }

    public void setConsume_count(int consume_count) {
        this.consume_count = consume_count;
    }

    public float getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(float avg_price) {
        this.avg_price = avg_price;
    }

    public String getLast_consume_date() {
        return last_consume_date;
    }

    public void setLast_consume_date(String last_consume_date) {
        this.last_consume_date = last_consume_date;
    }

    public String getCustomer_properties() {
        return customer_properties;
    }

    public void setCustomer_properties(String customer_properties) {
        this.customer_properties = customer_properties;
    }

    public boolean isBirthDay() {
        return birthDay;
    }

    public void setBirthDay(boolean birthDay) {
        this.birthDay = birthDay;
    }
}
