/*
 * Coupons handed out at this till (TICKET_SEND_DETAIL), kept with a sync flag until uploaded.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.service.greendao.TicketSendDetailDao;

import java.util.List;

/**
 * Records coupons handed out and tracks their upload state in a sync flag. saveTicketsStatus
 * stores coupons with the flag false, and updateTicketsStatus stores them with the flag true.
 * getTicketSendDetailList with sync false returns the ones not yet marked. Writes go straight to
 * insertOrReplaceInTx without MatterUtils.
 */
public class TicketSendImpl {

    private static volatile TicketSendImpl instance;

    public static TicketSendImpl getInstance() {
        if (instance == null) {
            synchronized (TicketSendImpl.class) {
                if (instance == null) {
                    instance = new TicketSendImpl();
                }
            }
        }
        return instance;
    }

    private TicketSendDetailDao dao() {
        return DaoManager.getInstance().getDaoSession().getTicketSendDetailDao();
    }

    public void saveTicketSendList(List<TicketSendDetail> list) {
        // Null or empty lists skip the write entirely.
        if (list != null && !list.isEmpty()) {
            dao().insertOrReplaceInTx(list);
        }
    }

    /** Stores the coupons as not yet uploaded. */
    public void saveTicketsStatus(List<TicketSendDetail> list) {
        if (list == null) {
            return;
        }
        for (TicketSendDetail t : list) {
            // The flag is set on the caller's objects before saving, so those objects show the
            // stored state too.
            t.setTicket_send_detail_sync_flag(false);
        }
        saveTicketSendList(list);
    }

    /** Marks the coupons as uploaded. */
    public void updateTicketsStatus(List<TicketSendDetail> list) {
        if (list == null) {
            return;
        }
        for (TicketSendDetail t : list) {
            t.setTicket_send_detail_sync_flag(true);
        }
        // Rows whose key already exists are overwritten, so when the objects keep their keys the
        // flag change updates stored coupons instead of adding copies.
        saveTicketSendList(list);
    }

    public List<TicketSendDetail> getTicketSendDetailList(String systemBookCode, int branchNum, boolean sync) {
        // Filters by book, branch and flag together; no order is applied.
        return dao().queryBuilder()
                .where(TicketSendDetailDao.Properties.System_book_code.eq(systemBookCode),
                        TicketSendDetailDao.Properties.Branch_num.eq(branchNum),
                        TicketSendDetailDao.Properties.Ticket_send_detail_sync_flag.eq(sync)).list();
    }
}
