// Stand-in for the Alipay IoT Bifrost RPC native layer (not served by any registry): RPC request handed to the native client.
package com.alipay.android.iot.iotsdk.transport.rpc.jni;

public class BifrostRpcRequest {
}
