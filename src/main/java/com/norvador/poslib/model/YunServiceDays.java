/*
 * greenDAO entity of one YunServiceDays row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

public class YunServiceDays implements Serializable {
    private String id;
    private int yunServiceDays;
    private String authDateTo;
    private Integer licenseFileVersion;
    private boolean licenseAndroid;

    public YunServiceDays(String id, int yunServiceDays, String authDateTo, Integer licenseFileVersion, boolean licenseAndroid) {
        this.id = id;
        this.yunServiceDays = yunServiceDays;
        this.authDateTo = authDateTo;
        this.licenseFileVersion = licenseFileVersion;
        this.licenseAndroid = licenseAndroid;
    }

    public YunServiceDays() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getYunServiceDays() {
        return yunServiceDays;
    }

    public void setYunServiceDays(int yunServiceDays) {
        this.yunServiceDays = yunServiceDays;
    }

    public String getAuthDateTo() {
        return authDateTo;
    }

    public void setAuthDateTo(String authDateTo) {
        this.authDateTo = authDateTo;
    }

    public Integer getLicenseFileVersion() {
        return licenseFileVersion;
    }

    public void setLicenseFileVersion(Integer licenseFileVersion) {
        this.licenseFileVersion = licenseFileVersion;
    }

    public boolean getLicenseAndroid() {
        return licenseAndroid;
    }

    public void setLicenseAndroid(boolean licenseAndroid) {
        this.licenseAndroid = licenseAndroid;
    }
}
