/*
 * Holds the fragment and its JoinPoint as closure state; when the privilege aspect calls run, it
 * runs setEditViewBody and ignores run's own arguments.
 */
package com.norvador.pos.ui.vip.vip_detial;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipCrmDetailFragment$SetEditViewClosure extends AroundClosure {
    public VipCrmDetailFragment$SetEditViewClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        VipCrmDetailFragment.setEditViewBody((VipCrmDetailFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
