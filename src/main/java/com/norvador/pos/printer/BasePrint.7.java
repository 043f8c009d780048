/*
 * Builds receipt tickets line by line for three cases: a stored-value exchange coupon, a member
 * card transfer and an online order. It does this by calling line-level print methods from
 * PrintInterface and PrintEveryLine that this class does not define itself. Store, cashier and
 * device details are read from shared LibConfig state at print time. The transfer and online-order
 * layouts come from template lists in Constant, where each entry names a field and carries a line
 * number; when a list is null or empty, a fixed built-in layout prints instead. Each public
 * routine ends with finishPrint once all its lines are emitted.
 */
package com.norvador.pos.printer;
import android.text.TextUtils;
import com.norvador.pos.constant.Constant;
import com.norvador.poslib.call.impl.PrintOrderUsingImpl;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.PrintOnlineBean;
import com.norvador.poslib.entity.PrintOrderUsing;
import com.norvador.poslib.entity.ReadPrint;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds no fields of its own; everything it reads is static in LibConfig and Constant, so output
 * depends on what those hold when a print call runs.
 */
public abstract class BasePrint implements PrintInterface, PrintEveryLine {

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
            // Here the total is payment plus post_fee, so payment 50 with post_fee 6 prints 56.00,
            // while the template's should_pay_money case prints payment alone as 50.00.
            printKeyValue("合计：", String.format("%.2f", omsOrder.getPayment() + omsOrder.getPost_fee()));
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

}
