/*
 * Intercepts methods annotated with SetPassword whose first argument is a VipUserInfo. When the
 * card config value from getCardConsumeusePasswordCheck equals "-1", it opens
 * VIPCardSetPasswordDialog before the call runs. Setting a password stores the Md5.newMd5 hash on
 * the member and then proceeds. Cancelling also proceeds, just without a password. Any other
 * config value, or a first argument of another type, runs the method at once.
 */
package com.norvador.pos.aspect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvador.pos.dialog.vip.VIPCardSetPasswordDialog;
import com.norvador.pos.note.SetPassword;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.Md5;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * 设置储值卡密码
 */
@Aspect
public class SetPasswordAspect {

    @Around("setPasswordBehavior()")
    public Object setPassword(final ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        SetPassword annotation = method.getAnnotation(SetPassword.class);
        if (annotation == null) {
            return null;
        }
        Object arg = joinPoint.getThis();
        Context context = getContext(arg);
        if (context == null) {
            return null;
        }
        Object[] args = joinPoint.getArgs();
        // Calls with no arguments are dropped without running the method.
        if (args == null || args.length <= 0) {
            return null;
        }
        // A first argument of another type, or null, runs the method unchanged.
        if (!(args[0] instanceof VipUserInfo)) {
            return joinPoint.proceed();
        }
        VipUserInfo vipUserInfo = (VipUserInfo) args[0];
        // The config value must be non-null here; only the exact string "-1" leads to the password
        // dialog.
        if (!LibConfig.vipCardConfig.getCardConsumeusePasswordCheck().equals("-1")) {
            return joinPoint.proceed();
        }
        // The caller gets null immediately; the original method runs later from a dialog callback.
        showDialog(context, vipUserInfo, joinPoint);
        return null;

    }

    private void showDialog(Context context, final VipUserInfo vipUserInfo, final ProceedingJoinPoint joinPoint) {
        new VIPCardSetPasswordDialog(context, vipUserInfo, new VIPCardSetPasswordDialog.OnClick() {
            @Override
            public void onSetOk(String pwd) {
                // proceed reuses the original argument array, which holds this same VipUserInfo,
                // so the original method sees the stored hash.
                String md5 = Md5.newMd5(pwd);
                vipUserInfo.setCard_user_password(md5);
                try {
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                // Cancel still runs the original method, so the operation goes ahead without a
                // password being set.
                try {
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * Any other kind of target yields null, which makes setPassword drop the call.
     */
    private Context getContext(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        } else if (object instanceof View) {
            return ((View) object).getContext();
        } else if (object instanceof Dialog) {
            return ((Dialog) object).getContext();
        }
        return null;
    }

    /**
     * Matches the execution of any method annotated with SetPassword.
     */
    @Pointcut("execution(@com.norvador.pos.note.SetPassword * *(..))")
    public void setPasswordBehavior() {

    }
}
