/*
 * greenDAO entity of one VipStrangeSuccessSendMoney row: the fields are the table columns in the
 * order of its DAO, and Gson fills them from the JSON the server sends, so field names are the
 * JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class VipStrangeSuccessSendMoney implements Serializable {
    private Long id;
    private String systemBookCode;
    private int branchNum;
    private String shiftTableNum;
    private String bizday;
    private float money;

    public VipStrangeSuccessSendMoney(Long id, String systemBookCode, int branchNum, String shiftTableNum, String bizday, float money) {
        this.id = id;
        this.systemBookCode = systemBookCode;
        this.branchNum = branchNum;
        this.shiftTableNum = shiftTableNum;
        this.bizday = bizday;
        this.money = money;
    }

    public VipStrangeSuccessSendMoney() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSystemBookCode() {
        return systemBookCode;
    }

    public void setSystemBookCode(String systemBookCode) {
        this.systemBookCode = systemBookCode;
    }

    public int getBranchNum() {
        return branchNum;
    }

    public void setBranchNum(int branchNum) {
        this.branchNum = branchNum;
    }

    public String getShiftTableNum() {
        return shiftTableNum;
    }

    public void setShiftTableNum(String shiftTableNum) {
        this.shiftTableNum = shiftTableNum;
    }

    public String getBizday() {
        return bizday;
    }

    public void setBizday(String bizday) {
        this.bizday = bizday;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
