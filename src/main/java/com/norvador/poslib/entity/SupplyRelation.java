/*
 * greenDAO entity of one SupplyRelation row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * A plain data row relating a supplier to an item for one branch, with cost, price bounds, rates
 * and tax. It holds no session or DAO, so it has no active-entity calls or lazy relations.
 */
public class SupplyRelation implements Serializable {
    /**
     * Boxed Long, so it is null on an instance made with the no-arg constructor.
     */
    private Long id;
    /**
     * Primitive long, unlike id, so an unset supplier reads 0 rather than null.
     */
    private long supplier_num;
    private String supplier_name;
    /**
     * Primitive long; an unset item reads 0.
     */
    private long item_num;
    /**
     * Together with supplier_num and item_num, this scopes a relation to a branch. Nothing in this
     * class enforces that the combination is unique.
     */
    private int branch_num;
    /**
     * A float, like every money and rate field here, with about seven significant digits.
     */
    private float store_item_supplier_cost;
    /**
     * Nothing in this class checks that the max price is at least the min price.
     */
    private float store_item_supplier_max_price;
    private float store_item_supplier_min_price;
    /**
     * Nothing in this class keeps this flag true for only one supplier per item.
     */
    private boolean store_item_supplier_default;
    private String management_style_type;
    /**
     * gross_rate and special_gross_rate are stored as received; no scale or range is applied here.
     */
    private float gross_rate;
    private float special_gross_rate;
    private String supplier_agreement_no;
    /**
     * A float stored as received, not computed from cost here.
     */
    private float store_item_supplier_tax;
    /**
     * Stored as a String with its name as it stands; it is not parsed here.
     */
    private String store_item_supplier_lastest_time;
    /**
     * Only a flag: setting it true does not remove the row.
     */
    private boolean store_item_supplier_del_tag;

    /**
     * Sixteen arguments in column order; the two longs and the int sit between strings, so
     * arguments swapped by mistake can still compile.
     */
    public SupplyRelation(Long id, long supplier_num, String supplier_name, long item_num, int branch_num, float store_item_supplier_cost, float store_item_supplier_max_price, float store_item_supplier_min_price, boolean store_item_supplier_default, String management_style_type, float gross_rate, float special_gross_rate, String supplier_agreement_no, float store_item_supplier_tax, String store_item_supplier_lastest_time, boolean store_item_supplier_del_tag) {
        this.id = id;
        this.supplier_num = supplier_num;
        this.supplier_name = supplier_name;
        this.item_num = item_num;
        this.branch_num = branch_num;
        this.store_item_supplier_cost = store_item_supplier_cost;
        this.store_item_supplier_max_price = store_item_supplier_max_price;
        this.store_item_supplier_min_price = store_item_supplier_min_price;
        this.store_item_supplier_default = store_item_supplier_default;
        this.management_style_type = management_style_type;
        this.gross_rate = gross_rate;
        this.special_gross_rate = special_gross_rate;
        this.supplier_agreement_no = supplier_agreement_no;
        this.store_item_supplier_tax = store_item_supplier_tax;
        this.store_item_supplier_lastest_time = store_item_supplier_lastest_time;
        this.store_item_supplier_del_tag = store_item_supplier_del_tag;
    }

    /**
     * Leaves strings and id null, numbers 0 and flags false.
     */
    public SupplyRelation() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public long getItem_num() {
        return item_num;
    }

    public void setItem_num(long item_num) {
        this.item_num = item_num;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public float getStore_item_supplier_cost() {
        return store_item_supplier_cost;
    }

    public void setStore_item_supplier_cost(float store_item_supplier_cost) {
        this.store_item_supplier_cost = store_item_supplier_cost;
    }

    public float getStore_item_supplier_max_price() {
        return store_item_supplier_max_price;
    }

    public void setStore_item_supplier_max_price(float store_item_supplier_max_price) {
        this.store_item_supplier_max_price = store_item_supplier_max_price;
    }

    public float getStore_item_supplier_min_price() {
        return store_item_supplier_min_price;
    }

    public void setStore_item_supplier_min_price(float store_item_supplier_min_price) {
        this.store_item_supplier_min_price = store_item_supplier_min_price;
    }

    public boolean getStore_item_supplier_default() {
        return store_item_supplier_default;
    }

    public void setStore_item_supplier_default(boolean store_item_supplier_default) {
        this.store_item_supplier_default = store_item_supplier_default;
    }

    public String getManagement_style_type() {
        return management_style_type;
    }

    public void setManagement_style_type(String management_style_type) {
        this.management_style_type = management_style_type;
    }

    public float getGross_rate() {
        return gross_rate;
    }

    public void setGross_rate(float gross_rate) {
        this.gross_rate = gross_rate;
    }

    public float getSpecial_gross_rate() {
        return special_gross_rate;
    }

    public void setSpecial_gross_rate(float special_gross_rate) {
        this.special_gross_rate = special_gross_rate;
    }

    public String getSupplier_agreement_no() {
        return supplier_agreement_no;
    }

    public void setSupplier_agreement_no(String supplier_agreement_no) {
        this.supplier_agreement_no = supplier_agreement_no;
    }

    public float getStore_item_supplier_tax() {
        return store_item_supplier_tax;
    }

    public void setStore_item_supplier_tax(float store_item_supplier_tax) {
        this.store_item_supplier_tax = store_item_supplier_tax;
    }

    public String getStore_item_supplier_lastest_time() {
        return store_item_supplier_lastest_time;
    }

    public void setStore_item_supplier_lastest_time(String store_item_supplier_lastest_time) {
        this.store_item_supplier_lastest_time = store_item_supplier_lastest_time;
    }

    public boolean getStore_item_supplier_del_tag() {
        return store_item_supplier_del_tag;
    }

    public void setStore_item_supplier_del_tag(boolean store_item_supplier_del_tag) {
        this.store_item_supplier_del_tag = store_item_supplier_del_tag;
    }
}
