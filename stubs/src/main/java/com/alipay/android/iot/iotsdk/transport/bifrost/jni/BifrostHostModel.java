// Stand-in for the Alipay IoT Bifrost native layer (not served by any registry): host model handed to native activation.
package com.alipay.android.iot.iotsdk.transport.bifrost.jni;

public class BifrostHostModel {
    public String hostPort;
    public String certificate;
    public boolean needSSL;

    public void setHostPort(String hostPort) {
        this.hostPort = hostPort;
    }

    @Override
    public String toString() {
        return "BifrostHostModel{hostPort='" + hostPort + "', has certificate=" + (certificate != null)
                + ", needSSL=" + needSSL + '}';
    }
}
