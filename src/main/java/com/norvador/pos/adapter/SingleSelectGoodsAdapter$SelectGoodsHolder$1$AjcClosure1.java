/*
 * Around-closure through which CheckPrivilageAspect can run the delete listener's real click body.
 */
package com.norvador.pos.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleSelectGoodsAdapter$SelectGoodsHolder$1$AjcClosure1 extends AroundClosure {
    public SingleSelectGoodsAdapter$SelectGoodsHolder$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unpacks the state array in the order onClick packed it (listener, view, join point) and
        // returns null because the body is void.
        Object[] state = (Object[]) this.state;
        SingleSelectGoodsAdapter$SelectGoodsHolder$1.onClickBody((SingleSelectGoodsAdapter$SelectGoodsHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
