/*
 * Binds the caller to a remote service identified by an action string and a target package.
 * bindRemoteService first builds the intent through getIntent, which returns null unless the
 * context and both strings are present. It then asks the context to bind with the given
 * connection. Any missing input or thrown exception gives false instead of propagating.
 */
package com.alipay.iot.deepeye.client.util;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import com.alipay.iot.deepeye.client.common.logger.VLog;

/**
 * @api {class} ClientUtils 工具类
 * @apiGroup apdk_client
 * @apiName ClientUtils
 * @apiDescription 常用util业务处理：现为绑定服务
 */
public class ClientUtils {
    private static final String TAG = "ClientUtils";

    /**
     * api {Method} bindRemoteService 绑定服务
     *
     * @apiGroup apdk_client
     * @apiName bindRemoteService
     * @apiParam {Context} context 上下文
     * @apiParam {String} stubAction 执行操作
     * @apiParam {String} packageName 主包名
     * @apiParam {ServiceConnection} serviceConnection 服务连接
     * @apiSuccess {boolean} bindSuccess
     * @apiError {exception} exception 绑定出现异常时仅记录日志
     */
    public static boolean bindRemoteService(Context context, String stubAction, String packageName, ServiceConnection serviceConnection) {
        boolean bindSuccess = false;
        // A null intent means the context was null or the action or package was empty, and the
        // method then returns false without binding.
        Intent intent = getIntent(context, stubAction, packageName);

        if (intent != null && serviceConnection != null) {
            if (intent != null && serviceConnection != null) {
                try {
                    // Exceptions thrown by bindService are caught and logged, so a refused or
                    // failed bind reaches the caller as false, the initial value.
                    bindSuccess = context.bindService(intent, serviceConnection, 1);
                } catch (Exception e) {
                    VLog.d("ClientUtils", "bind remote error " + e.toString());
                }

                // Logged on every path through the try, so a false result is also recorded here.
                VLog.d("ClientUtils", "bind remote service success = " + bindSuccess);
            }

            return bindSuccess;
        } else {
            return bindSuccess;
        }
    }

    /**
     * api {Method} getIntent 打开特定的执行执行主要通过
     *
     * @apiGroup apdk_client
     * @apiName getIntent
     * @apiParam {Context} context 上下文
     * @apiParam {String} stubAction 执行操作
     * @apiParam {String} packageName 主包名
     * @apiSuccess {Intent} intent 特定执行
     * @apiError {exception} exception 若影响相关异常（主要传参为空） null值
     */
    private static Intent getIntent(Context context, String stubAction, String packageName) {
        // Stays null unless all three inputs are usable, and that null is what bindRemoteService
        // checks to skip the bind.
        Intent intent = null;


        if (context != null && !TextUtils.isEmpty(stubAction) && !TextUtils.isEmpty(packageName)) {
            intent = new Intent();
            intent.setAction(stubAction);
            // Restricting the intent to one package means only a service in that package can match
            // the action.
            intent.setPackage(packageName);
            intent.addFlags(268435456);
            return intent;
        } else {
            return intent;
        }
    }
}
