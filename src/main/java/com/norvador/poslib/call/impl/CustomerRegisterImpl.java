/*
 * CRM card sales at this till (CUSTOMER_REGISTER): opening, renewing or upgrading a member level
 * for a fee, and refunds of such fees. Kept until uploaded and counted in the shift summary.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.CustomerRegister;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.CustomerRegisterDao;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerRegisterImpl {

    private static volatile CustomerRegisterImpl instance;

    public static CustomerRegisterImpl getInstance() {
        if (instance == null) {
            synchronized (CustomerRegisterImpl.class) {
                if (instance == null) {
                    instance = new CustomerRegisterImpl();
                }
            }
        }
        return instance;
    }

    private CustomerRegisterDao dao() {
        return DaoManager.getInstance().getDaoSession().getCustomerRegisterDao();
    }

    /** Records a paid level operation (type "发卡", "续卡" …) under the bill number. */
    public void insertBean(float money, String categoryId, String type, String paymentType, String phone,
                           String billNo, String levelName, String memo) {
        // The bill number is the primary key (load and deleteByKey use it), so with
        // insertOrReplace a second record under the same bill number replaces the first.
        CustomerRegister r = new CustomerRegister();
        r.setVip_card_user_log_fid(billNo);
        // Book, branch, shift and business day come from the active shift; without one they are
        // left unset and the record matches no shift query.
        if (LibConfig.activeShiftTable != null) {
            r.setSystem_book_code(LibConfig.activeShiftTable.getSystemBookCode());
            r.setBranch_num(LibConfig.activeShiftTable.getBranchNum());
            r.setShift_table_num(LibConfig.activeShiftTable.getShiftTableNum());
            r.setShift_table_bizday(LibConfig.activeShiftTable.getShiftTableBizday());
        }
        r.setVip_card_user_log_type(type);
        r.setVip_card_user_log_money(money);
        r.setVip_card_user_log_category_id(categoryId);
        r.setVip_card_user_log_payment_type(paymentType);
        r.setVip_card_user_log_phone(phone);
        r.setVip_card_user_log_level_name(levelName);
        r.setVip_card_user_log_memo(memo);
        // Stores "" as operator when no user is logged in.
        r.setVip_card_user_log_operator(LibConfig.activeAppUser == null ? "" : LibConfig.activeAppUser.getApp_user_name());
        r.setVip_card_user_log_time(TimeUtil.getNowDateString());
        // Starts as not uploaded, so getBeanList returns it until changeState flags it.
        r.setVip_card_user_log_upload(false);
        dao().insertOrReplace(r);
    }

    /** Records the refund of a level fee (stored as a negative amount). */
    public void insertBeanByRefund(float money, String categoryId, String type, String paymentType, String phone,
                                   String billNo, String levelName, String memo) {
        // -Math.abs makes the stored amount negative whatever sign is passed: 30 and -30 both
        // store -30. Sums then net refunds against sales.
        insertBean(-Math.abs(money), categoryId, type, paymentType, phone, billNo, levelName, memo);
    }

    public CustomerRegister getCustomerRegisterByFid(String fid) {
        // A null fid returns null without touching the database.
        return fid == null ? null : dao().load(fid);
    }

    public void deleteCustomRegisterByBillNo(String billNo) {
        if (billNo != null) {
            // A null bill number is ignored.
            dao().deleteByKey(billNo);
        }
    }

    /** Marks the record as uploaded. */
    public void changeState(String fid) {
        // Does nothing if the record is gone; update rewrites the whole row.
        CustomerRegister r = getCustomerRegisterByFid(fid);
        if (r != null) {
            r.setVip_card_user_log_upload(true);
            dao().update(r);
        }
    }

    public List<CustomerRegister> getBeanList(String systemBookCode, int shiftTableNum, int branchNum) {
        // Only records of that shift not yet uploaded.
        return dao().queryBuilder().where(CustomerRegisterDao.Properties.System_book_code.eq(systemBookCode),
                CustomerRegisterDao.Properties.Shift_table_num.eq(shiftTableNum),
                CustomerRegisterDao.Properties.Branch_num.eq(branchNum),
                CustomerRegisterDao.Properties.Vip_card_user_log_upload.eq(false)).list();
    }

    /**
     * Loads every row and filters in memory; each null argument matches any value. Shift and
     * branch are compared as text against String.valueOf of the stored numbers, so "05" does not
     * match shift 5.
     */
    private List<CustomerRegister> select(String book, String shift, String branch, String bizday) {
        List<CustomerRegister> result = new ArrayList<>();
        for (CustomerRegister r : dao().loadAll()) {
            if ((book == null || book.equals(r.getSystem_book_code()))
                    && (shift == null || shift.equals(String.valueOf(r.getShift_table_num())))
                    && (branch == null || branch.equals(String.valueOf(r.getBranch_num())))
                    && (bizday == null || bizday.equals(r.getShift_table_bizday()))) {
                result.add(r);
            }
        }
        return result;
    }

    /**
     * Adds with NumberUtil.add; an empty list gives 0.
     */
    private static float sum(List<CustomerRegister> list) {
        float s = 0;
        for (CustomerRegister r : list) {
            s = NumberUtil.add(s, r.getVip_card_user_log_money());
        }
        return s;
    }

    /**
     * The count and sum helpers include uploaded and pending records alike, and refunds count as
     * records. For a 100 sale and a 30 refund the count is 2 and the money is 70.
     */
    public int getNumShiftTableNum(String book, String shiftTableNum, String branchNum) {
        return select(book, shiftTableNum, branchNum, null).size();
    }

    public float getMoneyShiftTableNum(String book, String shiftTableNum, String branchNum) {
        return sum(select(book, shiftTableNum, branchNum, null));
    }

    /**
     * Matches on business day instead of shift number, so it spans every shift of that day.
     */
    public int getNumShiftTableBizday(String book, String bizday, String branchNum) {
        return select(book, null, branchNum, bizday).size();
    }

    public float getMoneyShiftTableBizday(String book, String bizday, String branchNum) {
        return sum(select(book, null, branchNum, bizday));
    }
}
