/*
 * Five-level logging contract taking a tag and a message, implemented inside VLog.initDLog.
 */
package com.alipay.iot.deepeye.client.common.logger;

public interface ILog {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
