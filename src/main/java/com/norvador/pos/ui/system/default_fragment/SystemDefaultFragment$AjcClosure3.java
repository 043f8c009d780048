/*
 * Holds the fragment and join point in its state array and, when the advice proceeds, passes them
 * to the static receipt_aroundBody2.
 */
package com.norvador.pos.ui.system.default_fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the original receipt body
public class SystemDefaultFragment$AjcClosure3 extends AroundClosure {
  public SystemDefaultFragment$AjcClosure3(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The args parameter is ignored. Only the state captured by the constructor is used, and run
    // always returns null.
    SystemDefaultFragment.receipt_aroundBody2((SystemDefaultFragment)state[0], (JoinPoint)state[1]);
    return null;
  }
}
