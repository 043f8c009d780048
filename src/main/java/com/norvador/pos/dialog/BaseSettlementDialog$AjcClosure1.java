/*
 * Around-advice closure whose run calls checkCardCardQuit_aroundBody0 with the dialog and join
 * point from its state array. It ignores its own arguments.
 */
package com.norvador.pos.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseSettlementDialog$AjcClosure1 extends AroundClosure {
    public BaseSettlementDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BaseSettlementDialog.checkCardCardQuit_aroundBody0(((BaseSettlementDialog)this.state[0]), ((JoinPoint)this.state[1]));
        return null;
    }
}
