/*
 * Connects the IAutoDetect API to GeneralRecognizeSolution. init copies the merchant details into
 * the recognition library's BusinessInfo and registers a recognize callback; after that, weight
 * readings and feedback are converted to library types and forwarded. Recognition results come
 * back on that callback. Each is reduced to a DetectResult holding product IDs, error code and
 * session ID, and handed to the IOnDetectCallback stored by registerAutoDetect. The class is a
 * lazily created singleton, so all callers share one callback slot.
 */
package com.alipay.autodetect;

import android.app.Application;

import com.alipay.autodetect.business.BusinessInfo;
import com.alipay.autodetect.result.DetectResult;
import com.alipay.autodetect.session.FeedbackInfo;
import com.alipay.autodetect.session.IOnDetectCallback;
import com.alipay.autodetect.weight.WeightInfo;
import com.alipay.iot.deepeye.client.api.general.GeneralRecognizeSolution;
import com.alipay.iot.deepeye.client.common.logger.VLog;
import com.alipay.protocol.common.DError;
import com.alipay.protocol.common.IRecognizeCallback;
import com.alipay.protocol.common.ProductInfo;
import com.alipay.protocol.common.RecognizeResult;
import com.alipay.protocol.common.WeightFrame;

import java.util.ArrayList;
import java.util.List;

public class AutoDetect implements IAutoDetect {
    private static final String TAG = "AutoDetect";
    private static AutoDetect sInstance;
    private boolean mInit = false;

    private IOnDetectCallback mIOnDetectCallback;

    private AutoDetect() {

    }

    /**
     * The unlocked check skips locking once the instance exists, and the locked re-check stops two
     * threads that both saw null from each creating an instance.
     */
    public static AutoDetect getInstance() {
        if (sInstance == null) {
            synchronized (AutoDetect.class) {
                if (sInstance == null) {
                    sInstance = new AutoDetect();
                }
            }
        }
        return sInstance;
    }

    @Override
    public int init(Application application, boolean isInnerAccess, BusinessInfo businessInfo) {
        // The library is initialised only while mInit is false; the method returns 0 on every
        // path.
        if (!mInit) {
            com.alipay.protocol.common.BusinessInfo aliBusinessInfo =
                    new com.alipay.protocol.common.BusinessInfo.Builder()
                            .setIsv(businessInfo.getIsv())
                            .setMerchantID(businessInfo.getMerchantID())
                            .setIsvName(businessInfo.getMerchantName())
                            .setMerchantName(businessInfo.getMerchantName())
                            .setStoreID(businessInfo.getStoreID())
                            .setDeviceID(businessInfo.getDeviceID())
                            .setStoreName(businessInfo.getStoreName())
                            .build();
            // onError and onInitFinish ignore their arguments, so library errors and init status
            // are not passed on to callers.
            IRecognizeCallback recognizeCallback = new IRecognizeCallback() {
                @Override
                public void onRecognizeResult(RecognizeResult recognizeResult) {
                    VLog.d(TAG, "enter onRecognizeResult");
                    String sessionID = recognizeResult.getSessionID();
                    int errorCode = recognizeResult.getErrorCode();
                    List<ProductInfo> productList = recognizeResult.getProduct();
                    List<String> productIDs = new ArrayList<>();
                    DetectResult detectResult = new DetectResult();

                    // Each product is reduced to its ID, in the library's order; setDetectID
                    // ignores an empty list, leaving the result with no IDs.
                    for (ProductInfo product : productList) {
                        productIDs.add(product.getProductID());
                    }
                    detectResult.setDetectID(productIDs);
                    detectResult.setErrorCode(errorCode);
                    detectResult.setSessionID(sessionID);
                    // The callback stored by registerAutoDetect is called directly, so
                    // registration is expected before any recognition result arrives.
                    mIOnDetectCallback.onDetect(detectResult);
                }

                @Override
                public void onError(DError dError) {
                }

                @Override
                public void onInitFinish(boolean b, DError dError) {
                }
            };
            GeneralRecognizeSolution.create().init(application, aliBusinessInfo, null, recognizeCallback);
            mInit = true;
        }
        return 0;
    }


    @Override
    public void setFeedBack(FeedbackInfo feedbackInfo) {
        // Each feedback carries exactly one product, wrapped in a single-element list and tied to
        // the session ID that the result reported.
        ProductInfo productInfo = new ProductInfo.Builder(feedbackInfo.getProductID())
                .setProductNonWeight(feedbackInfo.isNonWeight())
                .setProductName(feedbackInfo.getProductName())
                .build();
        List<ProductInfo> list = new ArrayList<>();
        list.add(productInfo);
        com.alipay.protocol.common.FeedbackInfo feedbackInfo_ali =
                new com.alipay.protocol.common.FeedbackInfo.Builder(feedbackInfo.getSessionID())
                        .setProductInfo(list)
                        .setAIArea(feedbackInfo.isAIArea())
                        .build();
        GeneralRecognizeSolution.create().feedBack(feedbackInfo_ali);
    }

    @Override
    public void onWeightFrame(WeightInfo weightInfo) {
        // 称重字符串转为数值后乘以500再传给识别服务
        float tempWeight = Float.parseFloat(weightInfo.getWeight()) * 500;
        // For example, a weight string of "0.25" becomes 125.0 and is sent as "125.0"; a string
        // that is not a number makes parseFloat throw NumberFormatException.
        String weight = Float.toString(tempWeight);
        boolean isStable = weightInfo.isStable();
        long timeStamp = weightInfo.getTimestamp();
        WeightFrame weightFrame = new WeightFrame.Builder(weight)
                .setStable(isStable)
                .setTimeStamp(timeStamp)
                .build();
        GeneralRecognizeSolution.create().weightFrame(weightFrame);
    }

    @Override
    public boolean isAISupport() {
        // Always reports no AI support, whether or not init has run.
        return false;
    }

    @Override
    public void registerAutoDetect(IOnDetectCallback callback) {
        // Replaces any earlier callback, so only one listener is held at a time.
        mIOnDetectCallback = callback;
    }
}
