// Stand-in for the Alipay IoT device SDK (not served by any registry): app-distribution API interface implemented by AppDistributionAPIImpl.
package com.alipay.iot.sdk.appdistribution;

import android.content.Context;

import com.alipay.iot.api.pojo.NativeAppInfo;
import com.alipay.iot.api.pojo.TinyAppInfo;
import com.alipay.iot.api.pojo.TinyAppInfoPro;
import com.alipay.iot.sdk.config.ConfigValueChangedCallback;
import com.alipay.iot.sdk.config.GetConfigCallback;

import java.util.List;

public interface AppDistributionAPI {

    void initialize(Context context, String s);

    void finallize();

    int reportTinyAppRunState(String appId, TinyAppInfo tinyAppInfo);

    int reportTinyAppRunState(String appId, TinyAppInfoPro tinyAppInfoPro);

    int registerTinyAppHandleCallback(String appId, TinyAppHandleCallback tinyAppHandleCallback);

    int unregisterTinyAppHandle(String appId);

    int registerNativeAppHandleCallback(String appId, NativeAppHandleCallback nativeAppHandleCallback);

    int unregisterNativeAppHandle(String appId);

    List<NativeAppInfo> getDeliveryNativeAppList();

    boolean getAppDistributionConfig(String configKey, GetConfigCallback callback);

    void registerDistributionConfigChanged(String configKey, ConfigValueChangedCallback callback);

    int startAppDownload(String appId, String downloadUrl, String savePath);

    int installApplication(String appId, String downloadId, String appName);

    int setAppAutoState(String appId, boolean isAutoDownload, boolean isAutoInstall);

    boolean isAppAutoDownload();

    boolean isAppAutoInstall();
}
