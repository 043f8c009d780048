package com.alipay.android.iot.iotsdk.transport.coll.jni;

import com.alipay.android.iot.iotsdk.transport.coll.api.CollCfg;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollPair;

/**
 * Collection (Native)
 */
public class CollNativeJni {

    /**
     * collection init
     * @param config
     */
    public static native void nativeCollInit(CollCfg config);


    /**
     * collection module config
     * @param config
     */
    public native static void nativeSetCfg(CollCfg config);


    /**
     * collection module exit
     */
    public native static void nativeCollExit();


    /**
     * native collection
     * @param bizType
     * @param apiName
     * @param errCodeStr
     * @param data
     */
    public native static void nativeCollWrite(int bizType, String apiName, String errCodeStr, String data);


    /**
     * native collection
     * @param bizType
     * @param apiName
     * @param errCodeStr
     * @param data
     */
    public native static void nativeCollWritePairs(int bizType, String apiName, String errCodeStr, CollPair[] data);




}
