/*
 * Change detection for downloaded lists: the MD5 of each list's JSON is kept per table id in
 * TABLE_MD5_ENTITY, so an unchanged list need not be written again. isSameData remembers the new
 * fingerprint; updateMD5 stores it once the list has been saved.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.TableMd5Entity;
import com.norvador.poslib.service.greendao.TableMd5EntityDao;
import com.norvador.poslib.utils.Md5;
import com.norvador.poslib.utils.TimeUtil;

public class MD5Impl {

    private static volatile MD5Impl instance;

    public static MD5Impl getInstance() {
        if (instance == null) {
            synchronized (MD5Impl.class) {
                if (instance == null) {
                    instance = new MD5Impl();
                }
            }
        }
        return instance;
    }

    private TableMd5Entity pending;

    private TableMd5EntityDao dao() {
        return DaoManager.getInstance().getDaoSession().getTableMd5EntityDao();
    }

    public synchronized boolean isSameData(long tableId, String json) {
        String md5 = Md5.newMd5(json == null ? "" : json);
        TableMd5Entity old = dao().load(tableId);
        pending = new TableMd5Entity();
        pending.setId(tableId);
        pending.setTable_name(String.valueOf(tableId));
        pending.setMd5(md5);
        return old != null && md5.equals(old.getMd5());
    }

    public synchronized void updateMD5() {
        if (pending == null) {
            return;
        }
        pending.setLast_edit_time(TimeUtil.getNowDateString());
        dao().insertOrReplace(pending);
        pending = null;
    }
}
