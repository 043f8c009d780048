/*
 * Describes the host the engine connects to: a host-port string, a certificate and an SSL switch.
 * BifrostActivateManager copies all three into a BifrostHostModel, and activation rejects an empty
 * hostPort.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

/**
 * pilot的host信息
 *
 */
public class BifrostHostInfo {

    private String hostPort;// 域名

    /**
     * Defaults to an empty string with SSL defaulting to true, so the one-argument constructor
     * leaves SSL on with an empty certificate.
     */
    private String certificate = "";// 证书

    private boolean needSSL = true;// 是否启用SSL

    public BifrostHostInfo() {}

    public BifrostHostInfo(String hostPort) {
        this.hostPort = hostPort;
    }

    public BifrostHostInfo(String hostPort, String certificate, boolean needSSL) {
        this.hostPort = hostPort;
        this.certificate = certificate;
        this.needSSL = needSSL;
    }

    public String getHostPort() {
        return hostPort;
    }

    public void setHostPort(String hostPort) {
        this.hostPort = hostPort;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public boolean isNeedSSL() {
        return needSSL;
    }

    public void setNeedSSL(boolean needSSL) {
        this.needSSL = needSSL;
    }

    @Override
    public String toString() {
        return "BifrostHostInfo{" +
                "hostPort='" + hostPort + '\'' +
                ", has certificate='" + (certificate != null) + '\'' +
                ", needSSL=" + needSSL +
                '}';
    }
}
