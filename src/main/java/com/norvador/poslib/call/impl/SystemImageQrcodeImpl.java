/*
 * QR code images of the branch printed on receipts (SYSTEM_IMAGE_QRCODE).
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.SystemImageQrcode;
import com.norvador.poslib.service.greendao.SystemImageQrcodeDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

/**
 * Holds the branch's receipt QR images as a table that is replaced wholesale.
 * savaSystemImageQrcode clears and refills the table through MatterUtils.doMatter and returns that
 * call's result. getAll reads every row without ordering.
 */
public class SystemImageQrcodeImpl {

    private static volatile SystemImageQrcodeImpl instance;

    public static SystemImageQrcodeImpl getInstance() {
        if (instance == null) {
            synchronized (SystemImageQrcodeImpl.class) {
                if (instance == null) {
                    instance = new SystemImageQrcodeImpl();
                }
            }
        }
        return instance;
    }

    public boolean savaSystemImageQrcode(final List<SystemImageQrcode> list) {
        final SystemImageQrcodeDao dao = DaoManager.getInstance().getDaoSession().getSystemImageQrcodeDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Clearing first drops images missing from the new list; a null list empties the
                // table.
                dao.deleteAll();
                if (list != null) {
                    // insertOrReplace means a repeated key within the list leaves the later row.
                    dao.insertOrReplaceInTx(list);
                }
            }
        });
    }

    public List<SystemImageQrcode> getAll() {
        return DaoManager.getInstance().getDaoSession().getSystemImageQrcodeDao().loadAll();
    }
}
