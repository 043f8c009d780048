/*
 * Plain data for reporting a new value of a shadow attribute: its name, data bytes and a type
 * code, with no desired value. toString shows the data as UTF-8 text, or omits it when the data is
 * null.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import java.nio.charset.Charset;

public class MqttShadowUpdateAttrModel {
    /**
     * 属性名称
     */
    public String attrName;
    /**
     * 属性内容
     */
    public byte[] attrData;
    /**
     * 属性类型
     */
    public int attrType;

    @Override
    public String toString() {
        return "MqttShadowUpdateAttrModel{" +
                "attrName=" + attrName +
                (attrData == null ? "" : ", attrData=" + new String(attrData, Charset.forName("UTF-8"))) +
                ", attrType=" + attrType +
                '}';
    }
}
