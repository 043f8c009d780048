/*
 * Carries one float quantity, fixed at construction, so fractional values survive.
 */
package com.norvador.pos.event;

/**
 * 修改数量弹窗输入的数量
 */
public class ChangeNumEvent {
    private float num;

    public ChangeNumEvent(float num) {
        this.num = num;
    }

    public float getNum() {
        return num;
    }
}
