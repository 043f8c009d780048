/*
 * Drives a printer on the serial port string "ttyS1:115200" through ZQPrinterSDK, turning
 * BasePrint's receipt-section calls into text, bitmap QR code, barcode, line feed and cash box
 * commands. Only one instance exists per process: getInstance builds it on the first call. Its
 * constructor creates the SDK object, connects it and stores it in the static prn that every
 * method uses. Most sections format a line with StringUtil and pass it to printText, which adds
 * the trailing newline, while a few call the SDK directly with other style arguments. Cutting is a
 * no-op, so a receipt ends with on_end's feed.
 */
package com.norvador.pos.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.norvador.pos.utils.BarcodeBitmapUtils;
import com.norvador.poslib.entity.OmsDetail;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.zqprintersdk.ZQPrinterSDK;

import java.util.List;

public class ZQPrint extends BasePrint {
    /**
     * Lazily created singleton, set once by getInstance.
     */
    private static volatile ZQPrint zqPrint;
    /**
     * Shared SDK object created by the constructor. It is null until getInstance has run once, and
     * only printLine checks for that.
     */
    public static ZQPrinterSDK prn;

    /**
     * The connection result is only written to the log and never checked, so the instance is
     * created and cached whatever the connection outcome.
     */
    private ZQPrint(Context context){
        prn = new ZQPrinterSDK();
       int initZQResult =  prn.Prn_Connect("ttyS1:115200",context);
        LogToFileUtils.getInstance().write("initZQResult:"+initZQResult);
    }
    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * check inside the lock stops two threads from both constructing and connecting. The context
     * is used only on the first call; later calls ignore it.
     */
    public static ZQPrint getInstance(Context context) {
        if (zqPrint == null) {
            synchronized (ZQPrint.class){
                if (zqPrint == null){
                    zqPrint = new ZQPrint(context);
                }
            }
        }
        return zqPrint;
    }

    /**
     * Nothing to prepare here, because the connection is made in the constructor.
     */
    @Override
    public void init() {
    }

    /**
     * Same as printText except that the style arguments are 0, 2, 0 instead of 0, 0, 0.
     */
    @Override
    public void printDWText(String text) {

        prn.Prn_PrintText(text +"\n",0,2,0);
    }

    @Override
    public void printLine() {
        if (prn == null) return;
        printText(StringUtil.getPrintLine());
    }

    /**
     * Prints the raw text with style arguments 1, 0, 0 instead of going through printText, and
     * skips null or empty text.
     */
    @Override
    public void system_book_name(String text) {
        if (!TextUtils.isEmpty(text)) {
            prn.Prn_PrintText(text +"\n",1,0,0);
        }
    }

    @Override
    public void card_user_cust_name(String text) {
        if (!TextUtils.isEmpty(text)) {
            printText( StringUtil.getPrintString(text));
        }
    }

