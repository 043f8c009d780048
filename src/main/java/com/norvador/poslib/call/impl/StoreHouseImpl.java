/*
 * Storehouses of the branches (STORE_HOUSE); the till sells from its machine's storehouse.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.StoreHouse;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.StoreHouseDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

/**
 * Keeps the storehouse table and picks the storehouse the till sells from. saveStoreHouseList
 * replaces the table with a download. getCurrentStoreHouse first reads LibConfig.activePosMachine,
 * so its answer depends on the machine set there. Otherwise it falls back to a query over the
 * branch's storehouses.
 */
public class StoreHouseImpl {

    private static volatile StoreHouseImpl instance;

    public static StoreHouseImpl getInstance() {
        if (instance == null) {
            synchronized (StoreHouseImpl.class) {
                if (instance == null) {
                    instance = new StoreHouseImpl();
                }
            }
        }
        return instance;
    }

    private StoreHouseDao dao() {
        return DaoManager.getInstance().getDaoSession().getStoreHouseDao();
    }

    public boolean saveStoreHouseList(final List<StoreHouse> list) {
        final StoreHouseDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Clearing first drops storehouses missing from the download; a null list leaves
                // the table empty.
                dao.deleteAll();
                if (list != null) {
                    dao.insertOrReplaceInTx(list);
                }
            }
        });
    }

    public List<StoreHouse> getAllStoreHouse() {
        return dao().queryBuilder().orderAsc(StoreHouseDao.Properties.Storehouse_num).list();
    }

    public StoreHouse getStoreHouseByNum(int storehouseNum) {
        // Looked up by primary key, with the int widened to long; null when that key is not
        // stored.
        return dao().load((long) storehouseNum);
    }

    /**
     * The storehouse this till sells from: the POS machine's own, else the branch's first active
     * one.
     */
    public StoreHouse getCurrentStoreHouse(int branchNum) {
        // A storehouse number of 0 counts as not set, so the branch fallback is used.
        if (LibConfig.activePosMachine != null && LibConfig.activePosMachine.getStorehouse_num() != 0) {
            StoreHouse own = getStoreHouseByNum(LibConfig.activePosMachine.getStorehouse_num());
            // If the machine names a storehouse that is not stored, control falls through to the
            // branch fallback instead of returning null.
            if (own != null) {
                return own;
            }
        }
        List<StoreHouse> list = dao().queryBuilder()
                .where(StoreHouseDao.Properties.Branch_num.eq(branchNum),
                        StoreHouseDao.Properties.Storehouse_actived.eq(true))
                .orderAsc(StoreHouseDao.Properties.Storehouse_num).list();
        // Lowest-numbered active storehouse of the branch, e.g. active numbers 3 and 5 give 3;
        // null when the branch has none active.
        return list.isEmpty() ? null : list.get(0);
    }
}
