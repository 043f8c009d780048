// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): custom log sink set through BPaaSApi.setLogger.
package com.alipay.iot.bpaas.api.log;

public interface Logger {

    void i(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, Throwable throwable);
}
