/*
 * Pairs a numeric order state code with its name in public fields, with no accessors or checks.
 */
package com.norvador.poslib.model;

/**
 * 订单状态
 */
public class PosOrderState {
    public int ORDER_STATE_CODE;
    public String ORDER_STATE_NAME;
}
