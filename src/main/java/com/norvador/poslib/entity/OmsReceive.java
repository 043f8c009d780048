/*
 * Wraps one nullable shipped flag; its getter turns null into false, so an unset flag reads as not
 * shipped.
 */
package com.norvador.poslib.entity;

public class OmsReceive {
    private Boolean is_shipped;//是否已经发货完成

    public Boolean getIs_shipped() {
        return is_shipped == null ? false : is_shipped;
    }

    public void setIs_shipped(Boolean is_shipped) {
        this.is_shipped = is_shipped;
    }
}
