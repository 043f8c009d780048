/*
 * Plain data for registering one shadow attribute: its name, current data, desired data and a type
 * code. toString renders the byte fields as UTF-8 text and leaves out any field that is null.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import java.nio.charset.Charset;

public class MqttShadowAttrModel {
    /**
     * 属性名称
     */
    public String attrName;
    /**
     * 属性内容
     */
    public byte[] attrData;
    /**
     * 期望值
     */
    public byte[] desiredData;
    /**
     * 属性类型
     */
    public int attrType;

    @Override
    public String toString() {
        return "MqttShadowAttrModel{" +
                "attrName=" + attrName +
                (attrData == null ? "" : ", attrData=" + new String(attrData, Charset.forName("UTF-8"))) +
                (desiredData != null ? ", desiredData=" + new String(desiredData, Charset.forName("UTF-8")) : "") +
                ", attrType=" + attrType +
                '}';
    }
}
