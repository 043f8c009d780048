/*
 * Member checks used when a member is entered at the till.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.entity.BranchGroup;

import java.util.List;

public class AddVipDialogImpl {

    private static volatile AddVipDialogImpl instance;

    public static AddVipDialogImpl getInstance() {
        if (instance == null) {
            synchronized (AddVipDialogImpl.class) {
                if (instance == null) {
                    instance = new AddVipDialogImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Whether a card enrolled at branch enrollBranchNum may be used here: true when no group is
     * set up for this branch, when the card was enrolled here or at headquarters (0 or 99), or
     * when its branch is in this branch's group.
     */
    public boolean isInSameGroup(int enrollBranchNum, List<BranchGroup> branchGroupList) {
        if (branchGroupList == null || branchGroupList.isEmpty()) {
            return true;
        }
        if (enrollBranchNum <= 0 || enrollBranchNum == 99) {
            return true;
        }
        for (BranchGroup group : branchGroupList) {
            if (group.getBranch_num() == enrollBranchNum) {
                return true;
            }
        }
        return false;
    }
}
