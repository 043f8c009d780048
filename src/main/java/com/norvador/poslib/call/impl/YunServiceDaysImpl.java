/*
 * The cloud-service licence record of the book (YUN_SERVICE_DAYS): days left, licence end date
 * and whether Android tills are licensed.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.model.YunServiceDays;
import com.norvador.poslib.service.greendao.YunServiceDaysDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class YunServiceDaysImpl {

    private static volatile YunServiceDaysImpl instance;

    public static YunServiceDaysImpl getInstance() {
        if (instance == null) {
            synchronized (YunServiceDaysImpl.class) {
                if (instance == null) {
                    instance = new YunServiceDaysImpl();
                }
            }
        }
        return instance;
    }

    /**
     * insertBean keeps at most one row, so the first loaded row is the licence record. The result
     * is null until a record has been saved.
     */
    public YunServiceDays getBean() {
        List<YunServiceDays> list = DaoManager.getInstance().getDaoSession().getYunServiceDaysDao().loadAll();
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean insertBean(final YunServiceDays days) {
        final YunServiceDaysDao dao = DaoManager.getInstance().getDaoSession().getYunServiceDaysDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // The old record is deleted before the new one goes in, so the table keeps a
                // single row; a null argument just clears it.
                dao.deleteAll();
                if (days != null) {
                    // The key is a String, so a missing id is filled with the fixed "1" before the
                    // insert. An id the caller already set is kept as it is.
                    if (days.getId() == null) {
                        days.setId("1");
                    }
                    dao.insert(days);
                }
            }
        });
    }
}
