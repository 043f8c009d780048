/*
 * Data holder for PosUserProfileV2DTO; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class PosUserProfileV2DTO implements Serializable {
    private boolean required;
    private String name;

    public PosUserProfileV2DTO() {
    }

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
