/*
 * Data holder for PrintOnline; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A plain mutable bean: every field starts null or false until Gson or a setter fills it. Because
 * it is Serializable and declares no serialVersionUID, Java derives one from the class shape, so
 * adding or renaming a field changes serialized compatibility.
 */
public class PrintOnline implements Serializable {
    /**
     * Branch numbers are boxed Integers, so a JSON array holding null yields null elements, and
     * callers that unbox them need a check.
     */
    private List<Integer> branch_nums;
    private String report_json;
    private List<Integer> branch_region_nums;
    private String report_name;
    private boolean apply;
    private boolean select;
    private String file_type;
    private boolean report_default;
    private String report_id;
    private String id;

    public PrintOnline() {
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the result change this
     * object; it is null when the JSON had no such key.
     */
    public List<Integer> getBranch_nums() {
        return branch_nums;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getBranch_nums.
     */
    public void setBranch_nums(List<Integer> branch_nums) {
        this.branch_nums = branch_nums;
    }

    public String getReport_json() {
        return report_json;
    }

    public void setReport_json(String report_json) {
        this.report_json = report_json;
    }

    public List<Integer> getBranch_region_nums() {
        return branch_region_nums;
    }

    public void setBranch_region_nums(List<Integer> branch_region_nums) {
        this.branch_region_nums = branch_region_nums;
    }

    public String getReport_name() {
        return report_name;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    /**
     * The boolean accessors here use the is prefix, but Gson ignores accessors and maps the field
     * named apply directly.
     */
    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public boolean isReport_default() {
        return report_default;
    }

    public void setReport_default(boolean report_default) {
        this.report_default = report_default;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    /**
     * This string id is a separate value from report_id; nothing in this class links or compares
     * the two.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
