/*
 * greenDAO entity of one VipSendCard row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Same column set as VipIcInit without cardUserNum and mome. branchNum is the only primitive and
 * becomes 0 when its key is missing; the other non-id fields are Strings that stay null.
 */
public class VipSendCard implements Serializable {
    /**
     * A Long so the row key can be null, as it is on any instance Gson builds from JSON without an
     * id key.
     */
    private Long id;
    private String systemBookCode;
    private int branchNum;
    private String shiftTableNum;
    private String shiftTableBizDay;
    private String printNum;
    private String operator;
    private String status;
    /**
     * Text, not a date type, so ordering by operateTime compares characters. That matches time
     * order only when every value has the same fixed-width format.
     */
    private String operateTime;

    /**
     * Nine parameters in the DAO's column order, seven of them Strings. Two swapped Strings
     * compile and store each value in the other's column.
     */
    public VipSendCard(Long id, String systemBookCode, int branchNum, String shiftTableNum, String shiftTableBizDay, String printNum, String operator, String status, String operateTime) {
        this.id = id;
        this.systemBookCode = systemBookCode;
        this.branchNum = branchNum;
        this.shiftTableNum = shiftTableNum;
        this.shiftTableBizDay = shiftTableBizDay;
        this.printNum = printNum;
        this.operator = operator;
        this.status = status;
        this.operateTime = operateTime;
    }

    /**
     * Used by Gson, which sets fields directly; with no arguments every field starts as null or 0.
     */
    public VipSendCard() {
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

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
