package com.norvador.pos.event;

/**
 * 自定义键盘点击删除包含模拟键盘回退一次事件
 */
public class AutoKeyboardDeleteOneEvent {
}
