/*
 * Wraps the native device-name functions behind the device service interface. initDeviceName
 * validates the callback, stores it in BifrostDeviceNameNative and runs native initialisation.
 * getDeviceName and sign then call the native side, each under this object's lock so calls on one
 * instance do not overlap.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.biz;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostDeviceCallback;
import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostDeviceService;
import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostDeviceNameNative;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;

/**
 * 蓬莱设备服务的实现类
 *
 */
public class BifrostDeviceServiceImpl implements BifrostDeviceService {
    private final static String TAG = "BifrostDeviceServiceImpl";

    @Override
    public boolean initDeviceName(BifrostDeviceCallback bifrostDeviceCallback) {
        if (null == bifrostDeviceCallback) {
            LogUtil.error(TAG, "initDeviceName bifrostDeviceCallback is null");
            return false;
        }

        // Rejected when the product key, sn, vendor name or physical id is empty, or when the
        // device info array is null or holds fewer than 1 or more than 10 entries. For example, 11
        // entries returns false.
        try {
            // 校验callback信息
            if (TextUtils.isEmpty(bifrostDeviceCallback.getProductKey()) ||
                TextUtils.isEmpty(bifrostDeviceCallback.getSn()) ||
                TextUtils.isEmpty(bifrostDeviceCallback.getVendorName()) ||
                TextUtils.isEmpty(bifrostDeviceCallback.getPhysicalId()) ||
                null == bifrostDeviceCallback.getDeviceInfo() ||
                bifrostDeviceCallback.getDeviceInfo().length <= 0 || bifrostDeviceCallback.getDeviceInfo().length > 10) {
                LogUtil.error(TAG, "initDeviceName callback error");
                return false;
            }

            // Setting the callback and initialising share one lock, so another thread cannot swap
            // the callback in between.
            synchronized(this) {
                BifrostDeviceNameNative.setBifrostDeviceCallback(bifrostDeviceCallback);
                boolean ret = BifrostDeviceNameNative.initDeviceName();
                return ret;
            }
        } catch (Throwable t) {
            LogUtil.error(TAG, "initDeviceName exception: " + t.toString());
            return false;
        }
    }

    @Override
    public String getDeviceName() {
        synchronized(this) {
            return BifrostDeviceNameNative.getDeviceName();
        }
    }

    @Override
    public String sign(String data) {
        // Null or empty data returns null without reaching native code.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            synchronized(this) {
                return BifrostDeviceNameNative.sign(data);
            }
        } catch (Throwable t) {
            LogUtil.error(TAG, "sign exception: " + t.toString());
            return null;
        }
    }
}
