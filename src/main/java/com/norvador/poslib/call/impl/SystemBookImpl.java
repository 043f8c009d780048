/*
 * The account set (SYSTEM_BOOK): name and scope id of the book.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.SystemBook;
import com.norvador.poslib.service.greendao.SystemBookDao;

/**
 * Saves and loads account-set rows keyed by book code. save writes directly with insertOrReplace,
 * without the MatterUtils wrapper used elsewhere. getBean is static, so it can be called without
 * getInstance.
 */
public class SystemBookImpl {

    private static volatile SystemBookImpl instance;

    public static SystemBookImpl getInstance() {
        if (instance == null) {
            synchronized (SystemBookImpl.class) {
                if (instance == null) {
                    instance = new SystemBookImpl();
                }
            }
        }
        return instance;
    }

    public boolean saveSystemBook(SystemBook book) {
        // Null is refused with false; otherwise the result is true once the write returns, and an
        // existing row with the same key is replaced.
        if (book == null) {
            return false;
        }
        SystemBookDao dao = DaoManager.getInstance().getDaoSession().getSystemBookDao();
        dao.insertOrReplace(book);
        return true;
    }

    public static SystemBook getBean(String systemBookCode) {
        // Null when the book code is not stored.
        return DaoManager.getInstance().getDaoSession().getSystemBookDao().load(systemBookCode);
    }
}
