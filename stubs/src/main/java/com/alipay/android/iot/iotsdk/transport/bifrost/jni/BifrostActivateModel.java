// Stand-in for the Alipay IoT Bifrost native layer (not served by any registry): activation model handed to BifrostActivateNative.doActivate.
package com.alipay.android.iot.iotsdk.transport.bifrost.jni;

public class BifrostActivateModel {
    public BifrostHostModel bifrostHostModel;
    public String appsDirPath;
    public boolean registeredLogCallback;

    @Override
    public String toString() {
        return "BifrostActivateModel{bifrostHostModel=" + bifrostHostModel + ", appsDirPath='" + appsDirPath
                + "', registeredLogCallback=" + registeredLogCallback + '}';
    }
}
