// Stand-in for the Alipay IoT transport SDK (not served by any registry): MQTT connection-state listener of MqttService.
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

public interface MqttConnStateCallback {
}
