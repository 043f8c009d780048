/*
 * Carries one order id, fixed at construction and exposed by no accessor in this class.
 */
package com.norvador.pos.model;

public class PricePrinterCountBean {
    private String     order_fid;

    public PricePrinterCountBean(String order_fid){
        this.order_fid = order_fid;
    }

}
