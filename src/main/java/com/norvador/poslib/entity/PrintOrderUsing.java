/*
 * The receipt template chosen for one kind of print (id), with the template JSON and its version.
 * As a greenDAO entity its full constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * The id is a String key, and report_json carries a whole template as raw text, so callers must
 * parse it themselves.
 */
public class PrintOrderUsing implements Serializable {
    private String id;
    private String print_using_name;
    private String membership;
    /**
     * type is a boxed Integer and may be null, while version_code is a primitive int that reads 0
     * when unset, so a 0 version cannot be told apart from a missing one.
     */
    private Integer type;
    private int version_code;
    private String report_json;
    private String end_operator_time;

    /**
     * Arguments must follow the column order the DAO reads; swapping two adjacent String
     * parameters still compiles but puts values in the wrong fields.
     */
    public PrintOrderUsing(String id, String print_using_name, String membership, Integer type, int version_code, String report_json, String end_operator_time) {
        this.id = id;
        this.print_using_name = print_using_name;
        this.membership = membership;
        this.type = type;
        this.version_code = version_code;
        this.report_json = report_json;
        this.end_operator_time = end_operator_time;
    }

    public PrintOrderUsing() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrint_using_name() {
        return print_using_name;
    }

    public void setPrint_using_name(String print_using_name) {
        this.print_using_name = print_using_name;
    }

    public String getMembership() {
        return membership;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    /**
     * Returns null when no type was set; assigning the result to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getReport_json() {
        return report_json;
    }

    public void setReport_json(String report_json) {
        this.report_json = report_json;
    }

    /**
     * Kept exactly as the text received; no parsing or format check happens here.
     */
    public String getEnd_operator_time() {
        return end_operator_time;
    }

    public void setEnd_operator_time(String end_operator_time) {
        this.end_operator_time = end_operator_time;
    }
}
