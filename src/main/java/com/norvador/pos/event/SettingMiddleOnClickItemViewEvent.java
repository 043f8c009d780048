/*
 * Carries one clicked list index, set once by the constructor and read back through getPositon.
 */
package com.norvador.pos.event;

/**
 * 设置界面中间列表点击的位置
 */
public class SettingMiddleOnClickItemViewEvent {
    private int positon;

    public SettingMiddleOnClickItemViewEvent(int positon) {
        this.positon = positon;
    }

    public int getPositon() {
        return positon;
    }
}
