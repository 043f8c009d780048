// Stand-in for the missing com.alvibex.log4j.PatternLayout of the AI camera SDK's log4j copy (no source in the
// tree): the line layout of the log file. Of the log4j pattern, %d{...} (date), %p (level), %c (logger), %m
// (message) and %n (line end) are filled; other conversions are dropped.
package com.alvibex.log4j;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternLayout {

    private static final Pattern CONVERSION = Pattern.compile("%-?\\d*(\\.\\d+)?([a-zA-Z])(\\{([^}]*)\\})?");

    private String pattern = "%m%n";

    public void setConversionPattern(String pattern) {
        this.pattern = pattern;
    }

    String format(String level, String logger, String message) {
        Matcher m = CONVERSION.matcher(pattern);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value;
            switch (m.group(2)) {
                case "d":
                    String fmt = m.group(4) == null ? "yyyy-MM-dd HH:mm:ss,SSS" : m.group(4);
                    value = new SimpleDateFormat(fmt, Locale.US).format(new Date());
                    break;
                case "p":
                    value = level;
                    break;
                case "c":
                    value = logger;
                    break;
                case "m":
                    value = message;
                    break;
                case "n":
                    value = System.lineSeparator();
                    break;
                default:
                    value = "";
                    break;
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }
}
