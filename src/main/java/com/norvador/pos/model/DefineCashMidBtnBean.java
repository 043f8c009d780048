/*
 * One custom button of the cashier screen, holding its text, whether it is chosen for display and
 * whether it may be chosen at all.
 */
package com.norvador.pos.model;

/**
 * 收银界面自定义按钮：名称、是否选中（显示在收银界面中间）、是否可用
 */
public class DefineCashMidBtnBean {
    private String desc;
    private boolean select;
    /**
     * Defaults to true, so the two-argument constructor yields an enabled button; only the
     * three-argument constructor or setEnable turns it off.
     */
    private boolean enable = true;

    public DefineCashMidBtnBean(String desc, boolean select) {
        this.desc = desc;
        this.select = select;
    }

    public DefineCashMidBtnBean(String desc, boolean select, boolean enable) {
        this.desc = desc;
        this.select = select;
        this.enable = enable;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
