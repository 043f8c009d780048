/*
 * Makes an operation on a member's card wait for SMS verification when the card configuration
 * requires it. The member is the first argument. Verification is needed when the member has a
 * phone and its message-checked flag is -1, and the setting for the operation named by the
 * annotation value is "-1". In that case the member-input dialog is closed, an SMS dialog opens,
 * and the method runs only after the code succeeds. Otherwise the method runs directly.
 */
package com.norvador.pos.aspect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.note.CheckMessage;
import com.norvador.pos.vip.dialog.InputVipDialog;
import com.norvador.pos.vip.dialog.VipNewMessageCheckDialog;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class CheckMessageAspect {
    @Pointcut("execution(@com.norvador.pos.note.CheckMessage * *(..))")
    public void checkMessageBehavior() {
    }

    @Around("checkMessageBehavior()")
    public Object checkMessage(final ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        CheckMessage annotation = method.getAnnotation(CheckMessage.class);
        if (annotation != null) {
            // Without a usable context, or with no arguments, the method neither runs nor is
            // verified, and null is returned.
            Context context = getContext(joinPoint.getThis());
            if (context != null) {
                Object[] args = joinPoint.getArgs();
                if (args != null && args.length > 0 ) {
                    // Only a VipUserInfo in first position triggers the check; any other first
                    // argument lets the call through unchanged.
                    if (args[0] instanceof VipUserInfo) {
                        final VipUserInfo user = (VipUserInfo) args[0];
                        // A member without a phone, or whose message-checked flag is anything but
                        // -1, runs the method without verification.
                        if (!TextUtils.isEmpty(user.getCard_phone()) && user.getmMegChecked() == -1) {
                            CodeSignature codeSignature = (CodeSignature) joinPoint.getSignature();
                            String[] parameterNames = codeSignature.getParameterNames();
                            // A boolean parameter named needCheckMessage can switch the check off
                            boolean needCheckMessage = true;
                            // If several parameters match, the last one decides. A value under
                            // that name that is not a Boolean is ignored, leaving the default
                            // true.
                            for (int i = 0; i < parameterNames.length; i++) {
                                String name = parameterNames[i];
                                if (name.equals("needCheckMessage") && args[i] instanceof Boolean) {
                                    needCheckMessage = (boolean) args[i];
                                }
                            }
                            if (!needCheckMessage) {
                                return joinPoint.proceed();
                            }

                            VipCardConfig cardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
                            // Each case runs the method unless its setting equals "-1". For
                            // example, a change-phone setting of "0" runs the method immediately.
                            // An annotation value matching no case falls through to the dialog, so
                            // it always requires verification.
                            switch (annotation.value()) {
                                case "解挂":
                                    if (!cardConfig.getUnLossCardNeedSmsCheck().equals("-1"))
                                        return joinPoint.proceed();
                                    break;
                                case "换卡":
                                    if (!cardConfig.getReplaceCardNeedSmsCheck().equals("-1"))
                                        return joinPoint.proceed();
                                    break;
                                case "修改手机号":
                                    if (!cardConfig.getChangePhoneNeedSmsCheck().equals("-1"))
                                        return joinPoint.proceed();
                                    break;
                                case "修改密码":
                                    if (!cardConfig.getChangePWNeedSmsCheck().equals("-1"))
                                        return joinPoint.proceed();
                                    break;
                            }
                            // On the dialog path the caller receives null immediately, and the
                            // method's own result is later discarded by the callback.
                            showDialog(context, user, joinPoint, annotation);
                        } else {
                            return joinPoint.proceed();
                        }
                    }else{
                        return  joinPoint.proceed();
                    }
                }

            }
        }
        return null;
    }

    private void showDialog(Context context, VipUserInfo user, final ProceedingJoinPoint joinPoint, CheckMessage annotation) {
        InputVipDialog.getInstance(context).dismiss();
        // The annotation value and the member are handed to the dialog, which calls back only on a
        // successful code.
        VipNewMessageCheckDialog messageDialog = new VipNewMessageCheckDialog(context, annotation.value(), user) {
            @Override
            public void onCheckMessageCodeSuccess() {
                try {
                    // Exceptions from the resumed method are printed, not propagated, since the
                    // original caller has already returned.
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        };
        messageDialog.show();
    }

    private Context getContext(Object object) {
        // A detached Fragment returns a null activity here, which makes the advice return null
        // without running the method.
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
