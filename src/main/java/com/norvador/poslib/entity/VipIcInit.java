/*
 * greenDAO entity of one VipIcInit row: the fields are the table columns in the order of its DAO,
 * and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * branchNum is the only primitive field. Every other column besides the Long id is a String, so
 * day, time and number values stay text here. A missing JSON key leaves those null, while a
 * missing branchNum becomes 0.
 */
public class VipIcInit implements Serializable {
    /**
     * A Long so it can be null; an object Gson builds from JSON with no id key keeps null here.
     */
    private Long id;
    private String systemBookCode;
    private int branchNum;
    private String shiftTableNum;
    private String shiftTableBizDay;
    private String cardUserNum;
    private String printNum;
    private String operator;
    private String status;
    /**
     * The spelling mome is the field name, so it is also the JSON key Gson reads. Renaming the
     * field would stop values under mome from loading.
     */
    private String mome;
    private String operateTime;

    /**
     * Eleven parameters in the DAO's column order, nine of them Strings. Moving one still compiles
     * but silently shifts values into the wrong columns, for example putting operator into status.
     */
    public VipIcInit(Long id, String systemBookCode, int branchNum, String shiftTableNum, String shiftTableBizDay, String cardUserNum, String printNum, String operator, String status, String mome, String operateTime) {
        this.id = id;
        this.systemBookCode = systemBookCode;
        this.branchNum = branchNum;
        this.shiftTableNum = shiftTableNum;
        this.shiftTableBizDay = shiftTableBizDay;
        this.cardUserNum = cardUserNum;
        this.printNum = printNum;
        this.operator = operator;
        this.status = status;
        this.mome = mome;
        this.operateTime = operateTime;
    }

    /**
     * Used by Gson, which then writes fields directly; fields absent from the JSON keep null or 0.
     */
    public VipIcInit() {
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

    public String getShiftTableBizDay() {
        return shiftTableBizDay;
    }

    public void setShiftTableBizDay(String shiftTableBizDay) {
        this.shiftTableBizDay = shiftTableBizDay;
    }

    public String getCardUserNum() {
        return cardUserNum;
    }

    public void setCardUserNum(String cardUserNum) {
        this.cardUserNum = cardUserNum;
    }

    public String getPrintNum() {
        return printNum;
    }

    public void setPrintNum(String printNum) {
        this.printNum = printNum;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMome() {
        return mome;
    }

    public void setMome(String mome) {
        this.mome = mome;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
