/*
 * Receives completion, an error code with message, or a TestEntity result.
 */
package com.alipay.iot.deepeye.client.api.test;

public interface TestMethodCallback {
    void onFinish();

    void onError(int code, String errorMsg);

    void onCallbackResult(TestEntity entity);
}
