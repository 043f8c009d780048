/*
 * Per-branch settings from the back office (BRANCH_RESOURCE: name/value pairs).
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.BranchResource;
import com.norvador.poslib.service.greendao.BranchResourceDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class BranchResourceImpl {

    private static volatile BranchResourceImpl instance;

    public static BranchResourceImpl getInstance() {
        if (instance == null) {
            synchronized (BranchResourceImpl.class) {
                if (instance == null) {
                    instance = new BranchResourceImpl();
                }
            }
        }
        return instance;
    }

    private BranchResourceDao dao() {
        return DaoManager.getInstance().getDaoSession().getBranchResourceDao();
    }

    /**
     * Clears the table and inserts each entry again inside MatterUtils.doMatter, returning its
     * boolean. A null list leaves the table empty.
     */
    public boolean saveBranchResourceList(final List<BranchResource> list) {
        final BranchResourceDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (list != null) {
                    for (BranchResource r : list) {
                        // Clearing the id gives each row a new key, so incoming ids are dropped,
                        // duplicates are all kept, and the caller's objects are changed.
                        r.setId(null);
                        dao.insert(r);
                    }
                }
            }
        });
    }

    /**
     * Both branch and name must match exactly. When several rows match, the first returned by the
     * query is used.
     */
    public String getParam(int branchNum, String resourceName) {
        List<BranchResource> list = dao().queryBuilder()
                .where(BranchResourceDao.Properties.Branch_num.eq(branchNum),
                        BranchResourceDao.Properties.Branch_resource_name.eq(resourceName)).list();
        // A missing row and a null parameter both come back as "", so callers cannot tell them
        // apart.
        return list.isEmpty() || list.get(0).getBranch_resource_param() == null ? "" : list.get(0).getBranch_resource_param();
    }

    /**
     * Electronic coupon platforms the branch accepts (e.g. "美团,抖音"), from its "电子券类型"
     * setting; "" when none.
     */
    public String getElectronicCouponType(int branchNum) {
        // The stored text is returned as it is, without being split or checked.
        return getParam(branchNum, "电子券类型");
    }
}
