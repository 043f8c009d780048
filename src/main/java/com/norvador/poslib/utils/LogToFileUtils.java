/*
 * Appends log lines to one text file per day (yyyyMMdd.txt) under the app's log folder, on a single
 * background thread so callers on the UI thread are not held up by disk writes. Before init the
 * lines go to logcat only.
 */
package com.norvador.poslib.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogToFileUtils {

    private static final String TAG = "LogToFileUtils";
    /** Days of log files kept; older ones are removed by init. */
    private static final int KEEP_DAYS = 7;

    private static volatile LogToFileUtils instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private File logDir;

    public static LogToFileUtils getInstance() {
        if (instance == null) {
            synchronized (LogToFileUtils.class) {
                if (instance == null) {
                    instance = new LogToFileUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        logDir = new File(base, "log");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        File[] files = logDir.listFiles();
        if (files != null) {
            long limit = System.currentTimeMillis() - KEEP_DAYS * 24L * 3600 * 1000;
            for (File f : files) {
                if (f.lastModified() < limit) {
                    f.delete();
                }
            }
        }
    }

    public String getTodayFileName() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + ".txt";
    }

    public File getLogFile(String fileName) {
        if (logDir == null) {
            return null;
        }
        return new File(logDir, fileName);
    }

    public void write(Object msg) {
        final String text;
        if (msg instanceof Throwable) {
            StringWriter sw = new StringWriter();
            ((Throwable) msg).printStackTrace(new PrintWriter(sw));
            text = sw.toString();
        } else {
            text = String.valueOf(msg);
        }
        Log.d(TAG, text);
        if (logDir == null) {
            return;
        }
        final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        final File file = getLogFile(getTodayFileName());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                FileWriter writer = null;
                try {
                    writer = new FileWriter(file, true);
                    writer.write(time + " " + text + "\n");
                } catch (IOException e) {
                    Log.e(TAG, "write log failed", e);
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }
}
