/*
 * Mutable description of one MQTT message to publish: topic, payload bytes, QoS, retained flag,
 * optional string headers, a business request id, and a flag marking the topic as a pattern.
 * Headers are created lazily. getHeaders never returns null; until putHeader or setHeaders
 * supplies a map, it returns an empty immutable map. toString reports the payload length, not the
 * payload bytes.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MqttPublishInfo {
    private String topic;
    private byte[] payload;
    private int qos;
    private boolean retained;
    private Map<String, String> headers;
    private String bizReqId;
    private boolean patternTopic = false;

    public MqttPublishInfo() {

    }

    public MqttPublishInfo(String topic, byte[] payload, int qos, boolean retained) {
        this.topic = topic;
        this.payload = payload;
        this.qos = qos;
        this.retained = retained;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public int getQos() {
        return qos;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public boolean isRetained() {
        return retained;
    }

    public void setRetained(boolean retained) {
        this.retained = retained;
    }

    /**
     * The returned empty map is immutable, so while no headers exist, headers must be added
     * through putHeader, not through this map. Calling setHeaders(null) returns the object to this
     * state.
     */
    public Map<String, String> getHeaders() {
        return headers == null ? Collections.EMPTY_MAP : headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Allocates a small map on first use. If setHeaders supplied a map, the entry is written into
     * that caller's map and replaces any earlier value for the same key.
     */
    public void putHeader(String key, String value) {
        if (this.headers == null) {
            headers = new HashMap<String, String>(3);
        }
        headers.put(key, value);
    }

    public String getBizReqId() {
        return bizReqId;
    }

    public void setBizReqId(String bizReqId) {
        this.bizReqId = bizReqId;
    }

    public boolean isPatternTopic() {
        return patternTopic;
    }

    public void setPatternTopic(boolean patternTopic) {
        this.patternTopic = patternTopic;
    }

    @Override
    public String toString() {
        // A null payload shows as payloadLen=-1, which distinguishes it from an empty array (shown
        // as 0).
        return "MqttPublishInfo{" +
                "topic='" + topic + '\'' +
                ", payloadLen=" + (payload != null ? payload.length : -1) +
                ", qos=" + qos +
                ", retained=" + retained +
                ", headersStrings=" + (headers == null || headers.isEmpty() ? " is empty. " : headers.toString())
                + ", bizReqId = " + bizReqId +
                ", patternTopic = " + patternTopic +
            '}';
    }
}
