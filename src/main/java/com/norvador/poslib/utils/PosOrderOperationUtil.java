/*
 * Puts a settled (or abnormal, or paid-online) order into the local store: it gets its state,
 * settlement time, shift and machine, and is saved with its lines and payments, ready to upload.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;

import java.util.List;

public class PosOrderOperationUtil {

    /** Same as startInsertOrder(order, state, true). */
    public static boolean startInsertOrder(PosOrder order, int state) {
        return startInsertOrder(order, state, true);
    }

    /**
     * Stores the order in state 制单 plus state (4 finished, 16 abnormal, 1 just made). With
     * stampTime the settlement time becomes now; a return keeps the time it was made.
     */
    public static boolean startInsertOrder(PosOrder order, int state, boolean stampTime) {
        if (order == null) {
            return false;
        }
        PosOrderStateUtil.setState(order, 1 | state);
        if (stampTime || TextUtils.isEmpty(order.getOrderTime())) {
            order.setOrderTime(TimeUtil.getNowDateString());
        }
        if (TextUtils.isEmpty(order.getOrderDate())) {
            order.setOrderDate(TimeUtil.getNowDateString());
        }
        if (LibConfig.activeShiftTable != null && TextUtils.isEmpty(order.getShiftTableBizday())) {
            order.setSystemBookCode(LibConfig.activeShiftTable.getSystemBookCode());
            order.setBranchNum(LibConfig.activeShiftTable.getBranchNum());
            order.setShiftTableNum(LibConfig.activeShiftTable.getShiftTableNum());
            order.setShiftTableBizday(LibConfig.activeShiftTable.getShiftTableBizday());
        }
        if (LibConfig.activePosMachine != null && TextUtils.isEmpty(order.getOrderMachine())) {
            order.setOrderMachine(LibConfig.activePosMachine.getPos_machine_name());
        }
        if ((state & 4) != 0) {
            order.setOrderUploadState(false);
        }
        return OrderImpl.getInstance().savePosOrder(order);
    }

    /** An online platform order keeps its own times and source; only its state changes. */
    public static boolean startInsertOnlineOrder(PosOrder order, int state) {
        return startInsertOrder(order, state, false);
    }

    public static boolean hasWeChatPayment(List<Payment> payments) {
        if (payments == null) {
            return false;
        }
        for (Payment p : payments) {
            if (p != null && p.getPaymentPayBy() != null && p.getPaymentPayBy().contains("微信")) {
                return true;
            }
        }
        return false;
    }
}
