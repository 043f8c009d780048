/*
 * Holds the header of one receive order (id, supplier, date, memo and print count) so it can be
 * chosen for price printing. Only the date getter normalises its value, returning "" in place of
 * null or empty; the other getters return whatever was stored, null included.
 */
package com.norvador.pos.model;

import android.text.TextUtils;

public class PriceReceiptBean {

    private String     receiveOrderFid;
    /**
     * May stay null, so callers must null-check it before reading the supplier name.
     */
    private Supplier   supplier;
    private String     receiveOrderDate;
    private String     receiveOrderMemo;
    /**
     * An int, so an unset count reads as 0.
     */
    private int        receiveOrderPrintCount;

    public String getReceiveOrderFid() {
        return receiveOrderFid;
    }

    public void setReceiveOrderFid(String receiveOrderFid) {
        this.receiveOrderFid = receiveOrderFid;
    }

    public static class Supplier{

        private String     supplierName;

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public String getReceiveOrderDate(){
        // TextUtils.isEmpty treats null and "" alike, so both become ""; a value such as " " is
        // not empty and is returned unchanged.
        return TextUtils.isEmpty(receiveOrderDate)?"":receiveOrderDate;
    }

    public void setReceiveOrderDate(String receiveOrderDate){
        this.receiveOrderDate = receiveOrderDate;
    }

    public String getReceiveOrderMemo(){
        return receiveOrderMemo;
    }

    public void setReceiveOrderMemo(String receiveOrderMemo){
        this.receiveOrderMemo = receiveOrderMemo;
    }

    public int getReceiveOrderPrintCount(){
        return receiveOrderPrintCount;
    }

    public void setReceiveOrderPrintCount(int receiveOrderPrintCount){
        this.receiveOrderPrintCount = receiveOrderPrintCount;
    }
}
