// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): id, package name and version of the calling app, sent with BPaaS init.
package com.alipay.iot.bpaas.api.app;

public class AppInfo {
    private final String appId;
    private final String packageName;
    private final String version;

    public AppInfo(String appId, String packageName, String version) {
        this.appId = appId;
        this.packageName = packageName;
        this.version = version;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "AppInfo{appId='" + appId + "', packageName='" + packageName + "', version='" + version + "'}";
    }
}
