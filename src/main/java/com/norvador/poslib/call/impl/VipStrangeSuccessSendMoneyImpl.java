/*
 * Local journal of bonus money given with card deposits (VIP_STRANGE_SUCCESS_SEND_MONEY), one row per operation.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.VipStrangeSuccessSendMoney;
import com.norvador.poslib.service.greendao.VipStrangeSuccessSendMoneyDao;

import java.util.List;

public class VipStrangeSuccessSendMoneyImpl {

    /**
     * The field is volatile so that getInstance's double-checked creation publishes a fully built
     * instance to readers outside the lock.
     */
    private static volatile VipStrangeSuccessSendMoneyImpl instance;

    public static VipStrangeSuccessSendMoneyImpl getInstance() {
        if (instance == null) {
            synchronized (VipStrangeSuccessSendMoneyImpl.class) {
                if (instance == null) {
                    instance = new VipStrangeSuccessSendMoneyImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Records one bonus row and returns true; a null bean returns false without touching the
     * table. Clearing the id forces a fresh key, so saving the same bean twice gives two rows.
     */
    public boolean insertVipStrangeSuccessSendMoney(VipStrangeSuccessSendMoney bean) {
        if (bean == null) {
            return false;
        }
        bean.setId(null);
        DaoManager.getInstance().getDaoSession().getVipStrangeSuccessSendMoneyDao().insert(bean);
        return true;
    }

    public List<VipStrangeSuccessSendMoney> getAll() {
        // Every stored row with no filter; greenDAO returns an empty list, not null, when the
        // journal is empty.
        return DaoManager.getInstance().getDaoSession().getVipStrangeSuccessSendMoneyDao().loadAll();
    }
}
