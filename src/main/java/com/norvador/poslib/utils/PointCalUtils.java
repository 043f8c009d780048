/*
 * Points a member earns. The member's card type (CardTypeParam, by card_user_type_code) sets the
 * rate: point_value points per point_money of a sale, and point_deposit_value per
 * point_deposit_money of a deposit; a card type without a sale rate falls back to the book's first
 * point rule (rule_value per rule_money). A card type that does not support points earns none.
 * For a sale, gift lines, point exchanges and (when the card type says so) discounted lines do not
 * count; the member's point multiple, when set, multiplies the result. Points are whole numbers.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.PointRule;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;

public class PointCalUtils {

    private static final PointCalUtils INSTANCE = new PointCalUtils();

    public static PointCalUtils getInstance() {
        return INSTANCE;
    }

    /** Same as calculatePoint(order, vip, money, source, true). */
    public ClientPoint calculatePoint(PosOrder order, VipUserInfo vip, float money, String source) {
        return calculatePoint(order, vip, money, source, true);
    }

    /**
     * The points earned on the order (or on money when there is no order, e.g. a deposit) as an
     * unsaved point record, or null when none are earned. The flag is kept for callers that work
     * out points before the order exists; the record is never saved here.
     */
    public ClientPoint calculatePoint(PosOrder order, VipUserInfo vip, float money, String source, boolean forOrder) {
        if (vip == null) {
            return null;
        }
        CardTypeParam type = RetailPosManager.getCardType(vip.getCard_user_type_code());
        if (type != null && !type.getType_support_point()) {
            return null;
        }
        boolean deposit = LibConfig.C_CLIENT_POINT_DEPOSIT.equals(source);
        double rateMoney = 0;
        double rateValue = 0;
        if (type != null) {
            if (deposit && type.getPoint_deposit_money() != null && type.getPoint_deposit_value() != null) {
                rateMoney = type.getPoint_deposit_money();
                rateValue = type.getPoint_deposit_value();
            } else if (!deposit && type.getPoint_money() != null && type.getPoint_value() != null) {
                rateMoney = type.getPoint_money();
                rateValue = type.getPoint_value();
            }
        }
        if (!deposit && (rateMoney <= 0 || rateValue <= 0) && LibConfig.allPointRuleList != null && !LibConfig.allPointRuleList.isEmpty()) {
            PointRule rule = LibConfig.allPointRuleList.get(0);
            rateMoney = rule.getRule_money();
            rateValue = rule.getRule_value();
        }
        if (rateMoney <= 0 || rateValue <= 0) {
            return null;
        }
        float base = money;
        if (order != null && money == 0) {
            base = 0;
            boolean noPointWhenDiscounted = type != null && Boolean.TRUE.equals(type.getDiscount_item_no_point());
            for (PosOrderDetail d : OrderImpl.details(order)) {
                if (!ConversionUtil.GOODS_LINE.equals(d.getOrderDetailType()) || Integer.valueOf(2).equals(d.getOrderDetailStateCode())
                        || Boolean.TRUE.equals(d.getPoint_exchange())) {
                    continue;
                }
                if (noPointWhenDiscounted && d.getOrderDetailDiscount() > 0.001f) {
                    continue;
                }
                base = NumberUtil.add(base, d.getOrderDetailPaymentMoney());
            }
            base = NumberUtil.sub(base, order.getOrderCouponTotalMoney() + order.getOrderMgrDiscountMoney());
        }
        double multiple = 1;
        if (!TextUtils.isEmpty(vip.getPoint_multiple())) {
            try {
                multiple = Double.parseDouble(vip.getPoint_multiple());
            } catch (NumberFormatException ignored) {
            }
            if (multiple <= 0) {
                multiple = 1;
            }
        }
        int points = (int) Math.floor(Math.abs(base) / rateMoney * rateValue * multiple);
        if (points == 0) {
            return null;
        }
        if (base < 0) {
            points = -points;
        }
        ClientPoint p = new ClientPoint();
        p.setClient_point_fid((order == null ? "" : order.getOrderNo()) + "_" + UUIDUtils.getUUID32().substring(0, 8));
        p.setClient_point_uuid(UUIDUtils.getUUID32());
        if (LibConfig.activeShiftTable != null) {
            p.setSystem_book_code(LibConfig.activeShiftTable.getSystemBookCode());
            p.setBranch_num(LibConfig.activeShiftTable.getBranchNum());
            p.setShift_table_num(LibConfig.activeShiftTable.getShiftTableNum());
            p.setShift_table_bizday(LibConfig.activeShiftTable.getShiftTableBizday());
        }
        if (LibConfig.activeBranch != null) {
            p.setClient_point_branch_name(LibConfig.activeBranch.getBranch_name());
        }
        try {
            p.setCard_user_num(Integer.parseInt(vip.getCard_user_num()));
        } catch (Exception ignored) {
        }
        p.setCustomer_id(vip.getCustomer_id());
        p.setClient_point_cust_name(vip.getCard_user_cust_name());
        p.setClient_point_ref_bill_no(order == null ? null : order.getOrderNo());
        p.setClient_point_source(source);
        p.setClient_point_balance(points);
        p.setClient_point_operate_type("获得");
        p.setType(String.valueOf(LibConfig.POINT_TYPE_GET));
        p.setClient_point_date(TimeUtil.getNowDateString());
        p.setClient_point_last_edit_time(TimeUtil.getNowDateString());
        p.setClient_point_operator(LibConfig.activeAppUser == null ? "" : LibConfig.activeAppUser.getApp_user_name());
        p.setClient_point_sync(false);
        p.setIsException(false);
        p.setClient_point_rule_id(type == null || type.getRule_id() == null ? null : String.valueOf(type.getRule_id()));
        return p;
    }
}
