/*
 * Around-advice closure that runs cardConsume_aroundBody6 with the dialog, style bean and join
 * point from state slots 0 to 2, always returning null.
 */
package com.norvador.pos.dialog;

import com.norvador.poslib.model.PosScaleStyleTypeBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseSettlementDialog$AjcClosure7 extends AroundClosure {
    public BaseSettlementDialog$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BaseSettlementDialog.cardConsume_aroundBody6(((BaseSettlementDialog)this.state[0]), ((PosScaleStyleTypeBean)this.state[1]), ((JoinPoint)this.state[2]));
        return null;
    }
}
