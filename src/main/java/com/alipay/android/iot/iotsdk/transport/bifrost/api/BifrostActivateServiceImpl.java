/*
 * Runs engine activation once per process. It registers a sign-checking RPC interceptor, loads the
 * native library, validates the supplied info and hands it to BifrostActivateManager. The static
 * activated flag is set only when the manager reports success, so a failed attempt can be retried
 * and later calls return true at once.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.bifrost.biz.BifrostActivateManager;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.rpc.biz.CheckSignInterceptor;
import com.alipay.mobile.framework.service.common.MpaasRpcServiceFactory;

/**
 * 蓬莱激活服务的实现类
 *
 */
public class BifrostActivateServiceImpl implements BifrostActivateService {
    private static final String TAG = "BifrostActivateService";

    private static boolean activated = false;

    @Override
    public boolean activate(BifrostActivateInfo bifrostActivateInfo) throws Exception {
        if (activated) {
            return true;
        }

        // 初始化
        // 初始化鉴权的拦截器
        MpaasRpcServiceFactory.getInstance().addRpcInterceptor(new CheckSignInterceptor());
        // 加载Bifrost
        BifrostLoadLibraryFactory.getInstance().loadLibrary();

        // 本次激活入参检查
        if (null == bifrostActivateInfo) {
            // The interceptor registration and library load above have already run by this point,
            // so an invalid argument is reported only after that setup.
            throw new IllegalArgumentException("bifrostActivateInfo maybe null.");
        }

        if (TextUtils.isEmpty(bifrostActivateInfo.appsDirPath)) {
            throw new IllegalArgumentException("The appsDirPath field in BifrostActivateInfo is null.");
        }

        if (null == bifrostActivateInfo.bifrostHostInfo) {
            throw new IllegalArgumentException("The bifrostHostModel field in BifrostActivateInfo is null.");
        }

        if (TextUtils.isEmpty(bifrostActivateInfo.bifrostHostInfo.getHostPort())) {
            throw new IllegalArgumentException("The hostPost field in BifrostActivateInfo#bifrostHostModel is null.");
        }

        if (null == bifrostActivateInfo.bifrostAppInfoCallback) {
            throw new IllegalArgumentException("The bifrostAppInfoCallback field in BifrostActivateInfo is null.");
        }

        // A missing log callback is tolerated; the manager then tells the native side that
        // registeredLogCallback is false.
        if (null == bifrostActivateInfo.bifrostLogCatCallback) {
            LogUtil.warn(TAG, "The bifrostLogCatCallback field in BifrostActivateInfo is null.");
        }
        LogUtil.info(TAG, "[activate] Accept. " + bifrostActivateInfo.toString());

        // 真正的激活动作
        synchronized (BifrostActivateServiceImpl.class) {
            // Rechecked under the class lock so that two threads passing the first check do not
            // both call the manager.
            if (activated) {
                return true;
            }

            if (BifrostActivateManager.getInstance().activate(bifrostActivateInfo)) {
                activated = true;
            }
        }
        LogUtil.info(TAG, "[activate] result = " + activated);
        return activated;
    }
}
