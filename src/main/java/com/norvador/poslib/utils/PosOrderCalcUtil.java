/*
 * Computes money fields for POS order lines and whole orders, writing the results straight into
 * the objects passed in. calPosOrderDetail derives a line's money, payment money, round, discount,
 * gross profit and online quantity from its price, standard price, amount and cost. The two
 * order-level methods then sum those line results, so every line must be calculated first.
 * calcPosOrderBySettle also takes in payments, coupons, the manager discount and the quick-zero
 * amount, and splits the unpaid remainder into a round and a balance. calcPosOrderForExit keeps
 * the order's existing round instead. Rounding settings come from the shared
 * LibConfig.saleParamsBean and the sale mode from CashModeUtils.
 */
package com.norvador.poslib.utils;

import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;

import java.util.List;

public class PosOrderCalcUtil {
    /**
     * Tax, round and commission are reset on every call, so recalculating after a price or amount
     * change gives a fresh result rather than stacking values.
     */
    public static void calPosOrderDetail(PosOrderDetail posOrderDetail) {

        posOrderDetail.setOrderDetailTax(0);
        posOrderDetail.setOrderDetailRound(0);


        // Weighed items with weigh rounding enabled round money and payment money through
        // NumberUtil.roundMoney with fixed mode and unit strings; every other line goes through
        // getFloatToFen2.
        if (ConversionUtil.getWeightFlag(posOrderDetail.getPosItem(), posOrderDetail.getPosItemGrade()) && LibConfig.saleParamsBean.isEnableWeighItemRound()) {
            // This is the unrounded price times amount, kept so its difference from the rounded
            // money can be stored as the line round.
            float rawOrderDetailMoney = NumberUtil.mul(posOrderDetail.getOrderDetailPrice(), posOrderDetail.getOrderDetailAmount());
            posOrderDetail.setOrderDetailMoney(NumberUtil.getNewFloat(NumberUtil.roundMoney(NumberUtil.mul(posOrderDetail.getOrderDetailPrice(), posOrderDetail.getOrderDetailAmount()), "四舍五入", "角")));
            posOrderDetail.setOrderDetailPaymentMoney(NumberUtil.getNewFloat(NumberUtil.roundMoney(posOrderDetail.getOrderDetailMoney() + posOrderDetail.getOrderDetailAppendMoney(), "四舍五入", "角")));
            // For example, price 3.33 and amount 1.5 give 4.995; if rounding yields 5.0, the round
            // is -0.005, so money plus round gives back the raw product.
            posOrderDetail.setOrderDetailRound(rawOrderDetailMoney - posOrderDetail.getOrderDetailMoney());

            // If the standard value minus payment money and round is under 0.001, the line counts
            // as undiscounted; otherwise the discount is the rounded standard value minus payment
            // money.
            if (NumberUtil.mul(posOrderDetail.getOrderDetailStdPrice(), posOrderDetail.getOrderDetailAmount()) - posOrderDetail.getOrderDetailPaymentMoney() - posOrderDetail.getOrderDetailRound() < 0.001) {
                posOrderDetail.setOrderDetailDiscount(0);

            } else {
                posOrderDetail.setOrderDetailDiscount(NumberUtil.getNewFloat(NumberUtil.roundMoney(NumberUtil.mul(posOrderDetail.getOrderDetailStdPrice(), posOrderDetail.getOrderDetailAmount()), "四舍五入", "角") - posOrderDetail.getOrderDetailPaymentMoney()));
            }
        } else {
            posOrderDetail.setOrderDetailMoney(NumberUtil.getFloatToFen2(NumberUtil.mul(posOrderDetail.getOrderDetailPrice(), posOrderDetail.getOrderDetailAmount())));
            posOrderDetail.setOrderDetailPaymentMoney(NumberUtil.getFloatToFen2(posOrderDetail.getOrderDetailMoney() + posOrderDetail.getOrderDetailAppendMoney()));
            // The discount is standard price times amount minus what the customer pays; for
            // example, 10.00 × 2 against 18.50 paid gives 1.50.
            posOrderDetail.setOrderDetailDiscount(NumberUtil.sub(NumberUtil.getFloatToFen2(NumberUtil.mul(posOrderDetail.getOrderDetailStdPrice(), posOrderDetail.getOrderDetailAmount())), posOrderDetail.getOrderDetailPaymentMoney()));
        }


        // A line sold above its standard price gives a negative discount; anything below -0.001 is
        // clamped to zero, while tiny float noise is left as it is.
        if (posOrderDetail.getOrderDetailDiscount() < -0.001) {
            posOrderDetail.setOrderDetailDiscount(0);
        }
        // Only item lines carry gross profit; every other line type gets zero.
        if (posOrderDetail.getOrderDetailType().equals("商品项目")) {
            // Gift lines (state 2) and point-exchange lines bring in no revenue, so profit is
            // minus the full cost and the whole standard value counts as discount, replacing the
            // discount set above.
            if (posOrderDetail.getOrderDetailStateCode().equals(2)
                    || posOrderDetail.getPoint_exchange()) { //赠送或者积分兑换数据
                posOrderDetail.setOrderDetailGrossProfit(-NumberUtil.mul(posOrderDetail.getOrderDetailCost(), posOrderDetail.getOrderDetailAmount()));
                posOrderDetail.setOrderDetailDiscount(NumberUtil.getFloatToFen2(NumberUtil.mul(posOrderDetail.getOrderDetailStdPrice(), posOrderDetail.getOrderDetailAmount())));
            } else {
                // For example, payment 18.50, cost 6.00 and amount 2 give a profit of 6.50.
                posOrderDetail.setOrderDetailGrossProfit(posOrderDetail.getOrderDetailPaymentMoney() - NumberUtil.mul(posOrderDetail.getOrderDetailCost(), posOrderDetail.getOrderDetailAmount()));
            }
        } else {
            posOrderDetail.setOrderDetailGrossProfit(0);
        }

        posOrderDetail.setOrderDetailCommission(0);
        // Residue starts out equal to the full payment money of the line.
        posOrderDetail.setResidueMoney(posOrderDetail.getOrderDetailPaymentMoney());
        // Online quantity is amount scaled by the grade rate; the rate is unboxed here, so it must
        // be non-null.
        posOrderDetail.setOrderDetailOnlineQty(NumberUtil.getNewLongFloat(NumberUtil.mul(posOrderDetail.getOrderDetailAmount(), posOrderDetail.getItem_grade_rate().floatValue())));
    }

