/*
 * Builds the device service by loading BifrostDeviceServiceImpl by class name through reflection
 * and caching it. If the class cannot be loaded or instantiated, the error is logged and a fresh
 * EmptyDeviceService is returned without being cached. The next call then tries reflection again.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;

/**
 * 蓬莱设备服务的工厂类
 */

public class BifrostDeviceServiceFactory {
    private final static String K_SERVICE_CLASS = "com.alipay.android.iot.iotsdk.transport.bifrost.biz.BifrostDeviceServiceImpl";
    private static BifrostDeviceService singletion;

    public static final BifrostDeviceService getInstance() {
        if (null != singletion) {
            return singletion;
        }

        synchronized (BifrostDeviceService.class) {
            if (null != singletion) {
                return singletion;
            }

            try {
                Class<?> classTmp = Class.forName(K_SERVICE_CLASS);
                singletion = (BifrostDeviceService) classTmp.newInstance();
                return singletion;
            } catch (Throwable t) {
                LogUtil.error("BifrostDeviceServiceFactory", "[getInstance] Exception: " + t.getClass());
            }

            return new EmptyDeviceService();
        }
    }

    /**
     * Fallback whose methods do nothing: initDeviceName reports false, and getDeviceName and sign
     * return null, the same values the real implementation returns on failure.
     */
    static class EmptyDeviceService implements BifrostDeviceService {
        @Override
        public boolean initDeviceName(BifrostDeviceCallback bifrostDeviceCallback) {
            return false;
        }

        @Override
        public String getDeviceName() {
            return null;
        }

        @Override
        public String sign(String data) {
            return null;
        }
    }
}
