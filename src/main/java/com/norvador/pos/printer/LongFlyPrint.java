/*
 * Drives a USB receipt printer through a single Prt_USB handle and implements BasePrint's
 * ticket-printing steps for it. One lazily created instance owns that handle. Each override turns
 * one receipt section into GBK text lines, QR codes, barcodes or paper feeds sent straight to the
 * device, with column layout built by StringUtil. The small methods are meant to be called one
 * after another to build a ticket, ending with on_end to feed paper. printStrange2Ticket instead
 * prints a whole stored-value exchange coupon ticket in one call, reading shared session values
 * (branch, cashier, device) from LibConfig.
 */
package com.norvador.pos.printer;

import android.content.Context;
import android.text.TextUtils;

import com.example.lf_usbprinter.Prt_USB;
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

public class LongFlyPrint extends BasePrint {
    /**
     * Shared by every caller, so all sections of a ticket go to the same device handle.
     */
    private   static volatile LongFlyPrint instance;
    /**
     * Set once in the constructor and never reassigned, so it is non-null whenever an instance
     * exists; most methods rely on this and skip any null check.
     */
    private Prt_USB printer;
    /**
     * Double-checked creation: only the first caller's Context is used to open the printer, and
     * Contexts passed on later calls are ignored.
     */
    public static LongFlyPrint getInstance(Context context){
            if(instance==null){
                synchronized (LongFlyPrint.class){
                    if(instance==null){
                        instance=new LongFlyPrint(context);
                    }
                }
            }
            return  instance;
    }



    /**
     * Private, so getInstance is the only way to obtain a printer object.
     */
    private LongFlyPrint(Context context){
        printer=new Prt_USB(context, 0);
    }
    @Override
    public void openDraw() {
        if(printer!=null) {
            printer.OpenCashBox_LF();
        }
    }

