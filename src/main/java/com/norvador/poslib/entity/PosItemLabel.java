/*
 * Plain data holder for one item label record, filled either all at once by the full constructor
 * or field by field through setters, with no checks or derived values between the fields. The
 * three boolean flags are primitives, so an object built with the no-argument constructor reports
 * false for each until it is set, while the two Long numbers and the two strings start as null.
 */
package com.norvador.poslib.entity;

public class PosItemLabel {
    private Long item_label_num;
    private Long item_num;
    private boolean app_type;
    private String item_label_name;
    private boolean pos_corner;
    private String pos_corner_content;
    private boolean pos_type;

    /**
     * Copies each argument straight into the field of the same name, so null Longs or strings are
     * stored as given.
     */
    public PosItemLabel(Long item_label_num, Long item_num, boolean app_type, String item_label_name, boolean pos_corner, String pos_corner_content, boolean pos_type) {
        this.item_label_num = item_label_num;
        this.item_num = item_num;
        this.app_type = app_type;
        this.item_label_name = item_label_name;
        this.pos_corner = pos_corner;
        this.pos_corner_content = pos_corner_content;
        this.pos_type = pos_type;

    }

    public PosItemLabel() {
    }

    public Long getItem_label_num() {
        return item_label_num;
    }

    public void setItem_label_num(Long item_label_num) {
        this.item_label_num = item_label_num;
    }

    public Long getItem_num() {
        return item_num;
    }

    public void setItem_num(Long item_num) {
        this.item_num = item_num;
    }

    /**
     * The boolean flags are read through get-prefixed methods rather than is-prefixed ones.
     */
    public boolean getApp_type() {
        return this.app_type;
    }

    public void setApp_type(boolean app_type) {
        this.app_type = app_type;
    }

    public String getItem_label_name() {
        return item_label_name;
    }

    public void setItem_label_name(String item_label_name) {
        this.item_label_name = item_label_name;
    }

    public boolean getPos_corner() {
        return this.pos_corner;
    }

    public void setPos_corner(boolean pos_corner) {
        this.pos_corner = pos_corner;
    }

    public String getPos_corner_content() {
        return pos_corner_content;
    }

    public void setPos_corner_content(String pos_corner_content) {
        this.pos_corner_content = pos_corner_content;
    }

    public boolean getPos_type() {
        return pos_type;
    }

    public void setPos_type(boolean pos_type) {
        this.pos_type = pos_type;
    }
}
