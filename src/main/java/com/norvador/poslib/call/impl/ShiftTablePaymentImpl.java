/*
 * Money handed in per payment type at the end of a shift (SHIFT_TABLE_PAYMENT).
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.ShiftTablePayment;
import com.norvador.poslib.service.greendao.ShiftTablePaymentDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

/**
 * Stores and reads the totals handed in per payment type for a shift. Writes go through
 * MatterUtils.doMatter with insertOrReplace, so a row whose key already exists is overwritten.
 * Reads take the shift number as text and convert it with num before querying, so every read
 * depends on that parsing. List results are ordered by payment row number.
 */
public class ShiftTablePaymentImpl {

    private static volatile ShiftTablePaymentImpl instance;

    public static ShiftTablePaymentImpl getInstance() {
        if (instance == null) {
            synchronized (ShiftTablePaymentImpl.class) {
                if (instance == null) {
                    instance = new ShiftTablePaymentImpl();
                }
            }
        }
        return instance;
    }

    private ShiftTablePaymentDao dao() {
        return DaoManager.getInstance().getDaoSession().getShiftTablePaymentDao();
    }

    public boolean saveBean(final ShiftTablePayment payment) {
        final ShiftTablePaymentDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.insertOrReplace(payment);
            }
        });
    }

    public boolean saveBean(final List<ShiftTablePayment> payments) {
        final ShiftTablePaymentDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.insertOrReplaceInTx(payments);
            }
        });
    }

    /**
     * Parses the trimmed text, e.g. " 12 " gives 12; null, empty or non-numeric input such as
     * "12a" is caught and becomes -1, so the query searches shift -1 instead of failing.
     */
    private static int num(String shiftTableNum) {
        try {
            return Integer.parseInt(shiftTableNum.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    public List<ShiftTablePayment> getListBean(String shiftTableNum) {
        return dao().queryBuilder()
                .where(ShiftTablePaymentDao.Properties.Shift_table_num.eq(num(shiftTableNum)))
                .orderAsc(ShiftTablePaymentDao.Properties.Shift_table_payment_num).list();
    }

    /**
     * Same as getListBean, with the same parsing and order.
     */
    public List<ShiftTablePayment> getShiftTablePaymentByShiftTableNum(String shiftTableNum) {
        return getListBean(shiftTableNum);
    }

    public ShiftTablePayment getShiftPaymentByName(String shiftTableNum, String paymentType, String bizday) {
        List<ShiftTablePayment> list = dao().queryBuilder()
                .where(ShiftTablePaymentDao.Properties.Shift_table_num.eq(num(shiftTableNum)),
                        ShiftTablePaymentDao.Properties.Shift_table_payment_type.eq(paymentType),
                        ShiftTablePaymentDao.Properties.Shift_table_bizday.eq(bizday)).list();
        // Returns the first match when several rows share shift, payment type and business day;
        // null when there is none.
        return list.isEmpty() ? null : list.get(0);
    }
}
