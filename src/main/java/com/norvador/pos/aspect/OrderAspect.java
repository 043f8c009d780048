/*
 * Fixes the nesting order of aspects that share a join point: names earlier in the list run
 * outermost, so CheckPrivilageAspect wraps CheckVipUserInfoAspect.
 */
package com.norvador.pos.aspect;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.DeclarePrecedence;

@Aspect
@DeclarePrecedence("CheckNetAspect, CheckAddVipNotFoundAspect,CheckPrivilageAspect, CheckVipUserInfoAspect," +
        "CheckMessageAspect,CheckPasswordAspect")
public class OrderAspect {

}
