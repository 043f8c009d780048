/*
 * Describes one option for the member operation-record list: display text, a selected flag and an
 * int type code that the class stores without checking.
 */
package com.norvador.pos.model;

/**
 * 会员操作记录的类型选项
 */
public class VipOperatorBean {
    private String content;
    private boolean select;
    private int type;

    /**
     * Leaves select at its default false; the three-argument constructor sets it explicitly.
     */
    public VipOperatorBean(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public VipOperatorBean(String content, boolean select, int type) {
        this.content = content;
        this.select = select;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
