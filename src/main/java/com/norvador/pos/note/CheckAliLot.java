/*
 * Runtime method annotation with a single boolean flag, true unless set, for an aspect to read.
 */
package com.norvador.pos.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 支付宝IoT设备（或非通用模式）上是否屏蔽被注解的方法（见CheckAliLotAspect）
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckAliLot {
    boolean value() default true;
}
