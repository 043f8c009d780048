/*
 * Supplies the MqttShadowService by reflectively creating the implementation class named in
 * K_MQTT_SHADOW_SERVICE_CLASS and caching it once built. When loading fails, it logs the error
 * class and returns a new EmptyMqttShadowService. That fallback is not cached, so every later call
 * tries the load again.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;

public class MqttShadowServiceFactory {
    private static final String TAG = "MqttShadowServiceFactory";

    private final static String K_MQTT_SHADOW_SERVICE_CLASS = "com.alipay.android.iot.iotsdk.transport.mqtt.biz.MqttShadowServiceImpl";

    private static volatile MqttShadowService mqttShadowService;

    /**
     * @Description: 获取Mqtt Shadow Service实例
     */
    public static final MqttShadowService getInstance() {
        if (mqttShadowService != null) {
            return mqttShadowService;
        }

        // Uses the same double-checked locking as MqttServiceFactory, but locks on the
        // MqttShadowService interface class.
        synchronized (MqttShadowService.class) {
            if (mqttShadowService != null) {
                return mqttShadowService;
            }

            try {
                Class<?> importClass = Class.forName(K_MQTT_SHADOW_SERVICE_CLASS);
                mqttShadowService = (MqttShadowService) importClass.newInstance();
            } catch (Throwable e) {
                LogUtil.error(TAG, "[getInstance] Exception: " + e.getClass());
                return new EmptyMqttShadowService();
            }

            return mqttShadowService;
        }

    }

    /**
     * Every operation does nothing and returns -1001, so callers that check return codes see a
     * failure instead of receiving a null service.
     */
    static class EmptyMqttShadowService implements MqttShadowService {

        @Override
        public int shadowConstruct(MqttShadowParamModel mqttShadowParamModel) {
            return -1001;
        }

        @Override
        public int shadowRegisterAttribute(MqttShadowAttrModel mqttShadowAttrModel,
                                           MqttShadowCallback mqttShadowCallback) {
            return -1001;
        }

        @Override
        public int shadowAttributeRegisterFinishAndPush() {
            return -1001;
        }

        @Override
        public int shadowReportedAttribute(MqttShadowUpdateAttrModel mqttShadowUpdateAttrModel) {
            return -1001;
        }

        @Override
        public int shadowDestroy() {
            return -1001;
        }
    }
}
