/*
 * One part of a kit (package) item: kit_item_num is the part, item_num the kit. As a greenDAO
 * entity its full constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Plain holder with no logic; each accessor returns or stores its field unchanged.
 */
public class PosItemKit implements Serializable {
    private Long id;
    private Long item_num;
    private Long kit_item_num;
    private float pos_item_kit_amount;
    /**
     * Primitive, so false when unset; nothing in this class reads it to decide whether
     * pos_item_kit_amount may change.
     */
    private boolean pos_item_amount_un_fixed;
    /**
     * A double, while every other amount here is a float. Copying it into pos_item_kit_amount
     * needs an explicit (float) cast and may lose digits.
     */
    private double input_kit_amount;
    private float input_host_amount;

    /**
     * Sets only the first five fields. input_kit_amount and input_host_amount stay 0, as they do
     * with the no-argument constructor, and get values only from their setters.
     */
    public PosItemKit(Long id, Long item_num, Long kit_item_num, float pos_item_kit_amount, boolean pos_item_amount_un_fixed) {
        this.id = id;
        this.item_num = item_num;
        this.kit_item_num = kit_item_num;
        this.pos_item_kit_amount = pos_item_kit_amount;
        this.pos_item_amount_un_fixed = pos_item_amount_un_fixed;
    }

    public PosItemKit() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItem_num() {
        return item_num;
    }

    public void setItem_num(Long item_num) {
        this.item_num = item_num;
    }

    public Long getKit_item_num() {
        return kit_item_num;
    }

    public void setKit_item_num(Long kit_item_num) {
        this.kit_item_num = kit_item_num;
    }

    public float getPos_item_kit_amount() {
        return pos_item_kit_amount;
    }

    public void setPos_item_kit_amount(float pos_item_kit_amount) {
        this.pos_item_kit_amount = pos_item_kit_amount;
    }

    public boolean getPos_item_amount_un_fixed() {
        return pos_item_amount_un_fixed;
    }

    public void setPos_item_amount_un_fixed(boolean pos_item_amount_un_fixed) {
        this.pos_item_amount_un_fixed = pos_item_amount_un_fixed;
    }

    public double getInput_kit_amount() {
        return input_kit_amount;
    }

    public void setInput_kit_amount(double input_kit_amount) {
        this.input_kit_amount = input_kit_amount;
    }

    public float getInput_host_amount() {
        return input_host_amount;
    }

    public void setInput_host_amount(float input_host_amount) {
        this.input_host_amount = input_host_amount;
    }
}
