/*
 * Data holder for SystemSettingLeft; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

public class SystemSettingLeft implements Serializable {
    private String model_type;
    private List<SystemSettingPrint> list;
    private String name;

    public SystemSettingLeft() {
    }

    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public List<SystemSettingPrint> getList() {
        return list;
    }

    public void setList(List<SystemSettingPrint> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
