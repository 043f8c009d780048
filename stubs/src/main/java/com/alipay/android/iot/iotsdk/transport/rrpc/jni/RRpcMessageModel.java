// Stand-in for the Alipay IoT reverse-RPC native layer (not served by any registry): one reverse-RPC request or answer as the native side passes it.
package com.alipay.android.iot.iotsdk.transport.rrpc.jni;

public class RRpcMessageModel {
    public int code;
    public String operationType;
    public byte[] payload;
    public String[] headersStrings;
}
