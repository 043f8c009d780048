/*
 * Carries one CardDeposit as an event payload; the constructor stores it and the setter may
 * replace it.
 */
package com.norvador.pos.event;

import com.norvador.poslib.entity.CardDeposit;

/**
 * 查询订金事件
 */
public class QueryDepositEvent {
    private CardDeposit cardDeposit;

    public CardDeposit getCardDeposit() {
        return cardDeposit;
    }

    public void setCardDeposit(CardDeposit cardDeposit) {
        this.cardDeposit = cardDeposit;
    }

    public QueryDepositEvent(CardDeposit cardDeposit){
        this.cardDeposit = cardDeposit;
    }
}
