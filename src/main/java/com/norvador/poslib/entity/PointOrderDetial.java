/*
 * greenDAO entity of one PointOrderDetial row: the fields are the table columns in the order of
 * its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java serialization derives one from the class
 * shape. Adding, removing or retyping members changes that value, and a copy written before the
 * change then fails to read back with InvalidClassException.
 */
public class PointOrderDetial implements Serializable {
    /**
     * A boxed Long that stays null until the full constructor or setId gives it a value, unlike
     * the primitive int and float fields, which read 0 when nothing was given.
     */
    private Long id;
    private String point_serial_number;
    private String point_order_fid;
    private int point_order_detail_num;
    private int item_num;
    private String point_order_detail_item_code;
    private String point_order_detail_item_name;
    private String point_order_detail_item_spec;
    private String point_order_detail_item_unit;
    private float point_order_detail_point;
    private float point_order_detail_amount;
    private String system_book_code;
    private int branch_num;
    /**
     * The three boxed Float fields can hold null, while the primitive float fields above read 0
     * when no value was supplied. Callers must treat the two groups differently.
     */
    private Float consume_point_price;
    private Float point_order_detail_total_amount;
    private Float point_order_detail_money;
    /**
     * amount and status are not parameters of the full constructor. An object built through it
     * keeps 0 in both until setAmount or setStatus is called.
     */
    private float amount;
    private int status;

    /**
     * Arguments are positional and many share a type, so a swap compiles without complaint. For
     * example, point_order_detail_point and point_order_detail_amount are adjacent floats, and
     * most of the item fields are adjacent Strings. Keep every caller's order in step with this
     * list.
     */
    public PointOrderDetial(Long id, String point_serial_number, String point_order_fid, int point_order_detail_num, int item_num, String point_order_detail_item_code, String point_order_detail_item_name, String point_order_detail_item_spec, String point_order_detail_item_unit, float point_order_detail_point, float point_order_detail_amount, String system_book_code, int branch_num, Float consume_point_price, Float point_order_detail_total_amount, Float point_order_detail_money) {
        this.id = id;
        this.point_serial_number = point_serial_number;
        this.point_order_fid = point_order_fid;
        this.point_order_detail_num = point_order_detail_num;
        this.item_num = item_num;
        this.point_order_detail_item_code = point_order_detail_item_code;
        this.point_order_detail_item_name = point_order_detail_item_name;
        this.point_order_detail_item_spec = point_order_detail_item_spec;
        this.point_order_detail_item_unit = point_order_detail_item_unit;
        this.point_order_detail_point = point_order_detail_point;
        this.point_order_detail_amount = point_order_detail_amount;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.consume_point_price = consume_point_price;
        this.point_order_detail_total_amount = point_order_detail_total_amount;
        this.point_order_detail_money = point_order_detail_money;
    }

    /**
     * Leaves every field at its Java default: null for id, the Strings and the three Float fields,
     * and 0 for the int and float ones. Gson writes only the keys present in the JSON, so absent
     * keys keep these defaults.
     */
    public PointOrderDetial() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPoint_serial_number() {
        return point_serial_number;
    }

    public void setPoint_serial_number(String point_serial_number) {
        this.point_serial_number = point_serial_number;
    }

    public String getPoint_order_fid() {
        return point_order_fid;
    }

    public void setPoint_order_fid(String point_order_fid) {
        this.point_order_fid = point_order_fid;
    }

    public int getPoint_order_detail_num() {
        return point_order_detail_num;
    }

    public void setPoint_order_detail_num(int point_order_detail_num) {
        this.point_order_detail_num = point_order_detail_num;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public String getPoint_order_detail_item_code() {
        return point_order_detail_item_code;
    }

    public void setPoint_order_detail_item_code(String point_order_detail_item_code) {
        this.point_order_detail_item_code = point_order_detail_item_code;
    }

    public String getPoint_order_detail_item_name() {
        return point_order_detail_item_name;
    }

    public void setPoint_order_detail_item_name(String point_order_detail_item_name) {
        this.point_order_detail_item_name = point_order_detail_item_name;
    }

    public String getPoint_order_detail_item_spec() {
        return point_order_detail_item_spec;
    }

    public void setPoint_order_detail_item_spec(String point_order_detail_item_spec) {
        this.point_order_detail_item_spec = point_order_detail_item_spec;
    }

    public String getPoint_order_detail_item_unit() {
        return point_order_detail_item_unit;
    }

    public void setPoint_order_detail_item_unit(String point_order_detail_item_unit) {
        this.point_order_detail_item_unit = point_order_detail_item_unit;
    }

    public float getPoint_order_detail_point() {
        return point_order_detail_point;
    }

    public void setPoint_order_detail_point(float point_order_detail_point) {
        this.point_order_detail_point = point_order_detail_point;
    }

    public float getPoint_order_detail_amount() {
        return point_order_detail_amount;
    }

    public void setPoint_order_detail_amount(float point_order_detail_amount) {
        this.point_order_detail_amount = point_order_detail_amount;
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

    /**
     * Returns the stored box, which is null when no value was given. Assigning the result to a
     * primitive float unboxes it and throws NullPointerException on null.
     */
    public Float getConsume_point_price() {
        return consume_point_price;
    }

    public void setConsume_point_price(Float consume_point_price) {
        this.consume_point_price = consume_point_price;
    }

    /**
     * Same null rule as getConsume_point_price: check for null before unboxing.
     */
    public Float getPoint_order_detail_total_amount() {
        return point_order_detail_total_amount;
    }

    public void setPoint_order_detail_total_amount(Float point_order_detail_total_amount) {
        this.point_order_detail_total_amount = point_order_detail_total_amount;
    }

    /**
     * Same null rule as getConsume_point_price: check for null before unboxing.
     */
    public Float getPoint_order_detail_money() {
        return point_order_detail_money;
    }

    public void setPoint_order_detail_money(Float point_order_detail_money) {
        this.point_order_detail_money = point_order_detail_money;
    }

    /**
     * Reads 0 unless setAmount was called or the JSON held an amount key, because the full
     * constructor never sets it.
     */
    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * Reads 0 unless setStatus was called or the JSON held a status key, because the full
     * constructor never sets it.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
