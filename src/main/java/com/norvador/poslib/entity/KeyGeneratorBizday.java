/*
 * A number generated for one business day and key type (order, payment, deposit, ...); keyGBString
 * is the finished bill number. As a greenDAO entity its full constructor takes the table columns
 * in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Plain value holder with no logic of its own: the full constructor copies its eight arguments
 * into the fields in declaration order, and each getter or setter reads or writes one field with
 * no check or conversion. Nothing here generates, increments or validates a number, so
 * key_generator_value and keyGBString hold only what is set through the constructor or the
 * setters.
 */
public class KeyGeneratorBizday implements Serializable {
    /**
     * Boxed Long so it can be null, as it is on an object built with the no-argument constructor
     * before an id is assigned.
     */
    private Long id;
    private String system_book_code;
    private int branch_num;
    private String shift_table_bizday;
    private String key_generator_type;
    /**
     * Primitive int, so an object from the no-argument constructor reads 0 here rather than null,
     * and a stored 0 cannot be told apart from an unset value.
     */
    private int key_generator_value;
    private String keyGBString;
    private String otherRevenueNo;

    /**
     * Argument order must match the field order; swapping two adjacent String parameters, such as
     * shift_table_bizday and key_generator_type, still compiles but stores each value in the wrong
     * field.
     */
    public KeyGeneratorBizday(Long id, String system_book_code, int branch_num, String shift_table_bizday, String key_generator_type, int key_generator_value, String keyGBString, String otherRevenueNo) {
        this.id = id;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.shift_table_bizday = shift_table_bizday;
        this.key_generator_type = key_generator_type;
        this.key_generator_value = key_generator_value;
        this.keyGBString = keyGBString;
        this.otherRevenueNo = otherRevenueNo;
    }

    /**
     * Leaves every reference field null and both int fields at 0 until setters run.
     */
    public KeyGeneratorBizday() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getShift_table_bizday() {
        return shift_table_bizday;
    }

    public void setShift_table_bizday(String shift_table_bizday) {
        this.shift_table_bizday = shift_table_bizday;
    }

    public String getKey_generator_type() {
        return key_generator_type;
    }

    public void setKey_generator_type(String key_generator_type) {
        this.key_generator_type = key_generator_type;
    }

    public int getKey_generator_value() {
        return key_generator_value;
    }

    public void setKey_generator_value(int key_generator_value) {
        this.key_generator_value = key_generator_value;
    }

    public String getKeyGBString() {
        return keyGBString;
    }

    public void setKeyGBString(String keyGBString) {
        this.keyGBString = keyGBString;
    }

    public String getOtherRevenueNo() {
        return otherRevenueNo;
    }

    public void setOtherRevenueNo(String otherRevenueNo) {
        this.otherRevenueNo = otherRevenueNo;
    }
}
