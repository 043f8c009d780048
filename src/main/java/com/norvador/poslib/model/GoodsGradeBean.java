/*
 * Data holder for GoodsGradeBean; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.model;

import com.norvador.poslib.entity.ItemCategory;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a list of ItemCategory and a single ItemCategory beside a code and a name. Nothing here
 * keeps these consistent, so setting one leaves the others as they were, and all four are null
 * until set.
 */
public class GoodsGradeBean implements Serializable {
    private List<ItemCategory> itemCategories;
    private ItemCategory itemCategory;
    private String category_code;
    private String category_name;

    public GoodsGradeBean() {
    }

    public List<ItemCategory> getItemCategories() {
        // Returns the stored list itself, not a copy, so changes made through it alter this bean.
        return itemCategories;
    }

    public void setItemCategories(List<ItemCategory> itemCategories) {
        this.itemCategories = itemCategories;
    }

    public ItemCategory getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(ItemCategory itemCategory) {
        this.itemCategory = itemCategory;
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
}
