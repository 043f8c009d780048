/*
 * Branch groups: the BRANCH_GROUP table holds the branches that share members and stock with
 * the login branch, as the back office sends them (the group's head branch first).
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.BranchGroup;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.BranchGroupDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

public class BranchGroupImpl {

    private static volatile BranchGroupImpl instance;

    public static BranchGroupImpl getInstance() {
        if (instance == null) {
            synchronized (BranchGroupImpl.class) {
                if (instance == null) {
                    instance = new BranchGroupImpl();
                }
            }
        }
        return instance;
    }

    private static BranchGroupDao dao() {
        return DaoManager.getInstance().getDaoSession().getBranchGroupDao();
    }

    public boolean saveBranchGroupList(final List<BranchGroup> list) {
        final BranchGroupDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (list != null) {
                    for (BranchGroup group : list) {
                        group.setId(null);
                        dao.insert(group);
                    }
                }
            }
        });
    }

    private static List<BranchGroup> all() {
        return dao().queryBuilder().orderAsc(BranchGroupDao.Properties.Id).list();
    }

    /** Loads the group of the given branch into LibConfig.branchGroupList (empty when it has none). */
    public static void initMyBranchGroup(int branchNum) {
        List<BranchGroup> groups = all();
        boolean member = false;
        for (BranchGroup group : groups) {
            if (group.getBranch_num() == branchNum) {
                member = true;
                break;
            }
        }
        LibConfig.branchGroupList = member ? groups : new ArrayList<BranchGroup>();
    }

    /**
     * The head of the group the branch belongs to, for lookups of the given kind (e.g. "查询分组"),
     * or null when the branch is in no group or is the head itself.
     */
    public BranchGroup getBranchGroup(long branchNum, String groupType) {
        List<BranchGroup> groups = all();
        if (groups.isEmpty()) {
            return null;
        }
        BranchGroup head = groups.get(0);
        if (head.getBranch_num() == branchNum) {
            return null;
        }
        for (BranchGroup group : groups) {
            if (group.getBranch_num() == branchNum) {
                return head;
            }
        }
        return null;
    }
}
