/*
 * Data holder for BranchBean; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

public class BranchBean implements Serializable {
    private int branch_num;

    public BranchBean() {
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }
}
