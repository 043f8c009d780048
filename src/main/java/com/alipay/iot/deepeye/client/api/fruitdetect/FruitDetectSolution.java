/*
 * Fruit detection entry point: a lazily created singleton that, on init, binds the service through
 * Solution, builds an IAutoDetect proxy for a fixed implementation class and initialises it with
 * itself as the IOnDetectCallback. Weight frames, detect and feedback calls go straight to that
 * proxy. Detector callbacks are passed on to the caller's FruitDetectCallback when one is set.
 * When the service connects, the proxy is initialised again with the stored business info.
 */
package com.alipay.iot.deepeye.client.api.fruitdetect;

import android.content.Context;

import com.alipay.iot.deepeye.aidl.Response;
import com.alipay.iot.deepeye.client.api.Solution;
import com.alipay.iot.deepeye.client.common.logger.VLog;
import com.alipay.iot.deepeye.client.proxy.DeepEyeApiFactory;
import com.alipay.protocol.common.BusinessInfo;
import com.alipay.protocol.common.DError;
import com.alipay.protocol.common.WeightFrame;
import com.alipay.protocol.fruit.DetectResult;
import com.alipay.protocol.fruit.FeedbackInfo;
import com.alipay.protocol.fruit.IAutoDetect;
import com.alipay.protocol.fruit.IOnDetectCallback;

public class FruitDetectSolution extends Solution implements IOnDetectCallback {
    private static final String TAG = "FruitDetectSolution";

    /** Solution单例模式 */
    private static volatile FruitDetectSolution INSTANCE;

    private FruitDetectCallback mCallback;

    private IAutoDetect mDetecter;

    /** 接口实现类的全类名，用于创建代理对象 */
    private static final String AUTO_DETECT_IMPL =
            "com.alipay.iot.xcompute.androiddemo.AutoDetectImpl";

    /**
     * Returns the single shared instance, built on the first call, so every caller gets the same
     * object with its current state.
     */
    public static FruitDetectSolution create() {
        if (INSTANCE == null) {
            synchronized (FruitDetectSolution.class){
                if (INSTANCE == null) {
                    INSTANCE = new FruitDetectSolution();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Must run before onWeightFrame, detect, feedBack, release or a service connect event, because
     * all of them call mDetecter, which only this method assigns.
     */
    public void init(Context context, BusinessInfo businessInfo,
                     FruitDetectCallback callback) {
        // 初始化Solution的基本功能
        super.init(context, businessInfo);

        mCallback = callback;
        // 保存业务信息，供服务重连时重新初始化
        mBusinessInfo = businessInfo;

        // 创建接口代理对象, 此处ISV接口实现类的全类名必须传递正确
        mDetecter = DeepEyeApiFactory.createDeepEyeApi(IAutoDetect.class, AUTO_DETECT_IMPL);
        // 初始化接口
        mDetecter.init(businessInfo, this);
    }

    /**
     * Weight回调数据处理
     * @param weightFrame 重量数据
     */
    public void onWeightFrame(WeightFrame weightFrame) {
        mDetecter.weightFrame(weightFrame);
    }

    /**
     * 执行检测操作接口
     */
    public void detect() {
        mDetecter.detect();
    }

    /**
     * 识别结果状态机回传接口
     * @param feedback 回传信息
     */
    public void feedBack(FeedbackInfo feedback) {
        mDetecter.feedBack(feedback);
    }

    @Override
    public void release() {
        // The detector is released before the callback is removed and the service unbound, and
        // mDetecter still holds its reference afterwards.
        mDetecter.release();

        super.release();
    }

    @Override
    public void onServiceConnected() {
        // Service连接成功，需要进行Aidl初始化工作
        mDetecter.init(mBusinessInfo, this);
    }

    @Override
    public void onServicedDisconnected() {
    }

    @Override
    public void onServiceCallback(Response response) {
        VLog.d(TAG, "enter onServiceCallback");
    }

    /**
     * Ignored when no callback was given; otherwise the Error is passed on unchanged.
     */
    @Override
    public void onInitFinish(boolean isSuccess, Error error) {
        if (mCallback != null) {
            mCallback.onInitFinish(isSuccess, error);
        }
    }

    @Override
    public void onDetectResult(DetectResult result) {
        if (mCallback != null) {
            mCallback.onDetectResult(result);
        }
    }

    @Override
    public void onError(DError error) {
        // Logged before the callback check, so errors are traced even when no listener is set.
        VLog.d(TAG, "enter onError, err=" + error.toString());
        if (mCallback != null) {
            mCallback.onError(error);
        }
    }

}
