/*
 * Prints one sales, reprint or return receipt for a PosOrder by calling abstract line-printing
 * primitives such as card_print_num, printLine and printVipPhone, which concrete printer
 * subclasses implement. printOrder hands straight to printAMAOrder. printAMAOrder uses the
 * back-office "order" template when one is configured with JSON content. Otherwise it falls back
 * to a local layout: a fixed built-in sequence when Constant.readPrintList is empty, or a sequence
 * driven by that list once it is sorted. Both local layouts read shared static state from
 * LibConfig (active branch, user, sale parameters) and Constant, then may add an invoice QR code,
 * and always finish with on_end.
 */
package com.norvador.pos.printer;
import android.text.TextUtils;
import com.norvador.pos.constant.Constant;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PrintOrderUsingImpl;
import com.norvador.poslib.entity.PrintOnlineBean;
import com.norvador.poslib.entity.PrintOrderUsing;
import com.norvador.poslib.entity.ReadPrint;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import java.util.Collections;
import java.util.Comparator;

/**
 * Base for receipt printers. It holds only the ordering and content decisions, and every physical
 * output step is an inherited call that a subclass must supply. Callers pass printType 2 for a
 * reprint, 3 for a return, and any other value for a normal sale; several sections below are
 * hidden or changed on that code.
 */
public abstract class BasePrint implements PrintInterface, PrintEveryLine {
    /**
     * Scale factor: 0.8 when supportTextBigger() returns true, otherwise 1.0. The initializer runs
     * while the base part of the object is being built, before any subclass field initializers, so
     * a subclass's supportTextBigger() must not depend on its own instance fields.
     */
    private final float PAPER_COEFFICIENT = supportTextBigger() ? 0.8F : 1.0F;

    @Override
    public void printOrder(PosOrder posOrder, int printType) {
        // Plain forwarding, so overriding printAMAOrder changes both entry points.
        printAMAOrder(posOrder, printType);
    }

    @Override
    public void printAMAOrder(PosOrder posOrder, int printType) {
        // Looks up the receipt template configured under the fixed key "order"; the same key is
        // used again for the template file name in the list-driven layout.
        PrintOrderUsing printOrder = PrintOrderUsingImpl.getInstance().getPrintOrderUsBeanById("order");
        // No configuration, or a type of 0, means the receipt is laid out on the device rather
        // than from a back-office template.
        if(printOrder == null || printOrder.getType() == 0) {
            printPosOrderByLocal(posOrder, printType);
        } else {
            // The back-office template arrives as JSON text and is deserialized into a
            // PrintOnlineBean before the online renderer receives it.
            String report_json = printOrder.getReport_json();
            if(!TextUtils.isEmpty(report_json)) {
                printPosOrderByOnline(posOrder, printType, GsonUtils.getInstance().fromJson(report_json, PrintOnlineBean.class));
            } else {
                // An online template with empty JSON is logged (the message says the back-office
                // sales receipt template data is empty) and then printed with the local layout, so
                // the customer still gets a receipt.
                LogToFileUtils.getInstance().write("销售单后台小票模板数据空异常");
                printPosOrderByLocal(posOrder, printType);
            }
        }
    }

