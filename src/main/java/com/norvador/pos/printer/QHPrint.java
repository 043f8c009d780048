/*
 * Drives a USB receipt printer through the PrinterInstance library and lays out the shop's
 * tickets: order item lists, member details, stored-value and coupon tickets, point exchanges and
 * OMS goods. init scans the attached USB devices for one of two vendor/product pairs, wraps the
 * match in a PrinterInstance and opens it. Connection results come back as messages 101 to 104 on
 * a main-looper handler, which alone sets the isConnect flag; closeConnection clears it. Every print method checks
 * that flag through checkPrinter, so output is possible only after a success message has been
 * handled. Left and centre text both go through printText, with alignment switched by
 * setPrinter(13, 0) and setPrinter(13, 1).
 */
package com.norvador.pos.printer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.print.sdk.Barcode;
import com.android.print.sdk.PrinterInstance;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.printer.util.ZxingUtils;
import com.norvador.pos.utils.BarcodeBitmapUtils;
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
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * A BasePrint implementation. One instance is shared through getInstance, and callers use the
 * layout methods such as goods_flag_and_name, send_coupon_name and on_end to build a ticket line
 * by line.
 */
public class QHPrint extends BasePrint {
    private PrinterInstance printerInstance = null;
    /**
     * True only after the handler receives message 101, and false after 102, 103 or 104, or after
     * closeConnection.
     */
    private boolean isConnect = false;
    /**
     * Read once when the object is built. Only printStrange2Ticket reloads it, so other methods
     * see the configuration from construction time.
     */
    private SystemPrint systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
    /**
     * Bound to the main looper. Its messages are handled only when the main thread is free, never
     * during a call already running there.
     */
    private CustomHandler handler;
    private Context mContext;
    private static volatile QHPrint instance;

    /**
     * Called directly, this skips init. The object stays unconnected until init runs and a success
     * message arrives.
     */
    public QHPrint(Context context) {
        mContext = context;
        handler = new CustomHandler(Looper.getMainLooper(), this);
    }

