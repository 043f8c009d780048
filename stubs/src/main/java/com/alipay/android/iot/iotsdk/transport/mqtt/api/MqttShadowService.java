// Stand-in for the Alipay IoT transport SDK (not served by any registry): MQTT device shadow service interface; the tree has only its fallback EmptyMqttShadowService.
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

public interface MqttShadowService {

    int shadowConstruct(MqttShadowParamModel mqttShadowParamModel);

    int shadowRegisterAttribute(MqttShadowAttrModel mqttShadowAttrModel, MqttShadowCallback mqttShadowCallback);

    int shadowAttributeRegisterFinishAndPush();

    int shadowReportedAttribute(MqttShadowUpdateAttrModel mqttShadowUpdateAttrModel);

    int shadowDestroy();
}
