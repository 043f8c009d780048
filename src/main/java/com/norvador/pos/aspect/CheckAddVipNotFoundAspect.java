/*
 * Intercepts methods annotated with CheckAddVipNotFound and either runs them at once or first
 * shows a confirmation dialog whose confirm button resumes the call. The dialog title is the
 * annotation's value, or, if that is empty, the argument passed for a parameter named
 * checkAddVipNotFoundName. A boolean parameter named checkAddVipNotFound decides between the
 * dialog and running straight away. The dialog's context comes from the intercepted object; if
 * none can be found, the method is skipped and null returned.
 */
package com.norvador.pos.aspect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.note.CheckAddVipNotFound;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class CheckAddVipNotFoundAspect {
    @Pointcut("execution(@com.norvador.pos.note.CheckAddVipNotFound * *(..))")
    public void checkAddVipNotFoundBehavior() {
    }

    @Around("checkAddVipNotFoundBehavior()")
    public Object checkAddVipNotFound(final ProceedingJoinPoint joinPoint) throws Throwable {

        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        CheckAddVipNotFound annotation = method.getAnnotation(CheckAddVipNotFound.class);
        if (annotation != null) {
            Object[] args = joinPoint.getArgs();
            // Only Activity, Fragment, View or Dialog receivers yield a context. Any other
            // receiver, including a null getThis for a static method, skips the method entirely.
            Context context = getContext(joinPoint.getThis());
            CodeSignature codeSignature = (CodeSignature) joinPoint.getSignature();
            String[] parameterNames = codeSignature.getParameterNames();
            if (context != null) {
                String value = annotation.value();
                if (args != null && parameterNames != null) {
                    // Without a title on the annotation, take it from the named parameter
                    if (TextUtils.isEmpty(value)) {
                        for (int i = 0; i < parameterNames.length; i++) {
                            String name = parameterNames[i];
                            // If several parameters match, the last one wins, and the argument is
                            // used as the title even when it is null.
                            if (name.equals("checkAddVipNotFoundName"))
                                value = (String) args[i];
                        }
                    }

                    for (int i = 0; i < parameterNames.length; i++) {
                        String name = parameterNames[i];
                        // When this flag parameter exists it decides alone. True shows the dialog,
                        // and false runs the method and returns its result. The remaining
                        // parameters are not examined either way.
                        if (name.equals("checkAddVipNotFound")) {
                            boolean check = (boolean) args[i];
                            if (check)
                                showDialog(context, value, annotation, joinPoint);
                            else return joinPoint.proceed();

                            // On the dialog path the caller gets null at once. The method body
                            // only runs later from the dialog callback, so its return value never
                            // reaches the caller.
                            return null;
                        }
                    }
                }
                // Reached when arguments or parameter names are null or no flag parameter exists,
                // so the dialog is shown unconditionally.
                showDialog(context, value, annotation, joinPoint);
            }
        }
        return null;
    }

    private void showDialog(Context context, String title, CheckAddVipNotFound annotation, final ProceedingJoinPoint joinPoint) {
        // The two button texts come from the annotation's commit and cancel attributes.
        final AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(context, R.drawable.icon_worn, title, annotation.commit(), annotation.cancel());
        addVipNotFoundDialog.show();
        addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                try {
                    addVipNotFoundDialog.dismiss();
                    // The dialog is dismissed before the method resumes. Exceptions from the
                    // method are printed rather than rethrown because the original caller has
                    // already returned.
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                addVipNotFoundDialog.dismiss();
            }
        });
    }

    private Context getContext(Object object) {
        // A Fragment whose getActivity returns null also yields no context, which silently drops
        // the call.
        if (object instanceof Activity)
            return (Activity) object;
        else if (object instanceof Fragment)
            return ((Fragment) object).getActivity();
        else if (object instanceof View)
            return ((View) object).getContext();
        else if (object instanceof Dialog) return ((Dialog) object).getContext();
        return null;
    }
}
