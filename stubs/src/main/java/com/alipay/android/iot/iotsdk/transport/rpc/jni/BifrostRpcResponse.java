// Stand-in for the Alipay IoT Bifrost RPC native layer (not served by any registry): RPC response from the native client.
package com.alipay.android.iot.iotsdk.transport.rpc.jni;

public class BifrostRpcResponse {
}
