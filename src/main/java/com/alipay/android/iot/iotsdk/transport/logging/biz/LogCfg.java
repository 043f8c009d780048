/*
 * Carries logger settings to the native logger. Enum arguments are stored as their ordinals, so
 * the int fields hold positions such as Platform.Android = 1 or LogLevel.WRN = 3. Every
 * constructor chains to the six-argument one. The other constructors then optionally set max_size
 * and, when a BifrostHostInfo is given, copy its host:port, certificate and SSL flag.
 */
package com.alipay.android.iot.iotsdk.transport.logging.biz;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostHostInfo;

public class LogCfg {
    public String dir;
    public int sub_dir;
    public int platform;
    public int level;
    public boolean crypt;//是否加密压缩
    public boolean console;//是否调试模式
    /**
     * Stays 0 unless a constructor taking max_size sets it.
     */
    public long max_size = 0;//自动擦除边界大小

    private String hostPort;
    private String certificate = "";
    private String certificateName = "";
    private boolean needSSL = true;

    public enum LogLevel {
        VBS, DBG, INF, WRN, ERR, FTL
    }

    public enum Platform {
        Linux, Android, Windows
    }

    public enum LogSubDir {
        DLOG, CLOG
    }

    public LogCfg(String dir, LogSubDir sub_dir, Platform platform, LogLevel level, boolean crypt, boolean console) {
        this.dir = dir;
        this.sub_dir = sub_dir.ordinal();
        this.platform = platform.ordinal();
        this.level = level.ordinal();
        this.crypt = crypt;
        this.console = console;
    }

    public LogCfg(String dir, LogSubDir sub_dir, Platform platform, LogLevel level, boolean crypt, boolean console, long max_size) {
        this(dir, sub_dir, platform, level, crypt, console);
        this.max_size = max_size;
    }
    public LogCfg(String dir, LogSubDir sub_dir, Platform platform, LogLevel level, boolean crypt, boolean console, BifrostHostInfo hostInfo) {
        this(dir, sub_dir, platform, level, crypt, console);
        this.max_size = 0;
        // A null hostInfo leaves hostPort null, certificate and certificateName empty, and needSSL
        // true.
        if (hostInfo != null) {
            this.hostPort = hostInfo.getHostPort();
            this.certificate = hostInfo.getCertificate();
            this.needSSL = hostInfo.isNeedSSL();

            // hostPort must contain a colon. For example, "broker:8883" splits into two parts and
            // certificateName becomes "broker". A value with no colon throws
            // IllegalArgumentException. A value such as "a:b:c" passes and uses only "a". If
            // hostInfo returns a null hostPort, split throws NullPointerException.
            String[] split = hostPort.split(":");
            if (split.length < 2) {
                throw new IllegalArgumentException("Missing host or port.  hostPort = " + hostPort);
            }

            this.certificateName = split[0];
        }

    }

    /**
     * The hostInfo constructor resets max_size to 0, so it has to be overwritten afterwards with
     * the given value.
     */
    public LogCfg(String dir, LogSubDir sub_dir, Platform platform, LogLevel level, boolean crypt, boolean console, BifrostHostInfo hostInfo, long max_size) {
        this(dir, sub_dir, platform, level, crypt, console, hostInfo);
        this.max_size = max_size;
    }
}
