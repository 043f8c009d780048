/*
 * Shifts (SHIFT_TABLE). A shift is opened by RetailPosManager.initShiftTable and closed at
 * succession; these methods store and list them.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.ShiftTableDao;
import com.norvador.poslib.utils.MatterUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShiftTableImpl {

    private static volatile ShiftTableImpl instance;

    public static ShiftTableImpl getInstance() {
        if (instance == null) {
            synchronized (ShiftTableImpl.class) {
                if (instance == null) {
                    instance = new ShiftTableImpl();
                }
            }
        }
        return instance;
    }

    private ShiftTableDao dao() {
        return DaoManager.getInstance().getDaoSession().getShiftTableDao();
    }

    public boolean saveShiftTable(final ShiftTable shiftTable) {
        final ShiftTableDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.insertOrReplace(shiftTable);
            }
        });
    }

    /** Writes the changed shift (its state, counted cash …) back and stamps the edit time. */
    public void changeStateShiftTable(ShiftTable shiftTable) {
        if (shiftTable == null) {
            return;
        }
        shiftTable.setShiftTableLastEditTime(new Date());
        saveShiftTable(shiftTable);
    }

    public List<ShiftTable> loadAll() {
        return dao().queryBuilder().orderAsc(ShiftTableDao.Properties.Shift_table_start).list();
    }

    /** The shifts of one business day, in order. */
    public List<ShiftTable> getListShiftList(String systemBookCode, int branchNum, String bizday) {
        return dao().queryBuilder()
                .where(ShiftTableDao.Properties.System_book_code.eq(systemBookCode),
                        ShiftTableDao.Properties.Branch_num.eq(branchNum),
                        ShiftTableDao.Properties.Shift_table_bizday.eq(bizday))
                .orderAsc(ShiftTableDao.Properties.Shift_table_num).list();
    }

    /** The business days that have shifts, newest first. */
    public List<String> getListBizDayList(String systemBookCode, int branchNum) {
        List<String> days = new ArrayList<>();
        List<ShiftTable> list = dao().queryBuilder()
                .where(ShiftTableDao.Properties.System_book_code.eq(systemBookCode),
                        ShiftTableDao.Properties.Branch_num.eq(branchNum))
                .orderDesc(ShiftTableDao.Properties.Shift_table_bizday).list();
        for (ShiftTable t : list) {
            if (t.getShiftTableBizday() != null && !days.contains(t.getShiftTableBizday())) {
                days.add(t.getShiftTableBizday());
            }
        }
        return days;
    }

    /** Business day of the shift in use, or today's ("yyyyMMdd") when none is open. */
    public String getCurrentBizDay() {
        if (LibConfig.activeShiftTable != null && LibConfig.activeShiftTable.getShiftTableBizday() != null) {
            return LibConfig.activeShiftTable.getShiftTableBizday();
        }
        return TimeUtil.getNowDateString("yyyyMMdd");
    }
}
