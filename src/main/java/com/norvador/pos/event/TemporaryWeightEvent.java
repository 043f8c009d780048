package com.norvador.pos.event;

/**
 * 临时称重事件
 */
public class TemporaryWeightEvent {
}
