/*
 * Branches of the book (BRANCH table).
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.service.greendao.BranchDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class BranchImpl {

    /**
     * Declared volatile so that a thread passing the unlocked null check in getInstance also sees
     * a fully built object.
     */
    private static volatile BranchImpl instance;

    /**
     * Lazy creation with a double check: the outer test skips the lock once the instance exists,
     * and the test inside the lock stops two threads that both saw null from each building one.
     */
    public static BranchImpl getInstance() {
        if (instance == null) {
            synchronized (BranchImpl.class) {
                if (instance == null) {
                    instance = new BranchImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Each call fetches the DAO from DaoManager's current session rather than keeping it in a
     * field.
     */
    private static BranchDao dao() {
        return DaoManager.getInstance().getDaoSession().getBranchDao();
    }

    /**
     * Replaces the whole table: deleteAll, then insertOrReplaceInTx of the list, both run in the
     * Runnable handed to MatterUtils.doMatter with the same DAO, whose boolean is returned. A null
     * list leaves the table empty, and two entries with the same key leave only the later one.
     */
    public boolean saveBranchList(final List<Branch> list) {
        final BranchDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (list != null) {
                    dao.insertOrReplaceInTx(list);
                }
            }
        });
    }

    public static List<Branch> queryAll() {
        // Sorted by branch number, lowest first.
        return dao().queryBuilder().orderAsc(BranchDao.Properties.Branch_num).list();
    }

    /**
     * Matches the number in the query and the book code in memory, returning the first row whose
     * code equals systemBookCode. A null on either side counts as a match, so a null
     * systemBookCode returns the first row with that number; no match gives null.
     */
    public Branch getBranchByNum(String systemBookCode, int branchNum) {
        List<Branch> list = dao().queryBuilder()
                .where(BranchDao.Properties.Branch_num.eq((long) branchNum)).list();
        for (Branch branch : list) {
            if (systemBookCode == null || branch.getSystem_book_code() == null || systemBookCode.equals(branch.getSystem_book_code())) {
                return branch;
            }
        }
        return null;
    }
}
