/*
 * Data holder for VipCrmPoint; Gson reads and writes it with the field names as JSON keys.
 * The CRM configuration the server sends: the point-to-money rate (stored as VipCrmPointRate)
 * and the customer-analyse switch.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class VipCrmPoint extends VipCrmPointRate implements Serializable {
    private PosCustomerAnalyse pos_customer_analyse;

    public VipCrmPoint() {
    }

    public PosCustomerAnalyse getPos_customer_analyse() {
        return pos_customer_analyse;
    }

    public void setPos_customer_analyse(PosCustomerAnalyse pos_customer_analyse) {
        this.pos_customer_analyse = pos_customer_analyse;
    }

    public static class PosCustomerAnalyse implements Serializable {
        private boolean enable_customer_analyse;

        public boolean isEnable_customer_analyse() {
            return enable_customer_analyse;
        }

        public void setEnable_customer_analyse(boolean enable_customer_analyse) {
            this.enable_customer_analyse = enable_customer_analyse;
        }
    }
}
