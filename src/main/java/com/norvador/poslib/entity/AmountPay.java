/*
 * greenDAO entity of one AmountPay row: the fields are the table columns in the order of its DAO,
 * and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class AmountPay implements Serializable {
    private Long id;
    private int shiftTableNum;
    private String name;
    private float amountMoney;

    public AmountPay(Long id, int shiftTableNum, String name, float amountMoney) {
        this.id = id;
        this.shiftTableNum = shiftTableNum;
        this.name = name;
        this.amountMoney = amountMoney;
    }

    public AmountPay() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public float getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(float amountMoney) {
        this.amountMoney = amountMoney;
    }
}
