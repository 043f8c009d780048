/*
 * Journal of sensitive till operations (POS_CARRY_LOG): drawer opened without a sale, whole
 * order deleted, goods deleted or their amount changed, returns, package tare used, deposit
 * amount changed by hand. Each entry is stamped with the shift and kept until uploaded.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PosCarryLog;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.PosCarryLogDao;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.util.List;

/**
 * Lazily created singleton. Each method fetches the POS_CARRY_LOG DAO from the DaoManager session
 * when it is called, so no DAO is held between calls.
 */
public class PosCarryLogImpl {

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile PosCarryLogImpl instance;

    public static PosCarryLogImpl getInstance() {
        if (instance == null) {
            synchronized (PosCarryLogImpl.class) {
                // The second null check runs under the class lock, so two threads that both passed
                // the first check still create only one instance.
                if (instance == null) {
                    instance = new PosCarryLogImpl();
                }
            }
        }
        return instance;
    }

    private PosCarryLogDao dao() {
        return DaoManager.getInstance().getDaoSession().getPosCarryLogDao();
    }

    /** Adds a journal entry of the given type for the current shift. */
    public void log(String type, String content) {
        PosCarryLog log = new PosCarryLog();
        // With no active shift, the entry is still stored, but its four shift fields keep the
        // entity's defaults.
        if (LibConfig.activeShiftTable != null) {
            log.setSystem_book_code(LibConfig.activeShiftTable.getSystemBookCode());
            log.setBranch_num(LibConfig.activeShiftTable.getBranchNum());
            log.setShift_table_num(LibConfig.activeShiftTable.getShiftTableNum());
            log.setShift_table_bizday(LibConfig.activeShiftTable.getShiftTableBizday());
        }
        // The user name is prefixed to the content. With user "u1" and content "x", the stored
        // text is "u1:x". With no active user it becomes ":x".
        String who = LibConfig.activeAppUser == null ? "" : LibConfig.activeAppUser.getApp_user_name();
        log.setCarry_log_type(type);
        log.setCarry_log_content(who + ":" + content);
        log.setCarry_log_time(TimeUtil.getNowDateString());
        // New entries start as not uploaded, so getPosCarryLogList(..., false) returns them until
        // updateCarryLogStatus marks them.
        log.setCarry_log_upload(false);
        dao().insert(log);
        // The file log gets the type and the bare content, without the user prefix added above.
        LogToFileUtils.getInstance().write("操作日志 " + type + " " + content);
    }

    public void tryOpenDraw() {
        log("开钱箱", "无销售开钱箱");
    }

    public void tryItemPackage(float packageWeight, PosItem posItem, PosItemGrade posItemGrade, PosOrder posOrder) {
        String name = PosItemImpl.getInstance().getName(posItem, posItemGrade);
        // A null order gives an empty order number, so the logged text then begins with a space
        // before the goods name.
        log("包装重量", (posOrder == null ? "" : posOrder.getOrderNo()) + " " + name + " 包装重量:" + packageWeight);
    }

    /** A deposit whose stored amount differs from the money paid plus the bonus. */
    public void changeDepositMoney(double expected, double actual, String billNo, String cardPrintNum) {
        log("修改存款金额", billNo + " 卡号:" + cardPrintNum + " 应存:" + expected + " 实存:" + actual);
    }

    /**
     * Matches book code, branch and shift number plus the upload flag. The business day is not
     * part of the filter. Results are sorted by the stored time string in ascending order.
     */
    public List<PosCarryLog> getPosCarryLogList(String systemBookCode, int branchNum, int shiftTableNum, boolean uploaded) {
        return dao().queryBuilder().where(PosCarryLogDao.Properties.System_book_code.eq(systemBookCode),
                PosCarryLogDao.Properties.Branch_num.eq(branchNum),
                PosCarryLogDao.Properties.Shift_table_num.eq(shiftTableNum),
                PosCarryLogDao.Properties.Carry_log_upload.eq(uploaded))
                .orderAsc(PosCarryLogDao.Properties.Carry_log_time).list();
    }

    /**
     * A null list is ignored. Otherwise every entry is flagged uploaded in memory first, and then
     * the whole list is written back in one transaction by updateInTx.
     */
    public void updateCarryLogStatus(List<PosCarryLog> list) {
        if (list == null) {
            return;
        }
        for (PosCarryLog l : list) {
            l.setCarry_log_upload(true);
        }
        dao().updateInTx(list);
    }
}
