/*
 * Holds one entry's display name as text, a name resource id and a drawable id.
 */
package com.norvador.pos.vip.model;

public class VipLeftBean {
    private String name ;
    /**
     * Both ids are ints that read 0 until their setters are called.
     */
    private int nameRes ;
    private int drawable ;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
