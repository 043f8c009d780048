/*
 * Data holder for ClientParamsBean; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

public class ClientParamsBean implements Serializable {
    private String creditControlPW;
    private String creditControlType;

    public ClientParamsBean() {
    }

    public String getCreditControlPW() {
        return creditControlPW;
    }

    public void setCreditControlPW(String creditControlPW) {
        this.creditControlPW = creditControlPW;
    }

    public String getCreditControlType() {
        return creditControlType;
    }

    public void setCreditControlType(String creditControlType) {
        this.creditControlType = creditControlType;
    }
}
