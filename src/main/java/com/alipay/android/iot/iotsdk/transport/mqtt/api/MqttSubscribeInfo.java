/*
 * Describes one subscription: the topic, QoS, the callback to invoke for messages, and whether the
 * topic is a pattern. The callback is held by reference. toString shows only its hash code, or
 * null, to identify it in logs.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

public class MqttSubscribeInfo {

    private String topic;
    private int qos;
    private MqttMessageCallback mqttMessageCallback;
    /**
     * Stays false unless setPatternTopic is called; neither constructor sets it.
     */
    private boolean patternTopic = false;

    public MqttSubscribeInfo() {

    }

    public MqttSubscribeInfo(String topic, int qos, MqttMessageCallback mqttMessageCallback) {
        this.topic = topic;
        this.qos = qos;
        this.mqttMessageCallback = mqttMessageCallback;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getQos() {
        return qos;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public MqttMessageCallback getMqttMessageCallback() {
        return mqttMessageCallback;
    }

    public void setMqttMessageCallback(MqttMessageCallback mqttMessageCallback) {
        this.mqttMessageCallback = mqttMessageCallback;
    }

    public boolean isPatternTopic() {
        return patternTopic;
    }

    public void setPatternTopic(boolean patternTopic) {
        this.patternTopic = patternTopic;
    }

    @Override
    public String toString() {
        // patternTopic is not included in this text.
        return "MqttSubscribeInfo{" +
                "topic='" + topic + '\'' +
                ", qos=" + qos + '\'' +
                ", mqttMessageCallback => " + (mqttMessageCallback != null ? mqttMessageCallback.hashCode() : null) +
                '}';
    }
}
