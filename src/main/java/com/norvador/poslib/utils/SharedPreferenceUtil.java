/*
 * Small key/value helper over named SharedPreferences files, using the library context set by
 * RetailPosManager.initLib. Values are stored as strings (null removes the key).
 */
package com.norvador.poslib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvador.poslib.RetailPosManager;

public class SharedPreferenceUtil {

    private static SharedPreferences prefs(String fileName) {
        return RetailPosManager.sContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void saveValue(String fileName, String key, Object value) {
        SharedPreferences.Editor editor = prefs(fileName).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static String getStringValueByKey(String fileName, String key) {
        return prefs(fileName).getString(key, "");
    }

    public static void clearObject(String fileName) {
        prefs(fileName).edit().clear().apply();
    }
}
