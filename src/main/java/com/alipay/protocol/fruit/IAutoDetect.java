/*
 * Contract for the detection SDK. Callers init it with business parameters and a callback, then
 * queue detect requests and send feedback corrections and weight frames. They call release when
 * finished.
 */
package com.alipay.protocol.fruit;

import com.alipay.protocol.common.BusinessInfo;
import com.alipay.protocol.common.WeightFrame;

public interface IAutoDetect {
    /**
     * sdk 初始化认证
     *
     * @param bundleInfo     初始化参数
     * @param onDetectCallback 回调事件
     */
    public void init(BusinessInfo bundleInfo, IOnDetectCallback onDetectCallback);

    /**
     * sdk 使用完,退出时需要调用
     */
    public void release();

    /**
     * 加入自动识别任务队列
     */
    public void detect();

    /**
     * 手动修正 商品id
     */
    public void feedBack(FeedbackInfo feedback);

    /**
     * 秤重回调
     */
    public void weightFrame(WeightFrame weightFrame);
}
