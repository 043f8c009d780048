/*
 * Holds one reason record as plain data: a numeric id, a name, a code, an enable flag and a type.
 * All five are nullable wrapper or string values with matching getters and setters, and the class
 * has no logic of its own.
 */
package com.norvador.poslib.entity;

public class Reason {
    private Long id;
    private String reason_name;
    private String reason_code;
    private Boolean enable;
    private String reason_type;

    public Reason(Long id, String reason_name, String reason_code, Boolean enable, String reason_type) {
        this.id = id;
        this.reason_name = reason_name;
        this.reason_code = reason_code;
        this.enable = enable;
        this.reason_type = reason_type;
    }

    /**
     * Leaves every field null, including enable, so callers reading getEnable must handle null
     * rather than rely on a false default.
     */
    public Reason() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReason_name() {
        return reason_name;
    }

    public void setReason_name(String reason_name) {
        this.reason_name = reason_name;
    }

    public String getReason_type() {
        return reason_type;
    }

    public void setReason_type(String reason_type) {
        this.reason_type = reason_type;
    }

    public String getReason_code() {
        return reason_code;
    }

    public void setReason_code(String reason_code) {
        this.reason_code = reason_code;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
