/*
 * Member point records written at the till (earned on a sale or a deposit, spent on a payment,
 * returned with a refund); they are stored in CLIENT_POINT until uploaded.
 */
package com.norvador.poslib.utils;

import com.norvador.poslib.call.impl.ClientPointImpl;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;

public class ClientPointUtils {

    /**
     * Records a point change for the member: points earned (type LibConfig.POINT_TYPE_GET) or
     * spent (POINT_TYPE_USE, stored negative), with the bill it belongs to and its source.
     */
    public static ClientPoint saveClientPoint(ShiftTable shiftTable, Branch branch, int points, String cardUserNum,
                                              String custName, String customerId, String refBillNo, String source, int type) {
        ClientPoint p = new ClientPoint();
        p.setClient_point_fid(refBillNo + "_" + UUIDUtils.getUUID32().substring(0, 8));
        p.setClient_point_uuid(UUIDUtils.getUUID32());
        if (shiftTable != null) {
            p.setSystem_book_code(shiftTable.getSystemBookCode());
            p.setBranch_num(shiftTable.getBranchNum());
            p.setShift_table_bizday(shiftTable.getShiftTableBizday());
            p.setShift_table_num(shiftTable.getShiftTableNum());
        }
        if (branch != null) {
            p.setClient_point_branch_name(branch.getBranch_name());
        }
        try {
            p.setCard_user_num(Integer.parseInt(cardUserNum));
        } catch (Exception ignored) {
        }
        p.setClient_point_cust_name(custName);
        p.setCustomer_id(customerId);
        p.setClient_point_ref_bill_no(refBillNo);
        p.setClient_point_source(source);
        int signed = type == LibConfig.POINT_TYPE_USE ? -Math.abs(points) : Math.abs(points);
        p.setClient_point_balance(signed);
        p.setClient_point_operate_type(type == LibConfig.POINT_TYPE_USE ? "消费" : "获得");
        p.setType(String.valueOf(type));
        p.setClient_point_date(TimeUtil.getNowDateString());
        p.setClient_point_last_edit_time(TimeUtil.getNowDateString());
        p.setClient_point_operator(LibConfig.activeAppUser == null ? "" : LibConfig.activeAppUser.getApp_user_name());
        p.setClient_point_sync(false);
        p.setIsException(false);
        ClientPointImpl.getInstance().saveClientPoint(p);
        return p;
    }

    public static void updateClientPoint(ClientPoint clientPoint) {
        if (clientPoint != null) {
            ClientPointImpl.getInstance().saveClientPoint(clientPoint);
        }
    }
}
