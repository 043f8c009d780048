/*
 * Contract for the MQTT client: publish and subscribe, activation, adding and removing
 * connection-state and connect-acknowledgement listeners, a connection check, and disconnect.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

public interface MqttService {

    MqttPublishResultInfo publish(MqttPublishInfo mqttPublishInfo);

    boolean activate(MqttActivateInfo mqttActivateInfo);

    void subscribe(MqttSubscribeInfo mqttSubscribeInfo);

    void addConnStateCallbackListener(MqttConnStateCallback mqttConnStateCallback);

    void removeConnStateCallbackListener(MqttConnStateCallback mqttConnStateCallback);

    void addConnAckCallbackListener(MqttConnAckCallback mqttConnAckCallback);

    void removeConnAckCallbackListener(MqttConnAckCallback mqttConnAckCallback);

    boolean isMqttConnOk();

    void disconnect();
}
