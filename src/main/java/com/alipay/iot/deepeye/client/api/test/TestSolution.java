/*
 * Harness for the proxy mechanism: a lazily created singleton whose methods each build an ITest
 * proxy for a fixed implementation class and make one call with fixed arguments. init binds the
 * service through Solution and calls testMethod at once. The return-value methods replace the
 * stored proxy on every call, while the callback test uses a local proxy. Service responses whose
 * first result is a CameraFrame are forwarded to the registered CameraFrameCallback.
 */
package com.alipay.iot.deepeye.client.api.test;

import android.content.Context;
import android.util.Log;

import com.alipay.iot.deepeye.aidl.Response;
import com.alipay.iot.deepeye.client.api.Solution;
import com.alipay.iot.deepeye.client.proxy.DeepEyeApiFactory;
import com.alipay.protocol.common.BusinessInfo;
import com.alipay.protocol.common.CameraFrame;
import com.alipay.protocol.common.CameraFrameCallback;

public class TestSolution extends Solution implements TestMethodCallback {
    private static final String TAG = "TestSolution";

    /** Solution单例模式 */
    private static TestSolution INSTANCE;

    private TestMethodCallback mCallback;

    private ITest mITest;

    private CameraFrameCallback mCameraFrameCallback;

    /** 接口实现类的全类名，用于创建代理对象 */
    private static final String TEST_IMPL =
            "com.alipay.iot.xcompute.androiddemo.TestImpl";

    public static TestSolution create() {
        if (INSTANCE == null) {
            synchronized (TestSolution.class){
                if (INSTANCE == null) {
                    INSTANCE = new TestSolution();
                }
            }
        }
        return INSTANCE;
    }

    public void init(Context context, BusinessInfo businessInfo,
                     TestMethodCallback callback) {
        // 初始化Solution的基本功能
        super.init(context, businessInfo);

        mCallback = callback;

        // 创建接口代理对象
        mITest = DeepEyeApiFactory.createDeepEyeApi(ITest.class, TEST_IMPL);

        // 执行接口
        mITest.testMethod("test string from client", 9);
    }

    public String testMethodReturnString() {
        // A new proxy is made on every call and overwrites mITest, so this method does not depend
        // on init having set it.
        mITest = DeepEyeApiFactory.createDeepEyeApi(ITest.class, TEST_IMPL);

        return mITest.testMethodReturnString("test string from client", 9);
    }

    public TestEntity testMethodReturnEntityMoreParams() {
        TestEntity participant = new TestEntity();
        // The entity is filled in here and passed as the third argument alongside the fixed string
        // and int.
        participant.value = "test entity from client";

        mITest = DeepEyeApiFactory.createDeepEyeApi(ITest.class, TEST_IMPL);

        return mITest.testMethodReturnEntityMoreParams("test string from client",
                9, participant);
    }

    public void testMethodWithCallback() {
        // Uses a local proxy, so mITest is left as it was; the anonymous callback only logs the
        // returned entity's value.
        ITest test = DeepEyeApiFactory.createDeepEyeApi(ITest.class, TEST_IMPL);
        test.testMethodWithCallback("testMethodWithCallback from client", 7766, new TestMethodCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int code, String errorMsg) {

            }

            @Override
            public void onCallbackResult(TestEntity entity) {
                Log.d(TAG, "enter testMethodWithCallback onCallbackResult + " +
                        entity.value);
            }
        });
    }

    /**
     * Must be called before a CameraFrame response arrives, because onServiceCallback calls
     * mCameraFrameCallback without a null check.
     */
    public void registerCameraFrameCallback(CameraFrameCallback callback) {
        this.mCameraFrameCallback = callback;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Does nothing, so no test call is repeated after the service connects.
     */
    @Override
    public void onServiceConnected() {

    }

    @Override
    public void onServicedDisconnected() {

    }

    @Override
    public void onServiceCallback(Response response) {
        Log.d(TAG, "enter onServiceCallback");
        if (response == null) {
            return;
        }

        // Both checks end the method quietly, so a null response or a null result list is ignored.
        if (response.getResultList() == null) {
            return;
        }

        // 相机信息回调
        if (!response.getResultList().isEmpty()
                && response.getResultList().get(0) instanceof CameraFrame){
            // APP相机信息回调
            Log.d(TAG, "enter onServiceCallback is CameraFrame");
            // Only the first entry is examined: a list that starts with a CameraFrame forwards
            // that frame, and any other list is ignored.
            mCameraFrameCallback.onCameraFrame((CameraFrame)response.getResultList().get(0));
        }
    }

    /**
     * 服务调用完成回调，此处无需逻辑处理
     */
    @Override
    public void onFinish() {
        Log.d(TAG, "enter test solution onFinish");
    }

    /**
     * 服务调用异常回调
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.d(TAG, "enter test solution onError, errorMsg=" + errorMsg);
    }

    /**
     * 服务调用Callback方法可放在此处进行处理
     * @param entity 封装entity对象，进行再一次处理
     */
    @Override
    public void onCallbackResult(TestEntity entity) {
        Log.d(TAG, "enter test solution onCallbackResult");
        // A null entity returns here before its value is read.
        if (entity == null) {
            return;
        }
        Log.d(TAG, "enter test solution onCallbackResult, TestEntity=" + entity.value);
    }
}
