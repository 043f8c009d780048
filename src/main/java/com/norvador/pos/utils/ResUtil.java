/*
 * Looks up a string resource by id through the application's resources.
 */
package com.norvador.pos.utils;

import com.norvador.pos.base.BaseApplication;

/**
 * Description: 获取字符串资源
 */
public class ResUtil {
    public static String getString(int id){
        return BaseApplication.getInstance().getResources().getString(id);
    }
}
