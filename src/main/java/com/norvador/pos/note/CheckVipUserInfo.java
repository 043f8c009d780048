/*
 * Runtime method annotation with an int input-dialog type, 0 by default, and a flag that is false
 * by default.
 */
package com.norvador.pos.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 检查会员信息，未传入会员时弹出会员输入框（见CheckVipUserInfoAspect），value为输入框类型
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckVipUserInfo {
    int value() default 0;

    /**
     * 是否总是弹出会员输入框
     */
    boolean isShow() default false;
}
