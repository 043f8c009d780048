/*
 * greenDAO entity of one ItemCategory row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one item category: its code and name, parent and second category codes, two sale and
 * display flags, a type number and a hierarchy level. It also carries a list of PosItems and a
 * label flag that are set only through setters. Values are stored and returned unchanged, with no
 * checks.
 */
public class ItemCategory implements Serializable {
    private String category_code;
    private String category_name;
    /**
     * Parent links are plain codes, not object references; nothing here checks that they name an
     * existing category or that the chain has no cycle.
     */
    private String parent_category_code;
    /**
     * This and not_show_in_pos are boxed Booleans, so null means the value was absent. Using one
     * in a condition, as in if (getNot_show_in_pos()), throws NullPointerException when it is
     * null.
     */
    private Boolean can_not_sale_no_store_item;
    private Boolean not_show_in_pos;
    /**
     * pos_item_type_sn and hierarchy are boxed Integers that stay null when missing, and unboxing
     * them carries the same NullPointerException risk.
     */
    private Integer pos_item_type_sn;
    private Integer hierarchy;
    private String second_category_code;
    /**
     * Filled only by setPosItemList and never by the constructor, so it is null until set. The
     * getter returns the stored list itself, so changes a caller makes to it show up here.
     */
    private List<PosItem> posItemList;
    /**
     * Primitive flag, false by default and not a constructor argument.
     */
    private boolean label;

    public ItemCategory(String category_code, String category_name, String parent_category_code, Boolean can_not_sale_no_store_item, Boolean not_show_in_pos, Integer pos_item_type_sn, Integer hierarchy, String second_category_code) {
        this.category_code = category_code;
        this.category_name = category_name;
        this.parent_category_code = parent_category_code;
        this.can_not_sale_no_store_item = can_not_sale_no_store_item;
        this.not_show_in_pos = not_show_in_pos;
        this.pos_item_type_sn = pos_item_type_sn;
        this.hierarchy = hierarchy;
        this.second_category_code = second_category_code;
    }

    public ItemCategory() {
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getParent_category_code() {
        return parent_category_code;
    }

    public void setParent_category_code(String parent_category_code) {
        this.parent_category_code = parent_category_code;
    }

    public Boolean getCan_not_sale_no_store_item() {
        return can_not_sale_no_store_item;
    }

    public void setCan_not_sale_no_store_item(Boolean can_not_sale_no_store_item) {
        this.can_not_sale_no_store_item = can_not_sale_no_store_item;
    }

    public Boolean getNot_show_in_pos() {
        return not_show_in_pos;
    }

    public void setNot_show_in_pos(Boolean not_show_in_pos) {
        this.not_show_in_pos = not_show_in_pos;
    }

    public Integer getPos_item_type_sn() {
        return pos_item_type_sn;
    }

    public void setPos_item_type_sn(Integer pos_item_type_sn) {
        this.pos_item_type_sn = pos_item_type_sn;
    }

    public Integer getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(Integer hierarchy) {
        this.hierarchy = hierarchy;
    }

    public String getSecond_category_code() {
        return second_category_code;
    }

    public void setSecond_category_code(String second_category_code) {
        this.second_category_code = second_category_code;
    }

    public List<PosItem> getPosItemList() {
        return posItemList;
    }

    public void setPosItemList(List<PosItem> posItemList) {
        this.posItemList = posItemList;
    }

    public boolean isLabel() {
        return label;
    }

    public void setLabel(boolean label) {
        this.label = label;
    }
}
