/*
 * The single CURRENT_USER row: who is logged in on this machine and in which shift, written when
 * the database is sent for support.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.CurrentUser;

public class CurrentUserImpl {

    private static volatile CurrentUserImpl instance;

    public static CurrentUserImpl getInstance() {
        if (instance == null) {
            synchronized (CurrentUserImpl.class) {
                if (instance == null) {
                    instance = new CurrentUserImpl();
                }
            }
        }
        return instance;
    }

    public void deleteBean() {
        DaoManager.getInstance().getDaoSession().getCurrentUserDao().deleteAll();
    }

    public void insertBean(CurrentUser user) {
        user.setId(null);
        DaoManager.getInstance().getDaoSession().getCurrentUserDao().insert(user);
    }
}
