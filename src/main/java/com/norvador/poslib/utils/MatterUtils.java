/*
 * Runs a batch of greenDAO writes in one database transaction, so a failure part way leaves the
 * tables as they were. Returns whether the batch committed.
 */
package com.norvador.poslib.utils;

import org.greenrobot.greendao.AbstractDao;

public class MatterUtils {

    public static boolean doMatter(AbstractDao<?, ?> dao, Runnable runnable) {
        try {
            dao.getSession().runInTx(runnable);
            return true;
        } catch (Exception e) {
            LogToFileUtils.getInstance().write(e);
            return false;
        }
    }
}
