/*
 * Holds one pending-order slot for a list: the title is fixed when the bean is built, while the
 * total amount and the selected flag start as null and false and are filled in later through the
 * setters.
 */
package com.norvador.pos.model;

/**
 * 挂单位（V1~V4）及挂单金额
 */
public class PendingPosOrderModeBean {
    private String title;
    private String totalMoney;
    private boolean select;

    public PendingPosOrderModeBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
