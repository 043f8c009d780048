/*
 * Front-desk operating parameters of the book (a single DESK_OPERATING_PARAMETERS row).
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.DeskOperatingParameters;
import com.norvador.poslib.service.greendao.DeskOperatingParametersDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class DeskOperatingParametersImpl {

    private static volatile DeskOperatingParametersImpl instance;

    public static DeskOperatingParametersImpl getInstance() {
        if (instance == null) {
            synchronized (DeskOperatingParametersImpl.class) {
                if (instance == null) {
                    instance = new DeskOperatingParametersImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps at most one row: deleteAll, then insert, inside MatterUtils.doMatter, whose result is
     * returned. Passing null just clears the table.
     */
    public boolean insertDeskOperatingParameters(final DeskOperatingParameters parameters) {
        final DeskOperatingParametersDao dao = DaoManager.getInstance().getDaoSession().getDeskOperatingParametersDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (parameters != null) {
                    // Only a missing id is filled with "1", so the stored row always has a key; an
                    // existing id is kept, and the caller's object may be changed.
                    if (parameters.getId() == null) {
                        parameters.setId("1");
                    }
                    dao.insert(parameters);
                }
            }
        });
    }

    public DeskOperatingParameters getDeskOperatingParameters() {
        // Returns the first stored row, or null if parameters were never saved.
        List<DeskOperatingParameters> list = DaoManager.getInstance().getDaoSession().getDeskOperatingParametersDao().loadAll();
        return list.isEmpty() ? null : list.get(0);
    }
}
