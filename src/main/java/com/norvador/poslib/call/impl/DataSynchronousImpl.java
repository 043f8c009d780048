/*
 * Which finished orders still have to be uploaded (orderUploadState false) and marking them
 * uploaded.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.service.greendao.PosOrderDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DataSynchronousImpl {

    private static volatile DataSynchronousImpl instance;

    public static DataSynchronousImpl getInstance() {
        if (instance == null) {
            synchronized (DataSynchronousImpl.class) {
                if (instance == null) {
                    instance = new DataSynchronousImpl();
                }
            }
        }
        return instance;
    }

    private PosOrderDao dao() {
        return DaoManager.getInstance().getDaoSession().getPosOrderDao();
    }

    /** Finished orders of the shift with the given upload state (false: still to upload). */
    public List<PosOrder> getPosOrderListByUnUpload(String systemBookCode, int branchNum, int shiftTableNum, String bizday, boolean uploaded) {
        // Only orders with state code 5 are returned, and all five conditions must hold.
        QueryBuilder<PosOrder> qb = dao().queryBuilder()
                .where(PosOrderDao.Properties.SystemBookCode.eq(systemBookCode),
                        PosOrderDao.Properties.BranchNum.eq(branchNum),
                        PosOrderDao.Properties.ShiftTableNum.eq(shiftTableNum),
                        PosOrderDao.Properties.OrderStateCode.eq(5),
                        PosOrderDao.Properties.OrderUploadState.eq(uploaded));
        // A null bizday drops the day filter; the extra where is added to the conditions already
        // set.
        if (bizday != null) {
            qb.where(PosOrderDao.Properties.ShiftTableBizday.eq(bizday));
        }
        // Oldest order first.
        return qb.orderAsc(PosOrderDao.Properties.OrderDate).list();
    }

    /**
     * Flags every order in memory, then writes them in one transaction; null does nothing.
     */
    public void setPosOrderListToUpload(List<PosOrder> list) {
        if (list == null) {
            return;
        }
        for (PosOrder o : list) {
            o.setOrderUploadState(true);
        }
        dao().updateInTx(list);
    }

    /** Marks all finished orders of the shift to be uploaded again. */
    public void openShiftTableOfPosOrder(ShiftTable shiftTable) {
        // Fetches the orders already flagged uploaded (last argument true) for the shift's own
        // business day. Resetting the flag to false makes a later call with false return them
        // again. shiftTable must not be null.
        List<PosOrder> list = getPosOrderListByUnUpload(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(),
                shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), true);
        for (PosOrder o : list) {
            o.setOrderUploadState(false);
        }
        dao().updateInTx(list);
    }
}
