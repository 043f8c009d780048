/*
 * Guards methods annotated with CheckVipUserInfo whose first argument is the member. It decides
 * whether to ask for a member, prompt for binding, or run the call. When that argument is null or
 * the annotation's isShow is set, it opens InputVipDialog and drops the call. A VipUserInfo with
 * an empty phone triggers AddVipNotFoundDialog, whose confirm button resumes the original call.
 * Otherwise, including annotation value 6 or a first argument of another type, the method runs
 * directly.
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
import com.norvador.pos.note.CheckVipUserInfo;
import com.norvador.pos.vip.dialog.InputVipDialog;
import com.norvador.poslib.model.VipUserInfo;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class CheckVipUserInfoAspect {

    /**
     * 检查会员信息，未传入会员时弹出会员输入框
     */
    @Around("checkVipUserInfoBehavior()")
    public Object checkVipUserInfo(final ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();

        CheckVipUserInfo annotation = method.getAnnotation(CheckVipUserInfo.class);
        if (annotation == null) {
            return null;
        }
        Object[] args = joinPoint.getArgs();
        Object arg = joinPoint.getThis();
        Context context = getContext(arg);
        // Methods with no parameters are never run through this aspect; they always return null.
        if (context == null || args == null || args.length < 1) {
            return null;
        }
        // isShow forces the member input dialog even when a member was passed.
        if (args[0] == null || annotation.isShow()) {
            InputVipDialog.getInstance(context)
                    .setType(annotation.value())
                    .setFindVip((InputVipDialog.FindVip) arg)
                    .show();
            return null;
        }
        // Annotation value 6 skips the phone check and falls through to proceed.
        if (args[0] != null && args[0] instanceof VipUserInfo
                && annotation.value() != 6) {
            VipUserInfo vipUserIno = (VipUserInfo) args[0];
            // A non-empty phone is taken to mean the card is already bound to a member.
            if (!TextUtils.isEmpty(vipUserIno.getPhone())) {
                return joinPoint.proceed();
            }
            showDialog(context, joinPoint);
            return null;
        }
        return joinPoint.proceed();
    }

    private void showDialog(Context context, final ProceedingJoinPoint joinPoint) {
        // The prompt asks whether to bind or create a member for an unbound stored-value card.
        final AddVipNotFoundDialog dialog = new AddVipNotFoundDialog(context,
                R.drawable.icon_worn, "当前储值卡未绑定会员，是否绑定或新建会员", "是", "");
        dialog.show();
        dialog.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                try {
                    dialog.dismiss();
                    // The dialog is dismissed before the original method runs; that method's
                    // result is discarded and any exception is only printed.
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling only closes the dialog, so the original method never runs.
                dialog.dismiss();
            }
        });
    }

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

    @Pointcut("execution(@com.norvador.pos.note.CheckVipUserInfo * *(..))")
    public void checkVipUserInfoBehavior() {

    }
}
