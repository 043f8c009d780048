/*
 * Routes SDK log calls into a DLogger log kept under external storage and sent to a remote host,
 * and points the transport library's LoggerManager at the same sink. initDLog must run first.
 * Until it installs a logger, the static v/d/i/w/e methods see a null mLog and drop every message
 * silently. Once it is installed, tags from this SDK get a fixed prefix, while tags from the
 * transport library pass through unchanged.
 */
package com.alipay.iot.deepeye.client.common.logger;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostHostInfo;
import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostLoadLibraryFactory;
import com.alipay.android.iot.iotsdk.transport.logging.biz.DLogger;
import com.alipay.android.iot.iotsdk.transport.logging.biz.LogCfg;
import com.alipay.bifrost.BifrostEnvUtils;
import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManager;
import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManagerFactory;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;

import java.io.File;

/**
 * 封装SDK的log打印，写本地文件
 */
public class VLog {
    private static final String TAG = "VLog";
    private static final String ALIPAY_DEEP_EYE_PREFIX= "DeepEye_";
    /**
     * 1024 * 1024 * 200 = 209,715,200 bytes (200 MiB), passed to LogCfg as the log size limit.
     */
    private static final long LOG_MAX_SIZE = 1024 * 1024 * 200;
    /**
     * Null until initDLog succeeds. The field is static, so one logger serves the whole process,
     * and a later initDLog call replaces it.
     */
    private static ILog mLog;

    private static void setLogger(ILog logger) {
        mLog = logger;
    }

    public static void initDLog(String server, int port, Context context) {
        BifrostEnvUtils.setContext(context);
        TransportEnvUtil.setContext(context);
        BifrostLoadLibraryFactory.getInstance().loadLibrary();
        String path = null;
        // path stays null when getExternalStorageDirectory returns null, and the isEmpty check
        // below then skips all logger setup.
        File sdDir = Environment.getExternalStorageDirectory();
        if (sdDir != null) {
            path = sdDir.getAbsolutePath() + File.separator + "alipay" + File.separator + "DeepEye" + File.separator + "Client_log";
        }
        // This runs before setLogger, so on the first call mLog is still null and this message is
        // dropped.
        i(TAG, "netLog path:"+path);

        if (!TextUtils.isEmpty(path)) {
            String arrayString[] = new String[1];
            // Builds the remote host string, e.g. server "host" and port 8080 give "host:8080".
            arrayString[0] = server+":"+port;
            BifrostHostInfo bifrostHostInfo = new BifrostHostInfo(arrayString[0], "", true);
            // DLogger is configured at debug level with the directory, the remote host and
            // LOG_MAX_SIZE. Init comes before the logger is installed, so no call through mLog
            // reaches an uninitialized DLogger.
            LogCfg cfg = new LogCfg(path, LogCfg.LogSubDir.CLOG, LogCfg.Platform.Android, LogCfg.LogLevel.DBG, false, true, bifrostHostInfo, LOG_MAX_SIZE);
            DLogger.Init(cfg);

            // Every tag gets the DeepEye_ prefix, e.g. tag "VLog" is written as "DeepEye_VLog".
            setLogger(new ILog() {
                @Override
                public void v(String tag, String msg) {
                    DLogger.v(ALIPAY_DEEP_EYE_PREFIX + tag, msg);
                }

                @Override
                public void d(String tag, String msg) {
                    DLogger.d(ALIPAY_DEEP_EYE_PREFIX + tag, msg);
                }

                @Override
                public void i(String tag, String msg) {
                    DLogger.i(ALIPAY_DEEP_EYE_PREFIX + tag, msg);
                }

                @Override
                public void w(String tag, String msg) {
                    DLogger.w(ALIPAY_DEEP_EYE_PREFIX + tag, msg);
                }

                @Override
                public void e(String tag, String msg) {
                    DLogger.e(ALIPAY_DEEP_EYE_PREFIX + tag, msg);
                }
            });

            // Bridges the transport library's logging into the same DLogger output with unprefixed
            // tags. Throwables are flattened with toString and appended straight after the
            // message, with no separator.
            LoggerManager manager = new LoggerManager() {
                @Override
                public void info(String tag, String msg) {
                    DLogger.i(tag, msg);
                }

                @Override
                public void verbose(String tag, String msg) {
                    DLogger.v(tag, msg);
                }

                @Override
                public void debug(String tag, String msg) {
                    DLogger.d(tag, msg);
                }

                @Override
                public void warn(String tag, String msg) {
                    DLogger.w(tag, msg);
                }

                @Override
                public void warn(String tag, Throwable throwable) {
                    DLogger.w(tag, throwable.toString());
                }

                @Override
                public void warn(String tag, String msg, Throwable throwable) {
                    DLogger.w(tag, msg + throwable.toString());
                }

                @Override
                public void error(String tag, String msg) {
                    DLogger.e(tag, msg);
                }

                @Override
                public void error(String tag, Throwable throwable) {
                    DLogger.e(tag, throwable.toString());
                }

                @Override
                public void error(String tag, String msg, Throwable throwable) {
                    DLogger.e(tag, msg + throwable.toString());
                }

                @Override
                public void printInfo(String tag, String msg) {
                    DLogger.i(tag, msg);
                }

                @Override
                public void printError(String tag, Throwable throwable) {
                    DLogger.e(tag, throwable.toString());
                }
            };
            // Installed as the factory's default bean so the library's own log calls land in this
            // log.
            LoggerManagerFactory.getInstance().setDefaultBean(manager);
        }
    }

    public static void v(String tag, String msg) {
        // Copies the static field into a local, so the null check and the call use the same logger
        // even if it is replaced in between.
        ILog logger = mLog;
        if (logger != null) {
            logger.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        ILog logger = mLog;
        if (logger != null) {
            logger.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        ILog logger = mLog;
        if (logger != null) {
            logger.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        ILog logger = mLog;
        if (logger != null) {
            logger.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ILog logger = mLog;
        if (logger != null) {
            logger.e(tag, msg);
        }
    }
}
