/*
 * Holds the parameters for one activation call: a log callback, an app info callback, host details
 * and a script directory path. BifrostActivateServiceImpl reads the fields directly to validate
 * them, then BifrostActivateManager copies them into native-side models. Only the log callback may
 * be left null.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

/**
 * 蓬莱引擎激活的参数
 */
public class BifrostActivateInfo {

    protected BifrostLogCatCallback bifrostLogCatCallback;// 日志打印组件的回调

    protected BifrostAppInfoCallback bifrostAppInfoCallback;// 应用信息相关的回调

    protected BifrostHostInfo bifrostHostInfo;// APP对接的pilot域名

    protected String appsDirPath;// APP接入的脚本文件存放目录

    public BifrostLogCatCallback getBifrostLogCatCallback() {
        return bifrostLogCatCallback;
    }

    public void setBifrostLogCatCallback(BifrostLogCatCallback bifrostLogCatCallback) {
        this.bifrostLogCatCallback = bifrostLogCatCallback;
    }

    public BifrostAppInfoCallback getBifrostAppInfoCallback() {
        return bifrostAppInfoCallback;
    }

    public void setBifrostAppInfoCallback(BifrostAppInfoCallback bifrostAppInfoCallback) {
        this.bifrostAppInfoCallback = bifrostAppInfoCallback;
    }

    public BifrostHostInfo getBifrostHostInfo() {
        return bifrostHostInfo;
    }

    public void setBifrostHostInfo(BifrostHostInfo bifrostHostInfo) {
        this.bifrostHostInfo = bifrostHostInfo;
    }

    public String getAppsDirPath() {
        return appsDirPath;
    }

    public void setAppsDirPath(String appsDirPath) {
        this.appsDirPath = appsDirPath;
    }

    /**
     * Callbacks are shown by hash code only. An unset log callback prints as null, but the app
     * info callback and host info are dereferenced directly. In activate this is logged only after
     * those fields have been checked.
     */
    @Override
    public String toString() {
        return "BifrostActivateInfo{" +
                "bifrostLogCatCallback=>" + (bifrostLogCatCallback != null? bifrostLogCatCallback.hashCode(): "null") +
                ", bifrostAppInfoCallback=>" + bifrostAppInfoCallback.hashCode() +
                ", bifrostHostInfo=" + bifrostHostInfo.toString() +
                ", appsDirPath='" + appsDirPath + '\'' +
                '}';
    }
}
