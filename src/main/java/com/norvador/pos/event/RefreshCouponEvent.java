package com.norvador.pos.event;

/**
 * 刷新优惠券信息事件
 */
public class RefreshCouponEvent {
}
