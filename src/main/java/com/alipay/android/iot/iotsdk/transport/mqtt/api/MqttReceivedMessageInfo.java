/*
 * Mutable holder for one received MQTT message, generic in the message body type T. It also holds
 * the topic, QoS, retained and duplicate flags, message id, string headers, trace id and business
 * request id. Unlike in MqttPublishInfo, the headers here are an ordinary mutable map created on
 * demand, so calling getHeaders allocates the map if it does not exist yet.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import java.util.HashMap;
import java.util.Map;

public class MqttReceivedMessageInfo<T> {
    private String topicName;
    private T message;
    private int qos;
    private boolean retained;
    private boolean dup;
    private int msgid;
    private Map<String, String> headers;
    private String traceId;
    private String bizReqId;

    public MqttReceivedMessageInfo() {

    }

    public MqttReceivedMessageInfo(String topicName, T message, int qos, boolean retained, boolean dup, int msgid) {
        this.topicName = topicName;
        this.message = message;
        this.qos = qos;
        this.retained = retained;
        this.dup = dup;
        this.msgid = msgid;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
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

    public boolean isDup() {
        return dup;
    }

    public void setDup(boolean dup) {
        this.dup = dup;
    }

    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    /**
     * Creates the map on the first call, so the result is never null and any changes made to it
     * are kept in this object.
     */
    public Map<String, String> getHeaders() {
        if (this.headers == null) {
            headers = new HashMap<String, String>(3);
        }
        return headers;
    }

    public void putHeader(String key, String value) {
        if (this.headers == null) {
            headers = new HashMap<String, String>(3);
        }
        headers.put(key, value);
    }

    /**
     * Before any header exists, this returns an empty string without allocating the map. Once the
     * map exists, a missing key returns null, so callers must handle both values.
     */
    public String getHeader(String key) {
        if (this.headers == null) {
            return "";
        }
        return getHeaders().get(key);
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getBizReqId() {
        return bizReqId;
    }

    public void setBizReqId(String bizReqId) {
        this.bizReqId = bizReqId;
    }
}
