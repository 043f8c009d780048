/*
 * Receipt decoration (logo, slogans) kept as a single SYSTEM_PRINT row; printers read it before
 * each ticket.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.SystemPrint;
import com.norvador.poslib.service.greendao.SystemPrintDao;

import java.util.List;

public class SystemPrintImpl {

    private static volatile SystemPrintImpl instance;

    public static SystemPrintImpl getInstance() {
        if (instance == null) {
            synchronized (SystemPrintImpl.class) {
                if (instance == null) {
                    instance = new SystemPrintImpl();
                }
            }
        }
        return instance;
    }

    /** The stored settings, or blank settings (nothing extra printed) when none were saved. */
    public SystemPrint getBeanInfo() {
        List<SystemPrint> list = DaoManager.getInstance().getDaoSession().getSystemPrintDao().loadAll();
        return list.isEmpty() ? new SystemPrint() : list.get(0);
    }

    public void saveBeanInfo(SystemPrint systemPrint) {
        SystemPrintDao dao = DaoManager.getInstance().getDaoSession().getSystemPrintDao();
        dao.deleteAll();
        systemPrint.setId(null);
        dao.insert(systemPrint);
    }
}
