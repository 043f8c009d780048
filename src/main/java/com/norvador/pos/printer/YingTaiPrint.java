/*
 * Drives a USB receipt printer for the POS, turning orders, stored-value exchange coupons, point
 * exchanges and online order items into GBK text lines, QR codes and barcodes. One lazily created
 * instance holds the print layout settings, the device settings and a single static UsbPrinter,
 * and init fills these in the first time they are needed. printOrder, openDraw and
 * printStrange2Ticket call init themselves. The small section methods write straight to the shared
 * printer without calling init, so they depend on an earlier init. Feeding and cutting happen at
 * the end of printStrange2Ticket, or through on_end or cutPage for section-built receipts.
 */
package com.norvador.pos.printer;

import android.text.TextUtils;
import android.util.Log;

import cn.jaltevex.wtandroidjar.UsbPrinter;

import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.utils.SPUtils;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.SystemPrintImpl;
import com.norvador.poslib.entity.OmsDetail;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.SystemPrint;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.util.List;

public class YingTaiPrint extends BasePrint {
    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * reference to a partly built object.
     */
    private static volatile YingTaiPrint instance;
    /**
     * Device settings read once by init; the vendor and product ids stored here pick which USB
     * device the printer opens.
     */
    private PosSettingBean.ModelBean mModelBean;
    /**
     * Receipt layout settings (logo, slogans, footer, custom text) loaded once by init. A null
     * value means those optional blocks are skipped in printStrange2Ticket.
     */
    SystemPrint systemPrint;

