/*
 * greenDAO entity of one AdjustReason row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson fills the fields by name and builds the two List<Long> fields from JSON arrays of numbers,
 * giving null when a key is missing and an empty list for [].
 */
public class AdjustReason implements Serializable {
    /**
     * The type is Long, so the id can be null; unboxing a null id into a long throws
     * NullPointerException.
     */
    private Long id;
    private String adjustment_order_cause;
    private String adjustment_order_direction;
    private String adjustment_order_cause_code;
    private String adjustment_inout_category;
    /**
     * Boolean rather than boolean gives enable three states: null when the key is missing,
     * otherwise true or false; test it with Boolean.TRUE.equals rather than by unboxing.
     */
    private Boolean enable;
    private List<Long> system_role_nums;
    private List<Long> role_ids;

    /**
     * Both lists are stored by reference, so later changes to the caller's lists show through this
     * object.
     */
    public AdjustReason(Long id, String adjustment_order_cause, String adjustment_order_direction, String adjustment_order_cause_code, String adjustment_inout_category, Boolean enable, List<Long> system_role_nums, List<Long> role_ids) {
        this.id = id;
        this.adjustment_order_cause = adjustment_order_cause;
        this.adjustment_order_direction = adjustment_order_direction;
        this.adjustment_order_cause_code = adjustment_order_cause_code;
        this.adjustment_inout_category = adjustment_inout_category;
        this.enable = enable;
        this.system_role_nums = system_role_nums;
        this.role_ids = role_ids;
    }

    public AdjustReason() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdjustment_order_cause() {
        return adjustment_order_cause;
    }

    public void setAdjustment_order_cause(String adjustment_order_cause) {
        this.adjustment_order_cause = adjustment_order_cause;
    }

    public String getAdjustment_order_direction() {
        return adjustment_order_direction;
    }

    public void setAdjustment_order_direction(String adjustment_order_direction) {
        this.adjustment_order_direction = adjustment_order_direction;
    }

    public String getAdjustment_order_cause_code() {
        return adjustment_order_cause_code;
    }

    public void setAdjustment_order_cause_code(String adjustment_order_cause_code) {
        this.adjustment_order_cause_code = adjustment_order_cause_code;
    }

    public String getAdjustment_inout_category() {
        return adjustment_inout_category;
    }

    public void setAdjustment_inout_category(String adjustment_inout_category) {
        this.adjustment_inout_category = adjustment_inout_category;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change this object; the result
     * is null if the list was never set.
     */
    public List<Long> getSystem_role_nums() {
        return system_role_nums;
    }

    public void setSystem_role_nums(List<Long> system_role_nums) {
        this.system_role_nums = system_role_nums;
    }

    /**
     * Can be null even when system_role_nums is set, because the two lists are independent fields.
     */
    public List<Long> getRole_ids() {
        return role_ids;
    }

    /**
     * Replaces the reference only; the previous list is left unchanged.
     */
    public void setRole_ids(List<Long> role_ids) {
        this.role_ids = role_ids;
    }
}
