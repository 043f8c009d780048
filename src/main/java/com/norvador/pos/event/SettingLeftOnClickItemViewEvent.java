/*
 * Carries one clicked list index, fixed at construction and read back through getPositon.
 */
package com.norvador.pos.event;

/**
 * 设置界面左侧列表点击的位置
 */
public class SettingLeftOnClickItemViewEvent {
    private int positon;

    public SettingLeftOnClickItemViewEvent(int positon) {
        this.positon = positon;
    }

    public int getPositon() {
        return positon;
    }
}
