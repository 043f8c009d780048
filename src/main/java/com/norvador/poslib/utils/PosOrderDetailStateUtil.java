/*
 * Builds a PosOrderDetailState for a detail state code, filling in the code and its display name.
 * The known codes are powers of two from 1 to 16; 2 and 4 are the codes the order calculations
 * treat specially.
 */
package com.norvador.poslib.utils;

import com.norvador.poslib.model.PosOrderDetailState;

public class PosOrderDetailStateUtil {
    public static PosOrderDetailState getOrderState(int typeCode) {
        PosOrderDetailState posOrderDetailState = new PosOrderDetailState();
        // A code other than 1, 2, 4, 8 or 16 matches no case, so a new state object with unset
        // fields is returned rather than null or an exception.
        switch (typeCode) {
            case 1:
                posOrderDetailState.POS_ORDER_DETAIL_STATE_CODE = 1;
                posOrderDetailState.POS_ORDER_DETAIL_STATE_NAME = "销售";
                break;
            case 2:
                posOrderDetailState.POS_ORDER_DETAIL_STATE_CODE = 2;
                posOrderDetailState.POS_ORDER_DETAIL_STATE_NAME = "赠送";
                break;
            case 4:
                posOrderDetailState.POS_ORDER_DETAIL_STATE_CODE = 4;
                posOrderDetailState.POS_ORDER_DETAIL_STATE_NAME = "退货";
                break;
            case 8:
                posOrderDetailState.POS_ORDER_DETAIL_STATE_CODE = 8;
                posOrderDetailState.POS_ORDER_DETAIL_STATE_NAME = "取消";
                break;
            case 16:
                posOrderDetailState.POS_ORDER_DETAIL_STATE_CODE = 16;
                posOrderDetailState.POS_ORDER_DETAIL_STATE_NAME = "订购";
                break;
        }
        return posOrderDetailState;
    }
}
