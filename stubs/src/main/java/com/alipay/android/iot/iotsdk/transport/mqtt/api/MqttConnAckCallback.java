// Stand-in for the Alipay IoT transport SDK (not served by any registry): MQTT connect-ack listener of MqttService.
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

public interface MqttConnAckCallback {
}
