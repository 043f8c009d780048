/*
 * Makes a point-using operation wait for the member's card password when settings demand it. The
 * first argument must be a VipUserInfo. The prompt appears only when the point-rate settings
 * enable the password check, the card config's use-point setting is "-1", the member has a
 * password, and its password-checked flag is -1. Otherwise the method runs directly. On the prompt
 * path the caller gets null, and the method runs later from the dialog's commit callback.
 */
package com.norvador.pos.aspect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.norvador.pos.note.CheckPassword;
import com.norvador.pos.vip.dialog.InputVipDialog;
import com.norvador.pos.vip.dialog.VIPNewCardCheckPasswordDialog;
import com.norvador.poslib.call.impl.VipCrmPointRateImpl;
import com.norvador.poslib.entity.VipCrmPointRate;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class CheckPasswordAspect {
    @Pointcut("execution(@com.norvador.pos.note.CheckPassword * *(..))")
    public void checkPasswordBehavior() {
    }

    @Around("checkPasswordBehavior()")
    public Object checkPassword(final ProceedingJoinPoint joinPoint) throws Throwable {
        Log.e("TAG","checkPassword");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        CheckPassword annotation = method.getAnnotation(CheckPassword.class);
        if (annotation != null) {
            // A receiver yielding no context, or an empty argument list, returns null without
            // running the method.
            Context context = getContext(joinPoint.getThis());
            if (context != null) {
                Object[] args = joinPoint.getArgs();
                if (args != null && args.length > 0) {
                    // Any other first argument bypasses the check and runs the method.
                    if (args[0] instanceof VipUserInfo) {
                        final VipUserInfo user = (VipUserInfo) args[0];
                        VipCrmPointRate vipCrmPointRate = VipCrmPointRateImpl.getInstance().getBean();
                        VipCardConfig cardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
                        // The null checks come before the getters they guard. If either settings
                        // object is null, or any condition fails, the method runs without a
                        // prompt.
                        if (vipCrmPointRate != null && vipCrmPointRate.getCheck_psw() && cardConfig != null && cardConfig.getUsePointNeedPsw().equals("-1")
                                && !TextUtils.isEmpty(user.getCard_user_password()) && user.getmPasswordChecked() == -1) {
                            showDialog(context, user, joinPoint);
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

    private void showDialog(Context context, VipUserInfo user, final ProceedingJoinPoint joinPoint) {
        // The member-input dialog singleton is closed before the password dialog opens.
        InputVipDialog.getInstance(context).dismiss();
        VIPNewCardCheckPasswordDialog passwordDialog = new VIPNewCardCheckPasswordDialog(context, user);
        passwordDialog.onClickListen(new VIPNewCardCheckPasswordDialog.OnClick() {
            @Override
            public void onCommit(boolean ok) {
                // A rejected password only shows a toast; the method does not run.
                if (ok) {
                    try {
                        joinPoint.proceed();
                    } catch (Throwable throwable) {
                        // Exceptions from the resumed method are printed, since the original
                        // caller has already returned.
                        throwable.printStackTrace();
                    }
                } else {
                    CustomToast.toastShort("密码不对，请重新输入");
                }
            }

            @Override
            public void onCancel() {
            }
        });
        passwordDialog.show();
    }

    private Context getContext(Object object) {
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
