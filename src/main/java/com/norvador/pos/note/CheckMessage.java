/*
 * Runtime method annotation with one required string, so every annotated method must name its
 * operation.
 */
package com.norvador.pos.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 会员操作前的短信验证，value为操作名称（解挂、换卡、修改手机号...，见CheckMessageAspect）
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckMessage {
    String value();
}
