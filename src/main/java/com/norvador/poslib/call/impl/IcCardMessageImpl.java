/*
 * IC card reader settings of the branch (a single IC_CARD_MESSAGE row).
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.IcCardMessage;
import com.norvador.poslib.service.greendao.IcCardMessageDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class IcCardMessageImpl {

    private static volatile IcCardMessageImpl instance;

    public static IcCardMessageImpl getInstance() {
        if (instance == null) {
            synchronized (IcCardMessageImpl.class) {
                if (instance == null) {
                    instance = new IcCardMessageImpl();
                }
            }
        }
        return instance;
    }

    /**
     * The first stored row, or null when none has been saved.
     */
    public IcCardMessage getBean() {
        List<IcCardMessage> list = DaoManager.getInstance().getDaoSession().getIcCardMessageDao().loadAll();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Deletes before inserting inside MatterUtils.doMatter, so getBean sees only the new row. The
     * id is cleared so insert assigns a new one, and a null message just empties the table.
     */
    public boolean insertBean(final IcCardMessage message) {
        final IcCardMessageDao dao = DaoManager.getInstance().getDaoSession().getIcCardMessageDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (message != null) {
                    message.setId(null);
                    dao.insert(message);
                }
            }
        });
    }
}
