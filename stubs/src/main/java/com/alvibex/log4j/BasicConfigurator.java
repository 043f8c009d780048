// Stand-in for the missing com.alvibex.log4j.BasicConfigurator of the AI camera SDK's log4j copy (no source in the
// tree): sets the file appender every Logger writes to.
package com.alvibex.log4j;

public class BasicConfigurator {

    static volatile RollingFileAppender appender;

    public static void configure(RollingFileAppender fileAppender) {
        appender = fileAppender;
    }
}
