// Stand-in for the Alipay mPaaS network SDK (not served by any registry): logger interface behind transport LogUtil; VLog installs its own.
package com.alipay.mobile.common.netsdkextdependapi.logger;

public interface LoggerManager {

    void info(String tag, String msg);

    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void warn(String tag, String msg);

    void warn(String tag, Throwable throwable);

    void warn(String tag, String msg, Throwable throwable);

    void error(String tag, String msg);

    void error(String tag, Throwable throwable);

    void error(String tag, String msg, Throwable throwable);

    void printInfo(String tag, String msg);

    void printError(String tag, Throwable throwable);
}
