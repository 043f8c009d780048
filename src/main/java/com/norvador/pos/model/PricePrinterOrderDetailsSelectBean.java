/*
 * One selectable row in a list of source orders for price printing. It can carry an adjustment, a
 * tag request, a transfer-in, a receipt or a promotion, plus a selection flag and an int type. All
 * references start null and nothing here makes them agree with type, so readers must check which
 * one is set before using it.
 */
package com.norvador.pos.model;

import com.norvador.poslib.entity.PolicyPromotion;

public class PricePrinterOrderDetailsSelectBean {
    private PriceAdjustmentBean   priceAdjustmentBean;
    private PriceTagApplyBean     priceTagApplyBean;
    private PriceTransferInBean   priceTransferInBean;
    private PriceReceiptBean      priceReceiptBean;
    private PolicyPromotion       promotion;
    /**
     * Defaults to false, so a new row stays unselected until setSelect(true) is called.
     */
    private boolean               select;
    /**
     * Plain int that defaults to 0; callers set it and interpret it, not this class.
     */
    private int                   type;

    public PriceTagApplyBean getPriceTagApplyBean() {
        return priceTagApplyBean;
    }

    public void setPriceTagApplyBean(PriceTagApplyBean priceTagApplyBean) {
        this.priceTagApplyBean = priceTagApplyBean;
    }

    public PriceReceiptBean getPriceReceiptBean() {
        return priceReceiptBean;
    }

    public void setPriceReceiptBean(PriceReceiptBean priceReceiptBean) {
        this.priceReceiptBean = priceReceiptBean;
    }

    public PriceAdjustmentBean getPriceAdjustmentBean(){
        return priceAdjustmentBean;
    }

    public void setPriceAdjustmentBean(PriceAdjustmentBean priceAdjustmentBean){
        this.priceAdjustmentBean = priceAdjustmentBean;
    }

    public PriceTransferInBean getPriceTransferInBean() {
        return priceTransferInBean;
    }

    public void setPriceTransferInBean(PriceTransferInBean priceTransferInBean) {
        this.priceTransferInBean = priceTransferInBean;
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

    public PolicyPromotion getPromotion() {
        return promotion;
    }

    public void setPromotion(PolicyPromotion promotion) {
        this.promotion = promotion;
    }
}
