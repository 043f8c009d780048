/*
 * Around-advice closure that runs showBalanceLackDialog_aroundBody8 with the dialog from slot 0,
 * slots 1 to 3 unboxed to floats by Conversions.floatValue, and the join point from slot 4.
 */
package com.norvador.pos.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseSettlementDialog$AjcClosure9 extends AroundClosure {
    public BaseSettlementDialog$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BaseSettlementDialog.showBalanceLackDialog_aroundBody8(((BaseSettlementDialog)this.state[0]), ((float)Conversions.floatValue(this.state[1])), ((float)Conversions.floatValue(this.state[2])), ((float)Conversions.floatValue(this.state[3])), ((JoinPoint)this.state[4]));
        return null;
    }
}
