/*
 * Goods chosen to show on this terminal's goods panel (PosItemGradeTerminal), set on the terminal goods
 * screen; each row carries the item's second-level category.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PosItemGradeTerminal;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.service.greendao.PosItemGradeTerminalDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton over the PosItemGradeTerminal table. It stores only grade and item
 * numbers and resolves them against PosItemImpl when the panel is built.
 */
public class PosItemGradeTerminalImpl {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile PosItemGradeTerminalImpl instance;

    public static PosItemGradeTerminalImpl getInstance() {
        if (instance == null) {
            synchronized (PosItemGradeTerminalImpl.class) {
                if (instance == null) {
                    instance = new PosItemGradeTerminalImpl();
                }
            }
        }
        return instance;
    }

    private PosItemGradeTerminalDao dao() {
        return DaoManager.getInstance().getDaoSession().getPosItemGradeTerminalDao();
    }

    /** Replaces the terminal's selection. */
    public boolean savePosItemGradeTerminal(final List<PosItemGradeTerminal> list) {
        final PosItemGradeTerminalDao dao = dao();
        // Deleting and reinserting both happen inside one MatterUtils.doMatter call, and its
        // boolean is returned as is. A null list therefore leaves the table empty.
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (list != null) {
                    for (PosItemGradeTerminal t : list) {
                        // The incoming key is cleared so that insert assigns a fresh one, rather
                        // than depending on keys carried by the rows passed in.
                        t.setId(null);
                        dao.insert(t);
                    }
                }
            }
        });
    }

    public PosItemGradeTerminal getPosItemTerminalByItemGradeNum(int itemGradeNum) {
        List<PosItemGradeTerminal> list = dao().queryBuilder().where(PosItemGradeTerminalDao.Properties.Item_grade_num.eq(itemGradeNum)).list();
        // If several rows share the grade number, the first one the query returns is used. With no
        // match the result is null.
        return list.isEmpty() ? null : list.get(0);
    }

    /** The selected goods, resolved against the goods table. */
    public List<PosItemGrade> getTerminalPosItemGradeList() {
        List<PosItemGrade> result = new ArrayList<>();
        for (PosItemGradeTerminal t : dao().loadAll()) {
            // Rows without an item number are skipped. Rows whose item and grade pair is no longer
            // in the goods table are dropped as well. The result follows the order of loadAll.
            PosItemGrade grade = t.getItem_num() == null ? null : PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(t.getItem_grade_num(), t.getItem_num());
            if (grade != null) {
                result.add(grade);
            }
        }
        return result;
    }
}
