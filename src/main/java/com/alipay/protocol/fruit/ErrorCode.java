/*
 * Integer error codes for SDK initialisation failure and image frame capture failure.
 */
package com.alipay.protocol.fruit;

public class ErrorCode {
    /**
     * sdk 初始化失败
     */
    public static final int IOT_SDK_INIT_FAIL = 2001;
    /**
     * 获取图片帧错误
     */
    public static final int CAPTURE_ERROR = 2002;
}
