/*
 * Data holder for PromotionResponsBean; Gson reads and writes it with the field names as JSON
 * keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

public class PromotionResponsBean implements Serializable {
    private float policy_sale_amount;
    private String policy_fid;

    public PromotionResponsBean() {
    }

    public float getPolicy_sale_amount() {
        return policy_sale_amount;
    }

    public void setPolicy_sale_amount(float policy_sale_amount) {
        this.policy_sale_amount = policy_sale_amount;
    }

    public String getPolicy_fid() {
        return policy_fid;
    }

    public void setPolicy_fid(String policy_fid) {
        this.policy_fid = policy_fid;
    }
}
