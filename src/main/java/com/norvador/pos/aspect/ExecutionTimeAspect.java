/*
 * Wraps methods annotated with ExecutionTime. Before the method runs it logs the start time to
 * logcat and to a file through LogToFileUtils. Afterwards it writes the elapsed seconds and the
 * end time to the file. It returns null whatever the method returns.
 */
package com.norvador.pos.aspect;

import android.util.Log;

import com.norvador.pos.note.ExecutionTime;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * 记录方法执行时间
 */
@Aspect
public class ExecutionTimeAspect {

    @Around("executionTimeBehavior()")
    public Object executionTime(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();//获取被注解的方法
        Method method = signature.getMethod();

        ExecutionTime annotation = method.getAnnotation(ExecutionTime.class);
        if (annotation == null) {
            return null;
        }
        // The timing uses wall-clock milliseconds, and elapsed time is (end - start) / 1000.0, so
        // 1530 ms is logged as 1.53.
        long start = System.currentTimeMillis();
        String name = signature.getName();
        Log.e("执行开始时间" + name, TimeUtil.stampToTime("" + start));
        LogToFileUtils.getInstance().write("执行开始时间" + name + " " + TimeUtil.stampToTime("" + start));
        // If proceed throws, the total and end lines are not written and the exception propagates
        // to the caller.
        joinPoint.proceed();
        long end = System.currentTimeMillis();
        LogToFileUtils.getInstance().write("执行总时间" + name + " " + ((end - start) / 1000.0d));
        LogToFileUtils.getInstance().write("执行结束时间" + name + " " + TimeUtil.stampToTime("" + end));
        return null;
    }

    /**
     * Matches the execution of any method annotated with ExecutionTime.
     */
    @Pointcut("execution(@com.norvador.pos.note.ExecutionTime * *(..))")
    public void executionTimeBehavior() {

    }
}
