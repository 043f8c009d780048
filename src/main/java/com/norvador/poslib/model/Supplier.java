/*
 * Pairs a supplier number with a supplier name. Both are set independently; the number defaults to
 * 0 and the name to null.
 */
package com.norvador.poslib.model;

public class Supplier {
    private long supplier_num;
    private String supplier_name;

    public long getSupplier_num() {
        return supplier_num;
    }

    public void setSupplier_num(long supplier_num) {
        this.supplier_num = supplier_num;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }
}
