/*
 * Local journal of cards issued at this till (VIP_SEND_CARD), one row per operation.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.VipSendCard;
import com.norvador.poslib.service.greendao.VipSendCardDao;

import java.util.List;

public class VipSendCardSuccessImpl {

    private static volatile VipSendCardSuccessImpl instance;

    public static VipSendCardSuccessImpl getInstance() {
        if (instance == null) {
            synchronized (VipSendCardSuccessImpl.class) {
                if (instance == null) {
                    instance = new VipSendCardSuccessImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Appends one issued-card row and returns true; a null bean is refused with false. The id is
     * cleared first so each call adds a new row, even for a bean already stored.
     */
    public boolean insertVipSendCard(VipSendCard bean) {
        if (bean == null) {
            return false;
        }
        bean.setId(null);
        DaoManager.getInstance().getDaoSession().getVipSendCardDao().insert(bean);
        return true;
    }

    /**
     * All journal rows as greenDAO loads them; an empty list, not null, when nothing has been
     * recorded.
     */
    public List<VipSendCard> getAll() {
        return DaoManager.getInstance().getDaoSession().getVipSendCardDao().loadAll();
    }
}
