/*
 * Plain data used to construct a device shadow: a persistence flag held as an int, the persistence
 * file path, the product key and the device name. toString lists all four.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

public class MqttShadowParamModel {
    private static final String TAG = "MqttShadowParamModel";
    /**
     * 是否持久化
     */
    public int needPersistence;
    /**
     * 持久化文件地址
     */
    public String path;
    /**
     * 产品Key
     */
    public String productKey;
    /**
     * 设备名字
     */
    public String deviceName;

    @Override
    public String toString() {
        return "MqttShadowParamModel{" +
              "needPersistence=" + needPersistence +
              ", path=" + path +
              ", productKey=" + productKey +
              ", deviceName=" + deviceName +
              '}';
    }
}
