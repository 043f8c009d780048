/*
 * Holds one item line of a stock-check order: identity and description strings, counted and stock
 * quantities in main and assist units, prices, cost and a selection flag. Setters store raw
 * doubles, while the quantity and price getters round half up on every read, to three places for
 * quantities and two for prices. Rate, cost and the float amounts are returned as stored. The
 * three derived getters compute from the raw fields before rounding, so a result can differ in its
 * last digit from one built from the already-rounded getter values.
 */
package com.norvador.pos.ui.system.inventory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 盘点商品
 */
public class InventoryPosItem implements Serializable {
    private boolean check_order_detail_finished;
    private boolean select;
    private int detail_num;
    private long item_num;
    private double item_use_qty;
    private double item_use_price;
    /**
     * Strings with an empty default read back as empty, not null, until set; item_barcode and both
     * category fields have no default and start null.
     */
    private String item_use_unit = "";
    private String item_name = "";
    private double item_use_rate;
    private double item_qty;
    private double item_price;
    private String item_unit = "";
    private String item_code = "";
    private String item_spec = "";
    private double item_stock_amount;
    private String item_assist_unit = "";
    private double item_assist_qty;
    private String item_barcode;
    private String item_category;
    private String item_category_code;
    private double item_cost;
    /**
     * These three amounts are floats, not doubles, and are returned without rounding.
     */
    private float inventory_amount;
    private float inventory_money;
    private float kit_amount;

    public float getKit_amount() {
        return kit_amount;
    }

    public void setKit_amount(float kit_amount) {
        this.kit_amount = kit_amount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public double getItem_cost() {
        return item_cost;
    }

    public void setItem_cost(double item_cost) {
        this.item_cost = item_cost;
    }

    public float getInventory_amount() {
        return inventory_amount;
    }

    public void setInventory_amount(float inventory_amount) {
        this.inventory_amount = inventory_amount;
    }

    public float getInventory_money() {
        return inventory_money;
    }

    public void setInventory_money(float inventory_money) {
        this.inventory_money = inventory_money;
    }

    public int getDetail_num() {
        return detail_num;
    }

    public void setDetail_num(int detail_num) {
        this.detail_num = detail_num;
    }

    public long getItem_num() {
        return item_num;
    }

    public void setItem_num(long item_num) {
        this.item_num = item_num;
    }

    /**
     * Rounds to three places half up on every read and leaves the stored double unchanged; a
     * stored 1.23456 reads as 1.235. A NaN or infinite value makes the BigDecimal constructor
     * throw NumberFormatException.
     */
    public double getItem_use_qty() {
        return new BigDecimal(item_use_qty).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public void setItem_use_qty(double item_use_qty) {
        this.item_use_qty = item_use_qty;
    }

    /**
     * Two places for prices; because BigDecimal starts from the double's exact binary value, a
     * price set as 2.675, held as 2.67499999..., reads back as 2.67.
     */
    public double getItem_use_price() {
        return new BigDecimal(item_use_price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public void setItem_use_price(double item_use_price) {
        this.item_use_price = item_use_price;
    }

    public String getItem_use_unit() {
        return item_use_unit;
    }

    public void setItem_use_unit(String item_use_unit) {
        this.item_use_unit = item_use_unit;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    /**
     * Returned as stored, with no rounding.
     */
    public double getItem_use_rate() {
        return item_use_rate;
    }

    public void setItem_use_rate(double item_use_rate) {
        this.item_use_rate = item_use_rate;
    }

    public double getItem_qty() {
        return new BigDecimal(item_qty).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public void setItem_qty(double item_qty) {
        this.item_qty = item_qty;
    }

    public double getItem_price() {
        return new BigDecimal(item_price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public void setItem_price(double item_price) {
        this.item_price = item_price;
    }

    public String getItem_unit() {
        return item_unit;
    }

    public void setItem_unit(String item_unit) {
        this.item_unit = item_unit;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getItem_spec() {
        return item_spec;
    }

    public void setItem_spec(String item_spec) {
        this.item_spec = item_spec;
    }

    /**
     * The stock amount is rounded on read, but the derived getters below use the raw field.
     */
    public double getItem_stock_amount() {
        return new BigDecimal(item_stock_amount).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public void setItem_stock_amount(double item_stock_amount) {
        this.item_stock_amount = item_stock_amount;
    }

    public String getItem_assist_unit() {
        return item_assist_unit;
    }

    public void setItem_assist_unit(String item_assist_unit) {
        this.item_assist_unit = item_assist_unit;
    }

    public double getItem_assist_qty() {
        return new BigDecimal(item_assist_qty).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public void setItem_assist_qty(double item_assist_qty) {
        this.item_assist_qty = item_assist_qty;
    }

    public String getItem_barcode() {
        return item_barcode;
    }

    public void setItem_barcode(String item_barcode) {
        this.item_barcode = item_barcode;
    }

    public String getItem_category() {
        return item_category;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public String getItem_category_code() {
        return item_category_code;
    }

    public void setItem_category_code(String item_category_code) {
        this.item_category_code = item_category_code;
    }

    public boolean isCheck_order_detail_finished() {
        return check_order_detail_finished;
    }

    public void setCheck_order_detail_finished(boolean check_order_detail_finished) {
        this.check_order_detail_finished = check_order_detail_finished;
    }


    /**
     * 盈亏数量
     */
    public double getProfitAndLossQuantity() {
        // Counted quantity minus stock amount, both raw, then rounded: item_qty 10 with
        // item_stock_amount 12.5 gives -2.5, so the result is negative when the count is below
        // stock.
        return new BigDecimal(item_qty - item_stock_amount).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 辅助盈亏数量
     */
    public double getAuxiliaryProfitAndLossQuantity() {
        // Compares item_assist_qty against the same item_stock_amount as the main-unit version; an
        // assist qty of 3 with a stock of 5 gives -2.0.
        return new BigDecimal(item_assist_qty - item_stock_amount).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 快照库存金额
     */
    public double getSnapshotInventoryMoney() {
        // Multiplies raw stock by raw cost and rounds to two places: 3 × 1.333 gives 3.999, which
        // reads as 4.0.
        return new BigDecimal(item_stock_amount * item_cost).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
