/*
 * Closure that CheckPrivilageAspect runs to proceed: it unpacks the fragment and join point and
 * calls startAdjustGoodsAroundBody, returning null.
 */
package com.norvador.pos.ui.adjustprice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartAdjustGoodsClosure extends AroundClosure {

    public StartAdjustGoodsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AdjustPriceFragment.startAdjustGoodsAroundBody((AdjustPriceFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