    /**
     * Settles with no payment type, so when cash rounding is enabled and no cash payment exists,
     * the round always ends up zero.
     */
    public static void calcPosOrderBySettle(PosOrder posOrder) {
        calcPosOrderBySettle(posOrder, null);

    }

    /**
     * Every order money field is overwritten from the item lines, which must already have been run
     * through calPosOrderDetail.
     */
    public static void calcPosOrderBySettle(PosOrder posOrder, PosScaleStyleTypeBean posPaymentType) {
        float posOrderDiscountMoney = 0;
        float posOrderPayment = 0;
        float clientOrderGrossProfit = 0;
        float orderCommission = 0;

        for (PosOrderDetail orderDetail : posOrder.getPosOrderDetails()) {
            if (!orderDetail.getOrderDetailType().equals("商品项目")) {
                continue;
            }
            // Gift and point-exchange lines add only their discount; their payment money, profit
            // and commission are left out of the order.
            if (orderDetail.getOrderDetailStateCode().equals(2)
                    || orderDetail.getPoint_exchange()) {
                posOrderDiscountMoney = NumberUtil.add(posOrderDiscountMoney, orderDetail.getOrderDetailDiscount());
            } else {
                // Return lines (state 4) are subtracted, so a returned item offsets a sale in the
                // same order.
                if (orderDetail.getOrderDetailStateCode().equals(4)) {
                    clientOrderGrossProfit = NumberUtil.sub(clientOrderGrossProfit, orderDetail.getOrderDetailGrossProfit());
                    posOrderDiscountMoney = NumberUtil.sub(posOrderDiscountMoney, orderDetail.getOrderDetailDiscount());
                    posOrderPayment = NumberUtil.sub(posOrderPayment, orderDetail.getOrderDetailPaymentMoney());
                    orderCommission = NumberUtil.sub(orderCommission, orderDetail.getOrderDetailCommission());


                } else {
                    clientOrderGrossProfit = NumberUtil.add(clientOrderGrossProfit, orderDetail.getOrderDetailGrossProfit());
                    posOrderDiscountMoney = NumberUtil.add(posOrderDiscountMoney, orderDetail.getOrderDetailDiscount());
                    posOrderPayment = NumberUtil.add(posOrderPayment, orderDetail.getOrderDetailPaymentMoney());
                    orderCommission = NumberUtil.add(orderCommission, orderDetail.getOrderDetailCommission());
                }
            }
        }

        boolean cashFlag = false;
        Payment cashPayment = null;
        float payment = 0; //总付款额
        float change = 0; //总找零额
        List<Payment> payments = posOrder.getPayments();
        // A null or empty payment list leaves paid and change at zero with no cash payment, so
        // cash rounding then depends only on posPaymentType.
        if (payments != null && payments.size() > 0) {

            for (Payment posPayment : payments) {
                payment = NumberUtil.add(payment, posPayment.getPaymentMoney());
                if ("现金".equals(posPayment.getPaymentPayBy())) {
                    cashFlag = true;
                    change = NumberUtil.add(change, posPayment.getPaymentChange());
                    // With several cash payments, change is summed across all of them but only the
                    // last one receives the round.
                    cashPayment = posPayment;
                }
            }
        }
        float roundMoney = 0;
        // originMoney is what the item lines come to after coupons are taken off.
        float originMoney = NumberUtil.sub(posOrderPayment, posOrder.getOrderCouponTotalMoney());

        // This is the remainder still owed. For example, 100.37 owed with 100 paid and no manager
        // or quick-zero discount leaves 0.37.
        float remainder = NumberUtil.sub(NumberUtil.sub(NumberUtil.sub(originMoney, payment), posOrder.getOrderMgrDiscountMoney()), posOrder.getQuickZeroMoney());

        // 抹零后剩余部分计为舍入额
        float roundedMoney;
        // In cash or third-sale mode a negative remainder (overpayment), or in return mode a
        // positive one, skips rounding, so the whole remainder becomes the round.
        if (((CashModeUtils.isCashMode() || CashModeUtils.isThirdSaleMode()) && remainder < 0)
                || (CashModeUtils.isReturnMode() && remainder > 0)) {
            roundedMoney = 0;
        } else {
            roundedMoney = NumberUtil.roundMoney(remainder, LibConfig.saleParamsBean.getRoundType(), LibConfig.saleParamsBean.getRoundTo());
        }
        // Whatever rounding leaves over becomes the round: if roundMoney returns 0.30 for 0.37,
        // the round is 0.07.
        remainder = NumberUtil.sub(remainder, roundedMoney);

        // With cash rounding enabled, the round applies only when a cash payment exists or the
        // chosen payment type is cash; otherwise it is dropped and payment money stays at
        // originMoney.
        if (LibConfig.saleParamsBean.isEnableCashRound()) {
            roundMoney = remainder;
            if (cashFlag) {
                cashPayment.setPaymentRound(roundMoney);
                posOrder.setOrderRound(roundMoney);
            } else {
                if (posPaymentType != null && "现金".equals(posPaymentType.getPaymentTypeName())) {
                    //是现金
                    posOrder.setOrderRound(roundMoney);
                } else {
                    posOrder.setOrderRound(0);
                    roundMoney = 0;
                }
            }
        } else {
            roundMoney = remainder;
            posOrder.setOrderRound(roundMoney);
        }
        // Payment money is originMoney minus the round, which is 100.37 - 0.07 = 100.30 in the
        // example.
        posOrder.setOrderPaymentMoney(NumberUtil.sub(originMoney, roundMoney));
        posOrder.setOrderCommission(orderCommission);
        posOrder.setOrderDiscountMoney(posOrderDiscountMoney);
        posOrder.setOrderGrossProfit(clientOrderGrossProfit);
        posOrder.setOrderChange(0);
        posOrder.setOrderTaxMoney(0);
        posOrder.setOrderCardChange(0);
        // Order change is the sum of the change on all cash payments.
        posOrder.setOrderChange(NumberUtil.sub(change, 0));
        posOrder.setOrderPoint(0);
        // The total adds the coupons back, so it matches the item lines' summed payment money.
        posOrder.setOrderTotalMoney(NumberUtil.add(originMoney, posOrder.getOrderCouponTotalMoney()));
        // The balance is what stays unpaid after payments and discounts; in the example 100.30 -
        // 100 = 0.30, the rounded part still owed.
        posOrder.setOrderBalance(NumberUtil.getNewFloat(NumberUtil.sub(NumberUtil.sub(NumberUtil.sub(posOrder.getOrderPaymentMoney(), payment), posOrder.getOrderMgrDiscountMoney()), posOrder.getQuickZeroMoney())));
    }

