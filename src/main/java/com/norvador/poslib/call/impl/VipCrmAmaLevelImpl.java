/*
 * CRM customer levels (VIP_CRM_AMA_LEVEL): name and rank of the level id a member carries.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.VipCRMLevelDetail;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.service.greendao.VipCRMLevelDetailDao;
import com.norvador.poslib.service.greendao.VipCrmAmaLevelDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides the singleton. Every call fetches the current DAO from DaoManager, so no
 * level rows are cached between calls and each read sees the latest download.
 */
public class VipCrmAmaLevelImpl {

    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully constructed instance.
     */
    private static volatile VipCrmAmaLevelImpl instance;

    public static VipCrmAmaLevelImpl getInstance() {
        if (instance == null) {
            synchronized (VipCrmAmaLevelImpl.class) {
                // The second null check, made inside the lock, stops two threads that both saw
                // null from each creating an instance.
                if (instance == null) {
                    instance = new VipCrmAmaLevelImpl();
                }
            }
        }
        return instance;
    }

    private VipCrmAmaLevelDao dao() {
        return DaoManager.getInstance().getDaoSession().getVipCrmAmaLevelDao();
    }

    /**
     * Replaces the whole table: existing rows are deleted first, so a null or empty list leaves no
     * levels at all. Both steps run in the Runnable given to MatterUtils.doMatter, and that call's
     * boolean is returned as the result.
     */
    public boolean insertBean(final List<VipCrmAmaLevel> list) {
        final VipCrmAmaLevelDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (list != null) {
                    // insertOrReplaceInTx writes the whole list in one greenDAO transaction. A
                    // duplicate key within the list overwrites the earlier entry, so the later one
                    // wins.
                    dao.insertOrReplaceInTx(list);
                }
            }
        });
    }

    /**
     * Trims the text and parses it as a long. Null, blank or non-numeric text gives null instead
     * of an exception. For example, " 12 " gives 12, while "12a" or null gives null.
     */
    private static Long id(String levelId) {
        try {
            return Long.parseLong(levelId.trim());
        } catch (Exception e) {
            return null;
        }
    }

    public VipCrmAmaLevel getVipCrmAmaLevelById(String levelId) {
        Long id = id(levelId);
        // An id that does not parse never reaches the database. Otherwise load looks the row up by
        // primary key and gives null when no row has that key.
        return id == null ? null : dao().load(id);
    }

    public String getVipCrmAmaLevelNameById(String levelId) {
        VipCrmAmaLevel level = getVipCrmAmaLevelById(levelId);
        // Never returns null: an unparseable id, a missing row and a null name all become the
        // empty string.
        return level == null || level.getLevel_name() == null ? "" : level.getLevel_name();
    }

    /** Rank of the level, or -1 when the level is unknown. */
    public int getVipCrmAmaLevelRankById(String levelId) {
        VipCrmAmaLevel level = getVipCrmAmaLevelById(levelId);
        return level == null ? -1 : level.getRank();
    }

    /** A paid category of a CRM level, by its id. */
    public VipCRMLevelDetail getVipCrmLevelDetailById(String categoryId) {
        Long id = id(categoryId);
        if (id == null) {
            return null;
        }
        // Filters the detail table on its Id column and takes the first match. An unparseable id
        // returns null before any query runs, and no match also gives null.
        List<VipCRMLevelDetail> list = DaoManager.getInstance().getDaoSession().getVipCRMLevelDetailDao().queryBuilder()
                .where(VipCRMLevelDetailDao.Properties.Id.eq(id)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** All levels by rank. */
    public List<VipCrmAmaLevel> getCrmAmaLevelList() {
        // Ascending rank, so the level with the lowest rank comes first.
        return dao().queryBuilder().orderAsc(VipCrmAmaLevelDao.Properties.Rank).list();
    }

    /** Levels a member pays for (upgrade targets), by rank. */
    public List<VipCrmAmaLevel> getVipCrmAmaLevelList() {
        List<VipCrmAmaLevel> result = new ArrayList<>();
        for (VipCrmAmaLevel level : getCrmAmaLevelList()) {
            // The result keeps the rank order of getCrmAmaLevelList; levels whose need_pay flag is
            // false are dropped.
            if (level.getNeed_pay()) {
                result.add(level);
            }
        }
        return result;
    }
}
