/*
 * Static logging front end that prefixes every tag with "mynet_" and hands the call to the
 * LoggerManager the factory supplies as its default bean, so tag "Collection" is logged as
 * "mynet_Collection". No state is held here: the manager is looked up on every call, so whichever
 * default bean is in place at that moment receives the message.
 */
package com.alipay.android.iot.iotsdk.transport.common;

import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManager;
import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManagerFactory;

public class LogUtil {
    /**
     * Prepended by plain string concatenation, so a null tag becomes "mynet_null".
     */
    private static final String prefixTag = "mynet_";

    public static final void info(String tag, String msg) {
        getLoggerManager().info(prefixTag + tag, msg);
    }

    public static final void verbose(String tag, String msg) {
        getLoggerManager().verbose(prefixTag + tag, msg);
    }


    public static final void debug(String tag, String msg) {
        getLoggerManager().debug(prefixTag + tag, msg);
    }

    public static final void warn(String tag, String msg) {
        getLoggerManager().warn(prefixTag + tag, msg);
    }
    public static final void warn(String tag, Throwable tr) {
        getLoggerManager().warn(prefixTag + tag, tr);
    }
    public static final void warn(String tag, String msg, Throwable tr) {
        getLoggerManager().warn(prefixTag + tag, msg, tr);
    }

    public static final void error(String tag, String msg) {
        getLoggerManager().error(prefixTag + tag, msg);
    }
    public static final void error(String tag, Throwable tr) {
        getLoggerManager().error(prefixTag + tag, tr);
    }
    public static final void error(String tag, String msg, Throwable tr) {
        getLoggerManager().error(prefixTag + tag, msg, tr);
    }

    /**
     * 调用 adapter 的 LoggerManager info 方法，跟 info 的区别是，有些adapter实现只 printinfo 到控制台，而不会写磁盘
     * @param tag
     * @param msg
     */
    public static final void printInfo(String tag, String msg) {
        getLoggerManager().printInfo(prefixTag + tag, msg);
    }
    /**
     * 调用 adapter 的 LoggerManager printError 方法，跟 info 的区别是，有些adapter实现只 printError 到控制台，而不会写磁盘
     * @param tag
     * @param tr
     */
    public static final void printError(String tag, Throwable tr) {
        getLoggerManager().printError(prefixTag + tag, tr);
    }
    /**
     * 调用 adapter 的 LoggerManager debug 方法，与 debug 相同
     * @param tag
     * @param msg
     */
    public static final void debugOrLose(String tag, String msg) {
        // Goes through the same debug call as debug; nothing here can drop the message.
        getLoggerManager().debug(prefixTag + tag, msg);
    }

    private static LoggerManager getLoggerManager() {
        // Not cached, so a default bean swapped in later is picked up by the very next log call.
        return LoggerManagerFactory.getInstance().getDefaultBean();
    }
}