    /**
     * Chooses between the fixed layout and the layout driven by Constant.readPrintList, then
     * appends the optional invoice QR code and calls on_end. The fixed layout runs when the list
     * is null or empty.
     */
    private void printPosOrderByLocal(PosOrder posOrder, int printType) {
        if(Constant.readPrintList == null || Constant.readPrintList.size() <= 0) {
            // Member details attached to the order. When this is null, the member lines fall back
            // to the copies stored on the order itself.
            VipUserInfo vipUserInfo = posOrder.getVipUserInfo();
            // In the fixed layout the branch name is the heading, printed through the same
            // primitive the list layout uses for the company name.
            system_book_name(LibConfig.activeBranch.getBranch_name());
            // Only for this one system book code, a double-width pickup number is printed: the
            // last three characters of the order number. For example "A00012345" gives "345".
            // Order numbers of three characters or fewer print no pickup line.
            if (LibConfig.SYSTEM_BOOK.equals("64223")) {
                String orderNo = posOrder.getOrderNo();
                if(orderNo != null && orderNo.length() > 3) {
                    printDWText(StringUtil.getDWPrintString("取餐号:",
                            orderNo.substring(orderNo.length() - 3)));
                }
            }
            // Prints an empty member-name slot at this point. Any real member name comes later, in
            // the member block.
            card_user_cust_name("");
            card_print_num("分店联系方式：", "" + LibConfig.activeBranch.getBranch_phone());
            card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
            // Maps printType to the receipt title: 2 gives reprint ("补打小票"), 3 gives return
            // ("退货单"), and anything else gives sale ("销售单").
            card_print_num("订单类型：", printType == 2 ? "补打小票" : (printType == 3 ? "退货单" : "销售单"));
            // The sale parameter decides whether the external order number or the internal one is
            // shown. Both layouts follow the same rule.
            if (LibConfig.saleParamsBean.isPosPrintExtraOrderNo()) {
                card_print_num("订单号：", posOrder.getOrderExternalNo());
            } else {
                card_print_num("订单号：", posOrder.getOrderNo());
            }
            card_print_num("订单时间：", posOrder.getOrderTime());
            printUserName("店员：", LibConfig.activeAppUser.getApp_user_name());

            //如果有会员则打印会员信息
            if (vipUserInfo != null) {
                // With attached member info, a separator, the level and the printed card number
                // are shown. A null card number prints as an empty string.
                printLine();
                printVipLevelName(vipUserInfo);
                printVipPrintNum(vipUserInfo.getCard_print_num() == null ? "" : vipUserInfo.getCard_print_num());
            } else {
                // Without attached member info, each field copied onto the order (name, card
                // number, phone, card type, points) is printed only when it is non-empty or, for
                // points, non-zero.
                if (!TextUtils.isEmpty(posOrder.getOrderCardUser())) {
                    printUserName("会员姓名:", posOrder.getOrderCardUser());
                }

                if (!TextUtils.isEmpty(posOrder.getOrderPrintedNum())) {
                    printVipPrintNum("" + posOrder.getOrderPrintedNum());
                }

                if (!TextUtils.isEmpty(posOrder.getOrderCardPhone())) {
                    printVipPhone("手机号：", posOrder.getOrderCardPhone());
                }

                if (!TextUtils.isEmpty(posOrder.getOrderCardTypeDesc())) {
                    card_print_num("会员类型:", posOrder.getOrderCardTypeDesc());
                }

                if (posOrder.getOrderPoint() != 0) {
                    // Points use two decimals here, so 12.5 prints as "12.50".
                    card_print_num("本次积分:", String.format("%1.2f", posOrder.getOrderPoint()));
                }
            }


            // Phone and card type are taken only from the attached member info. The card type line
            // also requires isGlobalVip().
            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                printVipPhone("手机号：", vipUserInfo.getCard_phone());
            }

            if (vipUserInfo != null && vipUserInfo.isGlobalVip() && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
            }

            // The card balance is hidden on reprints. An empty balance prints "0.00"; anything
            // else must parse as a float, or Float.parseFloat throws NumberFormatException.
            if (2 != printType && vipUserInfo != null && vipUserInfo.getCard_balance() != null) {
                card_print_num("会员卡余额:", TextUtils.isEmpty(vipUserInfo.getCard_balance()) ? "0.00" : NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance())));
            }

            if (2 != printType && vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                // Member points are cut down to a whole number, so "135.8" prints as "135".
                card_print_num("会员积分:", TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : ("" + (int) Float.parseFloat(vipUserInfo.getCard_point())));
            }

            // Finds stored-value card ("储值卡") payments made with a card other than the order's
            // member card. A cust_num of 0 means no card. When a member exists, card_user_num is
            // parsed as an int to compare it with the paying card.
            for (Payment item : posOrder.getPayments()) {
                int cust_num = item.getPaymentCustNum();
                if ("储值卡".equals(item.getPaymentPayBy()) && cust_num != 0 && (vipUserInfo == null || TextUtils.isEmpty(vipUserInfo.getCard_user_num()) || Integer.parseInt(vipUserInfo.getCard_user_num()) != cust_num)) {
                    String card_json = item.getVipInfoJson();
                    // A payment with no saved card snapshot is skipped, because there is nothing
                    // to print about that card.
                    if (TextUtils.isEmpty(card_json)) {
                        continue;
                    }
                    // The snapshot JSON is parsed into a fresh VipUserInfo, so the setCard_balance
                    // calls below change only this local copy and never the Payment or the order.
                    // A block is printed only when the snapshot has non-empty points.
                    VipUserInfo otherCardUserBean = GsonUtils.getInstance().fromJson(card_json, VipUserInfo.class);
                    if (otherCardUserBean != null && !TextUtils.isEmpty(otherCardUserBean.getCard_point()) && !TextUtils.isEmpty(card_json)) {
                        printLine();
                        printVipPrintNum(otherCardUserBean.getCard_print_num() == null ? "" : otherCardUserBean.getCard_print_num());

                        if (otherCardUserBean != null && !TextUtils.isEmpty(otherCardUserBean.getCard_phone())) {
                            printVipPhone("手机号:", otherCardUserBean.getCard_phone());
                        }

                        if (!TextUtils.isEmpty(otherCardUserBean.getCard_user_type_name())) {
                            card_print_num("会员类型:", otherCardUserBean.getCard_user_type_name());
                        }

                        // The other card's balance follows the same reprint rule as the member's.
                        // An empty balance is first normalised to "0.00" so the parse below cannot
                        // fail on it.
                        if (otherCardUserBean.getCard_balance() != null && printType != 2) {
                            if (TextUtils.isEmpty(otherCardUserBean.getCard_balance())) {
                                otherCardUserBean.setCard_balance("0.00");
                            }
                            // On a return, this payment's money is taken off the snapshot balance
                            // before printing. For example, a balance of "100.00" with a payment
                            // of 30 prints "70.00".
                            if (printType == 3) {
                                otherCardUserBean.setCard_balance(NumberUtil.getNewFloatString(Float.parseFloat(otherCardUserBean.getCard_balance()) - item.getPaymentMoney()));
                            }
                            card_print_num("会员卡余额:", TextUtils.isEmpty(otherCardUserBean.getCard_balance()) ? "0.00" : NumberUtil.getNewFloatString(Float.parseFloat(otherCardUserBean.getCard_balance())));
                        }

                        // The other card's points are truncated to an int in the same way as the
                        // member's points.
                        if (!TextUtils.isEmpty(otherCardUserBean.getCard_point()) && printType != 2) {
                            card_print_num("会员积分:", TextUtils.isEmpty(otherCardUserBean.getCard_point()) ? "0" : ("" + (int) Float.parseFloat(otherCardUserBean.getCard_point())));
                        }
                    }
                }
            }
            // Column header for the item section: left column item / quantity x price, right
            // column total / item discount.
            printLine();
            card_print_num("商品", "合计");
            card_print_num("数量X售价", "单品优惠");
            printLine();
            for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
                PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(i);
                // Coupon detail lines ("消费券") are never printed as goods. The order-level coupon
                // line covers them.
                if (!posOrderDetail.getOrderDetailType().equals("消费券")) {
                    String goodsString = posOrderDetail.getOrderDetailItem();
                    // Gift lines ("赠送") print the full standard value as their total: amount 2 at
                    // standard price 5 gives "10.00". When the line has any discount, the discount
                    // column shows that whole value negated ("-10.00"); otherwise it shows "0.00".
                    if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                        card_print_num("[赠送]" + goodsString,
                                NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount()));

                        card_print_num(NumberUtil.getNewFloatLongString((double) posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice()), posOrderDetail.getOrderDetailDiscount() > 0 ? ("-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount()))
                                : "0.00");
                    } else {
                        // Only one tag is added. A promotion id ("[促销]") wins over the
                        // member-price marker in the memo ("[会员]").
                        if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                            goodsString = "[促销]" + goodsString;
                        } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            goodsString = "[会员]" + goodsString;
                        }
                        // The printed total is the amount before the item discount: payment money
                        // 18 plus discount 2 prints "20.00". The row below shows amount x sale
                        // price, with a positive discount printed with a leading minus.
                        card_print_num(goodsString,
                                NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney() + posOrderDetail.getOrderDetailDiscount()));

                        card_print_num(NumberUtil.getNewFloatLongString((double) posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()),
                                posOrderDetail.getOrderDetailDiscount() > 0 ? ("-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()))
                                        : NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()));
                    }

                }


            }
            printLine();
            // Order total before discounts: payment money + item discount + coupon money +
            // rounding. For example, 95 + 3 + 2 + 0 prints "100.00".
            card_print_num("订单合计", NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() + posOrder.getOrderDiscountMoney() + posOrder.getOrderCouponTotalMoney() + posOrder.getOrderRound()));
            // Rounding is printed with its sign flipped relative to the value stored on the order.
            card_print_num("四舍五入", NumberUtil.getNewFloatString(posOrder.getOrderRound() * -1));
            card_print_num("单品优惠", getSymbolString(posOrder.getOrderDiscountMoney(), posOrder));
            card_print_num("优惠券优惠", getSymbolString(posOrder.getOrderCouponTotalMoney(), posOrder));
            // The whole-order discount line leaves out the quick-zero part, which gets its own
            // line below. A manager discount of 5 with 0.3 rounded off prints 4.70 and then 0.30.
            card_print_num("整单优惠", getSymbolString(posOrder.getOrderMgrDiscountMoney() - posOrder.getQuickZeroMoney(), posOrder));
            card_print_num("抹零", getSymbolString(posOrder.getQuickZeroMoney(), posOrder));
            // Amount due is the order payment money minus the manager discount. The item and
            // coupon discounts are already outside payment money, as the total above shows.
            card_print_num("应付金额", NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - posOrder.getOrderMgrDiscountMoney()));
            // One line per payment. Signed bills ("签单") show the received amount; stored-value
            // cards and all other methods show the paid amount. Card display info, when present,
            // is added in parentheses after the method name.
            for (Payment item : posOrder.getPayments()) {
                if ("签单".equals(item.getPaymentPayBy())) {
                    card_print_num(item.getPaymentPayBy() + (TextUtils.isEmpty(item.getCardShowInfo()) ? "" : ("(" + item.getCardShowInfo() + ")")), "" + NumberUtil.getNewFloatString(item.getPaymentReceive()));
                } else if ("储值卡".equals(item.getPaymentPayBy())) {
                    card_print_num(item.getPaymentPayBy() + (TextUtils.isEmpty(item.getCardShowInfo()) ? "" : ("(" + item.getCardShowInfo() + ")")), "" + NumberUtil.getNewFloatString(item.getPaymentPaid()));
                } else {
                    card_print_num(item.getPaymentPayBy(), "" +
                            NumberUtil.getNewFloatString(item.getPaymentPaid())
                    );
                }

                String paymentPayBy = item.getPaymentPayBy();
                // For online payment methods, and never on returns, a non-zero gap between the
                // payment amount and what the buyer actually paid is shown as that method's
                // discount, followed by the buyer's real amount. For example, 50 against 47 prints
                // 3.00 and 47.00.
                if (PayStyleImpl.getInstance().isOnlinePay(paymentPayBy) && !isReturnPosOrder(posOrder)) {
                    float paymentReduceMoney = NumberUtil.sub(item.getPaymentMoney(), item.getPaymentBuyerMoney());
                    if (paymentReduceMoney != 0) {
                        card_print_num(paymentPayBy + "优惠", NumberUtil.getNewFloatString(paymentReduceMoney));
                        card_print_num(paymentPayBy + "实付", NumberUtil.getNewFloatString(item.getPaymentBuyerMoney()));
                    }
                }

            }
            // Amount received = amount due + cash change + change stored to the wallet. A due
            // amount of 95 with 5 change and 0 wallet prints "100.00".
            card_print_num("实收金额", NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - posOrder.getOrderMgrDiscountMoney() + posOrder.getOrderChange() + posOrder.getOrderCardChange()));
            card_print_num("找零", NumberUtil.getNewFloatString(posOrder.getOrderChange()));
            // The change-wallet line appears only when money was actually stored to the wallet.
            if (posOrder.getOrderCardChange() > 0) {
                card_print_num("零钱包存入", NumberUtil.getNewFloatString(posOrder.getOrderCardChange()));
            }
            // The list of coupons sent with this order is printed after a separator only when it
            // is non-null and non-empty.
            if (posOrder.getTicketSendDetails() != null && posOrder.getTicketSendDetails().size() > 0) {
                printLine();
                send_coupon_name(posOrder.getTicketSendDetails());
            }

            // The fixed layout always ends with the order-number barcode, followed by the branch
            // memo when there is one.
            basePrintBarCode(posOrder.getOrderNo());
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                shop_self(LibConfig.activeBranch.getBranch_memo());
            }
        } else {
            // Sorts the shared static list in place by its line value, so every later reader sees
            // it sorted too. Collections.sort is stable, so entries with the same line keep their
            // relative order.
            Collections.sort(Constant.readPrintList, new Comparator<ReadPrint>() {
                @Override
                public int compare(ReadPrint item1, ReadPrint item2) {
                    return item1.getLine() - item2.getLine();
                }
            });

            VipUserInfo vipUserInfo = posOrder.getVipUserInfo();
            // Same title mapping as in the fixed layout, worked out once because several entries
            // below reuse it.
            String type =  printType == 2 ? "补打小票" : (printType == 3 ? "退货单" : "销售单");
            // Walks the template entries in line order. The index i matters, because some entries
            // act differently depending on their position or on the entry before them.
            for(int i = 0;i<Constant.readPrintList.size();i++) {
                if (Constant.readPrintList.get(i).getName().equals("line")){
                    // A separator that directly follows an entry whose name contains "order" or
                    // "coupon" is printed only when coupons were sent, or, for a template whose
                    // file name contains "2019", when it sits at index 5.
                    if (i != 0 && (Constant.readPrintList.get(i-1).getName().contains("order") || Constant.readPrintList.get(i-1).getName().contains("coupon"))){
                        if(posOrder.getTicketSendDetails() != null && posOrder.getTicketSendDetails().size() > 0) {
                            printLine();
                        } else if(PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("order").contains("2019") && i == 5) {
                            printLine();
                        }
                    } else {
                        // In a "2019" template the separator at index 9 is printed only when the
                        // order has attached member info. Every other separator always prints.
                        if(PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("order").contains("2019") && i == 9) {
                            if(vipUserInfo != null) {
                                printLine();
                            }
                        } else {
                            printLine();
                        }
                    }
                } else {
                    switch (Constant.readPrintList.get(i).getName()) {
                        case "system_book_name": //企业名称
                            // The company name comes from the login bean. The fixed layout never
                            // prints it.
                            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name": //分店名称
                            system_book_name(LibConfig.activeBranch.getBranch_name());
                            // Same pickup-number rule as in the fixed layout, tied to the
                            // branch-name entry.
                            if (LibConfig.SYSTEM_BOOK.equals("64223")) {
                                String orderNo = posOrder.getOrderNo();
                                if(orderNo != null && orderNo.length() > 3) {
                                    printDWText(StringUtil.getDWPrintString("取餐号:",
                                            orderNo.substring(orderNo.length() - 3)));
                                }
                            }
                            break;
                        // Both keys print the branch phone, and only when it is non-empty.
                        case "branch_phone":
                        case "branch_num":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_phone())) {
                                card_print_num("分店电话：", LibConfig.activeBranch.getBranch_phone());
                            }
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {
                                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "sale_type_and_order_no": //单据类型+订单号
                            // Title and order number share the left column, and the right column
                            // is a single space.
                            card_print_num(type + ":" + (LibConfig.saleParamsBean.isPosPrintExtraOrderNo() ? posOrder.getOrderExternalNo() : posOrder.getOrderNo()), " ");
                            break;
                        case "coupon_discount_and_manger_discount": //消费券优惠+经理折扣
                            // Two label/value pairs are combined on one printed row through
                            // StringUtil.getHalfPrintString: coupon discount on the left, and the
                            // manager discount without quick-zero on the right.
                            card_print_num(StringUtil.getHalfPrintString("消费券优惠", getSymbolString(posOrder.getOrderCouponTotalMoney(), posOrder)),
                                    StringUtil.getHalfPrintString("经理折扣", getSymbolString(posOrder.getOrderMgrDiscountMoney() - posOrder.getQuickZeroMoney(), posOrder)));
                            break;
                        case "order_change_and_change_wallet": //找零+零钱包
                            card_print_num(StringUtil.getHalfPrintString("找零：", "" + NumberUtil.getNewFloatString(posOrder.getOrderChange())),
                                    StringUtil.getHalfPrintString("零钱包：", "" + NumberUtil.getNewFloatString(posOrder.getOrderCardChange())));
                            break;
                        case "sale_type": //单据类型
                            // An "english" template prints the title as a heading through
                            // system_book_name. Other templates print it as a labelled row.
                            if(PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("order").contains("english")) {
                                system_book_name(type);
                            } else {
                                card_print_num("订单类型：", type);
                            }
                            break;
                        case "order_no": //订单号
                            // The order number is printed only when this entry sits in the first
                            // eleven positions (index 0 to 10) of the sorted list.
                            if(i <= 10) {
                                card_print_num("订单号：", LibConfig.saleParamsBean.isPosPrintExtraOrderNo() ? posOrder.getOrderExternalNo() : posOrder.getOrderNo());
                            }
                            break;
                        case "order_time": //订单时间
                            card_print_num("订单时间：", posOrder.getOrderTime());
                            break;
                        case "operator": //店员信息
                            printUserName("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        case "card_user_cust_name": //会员姓名
                            // The member name prefers the attached member info and falls back to
                            // the name copied onto the order.
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                                printUserName("会员姓名:", vipUserInfo.getCard_user_cust_name());
                            } else if(!TextUtils.isEmpty(posOrder.getOrderCardUser())) {
                                printUserName("会员姓名:", posOrder.getOrderCardUser());
                            }
                            break;
                        case "card_print_num": //等级 + 会员卡号
                            // The level and card number need attached member info. Without it,
                            // only the card number stored on the order is printed, and only when
                            // non-empty.
                            if(vipUserInfo != null) {
                                printVipLevelName(vipUserInfo);
                                printVipPrintNum(vipUserInfo.getCard_print_num() == null ? "" : vipUserInfo.getCard_print_num());
                            } else if(!TextUtils.isEmpty(posOrder.getOrderPrintedNum())) {
                                printVipPrintNum("" + posOrder.getOrderPrintedNum());
                            }
                            break;
                        case "card_phone": //会员手机
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                                printVipPhone("手机号：", vipUserInfo.getCard_phone());
                            }
                            break;
                        case "card_user_type_name": //会员类型
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
                            }
                            break;
                        case "vip_before_balance": //会员订单前余额
                            // The balance before the order is the current balance plus the money
                            // paid with the member's own stored-value card. The first matching
                            // payment is used, with card_user_num compared as text to cust_num. A
                            // balance of 70 with 30 paid prints "100.00".
                            if (2 != printType && vipUserInfo != null) {
                                float paymentMoney = 0;
                                for (Payment payment : posOrder.getPayments()) {
                                    int cust_num = payment.getPaymentCustNum();
                                    if("储值卡".equals(payment.getPaymentPayBy()) && cust_num != 0
                                            && !TextUtils.isEmpty(vipUserInfo.getCard_user_num())
                                            && vipUserInfo.getCard_user_num().equals(String.valueOf(cust_num))) {
                                        paymentMoney = payment.getPaymentMoney();
                                        break;
                                    }
                                }
                                card_print_num("会员订单前余额:", TextUtils.isEmpty(vipUserInfo.getCard_balance()) ? "0.00" :
                                        NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance()) + paymentMoney));
                            }
                            break;
                        case "vip_after_balance": //会员订单后余额
                            // The label depends on the previous entry: directly after
                            // vip_before_balance it reads as the after-order balance, and
                            // otherwise as the plain card balance.
                            if ((2 != printType && vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_balance()))) {
                                card_print_num("vip_before_balance".equals(Constant.readPrintList.get(i-1).getName()) ?  "会员订单后余额:" : "会员卡余额:",
                                        TextUtils.isEmpty(vipUserInfo.getCard_balance()) ? "0.00" : NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance())));
                            }

                            // Then handles stored-value payments from cards other than the
                            // member's, using the string comparison of the card number. Payments
                            // that carry a saved card snapshot get their own block.
                            for(Payment item : posOrder.getPayments()) {
                                int cust_num = item.getPaymentCustNum();
                                if ("储值卡".equals(item.getPaymentPayBy()) && cust_num != 0
                                        && (vipUserInfo == null || TextUtils.isEmpty(vipUserInfo.getCard_user_num())
                                        || !vipUserInfo.getCard_user_num().equals(String.valueOf(cust_num)))) {
                                    String card_json = item.getVipInfoJson();
                                    if (!TextUtils.isEmpty(card_json)) {
                                        // If the snapshot parses to null, the card-number line is
                                        // skipped, and the phone and card type fall back to the
                                        // copies on the order when those are non-empty.
                                        VipUserInfo otherCardUserBean = GsonUtils.getInstance().fromJson(card_json, VipUserInfo.class);
                                        if (otherCardUserBean != null) {
                                            printLine();
                                            printVipPrintNum(otherCardUserBean.getCard_print_num() == null ? "" : otherCardUserBean.getCard_print_num());
                                        }
                                        if (otherCardUserBean != null) {
                                            printVipPhone("手机号：", otherCardUserBean.getCard_phone());
                                        } else if(!TextUtils.isEmpty(posOrder.getOrderCardPhone())) {
                                            printVipPhone("手机号：", posOrder.getOrderCardPhone());
                                        }
                                        if (otherCardUserBean != null && !TextUtils.isEmpty(otherCardUserBean.getCard_user_type_name())) {
                                            card_print_num("会员类型:", otherCardUserBean.getCard_user_type_name());
                                        } else if(!TextUtils.isEmpty(posOrder.getOrderCardTypeDesc())) {
                                            card_print_num("会员类型:", posOrder.getOrderCardTypeDesc());
                                        }
                                        if (otherCardUserBean != null && otherCardUserBean.getCard_balance() != null && printType == 2) {
                                            if (TextUtils.isEmpty(otherCardUserBean.getCard_balance())) {
                                                otherCardUserBean.setCard_balance("0.00");
                                            }
                                            if(printType == 3) {
                                                otherCardUserBean.setCard_balance(NumberUtil.getNewFloatString(Float.parseFloat(otherCardUserBean.getCard_balance()) - item.getPaymentMoney()));
                                            }
                                        }
                                    }
                                }
                            }

                            break;
                        case "order_before_point": //订单前积分
                            if (vipUserInfo != null && printType != 2) {
                                // Points before the order = current card points minus the points
                                // balance recorded for this order. For example, 150 - 20 prints
                                // "130.00". A missing client-point record counts as 0.
                                float orderBeforePoint = (TextUtils.isEmpty(vipUserInfo.getCard_point()) ? 0 : Float.parseFloat(vipUserInfo.getCard_point())) -
                                        (posOrder.getClientPoint() == null ? 0 : posOrder.getClientPoint().getClient_point_balance());
                                card_print_num("订单前积分:", String.format("%1.2f", orderBeforePoint));
                            }
                            break;
                        case "order_point": //订单积分
                            if (vipUserInfo != null && printType != 2) {
                                // For members outside a reprint, this order's points come from the
                                // client-point record (0 when absent). Otherwise the order's own
                                // point value is printed, and only when non-zero.
                                card_print_num("本次积分:", String.format("%1.2f", posOrder.getClientPoint() == null ? 0 : posOrder.getClientPoint().getClient_point_balance()));
                            }else if (posOrder.getOrderPoint() != 0){
                                card_print_num("本次积分:", String.format("%1.2f", posOrder.getOrderPoint()));
                            }
                            break;
                        case "order_after_point": //会员积分
                            if (2 != printType && vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                                // Points after the order are the card's current points with two
                                // decimals, and are hidden on reprints.
                                card_print_num("会员积分:", String.format("%1.2f", TextUtils.isEmpty(vipUserInfo.getCard_point()) ? 0 : Float.parseFloat(vipUserInfo.getCard_point())));
                            }
                            break;
                        case "goods_flag_and_name": //商品标记+名称
                            // A template whose file name contains "order_simple" gets a goods
                            // section with quantity x price on the left and the paid subtotal on
                            // the right. Gifts show "0.00", and no discount column is printed.
                            String fileName = PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("order");
                            if (!TextUtils.isEmpty(fileName) && fileName.contains("order_simple")) {
                                card_print_num("商品名称"," ");
                                card_print_num("商品数量X商品售价","商品小计");
                                printLine();
                                for (int j = 0; j < posOrder.getPosOrderDetails().size(); j++) {
                                    PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(j);
                                    if(posOrderDetail.getOrderDetailType().equals("消费券")) continue;

                                    String goodsString = posOrderDetail.getOrderDetailItem();
                                    if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                                        card_print_num("[赠送]" + goodsString, " ");
                                        card_print_num(NumberUtil.getNewFloatLongString((double) posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()), "0.00");
                                    } else {
                                        if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                                            goodsString = "[促销]" + goodsString;
                                        } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                                            goodsString = "[会员]" + goodsString;
                                        }
                                        card_print_num(goodsString, " ");
                                        card_print_num(NumberUtil.getNewFloatLongString((double) posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()), NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney()));
                                    }
                                }
                            } else {
                                // All other templates get the same goods section as the fixed
                                // layout: a pre-discount total and a signed item-discount column.
                                card_print_num("商品","合计");
                                card_print_num("数量X售价","单品优惠");
                                printLine();
                                for (int j = 0; j < posOrder.getPosOrderDetails().size(); j++) {
                                    PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(j);
                                    if(posOrderDetail.getOrderDetailType().equals("消费券")) continue;

                                    String goodsString = posOrderDetail.getOrderDetailItem();
                                    if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                                        card_print_num("[赠送]" + goodsString,
                                                NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount()));

                                        card_print_num(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice()), posOrderDetail.getOrderDetailDiscount() > 0 ? ("-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount()))
                                                : "0.00");
                                    } else {
                                        if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                                            goodsString = "[促销]" + goodsString;
                                        } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                                            goodsString = "[会员]" + goodsString;
                                        }
                                        card_print_num(goodsString,
                                                NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney() + posOrderDetail.getOrderDetailDiscount()));

                                        card_print_num(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()),
                                                posOrderDetail.getOrderDetailDiscount() > 0 ? ("-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()))
                                                        : NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()));
                                    }

                                }
                            }
                            break;
                        // Four-column goods rows: standard price, sale price, amount, paid
                        // subtotal. The sale price column is left blank when it is exactly equal
                        // to the standard price, as a float comparison. Gifts fall back to the
                        // two-column row with "0.00".
                        case "goods_flag_and_name_4": //商品标记+名称
                            card_print_num("商品名称"," ");
                            card_print_num_4("商品原价","折扣价","商品数量","商品小计");
                            printLine();
                            for (int j = 0; j < posOrder.getPosOrderDetails().size(); j++) {
                                PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(j);
                                if(posOrderDetail.getOrderDetailType().equals("消费券")) continue;

                                String goodsString = posOrderDetail.getOrderDetailItem();
                                if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                                    card_print_num("[赠送]" + goodsString, " ");
                                    card_print_num(NumberUtil.getNewFloatLongString((double) posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()), "0.00");
                                } else {
                                    if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                                        goodsString = "[促销]" + goodsString;
                                    } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                                        goodsString = "[会员]" + goodsString;
                                    }
                                    card_print_num(goodsString, " ");
                                    card_print_num_4(NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice()),
                                            posOrderDetail.getOrderDetailPrice() == posOrderDetail.getOrderDetailStdPrice() ? "" : NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()), NumberUtil.getNewFloatLongString((double) posOrderDetail.getOrderDetailAmount()), NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney()));
                                }
                            }
                            break;
                        case "goods_flag_and_name_english": //商品标记+名称
                            // Compact goods list with one row per item. The value is amount x sale
                            // price: 2 x 5 prints "10.00". Gifts print "0.00".
                            for (int j = 0; j < posOrder.getPosOrderDetails().size(); j++) {
                                PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(j);
                                if(posOrderDetail.getOrderDetailType().equals("消费券")) continue;

                                String goodsString = posOrderDetail.getOrderDetailItem();
                                if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                                    card_print_num( "[赠送]" + goodsString,"0.00");
                                } else {
                                    if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                                        goodsString = "[促销]" + goodsString;
                                    } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                                        goodsString = "[会员]" + goodsString;
                                    }
                                    card_print_num(goodsString, NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailAmount() * posOrderDetail.getOrderDetailPrice()));
                                }
                            }
                            break;
                        case "goods_flag_and_name_201910": //商品标记+名称
                            // Price, amount and subtotal are packed into the right-hand text.
                            // Price 5, amount 2 and paid 10 give "5.00*2  10.00", and gifts end in
                            // "0.00".
                            card_print_num("商品名称","单价*数量   小计");
                            for (int j = 0; j < posOrder.getPosOrderDetails().size(); j++) {
                                PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(j);
                                if(posOrderDetail.getOrderDetailType().equals("消费券")) continue;
                                String goodsString = posOrderDetail.getOrderDetailItem();
                                if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                                    card_print_num("[赠送]" + goodsString, NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()) + "*" + NumberUtil.getNewFloatLongString((double) posOrderDetail.getOrderDetailAmount()) + "  0.00");
                                } else {
                                    if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                                        goodsString = "[促销]" + goodsString;
                                    } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                                        goodsString = "[会员]" + goodsString;
                                    }
                                    card_print_num(goodsString, NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()) + "*" + NumberUtil.getNewFloatLongString((double) posOrderDetail.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney()));
                                }
                            }
                            break;
                        case "order_amount": //订单合计
                            // The totals entries below use the same formulas as the fixed layout,
                            // each one printed only where its entry appears in the template.
                            card_print_num("订单合计", NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() + posOrder.getOrderDiscountMoney() + posOrder.getOrderCouponTotalMoney() + posOrder.getOrderRound()));
                            break;
                        case "single_discount": //四舍五入+单品优惠
                            card_print_num("四舍五入", NumberUtil.getNewFloatString(posOrder.getOrderRound() * -1));
                            card_print_num("单品优惠", getSymbolString(posOrder.getOrderDiscountMoney(), posOrder));
                            break;
                        case "discount_money": //折扣金额
                            card_print_num("折扣金额",  getSymbolString(posOrder.getOrderDiscountMoney(), posOrder));
                            break;
                        case "coupon_discount": //消费券优惠
                            card_print_num("消费券优惠", getSymbolString(posOrder.getOrderCouponTotalMoney(), posOrder));
                            break;
                        case "manger_discount": //经理折扣
                            card_print_num("经理折扣", getSymbolString(posOrder.getOrderMgrDiscountMoney() - posOrder.getQuickZeroMoney(), posOrder));
                            break;
                        // The key is spelled "rount_discount", and the entry must use this exact
                        // string to match.
                        case "rount_discount": //抹零
                            card_print_num("抹零", getSymbolString(posOrder.getQuickZeroMoney(), posOrder));
                            break;
                        case "should_pay": //应付金额
                            card_print_num("应付金额", NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - posOrder.getOrderMgrDiscountMoney()));
                            break;
                        case "pay_type": //支付方式
                            // Same payment rows and online-payment discount lines as in the fixed
                            // layout.
                            for (Payment item : posOrder.getPayments()) {
                                String paymentPayBy = item.getPaymentPayBy();
                                if ("签单".equals(paymentPayBy)) {
                                    card_print_num(paymentPayBy + (TextUtils.isEmpty(item.getCardShowInfo()) ? "" : ("(" + item.getCardShowInfo() + ")")), NumberUtil.getNewFloatString(item.getPaymentReceive()));
                                } else if ("储值卡".equals(paymentPayBy)) {
                                    card_print_num(paymentPayBy + (TextUtils.isEmpty(item.getCardShowInfo()) ? "" : ("(" + item.getCardShowInfo() + ")")), NumberUtil.getNewFloatString(item.getPaymentPaid()));
                                } else {
                                    card_print_num(paymentPayBy, NumberUtil.getNewFloatString(item.getPaymentPaid()));
                                }
                                if (PayStyleImpl.getInstance().isOnlinePay(paymentPayBy) && !isReturnPosOrder(posOrder)) {
                                    float paymentReduceMoney = NumberUtil.sub(item.getPaymentMoney(), item.getPaymentBuyerMoney());
                                    if (paymentReduceMoney != 0) {
                                        card_print_num(paymentPayBy + "优惠", NumberUtil.getNewFloatString(paymentReduceMoney));
                                        card_print_num(paymentPayBy + "实付", NumberUtil.getNewFloatString(item.getPaymentBuyerMoney()));
                                    }
                                }
                            }
                            break;
                        case "official_receipts": //实收金额
                            card_print_num("实收金额", NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - posOrder.getOrderMgrDiscountMoney() + posOrder.getOrderChange() + posOrder.getOrderCardChange()));
                            break;
                        case "order_change": //找零
                            card_print_num("找零", NumberUtil.getNewFloatString(posOrder.getOrderChange()));
                            break;
                        case "change_wallet": //零钱包
                            if (posOrder.getOrderCardChange() > 0) {
                                card_print_num("零钱包存入",NumberUtil.getNewFloatString(posOrder.getOrderCardChange()));
                            }
                            break;
                        case "send_coupon_name": //送券名称
                            // In the list layout the order-number barcode is printed only as part
                            // of this entry, directly after the sent-coupon names.
                            send_coupon_name(posOrder.getTicketSendDetails());
                            basePrintBarCode(posOrder.getOrderNo());
                            break;
                        case "separator_*": //分隔符*
                            printSeparator_1();
                            break;
                        case "separator_=": //分隔符=
                            printSeparator_2();
                            break;
                        case "shop_self": //分店自定义
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                                // Unlike the fixed layout, the branch memo is passed through
                                // StringUtil.getPrintString before printing.
                                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
                            }
                            break;
                        // self_title and any unrecognised entry name print nothing, so unknown
                        // template keys are silently ignored.
                        case "self_title":
                        default:
                            break;
                    }
                }
            }
        }


        // Runs after either local layout. The invoice QR code needs the branch flag to be Boolean
        // true, and the null check stops the unboxing from throwing. Returns never get a QR code.
        if (LibConfig.activeBranch.getPrint_invoice_qrcode() != null && LibConfig.activeBranch.getPrint_invoice_qrcode() && !isReturnPosOrder(posOrder)) {
            String url;
            // Branches whose basic-set source is "新零售" build the URL from the internal order
            // number. All others use the cost-centre format with the external order number. Both
            // formats also take the system book code and branch number.
            if ("新零售".equals(LibConfig.activeBranch.getBasic_set_source())) {
                url = String.format(Constant.ELECTRONIC_INVOICE_URL, posOrder.getSystemBookCode(), posOrder.getBranchNum(), posOrder.getOrderNo());
            } else {
                url = String.format(Constant.COST_CENTER_ELECTRONIC_INVOICE_URL, posOrder.getSystemBookCode(), posOrder.getBranchNum(), posOrder.getOrderExternalNo());
            }
            printQrcode(url);
        }

        // on_end is the final call on every local path, after any QR code. The online-template
        // path never reaches it here.
        on_end();
    }

}