    /**
     * Keeps the Context from the first call only; later calls reuse that instance and ignore their
     * argument.
     */
    public static QHPrint getInstance(Context context) {
        if (instance == null) {
            synchronized (QHPrint.class) {
                if (instance == null) {
                    instance = new QHPrint(context);
                }
            }
        }
        // Runs init on every call, not just the first, so each lookup retries the connection if it
        // is down.
        instance.init();
        try {
            // Blocks the caller for 100 ms after init. If the caller is on the main thread, no
            // handler message, including a connect result, can be processed during this pause.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public void init() {
        // Rebuilds the PrinterInstance if there is none, if the library reports it disconnected,
        // or if no success message has been handled yet. Otherwise the existing instance is only
        // reopened below.
        if (printerInstance == null || printerInstance.isConnected() == false || !isConnect) {
            UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            UsbDevice device = null;
            for (UsbDevice usbDevice : deviceList.values()) {
                LogToFileUtils.getInstance().write("QHPrint init devices vid=" + usbDevice.getVendorId() + " pid=" + usbDevice.getProductId());
                // Takes the first device whose vendor/product pair matches either of the two
                // hard-coded pairs. Every enumerated device is logged first, which helps when
                // adding another model.
                if ((usbDevice.getVendorId() == 0x28E9 && usbDevice.getProductId() == 0x0289)
                        || (usbDevice.getVendorId() == 0x4B43 && usbDevice.getProductId() == 0x3538)) {
                    // 该设备
                    device = usbDevice;
                    break;
                }
            }
            // No match posts 104 to the handler, which clears isConnect and shows a toast.
            // printerInstance is not cleared, so an instance from an earlier attempt is still
            // reopened below.
            if (device == null) {
                LogToFileUtils.getInstance().write("QHPrint init failed 未找到可用的打印设备");
                handler.sendEmptyMessage(104);
            }
            if (device != null) {
                if (printerInstance != null) {
                    printerInstance.closeConnection();
                }
                // Passing the handler lets the library report connection results as the message
                // codes handled in CustomHandler.
                printerInstance = new PrinterInstance(mContext, device, handler);
            }
        }
        // Runs whenever an instance exists, even when it was already connected, so each init
        // re-sends the printer's init and resets font and alignment.
        if (printerInstance != null) {
            printerInstance.openConnection();
            printerInstance.init();
            // (0,0,0,0) is the font that printTextWithFont returns to, and (13,0) is the
            // left-aligned state the text helpers restore.
            printerInstance.setFont(0, 0, 0, 0);
            printerInstance.setPrinter(13, 0);
        }
    }

    @Override
    public void printLine() {
        if (checkPrinter()) {
            String line = StringUtil.getPrintLine();
            printLeftString(line);
        }
    }

    /**
     * The single gate used by every output method. It reads only the handler-maintained flag, not
     * printerInstance.isConnected().
     */
    private boolean checkPrinter() {
        if (isConnect) {
            return true;
        }
        LogToFileUtils.getInstance().write("QHPrint checkPrinter isConnect false");
        return false;
    }

    @Override
    public void printStrange2Ticket(VipUserInfo vipUserInfo, TicketSendDetail sendDetail, String sliptType) {
        // Reloads the print configuration so a logo, slogan or footer change shows up on this
        // ticket without rebuilding the object.
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        try {
            if (checkPrinter()) {
                if (systemPrint != null) {
                    if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                        printCenterString(systemPrint.getLogoName());
                    }
                    if (systemPrint.getIsSlogan() && !TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                        printBlank();
                        printCenterString(systemPrint.getTitleSlogan());
                    }
                }
                printBlank();
                printCenterString(LibConfig.activeBranch.getBranch_name());
                printBlank();
                printBlank();

                printLeftString(StringUtil.getPrintLine());
                printBlank();
                if (vipUserInfo != null) {
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                        printLeftString(StringUtil.getPrintString("会员卡号：", VipUtil.getInstance().getVipPrintNum(vipUserInfo.getCard_print_num(), VipUtil.TYPE_PRINT)));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                        printLeftString(StringUtil.getPrintString("手机号：", VipUtil.getInstance().getVipPhone(vipUserInfo.getCard_phone(), VipUtil.TYPE_PRINT)));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                        printLeftString(StringUtil.getPrintString("会员名称：", VipUtil.getInstance().getVipName(vipUserInfo.getCard_user_cust_name(), VipUtil.TYPE_PRINT)));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                        printLeftString(StringUtil.getPrintString("会员类型：", vipUserInfo.getCard_user_type_name()));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                        // Points are shown truncated to a whole number, e.g. "12.9" prints as 12.
                        // Text that does not parse throws, and the outer catch then drops the rest
                        // of the ticket.
                        printLeftString(StringUtil.getPrintString("会员积分：", String.valueOf((int) Float.parseFloat(vipUserInfo.getCard_point()))));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_balance())) {
                        // Shows the balance left after this exchange: card balance minus the
                        // ticket's order money, e.g. "100" and 30.0 print as 70.00.
                        printLeftString(StringUtil.getPrintString("会员卡余额：", String.format("%1.2f", Float.parseFloat(vipUserInfo.getCard_balance()) - sendDetail.getTicket_send_detail_order_money())));
                    }
                }

                printLeftString(StringUtil.getPrintLine());
                printLeftString("储值兑换券");
                printLeftString(StringUtil.getPrintLine());

                printLeftString(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()));
                printLeftString(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac));
                printLeftString(StringUtil.getPrintString("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")));

                printLeftString(StringUtil.getPrintLine());
                printLeftString(StringUtil.getPrintString("兑换金额：", String.format("%1.2f", sendDetail.getTicket_send_detail_order_money())));
                printLeftString(StringUtil.getPrintLine());

                printLeftString(StringUtil.getPrintString("兑换券号：", sendDetail.getTicket_send_bar_code()));
                printLeftString(StringUtil.getPrintString("兑换券面值：", String.format("%1.2f", sendDetail.getTicket_send_detail_order_money())));
                printLeftString(StringUtil.getPrintString("有效期至：", sendDetail.getTicket_send_detail_valid_date()));
                printLeftString(sendDetail.getTicket_send_detail_type());

                printBlank();
                printLeftString(StringUtil.getPrintQRString());
                //打印二维码图片
                Bitmap qrcodebitmap = ZxingUtils.createQRCode(sendDetail.getTicket_send_bar_code(), 360);
                printerInstance.printImage(qrcodebitmap);

                printBlank();
                printLeftString(sendDetail.getTicket_send_bar_code());

                //自定义条
                if (systemPrint != null) {
                    // The foot slogan needs the isfoot switch and the custom text the isSelf
                    // switch, each with a non-empty value, and each is printed below its own
                    // separator line.
                    if (systemPrint.getIsfoot() && !TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                        printLeftString(StringUtil.getPrintLine());
                        printCenterString(systemPrint.getFootSlogan());
                    }
                    if (systemPrint.getIsSelf() && !TextUtils.isEmpty(systemPrint.getItemSelf())) {
                        printLeftString(StringUtil.getPrintLine());
                        printCenterString(systemPrint.getItemSelf());
                    }
                }
                // The ticket ends with the same trailing feed that on_end produces.
                printBlankLine(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void printBlankLine(int num) {
        if (checkPrinter()) {
            // The loop runs from 0 through num inclusive, so it calls printBlank num + 1 times;
            // the usual argument 5 gives six calls.
            for (int i = 0; i <= num; i++) {
                printBlank();
            }
        }

    }

    /**
     * 打印文本左对齐
     *
     * @param text
     */
    private void printLeftString(String text) {
        // Reasserts left alignment before every line so that an earlier centred or barcode call
        // cannot leak into this text.
        if (checkPrinter()) {
            printerInstance.setPrinter(13, 0);
            printerInstance.printText(text);
            // A newline is added only when the text contains none at all, so "a\nb" ends without a
            // terminator while "ab" gets one.
            if (!text.contains("\n")) {
                printerInstance.printText("\n");
            }
        }
    }

    /**
     * 打印文本居中
     *
     * @param text
     */
    private void printCenterString(String text) {
        // Switches to centred output for this text only, then returns to left alignment so later
        // callers need not reset it.
        if (checkPrinter()) {
            printerInstance.setPrinter(13, 1);
            printerInstance.printText(text);
            if (!text.contains("\n")) {
                printerInstance.printText("\n");
            }
            printerInstance.setPrinter(13, 0);
        }
    }


    @Override
    public void system_book_name(String text) {
        if (checkPrinter() && !TextUtils.isEmpty(text)) {
            try {
                printCenterString(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void card_user_cust_name(String text) {
        // No connection check of its own; printLeftString does that check and silently skips the
        // line when disconnected.
        if (!TextUtils.isEmpty(text)) {
            try {
                printLeftString(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints a two-line entry per item under a two-line header. Coupon-type rows are skipped. A
     * null type or state name throws, and the catch stops the loop, leaving the rows already
     * printed on the paper.
     */
    @Override
    public void goods_flag_and_name(PosOrder order) {
        if (checkPrinter()) {
            try {
                printLeftString(StringUtil.getPrintString("商品", "合计"));
                printLeftString(StringUtil.getPrintString("数量X售价", "单品优惠"));
                printLeftString(StringUtil.getPrintLine());
                for (int i = 0; i < order.getPosOrderDetails().size(); i++) {
                    PosOrderDetail detail = order.getPosOrderDetails().get(i);
                    if (detail.getOrderDetailType().equals("消费券")) continue;
                    String tag = "";
                    String itemName = detail.getOrderDetailItem();
                    // Gift rows show the full value, price times amount, on the name line. The
                    // second line shows the standard price and, when a discount exists, the
                    // standard price times amount as a negative.
                    if (detail.getOrderDetailStateName().equals("赠送")) {
                        tag = "[赠送]";
                        printLeftString(StringUtil.getPrintString(tag + itemName, NumberUtil.getNewFloatString(detail.getOrderDetailPrice() * detail.getOrderDetailAmount())));
                        printLeftString(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(detail.getOrderDetailStdPrice())
                                , (detail.getOrderDetailDiscount() > 0) ? ("-" + NumberUtil.getNewFloatString(detail.getOrderDetailStdPrice() * detail.getOrderDetailAmount())) : "0.00"));
                    } else {
                        // A promotion id wins over the member tag; the member tag is used only
                        // when the memo contains LibConfig.GOODS_VIP_TAG.
                        if (!TextUtils.isEmpty(detail.getOrderDetailPolicyFid())) {
                            tag = "[促销]";
                        } else if (!TextUtils.isEmpty(detail.getOrderDetailMemo()) && detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            tag = "[会员]";
                        }
                        // Shows the pre-discount total as paid money plus discount, e.g. paid
                        // 18.00 with discount 2.00 prints 20.00 here and -2.00 on the next line.
                        printLeftString(StringUtil.getPrintString(tag + itemName, NumberUtil.getNewFloatString(detail.getOrderDetailPaymentMoney() + detail.getOrderDetailDiscount())));
                        printLeftString(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(detail.getOrderDetailPrice())
                                , (detail.getOrderDetailDiscount() > 0) ? ("-" + NumberUtil.getNewFloatString(detail.getOrderDetailDiscount())) : NumberUtil.getNewFloatString(detail.getOrderDetailDiscount())));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same filtering and tagging as goods_flag_and_name, but one line per item with no header or
     * discount line.
     */
    @Override
    public void goods_flag_and_name_english(PosOrder order) {
        if (checkPrinter()) {
            try {
                for (int i = 0; i < order.getPosOrderDetails().size(); i++) {
                    PosOrderDetail detail = order.getPosOrderDetails().get(i);
                    if (detail.getOrderDetailType().equals("消费券")) continue;
                    String tag = "";
                    String itemName = detail.getOrderDetailItem();
                    if (detail.getOrderDetailStateName().equals("赠送")) {
                        tag = "[赠送]";
                        // Gift rows are valued at the standard price and other rows at the sale
                        // price, both multiplied by amount and formatted with
                        // getNewFloatLongString.
                        printLeftString(StringUtil.getPrintString(tag + itemName, NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount() * detail.getOrderDetailStdPrice())));

                    } else {
                        if (!TextUtils.isEmpty(detail.getOrderDetailPolicyFid())) {
                            tag = "[促销]";
                        } else if (!TextUtils.isEmpty(detail.getOrderDetailMemo()) && detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            tag = "[会员]";
                        }
                        printLeftString(StringUtil.getPrintString(tag + itemName, NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount() * detail.getOrderDetailPrice())));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One line per item under a single header. The right column joins the amount and the subtotal
     * with two spaces, e.g. 2 at 3.50 gives "2  7.00".
     */
    @Override
    public void goods_flag_and_name_201910(PosOrder order) {
        if (checkPrinter()) {
            try {
                printLeftString(StringUtil.getPrintString("商品名称", "数量   小计"));
                for (int i = 0; i < order.getPosOrderDetails().size(); i++) {
                    PosOrderDetail detail = order.getPosOrderDetails().get(i);
                    if (detail.getOrderDetailType().equals("消费券")) continue;
                    String tag = "";
                    String itemName = detail.getOrderDetailItem();
                    if (detail.getOrderDetailStateName().equals("赠送")) {
                        tag = "[赠送]";
                        // Gift rows show the subtotal at the standard price; other rows fall through
                        // to the sale price below.
                        printLeftString(StringUtil.getPrintString(tag + itemName, NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(detail.getOrderDetailStdPrice() * detail.getOrderDetailAmount())));
                    } else {
                        if (!TextUtils.isEmpty(detail.getOrderDetailPolicyFid())) {
                            tag = "[促销]";
                        } else if (!TextUtils.isEmpty(detail.getOrderDetailMemo()) && detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            tag = "[会员]";
                        }
                        printLeftString(StringUtil.getPrintString(tag + itemName, NumberUtil.getNewFloatLongString(detail.getOrderDetailAmount()) + "  "
                                + NumberUtil.getNewFloatString(detail.getOrderDetailPrice() * detail.getOrderDetailAmount())));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void card_print_num(String txt, String no) {
        if (checkPrinter() && !TextUtils.isEmpty(no)) {
            try {
                printLeftString(StringUtil.getPrintString(txt, no));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Passes all four parts to the four-argument StringUtil.getPrintString, which decides how they
     * share the line.
     */
    @Override
    public void card_print_num_4(String preTxt, String customerNum, String lastTxt, String type) {
        if (checkPrinter()) {
            try {
                printLeftString(StringUtil.getPrintString(preTxt, customerNum, lastTxt, type));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Prints each coupon as a centred type, a QR caption, a QR image and a centred code. A
     * separator goes between coupons but never before the first. Null or empty lists print
     * nothing.
     */
    @Override
    public void send_coupon_name(List<TicketSendDetail> detailList) {
        if (checkPrinter()) {
            if (detailList != null && detailList.size() > 0) {
                try {
                    for (int i = 0; i < detailList.size(); i++) {
                        TicketSendDetail detail = detailList.get(i);
                        if (i != 0) printLeftString(StringUtil.getPrintLine());
                        printCenterString(detail.getTicket_send_detail_type());
                        printBlank();
                        printLeftString(StringUtil.getPrintQRString());
                        QHPrint.this.printQrcode(String.valueOf(detail.getTicket_send_bar_code()));
                        printBlank();
                        printCenterString(String.valueOf(detail.getTicket_send_bar_code()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void shop_self(String tag) {
        if (checkPrinter() && !TextUtils.isEmpty(tag)) {
            try {
                printCenterString(tag + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each entry prints its name, a points line and a money line. A null list throws inside the
     * try and prints only the header.
     */
    @Override
    public void exchange_goods(List<PointOrderDetial> list) {
        if (checkPrinter()) {
            try {
                printLeftString("兑换商品名称");
                printLeftString(StringUtil.getPrintString("商品积分 * 商品数量", "积分小计"));
                printLeftString(StringUtil.getPrintString("商品金额 * 商品数量", "金额小计"));
                printLeftString(StringUtil.getPrintLine());
                for (PointOrderDetial pointorderDetail : list) {
                    float exitem_pon = pointorderDetail.getPoint_order_detail_point();
                    float exitem_money = pointorderDetail.getPoint_order_detail_money();
                    // The points subtotal goes through NumberUtil.mul, while the money subtotal
                    // uses plain float multiplication.
                    float summon = NumberUtil.mul(exitem_pon, pointorderDetail.getAmount());
                    float summoney = exitem_money * pointorderDetail.getAmount();

                    printLeftString(pointorderDetail.getPoint_order_detail_item_name());
                    printLeftString(StringUtil.getPrintString(String.format("%1.2fX%.2f", exitem_pon, pointorderDetail.getAmount()), NumberUtil.getNewFloatString(summon)));
                    printLeftString(StringUtil.getPrintString(String.format("%1.2fX%.2f", exitem_money, pointorderDetail.getAmount()), NumberUtil.getNewFloatString(summoney)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The quantity column is what remains after refunds, to three decimals, e.g. num 5 and
     * refunded 2 print "3.000".
     */
    @Override
    public void goods(List<OmsDetail> list) {
        if (checkPrinter()) {
            try {
                printLeftString(StringUtil.getPrintString("商品名称 ：", "商品数量"));
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // The name is suffixed with whatever getSpecNameAndExtraService returns
                        // for the same detail.
                        printLeftString(StringUtil.getPrintString(list.get(i).getTitle() + getSpecNameAndExtraService(list.get(i))
                                , String.format("%.3f", list.get(i).getNum() - list.get(i).getRefunded_num())));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses font (1,1,0,0) for this one line, then returns to the (0,0,0,0) font that init sets.
     */
    @Override
    public void printTextWithFont(String text, float fontsize) {
        if (checkPrinter()) {
            printerInstance.setFont(1, 1, 0, 0);
            printLeftString(text);
            printerInstance.setFont(0, 0, 0, 0);
        }
    }

    /**
     * Same content as goods, but laid out with getSunmiOmsPrintString and every line, header
     * included, printed in the larger font.
     */
    @Override
    public void omsGoods(List<OmsDetail> list) {
        if (checkPrinter()) {
            try {
                printTextWithFont(StringUtil.getSunmiOmsPrintString("商品名称 ：", "商品数量"), 30);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        printTextWithFont(StringUtil.getSunmiOmsPrintString(list.get(i).getTitle() + getSpecNameAndExtraService(list.get(i))
                                , String.format("%.3f", list.get(i).getNum() - list.get(i).getRefunded_num())), 30);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Produces six printBlank calls, as printBlankLine counts inclusively.
     */
    @Override
    public void on_end() {
        if (checkPrinter()) {
            printBlankLine(5);
        }
    }

    @Override
    public void printText(String text) {
        if (checkPrinter()) {
            printLeftString(text);
        }
    }

    /**
     * Renders the text as a 360x360 bitmap and prints it as an image, so alignment comes from the
     * bitmap rather than from setPrinter.
     */
    @Override
    public void printQrcode(String qrCode) {
        if (checkPrinter()) {
            int panelWidth = 360;
            Bitmap bitmap = BarcodeBitmapUtils.createQRCode(qrCode, panelWidth, panelWidth);
            if (printerInstance != null) {
                printerInstance.printImage(bitmap);
            }
        }
    }

    /**
     * 打印条形码
     *
     * @param barcode
     */
    @Override
    public void printBarcode(String barcode) {
        // The Barcode symbology, size and position arguments are fixed here, so every barcode this
        // class prints uses the same settings.
        if (checkPrinter()) {
            printerInstance.printBarCode(new Barcode((byte) 73, 2, 150, 2, barcode));
        }
    }

    /**
     * 单独打印OMS条形码，居中
     *
     * @param barcode
     */
    @Override
    public void printOMSBarCode(String barcode) {
        // Sets centre alignment around the barcode, then restores left and adds one blank.
        if (checkPrinter()) {
            try {
                printerInstance.setPrinter(13, 1);
                printBarcode(barcode);
                printerInstance.setPrinter(13, 0);
                printBlank();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Issues setPrinter(1, 1) and prints no text; printBlankLine and the ticket layouts use it for
     * spacing.
     */
    @Override
    public void printBlank() {
        if (checkPrinter()) {
            printerInstance.setPrinter(1, 1);
        }
    }

    /**
     * 打印行分隔符1
     */
    @Override
    public void printSeparator_1() {
        if (checkPrinter()) {
            String line = StringUtil.PrintSignFirstLine();
            printLeftString(line);
        }
    }

    /**
     * 打印行分隔符2
     */
    @Override
    public void printSeparator_2() {
        if (checkPrinter()) {
            String line = StringUtil.PrintSignSecondLine();
            printLeftString(line);
        }
    }

    @Override
    public void cutPage() {

    }

    /**
     * The cash-box broadcast is always sent, even when the printer is not connected; the printer's
     * own drawer command is sent only when connected.
     */
    @Override
    public void openDraw() {
        Intent it = new Intent("android.intent.action.CASHBOX");
        it.putExtra("cashbox_open", true);
        BaseApplication.getInstance().sendBroadcast(it);

        if (checkPrinter()) {
            printerInstance.openCashbox(true, true);
        }
    }

    /**
     * Closes only when the flag says connected, and then clears the flag.
     */
    public void closeConnection() {
        if (checkPrinter()) {
            printerInstance.closeConnection();
            isConnect = false;
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a QHPrint alive.
     * Once it is collected, the flag updates are skipped.
     */
    static class CustomHandler extends Handler {
        private WeakReference<QHPrint> printWeakReference;

        public CustomHandler(Looper looper, QHPrint printSunmi) {
            super(looper);
            printWeakReference = new WeakReference<QHPrint>(printSunmi);
        }


        @Override
        public void handleMessage(Message msg) {
            // Resolved once per message; a null result still lets the toast and log below run.
            QHPrint printSunmi = printWeakReference.get();
            super.handleMessage(msg);
            switch (msg.what) {
                // Logged as CONNECT_CLOSED. It clears isConnect, so checkPrinter fails until a
                // 101 arrives.
                case 103:
                    if (printSunmi != null) {
                        printSunmi.isConnect = false;
                    }
                    LogToFileUtils.getInstance().write("QHPrint CustomHandler handleMessage CONNECT_CLOSED");
                    break;

                // Logged as CONNECT_FAILED: clears the flag and tells the user to check the
                // printer.
                case 102:
                    if (printSunmi != null) {
                        printSunmi.isConnect = false;
                    }
                    CustomToast.toastShort("打印机未提供连接, 请检查打印机");
                    LogToFileUtils.getInstance().write("QHPrint CustomHandler handleMessage CONNECT_FAILED");
                    break;

                // Logged as CONNECT_SUCCESS; this is the only place isConnect becomes true and
                // printing is enabled.
                case 101:
                    if (printSunmi != null) {
                        printSunmi.isConnect = true;
                    }
                    LogToFileUtils.getInstance().write("QHPrint CustomHandler handleMessage CONNECT_SUCCESS");
                    break;

                // Sent by init itself when no matching USB device is attached; handled like a
                // failed connection.
                case 104:
                    if (printSunmi != null) {
                        printSunmi.isConnect = false;
                    }
                    CustomToast.toastShort("打印机未提供连接, 请检查打印机");
                    LogToFileUtils.getInstance().write("QHPrint CustomHandler handleMessage CONNECT_NODEVICE");
                    break;
                default:
                    break;
            }
        }
    }
}
