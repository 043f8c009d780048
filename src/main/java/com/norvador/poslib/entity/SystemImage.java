/*
 * One image of a customer display template, stored inside AttachedScreenTemplate by
 * SystemImageConverter.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * A plain data holder with no id, session or DAO fields and only a no-arg constructor. Values
 * arrive through setters or reflective filling.
 */
public class SystemImage implements Serializable {
    /**
     * A String rather than a number, kept as received.
     */
    private String system_image_id;
    private String system_image_type;
    /**
     * A primitive int, 0 when unset. Nothing here sorts images by it.
     */
    private int system_image_order;
    private String system_image_url;
    /**
     * Width and height are primitive ints and read 0 when the source omits them.
     */
    private int system_image_width;
    private int system_image_height;

    /**
     * The only constructor, so every field starts null or 0.
     */
    public SystemImage() {
    }

    public String getSystem_image_id() {
        return system_image_id;
    }

    public void setSystem_image_id(String system_image_id) {
        this.system_image_id = system_image_id;
    }

    public String getSystem_image_type() {
        return system_image_type;
    }

    public void setSystem_image_type(String system_image_type) {
        this.system_image_type = system_image_type;
    }

    public int getSystem_image_order() {
        return system_image_order;
    }

    public void setSystem_image_order(int system_image_order) {
        this.system_image_order = system_image_order;
    }

    public String getSystem_image_url() {
        return system_image_url;
    }

    public void setSystem_image_url(String system_image_url) {
        this.system_image_url = system_image_url;
    }

    public int getSystem_image_width() {
        return system_image_width;
    }

    public void setSystem_image_width(int system_image_width) {
        this.system_image_width = system_image_width;
    }

    public int getSystem_image_height() {
        return system_image_height;
    }

    public void setSystem_image_height(int system_image_height) {
        this.system_image_height = system_image_height;
    }
}
