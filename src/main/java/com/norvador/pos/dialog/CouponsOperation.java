/*
 * Coupon checks run while an order is settled. notContainSpecialCouponsMark matches a candidate
 * coupon against the order's lines with the coupon's own rule (goods, categories, promotion and
 * hand-changed lines), through CouponsCheckUtil.isCanEnjoyCoupon.
 */
package com.norvador.pos.dialog;

import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponsOperation {

    /**
     * Adds the sort's coupon to the sort when the order still has lines the coupon may take money
     * off, and sets DiscountMoney to what it takes: the coupon's value, at most the paid money of
     * those lines. Returns null when no line qualifies or those lines do not reach the coupon's
     * spending threshold, which means the order cannot use the coupon.
     *
     * @param sort     the candidate, with its coupon in type
     * @param posOrder 结算中的订单
     */
    public static CouponSort notContainSpecialCouponsMark(CouponSort sort, PosOrder posOrder) {
        if (sort == null || sort.type == null || posOrder == null || posOrder.getPosOrderDetails() == null) {
            return null;
        }
        CouponsBean coupon = sort.type;
        // 可参与用券的商品实付金额
        float enjoyMoney = 0;
        for (PosOrderDetail detail : posOrder.getPosOrderDetails()) {
            if (detail.getItemNum() == 0) {
                // itemNum为0的明细是券
                continue;
            }
            if (CouponsCheckUtil.isCanEnjoyCoupon(coupon, null, detail, true) == 1) {
                enjoyMoney = NumberUtil.add(enjoyMoney, detail.getOrderDetailPaymentMoney());
            }
        }
        if (enjoyMoney <= 0) {
            return null;
        }
        if (coupon.getLimitMoney() > enjoyMoney) {
            return null;
        }
        float value = coupon.getTicket_send_detail_value();
        sort.DiscountMoney = NumberUtil.add(sort.DiscountMoney, value > enjoyMoney ? enjoyMoney : value);
        if (sort.coupons == null) {
            sort.coupons = new ArrayList<>();
        }
        sort.coupons.add(coupon);
        return sort;
    }
}
