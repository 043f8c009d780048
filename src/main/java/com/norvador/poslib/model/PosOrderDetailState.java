/*
 * Holds a detail state's numeric code and name as two public mutable fields.
 */
package com.norvador.poslib.model;

public class PosOrderDetailState {
    public int POS_ORDER_DETAIL_STATE_CODE;
    public String POS_ORDER_DETAIL_STATE_NAME;

}
