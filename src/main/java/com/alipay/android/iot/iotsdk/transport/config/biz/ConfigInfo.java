/*
 * Holds the client version and server URI passed to native config init; a null argument falls back
 * to its default, so both fields start non-null.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

public class ConfigInfo {
    private static final String DEFAULT_VERSION = "1.0.0.000";
    private static final String DEFAULT_URI = "default.server.uri.config";

    public ConfigInfo() {
        clientVersion = DEFAULT_VERSION;
        serverUri = DEFAULT_URI;
    }

    public ConfigInfo(String version, String uri) {
        clientVersion = (null == version ? DEFAULT_VERSION : version);
        serverUri = (null == uri ? DEFAULT_URI : uri);
    }

    public String clientVersion;
    public String serverUri;
}
