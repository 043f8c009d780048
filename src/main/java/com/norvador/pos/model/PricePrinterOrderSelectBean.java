/*
 * Pairs a price-label document type name with a selected flag, both given at construction and
 * changeable later through setters.
 */
package com.norvador.pos.model;

/**
 * 价签打印的单据类型选项
 */
public class PricePrinterOrderSelectBean {
    private String name;
    private boolean select;

    public PricePrinterOrderSelectBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
