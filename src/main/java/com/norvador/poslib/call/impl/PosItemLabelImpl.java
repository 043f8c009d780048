/*
 * Keeps item labels in the local greenDAO database: a save replaces the whole table, and a lookup
 * finds one label by its item label number.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PosItemLabel;
import com.norvador.poslib.service.greendao.PosItemLabelDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class PosItemLabelImpl {

    private static PosItemLabelImpl instance;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static PosItemLabelImpl getInstance(){
        if (instance == null){
            synchronized (PosItemLabelImpl.class){
                if (instance == null){
                    instance = new PosItemLabelImpl();
                }
            }
        }
        return instance;
    }

    public boolean savePosItemLabelList(final List<PosItemLabel> posItemLabelList){
        final PosItemLabelDao dao = DaoManager.getInstance().getDaoSession().getPosItemLabelDao();
        dao.deleteAll();
        // An empty list leaves the table cleared and returns true without calling doMatter.
        if (posItemLabelList.size() == 0){
            return true;
        }
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Inserts the whole list in one call; rows with the same key are replaced.
                dao.insertOrReplaceInTx(posItemLabelList);
            }
        });
    }


    /**
     * greenDAO's unique() returns null when no label matches and throws when more than one does.
     */
    public PosItemLabel queryItemLabelForItemLabelNum(Long itemLabelNum) {
        PosItemLabelDao dao = DaoManager.getInstance().getDaoSession().getPosItemLabelDao();
        return dao.queryBuilder().where(PosItemLabelDao.Properties.Item_label_num.eq(itemLabelNum)).unique();
    }

}