    @Override
    public void printStrange2Ticket(VipUserInfo vipUserInfo,TicketSendDetail ticketSendDetail,String fid_) {
        SystemPrint systemPrint= SystemPrintImpl.getInstance().getBeanInfo();
        try {
            if(printer==null)
                return;
            // Resets the printer and restores the default font first, so a font change left over
            // from earlier printing does not affect this ticket.
            printer.PrintInitSet_LF();
            printer.SetDefFontCmd_LF();
            if(printer!=null) {
                // The logo name is printed as text. The title slogan needs both the isSlogan flag
                // and a non-empty value.
                if(systemPrint!=null){
                    if(!TextUtils.isEmpty(systemPrint.getLogoName())){
                        printer.PrintTicket_GBK_LF(StringUtil.getPrintString(systemPrint.getLogoName()));
                    }
                    if(systemPrint.getIsSlogan()) {
                        if(!TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                            printer.FeedPaper_LF((byte) 50);
                            printer.PrintTicket_GBK_LF(StringUtil.getPrintString(systemPrint.getTitleSlogan()));
                        }
                    }
                }
                printer.FeedPaper_LF((byte) 50);
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_name()));
                printer.FeedPaper_LF((byte) 50);
                printer.PrintTicket_GBK_LF(StringUtil.getPrintLine());
                // Each member field is printed only when its string is non-empty. Card number,
                // phone and name are masked by VipUtil with mode 2 before printing.
                if (vipUserInfo!= null) {
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                        printer.PrintTicket_GBK_LF(StringUtil.getPrintString("会员卡号：", VipUtil.getInstance().getVipPrintNum(vipUserInfo.getCard_print_num(), VipUtil.TYPE_PRINT)));
                    }
                    if(!TextUtils.isEmpty(vipUserInfo.getCard_phone())){
                        printer.PrintTicket_GBK_LF(StringUtil.getPrintString("手机号：", VipUtil.getInstance().getVipPhone(vipUserInfo.getCard_phone(), VipUtil.TYPE_PRINT)));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                        printer.PrintTicket_GBK_LF(StringUtil.getPrintString("会员名称：", VipUtil.getInstance().getVipName(vipUserInfo.getCard_user_cust_name(), VipUtil.TYPE_PRINT)));
                    }
                    if(!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())){
                        printer.PrintTicket_GBK_LF(StringUtil.getPrintString("会员类型：",vipUserInfo.getCard_user_type_name()));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                        // The point string is parsed as a float and truncated toward zero, so
                        // "123.9" prints 123. A non-numeric string throws and ends the ticket
                        // here.
                        printer.PrintTicket_GBK_LF(StringUtil.getPrintString("会员积分：", String.valueOf((int) Float.parseFloat(vipUserInfo.getCard_point()))));
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_balance())) {
                        // Prints the card balance minus this coupon's order money to two decimals:
                        // a balance of "100" and money of 30 print "70.00".
                        printer.PrintTicket_GBK_LF(StringUtil.getPrintString("会员卡余额：", String.format("%1.2f", Float.parseFloat(vipUserInfo.getCard_balance()) - ticketSendDetail.getTicket_send_detail_order_money())));
                    }
                }
                printer.PrintTicket_GBK_LF(StringUtil.getPrintLine());
                printer.PrintTicket_GBK_LF("储值兑换券");
                printer.PrintTicket_GBK_LF(StringUtil.getPrintLine());
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()));
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac));
                // The order time is the current clock time when printing, not a time stored on the
                // ticket.
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")));
                printer.PrintTicket_GBK_LF(StringUtil.getPrintLine());
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString("兑换金额：", String.format("%1.2f",ticketSendDetail.getTicket_send_detail_order_money())));
                printer.PrintTicket_GBK_LF(StringUtil.getPrintLine());
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString("兑换券号：",ticketSendDetail.getTicket_send_bar_code()));
                // The face value is the same order money printed as the exchange amount above.
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString("兑换券面值：", String.format("%1.2f",ticketSendDetail.getTicket_send_detail_order_money())));
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString("有效期至：",ticketSendDetail.getTicket_send_detail_valid_date()));
                printer.PrintTicket_GBK_LF(StringUtil.getPrintLine());
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(ticketSendDetail.getTicket_send_detail_type()));
                // The QR code encodes the coupon bar code, and the same code is printed as text
                // below it.
                printer.PrintTicket_GBK_LF(StringUtil.getPrintQRString()) ;
                printer.PrintQR_LF(String.valueOf(ticketSendDetail.getTicket_send_bar_code()),58,2);
                printer.FeedPaper_LF((byte)50);
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(String.valueOf(ticketSendDetail.getTicket_send_bar_code())));
                if(systemPrint!=null){
                    // The foot slogan is gated on getIsfoot and the item text on getIsSelf; each
                    // needs a non-empty value, and the item text gets its own separator line.
                    if(systemPrint.getIsfoot()){
                        if(!TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                            printer.PrintTicket_GBK_LF(StringUtil.getPrintString(systemPrint.getFootSlogan()));
                        }
                    }
                    if(systemPrint.getIsSelf()) {
                        if(!TextUtils.isEmpty(systemPrint.getItemSelf())) {
                            printer.PrintTicket_GBK_LF(StringUtil.getPrintLine());
                            printer.PrintTicket_GBK_LF(StringUtil.getPrintString(systemPrint.getItemSelf()));
                        }
                    }
                }
                // The same four trailing feeds as on_end.
                printer.FeedPaper_LF((byte)50);
                printer.FeedPaper_LF((byte)50);
                printer.FeedPaper_LF((byte)50);
                printer.FeedPaper_LF((byte)50);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void printLine() {
        printer.PrintTicket_GBK_LF(StringUtil.getPrintLine());
    }

    @Override
    public void system_book_name(String system_book_name) {
        if (!TextUtils.isEmpty(system_book_name)) {
            printer.PrintTicket_GBK_LF(StringUtil.getPrintString(system_book_name));
        }
    }

    @Override
    public void card_user_cust_name(String member_name) {
       if(!TextUtils.isEmpty(member_name)){
           printer.PrintTicket_GBK_LF(member_name);
       }
    }

    /**
     * Switches to the SetDHWFontCmd_LF font for this text only, then restores the default font so
     * later lines are unaffected. Empty text changes nothing.
     */
    @Override
    public void printDWText(String text) {
        if(!TextUtils.isEmpty(text)){
            printer.SetDHWFontCmd_LF();
            printer.PrintTicket_GBK_LF(text);
            printer.SetDefFontCmd_LF();
        }
    }

    @Override
    public void goods_flag_and_name(PosOrder posOrder) {
        printer.PrintTicket_GBK_LF(StringUtil.getPrintString("商品","合计"));
        printer.PrintTicket_GBK_LF(StringUtil.getPrintString("数量X售价","单品优惠"));
        printer.PrintTicket_GBK_LF(StringUtil.getPrintLine());
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail detail = posOrder.getPosOrderDetails().get(i);
            if (detail.getOrderDetailType().equals("消费券")) continue;
            String goodsName = detail.getOrderDetailItem();
            // For gift lines the total is the standard price times the amount. The discount column
            // shows minus that same total when the discount is positive, otherwise "0.00".
            if (detail.getOrderDetailStateName().equals("赠送")) {
                goodsName = "[赠送]" + goodsName;
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(goodsName, NumberUtil.getNewFloatString(detail.getOrderDetailStdPrice()* detail.getOrderDetailAmount())));
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(((double) detail.getOrderDetailAmount()))+" X "+NumberUtil.getNewFloatString(detail.getOrderDetailStdPrice()),detail.getOrderDetailDiscount() > 0.0f ? ("-" + NumberUtil.getNewFloatString(detail.getOrderDetailStdPrice()* detail.getOrderDetailAmount())) : "0.00"));
            }else{
                // A promotion policy id takes precedence over the member tag, so a line never
                // carries both labels.
                if (!TextUtils.isEmpty(detail.getOrderDetailPolicyFid())) {
                    goodsName = "[促销]" + goodsName;
                } else if (!TextUtils.isEmpty(detail.getOrderDetailMemo()) && detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                    goodsName = "[会员]" + goodsName;
                }
                // The total is the payment plus the discount, the pre-discount amount: a payment
                // of 18 with a discount of 2 shows 20.00 on the first line and -2.00 on the
                // second.
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(goodsName, NumberUtil.getNewFloatString(detail.getOrderDetailPaymentMoney() + detail.getOrderDetailDiscount() )));
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(((double) detail.getOrderDetailAmount()))+" X "+NumberUtil.getNewFloatString(detail.getOrderDetailPrice()),detail.getOrderDetailDiscount() > 0.0f ? ("-" + NumberUtil.getNewFloatString(detail.getOrderDetailDiscount())) : NumberUtil.getNewFloatString(detail.getOrderDetailDiscount())));
            }
        }
    }

    @Override
    public void goods_flag_and_name_english(PosOrder posOrder) {
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail detail = posOrder.getPosOrderDetails().get(i);
            if (detail.getOrderDetailType().equals("消费券")) continue;
            String goodsName = detail.getOrderDetailItem();
            if (detail.getOrderDetailStateName().equals("赠送")) {
                goodsName = "[赠送]" + goodsName;
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(goodsName, NumberUtil.getNewFloatLongString(((double) (detail.getOrderDetailAmount()* detail.getOrderDetailStdPrice())))));
            }else{
                if (!TextUtils.isEmpty(detail.getOrderDetailPolicyFid())) {
                    goodsName = "[促销]" + goodsName;
                } else if (!TextUtils.isEmpty(detail.getOrderDetailMemo()) && detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                    goodsName = "[会员]" + goodsName;
                }
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(goodsName, NumberUtil.getNewFloatLongString(((double) (detail.getOrderDetailAmount()* detail.getOrderDetailPrice())))));
            }
        }
    }

    @Override
    public void goods_flag_and_name_201910(PosOrder posOrder) {
        printer.PrintTicket_GBK_LF(StringUtil.getPrintString("商品名称","数量   小计"));
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail detail = posOrder.getPosOrderDetails().get(i);
            if (detail.getOrderDetailType().equals("消费券")) continue;
            String goodsName = detail.getOrderDetailItem();
            if (detail.getOrderDetailStateName().equals("赠送")) {
                goodsName = "[赠送]" + goodsName;
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(goodsName,NumberUtil.getNewFloatLongString(((double) detail.getOrderDetailAmount()))+"  "+NumberUtil.getNewFloatString(detail.getOrderDetailStdPrice()* detail.getOrderDetailAmount())));
            }else{
                if (!TextUtils.isEmpty(detail.getOrderDetailPolicyFid())) {
                    goodsName = "[促销]" + goodsName;
                } else if (!TextUtils.isEmpty(detail.getOrderDetailMemo()) && detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                    goodsName = "[会员]" + goodsName;
                }
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(goodsName,NumberUtil.getNewFloatLongString(((double) detail.getOrderDetailAmount()))+"  "+NumberUtil.getNewFloatString(detail.getOrderDetailPrice()* detail.getOrderDetailAmount())));
            }
        }
    }

    @Override
    public void card_print_num(String str1, String str2) {
        if (!TextUtils.isEmpty(str2)) {
            printer.PrintTicket_GBK_LF(StringUtil.getPrintString(str1, str2));
        }
    }

    @Override
    public void card_print_num_4(String str1, String str2, String str3, String str4) {
        printer.PrintTicket_GBK_LF(StringUtil.getPrintString(str1,str2,str3,str4));
    }

    @Override
    public void send_coupon_name(List<TicketSendDetail> list) {
        if (list != null && list.size() > 0) {
            //打印劵信息
            for (int i = 0; i < list.size(); i++) {
                TicketSendDetail ticket = list.get(i);
                if (i != 0) {
                    printer.PrintTicket_GBK_LF(StringUtil.getPrintLine());
                }
                //名称
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(ticket.getTicket_send_detail_type()));
                //二维码
                printer.FeedPaper_LF((byte) 50);
                printer.PrintTicket_GBK_LF(StringUtil.getPrintQRString()) ;
                // Uses 58 and 2 for the QR call, the same as the coupon ticket above; printQrcode
                // passes 1 as the last value instead.
                printer.PrintQR_LF(String.valueOf(ticket.getTicket_send_bar_code()),58,2);
                printer.FeedPaper_LF((byte) 50);
                //验券号
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(String.valueOf(ticket.getTicket_send_bar_code())));
            }
        }
    }

    @Override
    public void shop_self(String str) {
        if (!TextUtils.isEmpty(str)) {
            printer.PrintTicket_GBK_LF(StringUtil.getPrintString(str));
        }
    }

    @Override
    public void exchange_goods(List<PointOrderDetial> list) {
        printer.PrintTicket_GBK_LF("兑换商品名称");
        printer.PrintTicket_GBK_LF(StringUtil.getPrintString("商品积分 * 商品数量","积分小计"));
        printer.PrintTicket_GBK_LF(StringUtil.getPrintString("商品金额 * 商品数量","金额小计"));
        printer.PrintTicket_GBK_LF(StringUtil.getPrintLine());

        // These are overwritten on every iteration, so they hold the current item's values rather
        // than running totals.
        float point = 0;//单件积分
        float amount_money = 0;//单件金额
        float amount_points = 0;//积分小计
        float amount = 0;//金额小计
        for (PointOrderDetial detail : list) {
            point = detail.getPoint_order_detail_point();
            amount_money = detail.getPoint_order_detail_money();
            // Each subtotal is the unit figure times the quantity via NumberUtil.mul: 10 points
            // with an amount of 3 give "30.00".
            amount_points = NumberUtil.mul(point, detail.getAmount());
            amount = NumberUtil.mul(amount_money, detail.getAmount());
            printer.PrintTicket_GBK_LF(detail.getPoint_order_detail_item_name());
            // The quantity is printed as its own string form followed by a literal ".00", not
            // formatted from a number.
            printer.PrintTicket_GBK_LF(StringUtil.getPrintString(String.format("%1.2f",point)+"X"+detail.getAmount()+".00", String.format("%1.2f",amount_points)));
            printer.PrintTicket_GBK_LF(StringUtil.getPrintString(String.format("%1.2f",amount_money)+"X"+detail.getAmount()+".00", String.format("%1.2f",amount)));
        }
    }

    @Override
    public void goods(List<OmsDetail> list) {
        printer.PrintTicket_GBK_LF(StringUtil.getPrintString("商品名称 ：", "商品数量"));
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Shows the quantity still held, num minus refunded_num, to three decimals: 5
                // ordered with 2 refunded print "3.000". The title gets the spec and extra-service
                // text from getSpecNameAndExtraService appended.
                printer.PrintTicket_GBK_LF(StringUtil.getPrintString(list.get(i).getTitle() + getSpecNameAndExtraService(list.get(i)), String.format("%.3f", (list.get(i).getNum() - list.get(i).getRefunded_num()))));
            }
        }
    }

    @Override
    public void on_end() {
        printer.FeedPaper_LF((byte) 50);
        printer.FeedPaper_LF((byte) 50);
        printer.FeedPaper_LF((byte) 50);
        printer.FeedPaper_LF((byte) 50);
    }

    @Override
    public void cutPage() {
    }

    @Override
    public void printText(String text) {
        printer.PrintTicket_GBK_LF(text);
    }

    @Override
    public void printQrcode(String text) {
        printer.PrintQR_LF(text,58,1);
    }

    @Override
    public void printBarcode(String text) {
        if(!TextUtils.isEmpty(text)){
            printer.PrintBarcode_128_LF(110,text);
        }
    }

    @Override
    public void printBlank() {
        printer.FeedPaper_LF((byte) 50);
    }

    @Override
    public void printSeparator_1() {
        // The separator content comes from StringUtil.PrintSignFirstLine; printSeparator_2 uses
        // PrintSignSecondLine.
        printer.PrintTicket_GBK_LF(StringUtil.PrintSignFirstLine());
    }

    @Override
    public void printSeparator_2() {
        printer.PrintTicket_GBK_LF(StringUtil.PrintSignSecondLine());
    }
}
