/*
 * Builds a dynamic proxy for a service interface. Its calls are forwarded over IPC by
 * DeepEyeApiProxy, tagged with an implementation class name looked up by app id.
 */
package com.alipay.iot.deepeye.client.proxy;

import android.text.TextUtils;

import com.alipay.iot.deepeye.client.common.logger.VLog;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class DeepEyeApiFactory {
    private final static String TAG = "DeepEyeApiFactory";
    private static Map<String, String> implConfig;

    static {
        implConfig = new HashMap();

        implConfig.put("APP_ID_PLACEHOLDER_1", "com.alipay.fruit.FruitRecognizeSolution");
        implConfig.put("APP_ID_PLACEHOLDER_2", "com.alipay.fruit.FruitRecognizeSolution");
        implConfig.put("APP_ID_PLACEHOLDER_3", "com.alipay.fruit.FruitRecognizeSolution");
        implConfig.put("APP_ID_PLACEHOLDER_4", "com.alipay.canteen.CanteenRecognizeSolution");
    }
    public static synchronized <T> T createDeepEyeApi(Class<T> service, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            VLog.d(TAG, "createDeepEyeApi, appId = " + appId);
        }

        // An app id missing from implConfig, or a null one, yields a null implementation name
        // rather than an error. Each call creates a new proxy with its own callback map.
        return (T)Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new DeepEyeApiProxy(implConfig.get(appId)));
    }
}
