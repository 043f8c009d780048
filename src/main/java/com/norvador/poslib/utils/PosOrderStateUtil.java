/*
 * Order states. The code is a set of bits and the name lists the bits' names joined by "|":
 * 1 制单 (made, still open or held), 2 挂单, 4 完成 (settled), 8 取消 (cancelled), 16 异常 (payment
 * not confirmed). A settled sale is 5 "制单|完成"; a cancelled return 9 "制单|取消".
 */
package com.norvador.poslib.utils;

import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.model.PosOrderState;

public class PosOrderStateUtil {

    private static final int[] BITS = {1, 2, 4, 8, 16};
    private static final String[] NAMES = {"制单", "挂单", "完成", "取消", "异常"};

    public static PosOrderState getOrderState(int code) {
        PosOrderState state = new PosOrderState();
        state.ORDER_STATE_CODE = code;
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < BITS.length; i++) {
            if ((code & BITS[i]) != 0) {
                if (name.length() > 0) {
                    name.append('|');
                }
                name.append(NAMES[i]);
            }
        }
        state.ORDER_STATE_NAME = name.toString();
        return state;
    }

    public static void setState(PosOrder order, int code) {
        PosOrderState state = getOrderState(code);
        order.setOrderStateCode(state.ORDER_STATE_CODE);
        order.setOrderStateName(state.ORDER_STATE_NAME);
    }

    /** Cancels the order (制单|取消), e.g. a return whose refund did not go through. */
    public static void setPosOrderByCancel(PosOrder order) {
        setState(order, 1 | 8);
    }
}
