/*
 * AspectJ around closure whose run calls VipBaseFragment.checkStrangeExit_aroundBody0 with the
 * fragment in state[0] and the JoinPoint in state[1]. It ignores args and returns null.
 */
package com.norvador.pos.ui.vip;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipBaseFragment$AjcClosure1 extends AroundClosure {
    public VipBaseFragment$AjcClosure1(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object v = this.state[0];
        VipBaseFragment.checkStrangeExit_aroundBody0((VipBaseFragment) v, (JoinPoint) this.state[1]);
        return null;
    }
}
