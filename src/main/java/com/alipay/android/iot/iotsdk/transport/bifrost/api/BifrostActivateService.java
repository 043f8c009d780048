package com.alipay.android.iot.iotsdk.transport.bifrost.api;

/**
 * 蓬莱引擎激活的接口
 *
 */
public interface BifrostActivateService {

    /**
     * 激活蓬莱引擎
     *
     * @return
     *            是否激活成功
     */
    boolean activate(BifrostActivateInfo bifrostActivateInfo) throws Exception;
}
