/*
 * Provides the process-wide RRpcService by loading the implementation class by name through
 * reflection and caching the instance. A check outside the lock followed by a second check inside
 * it means the instance is created at most once while calls after that return quickly. If loading
 * fails, a no-op service is returned instead, and setRRpcService can install or replace the
 * instance directly.
 */
package com.alipay.android.iot.iotsdk.transport.rrpc.api;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;

/**
 * RRpcService factory
 */
public class RRpcServiceFactory {

    /**
     * The named class must have a public no-argument constructor for newInstance to succeed.
     */
    private static final String K_RRPC_SERVICE_CLASS = "com.alipay.android.iot.iotsdk.transport.rrpc.biz.RRpcServiceImpl";

    private static volatile RRpcService rRpcService;

    public static final RRpcService getInstance() {
        if (rRpcService != null) {
            return rRpcService;
        }
        synchronized (RRpcService.class) {
            if (rRpcService != null) {
                return rRpcService;
            }
            try {
                Class cls = Class.forName(K_RRPC_SERVICE_CLASS);
                rRpcService = (RRpcService)cls.newInstance();
                return rRpcService;
            }catch(Throwable th) {
                LogUtil.error("RRpcServiceFactory", "[getInstance] Exception: " + th.getClass());
            }

            // The fallback is not cached, so every later call tries to load the real class again.
            return EmptyRRpcService.getInstance();
        }
    }

    public static void setRRpcService(RRpcService rrpcService) {
        // Passing null makes the next getInstance load the class again.
        rRpcService = rrpcService;
    }

    /**
     * No-op service: registerAll ignores its target and the invoke context is null, so callers
     * must allow for a null context.
     */
    static class EmptyRRpcService implements RRpcService {
        private static EmptyRRpcService ins = null;

        public static final EmptyRRpcService getInstance() {
            if (ins != null) {
                return ins;
            }

            ins = new EmptyRRpcService();
            return ins;
        }

        @Override
        public void registerAll(Object target) {

        }

        @Override
        public RRpcInvokeContext getRRpcInvokeContext() {
            return null;
        }
    }
}
