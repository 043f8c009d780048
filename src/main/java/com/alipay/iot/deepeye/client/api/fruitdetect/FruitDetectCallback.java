/*
 * Listener a caller gives to FruitDetectSolution; it receives the detector's init outcome, each
 * detection result and errors, all passed on from the solution's own callbacks.
 */
package com.alipay.iot.deepeye.client.api.fruitdetect;

import com.alipay.protocol.common.DError;
import com.alipay.protocol.fruit.DetectResult;

public interface FruitDetectCallback {
    /**
     * 算法初始化完成回调
     * @param success true : 初始化成功  | false : 初始化失败
     * @param error 初始化失败原因
     */
    void onInitFinish(boolean success, Error error);

    /**
     * 识别结果回调
     * @param detectResult 识别的结果
     */
    void onDetectResult(DetectResult detectResult);

    /**
     * 异常处理，如服务异常，识别结果异常等
     * @param e 异常信息
     */
    void onError(DError e);
}
