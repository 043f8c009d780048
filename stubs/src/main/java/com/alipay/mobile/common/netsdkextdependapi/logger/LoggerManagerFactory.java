// Stand-in for the Alipay mPaaS network SDK (not served by any registry): holds the default LoggerManager; until one is set it logs to android.util.Log.
package com.alipay.mobile.common.netsdkextdependapi.logger;

import android.util.Log;

public class LoggerManagerFactory {
    private static final LoggerManagerFactory INSTANCE = new LoggerManagerFactory();

    private volatile LoggerManager defaultBean = new AndroidLoggerManager();

    public static LoggerManagerFactory getInstance() {
        return INSTANCE;
    }

    public LoggerManager getDefaultBean() {
        return defaultBean;
    }

    public void setDefaultBean(LoggerManager loggerManager) {
        if (loggerManager != null) {
            this.defaultBean = loggerManager;
        }
    }

    private static class AndroidLoggerManager implements LoggerManager {
        @Override
        public void info(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        @Override
        public void verbose(String tag, String msg) {
            Log.v(tag, String.valueOf(msg));
        }

        @Override
        public void debug(String tag, String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        @Override
        public void warn(String tag, String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        @Override
        public void warn(String tag, Throwable throwable) {
            Log.w(tag, throwable);
        }

        @Override
        public void warn(String tag, String msg, Throwable throwable) {
            Log.w(tag, msg, throwable);
        }

        @Override
        public void error(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        @Override
        public void error(String tag, Throwable throwable) {
            Log.e(tag, "", throwable);
        }

        @Override
        public void error(String tag, String msg, Throwable throwable) {
            Log.e(tag, msg, throwable);
        }

        @Override
        public void printInfo(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        @Override
        public void printError(String tag, Throwable throwable) {
            Log.e(tag, "", throwable);
        }
    }
}
