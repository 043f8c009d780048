/*
 * Turns the public activation info into native models and runs the native activation. It first
 * publishes the app info and log callbacks in static fields of the native bridge classes. It then
 * builds a BifrostHostModel and a BifrostActivateModel and passes them to
 * BifrostActivateNative.doActivate, returning that result.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.biz;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostActivateInfo;
import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostHostInfo;
import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostActivateModel;
import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostActivateNative;
import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostHostModel;
import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostLogCatNativeCallback;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;

/**
 * 蓬莱激活的本地实现类
 *
 */
public class BifrostActivateManager {
    private static final String TAG = "BifrostActivateManager";

    private static BifrostActivateManager singleton;

    public static final BifrostActivateManager getInstance() {
        if (null != singleton) {
            return singleton;
        }

        synchronized(BifrostActivateManager.class) {
            if (null != singleton) {
                return singleton;
            }

            singleton = new BifrostActivateManager();
            return singleton;
        }
    }

    public boolean activate(BifrostActivateInfo bifrostActivateInfo) {
        // The callbacks go into static fields before doActivate runs, and each call overwrites the
        // values left by the previous one.
        BifrostActivateNative.bifrostAppInfoCallback = bifrostActivateInfo.getBifrostAppInfoCallback();
        BifrostLogCatNativeCallback.bifrostLogCatCallback = bifrostActivateInfo.getBifrostLogCatCallback();

        // 处理host相关信息
        BifrostHostInfo hostInfo = bifrostActivateInfo.getBifrostHostInfo();
        BifrostHostModel hostModel = new BifrostHostModel();
        hostModel.certificate = hostInfo.getCertificate();
        hostModel.needSSL = hostInfo.isNeedSSL();
        hostModel.setHostPort(hostInfo.getHostPort());

        BifrostActivateModel activateModel = new BifrostActivateModel();
        activateModel.bifrostHostModel = hostModel;
        activateModel.appsDirPath = bifrostActivateInfo.getAppsDirPath();
        // Tells the native side whether a log callback exists by reading back the static field
        // just set, so a null callback gives false.
        activateModel.registeredLogCallback = (null != BifrostLogCatNativeCallback.bifrostLogCatCallback);

        boolean result = false;
        try {
            result = BifrostActivateNative.doActivate(activateModel);
        } catch (Throwable t) {
            // Any throwable from the native call is rethrown wrapped in an unchecked
            // RuntimeException, which reaches the caller of activate.
            throw new RuntimeException(t);
        }

        LogUtil.info(TAG, "[activate] Finished.  result = " + result + ", infos = " + activateModel.toString());
        return result;
    }
}
