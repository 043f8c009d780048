package com.norvador.pos.event;

/**
 * 刷新会员信息事件
 */
public class RefreshVipUserInfoEvent {
}