    /** After a discount left nothing to pay, the selected coupons must be shared out again. */
    public static boolean needRecalcCoupon(List<com.norvador.poslib.model.CouponsBean> coupons, PosOrder posOrder) {
        return coupons != null && !coupons.isEmpty() && posOrder.getOrderCouponTotalMoney() > 0;
    }

    public static void calcPosOrderForExit(PosOrder posOrder) {
        calcPosOrderForExit(posOrder, true);
    }

    /**
     * Recomputes order totals from the item lines without working out a new round; the round
     * already on the order is reused.
     */
    public static void calcPosOrderForExit(PosOrder posOrder, boolean isMgrSet) {
        //        只算和商品有关的打折
        float clientOrderTotalMoney = 0;
        float clientOrderCommission = 0;
        float clientOrderDiscountMoney = 0;
        float clientOrderGrossProfit = 0;

        // The summing matches settlement, except that plain float += is used instead of
        // NumberUtil.
        for (PosOrderDetail orderDetail : posOrder.getPosOrderDetails()) {
            if (!orderDetail.getOrderDetailType().equals("商品项目")) {
                continue;
            }
            if (orderDetail.getOrderDetailStateCode().equals(2)
                    || orderDetail.getPoint_exchange()) {
                clientOrderDiscountMoney += orderDetail.getOrderDetailDiscount();
            } else {
                if (orderDetail.getOrderDetailStateCode().equals(4)) {
                    clientOrderGrossProfit -= orderDetail.getOrderDetailGrossProfit();
                    clientOrderDiscountMoney -= orderDetail.getOrderDetailDiscount();
                    clientOrderTotalMoney -= orderDetail.getOrderDetailPaymentMoney();
                    clientOrderCommission -= orderDetail.getOrderDetailCommission();
                } else {
                    clientOrderGrossProfit += orderDetail.getOrderDetailGrossProfit();
                    clientOrderDiscountMoney += orderDetail.getOrderDetailDiscount();
                    clientOrderTotalMoney += orderDetail.getOrderDetailPaymentMoney();
                    clientOrderCommission += orderDetail.getOrderDetailCommission();
                }
            }
        }

        posOrder.setOrderTotalMoney(clientOrderTotalMoney);
        // For example, a total of 50.00 with round 0.20 and coupons 5.00 gives payment money
        // 44.80.
        posOrder.setOrderPaymentMoney(clientOrderTotalMoney - posOrder.getOrderRound() - posOrder.getOrderCouponTotalMoney());
        posOrder.setOrderCommission(clientOrderCommission);
        posOrder.setOrderDiscountMoney(clientOrderDiscountMoney);
        posOrder.setOrderGrossProfit(clientOrderGrossProfit);
        posOrder.setOrderTaxMoney(0);
        //        设置找零金额 现金

        float change = 0; //总找零额
        float orderTotal = 0;
        // The payment list and each pay-by value must be non-null here; every cash payment gets
        // the order round and every other payment gets zero.
        for (Payment posPayment : posOrder.getPayments()) {
            orderTotal += posPayment.getPaymentMoney();
            if (posPayment.getPaymentPayBy().equals("现金")) {
                change += posPayment.getPaymentChange();
                posPayment.setPaymentRound(posOrder.getOrderRound());
            } else {
                posPayment.setPaymentRound(0);
            }
        }
        posOrder.setOrderChange(NumberUtil.getNewFloat(NumberUtil.sub(change, 0)));
        posOrder.setOrderCardChange(0);
        // The balance is payment money minus amount paid, manager discount and quick-zero, passed
        // through getFloatToFen2.
        posOrder.setOrderBalance(NumberUtil.getFloatToFen2(posOrder.getOrderPaymentMoney() - orderTotal - posOrder.getOrderMgrDiscountMoney() - posOrder.getQuickZeroMoney()));
        posOrder.setOrderPoint(0);
    }
}
