// Stand-in for the Alipay AI recognition protocol library (not served by any registry): finds a hidden (non-public) no-argument method by name and makes it callable.
package com.alipay.protocol.util;

import java.lang.reflect.Method;

public class ReflectUtils {

    public static Method getHideMethod(Class<?> clazz, String name) throws NoSuchMethodException {
        Method method = clazz.getDeclaredMethod(name);
        method.setAccessible(true);
        return method;
    }
}
