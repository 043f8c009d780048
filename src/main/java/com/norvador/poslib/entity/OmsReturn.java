/*
 * Holds only the need_print flag, which stays false until setNeed_print(true) is called.
 */
package com.norvador.poslib.entity;

/**
 * Oms退货的实体类
 */
public class OmsReturn {
    private boolean need_print;//  false:不需要打印，true:需要打印

    public boolean isNeed_print() {
        return need_print;
    }

    public void setNeed_print(boolean need_print) {
        this.need_print = need_print;
    }
}
