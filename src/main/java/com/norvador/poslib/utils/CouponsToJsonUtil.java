/*
 * Request bodies for using coupons: named coupons used on an order (by their uuid), anonymous
 * coupons (by print number, issued as tickets of the member), electronic platform coupons, and
 * coupon lines of orders settled while offline.
 */
package com.norvador.poslib.utils;

import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.VipUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Every builder below catches JSONException and returns "{}", so callers always get a string body.
 * With org.json, putting a null value removes the key, so a missing order or uuid leaves that key
 * out of the body instead of writing JSON null.
 */
public class CouponsToJsonUtil {

    /** The part of money carried by num of the order's count coupons (money × num / count). */
    public static float getSingleCouponRelateMoney(int num, int count, float money) {
        // Without this guard the float division below would give Infinity or NaN for a count of 0,
        // so a zero or negative count yields 0.
        if (count <= 0) {
            return 0;
        }
        // Multiplication comes first, then one float division. For example, money 30, num 1, count
        // 3 gives 30 × 1 / 3 = 10, which is then passed through NumberUtil.getNewFloat.
        return NumberUtil.getNewFloat(money * num / count);
    }

    /**
     * Builds the ticket object used by the three CouponsBean builders. It shares its key names
     * with line() so both kinds of ticket look alike in a body.
     */
    private static JSONObject coupon(CouponsBean c) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("ticket_send_detail_uuid", c.getTicket_send_detail_uuid());
        o.put("ticket_send_detail_print_num", c.getTicket_send_detail_print_num());
        o.put("ticket_send_detail_type", c.getTicket_send_detail_type());
        o.put("ticket_send_detail_value", c.getTicket_send_detail_value());
        o.put("ticket_category", c.getTicket_category());
        // Same rule as the coupon order line in ConversionUtil: a positive total deduction wins,
        // otherwise the face value. A 10-value coupon with total deduction 0 reports 10; with
        // total deduction 7.5 it reports 7.5.
        o.put("deduction_money", c.getTotalDeductionMoney() > 0 ? c.getTotalDeductionMoney() : c.getTicket_send_detail_value());
        return o;
    }

    /**
     * Rebuilds the ticket keys from a coupon order line. The type comes from the line's item name
     * and the deduction from its payment money; ticket_value and ticket_category are not sent.
     */
    private static JSONObject line(PosOrderDetail d) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("ticket_send_detail_uuid", d.getOrderDetailTicketUuid());
        o.put("ticket_send_detail_print_num", d.getOrderDetailItemSerialNumber());
        o.put("ticket_send_detail_type", d.getOrderDetailItem());
        o.put("deduction_money", d.getOrderDetailPaymentMoney());
        o.put("memo", d.getOrderDetailMemo());
        return o;
    }

    /**
     * With a null shift no book, branch or shift keys are written. These bodies do not fall back
     * to LibConfig.SYSTEM_BOOK the way toJsonByHome does.
     */
    private static void shift(JSONObject json, ShiftTable shift) throws JSONException {
        if (shift != null) {
            json.put("system_book_code", shift.getSystemBookCode());
            json.put("branch_num", shift.getBranchNum());
            json.put("shift_table_num", shift.getShiftTableNum());
            json.put("shift_table_bizday", shift.getShiftTableBizday());
        }
    }

    /**
     * A null member leaves the card, customer and phone keys out entirely.
     */
    private static void member(JSONObject json, VipUserInfo vip) throws JSONException {
        if (vip != null) {
            json.put("card_user_num", vip.getCard_user_num());
            json.put("customer_id", vip.getCustomer_id());
            json.put("card_phone", vip.getCard_phone());
        }
    }

    /** Named coupons used on an order: the order's money before and after coupons and the coupon count. */
    public static String toJsonByHome(List<CouponsBean> coupons, int branchNum, String orderNo, float orderMoney,
                                      float orderMoneyWithCoupons, int couponCount, String transactionNo) {
        // Float arguments go through the double overload of put, which throws JSONException for
        // NaN or infinite values. For example, a NaN orderMoney turns the whole body into "{}".
        try {
            JSONObject json = new JSONObject();
            json.put("system_book_code", LibConfig.SYSTEM_BOOK);
            json.put("branch_num", branchNum);
            json.put("order_no", orderNo);
            json.put("order_money", orderMoney);
            json.put("order_money_with_coupons", orderMoneyWithCoupons);
            json.put("coupon_count", couponCount);
            json.put("transaction_no", transactionNo);
            JSONArray arr = new JSONArray();
            // A null list still yields an empty "tickets" array, so the key is always present in a
            // successful body.
            if (coupons != null) {
                for (CouponsBean c : coupons) {
                    arr.put(coupon(c));
                }
            }
            json.put("tickets", arr);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** Coupon lines of an order settled while offline (uploaded afterwards). */
    public static String toJsonByAbnormal(List<PosOrderDetail> lines, int branchNum, String orderNo, float orderMoney, String transactionNo) {
        try {
            JSONObject json = new JSONObject();
            json.put("system_book_code", LibConfig.SYSTEM_BOOK);
            json.put("branch_num", branchNum);
            json.put("order_no", orderNo);
            json.put("order_money", orderMoney);
            json.put("transaction_no", transactionNo);
            JSONArray arr = new JSONArray();
            if (lines != null) {
                for (PosOrderDetail d : lines) {
                    arr.put(line(d));
                }
            }
            json.put("tickets", arr);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** Anonymous coupons used on an order, issued to the member as they are used. */
    public static String createTicketModelByCoupon(List<CouponsBean> coupons, ShiftTable shift, VipUserInfo vip, PosOrder order) {
        try {
            JSONObject json = new JSONObject();
            shift(json, shift);
            member(json, vip);
            // For a null order the null put removes the key, so the body has no order_no.
            json.put("order_no", order == null ? null : order.getOrderNo());
            JSONArray arr = new JSONArray();
            if (coupons != null) {
                for (CouponsBean c : coupons) {
                    arr.put(coupon(c));
                }
            }
            json.put("tickets", arr);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * Same body as createTicketModelByCoupon, but each ticket is read from a coupon order line
     * through line().
     */
    public static String createTicketModelByPosOrderDetail(List<PosOrderDetail> lines, ShiftTable shift, VipUserInfo vip, PosOrder order) {
        try {
            JSONObject json = new JSONObject();
            shift(json, shift);
            member(json, vip);
            json.put("order_no", order == null ? null : order.getOrderNo());
            JSONArray arr = new JSONArray();
            if (lines != null) {
                for (PosOrderDetail d : lines) {
                    arr.put(line(d));
                }
            }
            json.put("tickets", arr);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** Electronic platform coupons (美团, 抖音 …) consumed for a coupon line of the order. */
    public static String createElectronicConsumeJson(PosOrder order, PosOrderDetail line, List<CouponsBean> coupons, int couponCount) {
        try {
            JSONObject json = new JSONObject();
            json.put("system_book_code", LibConfig.SYSTEM_BOOK);
            // the order takes its branch when it is saved, after its coupons are used
            json.put("branch_num", LibConfig.BRANCH_NUM);
            json.put("order_no", order.getOrderNo());
            json.put("coupon_count", couponCount);
            if (line != null) {
                // The platform is the line's memo, which createCouponsDetail fills with the
                // coupon's electronic type or "".
                json.put("platform", line.getOrderDetailMemo());
                // The single coupon line goes under "ticket", while the consumed coupons go under
                // the "tickets" array.
                json.put("ticket", line(line));
            }
            JSONArray arr = new JSONArray();
            if (coupons != null) {
                for (CouponsBean c : coupons) {
                    arr.put(coupon(c));
                }
            }
            json.put("tickets", arr);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
