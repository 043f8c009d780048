// Stand-in for the Alipay IoT transport SDK (not served by any registry): message listener of an MqttSubscribeInfo.
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

public interface MqttMessageCallback {
}
