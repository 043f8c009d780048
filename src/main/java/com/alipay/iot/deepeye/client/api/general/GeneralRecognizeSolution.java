/*
 * General recognition entry point: a lazily created singleton that implements IAIRecognize for the
 * caller and also wraps an IAIRecognize proxy whose implementation class is named by the business
 * info's ISV value. Caller requests are forwarded to the proxy when it exists and are dropped
 * otherwise. Results reach the caller's IRecognizeCallback directly after init, or through this
 * object's own callback methods after a service reconnect. A disconnect is reported to the caller
 * as an error.
 */
package com.alipay.iot.deepeye.client.api.general;

import android.content.Context;

import com.alipay.iot.deepeye.aidl.Response;
import com.alipay.iot.deepeye.client.api.Solution;
import com.alipay.iot.deepeye.client.common.logger.VLog;
import com.alipay.iot.deepeye.client.error.IPCError;
import com.alipay.iot.deepeye.client.proxy.DeepEyeApiFactory;
import com.alipay.protocol.common.AppInfo;
import com.alipay.protocol.common.BusinessInfo;
import com.alipay.protocol.common.CameraFrameCallback;
import com.alipay.protocol.common.DError;
import com.alipay.protocol.common.FeedbackInfo;
import com.alipay.protocol.common.IAIRecognize;
import com.alipay.protocol.common.IRecognizeCallback;
import com.alipay.protocol.common.RecognizeResult;
import com.alipay.protocol.common.WeightFrame;

public class GeneralRecognizeSolution extends Solution implements IRecognizeCallback, IAIRecognize {
    private static final String TAG = "CanteenSolution";

    private static volatile GeneralRecognizeSolution INSTANCE;
    private IAIRecognize mRecognizer;
    private IRecognizeCallback mCallback;
    /**
     * This is a separate field from Solution.mContext; only the four-argument init sets it, and
     * the three-argument init reads it.
     */
    private Context mContext;
    private CameraFrameCallback mCameraFrameCallback;

    public static GeneralRecognizeSolution create() {
        if (INSTANCE == null) {
            synchronized (GeneralRecognizeSolution.class){
                if (INSTANCE == null) {
                    INSTANCE = new GeneralRecognizeSolution();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Call this overload first: it stores the context, business info and app info that the
     * three-argument init and onServiceConnected rely on.
     */
    public void init(Context context, BusinessInfo businessInfo, AppInfo appInfo, IRecognizeCallback callback){
        mContext = context;
        this.mBusinessInfo = businessInfo;
        this.mAppInfo = appInfo;
        init(businessInfo, appInfo, callback);
    }

    @Override
    public void init(BusinessInfo businessInfo, AppInfo appInfo, IRecognizeCallback callback) {
        VLog.d(TAG, "client init");
        super.init(mContext, businessInfo);

        mCallback = callback;

        // The proxy is built only once, so later init calls, including calls after release, reuse
        // it and keep the ISV from the first businessInfo.
        if(mRecognizer == null) {
            mRecognizer = DeepEyeApiFactory.createDeepEyeApi(IAIRecognize.class, businessInfo.getIsv());
        }

        // Hands the caller's callback straight to the proxy, so results from this init bypass this
        // class's own callback methods.
        mRecognizer.init(businessInfo,appInfo, callback);
    }

    @Override
    public void detect() {
        VLog.d(TAG, "client detect");
        if(mRecognizer != null) {
            mRecognizer.detect();
        }
    }

    @Override
    public void feedBack(FeedbackInfo feedbackInfo) {
        VLog.d(TAG, "client feedBack");
        if(mRecognizer != null) {
            mRecognizer.feedBack(feedbackInfo);
        }
    }

    @Override
    public void registerCameraFrameCallback(CameraFrameCallback callback) {
        VLog.d(TAG, "client registerCameraFrameCallback");
        if(mRecognizer != null) {
            mRecognizer.registerCameraFrameCallback(callback);
        }
    }

    @Override
    public void weightFrame(WeightFrame weight) {
        if(mRecognizer != null) {
            mRecognizer.weightFrame(weight);
        }
    }

    @Override
    public void release() {
        VLog.d(TAG, "client release");
        // The proxy is released before the callback is removed and the service unbound;
        // mRecognizer is kept for reuse.
        if(mRecognizer != null) {
            mRecognizer.release();
        }
        super.release();
    }

    @Override
    public void onServiceConnected() {
        // Service连接成功，需要进行Aidl初始化工作
        if(mRecognizer == null && mBusinessInfo != null) {
            mRecognizer = DeepEyeApiFactory.createDeepEyeApi(IAIRecognize.class, mBusinessInfo.getIsv());
        }

        // Passes this object rather than the caller's callback, so after a reconnect results flow
        // through onInitFinish, onRecognizeResult and onError below.
        mRecognizer.init(mBusinessInfo, mAppInfo, this);
    }

    @Override
    public void onServicedDisconnected() {
        if (mCallback != null) {
            // Turns the disconnect into a DError built from the code and message of
            // IPCError.SERVICE_DISCONNECT.
            DError error = new DError(IPCError.SERVICE_DISCONNECT.errorCode,
                    IPCError.SERVICE_DISCONNECT.errorMsg);
            mCallback.onError(error);
        }
    }

    @Override
    public void onServiceCallback(Response response) {
        VLog.d(TAG, "enter onServiceCallback");
        if (response == null) {
            return;
        }

        if (response.getResultList() == null) {
        }
    }

    @Override
    public void onInitFinish(boolean status, DError error) {
        if (mCallback != null) {
            mCallback.onInitFinish(status, error);
        }
    }

    @Override
    public void onRecognizeResult(RecognizeResult result) {
        if (mCallback != null) {
            mCallback.onRecognizeResult(result);
        }
    }

    @Override
    public void onError(DError error) {
        VLog.d(TAG, "enter onError, err=" + error.toString());
        if (mCallback != null) {
            mCallback.onError(error);
        }
    }
}
