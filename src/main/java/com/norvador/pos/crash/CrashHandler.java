/*
 * Process-wide hook for uncaught exceptions. init keeps the application context, remembers the
 * previous default handler and installs the single instance. uncaughtException then writes the
 * thread name and stack trace to the log file and passes the crash on to the remembered handler,
 * so its usual handling still follows.
 */
package com.norvador.pos.crash;

import android.content.Context;

import com.norvador.poslib.utils.LogToFileUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局捕获异常：把未捕获的异常写入日志文件，再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler INSTANCE;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CrashHandler();
        }
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept instead of the given one, so the singleton holds no
        // activity.
        mContext = context.getApplicationContext();
        // 已经是当前处理器时不再重复设置，避免默认处理器指向自己
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Failures while logging are swallowed so they cannot stop the crash from reaching the
        // previous handler.
        try {
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));
            LogToFileUtils.getInstance().write("崩溃 线程:" + thread.getName() + "\n" + writer);
        } catch (Throwable ignored) {
        }
        // With no previous handler, nothing is passed on after logging.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
