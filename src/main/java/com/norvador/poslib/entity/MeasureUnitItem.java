/*
 * greenDAO entity of one MeasureUnitItem row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Plain holder with no logic. Fields keep Java defaults until set: null for id and the strings,
 * 0.0 for item_unit_rate, false for item_unit_default. A unit that was never filled in therefore
 * looks like one with rate zero that is not the default.
 */
public class MeasureUnitItem implements Serializable {
    /**
     * Boxed Long, so the id can be null, unlike the primitive fields below. Both constructors
     * allow it to stay unset.
     */
    private Long id;
    /**
     * Editing this on an item does not change a list that MeasureUnit.getItem_units has already
     * cached. That list stays as loaded until resetItem_units clears it.
     */
    private String group_name;
    private String item_unit_code;
    private String item_unit_name;
    /**
     * Held as double, while the other entities in this package use float for their numbers.
     * Copying a rate into a float field narrows it to about 7 significant digits.
     */
    private double item_unit_rate;
    private String item_unit_type;
    private boolean item_unit_default;

    /**
     * Arguments are assigned in field order. Four of them are adjacent Strings, so passing them in
     * the wrong order still compiles.
     */
    public MeasureUnitItem(Long id, String group_name, String item_unit_code, String item_unit_name, double item_unit_rate, String item_unit_type, boolean item_unit_default) {
        this.id = id;
        this.group_name = group_name;
        this.item_unit_code = item_unit_code;
        this.item_unit_name = item_unit_name;
        this.item_unit_rate = item_unit_rate;
        this.item_unit_type = item_unit_type;
        this.item_unit_default = item_unit_default;
    }

    public MeasureUnitItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getItem_unit_code() {
        return item_unit_code;
    }

    public void setItem_unit_code(String item_unit_code) {
        this.item_unit_code = item_unit_code;
    }

    public String getItem_unit_name() {
        return item_unit_name;
    }

    public void setItem_unit_name(String item_unit_name) {
        this.item_unit_name = item_unit_name;
    }

    public double getItem_unit_rate() {
        return item_unit_rate;
    }

    public void setItem_unit_rate(double item_unit_rate) {
        this.item_unit_rate = item_unit_rate;
    }

    public String getItem_unit_type() {
        return item_unit_type;
    }

    public void setItem_unit_type(String item_unit_type) {
        this.item_unit_type = item_unit_type;
    }

    /**
     * Uses the get prefix rather than is for a boolean. JavaBeans introspection accepts both
     * forms, so the property name is still item_unit_default.
     */
    public boolean getItem_unit_default() {
        return item_unit_default;
    }

    public void setItem_unit_default(boolean item_unit_default) {
        this.item_unit_default = item_unit_default;
    }
}
