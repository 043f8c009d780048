/*
 * Outcomes reported back from IAIRecognize: init status, recognition results, and other errors as
 * DError values.
 */
package com.alipay.protocol.common;

public interface IRecognizeCallback {

    /**
     * 初始化完成回调
     *
     * @param success 初始化是否成功
     * @param error   初始化失败信息
     */
    void onInitFinish(boolean success, DError error);

    /**
     * 商品识别结果
     */
    void onRecognizeResult(RecognizeResult result);

    void onError(DError error);

}
