/*
 * CRM member levels and their paid categories (VIP_CRM_LEVEL with VIP_CRM_LEVEL_DETAIL rows
 * linked by level_id): which level a card can be opened, renewed or upgraded to and for how much.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.VipCRMLevel;
import com.norvador.poslib.entity.VipCRMLevelDetail;
import com.norvador.poslib.service.greendao.VipCRMLevelDao;
import com.norvador.poslib.service.greendao.VipCRMLevelDetailDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Works on two tables together: level rows and their category rows. The two are linked only
 * through the category's level_id, which insertBean writes and getVipCrmLevelList reads back.
 */
public class VipCrmLevelImpl {

    private static volatile VipCrmLevelImpl instance;

    public static VipCrmLevelImpl getInstance() {
        if (instance == null) {
            synchronized (VipCrmLevelImpl.class) {
                if (instance == null) {
                    instance = new VipCrmLevelImpl();
                }
            }
        }
        return instance;
    }

    private VipCRMLevelDao levelDao() {
        return DaoManager.getInstance().getDaoSession().getVipCRMLevelDao();
    }

    private VipCRMLevelDetailDao detailDao() {
        return DaoManager.getInstance().getDaoSession().getVipCRMLevelDetailDao();
    }

    /**
     * Replaces both tables at once, and a null list just leaves them empty. The work runs in the
     * Runnable handed to MatterUtils.doMatter with the level DAO, and that call's boolean is the
     * result.
     */
    public boolean insertBean(final List<VipCRMLevel> levels) {
        final VipCRMLevelDao dao = levelDao();
        final VipCRMLevelDetailDao details = detailDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Categories are cleared along with levels, so no category from an earlier
                // download survives with a level_id that no longer matches any level.
                details.deleteAll();
                dao.deleteAll();
                if (levels == null) {
                    return;
                }
                for (VipCRMLevel level : levels) {
                    // The level is written before its categories, and each category then takes
                    // level.getId() as its link.
                    dao.insertOrReplace(level);
                    if (level.getCategories() != null) {
                        for (VipCRMLevelDetail d : level.getCategories()) {
                            // Clearing detail_id lets each insert get a fresh key instead of
                            // clashing with an earlier row. The level_id is always overwritten
                            // from the parent, whatever the category carried in.
                            d.setDetail_id(null);
                            d.setLevel_id(level.getId());
                            details.insert(d);
                        }
                    }
                }
            }
        });
    }

    /** All levels by rank, each with its categories. */
    public List<VipCRMLevel> getVipCrmLevelList() {
        // One detail query runs per level, so the cost grows with the number of levels. Each
        // entity's category list is replaced by what the table holds.
        List<VipCRMLevel> levels = levelDao().queryBuilder().orderAsc(VipCRMLevelDao.Properties.Rank).list();
        for (VipCRMLevel level : levels) {
            level.setCategories(detailDao().queryBuilder()
                    .where(VipCRMLevelDetailDao.Properties.Level_id.eq(level.getId())).list());
        }
        return levels;
    }

    /** Levels that can be bought (at least one category with a price), for opening a card. */
    public List<VipCRMLevel> getVipCrmLevelFeeList() {
        List<VipCRMLevel> result = new ArrayList<>();
        for (VipCRMLevel level : getVipCrmLevelList()) {
            // Categories are never null here, because getVipCrmLevelList sets every level's list
            // from a query result.
            for (VipCRMLevelDetail d : level.getCategories()) {
                // The break adds a level only once even when several categories are priced. For
                // example, real prices 0 and 30 include the level; prices that are all 0 leave it
                // out.
                if (d.getReal_price() > 0) {
                    result.add(level);
                    break;
                }
            }
        }
        return result;
    }

    /** Levels with categories, the targets of an upgrade. */
    public List<VipCRMLevel> getVipCrmLevelListForUpdate() {
        List<VipCRMLevel> result = new ArrayList<>();
        for (VipCRMLevel level : getVipCrmLevelList()) {
            // Unlike the fee list, price is not checked here: a level whose only category costs 0
            // still counts as an upgrade target.
            if (level.getCategories() != null && !level.getCategories().isEmpty()) {
                result.add(level);
            }
        }
        return result;
    }
}
