/*
 * One result of the AI recognition: the recognised item's bar value (the item number) and how
 * sure the recognition is of it.
 */
package com.norvador.pos.machine.bean;

public class IntelligenceBean {
    //商品条码
    private String itemBar;
    //准确度
    private double confidence;

    public String getItemBar() {
        return itemBar;
    }

    public void setItemBar(String itemBar) {
        this.itemBar = itemBar;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }
}
