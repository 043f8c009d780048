// Stand-in for the Alipay IoT transport SDK (not served by any registry): activation parameters of MqttService.activate.
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

public class MqttActivateInfo {
}
