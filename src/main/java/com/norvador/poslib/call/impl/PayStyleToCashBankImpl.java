/*
 * Which bank account each payment type is paid into (PAY_STYLE_TO_CASH_BANK), set on the cash
 * bank screen.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.service.greendao.PayStyleToCashBankDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class PayStyleToCashBankImpl {

    /**
     * Volatile for the double-checked lock in getInstance.
     */
    private static volatile PayStyleToCashBankImpl instance;

    public static PayStyleToCashBankImpl getInstance() {
        if (instance == null) {
            synchronized (PayStyleToCashBankImpl.class) {
                if (instance == null) {
                    instance = new PayStyleToCashBankImpl();
                }
            }
        }
        return instance;
    }

    private PayStyleToCashBankDao dao() {
        return DaoManager.getInstance().getDaoSession().getPayStyleToCashBankDao();
    }

    /**
     * Replaces the whole table. All rows are deleted and then the list is inserted, inside
     * MatterUtils.doMatter, whose boolean is returned. A null list leaves the table empty.
     */
    public boolean saveBean(final List<PayStyleToCashBank> list) {
        final PayStyleToCashBankDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (list != null) {
                    for (PayStyleToCashBank b : list) {
                        // The id is cleared so each row gets a new key on insert, and ids from the
                        // incoming list never clash.
                        b.setId(null);
                        dao.insert(b);
                    }
                }
            }
        });
    }

    /** By payment type name, e.g. "现金"; null when not assigned. */
    public PayStyleToCashBank getBeanByName(String payStyleName) {
        // If several rows share the name, the first in query order is returned.
        List<PayStyleToCashBank> list = dao().queryBuilder().where(PayStyleToCashBankDao.Properties.PayStyleName.eq(payStyleName)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** By payment type code. */
    public PayStyleToCashBank getBean(String payStyleCode) {
        // Returns null when no row has the code, and the first row when several do.
        List<PayStyleToCashBank> list = dao().queryBuilder().where(PayStyleToCashBankDao.Properties.PayStyleCode.eq(payStyleCode)).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
