/*
 * Holds six pairs of extension names and values for an item, stored as separate string fields
 * numbered 1 through 6. Every field starts as an empty string, so each getter on a new instance
 * returns "" rather than null until a setter stores something else, and that can include null.
 * Names and values are independent fields, and nothing ties item_extend_nameN to item_extendN
 * beyond the shared number.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

public class PosItemMatrix implements Serializable {
    /**
     * Keeping this value fixed lets serialized instances load after compatible field changes;
     * changing it makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8648073796594237120L;

    /**
     * Because of the empty-string defaults, callers can concatenate or compare these on a new
     * object without null checks.
     */
    private String item_extend_name1 = "";
    private String item_extend_name2 = "";
    private String item_extend_name3 = "";
    private String item_extend_name4 = "";
    private String item_extend_name5 = "";
    private String item_extend_name6 = "";

    /**
     * Values use the same numbering as the names above, so index 3 here sits beside
     * item_extend_name3.
     */
    private String item_extend1 = "";
    private String item_extend2 = "";
    private String item_extend3 = "";
    private String item_extend4 = "";
    private String item_extend5 = "";
    private String item_extend6 = "";

    public String getItem_extend_name1() {
        return item_extend_name1;
    }

    public void setItem_extend_name1(String item_extend_name1) {
        this.item_extend_name1 = item_extend_name1;
    }

    public String getItem_extend_name2() {
        return item_extend_name2;
    }

    public void setItem_extend_name2(String item_extend_name2) {
        this.item_extend_name2 = item_extend_name2;
    }

    public String getItem_extend_name3() {
        return item_extend_name3;
    }

    public void setItem_extend_name3(String item_extend_name3) {
        this.item_extend_name3 = item_extend_name3;
    }

    public String getItem_extend1() {
        return item_extend1;
    }

    public void setItem_extend1(String item_extend1) {
        this.item_extend1 = item_extend1;
    }

    public String getItem_extend2() {
        return item_extend2;
    }

    public void setItem_extend2(String item_extend2) {
        this.item_extend2 = item_extend2;
    }

    public String getItem_extend3() {
        return item_extend3;
    }

    public void setItem_extend3(String item_extend3) {
        this.item_extend3 = item_extend3;
    }

    public String getItem_extend_name4() {
        return item_extend_name4;
    }

    public void setItem_extend_name4(String item_extend_name4) {
        this.item_extend_name4 = item_extend_name4;
    }

    public String getItem_extend_name5() {
        return item_extend_name5;
    }

    public void setItem_extend_name5(String item_extend_name5) {
        this.item_extend_name5 = item_extend_name5;
    }

    public String getItem_extend_name6() {
        return item_extend_name6;
    }

    public void setItem_extend_name6(String item_extend_name6) {
        this.item_extend_name6 = item_extend_name6;
    }

    public String getItem_extend4() {
        return item_extend4;
    }

    public void setItem_extend4(String item_extend4) {
        this.item_extend4 = item_extend4;
    }

    public String getItem_extend5() {
        return item_extend5;
    }

    public void setItem_extend5(String item_extend5) {
        this.item_extend5 = item_extend5;
    }

    public String getItem_extend6() {
        return item_extend6;
    }

    public void setItem_extend6(String item_extend6) {
        this.item_extend6 = item_extend6;
    }
}
