/*
 * Data holder for ActivationCodeBean; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class ActivationCodeBean implements Serializable {
    private boolean select;
    private String code;

    public ActivationCodeBean() {
    }

    public ActivationCodeBean(boolean select, String code) {
        this.select = select;
        this.code = code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
