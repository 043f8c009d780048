/*
 * Method annotation kept at runtime, so an aspect can read the dialog title and the two button
 * labels from it.
 */
package com.norvador.pos.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 执行前弹出确认框（见CheckAddVipNotFoundAspect），value为标题，为空时取参数checkAddVipNotFoundName
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckAddVipNotFound {
    String value() default "";

    /**
     * 确认按钮文字
     */
    String commit() default "确定";

    /**
     * 取消按钮文字
     */
    String cancel() default "取消";
}
