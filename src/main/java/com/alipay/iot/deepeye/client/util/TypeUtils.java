/*
 * Maps a type name to a Class by name checks, whole-name for int and String and substring for the
 * other primitive keywords. It tries them in a fixed order and falls back to Class.forName; null
 * or empty input, or a name that cannot be loaded, yields null.
 */
package com.alipay.iot.deepeye.client.util;

import android.text.TextUtils;

/**
 * 类型工具类
 */
public class TypeUtils {

    /**
     * 返回对应的基本数据类型
     */
    public static Class getClass(String className){
        if(TextUtils.isEmpty(className)){
            return null;
        }

        // Matching is by substring, not exact name, except that "int" is tested first and must
        // match the whole name, so "com.x.Point" falls through to the later checks or the
        // class lookup.
        int index = className.equals("int") ? 0 : -1;
        if(index > -1){
            return int.class;
        }

        // Like "int", "String" must match the whole name, bare or as java.lang.String, so a name
        // such as "java.lang.StringBuilder" goes on to the later checks or the class lookup.
        index = className.equals("String") || className.equals("java.lang.String") ? 0 : -1;
        if(index > -1){
            return String.class;
        }

        index = className.lastIndexOf("boolean");
        if(index > -1){
            return boolean.class;
        }
        index = className.lastIndexOf("byte");
        if(index > -1){
            return byte.class;
        }
        index = className.lastIndexOf("long");
        if(index > -1){
            return long.class;
        }
        index = className.lastIndexOf("double");
        if(index > -1){
            return double.class;
        }
        index = className.lastIndexOf("float");
        if(index > -1){
            return float.class;
        }
        index = className.lastIndexOf("char");
        if(index > -1){
            return char.class;
        }
        index = className.lastIndexOf("short");
        if(index > -1){
            return short.class;
        }
        
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return clazz;
    }
}