    /**
     * Unlike ZJPrint, the column header is always printed here, regardless of the order flag.
     * Detail lines follow the same rules: "消费券" details are skipped, "赠送" lines are valued at std
     * price × amount, and others at paymentMoney + discount. For example, a payment of 8.00 with a
     * discount of 2.00 gives "10.00", with "-2.00" in the discount column.
     */
    @Override
    public void goods_flag_and_name(PosOrder posOrder) {
        printText( StringUtil.getPrintString("商品","合计"));
        printText(StringUtil.getPrintString("数量X售价","单品优惠"));
        printText(StringUtil.getPrintLine());

        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail pod = posOrder.getPosOrderDetails().get(i);
            if (pod.getOrderDetailType().equals("消费券")) continue;
            String item = pod.getOrderDetailItem();
            if (pod.getOrderDetailStateName().equals("赠送")) {
                item = "[赠送]" + item;
                printText( StringUtil.getPrintString(item, NumberUtil.getNewFloatString(pod.getOrderDetailStdPrice() * pod.getOrderDetailAmount())));
                printText( StringUtil.getPrintString(NumberUtil.getNewFloatLongString(pod.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(pod.getOrderDetailStdPrice()), pod.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(pod.getOrderDetailStdPrice() * pod.getOrderDetailAmount()) : "0.00"));
            } else {
                // A policy fid takes precedence, so a promotion item never gets the member tag.
                if (!TextUtils.isEmpty(pod.getOrderDetailPolicyFid())) {
                    item = "[促销]" + item;
                } else if (!TextUtils.isEmpty(pod.getOrderDetailMemo()) && pod.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                    item = "[会员]" + item;
                }
                printText( StringUtil.getPrintString(item, NumberUtil.getNewFloatString(pod.getOrderDetailPaymentMoney() + pod.getOrderDetailDiscount())));
                printText( StringUtil.getPrintString(NumberUtil.getNewFloatLongString(pod.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(pod.getOrderDetailPrice()), pod.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(pod.getOrderDetailDiscount()) : NumberUtil.getNewFloatString(pod.getOrderDetailDiscount())));
            }
        }

    }




    /**
     * Prints one line per detail with no header. Gifts are valued at amount × std price and others
     * at amount × price, both formatted by getNewFloatLongString; e.g. amount 2 at price 3.5 gives
     * the product 7.0 before formatting.
     */
    @Override
    public void goods_flag_and_name_english(PosOrder posOrder ) {
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail pod = posOrder.getPosOrderDetails().get(i);
            if (pod.getOrderDetailType().equals("消费券")) continue;
            String item = pod.getOrderDetailItem();
            if (pod.getOrderDetailStateName().equals("赠送")) {
                item = "[赠送]" + item;
                printText( StringUtil.getPrintString(item, NumberUtil.getNewFloatLongString(pod.getOrderDetailAmount() * pod.getOrderDetailStdPrice())));
            } else {
                if (!TextUtils.isEmpty(pod.getOrderDetailPolicyFid())) {
                    item = "[促销]" + item;
                } else if (!TextUtils.isEmpty(pod.getOrderDetailMemo()) && pod.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                    item = "[会员]" + item;
                }
                printText( StringUtil.getPrintString(item, NumberUtil.getNewFloatLongString(pod.getOrderDetailAmount() * pod.getOrderDetailPrice())));
            }
        }

    }

    /**
     * The header goes through Prn_PrintString instead of printText, so no newline is appended to
     * it here. On each detail line the right column is the amount, two spaces, then the subtotal,
     * the amount times the std price for "赠送" details and times the price otherwise.
     */
    @Override
    public void goods_flag_and_name_201910(PosOrder posOrder) {
        prn.Prn_PrintString(StringUtil.getPrintString("商品名称", "数量   小计"));
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail pod = posOrder.getPosOrderDetails().get(i);
            if (pod.getOrderDetailType().equals("消费券")) continue;
            String item = pod.getOrderDetailItem();
            if (pod.getOrderDetailStateName().equals("赠送")) {
                item = "[赠送]" + item;
                printText(  StringUtil.getPrintString(item, NumberUtil.getNewFloatLongString(pod.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(pod.getOrderDetailStdPrice() * pod.getOrderDetailAmount())));
            } else {
                if (!TextUtils.isEmpty(pod.getOrderDetailPolicyFid())) {
                    item = "[促销]" + item;
                } else if (!TextUtils.isEmpty(pod.getOrderDetailMemo()) && pod.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                    item = "[会员]" + item;
                }
                printText( StringUtil.getPrintString(item, NumberUtil.getNewFloatLongString(pod.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(pod.getOrderDetailPrice() * pod.getOrderDetailAmount())));
            }
        }
    }

    @Override
    public void card_print_num(String one, String two) {
        if (!TextUtils.isEmpty(two))
        printText( StringUtil.getPrintString(one, two));
    }

    @Override
    public void card_print_num_4(String one, String two, String threeString, String frouString) {
        printText(StringUtil.getPrintString(one, two, threeString, frouString));
    }

    /**
     * For each ticket: a separator line before every ticket except the first, then the type name,
     * a barcode of its bar code and the code as text, each followed by one line feed. A null or
     * empty list prints nothing.
     */
    @Override
    public void send_coupon_name(List<TicketSendDetail> ticketSendDetails) {
        if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
            for (int i = 0; i < ticketSendDetails.size(); i++) {
                TicketSendDetail tc = ticketSendDetails.get(i);
                if (i != 0){
                    printText(StringUtil.getPrintLine());
                }
                prn.Prn_LineFeed(1);
                printText(StringUtil.getPrintString(tc.getTicket_send_detail_type()));
                prn.Prn_LineFeed(1);
                printBarcode(tc.getTicket_send_bar_code());
                prn.Prn_LineFeed(1);
                printText((StringUtil.getPrintString(String.valueOf(tc.getTicket_send_bar_code()))));
                prn.Prn_LineFeed(1);
            }
        }
    }

