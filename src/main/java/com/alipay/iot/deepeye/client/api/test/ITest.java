/*
 * Test contract called through a DeepEyeApiFactory proxy; each method takes a string and an int
 * and covers void, primitive, string or entity returns, or a callback.
 */
package com.alipay.iot.deepeye.client.api.test;

public interface ITest {
    void testMethod(String value, int i);

    TestEntity testMethodReturnEntity(String value, int i);

    String testMethodReturnString(String value, int i);

    int testMethodReturnInt(String value, int i);

    boolean testMethodReturnBoolean(String value, int i);

    TestEntity testMethodReturnEntityMoreParams(String value, int i, TestEntity testEntity);

    void testMethodWithCallback(String value, int i, TestMethodCallback callback);
}
