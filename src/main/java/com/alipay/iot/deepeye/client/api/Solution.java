/*
 * Base for client-side solutions: init starts remote logging once per instance, binds the remote
 * service through the AlipayDeepEye singleton and registers this object as its callback, and
 * release undoes the last two steps. Subclasses supply the connect, disconnect and response
 * handlers that AlipayDeepEye calls on them.
 */
package com.alipay.iot.deepeye.client.api;

import android.content.Context;

import com.alipay.iot.deepeye.aidl.Response;
import com.alipay.iot.deepeye.client.common.logger.VLog;
import com.alipay.iot.deepeye.client.proxy.AlipayDeepEye;
import com.alipay.protocol.common.AppInfo;
import com.alipay.protocol.common.BusinessInfo;

public abstract class Solution implements AlipayDeepEye.AlipayDeepEyeCallback {
    private static final String TAG = "Solution";

    /** 是否完成日志初始化 */
    private volatile boolean vHasInitLog = false;

    /**
     * Shared with subclasses, which must set these themselves, because init here does not store
     * its arguments.
     */
    protected Context mContext;
    protected BusinessInfo mBusinessInfo;
    protected AppInfo mAppInfo;

    /**
     * Solution初始化基本接口
     * @param context 上下文
     * @param businessInfo 业务信息
     */
    public void init(Context context, BusinessInfo businessInfo) {
        // 初始化日志
        if (!vHasInitLog) {
            VLog.initDLog("log-service.example", 443, context);
            // Set only after initDLog, so later init calls on this same instance skip logging
            // setup.
            vHasInitLog = true;
        }

        // 绑定远端Service
        AlipayDeepEye.getInstance().init(context);
        // 注册服务和业务Solution通信容器
        AlipayDeepEye.getInstance().addCallback(this);
    }

    /**
     * Solution释放操作
     */
    public void release() {
        // Unregisters this instance first, then unbinds the service that init bound through the
        // same singleton.
        AlipayDeepEye.getInstance().removeCallback(this);
        // 解绑定远端Service
        AlipayDeepEye.getInstance().unbindService();
        VLog.d(TAG, "enter unbindService");
    }

    /**
     * Service连接成功流程，子类需实现自己的初始化逻辑，如init等
     */
    @Override
    public abstract void onServiceConnected();

    /**
     * AIDL接口数据回调
     * @param response 需要将回调数据封装到Response中，客户端接收后分发到具体的Solution
     */
    @Override
    public abstract void onServiceCallback(Response response);

    /**
     * Service断开处理，子类实现需要改变状态等操作
     */
    @Override
    public abstract void onServicedDisconnected();
}
