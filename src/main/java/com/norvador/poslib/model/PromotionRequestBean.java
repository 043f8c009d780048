/*
 * Data holder for PromotionRequestBean; Gson reads and writes it with the field names as JSON
 * keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

/**
 * branch_num reads 0 and branch_limit reads false until set. Because primitives cannot be null,
 * Gson writes those defaults into the JSON even when they were never assigned.
 */
public class PromotionRequestBean implements Serializable {
    private String policy_fid;
    private String policy_type;
    private int branch_num;
    private boolean branch_limit;

    public PromotionRequestBean() {
    }

    public String getPolicy_fid() {
        return policy_fid;
    }

    public void setPolicy_fid(String policy_fid) {
        this.policy_fid = policy_fid;
    }

    public String getPolicy_type() {
        return policy_type;
    }

    public void setPolicy_type(String policy_type) {
        this.policy_type = policy_type;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    /**
     * The boolean accessor keeps the underscored field name behind the is prefix, so callers write
     * isBranch_limit().
     */
    public boolean isBranch_limit() {
        return branch_limit;
    }

    public void setBranch_limit(boolean branch_limit) {
        this.branch_limit = branch_limit;
    }
}
