/*
 * Drives a USB receipt printer through the TScaleReceipt interface, both to implement BasePrint's
 * receipt building blocks and to print one complete stored-value exchange coupon ticket. The
 * constructor scans attached USB devices, picks a RegoReceiptPrinter or a CaysnReceiptPrinter by
 * vendor and product id, and connects it. Every other method writes text, QR codes, barcodes or
 * paper feeds into that one shared printer field. Most methods are fragments that a caller invokes
 * in sequence to build a receipt, finishing with on_end to feed the paper out. printStrange2Ticket
 * instead lays out a whole ticket itself, after first checking that paper is present.
 */
package com.norvador.pos.printer;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.norvador.pos.base.BaseApplication;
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
import com.elveria.receiptprinter.CaysnReceiptPrinter;
import com.elveria.receiptprinter.RegoReceiptPrinter;
import com.elveria.receiptprinter.TScaleReceipt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TSPrinter extends BasePrint {

    /**
     * Set once by the constructor and null when no supported USB device was found; every printing
     * method below writes through this single instance.
     */
    TScaleReceipt printer;
    @Override
    public void openDraw() {
        // The drawer is opened by a system broadcast rather than through the printer, so it works
        // even when no USB printer was detected.
        Intent intent = new Intent("android.intent.action.CASHBOX");
        intent.putExtra("cashbox_open", true);
        BaseApplication.getInstance().sendBroadcast(intent);
    }


    /**
     * Header and footer settings captured when the object is built; printStrange2Ticket reads them
     * again, so settings changed after construction still reach that ticket.
     */
    SystemPrint systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
    public TSPrinter(Context context) {
        if(printer!=null) return;
        // The connection is made only for a detected device; when none is found, printer stays
        // null and isPrintable reports false.
        printer = getUSBPrinter(context);
        if(printer!=null)
            printer.usbConnect();
    }

    /**
     * False when there is no device or when the printer reports no paper, which lets
     * printStrange2Ticket give up before writing anything.
     */
    private boolean isPrintable(){
        if(printer == null)  return false;
        return printer.paperExist();
    }

    @Override
    public void printStrange2Ticket(VipUserInfo vipInfo, TicketSendDetail ticket, String title) {

        // Re-reads the print settings at print time instead of relying on the value from
        // construction.
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        try{
            // Returns silently with nothing printed when there is no printer or no paper; the
            // caller gets no signal.
            if(!isPrintable())  return;
            if(printer !=null){
                // The header prints the logo name, then the title slogan only when the slogan is
                // enabled and non-empty; with no settings at all, both are skipped.
                if (systemPrint != null){//页眉
                    if(!TextUtils.isEmpty(systemPrint.getLogoName()))   printer.printText(StringUtil.getPrintString(systemPrint.getLogoName())+"\n");
                    if (systemPrint.getIsSlogan() && !TextUtils.isEmpty(systemPrint.getTitleSlogan())){
                        printer.feed();
                        printer.printText(StringUtil.getPrintString(systemPrint.getTitleSlogan())+"\n");
                    }

                }
                printer.feed();
                // The branch name comes from the globally active branch in LibConfig, so that must
                // be set before printing.
                printer.printText(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_name())+"\n");

                printer.feed();
                printer.printText(StringUtil.getPrintLine() +"\n");

                if(vipInfo!=null) {
                    // Each member field is printed only when non-empty; card number, phone and
                    // name first pass through VipUtil with the argument 2 before printing.
                    if(!TextUtils.isEmpty(vipInfo.getCard_print_num())) printer.printText(StringUtil.getPrintString("会员卡号：",  VipUtil.getInstance().getVipPrintNum(vipInfo.getCard_print_num(),VipUtil.TYPE_PRINT)) + "\n");
                    if(!TextUtils.isEmpty(vipInfo.getCard_phone())) printer.printText(StringUtil.getPrintString("手机号：",  VipUtil.getInstance().getVipPhone(vipInfo.getCard_phone(),VipUtil.TYPE_PRINT)) + "\n");
                    if(!TextUtils.isEmpty(vipInfo.getCard_user_cust_name())) printer.printText(StringUtil.getPrintString("会员名称：",  VipUtil.getInstance().getVipName(vipInfo.getCard_user_cust_name(),VipUtil.TYPE_PRINT)) + "\n");
                    if(!TextUtils.isEmpty(vipInfo.getCard_user_type_name())) printer.printText(StringUtil.getPrintString("会员类型：", vipInfo.getCard_user_type_name()) + "\n");
                    // Points are parsed as a float and truncated toward zero, so "123.9" prints as
                    // 123; a non-numeric value throws and is swallowed by the catch below.
                    if(!TextUtils.isEmpty(vipInfo.getCard_point())) printer.printText(StringUtil.getPrintString("会员积分：", (int)Float.parseFloat(vipInfo.getCard_point()) + "") + "\n");
                    // Shows the balance after this exchange is deducted: a card balance of
                    // "100.00" and a ticket money of 30 print "70.00".
                    if(!TextUtils.isEmpty(vipInfo.getCard_balance())) printer.printText(StringUtil.getPrintString("会员卡余额：", String.format("%1.2f",Float.parseFloat(vipInfo.getCard_balance())-ticket.getTicket_send_detail_order_money())) + "\n");
                }

                printer.printText(StringUtil.getPrintLine() +"\n");
                printer.printText("储值兑换券" + "\n");
                printer.printText(StringUtil.getPrintLine() +"\n");
                // Cashier name, device MAC and the current time all come from global state at the
                // moment of printing, not from the ticket.
                printer.printText(StringUtil.getPrintString("收银员：",LibConfig.activeAppUser.getApp_user_name()) + "\n");
                printer.printText(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac) + "\n");
                printer.printText(StringUtil.getPrintString("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")) + "\n");
                printer.printText(StringUtil.getPrintLine() +"\n");
                // The same ticket money is printed twice, as the exchange amount here and as the
                // face value further down, always to two decimals.
                printer.printText(StringUtil.getPrintString("兑换金额：",  String.format("%1.2f",ticket.getTicket_send_detail_order_money() )) + "\n");
                printer.printText(StringUtil.getPrintLine() +"\n");

                printer.printText(StringUtil.getPrintString("兑换券号：",ticket.getTicket_send_bar_code()) + "\n");
                printer.printText(StringUtil.getPrintString("兑换券面值：", String.format("%1.2f",ticket.getTicket_send_detail_order_money()) )+"\n");
                printer.printText(StringUtil.getPrintString("有效期至：", ticket.getTicket_send_detail_valid_date()) + "\n");
                printer.printText(ticket.getTicket_send_detail_type() + "\n");

                printer.feed();
                // The QR code encodes the ticket bar code, and the same code is then printed as
                // plain text beneath it so it can be typed in by hand.
                printer.printText(StringUtil.getPrintQRString());
                printer.setQRcode(String.valueOf(ticket.getTicket_send_bar_code()),8,0,2);

                printer.feed();
                printer.printText(ticket.getTicket_send_bar_code()+"\n");

                // The slogan requires getIsfoot and the custom item getIsSelf; the custom item is
                // set off by a separator line, while the slogan is not.
                if (systemPrint != null){
                    if(systemPrint.getIsfoot() && !TextUtils.isEmpty(systemPrint.getFootSlogan())){ //页脚自定义语句
                        printer.printText(StringUtil.getPrintString(systemPrint.getFootSlogan())+"\n");
                    }
                    if(systemPrint.getIsSelf() && !TextUtils.isEmpty(systemPrint.getItemSelf())){ //页脚自定义
                        printer.printText(StringUtil.getPrintLine()+"\n");
                        printer.printText(StringUtil.getPrintString(systemPrint.getItemSelf())+"\n");
                    }
                }
                // Four feeds push the printed ticket past the tear-off point, the same as on_end.
                printer.feed();
                printer.feed();
                printer.feed();
                printer.feed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Returns a printer for the first attached device that matches either vendor/product pair, or
     * null when there are no devices or none match. HashMap iteration order decides which one wins
     * if both kinds are attached.
     */
    private TScaleReceipt getUSBPrinter(Context context) {
        UsbManager mUSBManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        //遍历设备
        HashMap<String, UsbDevice> deviceList = mUSBManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        if (deviceList.size() > 0) {
            while (deviceIterator.hasNext()) {
                UsbDevice device = deviceIterator.next();
                String toastMessage = String.format(" VID:%04X PID:%04X", device.getVendorId(), device.getProductId());
                if(device.getVendorId()==1155 && device.getProductId()==22304)
                    return new RegoReceiptPrinter(context);
                if(device.getVendorId()==19267 && device.getProductId()==13624)
                    return new CaysnReceiptPrinter(context, 0);
            }
        }
        return null;
    }

    @Override
    public void printLine() {
        // The methods from here on call printer directly without the null or paper check used by
        // printStrange2Ticket, so they must only be used after a printer was found.
        printer.printText(StringUtil.getPrintLine() +"\n");

    }

    @Override
    public void cutPage() {

    }

    @Override
    public void system_book_name(String str) {
        // Unlike the other text helpers, this one appends no newline, so the next output continues
        // on the same line.
        if(!TextUtils.isEmpty(str)) printer.printText(StringUtil.getPrintString(str));
    }


    @Override
    public void card_user_cust_name(String str) {
        if(!TextUtils.isEmpty(str)) printer.printText(str +"\n");
    }

    @Override
    public void card_print_num(String str1, String str2) {
        // The row is skipped when the value is empty, so a label never prints on its own.
        if(!TextUtils.isEmpty(str2)) printer.printText(StringUtil.getPrintString(str1, str2) +"\n");
    }

    @Override
    public void card_print_num_4(String str1, String str2, String str3, String str4) {
        // Printed unconditionally as one row built from all four parts.
        printer.printText(StringUtil.getPrintString(str1, str2, str3, str4) +"\n");

    }

    @Override
    public void goods_flag_and_name(PosOrder posBillBean) {
        // A two-row column header and a separator come first; each item then prints two lines that
        // follow the same layout: name with total, then quantity × price with discount.
        printer.printText(StringUtil.getPrintString("商品","合计") +"\n");
        printer.printText(StringUtil.getPrintString("数量X售价","单品优惠") + "\n");
        printer.printText( StringUtil.getPrintLine()  + "\n");

        for(int i=0;i<posBillBean.getPosOrderDetails().size();i++) {
            PosOrderDetail billDetailBean = posBillBean.getPosOrderDetails().get(i);
            // Lines of type 消费券 are left out of the goods list.
            if(billDetailBean.getOrderDetailType().equals("消费券"))    continue;

            String item_name = billDetailBean.getOrderDetailItem();
            // Gift lines are totalled at standard price: 2 × 5.00 prints 10.00. The discount
            // column then shows "-10.00" when the line's discount is positive, or "0.00"
            // otherwise.
            if(billDetailBean.getOrderDetailStateName().equals("赠送")){
                item_name = "[赠送]" + item_name;
                printer.printText(  StringUtil.getPrintString(item_name, NumberUtil.getNewFloatString(billDetailBean.getOrderDetailStdPrice() * billDetailBean.getOrderDetailAmount())) + "\n");
                printer.printText( StringUtil.getPrintString(NumberUtil.getNewFloatLongString(billDetailBean.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(billDetailBean.getOrderDetailStdPrice()), billDetailBean.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(billDetailBean.getOrderDetailStdPrice() * billDetailBean.getOrderDetailAmount()) : "0.00") + "\n");
            }else{
                // The promotion tag takes precedence over the member tag; a line gets the member
                // tag only when it has no policy id and its memo contains GOODS_VIP_TAG.
                if (!TextUtils.isEmpty(billDetailBean.getOrderDetailPolicyFid())) {//促销
                    item_name = "[促销]" + item_name;
                } else if (!TextUtils.isEmpty(billDetailBean.getOrderDetailMemo()) && billDetailBean.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {//会员价
                    item_name = "[会员]" + item_name;
                }
                // The total is the amount paid plus the discount, i.e. the price before discount:
                // paid 18.00 with discount 2.00 prints 20.00, and the next line shows "2 X 10.00"
                // with "-2.00".
                printer.printText(StringUtil.getPrintString(item_name, NumberUtil.getNewFloatString(billDetailBean.getOrderDetailPaymentMoney() + billDetailBean.getOrderDetailDiscount())) + "\n");

                printer.printText( StringUtil.getPrintString(NumberUtil.getNewFloatLongString(billDetailBean.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(billDetailBean.getOrderDetailPrice()), billDetailBean.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(billDetailBean.getOrderDetailDiscount()) : NumberUtil.getNewFloatString(billDetailBean.getOrderDetailDiscount())) + "\n");
            }
        }
    }

    @Override
    public void goods_flag_and_name_english(PosOrder posBillBean) {
        // One line per item with no header: the name plus amount × price, using the standard price
        // for gifts and the order price otherwise.
        for(int i=0;i<posBillBean.getPosOrderDetails().size();i++) {
            PosOrderDetail billDetailBean = posBillBean.getPosOrderDetails().get(i);
            if(billDetailBean.getOrderDetailType().equals("消费券"))    continue;
            String item_name = billDetailBean.getOrderDetailItem();
            if(billDetailBean.getOrderDetailStateName().equals("赠送")){
                item_name = "[赠送]" + item_name;
                printer.printText( StringUtil.getPrintString(item_name, NumberUtil.getNewFloatLongString(billDetailBean.getOrderDetailAmount() * billDetailBean.getOrderDetailStdPrice())) + "\n");
            }else{
                if (!TextUtils.isEmpty(billDetailBean.getOrderDetailPolicyFid())) {//促销
                    item_name = "[促销]" + item_name;
                } else if (!TextUtils.isEmpty(billDetailBean.getOrderDetailMemo()) && billDetailBean.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {//会员价
                    item_name = "[会员]" + item_name;
                }

                printer.printText(StringUtil.getPrintString(item_name,  NumberUtil.getNewFloatLongString(billDetailBean.getOrderDetailAmount() * billDetailBean.getOrderDetailPrice())) + "\n");
            }
        }
    }

    @Override
    public void goods_flag_and_name_201910(PosOrder posBillBean) {

        // One line per item; the right column joins the quantity and the subtotal (price times
        // quantity) with two spaces, using the standard price for gifts.
        printer.printText(StringUtil.getPrintString("商品名称","数量   小计") +"\n");
        for(int i=0;i<posBillBean.getPosOrderDetails().size();i++) {
            PosOrderDetail billDetailBean = posBillBean.getPosOrderDetails().get(i);
            if(billDetailBean.getOrderDetailType().equals("消费券"))    continue;
            String item_name = billDetailBean.getOrderDetailItem();
            if(billDetailBean.getOrderDetailStateName().equals("赠送")){
                item_name = "[赠送]" + item_name;
                printer.printText( StringUtil.getPrintString(item_name,  NumberUtil.getNewFloatLongString(billDetailBean.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(billDetailBean.getOrderDetailStdPrice() * billDetailBean.getOrderDetailAmount())) + "\n");
            }else{
                if (!TextUtils.isEmpty(billDetailBean.getOrderDetailPolicyFid())) {//促销
                    item_name = "[促销]" + item_name;
                } else if (!TextUtils.isEmpty(billDetailBean.getOrderDetailMemo()) && billDetailBean.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {//会员价
                    item_name = "[会员]" + item_name;
                }
                printer.printText( StringUtil.getPrintString(item_name,  NumberUtil.getNewFloatLongString(billDetailBean.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(billDetailBean.getOrderDetailPrice() * billDetailBean.getOrderDetailAmount())) + "\n");
            }
        }
    }

    @Override
    public void send_coupon_name(List<TicketSendDetail> ticketSendDetails) {
        // A null or empty list prints nothing; each coupon is printed as its type and bar code
        // between two star lines, with feeds for spacing.
        if(ticketSendDetails!=null && ticketSendDetails.size()>0){
            for(int i=0;i<ticketSendDetails.size();i++){
                TicketSendDetail sendDetail = ticketSendDetails.get(i);
                printer.printText(  StringUtil.getPrintStar() + "\n");
                printer.feed();
                printer.printText( sendDetail.getTicket_send_detail_type()+ "\n");
                printer.printText(sendDetail.getTicket_send_bar_code() + "\n");
                printer.feed();
                printer.printText(StringUtil.getPrintStar() + "\n");
                printer.feed();
            }
        }
    }

    @Override
    public void shop_self(String str) {
        if(!TextUtils.isEmpty(str)) printer.printText( StringUtil.getPrintString(str)
                +"\n");
    }

    @Override
    public void exchange_goods(List<PointOrderDetial> pointOrderDetials) {
        // A three-row header describes the two lines printed per item: points × quantity with
        // point subtotal, and money × quantity with money subtotal.
        printer.printText("兑换商品名称" + "\n");
        printer.printText(StringUtil.getPrintString("商品积分 * 商品数量","积分小计") +"\n");
        printer.printText(StringUtil.getPrintString("商品金额 * 商品数量","金额小计") +"\n");
        printer.printText( StringUtil.getPrintLine()  + "\n");

        for(PointOrderDetial pointOrderDetial : pointOrderDetials){
            float point = pointOrderDetial.getPoint_order_detail_point();
            float money = pointOrderDetial.getPoint_order_detail_money();
            // The subtotals come from NumberUtil.mul: 10 points × 3 gives 30.00 points, and 2.50 ×
            // 3 gives 7.50.
            float total_point = NumberUtil.mul(point, pointOrderDetial.getAmount());
            float total_money = NumberUtil.mul(money, pointOrderDetial.getAmount());

            printer.printText(pointOrderDetial.getPoint_order_detail_item_name() + "\n");
            // The quantity is printed as it stands with ".00" appended to it, not formatted like
            // the other numbers.
            printer.printText( StringUtil.getPrintString(String.format("%1.2f",point )+"X"+pointOrderDetial.getAmount() + ".00",  String.format("%1.2f",total_point)  ) + "\n");
            printer.printText( StringUtil.getPrintString(String.format("%1.2f",money )+"X"+pointOrderDetial.getAmount() + ".00", String.format("%1.2f",total_money) ) + "\n");
        }
    }

    @Override
    public void goods(List<OmsDetail> omsDetails) {
        // Each row pairs the title plus whatever getSpecNameAndExtraService returns with the
        // quantity still held.
        printer.printText(StringUtil.getPrintString("商品名称 ", "商品数量") +"\n");

        if(omsDetails!=null && omsDetails.size()>0){
            for(int i=0;i<omsDetails.size();i++){
                // The quantity shown is the ordered number minus the refunded number, to three
                // decimals: 5 ordered with 2 refunded prints "3.000".
                printer.printText( StringUtil.getPrintString(omsDetails.get(i).getTitle() + getSpecNameAndExtraService(omsDetails.get(i)), String.format("%.3f",(omsDetails.get(i).getNum() - omsDetails.get(i).getRefunded_num()))) + "\n");
            }
        }
    }

    @Override
    public void on_end() {
        // Four feeds end a receipt assembled from the fragment methods, matching the end of
        // printStrange2Ticket.
        printer.feed();
        printer.feed();
        printer.feed();
        printer.feed();

    }

    @Override
    public void printText(String text) {
        printer.printText(text);
    }

    @Override
    public void printQrcode(String text) {
        // Uses the same fixed QR parameters as printStrange2Ticket, so QR codes from both paths
        // look alike.
        printer.setQRcode(text, 8, 0, 2);
    }

    @Override
    public void printBarcode(String text) {
        // Barcode parameters are fixed here; callers supply only the content.
        printer.setBarcode(text, 8, 1, 80, 2);
    }

    @Override
    public void printBlank() {
        printer.feed();
    }

    @Override
    public void printSeparator_1() {
        // The separator strings come from StringUtil as-is; no newline is appended here.
        printer.printText(StringUtil.PrintSignFirstLine());
    }

    @Override
    public void printSeparator_2() {
        printer.printText(StringUtil.PrintSignSecondLine());
    }
}
