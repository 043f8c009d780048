/*
 * Lazily creates one shared BifrostActivateServiceImpl with double-checked locking. The second
 * null check inside the lock keeps two racing first callers from building two instances.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

/**
 * 蓬莱引擎激活服务的工厂类
 *
 */
public class BifrostActivateServiceFactory {
    private static BifrostActivateService singletion;

    public static final BifrostActivateService getInstance() {
        if (null != singletion) {
            return singletion;
        }

        synchronized (BifrostActivateService.class) {
            if (null != singletion) {
                return singletion;
            }

            singletion =  new BifrostActivateServiceImpl();
            return singletion;
        }
    }
}