    @Override
    public void shop_self(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        printText(StringUtil.getPrintString(text));
    }

    /**
     * Prints three header lines and a rule, then for each item its name and two lines of unit
     * value X amount. Each line puts a literal ".00" after the amount and ends with the
     * NumberUtil.mul subtotal, with both values to two decimals. The list is iterated without a
     * null check.
     */
    @Override
    public void exchange_goods(List<PointOrderDetial> pointOrderDetials) {
        printText( ("兑换商品名称"));
        printText(StringUtil.getPrintString("商品积分 * 商品数量","积分小计"));
        printText(StringUtil.getPrintString("商品金额 * 商品数量","金额小计"));
        printText(StringUtil.getPrintLine());
        for (PointOrderDetial pod : pointOrderDetials) {
            float pp = pod.getPoint_order_detail_point();
            float pm = pod.getPoint_order_detail_money();
            float pps = NumberUtil.mul(pp, pod.getAmount());
            float pms = NumberUtil.mul(pm, pod.getAmount());
            printText( pod.getPoint_order_detail_item_name());
            printText(StringUtil.getPrintString(String.format("%1.2f",pp) +  "X" + pod.getAmount() + ".00",String.format("%1.2f",pps)));
            printText(StringUtil.getPrintString(String.format("%1.2f",pm) +  "X" + pod.getAmount() + ".00",String.format("%1.2f",pms)));
        }
    }

    /**
     * Prints a header, then each title with its spec and extra-service text against num minus
     * refunded_num at three decimals, e.g. 2.5 − 0.5 gives "2.000".
     */
    @Override
    public void goods(List<OmsDetail> list) {
        printText( StringUtil.getPrintString("商品名称 ：","商品数量"));
        if (list != null && list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                printText(StringUtil.getPrintString(list.get(j).getTitle() + getSpecNameAndExtraService(list.get(j)),
                        String.format("%.3f", list.get(j).getNum() - list.get(j).getRefunded_num())));
            }
        }
    }

    /**
     * Five line feeds end the receipt, and since cutPage is empty this is the last paper movement.
     */
    @Override
    public void on_end() {
        prn.Prn_LineFeed(5);
    }

    /**
     * The common text path: it appends the newline and uses style arguments 0, 0, 0.
     */
    @Override
    public void printText(String text) {
        prn.Prn_PrintText(text + "\n", 0, 0, 0);
    }

    /**
     * Renders the QR code as a 192×192 bitmap and prints it as an image. Alignment is set to 1 and
     * not restored here, so later output keeps it.
     */
    @Override
    public void printQrcode(String code) {
        Bitmap qrcode = BarcodeBitmapUtils.createQRCode(code,192,192);
        prn.Prn_SetAlignment(1);
        prn.Prn_PrintBitmap(qrcode,3);
    }

    /**
     * This also leaves the alignment at 1 after printing.
     */
    @Override
    public void printBarcode(String code) {
        prn.Prn_SetAlignment(1);
        prn.Prn_PrintBarcode(code,111,60,2,0);
    }

    /**
     * Feeds three lines, where ZJPrint's printBlank feeds one.
     */
    @Override
    public void printBlank() {
        prn.Prn_LineFeed(3);
    }

    /**
     * This printer has no cut, so the call has no effect.
     */
    @Override
    public void cutPage() {
    }

    @Override
    public void printSeparator_1() {
        printText(StringUtil.PrintSignFirstLine());
    }

    @Override
    public void printSeparator_2() {
        printText(StringUtil.PrintSignSecondLine());
    }

    /**
     * Opens the cash box through the SDK with no arguments.
     */
    @Override
    public void openDraw() {
        prn.Prn_OpenCashbox();
    }
}
