/*
 * Data holder for SystemSettingPrint; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Serializable with no custom hooks, so default Java serialization writes all four fields; with no
 * serialVersionUID declared, adding or renaming a field changes the computed id and older
 * serialized copies no longer read back.
 */
public class SystemSettingPrint implements Serializable {
    private String file_name;
    private String image;
    /**
     * Primitive int, so an object from the no-arg constructor, or JSON lacking this key, reads as
     * 0 rather than null.
     */
    private int version_code;
    private String name;

    public SystemSettingPrint() {
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
