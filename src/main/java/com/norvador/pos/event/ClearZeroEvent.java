package com.norvador.pos.event;

/**
 * 金额清零事件
 */
public class ClearZeroEvent {
}
