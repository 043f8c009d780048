package com.norvador.pos.net.interceptor.logging;

/**
 * 日志打印的等级
 */
public enum Level {
    /**
     * 不打印
     */
    NONE,
    /**
     * 打印请求和响应的基本信息（地址、状态、耗时、文本内容）
     */
    BASIC
}
