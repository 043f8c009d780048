/*
 * Output hook for request logging, taking a priority, tag and message.
 */
package com.norvador.pos.net.interceptor.logging;

/**
 * 自定义日志输出
 */
public interface Logger {
    void log(int level, String tag, String msg);
}
