/*
 * Carries one integer type code, fixed at construction, with no setter.
 */
package com.norvador.pos.event;

/**
 * 收银界面需要刷新的事件，type表示刷新内容
 */
public class CashChangeEvent {
    private int type;

    public CashChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
