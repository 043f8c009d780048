// Stand-in for the Alipay IoT reverse-RPC native layer (not served by any registry): keeps the operation types registered for reverse RPC.
package com.alipay.android.iot.iotsdk.transport.rrpc.jni;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class RRpcNativeJni {
    private static final Set<String> OPERATION_TYPES = new CopyOnWriteArraySet<String>();

    public static void registerAll(String[] operationTypes) {
        for (String operationType : Arrays.asList(operationTypes)) {
            if (operationType != null) {
                OPERATION_TYPES.add(operationType);
            }
        }
    }
}
