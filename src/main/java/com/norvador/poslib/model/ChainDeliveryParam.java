/*
 * Holds one integer setting, BranchInnerNotAllot, with a plain getter and setter and no logic.
 */
package com.norvador.poslib.model;

public class ChainDeliveryParam {
    private int BranchInnerNotAllot;

    public int getBranchInnerNotAllot() {
        return BranchInnerNotAllot;
    }

    public void setBranchInnerNotAllot(int branchInnerNotAllot) {
        BranchInnerNotAllot = branchInnerNotAllot;
    }
}
