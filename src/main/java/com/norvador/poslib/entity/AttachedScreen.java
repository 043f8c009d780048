/*
 * greenDAO entity of one AttachedScreen row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Flat record of one scheduled image with no logic. Every field is a String or an int, set only
 * through the constructor or the setters, and nothing here checks any of them.
 */
public class AttachedScreen implements Serializable {
    private String system_image_id;
    private String system_book_code;
    private String system_image_type;
    /**
     * Order, width and height are primitive ints. When never set they read as 0, which cannot be
     * told apart from an explicit zero.
     */
    private int system_image_order;
    private String system_image_url;
    private int system_image_width;
    private int system_image_height;
    /**
     * The start and end dates and times are kept as raw strings. This class neither parses nor
     * compares them, so their format, and whether start comes before end, rest with the code that
     * writes and reads them.
     */
    private String system_image_start_date;
    private String system_image_end_date;
    private String system_image_start_time;
    private String system_image_end_time;
    /**
     * The week value is a single string kept as given; nothing here splits or checks it.
     */
    private String system_image_week;

    /**
     * Twelve values by position, with runs of one type side by side: the two codes and type
     * Strings, width and height as adjacent ints, and four date and time Strings in a row. A
     * swapped pair compiles and stores silently wrong values.
     */
    public AttachedScreen(String system_image_id, String system_book_code, String system_image_type, int system_image_order, String system_image_url, int system_image_width, int system_image_height, String system_image_start_date, String system_image_end_date, String system_image_start_time, String system_image_end_time, String system_image_week) {
        this.system_image_id = system_image_id;
        this.system_book_code = system_book_code;
        this.system_image_type = system_image_type;
        this.system_image_order = system_image_order;
        this.system_image_url = system_image_url;
        this.system_image_width = system_image_width;
        this.system_image_height = system_image_height;
        this.system_image_start_date = system_image_start_date;
        this.system_image_end_date = system_image_end_date;
        this.system_image_start_time = system_image_start_time;
        this.system_image_end_time = system_image_end_time;
        this.system_image_week = system_image_week;
    }

    /**
     * Leaves all Strings null and the three ints at 0 until the setters fill them.
     */
    public AttachedScreen() {
    }

    public String getSystem_image_id() {
        return system_image_id;
    }

    public void setSystem_image_id(String system_image_id) {
        this.system_image_id = system_image_id;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public String getSystem_image_type() {
        return system_image_type;
    }

    public void setSystem_image_type(String system_image_type) {
        this.system_image_type = system_image_type;
    }

    public int getSystem_image_order() {
        return system_image_order;
    }

    public void setSystem_image_order(int system_image_order) {
        this.system_image_order = system_image_order;
    }

    public String getSystem_image_url() {
        return system_image_url;
    }

    public void setSystem_image_url(String system_image_url) {
        this.system_image_url = system_image_url;
    }

    public int getSystem_image_width() {
        return system_image_width;
    }

    public void setSystem_image_width(int system_image_width) {
        this.system_image_width = system_image_width;
    }

    public int getSystem_image_height() {
        return system_image_height;
    }

    public void setSystem_image_height(int system_image_height) {
        this.system_image_height = system_image_height;
    }

    public String getSystem_image_start_date() {
        return system_image_start_date;
    }

    public void setSystem_image_start_date(String system_image_start_date) {
        this.system_image_start_date = system_image_start_date;
    }

    public String getSystem_image_end_date() {
        return system_image_end_date;
    }

    public void setSystem_image_end_date(String system_image_end_date) {
        this.system_image_end_date = system_image_end_date;
    }

    public String getSystem_image_start_time() {
        return system_image_start_time;
    }

    public void setSystem_image_start_time(String system_image_start_time) {
        this.system_image_start_time = system_image_start_time;
    }

    public String getSystem_image_end_time() {
        return system_image_end_time;
    }

    public void setSystem_image_end_time(String system_image_end_time) {
        this.system_image_end_time = system_image_end_time;
    }

    public String getSystem_image_week() {
        return system_image_week;
    }

    public void setSystem_image_week(String system_image_week) {
        this.system_image_week = system_image_week;
    }
}
