/*
 * One fee category of a CRM level (kind, days, price); id is the server id, level_id links it to
 * its VipCRMLevel. As a greenDAO entity its full constructor takes the table columns in the order
 * of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class VipCRMLevelDetail implements Serializable, Cloneable {
    private Long detail_id;
    private Long level_id;
    private long id;
    private String kind;
    private int days;
    private float real_price;

    public VipCRMLevelDetail(Long detail_id, Long level_id, long id, String kind, int days, float real_price) {
        this.detail_id = detail_id;
        this.level_id = level_id;
        this.id = id;
        this.kind = kind;
        this.days = days;
        this.real_price = real_price;
    }

    public VipCRMLevelDetail() {
    }

    public Long getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(Long detail_id) {
        this.detail_id = detail_id;
    }

    public Long getLevel_id() {
        return level_id;
    }

    public void setLevel_id(Long level_id) {
        this.level_id = level_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public float getReal_price() {
        return real_price;
    }

    public void setReal_price(float real_price) {
        this.real_price = real_price;
    }

    @Override
    public VipCRMLevelDetail clone() throws CloneNotSupportedException {
        return (VipCRMLevelDetail) super.clone();
    }
}
