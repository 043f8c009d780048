/*
 * Blocks methods annotated with CheckNet while the device reports no network connection. In that
 * case it shows a short toast with the net_check string and returns null instead of running the
 * method. The application instance is the context, so the check works whatever the receiver is. If
 * that instance is null, the check is skipped and the method runs.
 */
package com.norvador.pos.aspect;

import android.content.Context;
import android.util.Log;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.note.CheckNet;
import com.norvador.pos.utils.Networks;
import com.norvador.poslib.utils.CustomToast;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class CheckNetAspect {
    @Pointcut("execution(@com.norvador.pos.note.CheckNet * *(..))")
    public void checkNetBehavior() {
    }

    @Around("checkNetBehavior()")
    public Object checkNet(ProceedingJoinPoint joinPoint) throws Throwable {
        Log.e("TAG","checkNet");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        CheckNet annotation = method.getAnnotation(CheckNet.class);
        if (annotation != null) {
            Context context = BaseApplication.getInstance();
            // Connectivity is read anew on every call, so a method blocked once can succeed on a
            // later call.
            if (context != null && !Networks.isNetworkConnected(context)) {
                CustomToast.toastShort(context.getResources().getString(R.string.net_check));
                return null;
            }
        }
        return joinPoint.proceed();
    }
}
