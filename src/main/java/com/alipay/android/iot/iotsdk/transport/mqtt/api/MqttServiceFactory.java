/*
 * Supplies the process-wide MqttService by loading the implementation class reflectively by name,
 * so this package has no compile-time dependency on it. The first successful instance is cached
 * and returned on every later call. If the class is missing or cannot be built, the error class is
 * logged and a no-op EmptyMqttSerevice is returned instead. That fallback is not cached, so later
 * calls try the load again.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;

public class MqttServiceFactory {

    private final static String K_MQTT_SERVICE_CLASS = "com.alipay.android.iot.iotsdk.transport.mqtt.biz.MqttServiceImpl";

    private static volatile MqttService mqttService;

    /**
     * @Description: 获取Mqtt Service实例
     */
    public static final MqttService getInstance() {
        if (mqttService != null) {
            return mqttService;
        }

        // Locks on the MqttService interface class. The second null check stops threads that were
        // waiting here from creating another instance.
        synchronized (MqttService.class) {
            if (mqttService != null) {
                return mqttService;
            }

            try {
                Class<?> importClass = Class.forName(K_MQTT_SERVICE_CLASS);
                mqttService = (MqttService) importClass.newInstance();
            } catch (Throwable e) {
                LogUtil.error("MqttServiceFactory", "[getInstance] Exception: " + e.getClass());
                return EmptyMqttSerevice.getInstance();
            }

            return mqttService;
        }

    }

    /**
     * Fallback that accepts every call and does nothing. publish returns a default failed result
     * with error code -10000, and activate and isMqttConnOk return false.
     */
    static class EmptyMqttSerevice implements MqttService {
        private static EmptyMqttSerevice ins;

        /**
         * Creates the fallback on the first request and returns that same object on later calls.
         */
        public final static EmptyMqttSerevice getInstance() {
            if (ins != null) {
                return ins;
            }
            ins = new EmptyMqttSerevice();
            return ins;
        }

        @Override
        public MqttPublishResultInfo publish(MqttPublishInfo mqttPublishInfo) {
            return new MqttPublishResultInfo();
        }

        @Override
        public boolean activate(final MqttActivateInfo mqttActivateInfo) {
            return false;
        }

        @Override
        public void subscribe(final MqttSubscribeInfo mqttSubscribeInfo) {
        }

        @Override
        public void addConnStateCallbackListener(MqttConnStateCallback mqttConnStateCallback) {

        }

        @Override
        public void removeConnStateCallbackListener(MqttConnStateCallback mqttConnStateCallback) {

        }

        @Override
        public void addConnAckCallbackListener(MqttConnAckCallback mqttConnAckCallback) {

        }

        @Override
        public void removeConnAckCallbackListener(MqttConnAckCallback mqttConnAckCallback) {

        }

        @Override
        public boolean isMqttConnOk() {
            return false;
        }

        @Override
        public void disconnect() {

        }


    }
}
