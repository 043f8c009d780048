/*
 * greenDAO entity of one CurrentUser row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Holds one row of user and shift values: system book code, branch and shift numbers, shift
 * business day, app user code and name, mac and create time. They are set through the full
 * constructor or the setters and read back unchanged through the getters, with no checks or
 * conversion.
 */
public class CurrentUser implements Serializable {
    /**
     * Boxed Long so a row can exist before it has a key; getId then returns null rather than 0.
     */
    private Long id;
    private String systemBookCode;
    /**
     * branchNum and shiftTableNum are primitive ints, so a JSON object lacking either key, or an
     * object built with the no-arg constructor, reads as 0 rather than as missing.
     */
    private int branchNum;
    private int shiftTableNum;
    /**
     * Kept as the raw String; nothing here parses it or checks its date format.
     */
    private String shiftTableBizday;
    private String appUserCode;
    private String appUserName;
    private String mac;
    private String createTime;

    /**
     * Assigns each argument to the field of the same name, in parameter order. Several neighbours
     * share a type (two ints, six Strings), so swapped arguments still compile and silently land
     * in the wrong column.
     */
    public CurrentUser(Long id, String systemBookCode, int branchNum, int shiftTableNum, String shiftTableBizday, String appUserCode, String appUserName, String mac, String createTime) {
        this.id = id;
        this.systemBookCode = systemBookCode;
        this.branchNum = branchNum;
        this.shiftTableNum = shiftTableNum;
        this.shiftTableBizday = shiftTableBizday;
        this.appUserCode = appUserCode;
        this.appUserName = appUserName;
        this.mac = mac;
        this.createTime = createTime;
    }

    public CurrentUser() {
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

    public int getShiftTableNum() {
        return shiftTableNum;
    }

    public void setShiftTableNum(int shiftTableNum) {
        this.shiftTableNum = shiftTableNum;
    }

    public String getShiftTableBizday() {
        return shiftTableBizday;
    }

    public void setShiftTableBizday(String shiftTableBizday) {
        this.shiftTableBizday = shiftTableBizday;
    }

    public String getAppUserCode() {
        return appUserCode;
    }

    public void setAppUserCode(String appUserCode) {
        this.appUserCode = appUserCode;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
