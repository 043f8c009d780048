/*
 * Goods chosen to show on this terminal's goods panel (PosItemTerminal), set on the terminal goods
 * screen; each row carries the item's second-level category.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PosItemTerminal;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.service.greendao.PosItemTerminalDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores this terminal's goods selection and turns it back into goods records. Saving wipes the
 * table and inserts the given rows again. Lookups filter the stored rows by item number or by
 * category code. getTerminalPosItemList resolves each row to a full goods record through
 * PosItemImpl and drops rows it cannot resolve. The DAO is fetched from the DaoManager session on
 * every call, so the singleton holds no data.
 */
public class PosItemTerminalImpl {

    /**
     * Created lazily; volatile so the double-checked locking in getInstance hands out a fully
     * built object.
     */
    private static volatile PosItemTerminalImpl instance;

    public static PosItemTerminalImpl getInstance() {
        if (instance == null) {
            synchronized (PosItemTerminalImpl.class) {
                if (instance == null) {
                    instance = new PosItemTerminalImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Taken from the shared DaoManager session each time instead of being kept in a field.
     */
    private PosItemTerminalDao dao() {
        return DaoManager.getInstance().getDaoSession().getPosItemTerminalDao();
    }

    /** Replaces the terminal's selection. */
    public boolean savePosItemTerminal(final List<PosItemTerminal> list) {
        final PosItemTerminalDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Deleting before inserting means a null or empty list leaves the selection empty
                // rather than unchanged.
                dao.deleteAll();
                if (list != null) {
                    for (PosItemTerminal t : list) {
                        // Clearing the id makes insert assign a new key instead of reusing one
                        // carried by the incoming object; this also changes the caller's object.
                        t.setId(null);
                        dao.insert(t);
                    }
                }
            }
        });
    }

    public PosItemTerminal getPosItemTerminalByItemNum(Long itemNum) {
        List<PosItemTerminal> list = dao().queryBuilder().where(PosItemTerminalDao.Properties.Item_num.eq(itemNum)).list();
        // When several rows share the item number, only the first returned is used; null when
        // there is none.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<PosItemTerminal> getPosItemTerminalByCategoryCode(String categoryCode) {
        return dao().queryBuilder().where(PosItemTerminalDao.Properties.Item_category_code.eq(categoryCode)).list();
    }

    /** The selected goods, resolved against the goods table. */
    public List<PosItem> getTerminalPosItemList() {
        List<PosItem> result = new ArrayList<>();
        for (PosItemTerminal t : dao().loadAll()) {
            // Rows with no item number skip the lookup, and rows whose item is not in the goods
            // table are dropped, so the result can be shorter than the selection.
            PosItem item = t.getItem_num() == null ? null : PosItemImpl.getInstance().getPosItemByItemNum(t.getItem_num());
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
