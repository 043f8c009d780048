// Stand-in for the missing com.alvibex.log4j.RollingFileAppender of the AI camera SDK's log4j copy (no source in
// the tree): appends formatted log lines to a file; when the file passes the maximum size it is rolled over into
// at most maxBackupIndex numbered backups (0: the file is emptied).
package com.alvibex.log4j;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class RollingFileAppender {

    private final PatternLayout layout;
    private final File file;
    private long maxFileSize = 10L * 1024 * 1024;
    private int maxBackupIndex = 1;

    public RollingFileAppender(PatternLayout layout, String fileName, boolean append) throws IOException {
        this.layout = layout;
        this.file = new File(fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        if (!append && file.exists() && !file.delete()) {
            throw new IOException("cannot reset " + file);
        }
    }

    /** e.g. "100MB", "512KB" or a plain byte count. */
    public void setMaxFileSize(String size) {
        String s = size.trim().toUpperCase();
        long factor = 1;
        if (s.endsWith("KB")) {
            factor = 1024;
        } else if (s.endsWith("MB")) {
            factor = 1024 * 1024;
        } else if (s.endsWith("GB")) {
            factor = 1024L * 1024 * 1024;
        }
        maxFileSize = Long.parseLong(s.replaceAll("[^0-9]", "")) * factor;
    }

    public void setMaxBackupIndex(int maxBackupIndex) {
        this.maxBackupIndex = maxBackupIndex;
    }

    synchronized void append(String level, String logger, String message) {
        try {
            if (file.length() > maxFileSize) {
                roll();
            }
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                out.write(layout.format(level, logger, message).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            android.util.Log.e("log4j", "cannot write " + file + ": " + e.getMessage());
        }
    }

    private void roll() {
        for (int i = maxBackupIndex - 1; i >= 1; i--) {
            File from = new File(file.getPath() + "." + i);
            if (from.exists()) {
                from.renameTo(new File(file.getPath() + "." + (i + 1)));
            }
        }
        if (maxBackupIndex > 0) {
            file.renameTo(new File(file.getPath() + ".1"));
        } else {
            file.delete();
        }
    }
}
