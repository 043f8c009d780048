/*
 * Turns order, member, coupon and print-setting data into text lines or raw byte commands and
 * sends each one straight to a single USB printer handle. The constructor loads the print settings
 * and obtains the printer, and every method after that writes through the same printer field.
 * printStrange2Ticket reloads the settings first, so its header and footer follow the current
 * configuration. The item-list methods walk an order's details in list order and choose a price
 * per line from the detail's state name. A receipt is built by the caller issuing these line calls
 * in sequence, with on_end feeding the closing blank lines.
 */
package com.norvador.pos.printer;

import ValneVex.Printer.UsbAdmin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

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

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class OnePonePrint extends BasePrint{

    /**
     * Printer handle that every print method writes to; it is assigned only in the constructor.
     */
    private UsbAdmin printer;
    /**
     * Logo, slogan, footer and self-item settings; these may be null, so the ticket method checks
     * them before reading.
     */
    private SystemPrint systemPrint;

    /**
     * Settings are read before the printer is fetched; the printer field is still unset in a new
     * object, so UsbAdmin.getInstance runs on every construction.
     */
    public OnePonePrint(Context Context) {
        systemPrint= SystemPrintImpl.getInstance().getBeanInfo();

        if(printer==null){
            printer= UsbAdmin.getInstance(Context);
        }
    }

    /**
     * 添加2维码指令参数，数据区内容必须为ASCII码，如果为中文等字符，必须进行转码，转成byte[]的格式。
     * @param str
     * @return
     */
    public byte[] getQCodeData(String str, int qLevel)
    {
        // Header template for the 2D-code command: byte 7 takes the level, bytes 11 and 12 take
        // the length, and its first 16 bytes are copied into the result.
        byte[] head = {};
        byte[] end = {};

        //qLevel
        head[7] = (byte)qLevel;
        // 数据长度（内容长度+3）
        int dataLength = str.length() + 3;
        // The length is stored low byte first and counts the text plus 3: a 20-character text
        // gives 23, stored as 23 and 0, while 300 characters give 303, stored as 47 (303 % 256)
        // and 1 (303 / 256).
        head[11] = (byte)(dataLength%256);
        head[12] = (byte)(dataLength/256);

        byte[] buf1 ;
        try {
            // If the encoding is rejected, the method returns null, and callers hand that result
            // straight to sendCommand.
            buf1 = str.getBytes("");
        }
        catch (UnsupportedEncodingException e){
            return null;
        }

        // The result is laid out as a 16-byte header, then the encoded text, then an 8-byte
        // trailer; the length bytes count str.length() and not the encoded byte count, so they
        // match only for single-byte text.
        byte[] buf2 = new byte[buf1.length + 16 + 8];
        System.arraycopy(head, 0, buf2, 0, 16);
        System.arraycopy(buf1, 0, buf2, 16, buf1.length);
        System.arraycopy(end, 0, buf2, 16 + buf1.length, 8);

        return buf2;
    }

    /**
     * Builds a complete ESC/POS barcode sequence: GS f for the HRI font, GS H for the HRI
     * position, GS w for the module width, GS h for the height, then GS k with a length byte and
     * the data. A codeType outside 0x41–0x49 returns null. Out-of-range settings are replaced
     * rather than rejected: a width of 9 becomes 2, an hriPosition of 5 becomes 0, and a height of
     * 0 becomes 0xA2 (162 dots).
     */
    public static byte[] getPrintBarCode(String strValue, int codeType,
                                         int height, int width, int hriPosition) {
        if (codeType < 0x41 || codeType > 0x49) {
            return null;
        }

        if (width < 0x02 || width > 0x06) {
            width = 0x02;
        }
        if (hriPosition < 0x00 || hriPosition > 0x03) {
            hriPosition = 0x00;
        }
        if (height < 0x01 || height > 0xFF) {
            height = 0xA2;
        }

        // HRI字体
        byte[] hriFont = { 0x1D, 0x66, 0x01 };

        // HRI打印方式
        byte[] hriFlag = { 0x1D, 0x48, (byte) hriPosition };

        // Barcode宽度(单位:点)
        byte[] bWidth = { 0x1D, 0x77, (byte) width };

        // Barcode高度(单位：点)
        byte[] bHeight = { 0x1D, 0x68, (byte) height, (byte) 0x0A };

        // 开始条码打印
        byte[] prefix = { 0x1D, 0x6B, (byte) codeType };

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            byteArrayOutputStream.write(hriFont);// HRI字体
            byteArrayOutputStream.write(hriFlag);// HRI打印方式
            byteArrayOutputStream.write(bWidth);// Barcode宽度(单位:点)
            byteArrayOutputStream.write(bHeight);// Barcode高度(单位：)
            // 条码内容
            byte[] qrCodeText = strValue.getBytes("");
            int textLength = qrCodeText.length;
            byteArrayOutputStream.write(prefix);
            // ByteArrayOutputStream.write(int) keeps only the low eight bits, so this byte holds
            // textLength modulo 256.
            byteArrayOutputStream.write(textLength);// 码宽
            byteArrayOutputStream.write(qrCodeText);// 内容

        } catch (Exception e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public void printOrder(PosOrder posOrder, int printerNumber) {
        // Delegates to the inherited printAMAOrder, passing printerNumber through unchanged.
        printAMAOrder(posOrder,printerNumber);//打印订单
    }

    @Override
    public void cutPage() {
    }

    @Override
    public void openDraw() {
        if(printer!=null){
            // Sends a raw command and logs the value that sendCommand returns.
            Log.e("zzz",printer.sendCommand(new byte[]{})+"");
        }

    }

    /**
     * Prints one coupon ticket in this order: header, branch, member block, operator and device
     * details, amount, bar-code text, face value, expiry date, coupon type, the QR block, and then
     * the footer.
     */
    @Override
    public void printStrange2Ticket(VipUserInfo vipUserInfo, TicketSendDetail ticketSendDetail, String coupon_exchange_msg) {
        systemPrint= SystemPrintImpl.getInstance().getBeanInfo();
        // Any exception, for example from Float.parseFloat on points or balance, is caught and
        // printed, so the ticket stops partway after the lines already sent.
        try {
            printer.sendCommand(new byte[]{});
            //根据订单信息 拼接打印
            if(printer!=null){
                if (systemPrint != null) {
                    // Each header part is printed only when its text is non-empty, and the slogan
                    // also needs its isSlogan flag.
                    if (!TextUtils.isEmpty(systemPrint.getLogoName()))
                        printer.sendCommand(StringUtil.getPrintString(systemPrint.getLogoName()));
                    if (systemPrint.getIsSlogan() && !TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                        printer.sendCommand("\n");
                        printer.sendCommand(StringUtil.getPrintString(systemPrint.getTitleSlogan()));
                    }
                }

                printer.sendCommand("\n");
                // The branch name comes from the static LibConfig.activeBranch, not from the
                // ticket.
                printer.sendCommand(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_name()));
                printer.sendCommand("\n");
                printer.sendCommand(StringUtil.getPrintLine());


                /**
                 * 门店 会员信息
                 */
                if (vipUserInfo != null) {
                    // Each member field is printed only when non-empty; the card number, phone and
                    // name pass through VipUtil with TYPE_PRINT before printing.
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                        printer.sendCommand(StringUtil.getPrintString("",VipUtil.getInstance().getVipPrintNum(vipUserInfo.getCard_print_num(), VipUtil.TYPE_PRINT)));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                        printer.sendCommand(StringUtil.getPrintString("",VipUtil.getInstance().getVipPhone(vipUserInfo.getCard_phone(), VipUtil.TYPE_PRINT)));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                        printer.sendCommand(StringUtil.getPrintString("",VipUtil.getInstance().getVipName(vipUserInfo.getCard_user_cust_name(),VipUtil.TYPE_PRINT)));
                    }

                    if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                        printer.sendCommand(StringUtil.getPrintString("",vipUserInfo.getCard_user_type_name()));
                    }

                    if (!TextUtils.isEmpty(vipUserInfo.getCard_point()))
                        printer.sendCommand(StringUtil.getPrintString("","" + (int) Float.parseFloat(vipUserInfo.getCard_point())));
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_balance())) {
                        float ticket_send_detail_order_money = ticketSendDetail.getTicket_send_detail_order_money();
                        // The balance shown is the card balance minus this ticket's order money:
                        // 100.5 minus 20 prints as 80.5 once formatted.
                        float cardBalance =Float.parseFloat(vipUserInfo.getCard_balance()) - ticket_send_detail_order_money;
                        printer.sendCommand(StringUtil.getPrintString("会员卡余额：", String.format("", cardBalance)));
                    }
                }

                printer.sendCommand(StringUtil.getPrintLine());
                printer.sendCommand("");
                printer.sendCommand(StringUtil.getPrintLine());
                // Operator name, device MAC and the current time come from global state at print
                // time.
                printer.sendCommand(StringUtil.getPrintString("",LibConfig.activeAppUser.getApp_user_name()));
                printer.sendCommand(StringUtil.getPrintString("",LibConfig.activeLocalMac));
                printer.sendCommand(StringUtil.getPrintString("", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")));
                printer.sendCommand(StringUtil.getPrintLine());
                /**小计*/
                printer.sendCommand(StringUtil.getPrintString("", String.format("", ticketSendDetail.getTicket_send_detail_order_money())));
                printer.sendCommand(StringUtil.getPrintLine());

                /**条码*/
                printer.sendCommand(StringUtil.getPrintString("",ticketSendDetail.getTicket_send_bar_code()));


                /**兑换券面值*/
                printer.sendCommand(StringUtil.getPrintString("兑换券面值：",String.format("", ticketSendDetail.getTicket_send_detail_order_money())));
                /**失效时间*/
                printer.sendCommand(StringUtil.getPrintString("",ticketSendDetail.getTicket_send_detail_valid_date()));
                /**赠券名称*/
                printer.sendCommand(StringUtil.getPrintString(ticketSendDetail.getTicket_send_detail_type()));

                // QR block: a wrapper line, a raw command, the code data at level 8 built from the
                // bar code, another raw command, then a closing wrapper line.
                printer.sendCommand(StringUtil.getPrintQRString());
                printer.sendCommand(new byte[]{});
                printer.sendCommand(getQCodeData(ticketSendDetail.getTicket_send_bar_code(),8));
                printer.sendCommand(new byte[]{});
                printer.sendCommand(StringUtil.getPrintQRString());

                // The bar code is also printed as readable text below the QR code.
                printer.sendCommand(StringUtil.getPrintString(ticketSendDetail.getTicket_send_bar_code()));
                if (systemPrint != null) {
                    // Footer parts need both their flag and non-empty text; the self item is
                    // preceded by a separator line.
                    if (systemPrint.getIsfoot() && !TextUtils.isEmpty(systemPrint.getFootSlogan()))
                        printer.sendCommand(StringUtil.getPrintString(systemPrint.getFootSlogan()));
                    if (systemPrint.getIsSelf() && !TextUtils.isEmpty(systemPrint.getItemSelf())) {
                        printer.sendCommand(StringUtil.getPrintLine());
                        printer.sendCommand(StringUtil.getPrintString(systemPrint.getItemSelf()));
                    }
                }
                printer.sendCommand("\n");
                printer.sendCommand("\n");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printText(String text) {

        // Sends the text as-is, without getPrintString layout.
        printer.sendCommand(text);
    }

    @Override
    public void printQrcode(String statement) {

        // Wraps the level-8 code data between two raw commands, the same framing the ticket method
        // uses.
        printer.sendCommand(new byte[]{});
        printer.sendCommand(getQCodeData(statement, 8));
        printer.sendCommand(new byte[]{});
    }

    @Override
    public void printBarcode(String statement) {
    }
    @Override
    public void printBlank() {
        printer.sendCommand("\n");
    }

    @Override
    public void printLine() {
        printer.sendCommand(StringUtil.getPrintLine());
    }
    @Override
    public void printSeparator_1() {
        printer.sendCommand(StringUtil.PrintSignFirstLine());
    }

    @Override
    public void printSeparator_2() {
        printer.sendCommand(StringUtil.PrintSignSecondLine());
    }

    @Override
    public void system_book_name(String system_book_name) {
        // Empty or null names are skipped.
        if (!TextUtils.isEmpty(system_book_name))
            printer.sendCommand(StringUtil.getPrintString(system_book_name));

    }

    @Override
    public void card_user_cust_name(String card_user_cust_name) {
        // Sent raw rather than through getPrintString, so it gets no column layout.
        if (!TextUtils.isEmpty(card_user_cust_name))
            printer.sendCommand(card_user_cust_name);
    }

    /**
     * Prints two heading rows and a separator line, then two rows for each detail whose type
     * differs from the fixed value checked here. An empty state name selects standard-price rows.
     * For example, standard price 5 and amount 2 give a first row total of 10, and when the
     * discount is above 0 the second row's right column is "-" plus that same 10; otherwise it is
     * "0.00". The else-if means a policy id takes precedence over the VIP memo tag for the suffix.
     */
    @Override
    public void goods_flag_and_name(PosOrder posOrder) {
        printer.sendCommand(StringUtil.getPrintString("", ""));
        printer.sendCommand(StringUtil.getPrintString("", ""));
        printer.sendCommand(StringUtil.getPrintLine());
        String standPrice;
        String amountAndPrice;
        String discount;
        String statename;
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(i);
            if (!posOrderDetail.getOrderDetailType().equals("")) {
                String item = posOrderDetail.getOrderDetailItem();
                if (posOrderDetail.getOrderDetailStateName().equals("")) {
                    item += "";
                    /** 商品名称*/
                    printer.sendCommand(StringUtil.getPrintString(item,NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount())));
                    standPrice = NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice());
                    amountAndPrice = NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + "" + standPrice;
                    statename = posOrderDetail.getOrderDetailDiscount() > 0 ? "-" +
                            NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount()) : "0.00";
                    printer.sendCommand(StringUtil.getPrintString(amountAndPrice, statename));
                } else {
                    if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                        item += "";
                    } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                        item += "";
                    }
                    // For priced lines, the first row shows payment money plus discount, so paid
                    // 18 with discount 2 shows 20. The second row shows amount and price, and the
                    // discount prefixed with "-" only when it is above 0.
                    printer.sendCommand(StringUtil.getPrintString(item,NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney() + posOrderDetail.getOrderDetailDiscount())));
                    discount = posOrderDetail.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()) : NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount());
                    amountAndPrice = NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + "" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice());
                    printer.sendCommand(StringUtil.getPrintString(amountAndPrice, discount));
                }
            }
        }
    }

    @Override
    public void goods_flag_and_name_english(PosOrder posOrder) {
        // Prints one row per detail with no heading: amount times standard price for lines with an
        // empty state name, otherwise amount times price. Both are formatted with
        // getNewFloatLongString.
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(i);
            if (!posOrderDetail.getOrderDetailType().equals("")) {
                String item = posOrderDetail.getOrderDetailItem();
                if (posOrderDetail.getOrderDetailStateName().equals("")) {
                    item += "";
                    printer.sendCommand(StringUtil.getPrintString(item,NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount() * posOrderDetail.getOrderDetailStdPrice())));
                } else {
                    if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                        item += "";
                    } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                        item += "";
                    }
                    printer.sendCommand(StringUtil.getPrintString(item,NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount() * posOrderDetail.getOrderDetailPrice())));
                }
            }
        }

    }

    @Override
    public void goods_flag_and_name_201910(PosOrder posOrder) {
        // Prints one heading row, then a row per detail whose right column is the amount, two
        // spaces, and the line total; for example, amount 3 at price 4 gives 3 followed by 12,
        // each formatted.
        printer.sendCommand(StringUtil.getPrintString("", ""));
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(i);
            if (!posOrderDetail.getOrderDetailType().equals("")) {
                String item = posOrderDetail.getOrderDetailItem();
                if (posOrderDetail.getOrderDetailStateName().equals("")) {
                    item += "";
                    /** 商品名称*/
                    printer.sendCommand(StringUtil.getPrintString(item,NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + "  "
                            + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount())));
                } else {
                    if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                        item += "";
                    } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                        item += "";
                    }
                    printer.sendCommand(StringUtil.getPrintString(item,NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + "  "
                            + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice() * posOrderDetail.getOrderDetailAmount())));
                }
            }
        }
    }

    @Override
    public void card_print_num(String table, String card_print_num_page) {
        // Skipped when the value is empty; table is used as the row's label.
        if (!TextUtils.isEmpty(card_print_num_page))
            printer.sendCommand(StringUtil.getPrintString(table, card_print_num_page));

    }

    @Override
    public void card_print_num_4(String msg, String name, String phone, String points) {
        // Prints all four fields through the four-argument getPrintString, with no empty checks.
        printer.sendCommand(StringUtil.getPrintString(msg, name, phone, points));

    }

    @Override
    public void send_coupon_name(List<TicketSendDetail> ticketSendDetails) {
        // A null or empty list prints nothing. Each coupon is framed by star lines and shows its
        // type name above a level-8 code built from its bar code.
        if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
            for (int i = 0; i < ticketSendDetails.size(); i++) {
                TicketSendDetail t = ticketSendDetails.get(i);
                printer.sendCommand(StringUtil.getPrintStar());
                printer.sendCommand("\n");
                //赠券小类名称
                printer.sendCommand(t.getTicket_send_detail_type());
                printer.sendCommand(new byte[]{});
                printer.sendCommand(getQCodeData(String.valueOf(t.getTicket_send_bar_code()),8));
                printer.sendCommand(new byte[]{});
                printer.sendCommand("\n");
                printer.sendCommand(StringUtil.getPrintStar());
                printer.sendCommand("\n");
            }
        }
    }

    @Override
    public void shop_self(String shop_self) {
        if (!TextUtils.isEmpty(shop_self)) {
            printer.sendCommand(StringUtil.getPrintString(shop_self));
        }

    }

    @Override
    public void exchange_goods(List<PointOrderDetial> pointOrderDetials) {
        // Prints heading rows and a separator, then for each item its name, a points row and a
        // money row. Totals are the unit value times the amount via NumberUtil.mul, so 50 points
        // times amount 2 gives 100. The amount is printed with ".00" appended.
        printer.sendCommand("");
        printer.sendCommand(StringUtil.getPrintString("",""));
        printer.sendCommand(StringUtil.getPrintString("", ""));
        printer.sendCommand(StringUtil.getPrintLine());
        for (PointOrderDetial p : pointOrderDetials) {
            float point_order_detail_point = p.getPoint_order_detail_point();
            float point_order_detail_money = p.getPoint_order_detail_money();
            float exchange_point = NumberUtil.mul(point_order_detail_point, p.getAmount());
            //标准金额
            float exchange_money = NumberUtil.mul(point_order_detail_money, p.getAmount());

            printer.sendCommand(p.getPoint_order_detail_item_name());
            printer.sendCommand(StringUtil.getPrintString("" + String.format("", point_order_detail_point) + "" + p.getAmount() + ".00", "" + String.format("", exchange_point)));
            printer.sendCommand(StringUtil.getPrintString( "" + String.format("", point_order_detail_money) + "" + p.getAmount() + ".00", "" + String.format("", exchange_money)));
        }
    }

    @Override
    public void goods(List<OmsDetail> detailList) {

        // Prints a heading row, then one row per online item: the title plus the text from
        // getSpecNameAndExtraService, with quantity num minus refunded_num, so 3 ordered and 1
        // refunded shows 2.
        printer.sendCommand(StringUtil.getPrintString("",""));
        if (detailList != null && detailList.size() > 0) {
            for (int i = 0; i < detailList.size(); i++) {
                printer.sendCommand(StringUtil.getPrintString(detailList.get(i).getTitle() + getSpecNameAndExtraService(detailList.get(i)),String.format("", detailList.get(i).getNum() - detailList.get(i).getRefunded_num())));
            }
        }

    }

    @Override
    public void on_end() {
        // Four line feeds end the output.
        printer.sendCommand("\n");
        printer.sendCommand("\n");
        printer.sendCommand("\n");
        printer.sendCommand("\n");
    }

}
