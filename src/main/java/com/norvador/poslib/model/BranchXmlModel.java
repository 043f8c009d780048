/*
 * Serializable pair of a branch number and a branch name, with plain accessors and no checks.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

public class BranchXmlModel implements Serializable {

    //分店编号
    private int AppliedBranchNum;
    /**
     * The field names start with capitals, so the setters assign them without using this.
     */
    private String AppliedBranchName;

    public int getAppliedBranchNum() {
        return AppliedBranchNum;
    }

    public void setAppliedBranchNum(int appliedBranchNum) {
        AppliedBranchNum = appliedBranchNum;
    }

    public String getAppliedBranchName() {
        return AppliedBranchName;
    }

    public void setAppliedBranchName(String appliedBranchName) {
        AppliedBranchName = appliedBranchName;
    }
}
