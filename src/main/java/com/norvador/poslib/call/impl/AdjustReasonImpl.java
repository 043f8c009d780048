/*
 * Stock adjustment reasons (ADJUST_REASON table), replaced wholesale at data sync.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.AdjustReason;
import com.norvador.poslib.service.greendao.AdjustReasonDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reasons are read and written through the greenDAO session from DaoManager; every call to dao()
 * fetches the DAO afresh rather than caching it.
 */
public class AdjustReasonImpl {

    private static volatile AdjustReasonImpl instance;

    /**
     * Lazy double-checked singleton: the volatile field makes sure a thread that skips the lock
     * still sees a fully built instance.
     */
    public static AdjustReasonImpl getInstance() {
        if (instance == null) {
            synchronized (AdjustReasonImpl.class) {
                if (instance == null) {
                    instance = new AdjustReasonImpl();
                }
            }
        }
        return instance;
    }

    private AdjustReasonDao dao() {
        return DaoManager.getInstance().getDaoSession().getAdjustReasonDao();
    }

    /**
     * Replaces the table: deleteAll runs first so reasons dropped by the back office disappear,
     * and a null or empty list leaves the table empty; the boolean is whatever
     * MatterUtils.doMatter reports for the Runnable.
     */
    public boolean saveAdjustReasonList(final List<AdjustReason> list) {
        final AdjustReasonDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (list != null && !list.isEmpty()) {
                    dao.insertOrReplaceInTx(list);
                }
            }
        });
    }

    /** Enabled reasons for damaged goods (stock going out: direction "出库" / category "报损"). */
    public List<AdjustReason> getDamagedReasonList() {
        List<AdjustReason> result = new ArrayList<>();
        // Every row is loaded and filtered in memory, in the DAO's load order.
        for (AdjustReason reason : dao().loadAll()) {
            // Only an explicit false disables a reason; a null enable flag counts as enabled.
            if (reason.getEnable() != null && !reason.getEnable()) {
                continue;
            }
            String direction = reason.getAdjustment_order_direction();
            String category = reason.getAdjustment_inout_category();
            // Either test alone is enough and both are substring matches, e.g. direction null with
            // category "报损" is kept.
            if ((direction != null && direction.contains("出")) || (category != null && category.contains("报损"))) {
                result.add(reason);
            }
        }
        return result;
    }
}
