/*
 * Holds the fragment and join point in its state array and, when the advice proceeds, passes them
 * to the static damaged_aroundBody8.
 */
package com.norvador.pos.ui.system.default_fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the original damaged body
public class SystemDefaultFragment$AjcClosure9 extends AroundClosure {
  public SystemDefaultFragment$AjcClosure9(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The args parameter is ignored. Only the state captured by the constructor is used, and run
    // always returns null.
    SystemDefaultFragment.damaged_aroundBody8((SystemDefaultFragment)state[0], (JoinPoint)state[1]);
    return null;
  }
}
