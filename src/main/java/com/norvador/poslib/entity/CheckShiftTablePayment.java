/*
 * Data holder for CheckShiftTablePayment; Gson reads and writes it with the field names as JSON
 * keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Holds plain values filled by Gson or setters, with no checks between fields. A missing numeric
 * key reads as 0 and a missing string key reads as null.
 */
public class CheckShiftTablePayment implements Serializable {
    /**
     * chayi is the only double field. The float fields widen to double exactly when combined with
     * it, but storing a double into one of them needs a cast that rounds to float precision.
     */
    private double chayi;
    private float jiaokuan;
    private float jiaoSystem;
    private String shiftTableBizday;
    private int shiftTableNum;
    private String name;
    private float jiaoban;

    public CheckShiftTablePayment() {
    }

    public double getChayi() {
        return chayi;
    }

    public void setChayi(double chayi) {
        this.chayi = chayi;
    }

    public float getJiaokuan() {
        return jiaokuan;
    }

    public void setJiaokuan(float jiaokuan) {
        this.jiaokuan = jiaokuan;
    }

    public float getJiaoSystem() {
        return jiaoSystem;
    }

    public void setJiaoSystem(float jiaoSystem) {
        this.jiaoSystem = jiaoSystem;
    }

    public String getShiftTableBizday() {
        return shiftTableBizday;
    }

    public void setShiftTableBizday(String shiftTableBizday) {
        this.shiftTableBizday = shiftTableBizday;
    }

    public int getShiftTableNum() {
        return shiftTableNum;
    }

    public void setShiftTableNum(int shiftTableNum) {
        this.shiftTableNum = shiftTableNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getJiaoban() {
        return jiaoban;
    }

    public void setJiaoban(float jiaoban) {
        this.jiaoban = jiaoban;
    }
}
