/*
 * Drives a receipt printer through an IminPrintUtils handle. It prints sales lines, voucher
 * tickets, point-exchange and order item lists, QR codes and barcodes, and it also cuts paper and
 * opens the cash drawer. One lazily created instance holds the printer handle. The BasePrint
 * overrides format data into text and pass it to three private helpers, printLeftString,
 * printCenterString and printTwoString, which do all text output. init must run first to set up
 * the device, but it returns before that setup, which runs on a background thread, has finished.
 * Every centred print resets alignment to left afterwards, so later calls can assume left
 * alignment.
 */
package com.norvador.pos.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.imin.library.IminSDKManager;
import com.imin.printerlib.IminPrintUtils;
import com.norvador.pos.R;
import com.norvador.pos.printer.util.ZxingUtils;
import com.norvador.pos.utils.EquipmentUtil;
import com.norvador.pos.utils.ResUtil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.SystemPrintImpl;
import com.norvador.poslib.dao.SettingDao;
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

import java.io.UnsupportedEncodingException;
import java.util.List;

public class NeostraPrint extends BasePrint {
    /**
     * Shared instance built by getInstance; it stays null until the first getInstance call.
     */
    private static volatile NeostraPrint instance;
    /**
     * Set once in the constructor; every method below sends its output through this handle.
     */
    private IminPrintUtils mIminPrintUtils;
    /**
     * Print layout settings (logo, slogans, footer texts) read when the object is created;
     * printStrange2Ticket reads them again so later edits to the settings appear on the ticket.
     */
    SystemPrint systemPrint = SystemPrintImpl.getInstance().getBeanInfo();


    public NeostraPrint(Context mContent) {
        mIminPrintUtils=IminPrintUtils.getInstance(mContent);

    }

