/*
 * Other income and expenses at the till (其他收支, OTHER_REVENUE), e.g. a fee collected or petty
 * cash paid out; each is shown as a payment in the shift summary.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.service.greendao.OtherRevenueDao;

import java.util.ArrayList;
import java.util.List;

public class OtherRevenueImpl {

    /**
     * Volatile, so the unlocked check in getInstance only ever sees a fully built instance.
     */
    private static volatile OtherRevenueImpl instance;

    public static OtherRevenueImpl getInstance() {
        if (instance == null) {
            synchronized (OtherRevenueImpl.class) {
                if (instance == null) {
                    instance = new OtherRevenueImpl();
                }
            }
        }
        return instance;
    }

    /**
     * The DAO is fetched from the current session on each call, not cached.
     */
    private OtherRevenueDao dao() {
        return DaoManager.getInstance().getDaoSession().getOtherRevenueDao();
    }

    public void insertBean(OtherRevenue revenue) {
        if (revenue != null) {
            // insertOrReplace overwrites any stored row with the same key, and a null record is
            // ignored.
            dao().insertOrReplace(revenue);
        }
    }

    /** The record by its bill number (other_inout_bill_no or the referenced bill). */
    public OtherRevenue getOtherRevenue(String billNo) {
        // Matches either column. When several records match, the first in query order is returned;
        // when none match, null is returned.
        List<OtherRevenue> list = dao().queryBuilder().whereOr(OtherRevenueDao.Properties.Other_inout_bill_no.eq(billNo),
                OtherRevenueDao.Properties.Other_inout_ref_bill.eq(billNo)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The bill number becomes both the payment number and the order number. The kind goes into the
     * memo. A null amount is counted as 0 in money, paid and received.
     */
    private static Payment toPayment(OtherRevenue r) {
        Payment p = new Payment();
        p.setPaymentNo(r.getOther_inout_bill_no());
        p.setOrderNo(r.getOther_inout_bill_no());
        p.setSystemBookCode(r.getSystem_book_code());
        p.setBranchNum(r.getBranch_num());
        p.setShiftTableNum(r.getOther_inout_shift_table_num());
        p.setShiftTableBizday(r.getOther_inout_bizday());
        p.setPaymentPayBy(r.getOther_inout_payment_type());
        float money = r.getOther_inout_money() == null ? 0f : r.getOther_inout_money();
        p.setPaymentMoney(money);
        p.setPaymentPaid(money);
        p.setPaymentReceive(money);
        p.setPaymentMemo(r.getOther_inout_kind());
        p.setPaymentTime(r.getOther_inout_date());
        return p;
    }

    /**
     * All four conditions must hold, so only records of this one shift on this bizday are
     * returned. If none match, the list is empty.
     */
    public List<Payment> getShfitOtherPayment(String systemBookCode, int branchNum, int shiftTableNum, String bizday) {
        List<Payment> result = new ArrayList<>();
        for (OtherRevenue r : dao().queryBuilder().where(OtherRevenueDao.Properties.System_book_code.eq(systemBookCode),
                OtherRevenueDao.Properties.Branch_num.eq(branchNum),
                OtherRevenueDao.Properties.Other_inout_shift_table_num.eq(shiftTableNum),
                OtherRevenueDao.Properties.Other_inout_bizday.eq(bizday)).list()) {
            result.add(toPayment(r));
        }
        return result;
    }

    /**
     * Same as the shift query without the shift number, so every shift of the branch on that
     * bizday is included.
     */
    public List<Payment> getBizdayOtherPayment(String systemBookCode, int branchNum, String bizday) {
        List<Payment> result = new ArrayList<>();
        for (OtherRevenue r : dao().queryBuilder().where(OtherRevenueDao.Properties.System_book_code.eq(systemBookCode),
                OtherRevenueDao.Properties.Branch_num.eq(branchNum),
                OtherRevenueDao.Properties.Other_inout_bizday.eq(bizday)).list()) {
            result.add(toPayment(r));
        }
        return result;
    }
}
