/*
 * AspectJ around closure whose run calls VipBaseFragment.old2new_aroundBody6 with the fragment in
 * state[0] and the JoinPoint in state[1]. It ignores args and returns null.
 */
package com.norvador.pos.ui.vip;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipBaseFragment$AjcClosure7 extends AroundClosure {
    public VipBaseFragment$AjcClosure7(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object v = this.state[0];
        VipBaseFragment.old2new_aroundBody6((VipBaseFragment) v, (JoinPoint) this.state[1]);
        return null;
    }
}
