/*
 * Connects the aspect's around closure to VipCrmFragment.old2newBody. The state array holds the
 * fragment, then the join point.
 */
package com.norvador.pos.ui.vip;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Old2NewClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        VipCrmFragment.old2newBody((VipCrmFragment) state[0], (JoinPoint) state[1]);
        return null;
    }

    public Old2NewClosure(Object[] args) {
        super(args);
    }
}
