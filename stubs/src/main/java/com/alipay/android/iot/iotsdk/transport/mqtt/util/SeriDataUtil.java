// Stand-in for the Alipay IoT transport SDK (not served by any registry): payload (de)serialisation for reverse RPC: a byte[] goes through as is, a protobuf 3 message class through its parseFrom(byte[]) and toByteArray().
package com.alipay.android.iot.iotsdk.transport.mqtt.util;

import java.lang.reflect.Method;

public class SeriDataUtil {

    public static boolean isByteArray(Class clazz) {
        return clazz == byte[].class;
    }

    public static boolean isSupportedDataProto(Class clazz) {
        if (clazz == null) {
            return false;
        }
        if (isByteArray(clazz)) {
            return true;
        }
        try {
            clazz.getMethod("parseFrom", byte[].class);
            clazz.getMethod("toByteArray");
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public static Object deserilizePb3(Class clazz, byte[] data) throws Exception {
        Method parseFrom = clazz.getMethod("parseFrom", byte[].class);
        return parseFrom.invoke(null, (Object) data);
    }

    public static byte[] serializePb3(Object message) throws Exception {
        return (byte[]) message.getClass().getMethod("toByteArray").invoke(message);
    }
}
