/*
 * Around-advice closure that runs showDiscountDialog_aroundBody2 with the dialog, AppUser and join
 * point from state slots 0, 1 and 2, ignores run's arguments and returns null.
 */
package com.norvador.pos.dialog;

import com.norvador.poslib.entity.AppUser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseSettlementDialog$AjcClosure3 extends AroundClosure {
    public BaseSettlementDialog$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BaseSettlementDialog.showDiscountDialog_aroundBody2(((BaseSettlementDialog)this.state[0]), ((AppUser)this.state[1]), ((JoinPoint)this.state[2]));
        return null;
    }
}
