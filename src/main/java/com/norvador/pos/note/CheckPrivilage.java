package com.norvador.pos.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限检查：当前收银员没有[name]的[action]权限时，不执行被注解的方法（见CheckPrivilageAspect）
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckPrivilage {
    /**
     * 权限名称
     */
    String name();

    /**
     * 操作类型
     */
    String action() default "查询";

    /**
     * 无权限时的提示
     */
    String toastText() default "";
}
