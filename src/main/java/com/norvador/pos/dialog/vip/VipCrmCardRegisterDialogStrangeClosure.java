/*
 * Wraps the arguments of VipCrmCardRegisterDialog.cardStrange as an AspectJ around-advice closure,
 * so that proceeding runs the original method body.
 */
package com.norvador.pos.dialog.vip;

import com.norvador.poslib.model.VipUserInfo;

public class VipCrmCardRegisterDialogStrangeClosure extends org.aspectj.runtime.internal.AroundClosure {
    public VipCrmCardRegisterDialogStrangeClosure(java.lang.Object[] args) {
        super(args);
    }
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // The slot order must match how the closure was built: dialog, user info, the boolean at
        // slot 2, three strings, then the JoinPoint. The result is always null.
        VipCrmCardRegisterDialog.cardStrange_aroundBody0((VipCrmCardRegisterDialog) state[0], (VipUserInfo) state[1], org.aspectj.runtime.internal.Conversions.booleanValue(state[2]), (String) state[3], (String) state[4], (String) state[5], (org.aspectj.lang.JoinPoint) state[6]);
        return null;
    }
}
