// Stand-in for the Alipay IoT Bifrost RPC native layer (not served by any registry): feedback on an RPC result handed to the native client.
package com.alipay.android.iot.iotsdk.transport.rpc.jni;

public class ResultFeedback {
}
