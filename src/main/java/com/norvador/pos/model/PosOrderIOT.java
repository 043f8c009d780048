/*
 * Carries one order for the order report: header values for the book code, branch, order number,
 * dates, device and amounts, plus a list of item lines held in the nested detail class. Every
 * value, including money and quantity, is a String, so this class does no parsing, rounding or
 * validation and callers must format the text before setting it. The object is filled only through
 * setters on the default constructor.
 */
package com.norvador.pos.model;

import java.util.List;

/**
 * 支付宝IoT订单上报的订单数据
 */
public class PosOrderIOT {
    /**
     * Field names are in snake_case and, under Gson's default naming, serialize to JSON keys
     * spelled exactly the same, so renaming a field changes the key that is sent.
     */
    private String system_book_code;
    private String branch_num;
    private String branch_name;
    private String order_no;
    private String order_date;
    private String shift_table_bizday;
    private String device_biztid;
    /**
     * Amounts are kept as the text given, e.g. "12.50" stays "12.50"; nothing in this class links
     * the total, payment and discount fields by arithmetic.
     */
    private String order_total_money;
    private String order_payment_money;
    private String order_discount_money;
    private String order_mgr_discount_money;
    private String payment_bill_no;
    /**
     * Null until setDetails is called; the list is stored by reference, so later changes to the
     * caller's list show up here.
     */
    private List<PosOrderUploadDetail> details;

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public String getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(String branch_num) {
        this.branch_num = branch_num;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getShift_table_bizday() {
        return shift_table_bizday;
    }

    public void setShift_table_bizday(String shift_table_bizday) {
        this.shift_table_bizday = shift_table_bizday;
    }

    public String getDevice_biztid() {
        return device_biztid;
    }

    public void setDevice_biztid(String device_biztid) {
        this.device_biztid = device_biztid;
    }

    public String getOrder_total_money() {
        return order_total_money;
    }

    public void setOrder_total_money(String order_total_money) {
        this.order_total_money = order_total_money;
    }

    public String getOrder_payment_money() {
        return order_payment_money;
    }

    public void setOrder_payment_money(String order_payment_money) {
        this.order_payment_money = order_payment_money;
    }

    public String getOrder_discount_money() {
        return order_discount_money;
    }

    public void setOrder_discount_money(String order_discount_money) {
        this.order_discount_money = order_discount_money;
    }

    public String getOrder_mgr_discount_money() {
        return order_mgr_discount_money;
    }

    public void setOrder_mgr_discount_money(String order_mgr_discount_money) {
        this.order_mgr_discount_money = order_mgr_discount_money;
    }

    public String getPayment_bill_no() {
        return payment_bill_no;
    }

    public void setPayment_bill_no(String payment_bill_no) {
        this.payment_bill_no = payment_bill_no;
    }

    public List<PosOrderUploadDetail> getDetails() {
        return details;
    }

    public void setDetails(List<PosOrderUploadDetail> details) {
        this.details = details;
    }

    /**
     * 订单明细
     */
    public static class PosOrderUploadDetail {
        /**
         * The detail class is static, so it holds no link to an enclosing order and can be built
         * on its own; price and quantity are text, and no line total is kept.
         */
        private String item_name;
        private String item_bar_code;
        private String item_price;
        private String item_qty;

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_bar_code() {
            return item_bar_code;
        }

        public void setItem_bar_code(String item_bar_code) {
            this.item_bar_code = item_bar_code;
        }

        public String getItem_price() {
            return item_price;
        }

        public void setItem_price(String item_price) {
            this.item_price = item_price;
        }

        public String getItem_qty() {
            return item_qty;
        }

        public void setItem_qty(String item_qty) {
            this.item_qty = item_qty;
        }
    }
}
