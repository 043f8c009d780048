/*
 * Wraps the arguments of VipCardRegisterDialog.cardStrange as an AspectJ around-advice closure, so
 * that calling proceed re-invokes the original body.
 */
package com.norvador.pos.dialog.vip;

import com.norvador.poslib.model.VipUserInfo;

public class VipCardRegisterDialogStrangeClosure extends org.aspectj.runtime.internal.AroundClosure {
    public VipCardRegisterDialogStrangeClosure(java.lang.Object[] args) {
        super(args);
    }
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // The state slots are the dialog, VipUserInfo, the boolean, three strings and the
        // JoinPoint. Slot 2 is unboxed through Conversions.
        VipCardRegisterDialog.cardStrange_aroundBody0((VipCardRegisterDialog) state[0], (VipUserInfo) state[1], org.aspectj.runtime.internal.Conversions.booleanValue(state[2]), (String) state[3], (String) state[4], (String) state[5], (org.aspectj.lang.JoinPoint) state[6]);
        return null;
    }
}
