/*
 * Describes a packaging option for items: its number, name, specs text, weight, creation time kept
 * as a string, and the branches it is linked to. Values come in through the full constructor or
 * the setters and go out through the getters with no checks or conversions, so any validation has
 * to happen in the code that fills it.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.model.BranchBean;

import java.util.List;

/**
 * 商品包装entity
 */
public class ItemPackage {
    private Long id;
    private int pos_item_package_num;
    private String pos_item_package_name;
    private String pos_item_package_specs;
    private int pos_item_package_weight;
    private String create_time;
    /**
     * Holds the caller's list itself, because neither the constructor nor setBranchs copies it, so
     * later changes to that list show up here.
     */
    private List<BranchBean> branchs;

    public ItemPackage(Long id, int pos_item_package_num, String pos_item_package_name, String pos_item_package_specs, int pos_item_package_weight, String create_time, List<BranchBean> branchs) {
        this.id = id;
        this.pos_item_package_num = pos_item_package_num;
        this.pos_item_package_name = pos_item_package_name;
        this.pos_item_package_specs = pos_item_package_specs;
        this.pos_item_package_weight = pos_item_package_weight;
        this.create_time = create_time;
        this.branchs = branchs;
    }

    /**
     * Leaves id, name, specs, create_time and branchs null, and the number and weight at 0.
     */
    public ItemPackage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPos_item_package_num() {
        return pos_item_package_num;
    }

    public void setPos_item_package_num(int pos_item_package_num) {
        this.pos_item_package_num = pos_item_package_num;
    }

    public String getPos_item_package_name() {
        return pos_item_package_name;
    }

    public void setPos_item_package_name(String pos_item_package_name) {
        this.pos_item_package_name = pos_item_package_name;
    }

    public String getPos_item_package_specs() {
        return pos_item_package_specs;
    }

    public void setPos_item_package_specs(String pos_item_package_specs) {
        this.pos_item_package_specs = pos_item_package_specs;
    }

    public int getPos_item_package_weight() {
        return pos_item_package_weight;
    }

    public void setPos_item_package_weight(int pos_item_package_weight) {
        this.pos_item_package_weight = pos_item_package_weight;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Returns the stored list, which is null when only the no-argument constructor was used; edits
     * made through it change this object.
     */
    public List<BranchBean> getBranchs() {
        return branchs;
    }

    public void setBranchs(List<BranchBean> branchs) {
        this.branchs = branchs;
    }

}
