/*
 * Integer codes for DError.errCode: the 1000 range marks initialization failures, and 2001 marks a
 * frame capture failure.
 */
package com.alipay.protocol.common;

public class ErrorCode {
    /**
     * 接口初始化失败
     */
    public static final int IOT_SDK_INIT_FAIL = 1001;
    /**
     * 相机接口初始化失败
     */
    public static final int DEEP_EYE_CORE_INIT_FAIL = 1002;
    /**
     * 相机拍照异常，获取不到相机帧画面
     */
    public static final int CAPTURE_ERROR = 2001;

}
