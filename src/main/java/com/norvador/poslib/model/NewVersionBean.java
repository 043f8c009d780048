/*
 * Data holder for NewVersionBean; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

public class NewVersionBean implements Serializable {
    private String versionCode;
    private String description;
    private int level;

    public NewVersionBean() {
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
