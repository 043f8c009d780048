/*
 * Holds one stock-check order as the API reads, saves and audits it: identity (fid, branch,
 * storehouse), descriptive text, state as both code and name, a total amount, and its item lines
 * as InventoryPosItem objects. Every field is a plain value with a matching getter and setter, and
 * nothing here validates a field or derives one field from another. It implements Serializable,
 * which works because InventoryPosItem does too; a list assigned to check_order_details must
 * itself be serializable for that to succeed.
 */
package com.norvador.pos.ui.system.inventory.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 盘点单
 */
public class Inventory implements Serializable {
    /**
     * String key of the order; the same value is the check_order_fid query parameter of the
     * single-order read.
     */
    private String check_order_fid;
    private int branch_num;
    /**
     * Numeric storehouse key; storehouse_name is stored separately and never derived from it here.
     */
    private long storehouse_num;
    private String storehouse_name;
    private String check_order_scope;
    private String check_order_item_category;
    private String check_order_creator;
    private String check_order_operator;
    /**
     * Dates and times are kept as raw strings; no parsing or format check happens in this class.
     */
    private String check_order_date;
    private String check_order_unit;
    private String check_order_state_name;
    private String check_order_category_name;
    /**
     * Returned unrounded, unlike the amounts that InventoryPosItem getters round on read.
     */
    private double check_order_money;
    /**
     * The state code and state name above are set independently, so keeping them in agreement is
     * up to whoever fills the object.
     */
    private int check_order_state_code;
    /**
     * The only field with a default: getCheck_order_memo returns an empty string, not null, until
     * a setter stores something else.
     */
    private String check_order_memo = "";
    private String check_order_create_time;
    /**
     * Starts false; its getter uses the is prefix rather than get.
     */
    private boolean check_order_snapshot;
    /**
     * Both a list of lines and a single line are held; they are independent and neither is filled
     * from the other.
     */
    private List<InventoryPosItem> check_order_details;
    private InventoryPosItem check_order_detail;

    public String getCheck_order_fid() {
        return check_order_fid;
    }

    public void setCheck_order_fid(String check_order_fid) {
        this.check_order_fid = check_order_fid;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public long getStorehouse_num() {
        return storehouse_num;
    }

    public void setStorehouse_num(long storehouse_num) {
        this.storehouse_num = storehouse_num;
    }

    public String getStorehouse_name() {
        return storehouse_name;
    }

    public void setStorehouse_name(String storehouse_name) {
        this.storehouse_name = storehouse_name;
    }

    public String getCheck_order_scope() {
        return check_order_scope;
    }

    public void setCheck_order_scope(String check_order_scope) {
        this.check_order_scope = check_order_scope;
    }

    public String getCheck_order_unit() {
        return check_order_unit;
    }

    public void setCheck_order_unit(String check_order_unit) {
        this.check_order_unit = check_order_unit;
    }

    public String getCheck_order_creator() {
        return check_order_creator;
    }

    public void setCheck_order_creator(String check_order_creator) {
        this.check_order_creator = check_order_creator;
    }

    public String getCheck_order_date() {
        return check_order_date;
    }

    public void setCheck_order_date(String check_order_date) {
        this.check_order_date = check_order_date;
    }

    public String getCheck_order_create_time() {
        return check_order_create_time;
    }

    public void setCheck_order_create_time(String check_order_create_time) {
        this.check_order_create_time = check_order_create_time;
    }

    public int getCheck_order_state_code() {
        return check_order_state_code;
    }

    public void setCheck_order_state_code(int check_order_state_code) {
        this.check_order_state_code = check_order_state_code;
    }

    public String getCheck_order_state_name() {
        return check_order_state_name;
    }

    public void setCheck_order_state_name(String check_order_state_name) {
        this.check_order_state_name = check_order_state_name;
    }

    public double getCheck_order_money() {
        return check_order_money;
    }

    public void setCheck_order_money(double check_order_money) {
        this.check_order_money = check_order_money;
    }

    public String getCheck_order_memo() {
        return check_order_memo;
    }

    public void setCheck_order_memo(String check_order_memo) {
        this.check_order_memo = check_order_memo;
    }

    public String getCheck_order_operator() {
        return check_order_operator;
    }

    public void setCheck_order_operator(String check_order_operator) {
        this.check_order_operator = check_order_operator;
    }

    public boolean isCheck_order_snapshot() {
        return check_order_snapshot;
    }

    public void setCheck_order_snapshot(boolean check_order_snapshot) {
        this.check_order_snapshot = check_order_snapshot;
    }

    public String getCheck_order_category_name() {
        return check_order_category_name;
    }

    public void setCheck_order_category_name(String check_order_category_name) {
        this.check_order_category_name = check_order_category_name;
    }

    public InventoryPosItem getCheck_order_detail() {
        return check_order_detail;
    }

    public void setCheck_order_detail(InventoryPosItem check_order_detail) {
        this.check_order_detail = check_order_detail;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this order; it is null
     * until set.
     */
    public List<InventoryPosItem> getCheck_order_details() {
        return check_order_details;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setCheck_order_details(List<InventoryPosItem> check_order_details) {
        this.check_order_details = check_order_details;
    }

    public String getCheck_order_item_category() {
        return check_order_item_category;
    }

    public void setCheck_order_item_category(String check_order_item_category) {
        this.check_order_item_category = check_order_item_category;
    }
}
