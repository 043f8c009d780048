/*
 * Outcome of a publish call: whether it succeeded, the delivery token, and an error code. A
 * default-constructed instance reads as failed with error code -10000. This is what the fallback
 * service in MqttServiceFactory returns from publish.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

public class MqttPublishResultInfo {
    private boolean publishSuccess = false;
    /**
     * 0 unless a constructor or setter supplies a value.
     */
    private int deliveryToken;
    private int errorCode = -10000;

    public MqttPublishResultInfo() {

    }

    public MqttPublishResultInfo(boolean publishSuccess, int deliveryToken, int errorCode) {
        this.publishSuccess = publishSuccess;
        this.deliveryToken = deliveryToken;
        this.errorCode = errorCode;
    }


    public boolean isPublishSuccess() {
        return publishSuccess;
    }

    public void setPublishSuccess(boolean publishSuccess) {
        this.publishSuccess = publishSuccess;
    }

    public int getDeliveryToken() {
        return deliveryToken;
    }

    public void setDeliveryToken(int deliveryToken) {
        this.deliveryToken = deliveryToken;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    @Override
    public String toString() {
        return "MqttPublishResultInfo{" +
                "publishSuccess=" + publishSuccess +
                ", deliveryToken=" + deliveryToken +
                ", errorCode=" + errorCode +
                '}';
    }
}
