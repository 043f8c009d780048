/*
 * Around-advice closure that runs checkSingleStyleTypePrivilege_aroundBody4 with state slots in
 * order: dialog, style bean, a boolean unboxed by Conversions.booleanValue, and the join point.
 * The slot order must match the body's parameters.
 */
package com.norvador.pos.dialog;

import com.norvador.poslib.model.PosScaleStyleTypeBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseSettlementDialog$AjcClosure5 extends AroundClosure {
    public BaseSettlementDialog$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BaseSettlementDialog.checkSingleStyleTypePrivilege_aroundBody4(((BaseSettlementDialog)this.state[0]), ((PosScaleStyleTypeBean)this.state[1]), ((boolean)Conversions.booleanValue(this.state[2])), ((JoinPoint)this.state[3]));
        return null;
    }
}
