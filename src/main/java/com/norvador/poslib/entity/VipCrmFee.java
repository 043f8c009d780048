/*
 * A fee of a CRM level. As a greenDAO entity its full constructor takes the table columns in the
 * order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * fee_money is a float, which holds amounts only approximately: 0.1f is stored as about
 * 0.100000001, so adding many fees or comparing a total with == can be off in the last digits.
 * level_id is a Long, so it can be null when the source carries no value.
 */
public class VipCrmFee implements Serializable {
    private Long id;
    private Long level_id;
    private String fee_name;
    private float fee_money;
    private int fee_days;

    /**
     * Parameters follow the DAO's column order. id and level_id are both Long, so swapping them
     * compiles but mixes the row key with the other id.
     */
    public VipCrmFee(Long id, Long level_id, String fee_name, float fee_money, int fee_days) {
        this.id = id;
        this.level_id = level_id;
        this.fee_name = fee_name;
        this.fee_money = fee_money;
        this.fee_days = fee_days;
    }

    public VipCrmFee() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLevel_id() {
        return level_id;
    }

    public void setLevel_id(Long level_id) {
        this.level_id = level_id;
    }

    public String getFee_name() {
        return fee_name;
    }

    public void setFee_name(String fee_name) {
        this.fee_name = fee_name;
    }

    public float getFee_money() {
        return fee_money;
    }

    public void setFee_money(float fee_money) {
        this.fee_money = fee_money;
    }

    public int getFee_days() {
        return fee_days;
    }

    public void setFee_days(int fee_days) {
        this.fee_days = fee_days;
    }
}
