// Stand-in for the Alipay IoT transport SDK (not served by any registry): listener of a registered MQTT shadow attribute.
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

public interface MqttShadowCallback {
}
