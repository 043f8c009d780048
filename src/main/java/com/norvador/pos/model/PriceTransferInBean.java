/*
 * Header of one transfer-in order (id, date, memo and print count) for the price-print order list.
 * Only getInOrderDate normalises its value, turning null or empty into "".
 */
package com.norvador.pos.model;

import android.text.TextUtils;

public class PriceTransferInBean {

    private String inOrderFid;
    private String inOrderDate;
    private String inOrderMemo;
    /**
     * An unset count reads as 0.
     */
    private int inOrderPrintCount;

    public String getInOrderFid() {
        return inOrderFid;
    }

    public void setInOrderFid(String inOrderFid) {
        this.inOrderFid = inOrderFid;
    }

    public String getInOrderDate(){
        return TextUtils.isEmpty(inOrderDate) ? "" : inOrderDate;
    }

    public void setInOrderDate(String inOrderDate){
        this.inOrderDate = inOrderDate;
    }

    public String getInOrderMemo(){
        return inOrderMemo;
    }

    public void setInOrderMemo(String inOrderMemo){
        this.inOrderMemo = inOrderMemo;
    }

    public int getInOrderPrintCount(){
        return inOrderPrintCount;
    }

    public void setInOrderPrintCount(int inOrderPrintCount){
        this.inOrderPrintCount = inOrderPrintCount;
    }
}
