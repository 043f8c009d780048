/*
 * Lets methods annotated with CheckPrivilage run only when the active user holds the privilege
 * named by the annotation. checkPrivilage first finds a Context from the intercepted object or the
 * current activity. It then honours an optional boolean parameter named checkPrivilage that can
 * skip the check, and otherwise passes control to showDialog. showDialog asks
 * PrivilegeResourceNewImpl about LibConfig's active user and role list. On denial it either opens
 * AccreditDialog so another user can authorise, or shows a toast. When the call is deferred to a
 * dialog, the caller gets null at once and the method's own return value never reaches it.
 */
package com.norvador.pos.aspect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.utils.AppManager;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EvtLog;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class CheckPrivilageAspect {

    @Around("checkPrivilageBehavior()")
    public Object checkPrivilage(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        final Method method = signature.getMethod();
        CheckPrivilage annotation = method.getAnnotation(CheckPrivilage.class);
        // If the annotation cannot be read by reflection, the call is swallowed: the original
        // method never runs and null is returned.
        if (annotation == null) {
            return null;
        }
        // For a static method getThis is null, so getContext yields null and the foreground
        // activity from AppManager is used instead.
        Context context = getContext(joinPoint.getThis());
        if (context == null) {
            context = AppManager.getInstance().currentActivity();
        }
        Object[] args = joinPoint.getArgs();
        String[] parameterNames = ((CodeSignature) joinPoint.getSignature()).getParameterNames();
        // Without any Context no dialog or toast can be shown, so the call is dropped.
        if (context == null) {
            return null;
        }
        // A "checkPrivilage" parameter decides whether the privilege check runs
        if (args != null && parameterNames != null) {
            // Only the first parameter named checkPrivilage counts: true routes to showDialog,
            // false runs the method with no check at all.
            for (int i = 0; i < parameterNames.length; i++) {
                EvtLog.e(parameterNames[i]);
                if (parameterNames[i].equals("checkPrivilage")) {
                    // The cast requires that parameter to be a boolean or Boolean.
                    if ((boolean) args[i]) {
                        showDialog(context, annotation, joinPoint);
                        return null;
                    } else {
                        return joinPoint.proceed();
                    }
                }
            }
        }
        // When no parameter is named checkPrivilage, the check always runs.
        showDialog(context, annotation, joinPoint);
        return null;
    }

    private Object showDialog(Context context, CheckPrivilage annotation, final ProceedingJoinPoint joinPoint) throws Throwable {
        // The lookup is keyed by the annotation's name and action, so both must match the
        // privilege resource definitions.
        boolean privilage = PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, annotation.name(), annotation.action(), LibConfig.systemRoleList);
        if (!privilage) {
            // This sale setting decides between asking another user to authorise and refusing
            // outright.
            if (LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                new AccreditDialog.Builder()
                        .setContext(context)
                        .setmAppUserList(LibConfig.appUsers)
                        .setOperationType(annotation.action())
                        .setPermissions(annotation.name())
                        .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                            @Override
                            public void onCommit(AppUser user, String posId, String activeCode) {
                                try {
                                    // The original method runs later, from the dialog's commit
                                    // callback; its result is discarded and any exception is only
                                    // printed.
                                    joinPoint.proceed();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }

                            @Override
                            public void cancel() {
                            }
                        })
                        .build()
                        .show();
            } else {
                // The toast tells the user they lack the permission described by the annotation's
                // toastText.
                CustomToast.toastShort("您没[" + annotation.toastText() + "]权限!");
            }
            return null;
        }
        return joinPoint.proceed();
    }

    /**
     * A Fragment that is not attached gives a null activity here, which sends the caller to its
     * AppManager fallback.
     */
    private Context getContext(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        }
        if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        if (object instanceof View) {
            return ((View) object).getContext();
        }
        if (object instanceof Dialog) {
            return ((Dialog) object).getContext();
        }
        return null;
    }

    /**
     * Matches the execution of any method carrying CheckPrivilage, whatever its return type or
     * parameters.
     */
    @Pointcut("execution(@com.norvador.pos.note.CheckPrivilage * *(..))")
    public void checkPrivilageBehavior() {

    }

}
