/*
 * Around-closure through which CheckPrivilageAspect can run the delete listener's real click body.
 */
package com.norvador.pos.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleSelectGoodsDeleteClosure extends AroundClosure {
    public SingleSelectGoodsDeleteClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unpacks the state array in the order onClick packed it (listener, view, join point) and
        // returns null because the body is void.
        Object[] state = this.state;
        SingleSelectGoodsDeleteListener.onClickBody((SingleSelectGoodsDeleteListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
