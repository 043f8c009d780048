/*
 * Body of the online-order pickup request (norvador.mercury.onlineorder.markpickup): the order,
 * the line items handed over, the book and branch, who did it and where it was done.
 */
package com.norvador.pos.ui.oms;

public class ReceiveBean {
    private String order_id;
    private String line_item_ids;
    private String book_code;
    private int branch_num;
    private String operator;
    private String source;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getLine_item_ids() {
        return line_item_ids;
    }

    public void setLine_item_ids(String line_item_ids) {
        this.line_item_ids = line_item_ids;
    }

    public String getBook_code() {
        return book_code;
    }

    public void setBook_code(String book_code) {
        this.book_code = book_code;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
