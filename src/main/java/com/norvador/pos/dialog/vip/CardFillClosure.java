/*
 * Lets CheckMessageAspect proceed with cardFill: it unpacks the dialog, member, card number and
 * join point from its state and calls cardFillBody.
 */
package com.norvador.pos.dialog.vip;

import com.norvador.poslib.model.VipUserInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardFillClosure extends AroundClosure {
    public CardFillClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The indices must match the order of the array built in VipCardFillDialog.cardFill.
        VipCardFillDialog.cardFillBody((VipCardFillDialog) this.state[0], (VipUserInfo) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
