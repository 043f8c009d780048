/*
 * Gates methods annotated with CheckAliLot by device type. The restricted case covers the two
 * listed device models, or any system mode from UserDao other than the compared string. In that
 * case checkFloatPermission answers true without running, value-true methods are skipped and
 * value-false methods run. On other devices it is reversed: checkFloatPermission and value-true
 * methods run, while value-false methods return null.
 */
package com.norvador.pos.aspect;

import android.os.Build;

import com.norvador.pos.note.CheckAliLot;
import com.norvador.poslib.dao.UserDao;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class CheckAliLotAspect {
    @Pointcut("execution(@com.norvador.pos.note.CheckAliLot * *(..))")
    public void checkAliLotBehavior() {
    }

    @Around("checkAliLotBehavior()")
    public Object checkAliLot(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        CheckAliLot annotation = method.getAnnotation(CheckAliLot.class);
        if (annotation != null) {
            // Alipay IoT devices, or any device outside the generic mode
            if (Build.MODEL.equals("ACS-S51C") || Build.MODEL.equals("D2_LITE-Alipay") || !"通用模式".equals(UserDao.getSystemMode())) {
                // A value-false method here falls through to the final proceed, so only value-true
                // methods are suppressed.
                if (signature.getMethod().getName().equals("checkFloatPermission"))
                    return true;
                else if (annotation.value())
                    return null;
            } else {
                if (signature.getMethod().getName().equals("checkFloatPermission"))
                    return joinPoint.proceed();
                else if (annotation.value())
                    return joinPoint.proceed();
                else return null;
            }
        }
        return joinPoint.proceed();
    }
}