    /**
     * Double-checked locking creates the instance only once; on later calls the Context argument
     * is ignored and the existing instance is returned.
     */
    public static NeostraPrint getInstance(Context mContent) {
        if (instance == null) {
            synchronized (NeostraPrint.class) {
                if (instance == null) {
                    instance = new NeostraPrint(mContent);
                }
            }
        }
        return instance;
    }
    @Override
    public void init() {
        super.init();
        // Device setup runs on a new thread, so init returns at once and any print issued right
        // after it can reach the printer before setup completes.
        new Thread(() -> {
            // The device is reset and the USB connection opened before the typeface and text size
            // are applied, so those settings land on the freshly initialised printer.
            mIminPrintUtils.resetDevice();
            mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.USB);
            mIminPrintUtils.setTextTypeface(Typeface.MONOSPACE);
            mIminPrintUtils.setTextSize(20);
            // A configured print length of 32 selects page format 1; every other length, such as
            // 48, selects format 0.
            if (SettingDao.getPrintLength() == 32) {
                mIminPrintUtils.setPageFormat(1);
            } else {
                mIminPrintUtils.setPageFormat(0);
            }
        }).start();
    }

    public void setPrintWidth() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Like init, this resets and reconnects the printer on a background thread, then
                // sends one of two raw command strings chosen by whether the print length is 32.
                mIminPrintUtils.resetDevice();
                mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.USB);
                if (SettingDao.getPrintLength() == 32) {
                    mIminPrintUtils.sendRAWData("1374447733");
                } else {
                    mIminPrintUtils.sendRAWData("1374447711");
                }
            }
        }).start();
    }

    @Override
    public void printLine() {
        printLeftString(StringUtil.getPrintLine());
    }

    @Override
    public void printStrange2Ticket(VipUserInfo vipUserInfo, TicketSendDetail ticketSendDetail, String desc) {
        // Settings are re-read here so this ticket reflects the current print configuration rather
        // than the one captured at construction.
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        try {
            // Nothing prints when the handle is null. Any exception thrown later stops the ticket
            // at that point, and the catch below skips the final feed and cut.
            if (mIminPrintUtils != null) {
                if (systemPrint != null) {
                    if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                        printCenterString(systemPrint.getLogoName());
                    }
                    if (systemPrint.getIsSlogan() && !TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                        mIminPrintUtils.printAndLineFeed();
                        printCenterString(systemPrint.getTitleSlogan());
                    }
                }
                mIminPrintUtils.printAndLineFeed();
                // Reads the active branch from LibConfig; if it is null, the exception ends the
                // ticket here.
                printCenterString(LibConfig.activeBranch.getBranch_name());
                mIminPrintUtils.printAndLineFeed();
                mIminPrintUtils.printAndLineFeed();
                printLeftString(StringUtil.getPrintLine());
                mIminPrintUtils.printAndLineFeed();
                // Each member field is printed only when it is non-empty. Card number, phone and
                // name pass through VipUtil with argument 2 before printing.
                if (vipUserInfo != null) {
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                        printTwoString("会员卡号：", VipUtil.getInstance().getVipPrintNum(vipUserInfo.getCard_print_num(), VipUtil.TYPE_PRINT));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                        printTwoString("手机号：", VipUtil.getInstance().getVipPhone(vipUserInfo.getCard_phone(), VipUtil.TYPE_PRINT));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                        printTwoString("会员名称：", VipUtil.getInstance().getVipName(vipUserInfo.getCard_user_cust_name(), VipUtil.TYPE_PRINT));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                        printTwoString("会员类型：", vipUserInfo.getCard_user_type_name());
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                        // Points are parsed as float and then truncated to an int, so "123.9"
                        // prints as 123.
                        printTwoString("会员积分：", String.valueOf((int) Float.parseFloat(vipUserInfo.getCard_point())));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_balance())) {
                        // The balance shown is the card balance minus this ticket's order money;
                        // for example, "100.5" minus 20.0 prints "80.50".
                        printTwoString("会员卡余额：", String.format("%1.2f", (Float.parseFloat(vipUserInfo.getCard_balance()) - ticketSendDetail.getTicket_send_detail_order_money())));
                    }
                }
                printLeftString(StringUtil.getPrintLine());
                printLeftString("储值兑换券");
                printLeftString(StringUtil.getPrintLine());
                printTwoString("收银员：", LibConfig.activeAppUser.getApp_user_name());
                printTwoString("收银设备号：", LibConfig.activeLocalMac);
                printTwoString("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
                printLeftString(StringUtil.getPrintLine());
                printTwoString("兑换金额：", String.format("%1.2f", ticketSendDetail.getTicket_send_detail_order_money()));
                printLeftString(StringUtil.getPrintLine());
                printTwoString("兑换券号：", ticketSendDetail.getTicket_send_bar_code());
                printTwoString("兑换券面值：", String.format("%1.2f", ticketSendDetail.getTicket_send_detail_order_money()));
                printTwoString("有效期至：", ticketSendDetail.getTicket_send_detail_valid_date());
                printLeftString(ticketSendDetail.getTicket_send_detail_type());
                mIminPrintUtils.printAndLineFeed();
                printLeftString(StringUtil.getPrintQRString());
                // QR size 16 is set just before this code; printQrcode uses size 13 for its native
                // path.
                mIminPrintUtils.setQrCodeSize(16);
                mIminPrintUtils.printQrCode((String.valueOf(ticketSendDetail.getTicket_send_bar_code())), 1);
                mIminPrintUtils.printAndLineFeed();
                printLeftString((ticketSendDetail.getTicket_send_bar_code()));
                // The footer slogan is controlled by getIsfoot and the item-self text by
                // getIsSelf, and each of them is preceded by its own separator line.
                if (systemPrint != null) {
                    if (systemPrint.getIsfoot()) {
                        if (!TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                            printLeftString(StringUtil.getPrintLine());
                            printCenterString(systemPrint.getFootSlogan());
                        }
                    }
                    if (systemPrint.getIsSelf()) {
                        if (!TextUtils.isEmpty(systemPrint.getItemSelf())) {
                            printLeftString(StringUtil.getPrintLine());
                            printCenterString(systemPrint.getItemSelf());
                        }
                    }
                }
                // Feeds paper so the printed content clears the cutter, then makes a partial cut.
                mIminPrintUtils.printAndFeedPaper(100);
                mIminPrintUtils.partialCut();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void system_book_name(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                printCenterString(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A newline is appended only when the text has none, so text with an embedded newline, such as
     * "A\nB", is sent unchanged with no trailing line break. A null argument throws.
     */
    private void printLeftString(String pstrString) {
        if(pstrString.contains("\n")) {
            mIminPrintUtils.printText(pstrString);
        } else {
            mIminPrintUtils.printText(pstrString + "\n");
        }
    }

    /**
     * Alignment is switched to centre for this print and always set back to left (0), so callers
     * never inherit centred alignment.
     */
    private void printCenterString(String pstrString) {
        mIminPrintUtils.setAlignment(1);
        if(pstrString.contains("\n")) {
            mIminPrintUtils.printText(pstrString);
        } else {
            mIminPrintUtils.printText(pstrString + "\n");
        }
        mIminPrintUtils.setAlignment(0);
    }

    @Override
    public void card_user_cust_name(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                printLeftString(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints a two-line column header and a rule, then two lines per order detail; details of type
     * "消费券" are skipped.
     */
    @Override
    public void goods_flag_and_name(PosOrder posOrder) {
        try {
            printTwoString("商品", "合计");
            printTwoString("数量X售价", "单品优惠");
            printLeftString(StringUtil.getPrintLine());
            for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
                PosOrderDetail orderDetail = posOrder.getPosOrderDetails().get(i);
                // Comparing with equals on the getter means a detail with a null type or state
                // name throws, and the catch below stops the rest of the list.
                if (orderDetail.getOrderDetailType().equals("消费券")) {
                    continue;
                }
                String OrderDetailItem = orderDetail.getOrderDetailItem();
                // For a "赠送" detail, the first line shows price × amount. The second line shows
                // amount X standard price, with standard price × amount prefixed by "-" when the
                // discount is positive, otherwise "0.00".
                if (orderDetail.getOrderDetailStateName().equals("赠送")) {
                    OrderDetailItem = "[赠送]" + OrderDetailItem;
                    NumberUtil.getNewFloat(orderDetail.getOrderDetailStdPrice() * orderDetail.getOrderDetailAmount()
                            - orderDetail.getOrderDetailPrice() * orderDetail.getOrderDetailAmount());
                    printTwoString(OrderDetailItem, NumberUtil.getNewFloatString(orderDetail.getOrderDetailPrice() * orderDetail.getOrderDetailAmount()));
                    printTwoString(NumberUtil.getNewFloatLongString(orderDetail.getOrderDetailAmount()) + " X "
                                    + NumberUtil.getNewFloatString(orderDetail.getOrderDetailStdPrice()),
                            orderDetail.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(orderDetail.getOrderDetailStdPrice() * orderDetail.getOrderDetailAmount()):"0.00");
                } else {
                    // The promotion prefix wins over the member prefix: a detail with a policy id
                    // and a member-tagged memo is printed only as "[促销]".
                    if (!TextUtils.isEmpty(orderDetail.getOrderDetailPolicyFid())) {//活动商品打前缀
                        OrderDetailItem = "[促销]" + OrderDetailItem;
                    } else if (!TextUtils.isEmpty(orderDetail.getOrderDetailMemo()) && orderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                        //会员商品
                        OrderDetailItem = "[会员]" + OrderDetailItem;
                    }
                    // The line total adds the discount back to the paid money; for example,
                    // payment 18 and discount 2 give 20, and the second line shows "2 X 10" with
                    // "-2" when amount is 2 and price is 10.
                    printTwoString(OrderDetailItem, NumberUtil.getNewFloatString((orderDetail.getOrderDetailPaymentMoney() + orderDetail.getOrderDetailDiscount())));
                    printTwoString(NumberUtil.getNewFloatLongString(orderDetail.getOrderDetailAmount()) + " X "
                                    + NumberUtil.getNewFloatString(orderDetail.getOrderDetailPrice()),
                            orderDetail.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(orderDetail.getOrderDetailDiscount()) : NumberUtil.getNewFloatString(orderDetail.getOrderDetailDiscount()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A compact variant with no header: one line per detail, showing amount × standard price for
     * gifts and amount × price for the rest.
     */
    @Override
    public void goods_flag_and_name_english(PosOrder posOrder) {
        try {
            for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
                PosOrderDetail orderDetail = posOrder.getPosOrderDetails().get(i);
                if (orderDetail.getOrderDetailType().equals("消费券")) {
                    continue;
                }
                String OrderDetailItem = orderDetail.getOrderDetailItem();
                if (orderDetail.getOrderDetailStateName().equals("赠送")) {//赠送最优先
                    OrderDetailItem = "[赠送]" + OrderDetailItem;
                    printTwoString(OrderDetailItem, NumberUtil.getNewFloatLongString(orderDetail.getOrderDetailAmount() * orderDetail.getOrderDetailStdPrice()));
                } else {
                    if (!TextUtils.isEmpty(orderDetail.getOrderDetailPolicyFid())) {//活动商品打前缀
                        OrderDetailItem = "[促销]" + OrderDetailItem;
                    } else if (!TextUtils.isEmpty(orderDetail.getOrderDetailMemo()) && orderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                        //会员商品
                        OrderDetailItem = "[会员]" + OrderDetailItem;
                    }
                    printTwoString(OrderDetailItem, NumberUtil.getNewFloatLongString(orderDetail.getOrderDetailAmount() * orderDetail.getOrderDetailPrice()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The right column packs quantity and line subtotal, separated by two spaces, under the "数量   小计"
     * header; the prefix rules match goods_flag_and_name.
     */
    @Override
    public void goods_flag_and_name_201910(PosOrder posOrder) {
        try {
            printTwoString("商品名称", "数量   小计");
            for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
                PosOrderDetail orderDetail = posOrder.getPosOrderDetails().get(i);
                if (orderDetail.getOrderDetailType().equals("消费券")) {
                    continue;
                }
                String OrderDetailItem = orderDetail.getOrderDetailItem();
                if (orderDetail.getOrderDetailStateName().equals("赠送")) {//赠送最优先
                    OrderDetailItem = "[赠送]" + OrderDetailItem;
                    printTwoString(OrderDetailItem, NumberUtil.getNewFloatLongString(orderDetail.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(orderDetail.getOrderDetailAmount() * orderDetail.getOrderDetailStdPrice()));
                } else {
                    if (!TextUtils.isEmpty(orderDetail.getOrderDetailPolicyFid())) {//活动商品打前缀
                        OrderDetailItem = "[促销]" + OrderDetailItem;
                    } else if (!TextUtils.isEmpty(orderDetail.getOrderDetailMemo()) && orderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                        //会员商品
                        OrderDetailItem = "[会员]" + OrderDetailItem;
                    }
                    printTwoString(OrderDetailItem, NumberUtil.getNewFloatLongString(orderDetail.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(orderDetail.getOrderDetailAmount() * orderDetail.getOrderDetailPrice()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void card_print_num(String s, String s1) {
        // When the value is empty, nothing prints at all, not even the label.
        if (!TextUtils.isEmpty(s1)) {
            try {
                printTwoString(s, s1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void card_print_num_4(String s, String s1, String s2, String s3) {
        try {
            printFourStrLeft(s, s1, s2, s3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each column's width is set to that string's own GBK byte length, so the columns are packed
     * without padding; all four are left-aligned.
     */
    private void printFourStrLeft(String s1, String s2, String s3, String s4) {
        try {
            String[] text4 = {s1, s2, s3, s4};
            int[] width4 = {s1.getBytes("gbk").length, s2.getBytes("gbk").length, s3.getBytes("gbk").length, s4.getBytes("gbk").length};
            int[] align4 = {0, 0, 0, 0};
            int[] format4 = {26, 26};
            mIminPrintUtils.printColumnsText(text4, width4, align4, format4);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void send_coupon_name(List<TicketSendDetail> list) {
        // Null and empty lists print nothing. A rule separates consecutive vouchers but is never
        // printed before the first one.
        if (list != null && list.size() > 0) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    TicketSendDetail ticketSendDetail = list.get(i);
                    if (i != 0) {
                        printLeftString(StringUtil.getPrintLine());
                    }
                    // Each voucher prints as a centred type name, a QR code of its bar code, and
                    // then the bar code as centred text.
                    printCenterString(ticketSendDetail.getTicket_send_detail_type());
                    mIminPrintUtils.printAndLineFeed();
                    printLeftString(StringUtil.getPrintQRString());
                    mIminPrintUtils.printQrCode((ticketSendDetail.getTicket_send_bar_code()), 1);
                    mIminPrintUtils.printAndLineFeed();
                    printCenterString(String.valueOf(ticketSendDetail.getTicket_send_bar_code()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void shop_self(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                printCenterString(s + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void exchange_goods(List<PointOrderDetial> list) {
        try {
            // Prints a three-line header, then for each detail its name, a points line and a money
            // line.
            printLeftString("兑换商品名称");
            printTwoString("商品积分 * 商品数量", "积分小计");
            printTwoString("商品金额 * 商品数量", "金额小计");
            printLeftString(StringUtil.getPrintLine());
            for (PointOrderDetial detial : list) {
                float point = detial.getPoint_order_detail_point();
                float money = detial.getPoint_order_detail_money();
                // Totals come from NumberUtil.mul, while the printed quantity is cast to int; for
                // example, point 5 and amount 3 print "5.00X3.00" with subtotal 15.
                float sumPoint = NumberUtil.mul(point, detial.getAmount());
                float sumMoney = NumberUtil.mul(money, detial.getAmount());
                printLeftString(detial.getPoint_order_detail_item_name());
                printTwoString(String.format("%1.2fX%d.00", point, (int) detial.getAmount()), NumberUtil.getNewFloatString(sumPoint));
                printTwoString(String.format("%1.2fX%d.00", money, (int) detial.getAmount()), NumberUtil.getNewFloatString(sumMoney));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goods(List<OmsDetail> list) {
        try {
            printTwoString("商品名称 ：", "商品数量");
            // The quantity shown is num minus refunded_num, to three decimals; for example, 5 with
            // 2 refunded prints "3.000".
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    printTwoString(list.get(i).getTitle() + getSpecNameAndExtraService(list.get(i)), String.format("%.3f", list.get(i).getNum() - list.get(i).getRefunded_num()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printTextWithFont(String data, float typeface) {
        // The size is applied for this single print and then restored to 20, the size init sets.
        mIminPrintUtils.setTextSize((int) typeface);
        printLeftString(data);
        mIminPrintUtils.setTextSize(20);
    }
    @Override
    public void omsGoods(List<OmsDetail> list) {
        try {
            // Header and rows are laid out by StringUtil helpers and printed at size 30, with the
            // same remaining-quantity rule as goods.
            printTextWithFont(StringUtil.getPrintString("商品1名称 ：", "商品数量"), 30);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    printTextWithFont(StringUtil.getSunmiOmsPrintString(list.get(i).getTitle() + getSpecNameAndExtraService(list.get(i)), String.format("%.3f", list.get(i).getNum() - list.get(i).getRefunded_num())), 30);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void on_end() {
        // Feeds five blank lines before the partial cut, so the cut falls below the last printed
        // line.
        printBlankLine(5);
        mIminPrintUtils.partialCut();
    }

    @Override
    public void printText(String text) {
        printLeftString(text);
    }

    @Override
    public void printQrcode(String qrcode) {
        // Only the model whose selected printer matches print_neostra_print_D3_510 takes the
        // bitmap path; every other model uses the printer's native QR command at size 13.
        if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_neostra_print_D3_510))) {
            Bitmap bitmap = ZxingUtils.createQRCode(qrcode);
            if (bitmap != null) {
                // Bitmaps wider than 384 pixels are scaled down to 384 before printing. The bitmap
                // is recycled after the print attempt, even when printing throws.
                if (bitmap.getWidth() > 384) {
                    bitmap = CurrencyPrint.zoomImage(bitmap, 384);
                }
                try {
                    mIminPrintUtils.setAlignment(1);
                    mIminPrintUtils.printBMPBitmap(bitmap);
                    mIminPrintUtils.setAlignment(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bitmap.recycle();
            }
        } else {
            mIminPrintUtils.setQrCodeSize(13);
            mIminPrintUtils.printQrCode(qrcode);
        }
    }

    @Override
    public void printBarcode(String barcode) {
        try  {
            // When the selected length is "48", the native barcode command is used with height 162
            // and width 2. Any other length sends raw bytes built by SunMiPrint.getPrintBarCode,
            // centred.
            if ("48".equals(EquipmentUtil.getModelBean().getSelect_length())) {
                mIminPrintUtils.setBarCodeHeight(162);
                mIminPrintUtils.setBarCodeWidth(2);
                mIminPrintUtils.printBarCode(73, barcode);
            } else {
                mIminPrintUtils.setAlignment(1);//居中
                mIminPrintUtils.sendRAWData(SunMiPrint.getPrintBarCode(barcode, 100, 2, 2));
                mIminPrintUtils.setAlignment(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printOMSBarCode(String orderNum) {
        try  {
            mIminPrintUtils.setAlignment(1);//居中
            // Both branches send raw barcode bytes centred; they differ only in the third
            // argument, 2 for length "48" and 1 otherwise.
            if ("48".equals(EquipmentUtil.getModelBean().getSelect_length())) {
                mIminPrintUtils.sendRAWData(SunMiPrint.getPrintBarCode(orderNum, 100, 2, 2));
            } else {
                mIminPrintUtils.sendRAWData(SunMiPrint.getPrintBarCode(orderNum, 100, 1, 2));
            }
            mIminPrintUtils.setAlignment(0);
            // Alignment goes back to left before the line feed, so the feed and any later text are
            // not centred.
            mIminPrintUtils.printAndLineFeed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printBlank() {
        mIminPrintUtils.printAndLineFeed();
    }

    @Override
    public void cutPage() {
        mIminPrintUtils.partialCut();
    }

    @Override
    public void printSeparator_1() {
        printLeftString(StringUtil.PrintSignFirstLine());
    }

    @Override
    public void printSeparator_2() {
        printLeftString(StringUtil.PrintSignSecondLine());
    }

    @Override
    public void openDraw() {
        // The drawer opens through IminSDKManager directly, not through the printer handle.
        IminSDKManager.opencashBox();
    }

    /**
     * 空几行
     *
     * @param num 空行数
     */
    private void printBlankLine(int num) {
        // A count of zero or less prints no lines.
        for (int i = 0; i < num; i++) {
            mIminPrintUtils.printAndLineFeed();
        }
    }

    /**
     * 打印两列，超出打印宽度时合并为一行打印
     */
    private void printTwoString(String pleft, String pright) {
        try {
            // Byte lengths use GBK, where a Chinese character counts as 2 bytes, so the fit check
            // matches the printed width in columns.
            int printLength = SettingDao.getPrintLength();
            // For example, "会员卡号：" is 10 bytes and "12345678" is 8, totalling 18, which fits a
            // length of 32 and prints as two columns. A longer pair is joined into one
            // left-aligned line with no gap.
            if ((pleft + pright).getBytes("gbk").length > printLength) {
                printLeftString(pleft + pright);
            } else {
                String[] text1 = {pleft, pright};
                // Column widths equal each string's byte length; the left column is left-aligned
                // (0) and the right column right-aligned (2).
                int[] width1 = {pleft.getBytes("gbk").length, pright.getBytes("gbk").length};
                int[] align1 = {0, 2};
                int[] format1 = {20, 20};
                mIminPrintUtils.printColumnsText(text1, width1, align1, format1);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
