/*
 * Static bridge from the collection service to CollNativeJni: lifecycle and config calls pass
 * straight through, write calls turn the bizType into its int code, and CollWriteObj first
 * flattens an object into a text payload.
 */
package com.alipay.android.iot.iotsdk.transport.coll.biz;

import com.alipay.android.iot.iotsdk.transport.coll.api.CollBizType;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollCfg;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollPair;
import com.alipay.android.iot.iotsdk.transport.coll.jni.CollNativeJni;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;

import java.lang.reflect.Field;

/**
 * collection imp
 */
public class Collection {
    /**
     * 初始化Native采集模块
     *
     * @param config
     */
    public static void Init(CollCfg config) {
        CollNativeJni.nativeCollInit(config);
    }


    /**
     * collection module config
     *
     * @param config
     */
    public static void SetCfg(CollCfg config) {
        CollNativeJni.nativeSetCfg(config);
    }


    /**
     * collection module exit
     */
    public static void Exit() {
        CollNativeJni.nativeCollExit();
    }


    /**
     * collection base setting
     *
     * @param bizType : collection bizType
     * @param apiName : collection apiname
     * @param errCodeStr : errCodeStr
     * @param data : extend data
     */
    public static void CollWrite(CollBizType bizType, String apiName, String errCodeStr, String data) {
        CollNativeJni.nativeCollWrite(bizType.getBizType() , apiName, errCodeStr, data);
    }


    /**
     * 基础采集接口
     *
     * @param bizType :  collection bizType
     * @param apiName : apiname
     * @param errCodeStr : errCodeStr
     * @param data : extend data
     */
    public static void CollWritePairs(CollBizType bizType, String apiName, String errCodeStr, CollPair[] data) {
        CollNativeJni.nativeCollWritePairs(bizType.getBizType() , apiName, errCodeStr, data);
    }


    /**
     * 基础采集接口
     *
     * @param bizType :  collection bizType
     * @param apiName : apiname
     * @param errCodeStr : errCodeStr
     * @param obj : extend data
     */
    public static void CollWriteObj(CollBizType bizType, String apiName, String errCodeStr, Object obj) {
        StringBuilder builder = new StringBuilder();
        // Only fields declared on the object's own class are read, not inherited ones; each
        // becomes name=value followed by '^', so fields a=1 and b=2 give "a=1^b=2^".
        for (Field field : obj.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                // Skip $change and serialVersionUID fields
                if(!field.getName().contains("$change") && !field.getName().contains("serialVersionUID")) {
                    builder.append(field.getName() + "=" + field.get(obj).toString() + "^");
                }
            } catch (Throwable e) {
                // A field that throws while being read or turned to text, such as one holding
                // null, is logged by exception class only and left out of the payload; the other
                // fields still go through.
                LogUtil.error("Collection", "[WriteObj] Exception: " + e.getClass());
            }
        }
        // If no field was written, nothing is sent at all; otherwise the last '^' is cut, turning
        // "a=1^b=2^" into "a=1^b=2", and the text goes through the same native write as CollWrite.
        if(builder.length() > 0) {
            String data = builder.substring(0, builder.length() - 1);
            CollNativeJni.nativeCollWrite(bizType.getBizType(), apiName, errCodeStr, data);
        }
    }
}
