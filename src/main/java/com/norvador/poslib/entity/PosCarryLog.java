/*
 * greenDAO entity of one PosCarryLog row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Holds one log entry as plain mutable state: nine fields, each read and written directly by its
 * getter and setter with no checks or derived values. An entry is built either whole by the
 * nine-argument constructor or empty by the no-argument one and then filled through setters.
 */
public class PosCarryLog implements Serializable {
    /**
     * Boxed Long, so the key can be null on an entry that has none yet; branch_num and
     * shift_table_num are primitive ints and default to 0.
     */
    private Long id;
    private String system_book_code;
    private int branch_num;
    private int shift_table_num;
    /**
     * The business day and the log time are kept as plain text; no date format is parsed or
     * checked anywhere in this class.
     */
    private String shift_table_bizday;
    private String carry_log_type;
    private String carry_log_content;
    private String carry_log_time;
    /**
     * Starts false under the no-argument constructor and when the JSON lacks the key; it changes
     * only through the setter or the full constructor.
     */
    private boolean carry_log_upload;

    /**
     * Assigns each argument to the field of the same name without validation, so null strings and
     * any int values are stored as given.
     */
    public PosCarryLog(Long id, String system_book_code, int branch_num, int shift_table_num, String shift_table_bizday, String carry_log_type, String carry_log_content, String carry_log_time, boolean carry_log_upload) {
        this.id = id;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.shift_table_num = shift_table_num;
        this.shift_table_bizday = shift_table_bizday;
        this.carry_log_type = carry_log_type;
        this.carry_log_content = carry_log_content;
        this.carry_log_time = carry_log_time;
        this.carry_log_upload = carry_log_upload;
    }

    public PosCarryLog() {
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

    public int getShift_table_num() {
        return shift_table_num;
    }

    public void setShift_table_num(int shift_table_num) {
        this.shift_table_num = shift_table_num;
    }

    public String getShift_table_bizday() {
        return shift_table_bizday;
    }

    public void setShift_table_bizday(String shift_table_bizday) {
        this.shift_table_bizday = shift_table_bizday;
    }

    public String getCarry_log_type() {
        return carry_log_type;
    }

    public void setCarry_log_type(String carry_log_type) {
        this.carry_log_type = carry_log_type;
    }

    public String getCarry_log_content() {
        return carry_log_content;
    }

    public void setCarry_log_content(String carry_log_content) {
        this.carry_log_content = carry_log_content;
    }

    public String getCarry_log_time() {
        return carry_log_time;
    }

    public void setCarry_log_time(String carry_log_time) {
        this.carry_log_time = carry_log_time;
    }

    public boolean getCarry_log_upload() {
        return carry_log_upload;
    }

    public void setCarry_log_upload(boolean carry_log_upload) {
        this.carry_log_upload = carry_log_upload;
    }
}
