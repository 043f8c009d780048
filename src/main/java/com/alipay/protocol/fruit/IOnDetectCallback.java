/*
 * Receives the SDK's init outcome, detect results and error reports. onInitFinish takes a
 * java.lang.Error, while onError takes a DError.
 */
package com.alipay.protocol.fruit;

import com.alipay.protocol.common.DError;

public interface IOnDetectCallback {
    /**
     * @param succ 成功/失败
     * @param err  失败提示
     */
    void onInitFinish(boolean succ, Error err);

    /**
     * IAutoDetect#detect() 识别结果
     */
    void onDetectResult(DetectResult result);

    /**
     * sdk 错误回调
     * {@link com.alipay.protocol.fruit.ErrorCode}
     */
    void onError(DError error);
}
