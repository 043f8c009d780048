/*
 * Stores one persistence parameter record and reads it back. Saving wipes the table first, so
 * after a save only the record just written remains.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PosPersistenceParam;
import com.norvador.poslib.service.greendao.PosPersistenceParamDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class PosPersistenceParamImpl {

    public static boolean savePosPersistenceParam(final PosPersistenceParam posPersistenceParam) {
        final PosPersistenceParamDao posPersistenceParamDao = DaoManager.getInstance().getDaoSession().getPosPersistenceParamDao();
        posPersistenceParamDao.deleteAll();
        // The insert runs through MatterUtils.doMatter, and its result is what the caller
        // receives; the delete above runs before it and outside it.
        return MatterUtils.doMatter(posPersistenceParamDao, new Runnable() {
            @Override
            public void run() {
                posPersistenceParamDao.insertOrReplaceInTx(posPersistenceParam);
            }
        });
    }

    public static PosPersistenceParam getPosPersistenceParam() {
        // Returns the first stored row, or a new empty PosPersistenceParam when there are none, so
        // callers never get null.
        List<PosPersistenceParam> lists = DaoManager.getInstance().getDaoSession().getPosPersistenceParamDao().loadAll();
        if (lists != null && lists.size() > 0) {
            return lists.get(0);
        }
        return new PosPersistenceParam();
    }
}
