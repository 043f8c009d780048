package com.norvador.pos.event;

/**
 * 滚动到底部事件
 */
public class ScrollToBottomEvent {
}
