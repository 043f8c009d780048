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

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.norvador.pos.R;
import com.norvador.pos.dialog.vip.refundvip.PurchaseReadBean;
import com.norvador.pos.ui.system.damaged.DamagedRequest;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.ui.system.receipt.ReceiptOrderFindBean;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsResponse;
import com.norvador.pos.ui.system.transferout.TransferOutResponse;
import com.norvador.pos.utils.EquipmentUtil;
import com.norvador.pos.utils.ResUtil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.BranchImpl;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.StoreHouseImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.dao.SettingDao;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.OmsDetail;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.ReceiptDetails;
import com.norvador.poslib.entity.RelatCard;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.shift.PrintShiftTable;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
     *
     * 字符系数
     *
     * Evaluated once per instance during construction, so the printer model is sampled only then.
     * On SM_S2 the bigger title font fits fewer characters, so the configured width is scaled
     * down: with a print length of 32, titles are centred in (int)(32 * 0.8) = 25 columns,
     * otherwise in all 32.
     */
    //放大字体打印时每行字数的缩放系数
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
                                        if (otherCardUserBean != null && otherCardUserBean.getCard_balance() != null && printType != 2) {
                                            if (TextUtils.isEmpty(otherCardUserBean.getCard_balance())) {
                                                otherCardUserBean.setCard_balance("0.00");
                                            }
                                            if(printType == 3) {
                                                otherCardUserBean.setCard_balance(NumberUtil.getNewFloatString(Float.parseFloat(otherCardUserBean.getCard_balance()) - item.getPaymentMoney()));
                                            }
                                            card_print_num("会员卡余额:", TextUtils.isEmpty(otherCardUserBean.getCard_balance()) ? "0.00" : NumberUtil.getNewFloatString(Float.parseFloat(otherCardUserBean.getCard_balance())));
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

    /*
     * Prints a sale, reprint or return receipt by following an online print template (PrintOnlineBean)
     * and emitting it through output calls such as printText, printLine, printBitmap, printOnlineText
     * and on_end. printPosOrderByOnline fixes the line width in characters, walks the template's parts
     * in order and passes each part's model list to doPrintModel. doPrintModel fills each model's
     * value from the order, its payments or the active branch and user held in LibConfig, then prints
     * it. After the parts, an electronic-invoice QR code may be added, and the job always closes with
     * on_end.
     *
     * Declared abstract, so the output calls it makes need not be implemented here.
     */

    /**
     * The type argument is 2 for a reprint and 3 for a return, as the orderType case reads it; any
     * other value is treated as a sale. Each part is checked in the order baseInfo, member,
     * goodsMsg, payMsg, otherMsg, and only the first non-null section of a part is printed.
     */
    private void printPosOrderByOnline(PosOrder posOrder, int type,  PrintOnlineBean printOnlineBean) {
        // The stored print length applies unless the template names a known paper size. A size of
        // 58 gives 32 characters per line and 80 gives 48; any other size keeps the setting.
        int printLength = SettingDao.getPrintLength();
        if (printOnlineBean.getSize() == 58) {
            printLength = 32;
        } else if(printOnlineBean.getSize() == 80) {
            printLength = 48;
        }
        // Parts print in the order of the template's list, so reordering the list reorders the
        // receipt.
        for (PrintOnlineBean.Part part : printOnlineBean.getPrint_list()) {
            if (part.getBaseInfo() != null) {
                doPrintModel(posOrder, type , part.getBaseInfo(), printLength);
            } else if (part.getMember() != null) {
                // The member block is skipped when the order has neither a card phone nor a
                // printed card number, so orders with no member print no empty member lines.
                if (TextUtils.isEmpty(posOrder.getOrderCardPhone())
                        && TextUtils.isEmpty(posOrder.getOrderPrintedNum())) {
                    continue;
                }
                doPrintModel(posOrder, type , part.getMember(), printLength);
            } else if (part.getGoodsMsg() != null) {
                doPrintModel(posOrder, type , part.getGoodsMsg(), printLength);
            } else if (part.getPayMsg() != null) {
                doPrintModel(posOrder, type , part.getPayMsg(), printLength);
            } else if (part.getOtherMsg() != null) {
                doPrintModel(posOrder, type , part.getOtherMsg(), printLength);
            }
        }
        // The branch flag is a Boolean, and the null check comes before it is unboxed. Return
        // orders never get the invoice QR code.
        if (LibConfig.activeBranch.getPrint_invoice_qrcode() != null && LibConfig.activeBranch.getPrint_invoice_qrcode() && !isReturnPosOrder(posOrder)) {
            String codeUrl;
            // Branches whose basic-set source is "新零售" build the invoice URL from the internal
            // orderNo. All other sources use the external order number. Both formats also take the
            // system book code and the branch number.
            if("新零售".equals(LibConfig.activeBranch.getBasic_set_source())){
                //新零售电子发票 传orderNo
                codeUrl = String.format(Constant.ELECTRONIC_INVOICE_URL, posOrder.getSystemBookCode(), posOrder.getBranchNum(), posOrder.getOrderNo());
            }else {
                //其他来源电子发票 传externalNo
               codeUrl = String.format(Constant.COST_CENTER_ELECTRONIC_INVOICE_URL, posOrder.getSystemBookCode(), posOrder.getBranchNum(), posOrder.getOrderExternalNo());
            }
            printQrcode(codeUrl);
        }
        // Reached on every call, even when the template has no parts, so the job is always ended
        // exactly once.
        on_end();
    }

    /**
     * Each model's width is set before the switch, so the width is ready for printOnlineText and
     * the goods helpers. Models are changed in place through setPrint_value, so a template object
     * that is reused keeps the values from the last order. Names the switch does not list print
     * nothing.
     */
    private void doPrintModel(PosOrder posOrder, int type,  List<PrintOnlineBean.PrintModel> printModels, int printLength) {
        VipUserInfo currentVipUser = posOrder.getVipUserInfo();
        for (PrintOnlineBean.PrintModel printModel : printModels) {
            printModel.setPrintLength(printLength);
            switch (printModel.getName()) {
                // Slogan and custom-info models print whatever value the template already holds.
                case "corporateSlogan":
                case "diyInfo":
                    printOnlineText(printModel);
                    break;
                case "line":
                    printLine();
                    break;
                case "systemBookName":
                    printModel.setPrint_value(LibConfig.SYSTEM_BOOK_NAME);
                    printOnlineText(printModel);
                    break;
                case "storeName":
                    printModel.setPrint_value(LibConfig.BRANCH_NAME);
                    printOnlineText(printModel);
                    break;
                case "storeAddress":
                    printModel.setPrint_value(LibConfig.activeBranch.getBranch_addr());
                    printOnlineText(printModel);
                    break;
                case "storePhone":
                    printModel.setPrint_value(LibConfig.activeBranch.getBranch_phone());
                    printOnlineText(printModel);
                    break;
                case "shopLogo":
                    // The logo is read from a fixed file path. If the file is missing or cannot be
                    // decoded, the bitmap is null, and both the logo and its trailing blank line
                    // are skipped.
                    Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/ANDROID_REPORT" + File.separator + "order_baseInfo_shopLogo.png");
                    if (bitmap != null) {
                        printBitmap(bitmap);
                        printBlank();
                    }
                    break;
                case "orderType":
                    // For example, type 3 prints "退货单" and type 2 prints "补打小票"; any other type
                    // keeps "销售单".
                    String orderTypes = "销售单";
                    if (type == 2) {
                        orderTypes = "补打小票";
                    } else if (type == 3) {
                        orderTypes = "退货单";
                    }
                    printModel.setPrint_value(orderTypes);
                    printOnlineText(printModel);
                    break;
                case "orderNum":
                    // The sale-params flag picks which number the customer sees: the external
                    // order number when set, otherwise the internal one.
                    String orderNum =  LibConfig.saleParamsBean.isPosPrintExtraOrderNo() ? posOrder.getOrderExternalNo() : posOrder.getOrderNo();
                    printModel.setPrint_value(orderNum);
                    printOnlineText(printModel);
                    break;
                case "orderTime":
                    printModel.setPrint_value(posOrder.getOrderTime());
                    printOnlineText(printModel);
                    break;
                case "cashier":
                    printModel.setPrint_value(LibConfig.activeAppUser.getApp_user_name());
                    printOnlineText(printModel);
                    break;
                case "cashRegisterEquipment":
                    printModel.setPrint_value(LibConfig.activeLocalMac);
                    printOnlineText(printModel);
                    break;
                case "memberName":
                    // The name, phone and card-number lines each take the raw order field through
                    // a VipUtil helper with the same second argument, 2. They print even when the
                    // order has no member.
                    printModel.setPrint_value(VipUtil.getInstance().getVipName(posOrder.getOrderCardUser(), VipUtil.TYPE_PRINT));
                    printOnlineText(printModel);
                    break;
                case "memberPhone":
                    printModel.setPrint_value(VipUtil.getInstance().getVipPhone(posOrder.getOrderCardPhone(), VipUtil.TYPE_PRINT));
                    printOnlineText(printModel);
                    break;
                case "memberCardNumber":
                    printModel.setPrint_value(VipUtil.getInstance().getVipPrintNum(posOrder.getOrderPrintedNum(), VipUtil.TYPE_PRINT));
                    printOnlineText(printModel);
                    break;
                case "membership":
                    // Unlike the other member fields, the membership level needs the full
                    // VipUserInfo on the order. Without it the line is left out.
                    if (currentVipUser != null) {
                        printModel.setPrint_value(printVipLevelNameStr(currentVipUser));
                        printOnlineText(printModel);
                    }
                    break;
                case "cardType":
                    printModel.setPrint_value(posOrder.getOrderCardTypeDesc());
                    printOnlineText(printModel);
                    break;
                case "countTotal":
                    // When a detail has no item or grade attached, it is looked up by number
                    // through PosItemImpl. For example, 2 units of a counted item plus a 0.735 kg
                    // weighed item gives 2 + 1 = "3.000", since the result is formatted to three
                    // decimals.
                    float countValue = 0.0f;
                    for (PosOrderDetail posOrderDetail : posOrder.getPosOrderDetails()) {
                        PosItem posItem = posOrderDetail.getPosItem();
                        PosItemGrade posItemGrade = posOrderDetail.getPosItemGrade();
                        if (posItem == null) {
                            posItem = PosItemImpl.getInstance().getPosItemByItemNum(posOrderDetail.getItemNum());
                        }
                        if (posItemGrade == null) {
                            posItemGrade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(posOrderDetail.getItemGradeNum(), posOrderDetail.getItemNum());
                        }
                        // weighed items count as one piece each
                        if (ConversionUtil.getWeightFlag(posItem, posItemGrade)) {
                            countValue = NumberUtil.add(countValue, 1.0f);
                        } else {
                            countValue = NumberUtil.add(countValue, posOrderDetail.getOrderDetailAmount());
                        }
                    }
                    printModel.setPrint_value(NumberUtil.getDotThreeString(countValue));
                    printOnlineText(printModel);
                    break;
                case "itemTotal":
                    // Counts detail lines, not quantities. Two lines of five units each print "2".
                    printModel.setPrint_value(String.valueOf(posOrder.getPosOrderDetails().size()));
                    printOnlineText(printModel);
                    break;
                case "currentIntegral":
                case "memberIntegral":
                case "balanceBeforeConsumption":
                case "balanceAfterConsumption":
                case "orderTotal":
                case "goodsDiscount":
                case "couponDiscount":
                case "manageDiscount":
                case "rounding":
                case "roundedPayable":
                case "roundedPaid":
                case "roundTheChange":
                    // All these amount fields are computed by getPrintValueHalf from the field's
                    // name. Only the first extra is filled, which gives the second column of a
                    // two-value line.
                    printModel.setPrint_value(getPrintValueHalf(posOrder, type, currentVipUser, printModel.getName()));
                    if (printModel.getExtras() != null && printModel.getExtras().size() > 0) {
                        PrintOnlineBean.Extra extra = printModel.getExtras().get(0);
                        extra.setLine_print_value(getPrintValueHalf(posOrder, type, currentVipUser, extra.getLine_name()));
                    }
                    printOnlineText(printModel);
                    break;
                case "couponBarcode":
                    // The coupon and order barcode cases ignore the template value and print
                    // straight from the order.
                    send_coupon_name(posOrder.getTicketSendDetails());
                    break;
                case "orderBarCode":
                    basePrintBarCode(posOrder.getOrderNo());
                    break;
                case "wholeMemo":
                    printModel.setPrint_value(posOrder.getPosOrderMemo());
                    printOnlineText(printModel);
                    break;
                case "takeMealNumber":
                    String orderNo = posOrder.getOrderNo();
                    // Prints the last three characters of the order number, so "A1005" prints
                    // "005". Order numbers of three characters or fewer print no take-meal line.
                    if (!TextUtils.isEmpty(orderNo) && orderNo.length() > 3) {
                        String takeNo = orderNo.substring(orderNo.length() - 3);
                        printModel.setPrint_value(takeNo);
                        printOnlineText(printModel);
                    }
                    break;
                case "roundingPaymentDetails":
                    // Prints one line per payment. A "签单" line shows the amount received, while
                    // stored-card and all other lines show the amount paid. When a card show-info
                    // exists, it is appended in parentheses.
                    List<Payment> payments = posOrder.getPayments();
                    String cardInfo;
                    for (Payment payment : payments) {
                        if ("签单".equals(payment.getPaymentPayBy())) {
                            cardInfo = payment.getPaymentPayBy() + (TextUtils.isEmpty(payment.getCardShowInfo()) ? "" : "(" + payment.getCardShowInfo() + ")");
                            printText(StringUtil.getPrintStringOnline(cardInfo, NumberUtil.getNewFloatString(payment.getPaymentReceive()), printLength));
                        } else if ("储值卡".equals(payment.getPaymentPayBy())) {
                            cardInfo = payment.getPaymentPayBy() + (TextUtils.isEmpty(payment.getCardShowInfo()) ? "" : "(" + payment.getCardShowInfo() + ")");
                            printText(StringUtil.getPrintStringOnline(cardInfo, NumberUtil.getNewFloatString(payment.getPaymentPaid()), printLength));
                        } else {
                            printText(StringUtil.getPrintStringOnline(payment.getPaymentPayBy(), NumberUtil.getNewFloatString(payment.getPaymentPaid()), printLength));
                        }

                        // cardInfo is reused here to hold the plain pay-by name for the
                        // online-payment check.
                        cardInfo = payment.getPaymentPayBy();
                        if (PayStyleImpl.getInstance().isOnlinePay(cardInfo)) {
                            if (!isReturnPosOrder(posOrder)) {
                                // For online payments on non-return orders, payment money minus
                                // buyer money is the discount. When it is nonzero, two extra lines
                                // are printed. For example, 20.00 with a buyer amount of 18.50
                                // prints a "优惠" line of 1.50 and a "实付" line of 18.50.
                                float ys = NumberUtil.sub(payment.getPaymentMoney(), payment.getPaymentBuyerMoney());
                                if (ys != 0.0f) {
                                    card_print_num(cardInfo + "优惠", NumberUtil.getNewFloatString(ys));
                                    card_print_num(cardInfo + "实付", NumberUtil.getNewFloatString(payment.getPaymentBuyerMoney()));
                                }
                            }
                        }
                    }
                    break;
                case "storedCard":
                    List<Payment> payments0 = posOrder.getPayments();
                    if (payments0 != null && payments0.size() > 0) {
                        // which stored-card lines the template asks for
                        boolean isCardNumber = false;
                        // isBALANCE_BEFORE_CONSUMPTION and isCARD_BALANCE record which balance
                        // lines the template contains. isPairs marks that the two balances were
                        // configured together as one two-column line.
                        boolean isCardType = false;
                        boolean isBALANCE_BEFORE_CONSUMPTION = false;
                        boolean isCARD_BALANCE = false;
                        boolean isPairs = false;
                        // The flags come from the sibling models in the same part, not from the
                        // storedCard model itself. A stored-card block therefore shows only the
                        // fields that the template also lists elsewhere in this part.
                        for (PrintOnlineBean.PrintModel model : printModels) {
                            String name = model.getName();
                            switch (name) {
                                case "memberCardNumber":
                                    isCardNumber = true;
                                    break;
                                case "cardType":
                                    isCardType = true;
                                    break;
                                case "balanceBeforeConsumption":
                                    isBALANCE_BEFORE_CONSUMPTION = true;
                                    if (model.getExtras() != null && model.getExtras().size() > 0 && "balanceAfterConsumption".equals(model.getExtras().get(0).getLine_name())) {
                                        isPairs = true;
                                    }
                                    break;
                                case "balanceAfterConsumption":
                                    isCARD_BALANCE = true;
                                    if (model.getExtras() != null && model.getExtras().size() > 0 && "balanceBeforeConsumption".equals(model.getExtras().get(0).getLine_name())) {
                                        isPairs = true;
                                    }
                                    break;
                            }
                        }
                        // Only stored-card payments with a nonzero customer number that differs
                        // from the order's card holder get their own block. These are cards of
                        // someone other than the order's member. Payments without saved member
                        // JSON are skipped.
                        for (Payment payment : payments0) {
                            if ("储值卡".equals(payment.getPaymentPayBy())
                                    && payment.getPaymentCustNum() != 0
                                    && posOrder.getOrderCardUserNum() != payment.getPaymentCustNum()) {
                                String vipInfoJson = payment.getVipInfoJson();
                                if (TextUtils.isEmpty(vipInfoJson)) {
                                    continue;
                                }
                                // The card holder's details come from the JSON snapshot saved on
                                // the payment, not from a fresh lookup.
                                VipUserInfo userInfo = GsonUtils.getInstance().fromJson(vipInfoJson, VipUserInfo.class);
                                printLine();
                                if (userInfo != null && isCardNumber) {
                                    printText(StringUtil.getPrintStringOnline("会员卡号", VipUtil.getInstance().getVipPrintNum(userInfo.getCard_print_num(), VipUtil.TYPE_PRINT), printLength));
                                }
                                if (isCardType) {
                                    if (userInfo != null) {
                                        printText(StringUtil.getPrintStringOnline("卡类型", userInfo.getCard_user_type_name(), printLength));
                                    } else if (!TextUtils.isEmpty(posOrder.getOrderCardTypeDesc())) {
                                        printText(StringUtil.getPrintStringOnline("卡类型", posOrder.getOrderCardTypeDesc(), printLength));
                                    }
                                }
                                // Reprints (type 2) and cards with no balance field stop after the
                                // number and type lines, so no balance is printed for them.
                                if (userInfo.getCard_balance() == null || type == 2) {
                                    continue;
                                }

                                // An empty balance string is replaced with "0.00" before any
                                // parsing.
                                if (TextUtils.isEmpty(userInfo.getCard_balance())) {
                                    userInfo.setCard_balance("0.00");
                                }
                                // For returns, the payment money is subtracted from the saved
                                // balance before the balance lines are printed.
                                if (type == 3) {
                                    userInfo.setCard_balance(NumberUtil.getNewFloatString(Float.parseFloat(userInfo.getCard_balance()) - payment.getPaymentMoney()));
                                }
                                // The saved balance is printed as the after-spend balance, and the
                                // before-spend balance is that value plus the payment money. For
                                // example, a balance of 80.00 with a 20.00 payment prints 100.00
                                // before and 80.00 after.
                                if (isPairs) {
                                    String pair1 = TextUtils.isEmpty(userInfo.getCard_balance()) ? "0.00" : NumberUtil.getDotTwoString(NumberUtil.add(Float.parseFloat(userInfo.getCard_balance()), payment.getPaymentMoney()));
                                    String pair2 = TextUtils.isEmpty(userInfo.getCard_balance()) ? "0.00" : NumberUtil.getDotTwoString(Float.parseFloat(userInfo.getCard_balance()));
                                    printText(StringUtil.getPrintStringOnline("消费前余额", pair1, "消费后余额", pair2, printLength));
                                } else if (isBALANCE_BEFORE_CONSUMPTION) {
                                    String pay = TextUtils.isEmpty(userInfo.getCard_balance()) ? "0.00" : NumberUtil.getDotTwoString(NumberUtil.add(Float.parseFloat(userInfo.getCard_balance()), payment.getPaymentMoney()));
                                    printText(StringUtil.getPrintStringOnline("消费前余额",pay, printLength));

                                } else if (isCARD_BALANCE) {
                                    String pay = TextUtils.isEmpty(userInfo.getCard_balance()) ? "0.00" : NumberUtil.getDotTwoString(Float.parseFloat(userInfo.getCard_balance()));
                                    printText(StringUtil.getPrintStringOnline("消费后余额", pay, printLength));
                                }
                            }
                        }
                    }
                    break;
                // The single-line goods layout gets only the width stamped on this model.
                case "goods_msg_single_line":
                    goodsMsgSingleLine(posOrder,printModel.getPrintLength());
                    break;
                // The custom goods layout gets the whole model, so it can read the model's own
                // settings.
                case "goods_msg_define":
                    goodsMsgDefine(posOrder,printModel);
                    break;
            }
        }
    }

  /*
   * Renders a sales receipt's goods section and its template-driven lines through the printText,
   * printTextBigger and card_print_num output methods. goodsMsgDefine reads a template's extras into
   * show flags and column labels, prints a label header, then prints two or three lines per order
   * detail; goodsMsgSingleLine prints a fixed three-column layout instead. printOnlineText lays out
   * one template line by centering, font size and its first extra. getPrintValueHalf turns a
   * template key into a formatted amount from the order and member data. getSymbolString and
   * isReturnPosOrder decide whether discounts carry a minus sign, and no state is shared between
   * calls beyond PAPER_COEFFICIENT, fixed when the instance is built.
   *
   * Subclasses decide through supportTextBigger whether enlarged text is available; that answer sets
   * PAPER_COEFFICIENT once per instance, 0.8 when it is and 1.0 otherwise, and every bigger-font
   * line shrinks its width by it.
   */

  /**
   * 按模板打印商品明细
   **/
  private void goodsMsgDefine(PosOrder posOrder, PrintOnlineBean.PrintModel printModel) {
    // Each flag turns to 1 when the template's extras contain the matching line name; a name seen
    // twice keeps the flag and takes the later label, and names not listed change nothing.
    int ifShowSeries = 0;
    int ifShowGoodsName = 0;
    int ifShowGoodsBarCode = 0;
    int ifShowPrice = 0;
    int ifShowItemNum = 0;
    int ifShowPostProfile = 0;
    int ifShowTotal = 0;
    int ifShowDiscount = 0;
    int ifShowCustomFile = 0;
    String goodsName = "";
    String goodsBarCode = "";
    String price = "";
    String quantityOrWeight = "";
    String memo = "";
    String total = "";
    String discount = "";
    String customFields = "";
    for (PrintOnlineBean.Extra extra : printModel.getExtras()) {
      switch (extra.getLine_name()) {
        case "goodsName":
          ifShowGoodsName = 1;
          goodsName = extra.getLine_print_name();
          break;
        case "goodsBarCode":
          ifShowGoodsBarCode = 1;
          goodsBarCode = extra.getLine_print_name();
          break;
        case "originalPrice":
          ifShowPrice = 1;
          price = extra.getLine_print_name();
          break;
        case "unitPrice":
          // The unitPrice entry fills the second price slot (memo), which is joined after the
          // original price with a slash.
          ifShowItemNum = 1;
          memo = extra.getLine_print_name();
          break;
        case "quantityOrWeight":
          ifShowPostProfile = 1;
          quantityOrWeight = extra.getLine_print_name();
          break;
        case "total":
          ifShowTotal = 1;
          total = extra.getLine_print_name();
          break;
        case "discount":
          ifShowDiscount = 1;
          discount = extra.getLine_print_name();
          break;
        case "customFields":
          ifShowCustomFile = 1;
          // For customFields the line's print value, not its name, is kept: it is the digit that
          // chooses which of six extended item fields is printed.
          customFields = extra.getLine_print_value();
          break;
        case "serialNumber":
          ifShowSeries = 1;
          break;
      }
    }
    // Header row with the configured labels for name and barcode, printed only if at least one of
    // them is enabled.
    if (ifShowGoodsName != 0 || ifShowGoodsBarCode != 0) {
      printText(StringUtil.getPrintStringOnline(ifShowGoodsName == 0 ? "" : goodsName, ifShowGoodsBarCode == 0 ? "" : goodsBarCode, printModel.getPrintLength()));
    }
    String priceMemo = "";
    String price_item = "";

    if (ifShowPrice != 0) {
      priceMemo += price;
    }

    // Labels are slash-joined only when both are shown, e.g. "Price/Unit"; either one alone
    // appears with no slash. The total and discount labels below follow the same rule.
    if (ifShowItemNum != 0) {
      if (TextUtils.isEmpty(priceMemo)) {
        priceMemo += memo;
      } else {
        priceMemo += "/" + memo;
      }
    }

    if (ifShowTotal != 0) {
      price_item += total;
    }

    if (ifShowDiscount != 0) {
      if (TextUtils.isEmpty(price_item)) {
        price_item += discount;
      } else {
        price_item += "/" + discount;
      }
    }

    // This label row is always printed, whatever the flags.
    printText(
        StringUtil.getPrintStringOnline(
            priceMemo,
            ifShowPostProfile != 0 ? quantityOrWeight : "",
            price_item,
            printModel.getPrintLength()
        )
    );

    for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
      PosOrderDetail cart = posOrder.getPosOrderDetails().get(i);
      // Coupon-type details are never printed, but i still counts them, so serial numbers follow
      // list positions and skip a number where a coupon sits.
      if (cart.getOrderDetailType().equals("消费券")) {
        continue;
      }
      //序列号,商品名称,条码取这个来
      if (ifShowSeries != 0 || ifShowGoodsName != 0 || ifShowGoodsBarCode != 0) {
        String goodsNameAndNo = "";
        // Only one tag is added: gift beats promotion (a non-empty policy id), which beats member
        // pricing (the memo contains LibConfig.GOODS_VIP_TAG).
        if (ifShowGoodsName != 0) {
          goodsNameAndNo += cart.getOrderDetailItem();
          if (cart.getOrderDetailStateName().equals("赠送")) {
            goodsNameAndNo = "[赠送]" + goodsNameAndNo;
          } else if (!TextUtils.isEmpty(cart.getOrderDetailPolicyFid())) {
            goodsNameAndNo = "[促销]" + goodsNameAndNo;
          } else if (!TextUtils.isEmpty(cart.getOrderDetailMemo())
              && cart.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
            goodsNameAndNo = "[会员]" + goodsNameAndNo;
          }
        }
        if (ifShowSeries != 0) {
          // The serial prefix goes outside the tag, so a gift in second position reads "[2][赠送]"
          // followed by its name.
          goodsNameAndNo = "[" + (i + 1) + "]" + goodsNameAndNo;
        }
        String barCode = "";
        if (ifShowGoodsBarCode != 0) {
          // The barcode is looked up by item number; when no ItemBar is found the column stays
          // empty.
          ItemBar itemBar = ItemBarImpl.getInstance().getItemBar((long) cart.getItemNum());
          if (itemBar != null) {
            barCode = itemBar.getItem_bar_code();
          }
        }
        printText(StringUtil.getPrintStringOnline(goodsNameAndNo, barCode, printModel.getPrintLength()));
      }
      //价格,合计,折扣
      String priceAndMemo = "";
      // Standard price comes first, then the actual detail price, joined with a slash as in the
      // header.
      if (ifShowPrice != 0) {
        priceAndMemo += NumberUtil.getNewFloatString(cart.getOrderDetailStdPrice());
      }
      if (ifShowItemNum != 0) {
        if (TextUtils.isEmpty(priceAndMemo)) {
          priceAndMemo += NumberUtil.getNewFloatString(cart.getOrderDetailPrice());
        } else {
          priceAndMemo += "/" + NumberUtil.getNewFloatString(cart.getOrderDetailPrice());
        }
      }
      String priceAndMemoItem = "";
      if (ifShowTotal != 0) {
        // Gifts always show a total of 0.00 whatever their payment money.
        if (cart.getOrderDetailStateName().equals("赠送")) {
          priceAndMemoItem += "0.00";
        } else {
          priceAndMemoItem += NumberUtil.getNewFloatString(cart.getOrderDetailPaymentMoney());
        }
      }
      if (ifShowDiscount != 0) {
        if (TextUtils.isEmpty(priceAndMemoItem)) {
          // The discount is forced to be non-positive: both 3 and -3 print as -3.
          priceAndMemoItem += NumberUtil.getNewFloatString(Math.abs(cart.getOrderDetailDiscount()) * -1);
        } else {
          priceAndMemoItem += "/" + NumberUtil.getNewFloatString(Math.abs(cart.getOrderDetailDiscount()) * -1);
        }
      }
      // The quantity column is printed for every detail, even when the template did not enable
      // quantityOrWeight.
      printText(
          StringUtil.getPrintStringOnline(
              priceAndMemo,
              //数量
              NumberUtil.getNewFloatLongString(cart.getOrderDetailAmount()),
              priceAndMemoItem,
              printModel.getPrintLength()
          )
      );

      // The item comes from the detail, or is looked up by item number when the detail carries
      // none; items without a matrix get no custom line.
      if (ifShowCustomFile != 0) {
        PosItem posItem = cart.getPosItem();
        if (posItem == null) {
          posItem = PosItemImpl.getInstance().getPosItemByItemNum(cart.getItemNum());
        }
        if (posItem.getPos_item_matrix() == null) {
          continue;
        }
        String customName = "";
        String customMemo = "";
        int position = -1;
        // customFields "1" to "6" map to indexes 0 to 5 and so to extend name/value pairs 1 to 6;
        // any other value leaves position at -1 and both strings empty, so nothing is printed.
        switch (customFields) {
          case "1":
            position = 0;
            break;
          case "2":
            position = 1;
            break;
          case "3":
            position = 2;
            break;
          case "4":
            position = 3;
            break;
          case "5":
            position = 4;
            break;
          case "6":
            position = 5;
            break;
        }
        switch (position) {
          case 0:
            customName = posItem.getPos_item_matrix().getItem_extend_name1();
            customMemo = posItem.getPos_item_matrix().getItem_extend1();
            break;
          case 1:
            customName = posItem.getPos_item_matrix().getItem_extend_name2();
            customMemo = posItem.getPos_item_matrix().getItem_extend2();
            break;
          case 2:
            customName = posItem.getPos_item_matrix().getItem_extend_name3();
            customMemo = posItem.getPos_item_matrix().getItem_extend3();
            break;
          case 3:
            customName = posItem.getPos_item_matrix().getItem_extend_name4();
            customMemo = posItem.getPos_item_matrix().getItem_extend4();
            break;
          case 4:
            customName = posItem.getPos_item_matrix().getItem_extend_name5();
            customMemo = posItem.getPos_item_matrix().getItem_extend5();
            break;
          case 5:
            customName = posItem.getPos_item_matrix().getItem_extend_name6();
            customMemo = posItem.getPos_item_matrix().getItem_extend6();
            break;
        }
        // A custom line appears only when the chosen extended value is non-empty.
        if (!TextUtils.isEmpty(customMemo)) {
          printText(StringUtil.getPrintStringOnline(customName, customMemo, printModel.getPrintLength()));
        }
      }
    }
  }


  /**
   * 商品明细
   **/
  private void goodsMsgSingleLine(PosOrder posOrder, int length) {
    // Fixed header: item name, unit price times quantity, and total.
    printText(StringUtil.getPrintStringOnline(
        "商品名称",
        "单价x数量",
        "合计",
        length
    ));
    for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
      PosOrderDetail cart = posOrder.getPosOrderDetails().get(i);
      //消费券不打
      if (cart.getOrderDetailType().equals("消费券")) {
        continue;
      }
      String goodsName = cart.getOrderDetailItem();
      if (cart.getOrderDetailStateName().equals("赠送")) {
        // Gifts go through card_print_num with price, quantity and a fixed 0.00 total packed into
        // one string, not through the three-column layout.
        card_print_num(
            "[赠送]" + goodsName,
            NumberUtil.getNewFloatString(cart.getOrderDetailPrice()) + "x" + NumberUtil.getNewFloatLongString(cart.getOrderDetailAmount()) + "  0.00"
        );
      } else {
        //促销商品优先于会员商品标记
        if (!TextUtils.isEmpty(cart.getOrderDetailPolicyFid())) {
          // The promotion tag wins over the member tag, as in goodsMsgDefine; gifts take neither.
          goodsName = "[促销]" + goodsName;
        } else if (!TextUtils.isEmpty(cart.getOrderDetailMemo()) && cart.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
          goodsName = "[会员]" + goodsName;
        }
        printText(StringUtil.getPrintStringOnline(
            goodsName,
            NumberUtil.getNewFloatString(cart.getOrderDetailPrice()) + "x" + NumberUtil.getNewFloatLongString(cart.getOrderDetailAmount()),
            NumberUtil.getNewFloatString(cart.getOrderDetailPaymentMoney()),
            length
        ));
      }
    }
  }

  private void printOnlineText(PrintOnlineBean.PrintModel printModel) {
    // Shortcut that prints a line only when it has a value.
    printOnlineText(printModel, false);
  }


  /**
   * 解析联机小票模板
   */
  private void printOnlineText(PrintOnlineBean.PrintModel printModel, boolean show_regardless) {
    // Null models print nothing. show_regardless lets a line print with an empty value; it has no
    // effect on the branch that uses extras.
    if (printModel == null) {
      return;
    }
    // Centered lines print the value alone; a non-zero font size switches to bigger text with the
    // width scaled by PAPER_COEFFICIENT, e.g. a length of 32 becomes (int) 25.6 = 25.
    if (printModel.isIs_center()) {
      if (!TextUtils.isEmpty(printModel.getPrint_value()) || show_regardless) {
        if (printModel.getFont_size() == 0) {
          printText(StringUtil.getPrintStringOnline(printModel.getPrint_value(), printModel.getPrintLength()));
        } else {
          printTextBigger(StringUtil.getPrintStringOnline(printModel.getPrint_value(), (int) (printModel.getPrintLength() * PAPER_COEFFICIENT)));
        }
      }
    } else {
      if (printModel.getFont_size() == 0) {
        if (printModel.getExtras() == null || printModel.getExtras().size() == 0) {
          if (!TextUtils.isEmpty(printModel.getPrint_value()) || show_regardless) {
            printText(StringUtil.getPrintStringOnline(printModel.getPrint_name(), printModel.getPrint_value(), printModel.getPrintLength()));
          }
        } else {
          // Only the first extra is used. With only its value set, the extra's name/value pair
          // prints; with only the model's value set, the model pair prints; with both, all four
          // pieces share one line; with neither, nothing prints.
          if (printModel.getExtras().size() > 0) {
            if (TextUtils.isEmpty(printModel.getPrint_value()) && !TextUtils.isEmpty(printModel.getExtras().get(0).getLine_print_value())) {
              printText(StringUtil.getPrintStringOnline(printModel.getExtras().get(0).getLine_print_name(), printModel.getExtras().get(0).getLine_print_value(), printModel.getPrintLength()));
            } else if (!TextUtils.isEmpty(printModel.getPrint_value()) && TextUtils.isEmpty(printModel.getExtras().get(0).getLine_print_value())) {
              printText(StringUtil.getPrintStringOnline(printModel.getPrint_name(), printModel.getPrint_value(), printModel.getPrintLength()));
            } else if (!TextUtils.isEmpty(printModel.getPrint_value()) && !TextUtils.isEmpty(printModel.getExtras().get(0).getLine_print_value())) {
              printText(StringUtil.getPrintStringOnline(
                  printModel.getPrint_name(),
                  printModel.getPrint_value(),
                  printModel.getExtras().get(0).getLine_print_name(),
                  printModel.getExtras().get(0).getLine_print_value(),
                  printModel.getPrintLength()
              ));
            }
          }
        }
      } else {
        if (!TextUtils.isEmpty(printModel.getPrint_value()) || show_regardless) {
          printTextBigger(StringUtil.getPrintStringOnline(printModel.getPrint_name(), printModel.getPrint_value(), (int) (printModel.getPrintLength() * PAPER_COEFFICIENT)));
        }
      }
    }
  }

  /**
   * Maps a template key to the text shown for it; unknown keys give an empty string, and
   * operatorType 2 blanks or replaces the member-dependent values.
   */
  private String getPrintValueHalf(PosOrder posOrder, int operatorType, VipUserInfo vipUserInfo, String value) {
    switch (value) {
      case "orderTotal"://订单总计
        // The total adds discount, coupon and rounding back onto the paid money, e.g. 90 + 5 + 3 +
        // 2 = 100.
        Float total = posOrder.getOrderPaymentMoney() + posOrder.getOrderDiscountMoney() + posOrder.getOrderCouponTotalMoney() + posOrder.getOrderRound();
        return NumberUtil.getNewFloatString(total);
      case "goodsDiscount"://商品折扣
        return getSymbolString(posOrder.getOrderDiscountMoney(), posOrder);
      case "manageDiscount"://管理折扣
        // The quick-zero amount is taken out of the management discount before the sign is
        // applied.
        return getSymbolString(posOrder.getOrderMgrDiscountMoney() - posOrder.getQuickZeroMoney(), posOrder);
      case "couponDiscount"://券抵扣
        return getSymbolString(posOrder.getOrderCouponTotalMoney(), posOrder);
      case "rounding"://抹零
        // Rounding is shown with its sign flipped, so a round of 0.3 prints as the negative of
        // 0.3.
        return NumberUtil.getNewFloatString(posOrder.getOrderRound() * -1);
      case "roundedPayable"://应收
        return NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - posOrder.getOrderMgrDiscountMoney());
      case "roundedPaid"://实收
        // Paid adds the cash change and card change back onto payable, e.g. payable 98 with change
        // 2 gives 100.
        return NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - posOrder.getOrderMgrDiscountMoney() + posOrder.getOrderChange() + posOrder.getOrderCardChange());
      case "roundTheChange"://找零
        return NumberUtil.getNewFloatString(posOrder.getOrderChange());
      case "memberIntegral"://会员当前积分
        // The point balance string is parsed and cut to an int, so 12.9 points print as 12; a
        // string that is not a number makes parseFloat throw.
        if (operatorType != 2 && vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_point())) {
          return TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : String.valueOf((int) Float.parseFloat(vipUserInfo.getCard_point()));
        } else {
          return "";
        }
      case "currentIntegral"://积分
        if (vipUserInfo == null || operatorType == 2) {
          // Without a member, or for operatorType 2, the order's own points print with two
          // decimals and are blank when exactly zero; otherwise the client point balance prints,
          // 0.00 when the order has none.
          return posOrder.getOrderPoint() == 0.0f ? "" : String.format("%1.2f", posOrder.getOrderPoint());
        }
        return String.format("%1.2f", posOrder.getClientPoint() == null ? 0f : posOrder.getClientPoint().getClient_point_balance());
      case "balanceAfterConsumption"://会员消费后余额
        if (operatorType != 2 && vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_balance())) {
          return TextUtils.isEmpty(vipUserInfo.getCard_balance()) ? "0.00" : NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance()));
        } else {
          return "";
        }
      case "balanceBeforeConsumption"://会员消费前余额
        // The balance before paying is the current card balance plus the first stored-value
        // payment whose customer number is non-zero and equals the card user number, e.g. 50 left
        // after paying 20 gives 70. An empty balance string prints 0.00 without adding the
        // payment.
        if (operatorType != 2 && vipUserInfo != null) {
          float payment_voucher_money = 0f;
          for (Payment payment : posOrder.getPayments()) {
            int prepayId = payment.getPaymentCustNum();
            String payment_type = payment.getPaymentPayBy();
            //判断储值卡支付
            if ("储值卡".equals(payment_type)) {
              //填充了会员卡号
              if (prepayId != 0 && String.valueOf(prepayId).equals(vipUserInfo.getCard_user_num())) {
                payment_voucher_money = payment.getPaymentMoney();
                break;
              }
            }
          }
          return TextUtils.isEmpty(vipUserInfo.getCard_balance()) ? "0.00" : NumberUtil
              .getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance()) + payment_voucher_money);
        } else {
          return "";
        }
    }
    return "";
  }

  /**
   * For return orders the absolute value prints with no sign. Otherwise positive amounts get a
   * leading minus, e.g. 5 becomes -5, and zero or negative amounts print as formatted.
   */
  private String getSymbolString(float num, PosOrder posOrder) {
    boolean isReturn = isReturnPosOrder(posOrder);
    if (isReturn) {
      return NumberUtil.getNewFloatString(Math.abs(num));
    }
    return (num > 0 ? "-" : "") + NumberUtil.getNewFloatString(num);
  }

  /**
   * 是否是退单
   **/
  private boolean isReturnPosOrder(PosOrder posOrder) {
    // && binds tighter than ||: the order counts as a return when it has a reference bill number
    // and its source is not in LibConfig.ONLINE_ORDER_NAMES, or when its first detail's state name
    // contains 退货. Only the first detail is checked.
    return !TextUtils.isEmpty(posOrder.getOrderRefBillno()) && !LibConfig.ONLINE_ORDER_NAMES.contains(posOrder.getOrderSource())
        || posOrder.getPosOrderDetails() != null && posOrder.getPosOrderDetails().size() > 0
        && posOrder.getPosOrderDetails().get(0).getOrderDetailStateName().contains("退货");
  }

    /*
     * Prints a shift handover report through output primitives that this class does not define:
     * system_book_name, card_print_num, card_user_cust_name, printLine, openDraw and on_end are left
     * to each concrete printer. The totals come from PrintShiftTable, the cashier and time fields from
     * ShiftTable, and the store and terminal details from LibConfig globals. When
     * Constant.readPrintSuccessionList is null or empty, the report prints in a fixed order. Otherwise
     * that shared list works as a template: its entries are sorted by line number and each entry name
     * selects one block of output. The flag argument selects the title and decides whether the end
     * time, the cash difference and the signature lines appear.
     *
     * 抽象类，扩展需要实现每种打印机的不同方式，统一了打印的方法
     */

    /**
     * Builds the whole report in one pass and finishes it with on_end. flag 1 and 2 both print the
     * "交班报表" title and flag 3 prints the summary title; any other value prints no title. Only flag
     * 1 prints the handover end time. Under flag 3 the fixed layout leaves out the cash difference
     * and both signature lines, and the template layout prints nothing for its
     * receive_amount_money entry. shiftTable may be null, and then the cashier, business day,
     * shift number and time lines are skipped.
     */
    @Override
    public void printShiftTable(PrintShiftTable printShiftTable, final int flag, ShiftTable shiftTable) {
        // Any exception thrown by the report code or by a printer primitive jumps to the catch at
        // the bottom. Output already sent stays on the printer, and on_end is not called for that
        // print.
        try {
            // The template list is a shared static. An empty or missing list falls back to the
            // hard-coded layout below; any non-empty list switches the whole report to the
            // template path in the else branch.
            if (Constant.readPrintSuccessionList == null || Constant.readPrintSuccessionList.size() <= 0) {
                // Titles go through system_book_name. Flags 1 and 2 deliberately share the same
                // text, so they differ only in whether the end-time line prints further down.
                if (flag == 1) {
                    system_book_name("交班报表");
                } else if (flag == 2) {
                    system_book_name("交班报表");
                } else if (flag == 3) {
                    system_book_name("交班汇总报表");
                }
                printLine();
                // The "" + concatenation turns a null branch name or number into the text "null"
                // instead of throwing. LibConfig.activeBranch itself must already be set, because
                // the getter is called on it directly.
                card_print_num("门店名称", "" + LibConfig.activeBranch.getBranch_name());
                card_print_num("门店编号", "" + LibConfig.activeBranch.getBranch_num());
                printLine();
                // Every ShiftTable field is read only behind this null check. With no shift table,
                // the report still prints the branch lines and the terminal line.
                if (shiftTable != null) {
                    card_print_num("收银员", shiftTable.getShiftTableUserName());
                }
                // The terminal line prints the stored activeLocalMac value as is and does not
                // depend on shiftTable.
                card_print_num("收款终端", LibConfig.activeLocalMac);
                if (shiftTable != null) {
                    card_print_num("营业日", shiftTable.getShift_table_bizday());
                    card_print_num("班次号：", "" + shiftTable.getShift_table_num());
                }
                if (shiftTable != null) {
                    // Times are formatted with a 24-hour year-month-day hour:minute:second pattern
                    // through the shared TimeUtil instance.
                    card_print_num("接班时间：", "" + TimeUtil.getInstance().dateToString(shiftTable.getShiftTableStart(), "yyyy-MM-dd HH:mm:ss"));
                }
                // Only flag 1 prints the end time; flags 2 and 3 stop after the start time.
                if (shiftTable != null && flag == 1) {
                    card_print_num("交班时间：", "" + TimeUtil.getInstance().dateToString(shiftTable.getShiftTableEnd(), "yyyy-MM-dd HH:mm:ss"));
                }
                printLine();
                // Section headers print through card_user_cust_name, while the label/value rows
                // below use card_print_num.
                card_user_cust_name("POS交易汇总:");
                if (printShiftTable != null) {
                    card_print_num("销售单数", "" + printShiftTable.saleNum);
                }
                if (printShiftTable != null) {
                    card_print_num("销售金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("退货单数", "" + printShiftTable.exitNum);
                }
                if (printShiftTable != null) {
                    card_print_num("退货金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.exitMoney));
                }

                if (printShiftTable != null) {
                    // The combined amount is the plain sum of the two stored values. For example,
                    // saleMoney 1000 and exitMoney -150 print 850, so the printed figure depends
                    // on the sign in which exitMoney is kept.
                    card_print_num("合计金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleMoney + printShiftTable.exitMoney));
                }
                // Each pay type in posTypeList prints one row, showing its amount minus every
                // payment recorded against the same pay-by name.
                if (printShiftTable.posTypeList != null && printShiftTable.posTypeList.size() > 0) {
                    for (AmountPay posType : printShiftTable.posTypeList) {
                        // Worked example: a type named "微信" with amount 300, plus two payments
                        // whose getPaymentPayBy is "微信" with 50 and 20, prints 230. Payments under
                        // other names leave the row unchanged.
                        float money = posType.getAmountMoney();
                        if (printShiftTable.payments != null) {
                            for (Payment pay : printShiftTable.payments) {
                                // Matching is exact string equality between the type name and the
                                // payment's pay-by value. A payments list of null skips the
                                // subtraction entirely.
                                if (posType.getName().equals(pay.getPaymentPayBy())) {
                                    money = money - pay.getPaymentMoney();
                                }
                            }
                        }
                        card_print_num(posType.getName(), "￥" + NumberUtil.getNewFloatString(money));
                    }
                }

                printLine();
                // Coupon section: a count and an amount, each printed only when printShiftTable is
                // present.
                card_user_cust_name("优惠券券汇总:");
                if (printShiftTable != null) {
                    // The coupon count goes through getNewFloatString, while the other counts in
                    // this report are turned into text with "" +, so this row follows the number
                    // formatter's style.
                    card_print_num("优惠券单数", NumberUtil.getNewFloatString(printShiftTable.couponNum));
                }
                if (printShiftTable != null) {
                    card_print_num("优惠券金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.couponMoney));
                }
                printLine();

                // Section for other income and expense entries, printed as a count and an amount.
                card_user_cust_name("其他收支汇总:");
                if (printShiftTable != null) {
                    card_print_num("其他收支单数", NumberUtil.getNewFloatString(printShiftTable.othersNum));
                }
                if (printShiftTable != null) {
                    card_print_num("其他收支金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.othersMoney));
                }
                printLine();

                // Card transaction section: opening, top-up, replacement, renewal and wallet
                // counts and amounts, in that order.
                card_user_cust_name("卡交易汇总:");

                if (printShiftTable != null) {
                    card_print_num("开卡单数", "" + printShiftTable.openCardNum);
                }
                if (printShiftTable != null) {
                    card_print_num("开卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.openCardMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("存卡单数", "" + printShiftTable.strangeNum);
                }
                if (printShiftTable != null) {
                    // The top-up row joins two amounts with a slash: cashMoney first, then
                    // strangeMoney. With 100 and 120 it prints ￥ plus the formatted 100, a slash,
                    // then ￥ plus the formatted 120.
                    card_print_num("存卡金额",
                            "￥" +
                                    NumberUtil.getNewFloatString(printShiftTable.cashMoney) +
                                    "/￥" + NumberUtil.getNewFloatString(printShiftTable.strangeMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("换卡单数", "" + printShiftTable.replaceCardNum);
                }
                if (printShiftTable != null) {
                    card_print_num("换卡金额", "￥" +
                            NumberUtil.getNewFloatString(printShiftTable.replaceCardMuney));
                }
                if (printShiftTable != null) {
                    card_print_num("续卡单数", "" + printShiftTable.renewCardNum);
                }
                if (printShiftTable != null) {
                    card_print_num("续卡金额", "￥" +
                            NumberUtil.getNewFloatString(printShiftTable.renewCardMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("零钱包单数", "" + printShiftTable.cardChangeNum);
                }
                if (printShiftTable != null) {
                    card_print_num("零钱包金额", "￥" +
                            NumberUtil.getNewFloatString(printShiftTable.cardChangeMoney));
                }
                // The paid-membership rows appear only when RetailPosManager reports CRM as
                // enabled; otherwise the card section goes straight on to the card type rows.
                if (RetailPosManager.isOpenCrm()) {
                    if (printShiftTable != null) {
                        card_print_num("付费会员单数", "" + printShiftTable.cardRrmRegisterNum);
                    }
                    if (printShiftTable != null) {
                        card_print_num("付费会员金额", "￥" +
                                NumberUtil.getNewFloatString(printShiftTable.cardRrmRegisterMoney));
                    }
                }

                // Unlike the pay-type rows above, card type amounts print exactly as stored, with
                // no payments subtracted.
                if (printShiftTable.cardTypeList != null && printShiftTable.cardTypeList.size() > 0) {
                    for (AmountPay cardType : printShiftTable.cardTypeList) {
                        card_print_num(cardType.getName(), "￥" + NumberUtil.getNewFloatString(cardType.getAmountMoney()));
                    }
                }


                printLine();
                // Sales detail section: the goods total, then each discount kind, then the paid
                // total.
                card_user_cust_name("销售明细:");
                card_print_num("商品合计", NumberUtil.getNewFloatString(printShiftTable.goodAmount));
                // All discount rows follow one sign rule. A positive value prints with a leading
                // "-", so 12.5 prints "-" plus the formatted 12.5. Zero or a negative value is
                // multiplied by -1 and prints without a prefix, so -3 prints the formatted 3.
                card_print_num("会员抵扣", printShiftTable.vipDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney * -1));
                card_print_num("手改抵扣", printShiftTable.modifyDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney * -1));
                card_print_num("折扣码", printShiftTable.discountCodeMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.discountCodeMoney) : NumberUtil.getNewFloatString(printShiftTable.discountCodeMoney * -1));
                card_print_num("消费券抵扣", printShiftTable.couponDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney * -1));
                card_print_num("促销抵扣", printShiftTable.promotionDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.promotionDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.promotionDiscountMoney * -1));
                card_print_num("经理折扣", printShiftTable.managerDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney * -1));
                // The rounding row uses the same rule, so a positive rounding amount shows as a
                // deduction.
                card_print_num("四舍五入", printShiftTable.roundAmount > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.roundAmount) : NumberUtil.getNewFloatString(printShiftTable.roundAmount * -1));
                card_print_num("赠送折扣", printShiftTable.feeNum > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.feeNum) : NumberUtil.getNewFloatString(printShiftTable.feeNum * -1));
                // The third-party discount row is printed only when the value is non-zero. It
                // always gets a "-" prefix, whatever its sign.
                if (0 != printShiftTable.thirdSaleModeDiscount) {
                    card_print_num("第三方折扣", "-" + NumberUtil.getNewFloatString(printShiftTable.thirdSaleModeDiscount));
                }
                // The paid total is the stored saleAmount; it is not recomputed from the goods
                // total and the discounts above.
                card_print_num("付款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleAmount));
                // money ends up holding the cash amount from the payment summary, and the
                // cash-difference rows below compare against it.
                float money = 0;
                printLine();
                card_user_cust_name("收款汇总:");
                // One row per entry in paymentList. Finding the cash entry also triggers openDraw
                // while the report is still printing.
                if (printShiftTable.paymentList != null && printShiftTable.paymentList.size() > 0) {
                    for (AmountPay posType : printShiftTable.paymentList) {
                        // Only an exact "现金" name counts as cash. If several entries match, the
                        // last one's amount wins and the drawer is opened once per match. If none
                        // matches, money stays 0 and the difference below equals the whole
                        // real_cash_receive.
                        if ("现金".equals(posType.getName())) {
                            openDraw();
                            money = posType.getAmountMoney();
                        }
                        card_print_num(posType.getName(), "￥" + NumberUtil.getNewFloatString(posType.getAmountMoney()));
                    }
                }
                printLine();
                // In this layout the receive total adds othersMoney to receiveAmountMoney. The
                // template's receive_amount_money entry prints receiveAmountMoney alone.
                card_print_num("收款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.receiveAmountMoney + printShiftTable.othersMoney));
                card_print_num("实收现金", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive));
                // The summary report (flag 3) stops after the counted-cash row, with no difference
                // and no signature lines.
                if (flag != 3) {
                    // Worked example: counted cash 500 against a cash payment of 480 prints "￥"
                    // plus the formatted 20. Counted 480 against 500 prints "-￥" plus the
                    // formatted 20. Equal amounts take the second branch.
                    if (printShiftTable.getReal_cash_receive() - money > 0) {
                        card_print_num("现金差异", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive - money));
                    } else {
                        card_print_num("现金差异", "-￥" + NumberUtil.getNewFloatString(money - printShiftTable.real_cash_receive));
                    }
                    // The signature rows print a label with a blank value, leaving space to sign
                    // on paper.
                    card_print_num("收银员签字:", "   ");
                    card_print_num("签收员签字:", "   ");
                }
                // The fixed layout ends here: on_end is called and the method returns, so the
                // on_end at the bottom of the method runs only for the template path.
                if (printShiftTable != null) {
                    on_end();
                    return;
                }
                system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                system_book_name(LibConfig.activeBranch.getBranch_name());
                card_print_num("营业日", LibConfig.activeShiftTable.getShift_table_bizday());
                if (shiftTable != null) {
                    card_print_num("班次号：", "" + shiftTable.getShift_table_num());
                    card_print_num("接班时间：", "" + TimeUtil.getInstance().dateToString(shiftTable.getShiftTableStart(), "yyyy-MM-dd HH:mm:ss"));
                    if (flag == 1) {
                        card_print_num("交班时间：", "" + TimeUtil.getInstance().dateToString(shiftTable.getShiftTableEnd(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }
                card_print_num("收款终端", LibConfig.activeLocalMac);
                if (shiftTable != null) {
                    card_print_num("收银员", shiftTable.getShiftTableUserName());
                }
                if (printShiftTable != null) {
                    card_print_num("销售单数", "" + printShiftTable.saleNum);
                }
                if (printShiftTable != null) {
                    card_print_num("销售金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("退货单数", "" + printShiftTable.exitNum);
                }
                if (printShiftTable != null) {
                    card_print_num("退货金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.exitMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("优惠券单数", NumberUtil.getNewFloatString(printShiftTable.couponNum));
                }
                if (printShiftTable != null) {
                    card_print_num("优惠券金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.couponMoney));
                    card_print_num("其他收支单数", "" + printShiftTable.othersNum);
                    card_print_num("其他收支金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.othersMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("开卡单数", "" + printShiftTable.openCardNum);
                }
                if (printShiftTable != null) {
                    card_print_num("开卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.openCardMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("存卡单数", "" + printShiftTable.strangeNum);
                }
                if (printShiftTable != null) {
                    card_print_num("存卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cashMoney) + "/￥" + NumberUtil.getNewFloatString(printShiftTable.strangeMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("换卡单数", "" + printShiftTable.replaceCardNum);
                }
                if (printShiftTable != null) {
                    card_print_num("换卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.replaceCardMuney));
                }
                if (printShiftTable != null) {
                    card_print_num("续卡单数", "" + printShiftTable.renewCardNum);
                }
                if (printShiftTable != null) {
                    card_print_num("续卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.renewCardMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("零钱包单数", "" + printShiftTable.cardChangeNum);
                }
                if (printShiftTable != null) {
                    card_print_num("零钱包金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cardChangeMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("付费会员单数", "" + printShiftTable.cardRrmRegisterNum);
                }
                if (printShiftTable != null) {
                    card_print_num("付费会员金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cardRrmRegisterMoney));
                }

                if (printShiftTable != null) {
                    card_print_num("商品合计", NumberUtil.getNewFloatString(printShiftTable.goodAmount));
                }
                if (printShiftTable != null) {
                    card_print_num("会员抵扣", printShiftTable.vipDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney * -1));
                }
                if (printShiftTable != null) {
                    card_print_num("手改抵扣", printShiftTable.modifyDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney * -1));
                }
                if (printShiftTable != null) {
                    card_print_num("消费券抵扣", printShiftTable.couponDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney * -1));
                }
                if (printShiftTable != null) {
                    card_print_num("经理折扣", printShiftTable.managerDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney * -1));
                }
                if (printShiftTable != null) {
                    card_print_num("四舍五入", printShiftTable.roundAmount > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.roundAmount) : NumberUtil.getNewFloatString(printShiftTable.roundAmount * -1));
                }
                if (printShiftTable != null) {
                    card_print_num("赠送折扣", printShiftTable.feeNum > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.feeNum) : NumberUtil.getNewFloatString(printShiftTable.feeNum * -1));
                    if (0 != printShiftTable.thirdSaleModeDiscount) {
                        card_print_num("第三方折扣", "-" + NumberUtil.getNewFloatString(printShiftTable.thirdSaleModeDiscount));
                    }
                }
                if (printShiftTable != null) {
                    card_print_num("付款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleAmount));
                }
                if (printShiftTable.paymentList != null && printShiftTable.paymentList.size() > 0) {
                    for (AmountPay posType : printShiftTable.paymentList) {
                        if ("现金".equals(posType.getName())) {
                            openDraw();
                            money = posType.getAmountMoney();
                        }
                        card_print_num(posType.getName(), "￥" + NumberUtil.getNewFloatString(posType.getAmountMoney()));
                    }
                }

                card_print_num("收款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.receiveAmountMoney));
                card_print_num("实收现金", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive));
                if (printShiftTable.getReal_cash_receive() - money > 0) {
                    card_print_num("现金差异", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive - money));
                } else {
                    card_print_num("现金差异", "-￥" + NumberUtil.getNewFloatString(money - printShiftTable.real_cash_receive));
                }
                if (flag == 1) {
                    system_book_name("交班报表");
                } else if (flag == 2) {
                    system_book_name("交班报表");
                } else if (flag == 3) {
                    system_book_name("交班汇总报表");
                }
                if(!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())){
                    system_book_name(LibConfig.activeBranch.getBranch_memo());
                }
            } else {           //打印格式
                // 现金收款金额，由 pay_type_and_money 写入，供 receive_amount_money 计算现金差异
                float money = 0;
                // Walks the template entries by index. Each entry prints either a separator or the
                // block named by getName, and names not listed in the switch print nothing.
                for (int j = 0; j < Constant.readPrintSuccessionList.size(); j++) {
                    Collections.sort(Constant.readPrintSuccessionList, new Comparator<ReadPrint>() {
                        @Override
                        public int compare(ReadPrint print, ReadPrint t1) {
                            return print.getLine() - t1.getLine();
                        }
                    });
                    // An entry named "line" prints only a separator; every other name goes through
                    // the switch.
                    if (Constant.readPrintSuccessionList.get(j).getName().equals("line")) {
                        printLine();
                    } else {
                        switch (Constant.readPrintSuccessionList.get(j).getName()) {
                            // These two cases print the same account-book name: centred as a title
                            // through system_book_name, or as a labelled row through
                            // card_print_num.
                            case "system_book_name":
                                system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                                break;
                            case "system_book_name_2":
                                card_print_num("账套号名称", LibConfig.activeLoginBean.getSystem_book_name());
                                break;
                            // branch_name reads the name from LibConfig.activeBranch, while
                            // branch_name2 and branch_num read the separate LibConfig.BRANCH_NAME
                            // and BRANCH_NUM values.
                            case "branch_name":
                                system_book_name(LibConfig.activeBranch.getBranch_name());
                                break;
                            case "branch_name2":
                                card_print_num("门店名称", LibConfig.BRANCH_NAME);
                                break;
                            case "branch_num":
                                card_print_num("门店编号", String.valueOf(LibConfig.BRANCH_NUM));
                                break;
                            // This path reads the business day through getShiftTableBizday wrapped
                            // in String.valueOf, whereas the fixed layout uses
                            // getShift_table_bizday.
                            case "shift_table_biz_day":
                                if (shiftTable != null) {
                                    card_print_num("营业日", String.valueOf(shiftTable.getShiftTableBizday()));
                                }
                                break;
                            case "shift_table_num":
                                if (shiftTable != null) {
                                    card_print_num("班次号：", String.valueOf(shiftTable.getShift_table_num()));
                                }
                                break;
                            case "shift_table_start_time":
                                if (shiftTable != null) {
                                    card_print_num("接班时间：", "" + TimeUtil.getInstance().dateToString(shiftTable.getShiftTableStart(), "yyyy-MM-dd HH:mm:ss"));
                                }
                                break;
                            // Same rule as the fixed layout: the end time prints only for flag 1
                            // and only when a shift table is present.
                            case "shift_table_end_time":
                                if (shiftTable != null && flag == 1) {
                                    card_print_num("交班时间：", "" + TimeUtil.getInstance().dateToString(shiftTable.getShiftTableEnd(), "yyyy-MM-dd HH:mm:ss"));
                                }
                                break;
                            // Template keys are matched exactly as written, so a stored name must
                            // use this exact spelling to print the terminal row.
                            case "terimal_id":
                                card_print_num("收款终端", LibConfig.activeLocalMac);
                                break;
                            case "operator":
                                if (shiftTable != null) {
                                    card_print_num("收银员", shiftTable.getShiftTableUserName());
                                }
                                break;
                            // Summary and detail header entries print only the section title; the
                            // figures need their own entries.
                            case "sale_summary":
                                card_user_cust_name("POS交易汇总");
                                break;
                            case "shift_table_sale_num":
                                if (printShiftTable != null) {
                                    card_print_num("销售单数", "" + printShiftTable.saleNum);
                                }
                                break;
                            case "shift_table_sale_money":
                                if (printShiftTable != null) {
                                    card_print_num("销售金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleMoney));
                                }
                                break;
                            case "shift_table_exit_num":
                                if (printShiftTable != null) {
                                    card_print_num("退货单数", "" + printShiftTable.exitNum);
                                }
                                break;
                            case "shift_table_exit_money":
                                if (printShiftTable != null) {
                                    card_print_num("退货金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.exitMoney));
                                }
                                break;
                            // One entry prints the combined sale and return amount and then every
                            // pay-type row net of matching payments, the same calculation as the
                            // fixed layout.
                            case "shift_table_payment_money":
                                if (printShiftTable != null) {
                                    card_print_num("合计金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleMoney + printShiftTable.exitMoney));
                                }
                                if (printShiftTable.posTypeList != null && printShiftTable.posTypeList.size() > 0) {
                                    for (AmountPay posType : printShiftTable.posTypeList) {
                                        // A local price is used here so that money, which is kept
                                        // for the cash difference, is not overwritten by pay-type
                                        // figures.
                                        float price = posType.getAmountMoney();
                                        if (printShiftTable.payments != null) {
                                            for (Payment pay : printShiftTable.payments) {
                                                if (posType.getName().equals(pay.getPaymentPayBy())) {
                                                    price = price - pay.getPaymentMoney();
                                                }
                                            }
                                        }
                                        card_print_num(posType.getName(), "￥" + NumberUtil.getNewFloatString(price));
                                    }
                                }
                                break;
                            case "coupon_summary":
                                card_user_cust_name("消费券汇总");
                                break;
                            case "shift_table_coupon_num":
                                if (printShiftTable != null) {
                                    card_print_num("优惠券单数", NumberUtil.getNewFloatString(printShiftTable.couponNum));
                                }
                                break;
                            // Besides the coupon amount, this entry also prints the other income
                            // count and amount; the template has no separate keys for those rows.
                            case "shift_table_coupon_money":
                                if (printShiftTable != null) {
                                    card_print_num("优惠券金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.couponMoney));
                                    card_print_num("其他收支单数", "" + printShiftTable.othersNum);
                                    card_print_num("其他收支金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.othersMoney));
                                }
                                break;
                            case "card_summary":
                                card_user_cust_name("卡交易汇总");
                                break;
                            case "shift_table_send_num":
                                if (printShiftTable != null) {
                                    card_print_num("开卡单数", "" + printShiftTable.openCardNum);
                                }
                                break;
                            case "shift_table_send_money":
                                if (printShiftTable != null) {
                                    card_print_num("开卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.openCardMoney));
                                }
                                break;
                            case "shift_table_strange_num":
                                if (printShiftTable != null) {
                                    card_print_num("存卡单数", "" + printShiftTable.strangeNum);
                                }
                                break;
                            case "shift_table_strange_money":
                                if (printShiftTable != null) {
                                    card_print_num("存卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cashMoney) + "/￥" + NumberUtil.getNewFloatString(printShiftTable.strangeMoney));
                                }
                                break;
                            case "shift_table_replace_num":
                                if (printShiftTable != null) {
                                    card_print_num("换卡单数", "" + printShiftTable.replaceCardNum);
                                }
                                break;
                            case "shift_table_replace_money":
                                if (printShiftTable != null) {
                                    card_print_num("换卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.replaceCardMuney));
                                }
                                break;
                            case "shift_table_renew_num":
                                if (printShiftTable != null) {
                                    card_print_num("续卡单数", "" + printShiftTable.renewCardNum);
                                }
                                break;
                            case "shift_table_renew_money":
                                if (printShiftTable != null) {
                                    card_print_num("续卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.renewCardMoney));
                                }
                                break;
                            case "shift_table_wallet_num":
                                if (printShiftTable != null) {
                                    card_print_num("零钱包单数", "" + printShiftTable.cardChangeNum);
                                }
                                break;
                            case "shift_table_wallet_money":
                                if (printShiftTable != null) {
                                    card_print_num("零钱包金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cardChangeMoney));
                                }
                                break;
                            // The paid-membership entries are not gated by
                            // RetailPosManager.isOpenCrm here, so they print whenever the template
                            // lists them.
                            case "crm_register_num":
                                if (printShiftTable != null) {
                                    card_print_num("付费会员单数", "" + printShiftTable.cardRrmRegisterNum);
                                }
                                break;
                            case "crm_register_money":
                                if (printShiftTable != null) {
                                    card_print_num("付费会员金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cardRrmRegisterMoney));
                                }
                                break;
                            case "sale_details":
                                card_user_cust_name("销售明细");
                                break;
                            case "goods_amount":
                                if (printShiftTable != null) {
                                    card_print_num("商品合计", NumberUtil.getNewFloatString(printShiftTable.goodAmount));
                                }
                                break;
                            case "vip_discount":
                                if (printShiftTable != null) {
                                    card_print_num("会员抵扣", printShiftTable.vipDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney * -1));
                                }
                                break;
                            // This entry prints two rows, the manual-change discount and the
                            // discount-code amount, both using the sign rule of the fixed layout.
                            case "modify_discount":
                                if (printShiftTable != null) {
                                    card_print_num("手改抵扣", printShiftTable.modifyDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney * -1));
                                    card_print_num("折扣码", printShiftTable.discountCodeMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.discountCodeMoney) : NumberUtil.getNewFloatString(printShiftTable.discountCodeMoney * -1));
                                }
                                break;
                            // This entry prints both the coupon discount and the promotion
                            // discount.
                            case "coupon_discount":
                                if (printShiftTable != null) {
                                    card_print_num("消费券抵扣", printShiftTable.couponDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney * -1));
                                }
                                if (printShiftTable != null) {
                                    card_print_num("促销抵扣", printShiftTable.promotionDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.promotionDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.promotionDiscountMoney * -1));
                                }
                                break;
                            case "manger_discount":
                                if (printShiftTable != null) {
                                    card_print_num("经理折扣", printShiftTable.managerDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney * -1));
                                }
                                break;
                            case "rount_discount":
                                if (printShiftTable != null) {
                                    card_print_num("四舍五入", printShiftTable.roundAmount > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.roundAmount) : NumberUtil.getNewFloatString(printShiftTable.roundAmount * -1));
                                }
                                break;
                            // The gift discount entry also prints the third-party discount row
                            // when that value is non-zero.
                            case "fee_discount":
                                if (printShiftTable != null) {
                                    card_print_num("赠送折扣", printShiftTable.feeNum > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.feeNum) : NumberUtil.getNewFloatString(printShiftTable.feeNum * -1));
                                    if (0 != printShiftTable.thirdSaleModeDiscount) {
                                        card_print_num("第三方折扣", "-" + NumberUtil.getNewFloatString(printShiftTable.thirdSaleModeDiscount));
                                    }
                                }
                                break;
                            case "pay_amount_money":
                                if (printShiftTable != null) {
                                    card_print_num("付款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleAmount));
                                }
                                break;
                            case "receive_money_summary":
                                card_user_cust_name("收款汇总");
                                break;
                            // This is the only template entry that sets money. It must have a
                            // smaller line number than receive_amount_money; otherwise the cash
                            // difference is worked out against 0.
                            case "pay_type_and_money":
                                if (printShiftTable.paymentList != null && printShiftTable.paymentList.size() > 0) {
                                    for (AmountPay posType : printShiftTable.paymentList) {
                                        if ("现金".equals(posType.getName())) {
                                            openDraw();
                                            money = posType.getAmountMoney();
                                        }
                                        card_print_num(posType.getName(), "￥" + NumberUtil.getNewFloatString(posType.getAmountMoney()));
                                    }
                                }
                                break;
                            // With flag 3 this entry prints nothing. Otherwise it prints the
                            // receive total without othersMoney, the counted cash, and the signed
                            // difference with the same branch rule as the fixed layout.
                            case "receive_amount_money":
                                if (flag != 3) {
                                    card_print_num("收款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.receiveAmountMoney));
                                    card_print_num("实收现金", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive));
                                    if (printShiftTable.getReal_cash_receive() - money > 0) {
                                        card_print_num("现金差异", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive - money));
                                    } else {
                                        card_print_num("现金差异", "-￥" + NumberUtil.getNewFloatString(money - printShiftTable.real_cash_receive));
                                    }
                                    break;
                                } else {
                                    break;
                                }
                            // Prints the same titles as sale_type_center, but through
                            // card_user_cust_name instead of system_book_name.
                            case "sale_type":
                                if (flag == 1) {
                                    card_user_cust_name("交班报表");
                                } else if (flag == 2) {
                                    card_user_cust_name("交班报表");
                                } else if (flag == 3) {
                                    card_user_cust_name("交班汇总报表");
                                }
                                break;
                            case "sale_type_center":
                                if (flag == 1) {
                                    system_book_name("交班报表");
                                } else if (flag == 2) {
                                    system_book_name("交班报表");
                                } else if (flag == 3) {
                                    system_book_name("交班汇总报表");
                                }
                                break;
                            // The branch memo line is skipped when the memo is null or empty, as
                            // TextUtils.isEmpty treats both alike.
                            case "shop_self":
                                if(!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())){
                                    system_book_name(LibConfig.activeBranch.getBranch_memo());
                                }
                                break;
                            // In the template the signature rows print for every flag, including
                            // the flag-3 summary.
                            case "sign":
                                card_print_num("收银员签字:", "   ");
                                card_print_num("签收员签字:", "   ");
                                break;
                        }
                    }
                }
            }
            // Closes the template print; the fixed layout has already returned after its own
            // on_end call.
            on_end();
        } catch (Exception result) {
            LogToFileUtils.getInstance().write("交班打印异常 e:" + result.getMessage());
        }
    }

    /*
     * Prints membership-card receipts for opening, renewing, replacing and depositing by walking a
     * per-receipt template list kept in static Constant fields, ordered by each entry's line number.
     * Each entry name is mapped to a line-printing call such as system_book_name, card_print_num or
     * printLine, none of which is defined in this class, so each concrete printer supplies the layout.
     * When a template list is null or empty, a fixed default sequence is printed instead. Branch,
     * login and operator data are read from static LibConfig fields, which must be set before any
     * method here runs. Deposit receipts choose between a local layout and a backend template stored
     * as JSON in a PrintOrderUsing record.
     *
     * 打印抽象类
     */

    /**
     * 会员开卡
     */
    @Override
    public void printCardOpen(VipUserInfo vipUserInfo, List<TicketSendDetail> ticketSendDetailList) {
        // The custom branch runs only when the shared template list holds at least one entry; a
        // null or empty list falls through to the hard-coded default layout.
        if (Constant.readPrintSendCardList != null && Constant.readPrintSendCardList.size() > 0) {//按自定义打印
            Collections.sort(Constant.readPrintSendCardList, new Comparator<ReadPrint>() {
                @Override
                public int compare(ReadPrint readPrint, ReadPrint readPrint2) {
                    return readPrint.getLine() - readPrint2.getLine();
                }
            });
            for (int i = 0; i < Constant.readPrintSendCardList.size(); i++) {//按顺序打印
                // An entry named "line" is a separator rather than a data field, so it bypasses
                // the switch below.
                if (Constant.readPrintSendCardList.get(i).getName().equals("line")) {
                    // A separator right after an entry whose name contains "order" or "coupon" is
                    // printed only when coupons exist. This keeps a lone separator from following
                    // an empty coupon section. For example, with entries [send_coupon_name, line]
                    // and an empty coupon list, nothing at all is printed for the pair.
                    if (i > 0 && (Constant.readPrintSendCardList.get(i-1).getName().contains("order") == true||Constant.readPrintSendCardList.get(i-1).getName().contains("coupon") == true)) {
                        if (ticketSendDetailList != null && ticketSendDetailList.size() > 0) {//只有在赠券列表不为空时才打印
                            printLine();
                        }
                    } else {
                        printLine();
                    }
                } else {
                    // Any name not listed below prints nothing, so unknown template entries are
                    // silently ignored.
                    switch (Constant.readPrintSendCardList.get(i).getName()) {
                        case "system_book_name":
                            // system_book_name serves as the standalone text line for both the
                            // account-book name and the branch name.
                            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name":
                            system_book_name(LibConfig.activeBranch.getBranch_name());
                            break;
                        case "branch_phone":
                            // Branches with an empty phone get no phone row at all, rather than a
                            // label with a blank value.
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_phone())) {//部分分店没有电话
                                card_print_num("分店电话：", LibConfig.activeBranch.getBranch_phone());
                            }
                            break;
                        case "branch_num":
                            card_print_num("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {//部分分店地址为空
                                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "separator_*":
                            printSeparator_1();
                            break;
                        case "sale_type":
                            // The active "order" template file name decides the layout. A name
                            // containing "english" prints the receipt type as a standalone line,
                            // and any other name prints it as a labelled row.
                            PrintOrderUsingImpl instance = PrintOrderUsingImpl.getInstance();
                            String printOrderUsingFileName = instance.getPrintOrderUsingFileName("order");
                            if (printOrderUsingFileName.contains("english")) {
                                system_book_name("开卡单");
                            } else {
                                card_print_num("订单类型：", "开卡单");
                            }
                            break;
                        case "order_time":
                            // The time printed is the moment of printing, read from TimeUtil, not
                            // a timestamp stored on the card or order.
                            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
                            break;
                        case "operator":
                            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        case "card_user_cust_name":
                            // Called with an empty string, so this row carries no member data from
                            // vipUserInfo.
                            card_user_cust_name("");
                            break;
                        case "card_print_num":
                            // The level line and the print number are printed together, and only
                            // when member info was passed in. A null vipUserInfo drops both.
                            if (vipUserInfo != null) {
                                printVipLevelName(vipUserInfo);//打印会员卡打印等级
                                printVipPrintNum(vipUserInfo.getCard_print_num());//打印会员打印号码
                            }
                            break;
                        case "card_phone":
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                                printVipPhone("手机号:", vipUserInfo.getCard_phone());
                            }
                            break;
                        case "card_user_type_name":
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
                            }
                            break;
                        case "send_coupon_name":
                            // The coupon list is handed over as received, including null or empty;
                            // send_coupon_name decides what an empty list prints.
                            send_coupon_name(ticketSendDetailList);
                            break;
                        case "shop_self":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                                shop_self(LibConfig.activeBranch.getBranch_memo());
                            }
                            break;
                        // order_no and self_title are recognised names for this receipt but
                        // deliberately print nothing, since opening a card has no document number
                        // here.
                        case "order_no":
                            break;
                        case "self_title":
                            break;
                    }
                }
            }
        } else {//默认
            // The default layout follows the same field order as the custom cases but has no
            // separators and no branch phone row.
            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
            system_book_name(LibConfig.activeBranch.getBranch_name());
            card_print_num("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {//部分分店地址为空
                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
            }
            card_print_num("订单类型：", "开卡单");
            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
            card_user_cust_name("");
            if (vipUserInfo != null) {
                printVipLevelName(vipUserInfo);//打印会员卡打印等级
                printVipPrintNum(vipUserInfo.getCard_print_num());//打印会员打印号码
            }
            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                printVipPhone("手机号:", vipUserInfo.getCard_phone());
            }
            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
            }
            send_coupon_name(ticketSendDetailList);
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                shop_self(LibConfig.activeBranch.getBranch_memo());
            }
        }
        // Runs after either branch, so exactly one on_end is issued per card-opening receipt.
        on_end();
    }

    /**
     * 会员续卡
     */
    @Override
    public void printCardRenew(float relatMoney, float realPayMoney, RelatCard relatCard, VipUserInfo vipUserInfo) {
        // Same rule as card opening: only a non-null, non-empty Constant.readPrintReNewList
        // enables the custom layout.
        if (Constant.readPrintReNewList != null && Constant.readPrintReNewList.size() > 0) {//按自定义打印
            for (int i = 0; i < Constant.readPrintReNewList.size(); i++) {//按顺序打印
                // The sort runs at the start of every iteration, but it reorders the list before
                // the first get(i). Later passes find the list already ordered, so the traversal
                // stays ascending by line number.
                Collections.sort(Constant.readPrintReNewList, new Comparator<ReadPrint>() {
                    @Override
                    public int compare(ReadPrint readPrint, ReadPrint readPrint2) {
                        return readPrint.getLine() - readPrint2.getLine();
                    }
                });
                // Unlike card opening, a "line" entry here always prints a separator, with no
                // check on the preceding entry.
                if (Constant.readPrintReNewList.get(i).getName().equals("line")) {
                    printLine();
                } else {
                    switch (Constant.readPrintReNewList.get(i).getName()) {
                        case "system_book_name":
                            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name":
                            system_book_name(LibConfig.activeBranch.getBranch_name());
                            break;
                        case "branch_num":
                            card_print_num("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {//部分分店地址为空
                                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "sale_type":
                            card_print_num("订单类型：", "会员卡续卡");
                            break;
                        case "order_no":
                            // relatCard is dereferenced without a null check here and in the date
                            // and payment cases, so callers must always pass a non-null relatCard.
                            if (!TextUtils.isEmpty(relatCard.getRelat_card_fid())) {//单据号
                                card_print_num("单据号：", relatCard.getRelat_card_fid());
                            }
                            break;
                        case "order_time":
                            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
                            break;
                        case "operator":
                            // The operator row goes through printUserName here, while card opening
                            // and replacement use card_print_num for the same row.
                            printUserName("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        case "card_user_cust_name":
                            // The customer-name entry prints an empty system_book_name line rather
                            // than calling card_user_cust_name as card opening does.
                            system_book_name("");
                            break;
                        case "card_print_num":
                            if (vipUserInfo != null) {
                                printVipLevelName(vipUserInfo);//打印会员卡打印等级
                                // A null print number is replaced by an empty string before
                                // printing, so printVipPrintNum always receives a non-null value
                                // on this path.
                                printVipPrintNum(vipUserInfo.getCard_print_num() == null ? "" : vipUserInfo.getCard_print_num());//打印会员打印号码
                            }
                            break;
                        case "card_phone":
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                                printVipPhone("手机号：", vipUserInfo.getCard_phone());
                            }
                            break;
                        case "card_user_type_name":
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
                            }
                            break;
                        case "vip_after_balance":
                            // No null check guards vipUserInfo here. card_balance must be a
                            // numeric string because it is parsed with Float.parseFloat, and a
                            // null or non-numeric value throws.
                            card_print_num("会员订单后余额:", NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance())));
                            break;
                        case "order_after_point":
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                                // Points are truncated to a whole number, so "123.9" prints as
                                // 123. Empty points skip the row entirely, because the outer check
                                // already excludes them.
                                card_print_num("会员积分:", TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : (int) Float.parseFloat(vipUserInfo.getCard_point()) + "");
                            }
                            break;
                        case "card_old_effect_date":
                            String relat_card_old_deadline = relatCard.getRelat_card_old_deadline();//会员原有日期
                            // Only the first 10 characters are kept, which turns a 19-character
                            // "yyyy-MM-dd HH:mm:ss" value into its date part. The old deadline
                            // must be non-null because length() is called directly on it.
                            if (relat_card_old_deadline.length() > 10) {//取年月日
                                relat_card_old_deadline = relat_card_old_deadline.substring(0, 10);
                            }
                            card_print_num("会员卡原有有效期：", relat_card_old_deadline);
                            break;
                        case "card_old_new_date":
                            String relat_card_new_deadline = relatCard.getRelat_card_new_deadline();//会员现有日期
                            // Unlike the old deadline, the new deadline is checked for emptiness
                            // before trimming, so a null value reaches card_print_num unchanged.
                            if (!TextUtils.isEmpty(relat_card_new_deadline) && relat_card_new_deadline.length() > 10) {//取年月日
                                relat_card_new_deadline = relat_card_new_deadline.substring(0, 10);
                            }
                            card_print_num("会员卡现有有效期：", relat_card_new_deadline);
                            break;
                        case "pay_type":
                            card_print_num("结算方式", relatCard.getRelat_card_payment_type_name());
                            break;
                        case "replace_free":
                            // The printed renewal fee is realPayMoney, formatted through
                            // NumberUtil.
                            card_print_num("续卡费用", NumberUtil.getNewFloatString(realPayMoney));//续卡费用
                            break;
                        case "shop_self":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                                // The branch memo passes through StringUtil.getPrintString on this
                                // receipt, whereas card opening prints the raw memo.
                                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
                            }
                            break;
                    }
                }
            }
        } else {//默认打印
            // The default renewal layout prints the document number with no emptiness check,
            // unlike the custom order_no case.
            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
            system_book_name(LibConfig.activeBranch.getBranch_name());
            card_print_num("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {//部分分店地址为空
                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
            }
            card_print_num("订单类型：", "会员卡续卡");
            card_print_num("单据号：", relatCard.getRelat_card_fid());
            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
            printUserName("店员：", LibConfig.activeAppUser.getApp_user_name());
            // This is the default counterpart of the card_user_cust_name entry, an empty
            // system_book_name line.
            system_book_name("");
            if (vipUserInfo != null) {
                printVipLevelName(vipUserInfo);//打印会员卡打印等级
                printVipPrintNum(vipUserInfo.getCard_print_num() == null ? "" : vipUserInfo.getCard_print_num());//打印会员打印号码
            }
            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                printVipPhone("手机号:", vipUserInfo.getCard_phone());
            }

            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
            }
            // The default path dereferences vipUserInfo for balance and points regardless of the
            // earlier null check, so it needs non-null member info with a parseable balance.
            card_print_num("会员订单后余额:", NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance())));
            //积分取整
            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                card_print_num("会员积分:", TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : (int) Float.parseFloat(vipUserInfo.getCard_point()) + "");
            }
            String relat_card_old_deadline = relatCard.getRelat_card_old_deadline();//会员原有日期
            String relat_card_new_deadline = relatCard.getRelat_card_new_deadline();//会员现有日期
            // Both deadlines are trimmed to 10 characters here, and neither is checked for null,
            // so both must be present on relatCard.
            if (relat_card_old_deadline.length() > 10) {//取年月日
                relat_card_old_deadline = relat_card_old_deadline.substring(0, 10);
            }
            if (relat_card_new_deadline.length() > 10) {//取年月日
                relat_card_new_deadline = relat_card_new_deadline.substring(0, 10);
            }
            card_print_num("会员卡原有有效期：", relat_card_old_deadline);
            card_print_num("会员卡现有有效期：", relat_card_new_deadline);
            // The payment-method row uses the same card_print_num format as the other labelled
            // rows.
            card_print_num("结算方式", relatCard.getRelat_card_payment_type_name());
            card_print_num("续卡费用", NumberUtil.getNewFloatString(realPayMoney));
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
            }
        }
        // A single on_end call closes the renewal receipt after either layout.
        on_end();
    }

    /**
     * 会员卡换卡
     */
    @Override
    public void printCardReplace(float relatMoney, float realPayMoney, ReplaceCard replaceCard, VipUserInfo vipUserInfo) {
        // The custom layout is used only when Constant.readPrintReplaceList is non-null and
        // non-empty.
        if (Constant.readPrintReplaceList != null && Constant.readPrintReplaceList.size() > 0) {//按自定义打印
            for (int i = 0; i < Constant.readPrintReplaceList.size(); i++) {//按顺序打印
                // As in renewal, the list is re-sorted in place on every pass; only the first sort
                // changes the order.
                Collections.sort(Constant.readPrintReplaceList, new Comparator<ReadPrint>() {
                    @Override
                    public int compare(ReadPrint readPrint, ReadPrint readPrint2) {
                        return readPrint.getLine() - readPrint2.getLine();
                    }
                });
                if (Constant.readPrintReplaceList.get(i).getName().equals("line")) {
                    // Separators in the replacement template are printed unconditionally.
                    printLine();
                } else {
                    switch (Constant.readPrintReplaceList.get(i).getName()) {
                        case "system_book_name":
                            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name":
                            system_book_name(LibConfig.activeBranch.getBranch_name());
                            break;
                        case "branch_num":
                            card_print_num("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {//部分分店地址为空
                                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "sale_type":
                            card_print_num("订单类型：", "会员卡换卡");
                            break;
                        case "order_no":
                            // An empty replacement document number suppresses the row. replaceCard
                            // itself must be non-null.
                            if (!TextUtils.isEmpty(replaceCard.getReplace_card_fid())) {//单据号
                                card_print_num("单据号：", replaceCard.getReplace_card_fid());
                            }
                            break;
                        case "order_time":
                            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
                            break;
                        case "operator":
                            // The operator row uses card_print_num here, not printUserName as in
                            // renewal.
                            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        case "card_user_cust_name":
                            system_book_name("");
                            break;
                        case "card_print_num":
                            if (vipUserInfo != null) {
                                printVipLevelName(vipUserInfo);//打印会员卡打印等级
                                // The print number is passed through without the null-to-empty
                                // substitution used in renewal.
                                printVipPrintNum(vipUserInfo.getCard_print_num());//打印会员打印号码
                            }
                            break;
                        case "card_phone":
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                                printVipPhone("手机号:", vipUserInfo.getCard_phone());
                            }
                            break;
                        case "card_user_type_name":
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
                            }
                            break;
                        case "vip_after_balance":
                            // Needs non-null vipUserInfo with a numeric card_balance, since it is
                            // parsed with Float.parseFloat without a guard.
                            card_print_num("会员订单后余额:", NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance())));
                            break;
                        case "order_after_point":
                            // Points are truncated to an integer, so "45.6" prints 45, and an
                            // empty value skips the row.
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                                card_print_num("会员积分:", TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : (int) Float.parseFloat(vipUserInfo.getCard_point()) + "");
                            }
                            break;
                        case "pay_type":
                            card_print_num("结算方式", replaceCard.getReplace_card_payment_type_name());
                            break;
                        case "replace_free":
                            // The replacement fee printed is realPayMoney, formatted by
                            // NumberUtil.
                            card_print_num("换卡费用", NumberUtil.getNewFloatString(realPayMoney));//换卡费用
                            break;
                        case "shop_self":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
                            }
                            break;
                    }
                }
            }
        } else {//默认打印
            // The default replacement layout is the same sequence as the custom cases, with no
            // separators.
            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
            system_book_name(LibConfig.activeBranch.getBranch_name());
            card_print_num("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {//部分分店地址为空
                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
            }
            card_print_num("订单类型：", "会员卡换卡");
            // Here the default path does check the document number for emptiness, unlike the
            // default renewal path.
            if (!TextUtils.isEmpty(replaceCard.getReplace_card_fid())) {//单据号
                card_print_num("单据号：", replaceCard.getReplace_card_fid());
            }
            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
            system_book_name("");
            if (vipUserInfo != null) {
                printVipLevelName(vipUserInfo);//打印会员卡打印等级
                printVipPrintNum(vipUserInfo.getCard_print_num());//打印会员打印号码
            }
            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                printVipPhone("手机号:", vipUserInfo.getCard_phone());
            }
            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
            }
            // vipUserInfo is used without a null check from this point on, so the default
            // replacement path requires member info.
            card_print_num("会员订单后余额:", NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance())));
            //积分取整
            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                card_print_num("会员积分:", TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : (int) Float.parseFloat(vipUserInfo.getCard_point()) + "");
            }
            card_print_num("结算方式", replaceCard.getReplace_card_payment_type_name());
            card_print_num("换卡费用", NumberUtil.getNewFloatString(realPayMoney));
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
            }
        }
        // on_end closes the replacement receipt once, after either layout.
        on_end();
    }

    /**
     * 会员卡储值
     */
    @Override
    public void printCardStrange(float amount, float amountActual, CardDeposit cardDeposit, VipUserInfo vipUserInfo, int printSize, String operator, String setOrder, String remarks, List<TicketSendDetail> ticketSendDetailList) {
        // The template record stays null when no stored template matches the key chosen below.
        PrintOrderUsing printOrderUsBeanById = null;
        //通过类型筛选模板
        if ("会员卡反储值".equals(setOrder)) {
            printOrderUsBeanById = PrintOrderUsingImpl.getInstance().getPrintOrderUsBeanById("anti_strange");
        } else {
            printOrderUsBeanById = PrintOrderUsingImpl.getInstance().getPrintOrderUsBeanById("strange");
        }

        // Both a missing template record and type 0 mean the built-in local layout. Any other type
        // uses the backend template's JSON.
        if (printOrderUsBeanById == null || printOrderUsBeanById.getType() == 0) {//原生打印
            printCardStrangeByLocal(cardDeposit, vipUserInfo, operator, ticketSendDetailList);
        } else {//后台小票打印
            // The backend layout is stored as JSON text on the template record.
            String report_json = printOrderUsBeanById.getReport_json();
            if (!TextUtils.isEmpty(report_json)) {
                // The JSON is parsed into a PrintOnlineBean, which drives the backend layout
                // together with setOrder, which the local layout does not receive.
                PrintOnlineBean printOnlineBean = GsonUtils.getInstance().fromJson(report_json, PrintOnlineBean.class);
                printCardStrangeByOnline(cardDeposit, vipUserInfo, operator, setOrder, ticketSendDetailList, printOnlineBean);
            } else {
                // An empty template JSON is logged, and the receipt falls back to the local layout
                // so the deposit still prints.
                LogToFileUtils.getInstance().write("卡储值后台小票模板数据空异常");
                // No on_end call is made in this method itself; finishing the receipt happens
                // inside whichever of the two printing methods runs.
                printCardStrangeByLocal(cardDeposit, vipUserInfo, operator, ticketSendDetailList);
            }
        }

    }

    /*
     * Builds the text of two kinds of receipt, a member-card deposit or refund slip and a
     * points-for-goods exchange slip, by calling print primitives such as system_book_name,
     * card_print_num, printLine, printOnlineText and on_end. Each slip is laid out either in a fixed
     * default order or in the order of a shared item list in Constant (readPrintStrangeList or
     * readPrintP2GList), which is sorted in place by line number. Values come from the passed order
     * and member objects and from the session globals in LibConfig (login, branch, user, local MAC).
     * The deposit slip has a second, template-driven path: a PrintOnlineBean is walked part by part,
     * and each model gets a value and a print width before it goes to printOnlineText. Every completed
     * slip ends with a single on_end call, but the early returns for a missing member skip it.
     *
     * 小票打印基础类
     */

    /**
     * 储值单按照打印配置的顺序打印
     */
    private void printCardStrangeByLocal(CardDeposit cardDeposit, VipUserInfo userInfo, String point, List<TicketSendDetail> sendList) {
        //打印配置为空时，按照默认的顺序打印
        if (Constant.readPrintStrangeList == null || Constant.readPrintStrangeList.size() <= 0) {
            // Default layout, used when no item order is configured: the book name, branch name
            // and branch number all go through system_book_name, and the number is turned into a
            // String by prefixing "".
            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
            system_book_name(LibConfig.activeBranch.getBranch_name());
            system_book_name("" + LibConfig.activeBranch.getBranch_num());
            // The address row is skipped when the branch has no address; the default layout never
            // prints the branch phone, which only the configured branch_phone item does.
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())){
                card_print_num("分店地址：",LibConfig.activeBranch.getBranch_addr());
            }
            // The default layout always labels the slip 会员卡储值, whatever the sign of deposit_money;
            // only the configured sale_type item chooses between deposit and reverse deposit.
            card_print_num("订单类型：", "会员卡储值");
            card_print_num("单据号：", cardDeposit.getDeposit_fid());
            // The order time is the moment of printing, read from TimeUtil, not a time stored on
            // cardDeposit.
            String orderTime = TimeUtil.getInstance().getNowDateString();
            card_print_num("订单时间：", "" + orderTime);
            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
            system_book_name("");

            // The member block needs userInfo; with a null member the level name, print number,
            // phone and type rows are all left out.
            if (userInfo != null) {
                printVipLevelName(userInfo);
                printVipPrintNum(userInfo.getCard_print_num());
            }
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getCard_phone())){
                printVipPhone("手机号:",userInfo.getCard_phone());
            }
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getCard_user_type_name())){
                card_print_num("会员类型:",userInfo.getCard_user_type_name());
            }
            // The after-balance is deposit_balance plus deposit_money, cast to float before
            // formatting: a balance of 50 with a deposit of 100 prints 150, and with a money of
            // -30 it prints 20.
            card_print_num("会员订单前余额:", NumberUtil.getNewFloatString((float) cardDeposit.getDeposit_balance()));
            card_print_num("会员订单后余额:", NumberUtil.getNewFloatString((float) (cardDeposit.getDeposit_balance() + cardDeposit.getDeposit_money())));

            // usePoint stays 0 when point cannot be parsed, for example a null or non-numeric
            // string, because any exception from parseFloat is swallowed here.
            float usePoint = 0;
            try {
                usePoint = Float.parseFloat(point);
            } catch (Exception ignored) {
            }
            // The before-points value is the member's current points minus this order's points:
            // card_point "120" and point "20" print 100. Without card points the default layout
            // prints "0" instead.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getCard_point())) {
                card_print_num("会员订单前积分:",NumberUtil.getNewFloatString(Float.parseFloat(userInfo.getCard_point()) - usePoint));
            }else {
                card_print_num("会员订单前积分:","0");
            }

            // The earned points are rounded to a whole number by the "%1.0f" format, so "20.7"
            // prints as 21; with an empty point the row is omitted.
            if (!TextUtils.isEmpty(point)) {
                card_print_num("本次积分:", "" + String.format("%1.0f", Float.parseFloat(point)));
            }
            // The after-points value is the current card_point truncated by the int cast, so
            // "120.9" prints 120.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getCard_point())) {
                card_print_num("会员订单后积分：",String.valueOf((int) Float.parseFloat(userInfo.getCard_point())));
            }

            // Paid cash, settlement type name and deposited amount come straight from cardDeposit;
            // the two amounts are cast to float before formatting.
            card_print_num("付款金额", NumberUtil.getNewFloatString((float) cardDeposit.getDeposit_cash()));
            card_print_num("结算方式", cardDeposit.getDeposit_payment_type_name());
            card_print_num("存款金额", NumberUtil.getNewFloatString((float) cardDeposit.getDeposit_money()));

            // sendList is handed to send_coupon_name as given, whether it is null, empty or
            // filled.
            send_coupon_name(sendList);
            // The branch memo goes through StringUtil.getPrintString and is printed only when
            // non-empty.
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
        } else {
            // 按照配置的line顺序依次打印
            for (int i = 0; i < Constant.readPrintStrangeList.size(); i++) {
                // 返回值为正数时，调换两个元素位置；返回值为负数时，不调换，按照中间升序顺序
                Collections.sort(Constant.readPrintStrangeList, new Comparator<ReadPrint>() {
                    @Override
                    public int compare(ReadPrint o1, ReadPrint o2) {
                        return o1.getLine() - o2.getLine();
                    }
                });
                // Sorting happens again on each pass, but because it is in place, the first pass
                // already fixes the order and the element at index i is always read from the
                // ascending list.
                if (Constant.readPrintStrangeList.get(i).getName().equals("line")) {
                    // A separator prints when it is the first entry or when the previous entry's
                    // name contains neither "order" nor "coupon". The match is on substrings, so a
                    // line after order_no, order_after_point or send_coupon_name is printed only
                    // if sendList has entries.
                    if (i == 0 || (!Constant.readPrintStrangeList.get(i - 1).getName().contains("order") && !Constant.readPrintStrangeList.get(i - 1).getName().contains("coupon"))) {
                        printLine();
                    } else if (sendList != null && sendList.size() > 0) {
                        // 紧跟订单或券类项目的分隔线只在有赠券时打印
                        printLine();
                    }
                } else {
                    // Entry names that match no case print nothing. These names differ from the
                    // camelCase keys used by the online template path.
                    switch (Constant.readPrintStrangeList.get(i).getName()) {
                        case "system_book_name":
                            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name":
                            system_book_name(LibConfig.activeBranch.getBranch_name());
                            break;
                        // The branch number is printed through system_book_name here, as in the
                        // default layout, and not as a labelled row.
                        case "branch_num":
                            system_book_name("" + LibConfig.activeBranch.getBranch_num());
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())){
                                card_print_num("分店地址：",LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "branch_phone":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_phone())){
                                card_print_num("分店电话：",LibConfig.activeBranch.getBranch_phone());
                            }
                            break;
                        case "sale_type":
                            // 区分中文或者英文小票
                            String sale_type;
                            // Both branches pick the same text: deposit_money greater than 0 gives
                            // 会员卡储值, and zero or negative, e.g. -30, gives 会员卡反储值. Only the output
                            // call differs: with an "english" order template file it goes through
                            // system_book_name, otherwise it is a labelled card_print_num row.
                            if (PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("order").contains("english")) {
                                if (cardDeposit.getDeposit_money() > 0) {
                                    sale_type="会员卡储值";
                                } else {
                                    sale_type="会员卡反储值";
                                }
                                system_book_name(sale_type);
                            } else {
                                if (cardDeposit.getDeposit_money() > 0) {
                                    sale_type="会员卡储值";
                                } else {
                                    sale_type="会员卡反储值";
                                }
                                card_print_num("订单类型：", sale_type);
                            }
                            break;
                        case "order_no":
                            card_print_num("单据号：", cardDeposit.getDeposit_fid());
                            break;
                        case "order_time":
                            // As in the default layout, the time printed is the current time at
                            // printing.
                            String orderTime = TimeUtil.getInstance().getNowDateString();
                            card_print_num("订单时间：", orderTime);
                            break;
                        case "operator":
                            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        // This item emits only system_book_name with an empty string; no customer
                        // name is read from userInfo.
                        case "card_user_cust_name":
                            system_book_name("");
                            break;
                        // Prints the level name and then the print number, and only when a member
                        // is present.
                        case "card_print_num":
                            if(userInfo != null){
                                printVipLevelName(userInfo);
                                printVipPrintNum(userInfo.getCard_print_num());
                            }
                            break;
                        case "card_phone":
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getCard_phone())){
                                printVipPhone("手机号:",userInfo.getCard_phone());
                            }
                            break;
                        case "card_user_type_name":
                            if(userInfo != null && !TextUtils.isEmpty(userInfo.getCard_user_type_name())){
                                card_print_num("会员类型:",userInfo.getCard_user_type_name());
                            }

                            break;
                        case "vip_before_balance":
                            // Same balance values as the default layout: before is
                            // deposit_balance, and after is deposit_balance plus deposit_money.
                            card_print_num("会员订单前余额:", NumberUtil.getNewFloatString((float) cardDeposit.getDeposit_balance()));
                            break;
                        case "vip_after_balance":
                            card_print_num("会员订单后余额:", NumberUtil.getNewFloatString((float) (cardDeposit.getDeposit_balance() + cardDeposit.getDeposit_money())));
                            break;
                        case "order_before_point":
                            // Same before-points calculation as the default layout, but with no
                            // card points this item prints nothing instead of "0".
                            float usePoint = 0;
                            try {
                                usePoint = Float.parseFloat(point);
                            } catch (Exception ignored) {
                            }
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getCard_point())) {
                                card_print_num("会员订单前积分:", NumberUtil.getNewFloatString(Float.parseFloat(userInfo.getCard_point()) - usePoint));
                            }
                            break;
                        case "order_point":
                            // Same rounding as the default layout: "20.7" becomes 21, and an empty
                            // point skips the row.
                            if (!TextUtils.isEmpty(point)) {
                                card_print_num("本次积分:", "" + String.format("%1.0f", Float.parseFloat(point)));
                            }
                            break;
                        case "order_after_point":
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getCard_point())) {
                                card_print_num("会员订单后积分：",String.valueOf((int) Float.parseFloat(userInfo.getCard_point())));
                            }
                            break;
                        case "should_pay":
                            card_print_num("付款金额", NumberUtil.getNewFloatString((float) cardDeposit.getDeposit_cash()));
                            break;
                        case "pay_type":
                            card_print_num("结算方式", cardDeposit.getDeposit_payment_type_name());
                            break;
                        case "strange_money":
                            card_print_num("存款金额", NumberUtil.getNewFloatString((float) cardDeposit.getDeposit_money()));
                            break;
                        // Configured slips print coupons only where send_coupon_name appears in
                        // the list; leaving it out drops the coupon block entirely.
                        case "send_coupon_name":
                            send_coupon_name(sendList);
                            break;
                        case "shop_self":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
                                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
                            break;
                    }
                }
            }
        }


        // on_end runs once after either layout has finished.
        on_end();
    }

    /**
     * 储值单按照在线打印模板打印
     */
    private void printCardStrangeByOnline(CardDeposit cardDeposit, VipUserInfo userInfo,
                                            String point, String orderType, List<TicketSendDetail> sendList,
                                            PrintOnlineBean printOnlineBean) {
        // With no member the method returns before on_end, so nothing at all is finished for this
        // slip; doPrintModel relies on this guard, because it reads userInfo fields without null
        // checks.
        if (userInfo == null) {
            return;
        }
        /*
        * 每行可打印的长度：58mm为32，80mm为48
        */
        int printLength = SettingDao.getPrintLength();
        // Paper width overrides the stored setting: size 58 gives 32 characters per line and size
        // 80 gives 48, while any other size keeps SettingDao.getPrintLength().
        if (printOnlineBean.getSize() == 58) {
            printLength = 32;
        } else if (printOnlineBean.getSize() == 80) {
            printLength = 48;
        }
        // Parts are printed in list order. Within one part only the first non-null group is used,
        // checked in the order baseInfo, member, payMsg, otherMsg, so a part that carries both
        // baseInfo and member prints only baseInfo.
        for (PrintOnlineBean.Part part : printOnlineBean.getPrint_list()) {
            if (part.getBaseInfo() != null) {
                doPrintModel(cardDeposit, userInfo, point, orderType, sendList, part.getBaseInfo(), printLength);
            } else if (part.getMember() != null) {
                doPrintModel(cardDeposit, userInfo, point, orderType, sendList, part.getMember(), printLength);
            } else if (part.getPayMsg() != null) {
                doPrintModel(cardDeposit, userInfo, point, orderType, sendList, part.getPayMsg(), printLength);
            } else if (part.getOtherMsg() != null) {
                doPrintModel(cardDeposit, userInfo, point, orderType, sendList, part.getOtherMsg(), printLength);
            }
        }
        on_end();
    }

    /**
     * Fills each template model with its value and prints it in model order. Member fields are
     * read from userInfo without null checks, and the only caller returns early for a null member.
     * Models whose name matches no case print nothing.
     */
    private void doPrintModel(CardDeposit cardDeposit, VipUserInfo userInfo,
                              String point, String orderType, List<TicketSendDetail> sendList, List<PrintOnlineBean.PrintModel> printModels, int printLength) {
        for (PrintOnlineBean.PrintModel model : printModels) {
            // The width is set on every model before its value, so printOnlineText sees the paper
            // width chosen by the caller.
            model.setPrintLength(printLength);
            switch (model.getName()) {
                case "systemBookName":
                    model.setPrint_value(LibConfig.activeLoginBean.getSystem_book_name());
                    printOnlineText(model);
                    break;
                case "storeName":
                    model.setPrint_value(LibConfig.activeBranch.getBranch_name());
                    printOnlineText(model);
                    break;
                case "orderType":
                    // The title depends only on the orderType string: exactly "会员卡反储值" gives
                    // 储值退款单, and anything else, including null, gives 会员存款单.
                    if ("会员卡反储值".equals(orderType)) {
                        model.setPrint_value("储值退款单");
                    } else {
                        model.setPrint_value("会员存款单");
                    }
                    printOnlineText(model);
                    break;
                case "orderNum":
                    model.setPrint_value(cardDeposit.getDeposit_fid());
                    printOnlineText(model);
                    break;
                case "orderTime":
                    model.setPrint_value(TimeUtil.getInstance().getNowDateString());
                    printOnlineText(model);
                    break;
                case "cashier":
                    model.setPrint_value(LibConfig.activeAppUser.getApp_user_name());
                    printOnlineText(model);
                    break;
                case "cashRegisterEquipment":
                    // The register identifier printed is LibConfig.activeLocalMac.
                    model.setPrint_value(LibConfig.activeLocalMac);
                    printOnlineText(model);
                    break;
                case "line":
                    // A line model only prints a separator; its own fields are not filled.
                    printLine();
                    break;
                case "memberPhone":
                    // The phone, card number and name go through VipUtil helpers with the argument
                    // 2 before printing, instead of being printed raw.
                    model.setPrint_value(VipUtil.getInstance().getVipPhone(userInfo.getCard_phone(), VipUtil.TYPE_PRINT));
                    printOnlineText(model);
                    break;
                case "payDetails":
                    model.setPrint_value(cardDeposit.getDeposit_payment_type_name());
                    printOnlineText(model);
                    break;
                case "memberIntegral":
                case "currentIntegral":
                case "depositBeforeMoney":
                case "depositAfterMoney":
                case "drawbackBeforeMoney":
                case "drawbackAfterMoney":
                case "paymentMoney":
                case "depositMoney":
                    // Amount and point keys share one lookup: the model's own name is the key into
                    // getPrintValueHalf.
                    model.setPrint_value(getPrintValueHalf(cardDeposit, point, userInfo, model.getName()));
                    // Only the first extra is filled, with its line_name used as the lookup key.
                    // An extra named depositAfterMoney on a depositBeforeMoney model therefore
                    // carries the after-balance next to the before-balance.
                    if (model.getExtras() != null && model.getExtras().size() > 0) {
                        model.getExtras().get(0).setLine_print_value(getPrintValueHalf(cardDeposit, point, userInfo, model.getExtras().get(0).getLine_name()));
                    }
                    printOnlineText(model);
                    break;
                case "coupon":
                    // The coupon model itself is not filled; send_coupon_name prints whatever
                    // sendList holds.
                    send_coupon_name(sendList);
                    break;
                case "memberCardNumber":
                    model.setPrint_value(VipUtil.getInstance().getVipPrintNum(userInfo.getCard_print_num(), VipUtil.TYPE_PRINT));
                    printOnlineText(model);
                    break;
                case "memberName":
                    model.setPrint_value(VipUtil.getInstance().getVipName(userInfo.getName(), VipUtil.TYPE_PRINT));
                    printOnlineText(model);
                    break;
                case "membership":
                    // The level text comes from printVipLevelNameStr, which returns a String
                    // instead of printing.
                    model.setPrint_value(printVipLevelNameStr(userInfo));
                    printOnlineText(model);
                    break;
                case "cardType":
                    model.setPrint_value(userInfo.getCard_user_type_name());
                    printOnlineText(model);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取储值单打印项的值
     *
     * @param cardDeposit 订单
     * @param point       本次积分
     * @return 值
     */
    private String getPrintValueHalf(CardDeposit cardDeposit, String point, VipUserInfo userInfo, String key) {
        // Keys outside the switch return this empty string, so a misnamed template key prints a
        // blank value rather than failing.
        String content = "";
        switch (key) {
            case "memberIntegral":
                // Returns the raw card_point string, which is not reformatted; with no member the
                // empty default is kept.
                content = userInfo != null ? userInfo.getCard_point() : content;
                break;
            case "currentIntegral":
                // An empty or null point is shown as "0"; otherwise the string is passed through
                // unchanged, without rounding.
                content = TextUtils.isEmpty(point) ? "0" : point;
                break;
            // Deposit and refund templates share the same before-value, the stored
            // deposit_balance.
            case "depositBeforeMoney":
            case "drawbackBeforeMoney":
                content = NumberUtil.getDotTwoString(cardDeposit.getDeposit_balance());
                break;
            case "depositAfterMoney":
            case "drawbackAfterMoney":
                // After-value is balance plus money through NumberUtil.add: balance 50 with money
                // 100 gives 150, and with money -30 for a refund it gives 20.
                content = NumberUtil.getDotTwoString(NumberUtil.add(cardDeposit.getDeposit_balance(), cardDeposit.getDeposit_money()));
                break;
            case "depositMoney":
                content = NumberUtil.getDotTwoString(cardDeposit.getDeposit_money());
                break;
            case "paymentMoney":
                content = NumberUtil.getDotTwoString(cardDeposit.getDeposit_cash());
                break;
            default:
                break;
        }
        return content;
    }

    /**
     * 积分兑换小票
     *
     * @param vipUserInfo 会员信息
     * @param list        积分订单商品列表
     * @param point       积分
     */
    @Override
    public void printPointToGoods(VipUserInfo vipUserInfo, List<PointOrderDetial> list, String point) {
        // With no member the failure is written to the log file and the method returns before
        // on_end, so no slip is finished.
        if (vipUserInfo == null) {
            LogToFileUtils.getInstance().write("积分兑换小票打印失败:会员空");
            return;
        }
        // 订单总共兑换的积分和实际兑换的总金额
        int totalPoint = 0;
        // Both totals start at zero, so an empty goods list prints 0 points and a zero money
        // total.
        float totalMoney = 0;
        // An empty or null readPrintP2GList selects the fixed default layout below.
        if (Constant.readPrintP2GList == null || Constant.readPrintP2GList.size() <= 0) {
            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
            system_book_name(LibConfig.activeBranch.getBranch_name());
            card_print_num("分店号码", "" + LibConfig.activeBranch.getBranch_num());
            // In this layout the address row is printed even when the branch address is empty.
            card_print_num("分店地址：",LibConfig.activeBranch.getBranch_addr());
            card_print_num("订单类型", "积分兑换");
            card_print_num("单据号：", TimeUtil.getInstance().getNowDateString());
            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
            system_book_name("");
            printVipLevelName(vipUserInfo);
            printVipPrintNum(vipUserInfo.getCard_print_num());
            if(!TextUtils.isEmpty(vipUserInfo.getCard_phone())){
                printVipPhone("手机号:",vipUserInfo.getCard_phone());
            }
            if(!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())){
                card_print_num("会员类型:",vipUserInfo.getCard_user_type_name());
            }
            // Points are rounded up for each line: 2.5 points times amount 3 gives 7.5, which adds
            // 8. Money adds price times amount, e.g. 1.5 times 2 adds 3.0.
            for (PointOrderDetial detail : list) {
                totalPoint += (int) Math.ceil(NumberUtil.mul(detail.getPoint_order_detail_point(), detail.getAmount()));
                totalMoney += detail.getPoint_order_detail_money() * detail.getAmount();
            }
            // Current points come from card_point truncated to an int, and are 0 when card_point
            // is empty.
            int vipNowPoint = TextUtils.isEmpty(vipUserInfo.getCard_point()) ? 0 : (int) Float.parseFloat(vipUserInfo.getCard_point());
            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                // The member's points are already reduced, so the before-value adds the exchanged
                // total back: 100 now plus 8 exchanged prints 108 before and 100 after.
                card_print_num("会员订单前积分:", String.valueOf(vipNowPoint + totalPoint));
            }
            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                card_print_num("会员订单后积分：",String.valueOf(vipNowPoint));
            }
            card_print_num("积分合计：", "" + totalPoint);
            card_print_num("金额合计：", NumberUtil.getDotTwoString(totalMoney));
            // The per-item rows are printed by exchange_goods from the same list that the totals
            // were summed from.
            exchange_goods(list);
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
        } else {
            // 这里只计算订单总金额和总积分
            for (PointOrderDetial detail : list) {
                // Totals are computed once before the configured loop, so point and money items
                // can appear anywhere in the order and still see full sums; rounding up per line
                // matches the default layout.
                totalPoint += (int) Math.ceil(NumberUtil.mul(detail.getPoint_order_detail_point(), detail.getAmount()));
                // In this layout money is accumulated through NumberUtil.mul and NumberUtil.add
                // instead of plain float arithmetic.
                totalMoney = NumberUtil.add(totalMoney, NumberUtil.mul(detail.getPoint_order_detail_money().floatValue(), detail.getAmount()));
            }
            int vipNowPoint = TextUtils.isEmpty(vipUserInfo.getCard_point()) ? 0 : (int) Float.parseFloat(vipUserInfo.getCard_point());
            for (int i = 0; i < Constant.readPrintP2GList.size(); i++) {
                // 返回值为正数时，调换两个元素位置；返回值为负数时，不调换，按照中间升序顺序
                Collections.sort(Constant.readPrintP2GList, new Comparator<ReadPrint>() {
                    @Override
                    public int compare(ReadPrint o1, ReadPrint o2) {
                        return o1.getLine() - o2.getLine();
                    }
                });
                // Unlike the deposit slip, every configured separator is printed here, with no
                // dependence on neighbouring items or coupons.
                if (Constant.readPrintP2GList.get(i).getName().equals("line")) {
                    printLine();
                } else {
                    switch (Constant.readPrintP2GList.get(i).getName()) {
                        case "system_book_name":
                            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name":
                            system_book_name(LibConfig.activeBranch.getBranch_name());
                            break;
                        case "branch_num":
                            card_print_num("分店号码", "" + LibConfig.activeBranch.getBranch_num());
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())){
                                card_print_num("分店地址：",LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "sale_type":
                            card_print_num("订单类型：", "积分兑换");
                            break;
                        case "order_time":
                            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
                            break;
                        case "operator":
                            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        // This item is accepted but prints nothing on exchange slips.
                        case "card_user_cust_name":
                            break;
                        case "card_print_num":
                            if(vipUserInfo != null){
                                printVipLevelName(vipUserInfo);
                                printVipPrintNum(vipUserInfo.getCard_print_num());
                            }
                            break;
                        case "card_phone":
                            if(vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())){
                                printVipPhone("手机号:",vipUserInfo.getCard_phone());
                            }
                            break;
                        case "card_user_type_name":
                            if(vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())){
                                card_print_num("会员类型:",vipUserInfo.getCard_user_type_name());
                            }
                            break;
                        case "card_before_point":
                            // The before and after points rows appear only when the member has a
                            // card_point string, and they use the vipNowPoint and totalPoint
                            // values computed before the loop.
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                                card_print_num("会员订单前积分:", String.valueOf(vipNowPoint + totalPoint));
                            }
                            break;
                        case "card_after_point":
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {

                                card_print_num("会员订单后积分：",String.valueOf(vipNowPoint));
                            }
                            break;
                        case "point_change":
                            // One point_change entry prints two rows: the point total and the
                            // money total.
                            card_print_num("积分合计：", "" + totalPoint);
                            card_print_num("金额合计：", NumberUtil.getDotTwoString(totalMoney));
                            break;
                        case "exchange_goods":
                            exchange_goods(list);
                            break;
                        case "shop_self":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
                                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
                            break;
                    }
                }
            }
        }
        // on_end closes the slip after either layout.
        on_end();
    }

    /*
     * Builds receipt tickets line by line for three cases: a stored-value exchange coupon, a member
     * card transfer and an online order. It does this by calling line-level print methods from
     * PrintInterface and PrintEveryLine that this class does not define itself. Store, cashier and
     * device details are read from shared LibConfig state at print time. The transfer and online-order
     * layouts come from template lists in Constant, where each entry names a field and carries a line
     * number; when a list is null or empty, a fixed built-in layout prints instead. Each public
     * routine ends with finishPrint once all its lines are emitted.
     *
     * Holds no fields of its own; everything it reads is static in LibConfig and Constant, so output
     * depends on what those hold when a print call runs.
     */

    /**
     * 储值兑换券 小票打印
     *
     * @param vipUserInfo      会员
     * @param ticketSendDetail 兑换券
     * @param type             小票类型
     */
    @Override
    public void printStrange2Ticket(VipUserInfo vipUserInfo, TicketSendDetail ticketSendDetail, String type) {
        // The whole member block is skipped when no member is given; the order, cashier and coupon
        // lines below print regardless.
        if (vipUserInfo != null) {
            // Level name and printed card number appear only when the card has a print number.
            if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                printVipLevelName(vipUserInfo);
                printVipPrintNum(vipUserInfo.getCard_print_num() == null ? "" : vipUserInfo.getCard_print_num());
            }
            if (!TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                printVipPhone("手机号：", vipUserInfo.getCard_phone());
            }
            if (!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                printUserName("会员名称：", vipUserInfo.getCard_user_cust_name());
            }
            if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                printKeyValue("会员类型：", vipUserInfo.getCard_user_type_name());
            }
            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                // Points are parsed as float and cast to int, which truncates: "123.9" prints as
                // 123. A non-numeric string makes parseFloat throw NumberFormatException.
                printKeyValue("会员积分：", String.valueOf((int) Float.parseFloat(vipUserInfo.getCard_point())));
            }
            // The balance is computed locally, not read back after the exchange, and formatted to
            // two decimals: balance "100" with order money 30 prints 70.00.
            if (!TextUtils.isEmpty(vipUserInfo.getCard_balance())) {
                // 余额扣除本次兑换金额
                printKeyValue("会员卡余额：", String.format("%1.2f",
                        Float.parseFloat(vipUserInfo.getCard_balance()) - ticketSendDetail.getTicket_send_detail_order_money()));
            }
        }
        // Separator lines split the ticket into member, order type, cashier/device/time, amount
        // and coupon sections.
        printLine();
        printKeyValue("订单类型：", "储值兑换券");
        printLine();
        // Cashier and device come from LibConfig.activeAppUser and LibConfig.activeLocalMac, and
        // the time is the moment of printing rather than a time stored on the coupon.
        printKeyValue("收银员：", LibConfig.activeAppUser.getApp_user_name());
        printKeyValue("收银设备号：", LibConfig.activeLocalMac);
        printKeyValue("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
        printLine();
        printKeyValue("兑换金额：", String.format("%1.2f", ticketSendDetail.getTicket_send_detail_order_money()));
        printLine();
        printKeyValue("兑换券号：", ticketSendDetail.getTicket_send_bar_code());
        // The exchange amount and the coupon face value both print the same order money value.
        printKeyValue("兑换券面值：", String.format("%1.2f", ticketSendDetail.getTicket_send_detail_order_money()));
        printKeyValue("有效期至：", ticketSendDetail.getTicket_send_detail_valid_date());
        // printCouponNames takes a list, so the single coupon is wrapped in a one-element list.
        ArrayList<TicketSendDetail> ticketSendDetails = new ArrayList<>();
        ticketSendDetails.add(ticketSendDetail);
        printCouponNames(ticketSendDetails);
        finishPrint();
    }

    /**
     * 老会员转卡
     *
     * @param type          小票类型
     * @param originVipUser 原会员
     * @param destination   目标会员
     */
    @Override
    public void printOld2New(String type, VipUserInfo originVipUser, VipUserInfo destination) {
        // Template mode runs only when the shared transfer template list holds at least one entry;
        // otherwise the fixed layout in the else branch prints the same fields in a set order.
        if (Constant.readPrintO2NList != null && Constant.readPrintO2NList.size() > 0) {
            for (int i = 0; i < Constant.readPrintO2NList.size(); i++) {
                // The shared list is sorted in place by getLine before each read, so index i walks
                // entries in ascending line order. After the first pass the order no longer
                // changes, and other readers of Constant.readPrintO2NList also see it sorted.
                Collections.sort(Constant.readPrintO2NList, new Comparator<ReadPrint>() {
                    @Override
                    public int compare(ReadPrint lhs, ReadPrint rhs) {
                        return lhs.getLine() - rhs.getLine();
                    }
                });

                // An entry named "line" draws a separator. Every other name selects one field
                // below, and names without a case print nothing.
                if (Constant.readPrintO2NList.get(i).getName().equals("line")) {
                    printLine();
                } else {
                    switch (Constant.readPrintO2NList.get(i).getName()) {
                        case "system_book_name":
                            printText(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name":
                            printText(LibConfig.activeBranch.getBranch_name());
                            break;
                        case "branch_num":
                            printKeyValue("分店号码：", "" + LibConfig.activeBranch.getBranch_num());
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {
                                printKeyValue("分店地址：", LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "sale_type":
                            printKeyValue("订单类型：", "老会员转卡");
                            break;
                        case "order_time":
                            printKeyValue("订单时间：", TimeUtil.getInstance().getNowDateString());
                            break;
                        case "operator":
                            printKeyValue("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        case "card_user_cust_name":
                            // This entry emits an empty text line rather than the member's name.
                            printText("");
                            break;
                        case "card_print_num":
                            // Member fields in this ticket all come from the destination card;
                            // level name and print number go together.
                            if (destination != null) {
                                printVipLevelName(destination);
                                printVipPrintNum(destination.getCard_print_num());
                            }
                            break;
                        case "card_phone":
                            if (destination != null) {
                                if (!TextUtils.isEmpty(destination.getCard_phone())) {
                                    printVipPhone("手机号:", destination.getCard_phone());
                                }
                            }
                            break;
                        case "card_user_type_name":
                            if (destination != null) {
                                if (!TextUtils.isEmpty(destination.getCard_user_type_name())) {
                                    printKeyValue("会员类型:", destination.getCard_user_type_name());
                                }
                            }
                            break;
                        case "vip_after_balance":
                            // The balance string of the destination card is parsed and formatted
                            // through NumberUtil.getNewFloatString.
                            printKeyValue("会员订单后余额:", NumberUtil.getNewFloatString(Float.parseFloat(destination.getCard_balance())));
                            break;
                        case "order_after_point":
                            if (!TextUtils.isEmpty(destination.getCard_point())) {
                                // Points use %1.0f, which rounds rather than truncates: "12.6"
                                // prints 13, whereas the int cast on the coupon ticket would print
                                // 12.
                                printKeyValue("会员订单后积分：", String.format("%1.0f", Float.parseFloat(destination.getCard_point())));
                            }
                            break;
                        case "shop_self":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                                printShopMemo(LibConfig.activeBranch.getBranch_memo());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // In the fixed layout, header fields go through printTextLine with label and value
            // joined in one string, while member fields use the same helpers as the template
            // cases.
            printText(LibConfig.activeLoginBean.getSystem_book_name());
            printText(LibConfig.activeBranch.getBranch_name());
            printTextLine("分店号码：" + LibConfig.activeBranch.getBranch_num());

            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {
                printTextLine("分店地址：" + LibConfig.activeBranch.getBranch_addr());
            }

            printTextLine("订单类型：老会员转卡");
            printTextLine("订单时间：" + TimeUtil.getInstance().getNowDateString());
            printTextLine("店员：" + LibConfig.activeAppUser.getApp_user_name());

            // A blank line separates the store and order block from the member block.
            printText("");

            if (destination != null) {
                printVipLevelName(destination);
                printVipPrintNum(destination.getCard_print_num());
            }

            if (destination != null) {
                if (!TextUtils.isEmpty(destination.getCard_phone())) {
                    printVipPhone("手机号:", destination.getCard_phone());
                }
            }

            if (destination != null) {
                if (!TextUtils.isEmpty(destination.getCard_user_type_name())) {
                    printKeyValue("会员类型:", destination.getCard_user_type_name());
                }
            }

            printKeyValue("会员订单后余额:", NumberUtil.getNewFloatString(Float.parseFloat(destination.getCard_balance())));
            if (!TextUtils.isEmpty(destination.getCard_point())) {
                printKeyValue("会员订单后积分：", String.format("%1.0f", Float.parseFloat(destination.getCard_point())));
            }
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                printShopMemo(LibConfig.activeBranch.getBranch_memo());
            }
        }

        // Reached by both layouts, so the ticket is closed exactly once.
        finishPrint();
    }

    /**
     * 线上订单 小票打印
     */
    @Override
    public void printOmsOrder(String orderType, Oms omsOrder) {
        // Looks up the print-usage record stored under the id "oms"; a missing record or type 0
        // selects the local layout.
        PrintOrderUsing omsOrderPrint = PrintOrderUsingImpl.getInstance().getPrintOrderUsBeanById("oms");
        if (omsOrderPrint == null || omsOrderPrint.getType() == 0) {
            printOMSByLocal(orderType, omsOrder);
        } else {
            // Any other type means a back-office template: its report_json is parsed with Gson
            // into a PrintOnlineBean and handed to printOMSByOnline.
            String printJson = omsOrderPrint.getReport_json();
            if (!TextUtils.isEmpty(printJson)) {
                printOMSByOnline(orderType, omsOrder, GsonUtils.getInstance().fromJson(printJson, PrintOnlineBean.class));
            } else {
                // An empty template is logged to file and the order still prints through the local
                // path, so an empty setting still yields a ticket.
                LogToFileUtils.getInstance().write("在线订单后台小票模板数据空异常");
                printOMSByLocal(orderType, omsOrder);
            }
        }
    }

    /**
     * Prints an online order from Constant.readPrintOMSList when it has entries, else from a fixed
     * layout; both paths end with finishPrint.
     */
    private void printOMSByLocal(String orderType, Oms omsOrder) {
        if (Constant.readPrintOMSList != null && Constant.readPrintOMSList.size() > 0) { //新的打印格式
            // In template mode only, total_ama_num is copied into print_total_num on every item
            // before any line prints. The item list is expected to be non-null whenever the order
            // is.
            if (omsOrder != null && omsOrder.getOrder_items().size() > 0) {
                for (int i = 0; i < omsOrder.getOrder_items().size(); i++) {
                    omsOrder.getOrder_items().get(i).setPrint_total_num(omsOrder.getOrder_items().get(i).getTotal_ama_num());
                }
            }
            for (int i = 0; i < Constant.readPrintOMSList.size(); i++) {
                // Sorted in place by getLine on each pass, as in the transfer ticket, so entries
                // print in ascending line order.
                Collections.sort(Constant.readPrintOMSList, new Comparator<ReadPrint>() {
                    @Override
                    public int compare(ReadPrint lhs, ReadPrint rhs) {
                        return lhs.getLine() - rhs.getLine();
                    }
                });

                if (Constant.readPrintOMSList.get(i).getName().equals("line")) {
                    printLine();
                } else {
                    switch (Constant.readPrintOMSList.get(i).getName()) {
                        case "order_no":
                            // order_no produces no output in this layout.
                            break;
                        case "system_book_name":
                            // The system_book_name entry also carries the order sequence header
                            // and the slip kind, printed before the book name.
                            if (omsOrder != null && !TextUtils.isEmpty(omsOrder.getSeq())) {
                                // When LibConfig.SYSTEM_BOOK matches this one value, the sequence
                                // prints through printDWText with a string from
                                // StringUtil.getDWPrintString. Other books get an ordinary
                                // key-value line with a blank value.
                                if (LibConfig.SYSTEM_BOOK.equals("64223")) {
                                    printDWText(StringUtil.getDWPrintString("#" + omsOrder.getSeq(), " "));
                                } else {
                                    printKeyValue("#" + omsOrder.getSeq(), " ");
                                }
                            }
                            if (!TextUtils.isEmpty(orderType)) {
                                // orderType "1" adds the 配货单 label and "2" the 核销单 label; any
                                // other value, empty or null, adds no label.
                                if ("1".equals(orderType)) {
                                    printText("配货单");
                                } else if ("2".equals(orderType)) {
                                    printText("核销单");
                                }
                            }
                            printText(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name":
                            printText(LibConfig.activeBranch.getBranch_name());
                            break;
                        case "branch_num":
                            printKeyValue("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {
                                printKeyValue("分店地址：", LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "sale_type":
                            printKeyValue("订单类型：", "订单聚合小票");
                            break;
                        case "should_pay_money":
                            // The total is payment alone here, using the same one-value
                            // printDWText switch as the sequence header.
                            if (LibConfig.SYSTEM_BOOK.equals("64223")) {
                                printDWText(StringUtil.getDWPrintString("合计：", String.format("%.2f", omsOrder.getPayment())));
                            } else {
                                printKeyValue("合计：", String.format("%.2f", omsOrder.getPayment()));
                            }
                            printLine();
                            // Orders whose display id starts with "ME" print the platform payment
                            // as payment minus point_value: payment 50 with point_value 5 prints
                            // 45.00.
                            if (omsOrder.getDisplay_order_id().startsWith("ME")) {
                                printKeyValue(omsOrder.getPlatform_str() + "支付：", String.format("%.2f", omsOrder.getPayment() - omsOrder.getPoint_value()));
                                printKeyValue("线上使用积分：", String.format("%.2f", omsOrder.getPoint_value()));
                            } else {
                                // Other orders subtract point_money, parsed from a string with
                                // null read as 0: payment 50 with point_money "8" prints 42.00
                                // paid and 8.00 by points, and point_value still gets its own
                                // line.
                                printKeyValue(omsOrder.getPlatform_str() + "支付：", String.format("%.2f", omsOrder.getPayment() - (omsOrder.getPoint_money() == null ? 0 : Float.parseFloat(omsOrder.getPoint_money()))));
                                printKeyValue("线上积分支付:", String.format("%.2f", omsOrder.getPoint_money() == null ? 0 : Float.parseFloat(omsOrder.getPoint_money())));
                                printKeyValue("线上使用积分：", String.format("%.2f", omsOrder.getPoint_value()));
                            }
                            break;
                        case "terminal_id":
                            printKeyValue("收银设备号：", LibConfig.activeLocalMac);
                            break;
                        case "order_one_dimension_code":
                            printOMSBarCode(omsOrder.getDisplay_order_id());
                            break;
                        case "order_time":
                            printKeyValue("订单时间：", TimeUtil.getInstance().getNowDateString());
                            break;
                        case "operator":
                            // Operator and customer name use printUserName and the phone uses
                            // printVipPhone, matching how member data prints on the other tickets.
                            printUserName("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        case "customer_name":
                            if (!TextUtils.isEmpty(omsOrder.getReceiver_name())) {
                                printUserName("客户名称：", omsOrder.getReceiver_name());
                            }
                            break;
                        case "customer_phone":
                            if (!TextUtils.isEmpty(omsOrder.getReceiver_phone())) {
                                printVipPhone("手机号：", omsOrder.getReceiver_phone());
                            }
                            break;
                        case "good_post_style_name":
                            String shippingType = "";
                            // Shipping codes 1, 2 and 3 map to express, in-store pickup and
                            // same-city delivery labels; any other code leaves the label empty, so
                            // no line prints.
                            if (omsOrder.getShipping_type() == 1) {
                                shippingType = "快递";
                            } else if (omsOrder.getShipping_type() == 2) {
                                shippingType = "到店自提";
                            } else if (omsOrder.getShipping_type() == 3) {
                                shippingType = "同城配送";
                            }
                            if (!TextUtils.isEmpty(shippingType)) {
                                printKeyValue("物流方式：", shippingType);
                            }
                            break;
                        case "receive_address":
                            if (!TextUtils.isEmpty(omsOrder.getReceiver_address())) {
                                // Address and expected delivery time print as free text through
                                // printTextWithFont, each only when present.
                                printTextWithFont("收货地址：" + omsOrder.getReceiver_address(), 36);
                            }
                            if (!TextUtils.isEmpty(omsOrder.getExpected_delivery_time())) {
                                printTextWithFont("期望送达时间：" + omsOrder.getExpected_delivery_time(), 36);
                            }
                            break;
                        case "memo":
                            if (!TextUtils.isEmpty(omsOrder.getBuyer_message())) {
                                // A buyer message uses the one-value printDWText switch; other
                                // books print it as free text.
                                if (LibConfig.SYSTEM_BOOK.equals("64223")) {
                                    printDWText(StringUtil.getDWPrintString("备注：", omsOrder.getBuyer_message()));
                                } else {
                                    printTextWithFont("备注：" + omsOrder.getBuyer_message(), 36);
                                }
                            }
                            break;
                        case "order__total_fee":
                            // The order total excludes delivery: payment 50 with post_fee 6 prints
                            // 44.00.
                            printKeyValue("订单合计：", String.format("%.2f", omsOrder.getPayment() - omsOrder.getPost_fee()));
                            break;
                        case "post_type":
                            printKeyValue("配送费用：", String.format("%.2f", omsOrder.getPost_fee()));
                            break;
                        case "goods":
                            // Items render through omsGoods in template mode.
                            omsGoods(omsOrder.getOrder_items());
                            break;
                        case "shop_self":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                                printShopMemo(LibConfig.activeBranch.getBranch_memo());
                            }
                            break;
                        case "discount_infos":
                            if (omsOrder.getDiscount_infos() != null && omsOrder.getDiscount_infos().size() > 0) {
                                for (Oms.Discount discount : omsOrder.getDiscount_infos()) {
                                    // Each discount prints its title, with the fee prefixed by a
                                    // minus sign as text; the fee is not reformatted.
                                    printKeyValue(discount.getTitle(), "-" + discount.getDiscount_fee());
                                }
                            }
                            break;
                    }
                }
            }
        } else {  //旧格式
            // In the fixed layout, the sequence header always uses a plain key-value line, with no
            // printDWText variant.
            if (omsOrder != null && !TextUtils.isEmpty(omsOrder.getSeq())) {
                printKeyValue("#" + omsOrder.getSeq(), " ");
            }
            if (!TextUtils.isEmpty(orderType)) {
                if ("1".equals(orderType)) {
                    printText("配货单");
                } else if ("2".equals(orderType)) {
                    printText("核销单");
                }
            }

            printText(LibConfig.activeLoginBean.getSystem_book_name());
            printText(LibConfig.activeBranch.getBranch_name());
            printText("分店号码：" + LibConfig.activeBranch.getBranch_num());

            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {
                printKeyValue("分店地址：", LibConfig.activeBranch.getBranch_addr());
            }

            printKeyValue("订单类型：", "订单聚合小票");
            // Here the total is payment alone, which already includes post_fee, as in the
            // template's should_pay_money case: payment 50 with post_fee 6 prints 50.00.
            printKeyValue("合计：", String.format("%.2f", omsOrder.getPayment()));
            printKeyValue("收银设备号：", LibConfig.activeLocalMac);

            printText("");
            printKeyValue("订单时间：", TimeUtil.getInstance().getNowDateString());
            printUserName("店员：", LibConfig.activeAppUser.getApp_user_name());
            if (!TextUtils.isEmpty(omsOrder.getReceiver_name())) {
                printUserName("客户名称：", omsOrder.getReceiver_name());
            }

            if (!TextUtils.isEmpty(omsOrder.getReceiver_phone())) {
                printVipPhone("手机号：", omsOrder.getReceiver_phone());
            }

            // Same code-to-label shipping mapping as the template case; unknown codes print
            // nothing.
            String shippingType = "";
            if (omsOrder.getShipping_type() == 1) {
                shippingType = "快递";
            } else if (omsOrder.getShipping_type() == 2) {
                shippingType = "到店自提";
            } else if (omsOrder.getShipping_type() == 3) {
                shippingType = "同城配送";
            }
            if (!TextUtils.isEmpty(shippingType)) {
                printKeyValue("物流方式：", shippingType);
            }
            // Address, delivery time and buyer message print as key-value lines here, not through
            // printTextWithFont.
            if (!TextUtils.isEmpty(omsOrder.getReceiver_address())) {
                printKeyValue("收货地址：", omsOrder.getReceiver_address());
            }
            if (!TextUtils.isEmpty(omsOrder.getExpected_delivery_time())) {
                printKeyValue("期望送达时间：", omsOrder.getExpected_delivery_time());
            }
            if (!TextUtils.isEmpty(omsOrder.getBuyer_message())) {
                printKeyValue("备注：", omsOrder.getBuyer_message());
            }
            if (omsOrder.getDiscount_infos() != null && omsOrder.getDiscount_infos().size() > 0) {
                for (Oms.Discount discount : omsOrder.getDiscount_infos()) {
                    printKeyValue(discount.getTitle(), "-" + discount.getDiscount_fee());
                }
            }
            // The order total and delivery fee follow the discounts, then items print through
            // printGoods. The print_total_num copy is not made on this path.
            printKeyValue("订单合计：", String.format("%.2f", omsOrder.getPayment() - omsOrder.getPost_fee()));

            printKeyValue("配送费用：", String.format("%.2f", omsOrder.getPost_fee()));
            printGoods(omsOrder.getOrder_items());
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                printShopMemo(LibConfig.activeBranch.getBranch_memo());
            }
        }

        // Reached by both layouts, closing the ticket once.
        finishPrint();
    }

    /*
     * Builds printed receipts out of drawing primitives that subclasses supply, such as printText,
     * printTextBigger, printLine, card_print_num, printBitmap and on_end. Online orders are printed
     * from a template: printOMSByOnline picks a character width from the paper size, then walks the
     * template's parts in order. Header, payment and other parts go to doPrintModel, which fills each
     * field from the order and from LibConfig. The goods part goes to omsGoodsMsgDefine, which works
     * out which columns are enabled and prints a header pair plus two lines per item. Member
     * registration, renewal and upgrade slips are fixed runs of label/value rows read from LibConfig
     * session state, each closed by on_end(). Every call writes straight to the subclass output, so
     * call order is the order on paper.
     *
     * Subclasses supply the output primitives; methods here only decide which lines to emit and in
     * what order. PAPER_COEFFICIENT is computed once per instance from supportTextBigger(), and all
     * enlarged-text widths are scaled by it.
     */

    /*
       美上订单的打印逻辑处理
     */
    private void printOMSByOnline(String printWay, Oms oms, PrintOnlineBean printOnlineBean) {
        //在线打印
        int lineNum = SettingDao.getPrintLength();
        // Width starts from the stored setting. Only paper sizes 58 and 80 override it, with 32
        // and 48 characters; any other size keeps the setting.
        if (printOnlineBean.getSize() == 58) {
            lineNum = 32;
        } else if (printOnlineBean.getSize() == 80) {
            lineNum = 48;
        }
        // Each part should carry one non-null list. The checks run in a fixed order, so a part
        // with several lists prints only the first one found, and a part with none prints nothing.
        for (PrintOnlineBean.Part printModel : printOnlineBean.getPrint_list()) {
            if (printModel.getBaseInfo() != null) {//门店基本信息模块
                doPrintModel(printWay, oms, printModel.getBaseInfo(), lineNum);
            } else if (printModel.getGoodsMsg() != null) {//商品信息模块
                // Goods get their own routine because their rows repeat once per order item
                // instead of once per template field.
                omsGoodsMsgDefine(printModel.getGoodsMsg(), oms, lineNum);
            } else if (printModel.getPayMsg() != null) {//支付信息模块
                doPrintModel(printWay, oms, printModel.getPayMsg(), lineNum);
            } else if (printModel.getOtherMsg() != null) {//其他信息模块
                doPrintModel(printWay, oms, printModel.getOtherMsg(), lineNum);
            }
        }
        // on_end() runs once, after every part, so the whole order prints as a single receipt.
        on_end();
    }

    /*
   美上订单的打印逻辑处理
        将商品选中字段提取出来
 */
    private void omsGoodsMsgDefine(List<PrintOnlineBean.PrintModel> goodsMsg, Oms oms, int lineNum) {
        // Each flag records whether the template enabled that column. A column that is absent
        // keeps its flag false and its header string empty, so its cell prints empty in every row.
        boolean isGoodsNo = false, isGoodsName = false, isSpec = false, isSpec_code = false
                , isPrice = false, isQuantity = false, isTotal = false, isLine = false;
        String goodsName = "", specName = "", specCode = "", price = "", quantity = "", total = "";
        int goodsNameSize = 0, totalSize = 0;

        // Font sizes overwrite each other. goodsNameSize ends as the size of the last
        // goodsNo/goodsName/specCode/spec entry in list order, and totalSize as the size of the
        // last price/quantity/total entry. Any nonzero size switches that whole row type to
        // enlarged text.
        for (PrintOnlineBean.PrintModel printModel : goodsMsg) {
            // A String switch throws NullPointerException if getName() returns null. Names not
            // listed here are ignored.
            switch (printModel.getName()) {
                case "goodsNo":
                    isGoodsNo = true;
                    goodsNameSize = printModel.getFont_size();
                    break;
                case "goodsName":
                    isGoodsName = true;
                    goodsName = printModel.getPrint_name();
                    goodsNameSize = printModel.getFont_size();
                    break;
                case "specCode":
                    isSpec_code = true;
                    specCode = printModel.getPrint_name();
                    goodsNameSize = printModel.getFont_size();
                    break;
                case "spec":
                    isSpec = true;
                    specName = printModel.getPrint_name();
                    goodsNameSize = printModel.getFont_size();
                    break;
                case "price":
                    isPrice = true;
                    price = printModel.getPrint_name();
                    totalSize = printModel.getFont_size();
                    break;
                case "quantity":
                    isQuantity = true;
                    quantity = printModel.getPrint_name();
                    totalSize = printModel.getFont_size();
                    break;
                case "total":
                    isTotal = true;
                    total = printModel.getPrint_name();
                    totalSize = printModel.getFont_size();
                    break;
                case "line":
                    isLine = true;
                    break;
            }
        }
        /*
            打印商品
         */
        if (isSpec) {
            // The spec header joins the name header in parentheses, so headers "品名" and "规格" give
            // "品名(规格)".
            goodsName += "(" + specName + ")";
        }
        // Header rows come first: name with spec code on the right, then price, quantity and
        // total. Enlarged rows get fewer characters. With lineNum 48 and coefficient 0.8, the
        // width is (int) 38.4 = 38.
        if (goodsNameSize == 0)
            printText(StringUtil.getPrintStringOnline(goodsName, specCode, lineNum));
        else
            printTextBigger(StringUtil.getPrintStringOnline(goodsName, specCode, (int) (lineNum * PAPER_COEFFICIENT)));
        if (totalSize == 0)
            printText(StringUtil.getPrintStringOnline(price, quantity, total, lineNum));
        else
            printTextBigger(StringUtil.getPrintStringOnline(price, quantity, total, (int) (lineNum * PAPER_COEFFICIENT)));
        List<OmsDetail> goodsList = oms.getOrder_items();
        // A null or empty item list leaves only the header rows.
        if (goodsList != null && goodsList.size() > 0) {
            for (int j = 0; j < goodsList.size(); j++) {
                OmsDetail omsDetail = goodsList.get(j);
                StringBuilder printStringBuilder = new StringBuilder();
                // Numbering is 1-based from the list index, so the third item is prefixed with
                // "[3]".
                if (isGoodsNo) {
                    printStringBuilder.append("[");
                    printStringBuilder.append(j + 1);
                    printStringBuilder.append("]");
                }
                if (isGoodsName) {
                    printStringBuilder.append(omsDetail.getTitle());
                }
                // An item with an empty spec name gets no parentheses, even when the spec column
                // is enabled.
                if (isSpec) {
                    if (!TextUtils.isEmpty(omsDetail.getSpec_name())) {
                        printStringBuilder.append("(");
                        printStringBuilder.append(omsDetail.getSpec_name());
                        printStringBuilder.append(")");
                    }
                }
                //单件金额
                String price1 = "";
                if (isPrice) {
                    price1 = NumberUtil.getDotTwoString(omsDetail.getPrice());
                }
                //购买数量
                String quantity1 = "";
                if (isQuantity) {
                    // The quantity shown is ordered minus refunded, prefixed with "x". For
                    // example, 2 ordered and 0.5 refunded prints "x" followed by 1.5 formatted by
                    // getDotThreeString.
                    quantity1 = "x" + NumberUtil.getDotThreeString(NumberUtil.sub(omsDetail.getNum(), omsDetail.getRefunded_num()));
                }
                //金额
                String total1 = "";
                if (isTotal) {
                    total1 = NumberUtil.getDotTwoString(omsDetail.getTotal_fee());
                }
                // When the specCode column is enabled, its cell holds the item's bar code. Each
                // item then gets its price/quantity/total row in the same size as the header.
                if (goodsNameSize == 0)
                    printText(StringUtil.getPrintStringOnline(printStringBuilder.toString(), isSpec_code ? omsDetail.getBar_code() : "", lineNum));
                else
                    printTextBigger(StringUtil.getPrintStringOnline(printStringBuilder.toString(), isSpec_code ? omsDetail.getBar_code() : "", (int) (lineNum * PAPER_COEFFICIENT)));
                if (totalSize == 0)
                    printText(StringUtil.getPrintStringOnline(price1, quantity1, total1, lineNum));
                else
                    printTextBigger(StringUtil.getPrintStringOnline(price1, quantity1, total1, (int) (lineNum * PAPER_COEFFICIENT)));
            }
        }

        // The separator prints once, after all items, not between them.
        if (isLine) {
            printLine();
        }
    }

    /**
     * @param printWay    打印方式
     * @param oms         线上订单信息
     * @param printModels 需要打印的信息模块
     * @param lineNum     小票打印宽度
     *                    美上订单的打印类型
     *                    shopLogo，门店图标
     *                    delivery，交易配送类型
     *                    expectTime，期望配送时间
     *                    memo，订单备注
     *                    systemBookName，系统名称
     *                    storeName，商家名称（门店名称）
     *                    orderNum，订单单据号
     *                    orderNo，商家单号
     *                    orderTime，下单时间
     *                    name，配送人（顾客）姓名
     *                    tel，顾客电话
     *                    address，顾客地址
     *                    platform，平台名称
     *                    orderTotal，交易总额（所有）半行
     *                    deliveryMoney，交易配送费（所有）半行
     *                    total，交易总额（所有）全行
     *                    payDetails，支付渠道（所有）半行
     *                    discount，交易优惠（所有）半行
     *                    orderBarCode，订单条形码
     *                    storePhone，门店电话
     *                    storeAddress，门店地址
     *                    diyInfo，自定义文字（首端/末端）
     *                    branchQRcode ，门店二维码
     *                    line ，分割线
     */
    private void doPrintModel(String printWay, Oms oms, List<PrintOnlineBean.PrintModel> printModels, int lineNum) {
        // A null order prints nothing for this part. The item list itself must not be null.
        if (oms == null) return;
        for (PrintOnlineBean.PrintModel printModel : printModels) {
            // Width and every value set below are written into the template's own model objects.
            // printOnlineText and the QR caption then read them from there.
            printModel.setPrintLength(lineNum);
            switch (printModel.getName()) {
                case "shopLogo": { //门店图标
                    // The logo is decoded from a fixed file on each print. A missing or
                    // undecodable file gives null, and the logo and its blank line are skipped
                    // without error.
                    Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/ANDROID_REPORT" + File.separator + "oms_baseInfo_shopLogo.png");
                    if (bitmap != null) {
                        printBitmap(bitmap);
                        printBlank();
                    }
                    break;
                }
                case "delivery": //交易配送类型
                    // Shipping codes 1, 2 and 3 map to express, pickup in store and same-city
                    // delivery. Any other code prints an empty value after the label.
                    printModel.setPrint_value(oms.getShipping_type() == 1 ? "快递" : oms.getShipping_type() == 2 ? "到店自提" : oms.getShipping_type() == 3 ? "同城配送" : "");
                    printOnlineText(printModel);
                    break;
                case "expectTime": //期望配送时间
                    printModel.setPrint_value(oms.getExpected_delivery_time());
                    printOnlineText(printModel);
                    break;
                case "memo": //订单备注
                    // The memo prints only when the buyer left a message. Label and message go on
                    // separate lines rather than as a label/value pair.
                    if (!TextUtils.isEmpty(oms.getBuyer_message())) {
                        if (printModel.getFont_size() == 0) {
                            printText(printModel.getPrint_name());
                            printText(oms.getBuyer_message());
                        } else {
                            printTextBigger(printModel.getPrint_name());
                            printTextBigger(oms.getBuyer_message());
                        }
                    }
                    break;
                case "systemBookName": //系统名称
                    printModel.setPrint_value(LibConfig.SYSTEM_BOOK_NAME);
                    printOnlineText(printModel);
                    break;
                case "storeName": //商家名称（门店名称）
                    printModel.setPrint_value(LibConfig.BRANCH_NAME);
                    printOnlineText(printModel);
                    break;
                case "orderNum": //订单单据号
                    printModel.setPrint_value(oms.getDisplay_order_id());
                    printOnlineText(printModel);
                    break;
                case "orderTime": //下单时间
                    printModel.setPrint_value(oms.getCreated_at());
                    printOnlineText(printModel);
                    break;
                case "name": //买家姓名
                    printModel.setPrint_value(oms.getReceiver_name());
                    printOnlineText(printModel);
                    break;
                case "tel": //买家电话
                    // The phone goes through VipUtil.getVipPhone with the same argument 2 used for
                    // member phones in printVipPhone.
                    printModel.setPrint_value(VipUtil.getInstance().getVipPhone(oms.getReceiver_phone(), VipUtil.TYPE_PRINT));
                    printOnlineText(printModel);
                    break;
                case "address": //买家地址
                    printModel.setPrint_value(oms.getReceiver_address());
                    printOnlineText(printModel);
                    break;
                case "line": //分割线
                    printLine();
                    break;
                case "platform": //平台名称
                    // platform and orderNo mirror each other. The field's own value goes into
                    // print_name. When the first extra names the other field, that field's value
                    // fills print_value, so both share one line through printOnlineText(model,
                    // true). Only the first extra is checked.
                    printModel.setPrint_name(oms.getPlatform_str());
                    if (printModel.getExtras() != null && printModel.getExtras().size() > 0) {
                        if ("orderNo".equals(printModel.getExtras().get(0).getLine_name())) {
                            printModel.setPrint_value(oms.getSeq());
                        }
                    }
                    printOnlineText(printModel, true);
                    break;
                case "orderNo": //商家单号
                    // Same pairing as platform, with the roles swapped.
                    printModel.setPrint_name(oms.getSeq());
                    if (printModel.getExtras() != null && printModel.getExtras().size() > 0) {
                        if ("platform".equals(printModel.getExtras().get(0).getLine_name())) {
                            printModel.setPrint_value(oms.getPlatform_str());
                        }
                    }
                    printOnlineText(printModel, true);
                    break;
                case "orderTotal": //交易总额（所有）半行
                case "deliveryMoney": //交易配送费（所有）半行
                    // Half-line pair: the first extra's line_name picks the second value through
                    // getPrintValueHalf. A name other than orderTotal or deliveryMoney yields an
                    // empty string.
                    printModel.setPrint_value(getPrintValueHalf(oms, printModel.getName()));
                    if (printModel.getExtras() != null && printModel.getExtras().size() > 0) {
                        printModel.getExtras().get(0).setLine_print_value(getPrintValueHalf(oms, printModel.getExtras().get(0).getLine_name()));
                    }
                    printOnlineText(printModel);
                    break;
                case "discount": //交易优惠（所有）半行
                    // Each discount gets its own row. The raw fee string is prefixed with a minus
                    // sign without reformatting.
                    if (oms.getDiscount_infos() != null && oms.getDiscount_infos().size() > 0) {
                        for (Oms.Discount discount : oms.getDiscount_infos()) {
                            card_print_num(discount.getTitle(), "-" + discount.getDiscount_fee());
                        }
                    }
                    break;
                case "total": //交易总额（所有）全行
                    printModel.setPrint_value(NumberUtil.getDotTwoString(oms.getPayment()));
                    printOnlineText(printModel);
                    break;
                case "payDetails": //支付渠道（所有）半行
                    // Display ids starting with "ME" subtract point_value from the payment. Other
                    // orders subtract point_money, with null taken as 0, and also print the
                    // point-money row. For example, payment 50 and point money "5" print 45.00 and
                    // 5.00. A non-numeric point_money throws NumberFormatException from
                    // Float.parseFloat.
                    if (oms.getDisplay_order_id().startsWith("ME")) {
                        card_print_num(oms.getPlatform_str() + "支付：", NumberUtil.getDotTwoString(NumberUtil.sub(oms.getPayment(), oms.getPoint_value())));
                    } else {
                        card_print_num(oms.getPlatform_str() + "支付：", NumberUtil.getDotTwoString(NumberUtil.sub(oms.getPayment(), oms.getPoint_money() == null ? 0 : Float.parseFloat(oms.getPoint_money()))));
                        card_print_num("线上积分支付:", NumberUtil.getDotTwoString(oms.getPoint_money() == null ? 0 : Float.parseFloat(oms.getPoint_money())));
                    }
                    // The points-used row prints for every order, whichever branch ran.
                    card_print_num("线上使用积分：", NumberUtil.getDotTwoString(oms.getPoint_value()));
                    break;
                case "orderBarCode": //订单单据号条形码
                    // The bar code encodes the display order id, the same value printed by
                    // orderNum.
                    basePrintBarCode(oms.getDisplay_order_id());
                    break;
                case "storePhone": //门店电话
                    // Store phone and address are skipped entirely when no branch is active.
                    if (LibConfig.activeBranch != null) {
                        printModel.setPrint_value(LibConfig.activeBranch.getBranch_phone());
                        printOnlineText(printModel);
                    }
                    break;
                case "storeAddress": //门店地址
                    if (LibConfig.activeBranch != null) {
                        printModel.setPrint_value(LibConfig.activeBranch.getBranch_addr());
                        printOnlineText(printModel);
                    }
                    break;
                case "diyInfo": //自定义文字（首端/末端）
                    // diyInfo needs no order data; the template's own text is printed as stored.
                    printOnlineText(printModel);
                    break;
                case "branchQRcode": { //门店二维码
                    // Works like the logo, but the caption under the QR code prints only when the
                    // image exists, fitted to the width stored at the top of the loop.
                    Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/ANDROID_REPORT" + File.separator + "oms_otherMsg_branchQRcode.png");
                    if (bitmap != null) {
                        printBitmap(bitmap);
                        printBlank();
                        printText(StringUtil.getPrintStringOnline(printModel.getPrint_content(), printModel.getPrintLength()));
                    }
                    break;
                }
            }
        }
    }

    /*
       半行的数据提取
     */
    private String getPrintValueHalf(Oms oms, String value) {
        // Shared by a half-line field and its paired extra. An unrecognized name returns an empty
        // string.
        String res = "";
        switch (value) {
            case "orderTotal":  //交易总额（所有）半行
                // Goods total excludes delivery. For example, payment 58.5 with post fee 6 gives
                // 52.50.
                res = NumberUtil.getDotTwoString(NumberUtil.sub(oms.getPayment(), oms.getPost_fee()));
                break;
            case "deliveryMoney": //交易配送费（所有）半行
                res = NumberUtil.getDotTwoString(oms.getPost_fee());
                break;
        }
        return res;
    }

    /**
     * Returns spec and extra service together in parentheses. "规格: 大杯" with extra "加冰" becomes
     * "(大杯 加冰)", and extra alone gives "(加冰)". With both empty, the raw spec name or "" is
     * returned. A spec that is only the "规格:" prefix strips to empty, so no space is added.
     */
    protected String getSpecNameAndExtraService(OmsDetail omsDetail) {
        String specName = omsDetail.getSpec_name();
        if (!(TextUtils.isEmpty(omsDetail.getSpec_name()) && TextUtils.isEmpty(omsDetail.getExtra_service()))) {
            String temp = "";
            if (!TextUtils.isEmpty(omsDetail.getSpec_name())) {
                temp = omsDetail.getSpec_name().replace("规格:", "").trim();
                if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(omsDetail.getExtra_service())) {
                    temp += " ";
                }
            }
            specName = "(" + temp + (omsDetail.getExtra_service() == null ? "" : omsDetail.getExtra_service()) + ")";
        }
        return specName != null ? specName : "";
    }

    /**
     * An empty phone still prints the label with a blank value, so the row stays on the slip.
     */
    protected void printVipPhone(String extraInfo, String vipPhone) {
        if (TextUtils.isEmpty(vipPhone)) {
            card_print_num(extraInfo, "");
            return;
        }
        card_print_num(extraInfo, VipUtil.getInstance().getVipPhone(vipPhone, VipUtil.TYPE_PRINT));
    }

    /**
     * The level row prints only when CRM is on and the member has a level id. The id is turned
     * into a display name by lookup.
     */
    private void printVipLevelName(VipUserInfo vipInfo) {
        if (BookResourceImpl.getInstance().isOpenCrm() && vipInfo != null && !TextUtils.isEmpty(vipInfo.getLevel()))
            card_print_num("会员等级:", VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(vipInfo.getLevel()));
    }

    /**
     * Same rule as printVipLevelName, but returns the text, and "" when the conditions fail.
     */
    private String printVipLevelNameStr(VipUserInfo vipInfo) {
        if (BookResourceImpl.getInstance().isOpenCrm() && vipInfo != null && !TextUtils.isEmpty(vipInfo.getLevel()))
            return VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(vipInfo.getLevel());
        else return "";
    }

    /**
     * No card-number row is printed at all for an empty number.
     */
    protected void printVipPrintNum(String printNum) {
        if (TextUtils.isEmpty(printNum)) return;
        card_print_num("会员卡号", VipUtil.getInstance().getVipPrintNum(printNum, VipUtil.TYPE_PRINT));
    }

    /**
     * The coupon, member-transfer and online-order slips name the line primitives of
     * PrintEveryLine as follows.
     */
    private void printKeyValue(String key, String value) {
        card_print_num(key, value);
    }

    private void printTextLine(String text) {
        printText(text);
    }

    private void printCouponNames(List<TicketSendDetail> ticketSendDetails) {
        send_coupon_name(ticketSendDetails);
    }

    private void printGoods(List<OmsDetail> omsDetails) {
        omsGoods(omsDetails);
    }

    private void printShopMemo(String shopMemo) {
        shop_self(shopMemo);
    }

    private void finishPrint() {
        on_end();
    }

    protected void printUserName(String extraInfo, String vipName) {
        // The clerk label "店员：" prints the name unchanged. Any other label passes the name through
        // VipUtil.getVipName with argument 2.
        if (!extraInfo.equals("店员：")) {
            vipName = VipUtil.getInstance().getVipName(vipName, VipUtil.TYPE_PRINT);
            card_print_num(extraInfo, vipName);
        } else {
            card_print_num(extraInfo, vipName);
        }
    }

    /**
     * LibConfig.activeLoginBean, activeBranch and activeAppUser must be set before this call. They
     * are dereferenced without null checks. The system book name and branch name print as two
     * title lines.
     */
    @Override
    public void printCrmRegisterOpen(VipUserInfo vipUserInfo, String book_no, float book_real,
                                     String identityString, String bookTypeStr) {
        system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
        system_book_name(LibConfig.activeBranch.getBranch_name());
        printLine();
        card_print_num("订单号：", book_no);
        printLine();
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getPhone())) {
            printVipPhone("会员手机号：", vipUserInfo.getPhone());
        }
        card_print_num("会员身份：", identityString);
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getName())) {
            printUserName("会员姓名:", vipUserInfo.getName());
        }
        // The deadline prints as its first 10 characters, and only when it is at least that long;
        // otherwise the row is left out.
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getLevel_deadline()) && vipUserInfo.getLevel_deadline().length() >= 10) {
            card_print_num("有效期截至：", vipUserInfo.getLevel_deadline().substring(0, 10));
        }
        printLine();
        card_print_num("订单类型：", "会员注册");
        printLine();
        card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
        card_print_num("收银设备号：", LibConfig.activeLocalMac);
        card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
        printLine();
        // Amount due and amount paid both print book_real. "%1.2f" gives two decimals, so 99.5
        // prints as 99.50.
        card_print_num("应付金额：", String.format("%1.2f", book_real));
        card_print_num("实付金额：", String.format("%1.2f", book_real));
        printLine();
        // The payment row is labelled with the caller's bookTypeStr plus a colon.
        card_print_num(bookTypeStr + "：", String.format("%1.2f", book_real));
        // The branch memo footer prints only when it is non-empty, just before on_end() closes the
        // slip.
        if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
            shop_self(LibConfig.activeBranch.getBranch_memo());
        on_end();
    }

    @Override
    public void printCrmRenewOpen(VipUserInfo vipUserInfo, String book_no, float book_real, String old_deadline,
                                  String identityString, String bookTypeStr) {
        // Same layout as registration, but with the previous deadline row and a renewal order
        // type.
        system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
        system_book_name(LibConfig.activeBranch.getBranch_name());
        printLine();
        card_print_num("订单号：", book_no);
        printLine();
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getPhone())) {
            printVipPhone("会员手机号：", vipUserInfo.getPhone());
        }
        card_print_num("会员身份：", identityString);
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getName())) {
            printUserName("会员姓名:", vipUserInfo.getName());
        }
        // old_deadline prints exactly as passed, while the new deadline is truncated to 10
        // characters below.
        card_print_num("原有效期：", old_deadline);
        //续费到期
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getLevel_deadline()) && vipUserInfo.getLevel_deadline().length() >= 10) {
            card_print_num("续费到期：", vipUserInfo.getLevel_deadline().substring(0, 10));
        }
        printLine();
        card_print_num("订单类型：", "会员续费");
        printLine();
        card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
        card_print_num("收银设备号：", LibConfig.activeLocalMac);
        card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
        printLine();
        card_print_num("应付金额：", String.format("%1.2f", book_real));
        card_print_num("实付金额：", String.format("%1.2f", book_real));
        printLine();
        card_print_num(bookTypeStr + "：", String.format("%1.2f", book_real));
        if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
            shop_self(LibConfig.activeBranch.getBranch_memo());
        on_end();
    }

    @Override
    public void printCrmUpgradeOpen(VipUserInfo vipUserInfo, String book_no, float book_real, String from_date,
                                    String identityString, String levelName, String validDays, String bookTypeStr) {
        // The upgrade slip starts with the branch name only, without the system book name line.
        system_book_name(LibConfig.activeBranch.getBranch_name());
        printLine();
        card_print_num("订单号：", book_no);
        printLine();
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getPhone())) {
            printVipPhone("会员手机号：", vipUserInfo.getPhone());
        }
        card_print_num("会员身份：", identityString);
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getName())) {
            printUserName("会员姓名:", vipUserInfo.getName());
        }
        card_print_num("升级会员等级:", levelName);
        card_print_num("有效期:", validDays);
        card_print_num("有效期开始:", from_date);
        // The end date is from_date plus validDays days. validDays must be an integer string, or
        // Integer.parseInt throws NumberFormatException.
        card_print_num("有效期至：", TimeUtil.getInstance().getNDaysDate(from_date, Integer.parseInt(validDays)));
        printLine();
        card_print_num("订单类型：", "会员升级");
        printLine();
        card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
        card_print_num("收银设备号：", LibConfig.activeLocalMac);
        card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
        printLine();
        card_print_num("应付金额：", String.format("%1.2f", book_real));
        card_print_num("实付金额：", String.format("%1.2f", book_real));
        printLine();
        card_print_num(bookTypeStr + "：", String.format("%1.2f", book_real));
        if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
            shop_self(LibConfig.activeBranch.getBranch_memo());
        // on_end() is the last call, after the optional memo footer, as in the other two slips.
        on_end();
    }

    /*
     * Builds printed slips for member refunds, points-to-balance conversions, other income and expense
     * entries, e-invoice QR codes, and stock documents: stock counts, adjustments, transfers out,
     * received transfers and internal requests. Each public method reads its order object plus the
     * shared LibConfig globals (active branch, login, app user, device MAC). It emits lines top to
     * bottom through primitives declared on PrintInterface/PrintEveryLine, such as printText,
     * printLine and card_print_num. Every complete slip ends with on_end, so a subclass only supplies
     * the device-specific primitives and can override the text-size hooks.
     */

    @Override
    public void printVIpRefund(VipUserInfo vipUserInfo, PurchaseReadBean receiptOrder) {
        // Header shows the branch name only; LibConfig.activeBranch and activeAppUser are
        // dereferenced directly, so a branch and user must already be active before printing.
        system_book_name(LibConfig.activeBranch.getBranch_name());
        printLine();
        card_print_num("订单号：", receiptOrder.getUid());
        printLine();
        // Phone and name lines are each printed only when the member is known and the field is
        // non-empty, so an anonymous refund skips both.
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getPhone())) {
            printVipPhone("会员手机号：", vipUserInfo.getPhone());
        }
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getName())) {
            printUserName("会员姓名:", vipUserInfo.getName());
        }
        printLine();
        card_print_num("订单类型：", "会员退款");
        printLine();
        card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
        card_print_num("收银设备号：", LibConfig.activeLocalMac);
        card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
        printLine();
        // The received amount is negated and formatted to two decimals, so a stored -12.5 prints
        // as 12.50. The same figure is repeated on the next line under the payment type's own
        // label.
        card_print_num("退款金额：", String.format("%1.2f", -receiptOrder.getReceived_money()));
        card_print_num(receiptOrder.getPayment_type() + "：", String.format("%1.2f", -receiptOrder.getReceived_money()));
        if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
            shop_self(LibConfig.activeBranch.getBranch_memo());
        }
        on_end();
    }

    @Override
    public void printPoint2Strange(VipUserInfo vipUserInfo, String orderNum, int beforeOrderPoint, int afterOrderPoint,
                                   float saveMoney, String IdentityNum) {
        // The account-set name is printed before the branch name, giving a two-line header;
        // printOtherRevenue uses the same header.
        system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
        system_book_name(LibConfig.activeBranch.getBranch_name());
        printLine();
        // Order number and its separator are printed only when one was supplied.
        if (!TextUtils.isEmpty(orderNum)) {
            card_print_num("订单号：", orderNum);
            printLine();
        }
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getPhone())) {
            printVipPhone("会员手机号：", vipUserInfo.getPhone());
        }
        card_print_num("会员身份：", IdentityNum);
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getName())) {
            printUserName("会员姓名:", vipUserInfo.getName());
        }
        printVipPrintNum(vipUserInfo.getCard_print_num());
        card_print_num("订单前积分：", beforeOrderPoint + "");
        card_print_num("订单后积分：", afterOrderPoint + "");
        // Changed points are computed as before minus after, e.g. 120 before and 80 after prints
        // 40.
        card_print_num("变更积分：", (beforeOrderPoint - afterOrderPoint) + "");
        printLine();
        card_print_num("存款金额：", String.format("%1.2f", (saveMoney)));
        // The card balance arrives as a string and is parsed to float before formatting, so "35.5"
        // prints as 35.50.
        card_print_num("会员卡余额：", String.format("%1.2f", Float.parseFloat(vipUserInfo.getCard_balance())));
        printLine();
        card_print_num("订单类型：", "积分转储值");
        printLine();
        card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
        card_print_num("收银设备号：", LibConfig.activeLocalMac);
        card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
        if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
            shop_self(LibConfig.activeBranch.getBranch_memo());
        }
        on_end();
    }

    @Override
    public void printOtherRevenue(OtherRevenue otherRevenue) {
        system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
        system_book_name(LibConfig.activeBranch.getBranch_name());
        printLine();
        system_book_name("其他收支");
        card_print_num("订单号：", otherRevenue.getOther_inout_bill_no());
        card_print_num("收支项目：", otherRevenue.getOther_inout_kind());
        card_print_num("付款方式：", otherRevenue.getOther_inout_payment_type());
        // The cash drawer is opened while the slip is being printed, either for the cash payment
        // label or for any payment type listed in LibConfig.openDrawPayment. This call runs even
        // if a later printing step fails.
        if ("现金".equals(otherRevenue.getOther_inout_payment_type()) || LibConfig.openDrawPayment.contains(otherRevenue.getOther_inout_payment_type())) {
            RetailPosManager.getInstance().openDraw();
        }
        card_print_num("金额：", NumberUtil.getNewFloatString(otherRevenue.getOther_inout_money()));
        printLine();
        card_print_num("原始单号：", otherRevenue.getOther_inout_ref_bill());
        printLine();
        card_print_num("收银员：", LibConfig.activeAppUser.getApp_user_name());
        card_print_num("收银设备号：", LibConfig.activeLocalMac);
        card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
        // The memo block, including its separator, appears only for a non-empty memo, so slips
        // without a memo end at the order time.
        if (!TextUtils.isEmpty(otherRevenue.getOther_inout_memo())) {
            printLine();
            card_print_num("备注：", otherRevenue.getOther_inout_memo());
        }
        on_end();
    }


    @Override
    public void printInvoice(String invoice_code, int invoice_number, String invoice_check_code) {
        // The QR URL template depends on the branch's basic-settings source: one template for the
        // listed source, the cost-centre template for all others. Both are filled with code,
        // number and check code in that order.
        if ("新零售".equals(LibConfig.activeBranch.getBasic_set_source())) {
            printQrcode(String.format(Constant.ELECTRONIC_INVOICE_URL, invoice_code, invoice_number, invoice_check_code));
        } else {
            printQrcode(String.format(Constant.COST_CENTER_ELECTRONIC_INVOICE_URL, invoice_code, invoice_number, invoice_check_code));
        }
        on_end();
    }

    @Override
    public void printInventory(Inventory inventory) {
        // The title is centred by StringUtil.getPrintStringOnline within the scaled width (see
        // PAPER_COEFFICIENT); the header rows that follow use the two-column label/value layout.
        printTextBigger(StringUtil.getPrintStringOnline("库存盘点单", (int) (SettingDao.getPrintLength() * PAPER_COEFFICIENT)));
        printText(StringUtil.getPrintString("盘点单号", inventory.getCheck_order_fid()));
        printText(StringUtil.getPrintString("盘点仓库", inventory.getStorehouse_name()));
        printText(StringUtil.getPrintString("盘点日期", inventory.getCheck_order_date()));
        printText(StringUtil.getPrintString("备注", inventory.getCheck_order_memo()));
        printText(StringUtil.getPrintString("代码", "商品名称", "实盘数"));
        printLine();
        // A null or empty detail list leaves just the two separators back to back. Each row shows
        // code, name and counted quantity to three decimals.
        if (inventory.getCheck_order_details() != null && inventory.getCheck_order_details().size() > 0) {
            for (InventoryPosItem inventoryDetail : inventory.getCheck_order_details()) {
                printText(StringUtil.getPrintString(inventoryDetail.getItem_code(), inventoryDetail.getItem_name(), NumberUtil.getDotThreeString(inventoryDetail.getItem_use_qty())));
            }
        }
        printLine();
        printText(StringUtil.getPrintString("打印人", LibConfig.activeAppUser.getApp_user_name()));
        printText(StringUtil.getPrintString("打印时间", TimeUtil.getInstance().getNowDateString()));
        on_end();
    }

    /**
     * 打印库存调整单
     */
    @Override
    public void printDamagedOrder(DamagedRequest damagedRequest) {
        printTextBigger(StringUtil.getPrintStringOnline("库存调整单", (int) (SettingDao.getPrintLength() * PAPER_COEFFICIENT)));
        printText(StringUtil.getPrintString("库存调整单号", damagedRequest.getAdjustment_order_fid()));
        printText(StringUtil.getPrintString("调整原因", damagedRequest.getAdjustment_order_cause()));
        // The warehouse name is looked up by number from the request, and the adjustment date
        // printed is the current time rather than a value from the request.
        printText(StringUtil.getPrintString("调整出库", StoreHouseImpl.getInstance().getStoreHouseByNum(damagedRequest.getStorehouse_num()).getStorehouse_name()));
        printText(StringUtil.getPrintString("调整日期", TimeUtil.getInstance().getNowDateString()));
        printText(StringUtil.getPrintString("操作人", damagedRequest.getAdjustment_order_creator()));
        printText(StringUtil.getPrintString("备注", damagedRequest.getAdjustment_order_memo()));
        printText(StringUtil.getPrintString("商品名称", "单位", "数量"));
        printLine();
        // Rows list name, unit and quantity to three decimals; no totals are printed for this
        // document.
        if (damagedRequest.getDetails() != null && damagedRequest.getDetails().size() > 0) {
            for (ReceiptDetails receiptDetails : damagedRequest.getDetails()) {
                printText(StringUtil.getPrintString(receiptDetails.getItem_name(), receiptDetails.getItem_use_unit(), NumberUtil.getDotThreeString(receiptDetails.getItem_use_qty())));
            }
        }
        printLine();
        on_end();
    }

    @Override
    public void printTransferOutOrder(TransferOutResponse outResponse) {
        printTextBigger(StringUtil.getPrintStringOnline("调出单", (int) (SettingDao.getPrintLength() * PAPER_COEFFICIENT)));
        printText(StringUtil.getPrintString("调出单号", outResponse.getOut_order_fid()));

        // Both branches are resolved from the local branch table under LibConfig.SYSTEM_BOOK. A
        // branch that cannot be found simply omits its line instead of printing a blank value.
        Branch branch = BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK, outResponse.getOut_branch_num());
        if (branch != null) {
            printText(StringUtil.getPrintString("调出门店", branch.getBranch_name()));
        }

        branch = BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK, outResponse.getBranch_num());
        if (branch != null) {
            printText(StringUtil.getPrintString("收货门店", branch.getBranch_name()));
        }
        printText(StringUtil.getPrintString("调出时间", outResponse.getOut_order_create_time()));
        printText(StringUtil.getPrintString("操作人", outResponse.getOut_order_creator()));
        printText(StringUtil.getPrintString("备注", outResponse.getOut_order_memo()));
        printText(StringUtil.getPrintString("商品名称", "数量/单位", "价格"));
        printLine();
        // Running totals start at zero and are accumulated through NumberUtil.add and mul. With
        // rows (qty 2, price 3.5) and (qty 1.5, price 2), the totals become 3.5 units and 2*3.5 +
        // 1.5*2 = 10.00.
        float total_num = 0;
        float total_money = 0;
        if (outResponse.getDetails() != null && outResponse.getDetails().size() > 0) {
            for (ReceiptDetails receiptDetails : outResponse.getDetails()) {
                // The middle column joins the three-decimal quantity and unit with a slash, e.g.
                // 2.000/box; the price column uses two decimals.
                printText(StringUtil.getPrintString(receiptDetails.getItem_name(), NumberUtil.getDotThreeString(receiptDetails.getItem_use_qty()) + "/" + receiptDetails.getItem_use_unit(), NumberUtil.getDotTwoString(receiptDetails.getItem_use_price())));
                total_num = NumberUtil.add(total_num, receiptDetails.getItem_use_qty());
                total_money = NumberUtil.add(total_money, NumberUtil.mul(receiptDetails.getItem_use_qty(), receiptDetails.getItem_use_price()));
            }
        }
        printLine();
        printText(StringUtil.getPrintString("调出数量合计", NumberUtil.getDotThreeString(total_num)));
        printText(StringUtil.getPrintString("调出总金额", NumberUtil.getDotTwoString(total_money)));
        on_end();
    }

    @Override
    public void printReceiptOrder(ReceiptOrderFindBean receiptOrderFindBean) {
        // Uses the same title and labels as the transfer-out slip, but the source branch name
        // comes straight from the bean. The receiving branch is always LibConfig.BRANCH_NAME.
        printTextBigger(StringUtil.getPrintStringOnline("调出单", (int) (SettingDao.getPrintLength() * PAPER_COEFFICIENT)));
        printText(StringUtil.getPrintString("调出单号", receiptOrderFindBean.getOut_order_fid()));
        printText(StringUtil.getPrintString("调出门店", receiptOrderFindBean.getOut_branch_name()));
        printText(StringUtil.getPrintString("收货门店", LibConfig.BRANCH_NAME));
        printText(StringUtil.getPrintString("调出时间", receiptOrderFindBean.getOut_order_create_time()));
        // The operator line is printed only when a user is logged in.
        if (LibConfig.activeAppUser != null) {
            printText(StringUtil.getPrintString("操作人", LibConfig.activeAppUser.getApp_user_name()));
        }
        printText(StringUtil.getPrintString("备注", receiptOrderFindBean.getOut_order_memo()));
        printText(StringUtil.getPrintString("商品名称", "数量/单位", "价格"));
        printLine();
        float total_num = 0;
        float total_money = 0;
        // Totals are built the same way as in printTransferOutOrder, zero rows giving 0.000 and
        // 0.00.
        if (receiptOrderFindBean.getDetails() != null && receiptOrderFindBean.getDetails().size() > 0) {
            for (ReceiptDetails receiptDetails : receiptOrderFindBean.getDetails()) {
                printText(StringUtil.getPrintString(receiptDetails.getItem_name(), NumberUtil.getDotThreeString(receiptDetails.getItem_use_qty()) + "/" + receiptDetails.getItem_use_unit(), NumberUtil.getDotTwoString(receiptDetails.getItem_use_price())));
                total_num = NumberUtil.add(total_num, receiptDetails.getItem_use_qty());
                total_money = NumberUtil.add(total_money, NumberUtil.mul(receiptDetails.getItem_use_qty(), receiptDetails.getItem_use_price()));
            }
        }
        printLine();
        printText(StringUtil.getPrintString("调出数量合计", NumberUtil.getDotThreeString(total_num)));
        printText(StringUtil.getPrintString("调出总金额", NumberUtil.getDotTwoString(total_money)));
        on_end();
    }

    @Override
    public void printReturnGoodsOrder(ReturnGoodsResponse outResponse) {
        printTextBigger(StringUtil.getPrintStringOnline("内部申请单", (int) (SettingDao.getPrintLength() * PAPER_COEFFICIENT)));
        printText(StringUtil.getPrintString("内部申请单号", outResponse.getInner_order_fid()));

        // For this document the bean's branch number fills the first branch line and its
        // out-branch number fills the receiving line, the reverse of printTransferOutOrder.
        Branch branch = BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK, outResponse.getBranch_num());
        if (branch != null) {
            printText(StringUtil.getPrintString("调出门店", branch.getBranch_name()));
        }

        branch = BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK, outResponse.getOut_branch_num());
        if (branch != null) {
            printText(StringUtil.getPrintString("收货门店", branch.getBranch_name()));
        }
        // The time printed is the request's deadline field; the totals below reuse the
        // transfer-out labels and the same quantity times price accumulation.
        printText(StringUtil.getPrintString("操作时间", outResponse.getInner_order_deadline()));
        printText(StringUtil.getPrintString("操作人", outResponse.getInner_order_creator()));
        printText(StringUtil.getPrintString("备注", outResponse.getInner_order_memo()));
        printText(StringUtil.getPrintString("商品名称", "数量/单位", "价格"));
        printLine();
        float total_num = 0;
        float total_money = 0;
        if (outResponse.getDetails() != null && outResponse.getDetails().size() > 0) {
            for (ReceiptDetails receiptDetails : outResponse.getDetails()) {
                printText(StringUtil.getPrintString(receiptDetails.getItem_name(), NumberUtil.getDotThreeString(receiptDetails.getItem_use_qty()) + "/" + receiptDetails.getItem_use_unit(), NumberUtil.getDotTwoString(receiptDetails.getItem_use_price())));
                total_num = NumberUtil.add(total_num, receiptDetails.getItem_use_qty());
                total_money = NumberUtil.add(total_money, NumberUtil.mul(receiptDetails.getItem_use_qty(), receiptDetails.getItem_use_price()));
            }
        }
        printLine();
        printText(StringUtil.getPrintString("调出数量合计", NumberUtil.getDotThreeString(total_num)));
        printText(StringUtil.getPrintString("调出总金额", NumberUtil.getDotTwoString(total_money)));
        on_end();
    }

    /**
     * 仅部分打印机打印条形码
     */
    private void basePrintBarCode(String ItemNum) {
        // Without a model bean nothing is printed. Otherwise the barcode and a blank line are
        // emitted only for SM_S2 or for model names containing either of the two listed labels.
        if (EquipmentUtil.getModelBean() == null) {
            return;
        }
        if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_SM_S2)) ||
                EquipmentUtil.getModelBean().getSelect_print().contains("龙飞")
                || EquipmentUtil.getModelBean().getSelect_print().contains("一敏")) {
            printBarcode(ItemNum);
            printBlank();
        }
    }

    /**
     * 仅 SM_S2 打印机支持放大字体打印
     */
    private boolean supportTextBigger() {
        // Only an exact match with the SM_S2 resource string enables the larger title width; a
        // missing model bean counts as unsupported.
        if (EquipmentUtil.getModelBean() == null) {
            return false;
        }
        if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_SM_S2))) {
            return true;
        }
        return false;
    }

    @Override
    public void printTextWithFont(String text, float textSize) {
        // The requested size is ignored here and the text goes out as plain printText; printers
        // that support font sizes must override this.
        printText(text);
    }

    @Override
    public void printTextBigger(String text) {
        // Falls back to plain text, so titles print at normal size unless a subclass overrides it,
        // while still being centred in the width set by PAPER_COEFFICIENT.
        printText(text);
    }

    @Override
    public void printBitmap(Bitmap bitmap) {
    }


    @Override
    public void omsGoods(List<OmsDetail> omsDetails) {
        // Order-detail goods are handed unchanged to goods, the item-list primitive from the
        // implemented interfaces.
        goods(omsDetails);
    }

    @Override
    public void printDWText(String text) {
        // The text is split on single spaces and empty pieces are dropped. So "Total  12.00"
        // yields two pieces despite the double space and is laid out as two columns.
        List<String> temps = new ArrayList<>();
        String[] texts = text.split(" ");
        if (texts != null && texts.length > 0) {
            for (String temp : texts) {
                if (!TextUtils.isEmpty(temp)) {
                    temps.add(temp);
                }
            }
        }
        // A single piece goes through the one-column formatter. Zero pieces (empty or all-space
        // input) or three or more fall through to printing the original text unchanged.
        if (temps.size() == 1) {
            printText(StringUtil.getPrintString(temps.get(0)));
        } else if (temps.size() == 2) {
            printText(StringUtil.getPrintString(temps.get(0), temps.get(1)));
        } else {
            printText(text);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void printOMSBarCode(String id) {

    }
}
