/*
 * Local journal of IC cards initialised at this till (VIP_IC_INIT), one row per operation.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.VipIcInit;
import com.norvador.poslib.service.greendao.VipIcInitDao;

import java.util.List;

public class VipIcInitImpl {

    private static volatile VipIcInitImpl instance;

    public static VipIcInitImpl getInstance() {
        if (instance == null) {
            synchronized (VipIcInitImpl.class) {
                if (instance == null) {
                    instance = new VipIcInitImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Appends one journal row and returns true. A null bean is refused with false, and nothing is
     * written.
     */
    public boolean insertBean(VipIcInit bean) {
        if (bean == null) {
            return false;
        }
        // The id is cleared so every call inserts a new row, even when the same bean is passed
        // twice.
        bean.setId(null);
        DaoManager.getInstance().getDaoSession().getVipIcInitDao().insert(bean);
        return true;
    }

    /**
     * Every row in the journal, unfiltered; an empty list when nothing has been recorded.
     */
    public List<VipIcInit> getAll() {
        return DaoManager.getInstance().getDaoSession().getVipIcInitDao().loadAll();
    }
}
