/*
 * Data holder for VipCrmPoint; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class VipCrmPoint implements Serializable {
    private String pos_customer_analyse;

    public VipCrmPoint() {
    }

    public String getPos_customer_analyse() {
        return pos_customer_analyse;
    }

    public void setPos_customer_analyse(String pos_customer_analyse) {
        this.pos_customer_analyse = pos_customer_analyse;
    }
}
