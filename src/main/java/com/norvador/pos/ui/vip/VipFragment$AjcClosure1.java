/*
 * Holds a fragment and its join point so CheckPrivilageAspect can run jumpToPointGetStrangeAction
 * when it proceeds; run ignores its own arguments.
 */
package com.norvador.pos.ui.vip;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipFragment$AjcClosure1 extends AroundClosure {
   public VipFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      VipFragment.jumpToPointGetStrangeAction((VipFragment)state[0], (JoinPoint)state[1]);
      return null;
   }
}