    /**
     * Static and created only once by init. Nothing in this class resets it, so a changed vid/pid
     * in the stored settings is not picked up by an existing printer.
     */
    private static UsbPrinter printer;

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static YingTaiPrint getInstance() {
        if (instance == null) {
            synchronized (YingTaiPrint.class) {
                if (instance == null) {
                    instance = new YingTaiPrint();
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {
        // Each field is loaded only while null, so repeated init calls from every print entry
        // point cost nothing after the first.
        if (systemPrint == null) {
            systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        }
        if (mModelBean == null) {
            mModelBean = SPUtils.getModelBean();
        }
        if (printer == null) {
            Log.e("开始打印", mModelBean.getSelect_vid() + "---" + mModelBean.getSelect_pid());
            // The stored vid and pid are strings. Integer.parseInt throws NumberFormatException
            // when either is empty or not numeric, and a null mModelBean fails earlier, at the log
            // line.
            printer = new UsbPrinter(Integer.parseInt(mModelBean.getSelect_vid()), Integer.parseInt(mModelBean.getSelect_pid()));
        }


    }

    @Override
    public void printOrder(PosOrder posOrder, int printType) {
        // init must come first because printAMAOrder drives the section methods below, which use
        // printer and systemPrint without loading them.
        init();
        printAMAOrder(posOrder, printType);
    }

    @Override
    public void openDraw() {
        init();
        // Guarded by the null check even though init just ran, so a missing printer skips the
        // drawer command quietly.
        if (printer != null) {
            printer.PRN_OpenDrw();
        }
    }

    @Override
    public void printStrange2Ticket(VipUserInfo sVipUserInfo, TicketSendDetail sTicketSendDetail, String ticketValue) {
        init();
        if (printer != null) {
            // Alignment is set to 0 for the header and member block. The ticket block below
            // switches to 1 and then returns to 0 before the footer.
            printer.PRN_Alignment(0);
            if (systemPrint != null) {
                if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                    printer.PRN_Print(StringUtil.getPrintString(systemPrint.getLogoName()), "gbk");
                }
                if (systemPrint.getIsSlogan() && !TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                    printer.PRN_Print(StringUtil.getPrintLine(), "gbk");
                    printer.PRN_Print(StringUtil.getPrintString(systemPrint.getTitleSlogan()), "gbk");
                }
            }
            printer.PRN_PrintAndFeedLine(1);
            // Branch name and cashier come from the static LibConfig session fields, so a receipt
            // printed before login has no branch or user to read.
            printer.PRN_Print(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_name()), "gbk");
            printer.PRN_PrintAndFeedLine(1);
            printer.PRN_PrintAndFeedLine(1);
            printer.PRN_Print(StringUtil.getPrintLine(), "gbk");
            printer.PRN_PrintAndFeedLine(1);

            // Each member field prints only when present. Card number, phone and name go through
            // VipUtil with mode 2 rather than being printed as stored.
            if (sVipUserInfo != null) {
                if (!TextUtils.isEmpty(sVipUserInfo.getCard_print_num())) {
                    printer.PRN_Print(StringUtil.getPrintString("会员卡号：", VipUtil.getInstance().getVipPrintNum(sVipUserInfo.getCard_print_num(), VipUtil.TYPE_PRINT)), "gbk");
                }
                if (!TextUtils.isEmpty(sVipUserInfo.getCard_phone())) {
                    printer.PRN_Print(StringUtil.getPrintString("手机号：", VipUtil.getInstance().getVipPhone(sVipUserInfo.getCard_phone(), VipUtil.TYPE_PRINT)), "gbk");
                }
                if (!TextUtils.isEmpty(sVipUserInfo.getCard_user_cust_name())) {
                    printer.PRN_Print(StringUtil.getPrintString("会员名称：", VipUtil.getInstance().getVipName(sVipUserInfo.getCard_user_cust_name(), VipUtil.TYPE_PRINT)), "gbk");
                }
                if (!TextUtils.isEmpty(sVipUserInfo.getCard_user_type_name())) {
                    printer.PRN_Print(StringUtil.getPrintString("会员类型：", sVipUserInfo.getCard_user_type_name()), "gbk");
                }
                if (!TextUtils.isEmpty(sVipUserInfo.getCard_point())) {
                    // Points arrive as a string and are cut to a whole number, so "123.9" prints
                    // as 123. A non-numeric value throws NumberFormatException.
                    printer.PRN_Print(StringUtil.getPrintString("会员积分：", (int) Float.parseFloat(sVipUserInfo.getCard_point()) + ""), "gbk");
                }
                if (!TextUtils.isEmpty(sVipUserInfo.getCard_balance())) {
                    // Shows the balance left after this exchange: stored balance "100.50" minus an
                    // order money of 20 prints 80.50. sTicketSendDetail is read without a null
                    // check here and below, so it must not be null.
                    float balance = Float.parseFloat(sVipUserInfo.getCard_balance()) - sTicketSendDetail.getTicket_send_detail_order_money();
                    printer.PRN_Print(StringUtil.getPrintString("会员卡余额：", String.format("%1.2f", balance)), "gbk");
                }
            }
            printer.PRN_Print(StringUtil.getPrintLine(), "gbk");
            printer.PRN_Print("储值兑换券", "gbk");
            printer.PRN_Print(StringUtil.getPrintLine(), "gbk");
            printer.PRN_Print(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()), "gbk");
            printer.PRN_Print(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac), "gbk");

            printer.PRN_Print(StringUtil.getPrintString("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")), "gbk");
            printer.PRN_Print(StringUtil.getPrintLine(), "gbk");
            printer.PRN_Print(StringUtil.getPrintString("兑换金额：", String.format("%1.2f", sTicketSendDetail.getTicket_send_detail_order_money())), "gbk");
            printer.PRN_Print(StringUtil.getPrintLine(), "gbk");
            printer.PRN_Print(StringUtil.getPrintString("兑换券号：", sTicketSendDetail.getTicket_send_bar_code()), "gbk");
            // Face value and exchange amount both print getTicket_send_detail_order_money, so the
            // two lines always show the same figure.
            printer.PRN_Print(StringUtil.getPrintString("兑换券面值：", String.format("%1.2f", sTicketSendDetail.getTicket_send_detail_order_money())), "gbk");
            printer.PRN_Print(StringUtil.getPrintString("有效期至：", sTicketSendDetail.getTicket_send_detail_valid_date()), "gbk");
            printer.PRN_Alignment(1);
            printer.PRN_Print(sTicketSendDetail.getTicket_send_detail_type(), "gbk");
            printer.PRN_PrintAndFeedLine(1);
            printer.PRN_Print(StringUtil.getPrintQRString(), "gbk");
            // The QR code holds the coupon bar code after StringUtil.getPrintString. The raw bar
            // code is printed again as text underneath, in the same aligned block.
            printer.PRN_PrintQRCode(StringUtil.getPrintString(sTicketSendDetail.getTicket_send_bar_code() + ""), 0x08);
            printer.PRN_PrintAndFeedLine(1);
            printer.PRN_Print(sTicketSendDetail.getTicket_send_bar_code() + "", "gbk");
            printer.PRN_Alignment(0);
            printer.PRN_PrintAndFeedLine(1);
            if (systemPrint != null) {
                if (systemPrint.getIsfoot() && !TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                    printer.PRN_Print(StringUtil.getPrintString(systemPrint.getFootSlogan()), "gbk");
                }
                if (systemPrint.getIsSelf() && !TextUtils.isEmpty(systemPrint.getItemSelf())) {
                    printer.PRN_Print(StringUtil.getPrintLine(), "gbk");
                    printer.PRN_Print(StringUtil.getPrintString(systemPrint.getItemSelf()), "gbk");
                }
            }
            // Feeds five lines before cutting so the printed text clears the cutter.
            printer.PRN_PrintAndFeedLine(5);
            printer.PRN_CutPaper();
        }
    }

    /**
     * Like the other section writers from here down, this uses the static printer directly and
     * needs init to have run first.
     */
    @Override
    public void printLine() {
        printer.PRN_Print(StringUtil.getPrintLine(), "gbk");
    }

    @Override
    public void system_book_name(String system_book_name) {
        if (!TextUtils.isEmpty(system_book_name)) {
            printer.PRN_Print(StringUtil.getPrintString(system_book_name), "gbk");
        }
    }

    @Override
    public void card_user_cust_name(String card_user_cust_name) {
        if (!TextUtils.isEmpty(card_user_cust_name)) {
            printer.PRN_Print(card_user_cust_name, "gbk");
        }
    }

    /**
     * Prints two lines per item: name with line total, then quantity x price with the per-item
     * discount. Coupon rows (type 消费券) are skipped, and type and state names must not be null
     * because equals is called on them.
     */
    @Override
    public void goods_flag_and_name(PosOrder posOrder) {
        printer.PRN_Print(StringUtil.getPrintString("商品","合计"), "gbk");
        printer.PRN_Print(StringUtil.getPrintString("数量X售价","单品优惠"), "gbk");
        printer.PRN_Print(StringUtil.getPrintLine(), "gbk");
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail detail = posOrder.getPosOrderDetails().get(i);
            if (!detail.getOrderDetailType().equals("消费券")) {
                String orderDetailItem = detail.getOrderDetailItem();
                // For gift items the total is std price times amount: amount 2 at 5 gives 10. The
                // second line shows minus that same 10 when any discount is recorded, otherwise
                // 0.00.
                if (detail.getOrderDetailStateName().equals("赠送")) {
                    orderDetailItem = "[赠送]" + orderDetailItem;
                    printer.PRN_Print(StringUtil.getPrintString(orderDetailItem, NumberUtil.getNewFloatString(detail.getOrderDetailStdPrice()*detail.getOrderDetailAmount())), "gbk");
                    String s12 = StringUtil.getPrintString(NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(detail.getOrderDetailStdPrice()), detail.getOrderDetailDiscount()>0?"-" + NumberUtil.getNewFloatString(detail.getOrderDetailStdPrice()*detail.getOrderDetailAmount()):"0.00");
                    printer.PRN_Print(s12, "gbk");
                } else {
                    // A promotion id takes priority. The member tag is checked only when there is
                    // no promotion id, so an item never gets both labels.
                    if (!TextUtils.isEmpty(detail.getOrderDetailPolicyFid())) {
                        orderDetailItem = "[促销]" + orderDetailItem;
                    } else if (!TextUtils.isEmpty(detail.getOrderDetailMemo())) {
                        if (detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            orderDetailItem = "[会员]" + orderDetailItem;
                        }
                    }
                    // Adds the discount back to the payment so the first line shows the
                    // pre-discount total: paid 18 with discount 2 prints 20, and the second line
                    // prints -2.
                    printer.PRN_Print(StringUtil.getPrintString(orderDetailItem, NumberUtil.getNewFloatString(detail.getOrderDetailPaymentMoney()+detail.getOrderDetailDiscount())), "gbk");
                    String s12 = StringUtil.getPrintString(NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(detail.getOrderDetailPrice()),  detail.getOrderDetailDiscount()>0?"-"+NumberUtil.getNewFloatString(detail.getOrderDetailDiscount()):NumberUtil.getNewFloatString(detail.getOrderDetailDiscount()));
                    printer.PRN_Print(s12, "gbk");
                }
            }
        }
    }

    /**
     * A one-line-per-item form with no column header. Gift lines are priced at amount times std
     * price, and other lines at amount times price, not at the paid amount.
     */
    @Override
    public void goods_flag_and_name_english(PosOrder posOrder) {
        printer.PRN_Print(StringUtil.getPrintLine(), "gbk");
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail detail = posOrder.getPosOrderDetails().get(i);
            if (!detail.getOrderDetailType().equals("消费券")) {
                String orderDetailItem = detail.getOrderDetailItem();
                if (detail.getOrderDetailStateName().equals("赠送")) {
                    orderDetailItem = "[赠送]" + orderDetailItem;
                    printer.PRN_Print(StringUtil.getPrintString(orderDetailItem, NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount() * detail.getOrderDetailStdPrice())), "gbk");
                } else {
                    if (!TextUtils.isEmpty(detail.getOrderDetailPolicyFid())) {
                        orderDetailItem = "[促销]" + orderDetailItem;
                    } else if (!TextUtils.isEmpty(detail.getOrderDetailMemo())) {
                        if (detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            orderDetailItem = "[会员]" + orderDetailItem;
                        }
                    }
                    printer.PRN_Print(StringUtil.getPrintString(orderDetailItem, NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount() * detail.getOrderDetailPrice())), "gbk");
                }
            }
        }
    }

    /**
     * Same item filtering and labels as goods_flag_and_name. The right column joins quantity and
     * line subtotal with two spaces to match the 数量 and 小计 header.
     */
    @Override
    public void goods_flag_and_name_201910(PosOrder posOrder) {
        printer.PRN_Print(StringUtil.getPrintString("商品名称", "数量   小计"), "gbk");
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail detail = posOrder.getPosOrderDetails().get(i);
            if (!detail.getOrderDetailType().equals("消费券")) {
                String orderDetailItem = detail.getOrderDetailItem();
                if (detail.getOrderDetailStateName().equals("赠送")) {
                    orderDetailItem = "[赠送]" + orderDetailItem;
                    printer.PRN_Print(StringUtil.getPrintString(orderDetailItem, NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(detail.getOrderDetailStdPrice() * detail.getOrderDetailAmount())), "gbk");

                } else {
                    if (!TextUtils.isEmpty(detail.getOrderDetailPolicyFid())) {
                        orderDetailItem = "[促销]" + orderDetailItem;
                    } else if (!TextUtils.isEmpty(detail.getOrderDetailMemo())) {
                        if (detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            orderDetailItem = "[会员]" + orderDetailItem;
                        }
                    }
                    printer.PRN_Print(StringUtil.getPrintString(orderDetailItem, NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(detail.getOrderDetailPrice() * detail.getOrderDetailAmount())), "gbk");

                }
            }
        }
    }


    @Override
    public void card_print_num(String card_title, String card_name) {
        printer.PRN_Print(StringUtil.getPrintString(card_title, card_name), "gbk");
    }

    /**
     * Passes all four strings to the four-argument StringUtil.getPrintString, which lays them out
     * on one line.
     */
    @Override
    public void card_print_num_4(String s1, String s2, String s3, String s4) {
        printer.PRN_Print(StringUtil.getPrintString(s1, s2, s3, s4), "gbk");
    }


    /**
     * Null or empty lists print nothing. Every coupon after the first is preceded by a separator
     * line, so the block never begins with a separator.
     */
    @Override
    public void send_coupon_name(List<TicketSendDetail> ticketSendDetailList) {
        if (ticketSendDetailList != null) {
            if (ticketSendDetailList.size() > 0) {
                for (int i = 0; i < ticketSendDetailList.size(); i++) {
                    TicketSendDetail ticketSendDetail = ticketSendDetailList.get(i);
                    // Separator only between coupons, never before the first.
                    if (i != 0) {
                        printer.PRN_Print(StringUtil.getPrintLine(), "gbk");
                    }
                    printer.PRN_Print(ticketSendDetail.getTicket_send_detail_type(), "gbk");
                    printer.PRN_PrintAndFeedLine(1);
                    printer.PRN_Print(StringUtil.getPrintQRString(), "gbk");
                    printer.PRN_PrintQRCode(StringUtil.getPrintString(ticketSendDetail.getTicket_send_bar_code() + ""), 0x08);
                    printer.PRN_PrintAndFeedLine(1);
                    printer.PRN_Print(ticketSendDetail.getTicket_send_bar_code() + "", "gbk");
                }
            }
        }
    }


    @Override
    public void shop_self(String shop_self) {
        if (!TextUtils.isEmpty(shop_self)) {
            printer.PRN_Print(StringUtil.getPrintString(shop_self), "gbk");
        }
    }

    /**
     * Each item prints a name line, a points line and a money line: 50 points with amount 3 gives
     * 150.00 points, and the money line is built the same way.
     */
    @Override
    public void exchange_goods(List<PointOrderDetial> pointOrderDetialList) {
        printer.PRN_Print("兑换商品名称", "gbk");
        printer.PRN_Print(StringUtil.getPrintString("商品积分 * 商品数量", "积分小计"), "gbk");
        printer.PRN_Print(StringUtil.getPrintString("商品金额 * 商品数量", "金额小计"), "gbk");
        printer.PRN_Print(StringUtil.getPrintLine(), "gbk");
        for (PointOrderDetial detial : pointOrderDetialList) {
            float val1 = detial.getPoint_order_detail_point();
            float val2 = detial.getPoint_order_detail_money();

            // NumberUtil.mul multiplies the per-unit points or money by the item amount to give
            // the subtotals shown on the right.
            float val3 = NumberUtil.mul(val1, detial.getAmount());
            float val4 = NumberUtil.mul(val2, detial.getAmount());

            printer.PRN_Print(detial.getPoint_order_detail_item_name(), "gbk");
            // The literal .00 is appended after the amount, so the quantity always shows two
            // decimal places on paper.
            printer.PRN_Print(StringUtil.getPrintString(String.format("%1.2f", val1) + "X" + detial.getAmount() + ".00", String.format("%1.2f", val3)), "gbk");
            printer.PRN_Print(StringUtil.getPrintString(String.format("%1.2f", val2) + "X" + detial.getAmount() + ".00", String.format("%1.2f", val4)), "gbk");

        }
    }

    /**
     * A null list still prints the header. Each row shows the remaining quantity, num minus
     * refunded_num, to three decimals: 5 ordered with 2 refunded prints 3.000.
     */
    @Override
    public void goods(List<OmsDetail> omsDetailList) {
        printer.PRN_Print(StringUtil.getPrintString("商品名称 ：", "商品数量"), "gbk");
        if (omsDetailList != null) {
            for (int i = 0; i < omsDetailList.size(); i++) {
                // The item title is followed by getSpecNameAndExtraService for the same row, so
                // spec and extra service text sit on the name side.
                printer.PRN_Print(StringUtil.getPrintString(omsDetailList.get(i).getTitle() + getSpecNameAndExtraService(omsDetailList.get(i)), String.format("%.3f", omsDetailList.get(i).getNum() - omsDetailList.get(i).getRefunded_num())), "gbk");
            }
        }
    }

    /**
     * Ends a section-built receipt the same way printStrange2Ticket ends: five feed lines, then a
     * cut.
     */
    @Override
    public void on_end() {
        printer.PRN_PrintAndFeedLine(5);
        printer.PRN_CutPaper();
    }


    /**
     * Raw passthrough in GBK with no StringUtil layout, so the caller controls padding and line
     * breaks.
     */
    @Override
    public void printText(String s) {
        printer.PRN_Print(s, "gbk");
    }


    @Override
    public void printQrcode(String s) {
        // Uses the same second argument, 0x08, as the coupon QR codes above, so all QR codes print
        // alike.
        printer.PRN_PrintQRCode(s, 0x08);
    }

    @Override
    public void printBarcode(String s) {
        // The barcode type is fixed at 0x45 for every caller.
        printer.PRN_PrintBarCode(0x45, s);
    }

    @Override
    public void printBlank() {
        printer.PRN_PrintAndFeedLine(1);
    }

    @Override
    public void cutPage() {
        printer.PRN_CutPaper();
    }

    /**
     * The two separator styles come from StringUtil and differ from the plain
     * StringUtil.getPrintLine rule used elsewhere.
     */
    @Override
    public void printSeparator_1() {
        printer.PRN_Print(StringUtil.PrintSignFirstLine(), "gbk");
    }

    @Override
    public void printSeparator_2() {
        printer.PRN_Print(StringUtil.PrintSignSecondLine(), "gbk");
    }
}
