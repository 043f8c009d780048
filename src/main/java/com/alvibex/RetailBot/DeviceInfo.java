/*
 * Holds one device's firmware, algorithm, online-model and SDK version strings, plus its client id
 * and serial number. It is filled either through the full constructor or through the setters.
 * AICamera.GetDeviceInfo copies each field from one instance into a caller's instance, in mode 2
 * with a setter per field.
 */
package com.alvibex.RetailBot;

public class DeviceInfo {

    private String FirmwareVersion;   // 固件版本号
    private String AlgVersion;        // 算法版本号
    private String OnlineVersion;     // 在线模型版本号
    private String ClientID;          // 客户信息
    private String Sn;
    /**
     * Separate from AICamera's own SDKVersion constant; GetDeviceInfo copies this value from the
     * device's info object.
     */
    private String SDKVersion;

    public DeviceInfo(String firmwareVersion, String algVersion, String onlineVersion, String clientId, String sn, String SDKVersion) {
        FirmwareVersion = firmwareVersion;
        AlgVersion = algVersion;
        OnlineVersion = onlineVersion;
        ClientID = clientId;
        Sn = sn;
        this.SDKVersion = SDKVersion;
    }

    /**
     * Leaves every field null until it is set, for callers that pass the object in to be filled.
     */
    public DeviceInfo() {

    }

    public String GetFirmwareVersion() {
        return FirmwareVersion;
    }
    public String GetAlgVersion() {
        return AlgVersion;
    }
    public String GetOnlineVersion() {
        return OnlineVersion;
    }
    public String GetClientID() {
        return ClientID;
    }
    public String GetSN() {
        return Sn;
    }
    public String GetSDKVersion() {
        return SDKVersion;
    }

    public void SetFirmwareVersion(String Val) {
        FirmwareVersion = Val;
    }
    public void SetAlgVersion(String Val) {
        AlgVersion = Val;
    }
    public void SetOnlineVersion(String Val) {
        OnlineVersion = Val;
    }
    public void SetClientID(String Val) {
        ClientID = Val;
    }
    public void SetSN(String Val) {
        Sn = Val;
    }
    public void SetSDKVersion(String Val) {
        SDKVersion = Val;
    }
}
