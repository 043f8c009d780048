/*
 * Contract for a detection service: set it up with merchant details, feed it weight readings and
 * feedback, and receive results through a registered callback.
 */
package com.alipay.autodetect;

import android.app.Application;

import com.alipay.autodetect.business.BusinessInfo;
import com.alipay.autodetect.session.FeedbackInfo;
import com.alipay.autodetect.session.IOnDetectCallback;
import com.alipay.autodetect.weight.WeightInfo;

/**
 * AutoDetect implements this as a singleton; its init returns 0 and its isAISupport returns false.
 */
public interface IAutoDetect {

    /**
     * 初始化
     *
     * @param application  Application
     * @param isInnerAccess
     * @param businessInfo 商户信息
     */
    int init(Application application, boolean isInnerAccess, BusinessInfo businessInfo);


    /**
     * 设置反馈信息
     */
    void setFeedBack(FeedbackInfo feedbackInfo);

    /**
     * 称重值的接口
     */
    void onWeightFrame(WeightInfo weightInfo);

    /**
     * 是否支持AI
     */
    boolean isAISupport();

    /**
     * 注册识别结果的回调
     */
    void registerAutoDetect(IOnDetectCallback iOnDetectCallback);
}
