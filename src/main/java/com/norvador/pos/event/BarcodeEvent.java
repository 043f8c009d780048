/*
 * Carries one item's display details as text fields plus a weight flag; setters fill them one by
 * one and getters return them unchanged, with no checks or computation.
 */
package com.norvador.pos.event;

/**
 * 条码秤模式下称重/选中商品的信息，由BaseBarcodeFragment发出，条码样式界面显示
 */
public class BarcodeEvent {
    private String name;
    /**
     * num, price and totalPrice are text, so their number format is set entirely by the caller.
     */
    private String num;
    private String price;
    private String totalPrice;
    private String itemNum;
    private String barcode;
    /**
     * Stays false unless setWeight(true) is called; the String fields stay null until set.
     */
    private boolean weight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public boolean isWeight() {
        return weight;
    }

    public void setWeight(boolean weight) {
        this.weight = weight;
    }
}
