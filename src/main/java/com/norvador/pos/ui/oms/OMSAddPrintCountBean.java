/*
 * Body of the online-order print-count request: the book and the orders printed, each named
 * platform_displayOrderId.
 */
package com.norvador.pos.ui.oms;

import java.util.List;

public class OMSAddPrintCountBean {
    private String book_code;
    private List<String> order_ids;

    public String getBook_code() {
        return book_code;
    }

    public void setBook_code(String book_code) {
        this.book_code = book_code;
    }

    public List<String> getOrder_ids() {
        return order_ids;
    }

    public void setOrder_ids(List<String> order_ids) {
        this.order_ids = order_ids;
    }
}
