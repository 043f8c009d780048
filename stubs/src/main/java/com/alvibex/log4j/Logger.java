// Stand-in for the missing com.alvibex.log4j.Logger of the AI camera SDK's log4j copy (no source in the tree): a
// named logger writing to the Android log and to the file appender BasicConfigurator set up.
package com.alvibex.log4j;

import android.util.Log;

public class Logger {

    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    private void log(String level, int priority, String message) {
        Log.println(priority, name, String.valueOf(message));
        RollingFileAppender appender = BasicConfigurator.appender;
        if (appender != null) {
            appender.append(level, name, String.valueOf(message));
        }
    }

    public void debug(String message) {
        log("DEBUG", Log.DEBUG, message);
    }

    public void info(String message) {
        log("INFO", Log.INFO, message);
    }

    public void error(String message) {
        log("ERROR", Log.ERROR, message);
    }
}
