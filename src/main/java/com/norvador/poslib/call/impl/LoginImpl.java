/*
 * The back-office login of this till (LOGIN table: book, branch). Activation stores one row;
 * later starts restore the session from it.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.service.greendao.LoginDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class LoginImpl {

    private static volatile LoginImpl instance;

    public static LoginImpl getInstance() {
        if (instance == null) {
            synchronized (LoginImpl.class) {
                if (instance == null) {
                    instance = new LoginImpl();
                }
            }
        }
        return instance;
    }

    private LoginDao dao() {
        return DaoManager.getInstance().getDaoSession().getLoginDao();
    }

    /** Replaces the stored login with this one. */
    public boolean saveLogin(final Login login) {
        final LoginDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                login.setId(null);
                dao.insert(login);
            }
        });
    }

    public List<Login> queryAll() {
        return dao().loadAll();
    }

    public Login getLogin() {
        List<Login> list = queryAll();
        return list.isEmpty() ? null : list.get(0);
    }
}
