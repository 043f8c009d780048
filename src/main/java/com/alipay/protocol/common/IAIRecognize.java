/*
 * Recognition service contract. init takes business and app details plus the IRecognizeCallback
 * that receives init status, results and errors. The remaining calls supply weight data, start
 * detection, send feedback and free resources.
 */
package com.alipay.protocol.common;

public interface IAIRecognize {

    /**
     * 初始化接口
     */
    void init(BusinessInfo businessInfo, AppInfo appInfo, IRecognizeCallback callback);

    /**
     * 提供商品重量数据,即托盘称重
     *
     */
    void weightFrame(WeightFrame frame);

    /**
     * 开启商品识别
     */
    void detect();

    /**
     * 商家后台收单后上传sessionID及商品信息
     */
    void feedBack(FeedbackInfo feedbackInfo);

    /**
     * 释放资源
     */
    void release();

    /**
     * 设置摄像头帧处理回调
     */
    void registerCameraFrameCallback(CameraFrameCallback callback);

}
