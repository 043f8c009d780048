/*
 * Connects the aspect's around closure to VipCrmFragment.old2newBody. The state array holds the
 * fragment, then the join point.
 */
package com.norvador.pos.ui.vip;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Old2NewClosure extends AroundClosure {
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        VipCrmFragment.old2newBody((VipCrmFragment) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }

    public Old2NewClosure(Object[] objArr) {
        super(objArr);
    }
}
