/*
 * Data holder for AdjustTradePriceOrder; Gson reads and writes it with the field names as JSON
 * keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;
import java.util.List;

/**
 * The order is Serializable together with its nested detail lines. With no serialVersionUID
 * declared, renaming, adding or retyping a field changes the derived serial identity, and orders
 * serialized earlier fail to load.
 */
public class AdjustTradePriceOrder implements Serializable {
    private String system_book_code;
    private int branch_num;
    /**
     * This is null until set. getAdjustment_details() returns the stored list itself, so lines
     * added through it belong to this order.
     */
    private List<AdjustTradeDetailBean> adjustment_details;

    public AdjustTradePriceOrder() {
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public List<AdjustTradeDetailBean> getAdjustment_details() {
        return adjustment_details;
    }

    public void setAdjustment_details(List<AdjustTradeDetailBean> adjustment_details) {
        this.adjustment_details = adjustment_details;
    }

    /**
     * Because this class is static, a detail line can be created without an order and keeps no
     * reference to one.
     */
    public static class AdjustTradeDetailBean implements Serializable {
        private long item_num;
        private int item_grade_num;
        private String item_name;
        /**
         * This float price reads 0 when never set. A float holds about seven significant digits,
         * so 9.99 is stored as about 9.98999977.
         */
        private float adjustment_detail_trade_price;

        public AdjustTradeDetailBean() {
        }

        public long getItem_num() {
            return item_num;
        }

        public void setItem_num(long item_num) {
            this.item_num = item_num;
        }

        public int getItem_grade_num() {
            return item_grade_num;
        }

        public void setItem_grade_num(int item_grade_num) {
            this.item_grade_num = item_grade_num;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public float getAdjustment_detail_trade_price() {
            return adjustment_detail_trade_price;
        }

        public void setAdjustment_detail_trade_price(float adjustment_detail_trade_price) {
            this.adjustment_detail_trade_price = adjustment_detail_trade_price;
        }
    }
}
