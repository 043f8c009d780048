/*
 * CRM point-to-money rate (a single VIP_CRM_POINT_RATE row): money_value per point_value points,
 * and whether spending points needs the card password.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.VipCrmPointRate;
import com.norvador.poslib.service.greendao.VipCrmPointRateDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class VipCrmPointRateImpl {

    private static volatile VipCrmPointRateImpl instance;

    public static VipCrmPointRateImpl getInstance() {
        if (instance == null) {
            synchronized (VipCrmPointRateImpl.class) {
                if (instance == null) {
                    instance = new VipCrmPointRateImpl();
                }
            }
        }
        return instance;
    }

    /**
     * insertBean keeps the table to one row, so the first row loaded is the rate. The result is
     * null before any rate is stored or after a null was stored.
     */
    public VipCrmPointRate getBean() {
        List<VipCrmPointRate> list = DaoManager.getInstance().getDaoSession().getVipCrmPointRateDao().loadAll();
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean insertBean(final VipCrmPointRate rate) {
        final VipCrmPointRateDao dao = DaoManager.getInstance().getDaoSession().getVipCrmPointRateDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Deleting first keeps at most one row. A null rate leaves the table empty, which
                // getBean reports as null.
                dao.deleteAll();
                if (rate != null) {
                    // Clearing the id lets the database assign a new key, so the bean is stored
                    // even if it carried an id from elsewhere.
                    rate.setId(null);
                    dao.insert(rate);
                }
            }
        });
    }
}
