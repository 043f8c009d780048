/*
 * Builds the plain-text body and footer of a sales receipt from a PosOrder, the printer settings
 * in SystemPrint and the branch, clerk and terminal held in LibConfig. printOrderText appends its
 * sections in a fixed order: header, member details, extra card blocks per payment, order number
 * and clerk, item lines, totals, payments, change and ticket QR entries. Each line passes through
 * StringUtil's print helpers and ends with a newline, and amounts are formatted with NumberUtil.
 * printNewFootOrderText builds its text from SystemPrint flags alone and shares no state with the
 * body.
 */
package com.norvador.pos.utils;

import android.text.TextUtils;

import com.norvador.poslib.entity.SystemPrint;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;

public class PrintOrderStringUtils {

    /**
     * A type of 2 hides the points and balance lines, and only a type of 1 prints card blocks for
     * 储值卡 payments. The order's payment and detail lists and the LibConfig branch, user, machine
     * and sale params must be non-null, or this throws NullPointerException.
     */
    public static String printOrderText(SystemPrint systemPrint, PosOrder posOrder, int type) {
        StringBuffer out = new StringBuffer();
        // A null systemPrint drops only the logo and slogan; the branch name below is always
        // printed.
        if (null != systemPrint) {
            if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                out.append(StringUtil.getPrintString(systemPrint.getLogoName()) + "\n");
            }
            if (systemPrint.getIsSlogan() && !TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                out.append(StringUtil.getPrintString(systemPrint.getTitleSlogan()) + "\n");
            }
        }
        out.append(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_name()) + "\n");

        VipUserInfo cardInfo = posOrder.getVipUserInfo();
        // The member block prints only for a global VIP; otherwise cardInfo is left unused until
        // the payment loop.
        if (cardInfo != null && cardInfo.isGlobalVip()) {
            out.append(StringUtil.getPrintLine() + "\n");
            out.append(StringUtil.getPrintString("会员卡号/手机号:", TextUtils.isEmpty(cardInfo.getCard_phone()) ? cardInfo.getCard_print_num() : cardInfo.getCard_phone()) + "\n");
            out.append(StringUtil.getPrintString("会员名称:", cardInfo.getCard_user_cust_name()) + "\n");
            out.append(StringUtil.getPrintString("会员类型:", cardInfo.getCard_user_type_name()) + "\n");
            if (type != 2) {
                // Points are parsed as float and cut to int, so "12.9" prints as 12. A non-numeric
                // string throws NumberFormatException.
                out.append(StringUtil.getPrintString("会员积分:", (TextUtils.isEmpty(cardInfo.getCard_point()) ? "0" : "" + (int) Float.parseFloat(cardInfo.getCard_point().trim())) + "\n"));
                // Shows 0 when the order has no ClientPoint.
                out.append(StringUtil.getPrintString("本次积分:", (posOrder.getClientPoint() != null ? (int) posOrder.getClientPoint().getClient_point_balance() : 0) + "") + "\n");
                out.append(StringUtil.getPrintString("会员卡余额:", TextUtils.isEmpty(cardInfo.getCard_balance()) ? "0.00" : NumberUtil.getNewFloatString(Float.parseFloat(cardInfo.getCard_balance()))) + "\n");
            }
        }
        for (Payment payment : posOrder.getPayments()) {
            // Each 储值卡 payment gets its own card block, but only when type is 1.
            if (type == 1 && payment.getPaymentPayBy().equals("储值卡")) {
                // Skips the card already printed in the member block: the member's card number,
                // parsed as int, equals the payment's customer number and that number is non-zero.
                // With card number "1001", a payment numbered 1001 is skipped and one numbered
                // 1002 is printed.
                if (cardInfo != null && cardInfo.isGlobalVip() && !TextUtils.isEmpty(cardInfo.getCard_user_num()) && (Integer.parseInt(cardInfo.getCard_user_num()) == payment.getPaymentCustNum()) && payment.getPaymentCustNum() != 0) {
                    continue;
                }
                out.append(StringUtil.getPrintLine() + "\n");
                // Falls back to the customer number when the card phone is null or blank after
                // trimming.
                out.append(StringUtil.getPrintString("会员卡号/手机号:", TextUtils.isEmpty(payment.getPaymentCardPhone() == null ? "" : payment.getPaymentCardPhone().trim()) ? payment.getPaymentCustNum() + "" : payment.getPaymentCardPhone()) + "\n");
                out.append(StringUtil.getPrintString("会员名称:", TextUtils.isEmpty(payment.getPaymentCardUserName()) ? "" : payment.getPaymentCardUserName()) + "\n");
                out.append(StringUtil.getPrintString("会员类型:", TextUtils.isEmpty(payment.getPaymentCardUserTypeName()) ? "" : payment.getPaymentCardUserTypeName()) + "\n");
                if (type != 2) {
                    out.append(StringUtil.getPrintString("会员卡余额:", NumberUtil.getNewFloatString(payment.getPaymentCardRedius())) + "\n");
                }
            }
        }

        out.append(StringUtil.getPrintLine() + "\n");
        // The sale parameter decides whether the external or the internal order number is printed.
        if (LibConfig.saleParamsBean.isPosPrintExtraOrderNo()) {
            out.append("销售单：" + posOrder.getOrderExternalNo() + "\n");
        } else {
            out.append("销售单：" + posOrder.getOrderNo() + "\n");
        }
        out.append(StringUtil.getPrintLine() + "\n");
        out.append("店员：" + LibConfig.activeAppUser.getApp_user_name() + "\n");
        out.append("收银设备：" + LibConfig.activePosMachine.getPos_machine_terminal_id() + "\n");
        out.append("订单时间：" + posOrder.getOrderTime() + "\n");
        out.append(StringUtil.getPrintLine() + "\n");
        out.append(StringUtil.getPrintString("商品", "合计") + "\n");
        out.append(StringUtil.getPrintString("数量X售价", "单品优惠") + "\n");
        out.append(StringUtil.getPrintLine() + "\n");
        // Sums the markdown on gift lines, so the order totals below can add it back in.
        float giftDiscount = 0.0f;
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail pod = posOrder.getPosOrderDetails().get(i);
            // 消费券 rows never print as item lines.
            if (pod.getOrderDetailType().equals("消费券")) {
                continue;
            }
            String goodItem = pod.getOrderDetailItem();

            if (pod.getOrderDetailStateName().equals("赠送")) {
                goodItem = "[赠送]" + goodItem;
                // Adds the gap between standard and charged price over the quantity. With std
                // price 10, price 0 and amount 2, the line shows 20.00 and giftDiscount grows by
                // 20.
                giftDiscount += NumberUtil.getNewFloat((pod.getOrderDetailStdPrice() * pod.getOrderDetailAmount() - pod.getOrderDetailPrice()*pod.getOrderDetailAmount()));
                out.append(StringUtil.getPrintString(goodItem, NumberUtil.getNewFloatString(pod.getOrderDetailStdPrice() * pod.getOrderDetailAmount())) + "\n");
                // When the row has a positive discount, the discount column shows the whole
                // standard total as negative; otherwise it shows 0.00.
                out.append(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(pod.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(pod.getOrderDetailStdPrice()),
                        pod.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(pod.getOrderDetailStdPrice() * pod.getOrderDetailAmount()) :
                                "0.00") + "\n");
            } else {
                // A promotion policy id takes precedence over the member tag, so a row gets at
                // most one prefix.
                if (!TextUtils.isEmpty(pod.getOrderDetailPolicyFid())) {
                    goodItem = "[促销]" + goodItem;
                } else if (!TextUtils.isEmpty(pod.getOrderDetailMemo()) && pod.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                    goodItem = "[会员]" + goodItem;
                }
                // The line total adds the discount back onto the paid money: paid 8 with discount
                // 2 prints 10.00, then -2.00 on the next line.
                out.append(StringUtil.getPrintString(goodItem, NumberUtil.getNewFloatString(pod.getOrderDetailPaymentMoney() + pod.getOrderDetailDiscount())) + "\n");
                out.append(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(pod.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(pod.getOrderDetailPrice()),
                        pod.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(pod.getOrderDetailDiscount()) :
                                NumberUtil.getNewFloatString(pod.getOrderDetailDiscount())) + "\n");
            }
        }
        out.append(StringUtil.getPrintLine() + "\n");
        // Rebuilds the pre-discount total. Payment 50, discount 5, coupon 10 and gift 20 give
        // 85.00.
        out.append(StringUtil.getPrintString("订单合计", NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() + posOrder.getOrderDiscountMoney() + posOrder.getOrderCouponTotalMoney() + giftDiscount)) + "\n");
        // Folds the gift markdown into the item discount, so gift rows count both in the total and
        // here.
        out.append(StringUtil.getPrintString("单品优惠", posOrder.getOrderDiscountMoney() + giftDiscount > 0 ? "-" + NumberUtil.getNewFloatString(posOrder.getOrderDiscountMoney() + giftDiscount) : NumberUtil.getNewFloatString(posOrder.getOrderDiscountMoney() + giftDiscount)) + "\n");
        out.append(StringUtil.getPrintString("优惠劵优惠", (posOrder.getOrderCouponTotalMoney() == 0 ? "" : "-") + NumberUtil.getNewFloatString(posOrder.getOrderCouponTotalMoney())) + "\n");
        // The rounding amount is taken out of the whole-order discount because it prints on its
        // own line. A manager discount of 3 with rounding of 0.5 prints -2.50 here and -0.50 for
        // 抹零.
        out.append(StringUtil.getPrintString("整单优惠", posOrder.getOrderMgrDiscountMoney() - posOrder.getQuickZeroMoney() > 0 ? "-" + NumberUtil.getNewFloatString(posOrder.getOrderMgrDiscountMoney() - posOrder.getQuickZeroMoney()) : NumberUtil.getNewFloatString(posOrder.getOrderMgrDiscountMoney() - posOrder.getQuickZeroMoney())) + "\n");
        out.append(StringUtil.getPrintString("抹零", "-" + NumberUtil.getNewFloatString(posOrder.getQuickZeroMoney())) + "\n");
        // The amount due is the payment money less the manager discount.
        out.append(StringUtil.getPrintString("应付金额", "" + NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - posOrder.getOrderMgrDiscountMoney())) + "\n");
        out.append(StringUtil.getPrintLine() + "\n");
        // The amount received adds cash change and wallet change back onto the amount due.
        out.append(StringUtil.getPrintString("实收金额", "" + NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - posOrder.getOrderMgrDiscountMoney() + posOrder.getOrderChange() + posOrder.getOrderCardChange())) + "\n");
        for (Payment payment : posOrder.getPayments()) {
            // 签单 prints the received amount, while every other method prints the paid amount. Card
            // info is added in brackets only for 签单 and 储值卡.
            if ("签单".equals(payment.getPaymentPayBy())) {
                out.append(StringUtil.getPrintString(payment.getPaymentPayBy() + (TextUtils.isEmpty(payment.getCardShowInfo()) ? "" : ("(" + payment.getCardShowInfo() + ")")), "" + NumberUtil.getNewFloatString(payment.getPaymentReceive())) + "\n");
            } else if ("储值卡".equals(payment.getPaymentPayBy())) {
                out.append(StringUtil.getPrintString(payment.getPaymentPayBy() + (TextUtils.isEmpty(payment.getCardShowInfo()) ? "" : ("(" + payment.getCardShowInfo() + ")")), "" + NumberUtil.getNewFloatString(payment.getPaymentPaid())) + "\n");
            } else {
                out.append(StringUtil.getPrintString(payment.getPaymentPayBy(), "" + NumberUtil.getNewFloatString(payment.getPaymentPaid())) + "\n");
            }
        }
        out.append(StringUtil.getPrintString("找零", "" + NumberUtil.getNewFloatString(posOrder.getOrderChange())) + "\n");
        // The wallet deposit line appears only for a positive amount.
        if(posOrder.getOrderCardChange() > 0){
            out.append(StringUtil.getPrintString("零钱包存入", "" + NumberUtil.getNewFloatString(posOrder.getOrderCardChange())) + "\n");
        }
        // Prints a single separator before the ticket section when it has entries.
        if (posOrder.getTicketSendDetails() != null && posOrder.getTicketSendDetails().size() > 0) {
            out.append(StringUtil.getPrintLine() + "\n");
        }
        if (posOrder.getTicketSendDetails() != null && posOrder.getTicketSendDetails().size() > 0) {
            for (int i = 0; i < posOrder.getTicketSendDetails().size(); i++) {
                TicketSendDetail tsd = posOrder.getTicketSendDetails().get(i);
                // The first ticket already follows the separator above, so later tickets each get
                // their own.
                if (i != 0) {
                    out.append(StringUtil.getPrintLine() + "\n");
                }
                out.append(StringUtil.getPrintString(tsd.getTicket_send_detail_type()) + "\n");
                // Each ticket is followed by the QR marker text that StringUtil returns.
                out.append(StringUtil.getPrintQRString() + "\n");
            }
        }
        return out.toString();
    }

    /**
     * Returns an empty string when systemPrint is null or both footer flags are off. The item-self
     * text is preceded by a separator line.
     */
    public static String printNewFootOrderText(SystemPrint systemPrint) {
        StringBuffer out = new StringBuffer();
        if (null != systemPrint) {
            if (systemPrint.getIsfoot() && !TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                // The newline goes inside the helper's argument, unlike the header lines, so the
                // helper formats it together with the slogan.
                out.append(StringUtil.getPrintString(systemPrint.getFootSlogan() + "\n"));
            }
            if (systemPrint.getIsSelf() && !TextUtils.isEmpty(systemPrint.getItemSelf())) {
                out.append(StringUtil.getPrintLine() + "\n");
                out.append(StringUtil.getPrintString(systemPrint.getItemSelf() + "\n"));
            }
        }
        return out.toString();
    }
}
