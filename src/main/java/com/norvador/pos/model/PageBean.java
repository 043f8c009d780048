/*
 * One page button of the item grid, identified by its page index and marked when selected.
 */
package com.norvador.pos.model;

/**
 * 商品分页按钮：页码（从0开始）与是否选中
 */
public class PageBean {
    private int index;
    /**
     * Starts false; the constructor sets only the index.
     */
    private boolean select;

    public PageBean(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
