/*
 * Mutable holder for one line of a price-tag print job: the item, the format and copy count, a
 * production date, the order it came from, and whether the line is ticked for printing. Callers
 * fill it through the setters and read it back, and nothing here validates or links the fields.
 */
package com.norvador.pos.model;

import com.norvador.poslib.entity.PosItem;

public class PricePrinterBean {
    private PosItem     posItem;
    private String      printFormat;
    /**
     * Starts at one copy, so a bean whose setPrintNum is never called still prints once; the
     * setter accepts zero or negative values unchecked.
     */
    private int         printNum         = 1;
    private String      productionDate;
    private String      priceOrderFid;
    private int         priceOrderSource;
    private boolean     select;
    /**
     * Primitive float, so an unset promotion price reads as 0 rather than null.
     */
    private float       promotionPrice;
    /**
     * Starts with a fixed non-null unit label, but setWeightUnit may replace it with null.
     */
    private String      weightUnit       = "公斤";

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getPriceOrderFid(){
        return priceOrderFid;
    }

    public void setPriceOrderFid(String priceOrderFid){
        this.priceOrderFid = priceOrderFid;
    }

    public int getPriceOrderSource(){
        return priceOrderSource;
    }

    public void setPriceOrderSource(int priceOrderSource){
        this.priceOrderSource = priceOrderSource;
    }

    public float getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(float promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getPrintFormat(){
        return printFormat;
    }

    public void setPrintFormat(String printFormat){
        this.printFormat = printFormat;
    }

    public int getPrintNum(){
        return printNum;
    }

    public void setPrintNum(int printNum){
        this.printNum = printNum;
    }

    public String getProductionDate(){
        return productionDate;
    }

    public void setProductionDate(String productionDate){
        this.productionDate = productionDate;
    }


    public PosItem getPosItem() {
        return posItem;
    }

    public void setPosItem(PosItem posItem) {
        this.posItem = posItem;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
