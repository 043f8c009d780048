/*
 * Drives a receipt printer through the MtPrintApi print service, turning each receipt section that
 * BasePrint defines (header texts, goods lists, card lines, coupons, point exchanges, online order
 * items, feed and cut) into printText, QR code, barcode, blank-line and cut calls. One lazily
 * created instance holds the printer handle and a shared MtPrintResult that many calls write into.
 * init must run before any printing method, because printer is assigned only there. Each print
 * method catches and logs its own exceptions, so a failure in one section still lets later
 * sections print. The cash drawer is opened through the current scale's weighing API, not through
 * the printer.
 */
package com.norvador.pos.printer;

import android.text.TextUtils;

import com.mt.retail.platform.printer.MtPrintResult;
import com.mt.retail.printapi.IMtPrintView;
import com.mt.retail.printapi.MtPrintApi;
import com.mt.retail.weighapi.MtWeighApi;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.machine.MachineHandler;
import com.norvador.pos.machine.weight.TOLEDOWeight;
import com.norvador.poslib.call.impl.SystemPrintImpl;
import com.norvador.poslib.entity.OmsDetail;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.SystemPrint;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TOLEDOPrint extends BasePrint {

    /**
     * The single shared instance, created on demand by getInstance and never replaced afterwards.
     */
    private static volatile TOLEDOPrint print;
    /**
     * Settings bean fetched from SystemPrintImpl on the first init only; later init calls keep the
     * first value.
     */
    private SystemPrint systemPrint;
    private MtPrintApi printer;
    /**
     * One result object reused by every call that passes it. Each call writes into it, so it holds
     * only the outcome of the most recent such call. Several calls pass null instead and report
     * nothing.
     */
    private MtPrintResult result = new MtPrintResult();

    private TOLEDOPrint(){

    }

    /**
     * The instance is checked once without a lock and again inside the class lock, so two threads
     * racing on first use still get one instance.
     */
    public static TOLEDOPrint getInstance() {
        if (null == print) {
            synchronized (TOLEDOPrint.class) {
                if (null == print) {
                    print = new TOLEDOPrint();
                }
            }
        }
        return print;
    }

    @Override
    public void init() {
        if (systemPrint == null) {
            systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        }
        // Called again on a later init, this takes a fresh handle from MtPrintApi and reconnects
        // with a new listener.
        printer = MtPrintApi.getInstance();
        // Every listener callback is empty, so nothing here tracks whether the service is
        // connected, whether a print finished, or printer plug events.
        printer.connectToService(BaseApplication.getInstance(),
                new IMtPrintView() {
                    @Override
                    public void onMtPrintServiceConnected() {
                    }

                    @Override
                    public void onMtPrintServiceDisconnected() {
                    }

                    @Override
                    public void onPrinterListChanged(ArrayList<String> printerList) {
                    }

                    @Override
                    public void onPrintFinished(int returnCode) {
                    }

                    @Override
                    public void onFeedPaperFinished(int returnCode) {
                    }

                    @Override
                    public void onPlugEvent(String eventName, int returnCode) {
                    }
                });
        // Sets the horizontal text scale to 1 right after connecting, so output starts at normal
        // width.
        printer.setScaleX(1f , result);
    }

    @Override
    public void printLine() {
        try {
            printer.printText(StringUtil.getPrintLine() , result);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void system_book_name(String data) {
        try {
            // Empty or null text prints nothing, which leaves no blank row for a missing name.
            if (!TextUtils.isEmpty(data)) {
                printer.printText(StringUtil.getPrintString(data) , result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void card_user_cust_name(String custName) {
        try {
            if (!TextUtils.isEmpty(custName)) {
                printer.printText(StringUtil.getPrintString(custName) , result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goods_flag_and_name(PosOrder order) {
        try {

            // Two header rows and a rule lay out the two-line-per-item format: name and line total
            // on the first row, quantity times price and per-item discount on the second.
            printer.printText(StringUtil.getPrintString("商品", "合计"), null);
            printer.printText(StringUtil.getPrintString("数量X售价", "单品优惠"), null);
            printer.printText(StringUtil.getPrintLine(), null);
            for (int i = 0; i < order.getPosOrderDetails().size(); i++) {
                PosOrderDetail detial = order.getPosOrderDetails().get(i);
                // Coupon lines (type 消费券) are left off the goods list. getOrderDetailType and
                // getOrderDetailStateName are dereferenced directly, so a null there throws, is
                // caught below, and ends the list early.
                if (!detial.getOrderDetailType().equals("消费券")) {
                    String name = detial.getOrderDetailItem();
                    // Gift lines print the price times amount as the total. The second row shows
                    // amount X standard price, and on the right the negated standard total when a
                    // discount is recorded, otherwise "0.00". With amount 2, standard price 5 and
                    // a positive discount, the right column reads "-10.00".
                    if (detial.getOrderDetailStateName().equals("赠送")) {
                        name = "[赠送]" + name;
                        NumberUtil.getNewFloat(detial.getOrderDetailStdPrice() * detial.getOrderDetailAmount()
                                - detial.getOrderDetailPrice() * detial.getOrderDetailAmount());
                        printer.printText(StringUtil.getPrintString(name,
                                NumberUtil.getNewFloatString(detial.getOrderDetailPrice() * detial.getOrderDetailAmount())), null);
                        printer.printText(StringUtil.getPrintString(
                                NumberUtil.getNewFloatLongString(detial.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(detial.getOrderDetailStdPrice()),
                                detial.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(detial.getOrderDetailStdPrice() * detial.getOrderDetailAmount()) : "0.00"), null);
                    } else {
                        // A promotion id takes priority: a line with both a promotion id and the
                        // member tag in its memo is marked [促销] only.
                        if (!TextUtils.isEmpty(detial.getOrderDetailPolicyFid())) {
                            name = "[促销]" + name;
                        } else if (!TextUtils.isEmpty(detial.getOrderDetailMemo()) && detial.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            name = "[会员]" + name;
                        }
                        // The first row's total is the paid money plus the discount, so it shows
                        // the amount before the discount. With payment 18 and discount 2, the
                        // total is 20 and the second row's right column shows the discount 2 with
                        // a leading minus.
                        printer.printText(StringUtil.getPrintString(name,
                                NumberUtil.getNewFloatString(detial.getOrderDetailPaymentMoney() + detial.getOrderDetailDiscount())), null);
                        printer.printText(StringUtil.getPrintString(
                                NumberUtil.getNewFloatLongString(detial.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(detial.getOrderDetailPrice()),
                                detial.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(detial.getOrderDetailDiscount()) : NumberUtil.getNewFloatString(detial.getOrderDetailDiscount())), null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void goods_flag_and_name_english(PosOrder order) {
        try {
            for (int i = 0; i < order.getPosOrderDetails().size(); i++) {
                PosOrderDetail detial = order.getPosOrderDetails().get(i);
                if (!detial.getOrderDetailType().equals("消费券")) {
                    String name = detial.getOrderDetailItem();
                    if (detial.getOrderDetailStateName().equals("赠送")) {
                        name = "[赠送]" + name;
                        printer.printText(StringUtil.getPrintString(name,
                                NumberUtil.getNewFloatLongString(detial.getOrderDetailAmount() * detial.getOrderDetailStdPrice())), null);
                    } else {
                        if (!TextUtils.isEmpty(detial.getOrderDetailPolicyFid())) {
                            name = "[促销]" + name;
                        } else if (!TextUtils.isEmpty(detial.getOrderDetailMemo()) && detial.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            name = "[会员]" + name;
                        }
                        printer.printText(StringUtil.getPrintString(name,
                                NumberUtil.getNewFloatLongString(detial.getOrderDetailAmount() * detial.getOrderDetailPrice())), null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goods_flag_and_name_201910(PosOrder order){

        try {
            // Each item takes a single row: the name on the left, and its amount and line subtotal
            // joined by two spaces on the right. Gift lines compute the subtotal from the standard
            // price instead of the selling price.
            printer.printText(StringUtil.getPrintString("商品名称","数量   小计"), null);
            for (int i = 0; i < order.getPosOrderDetails().size(); i++) {
                PosOrderDetail detial = order.getPosOrderDetails().get(i);
                if (!detial.getOrderDetailType().equals("消费券")) {
                    String name = detial.getOrderDetailItem();
                    if (detial.getOrderDetailStateName().equals("赠送")) {
                        name = "[赠送]" + name;
                        printer.printText(StringUtil.getPrintString(name,  NumberUtil.getNewFloatLongString(detial.getOrderDetailAmount())+
                        "  "+ NumberUtil.getNewFloatString(detial.getOrderDetailStdPrice() * detial.getOrderDetailAmount())), null);

                    } else {
                        if (!TextUtils.isEmpty(detial.getOrderDetailPolicyFid())) {
                            name = "[促销]" + name;
                        } else if (!TextUtils.isEmpty(detial.getOrderDetailMemo()) && detial.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            name = "[会员]" + name;
                        }
                        printer.printText(StringUtil.getPrintString(name,
                        NumberUtil.getNewFloatLongString(detial.getOrderDetailAmount())+"  "+
                                NumberUtil.getNewFloatString(detial.getOrderDetailPrice() * detial.getOrderDetailAmount())), null);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void card_print_num(String phone, String cardCode) {
        // The row is printed only when a card code exists. The phone may be empty and is then
        // passed through as it is.
        if (!TextUtils.isEmpty(cardCode)) {
            try {
                printer.printText(StringUtil.getPrintString(phone, cardCode), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void card_print_num_4(String phone, String hideName, String code, String balance) {
        try {
            // Four values go into one StringUtil row with no empty checks, unlike the other card
            // and name methods.
            printer.printText(StringUtil.getPrintString(phone, hideName, code, balance), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void send_coupon_name(List<TicketSendDetail> ticketSendDetails) {
        // A null or empty list prints nothing.
        if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
            try {
                for (int i = 0; i < ticketSendDetails.size(); i++) {
                    TicketSendDetail tsd = ticketSendDetails.get(i);
                    // A rule separates consecutive coupons but is not printed before the first
                    // one.
                    if (i != 0) {
                        printer.printText(StringUtil.getPrintLine(), null);
                    }
                    printer.printText(StringUtil.getPrintString(tsd.getTicket_send_detail_type()), null);
                    printer.printBlankLine(1 , result);
                    printer.printText(StringUtil.getPrintQRString(), null);
                    // The bar code value is printed both as a QR code and, after a blank line, as
                    // plain text beneath it, so it can be scanned or typed in by hand.
                    printer.printQRCode(String.valueOf(tsd.getTicket_send_bar_code()), 80, 1, 0, result);
                    printer.printBlankLine(1 , result);
                    printer.printText(StringUtil.getPrintString(String.valueOf(tsd.getTicket_send_bar_code())), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void shop_self(String name) {
        if (!TextUtils.isEmpty(name)) {
            try {
                printer.printText(StringUtil.getPrintString(name), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void exchange_goods(List<PointOrderDetial> details) {
        try {
            // Four header lines describe the two rows printed for each exchanged item: points
            // times amount with a points subtotal, then money times amount with a money subtotal.
            printer.printText("兑换商品名称", null);
            printer.printText(StringUtil.getPrintString("商品积分 * 商品数量", "积分小计"), null);
            printer.printText(StringUtil.getPrintString("商品金额 * 商品数量", "金额小计"), null);
            printer.printText(StringUtil.getPrintLine(), null);

            for (PointOrderDetial detial : details) {

                float point = detial.getPoint_order_detail_point();
                float price = detial.getPoint_order_detail_money();
                // The subtotals are NumberUtil.mul of the unit value and the item amount, and are
                // formatted to two decimals by String.format.
                float pointTotal = NumberUtil.mul(point , detial.getAmount());
                float priceTotal = NumberUtil.mul(price , detial.getAmount());
                printer.printText(detial.getPoint_order_detail_item_name(), null);
                // The unit value is formatted to two decimals, but the amount is appended as it
                // stands with a literal ".00" after it, rather than going through the formatter.
                printer.printText(StringUtil.getPrintString(String.format("%1.2f" , point) + "X" + detial.getAmount() + ".00",
                        String.format("%1.2f" , pointTotal)), null);
                printer.printText(StringUtil.getPrintString(String.format("%1.2f" , price) + "X" + detial.getAmount() + ".00",
                        String.format("%1.2f" , priceTotal)), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goods(List<OmsDetail> details) {
        try {
            // The header prints even when details is null or empty, so an empty order still shows
            // the column titles.
            printer.printText(StringUtil.getPrintString("商品名称 ：", "商品数量"), null);
            if (details != null && details.size() > 0) {
                for (int i = 0; i < details.size(); i++) {
                    // The spec and extra-service text from the BasePrint helper is appended to the
                    // title. The quantity is the ordered number minus the refunded number, to
                    // three decimals: num 5 with 2 refunded prints "3.000".
                    printer.printText(StringUtil.getPrintString(details.get(i).getTitle() + getSpecNameAndExtraService(details.get(i)),
                            String.format("%.3f", (details.get(i).getNum() - details.get(i).getRefunded_num()))), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void on_end() {
        try {
            // Four blank lines are fed before the cut, which uses the same cut argument as
            // cutPage.
            printer.printBlankLine(4 , result);
            printer.cutPaper(70 , result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printText(String data) {
        try {
            // Raw text is sent with no StringUtil layout, and with a null result.
            printer.printText(data , null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printQrcode(String data) {
        try {
            // Uses the same QR parameters as the coupon codes in send_coupon_name.
            printer.printQRCode(data , 80 , 1, 0, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printBarcode(String data) {
        try {
            printer.printBarCode(data, 8 , 80, 2, 1, 0, 0 , result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printBlank() {
        try {
            printer.printBlankLine(1,result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cutPage() {
        try {
            printer.cutPaper(70 , result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printSeparator_1() {
        try {
            // Unlike the goods-list rows, both separator methods pass the shared result.
            printer.printText(StringUtil.PrintSignFirstLine(), result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printSeparator_2() {
        try {
            printer.printText(StringUtil.PrintSignSecondLine(), result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openDraw() {

        // The drawer opens only when the current weighing device is a TOLEDOWeight with a non-null
        // weighing API. In every other case the call silently does nothing. This method has no
        // try/catch, unlike the print methods.
        if(MachineHandler.getInstance().getWeight() != null && MachineHandler.getInstance().getWeight() instanceof TOLEDOWeight){
            TOLEDOWeight toledoWeight =  (TOLEDOWeight)MachineHandler.getInstance().getWeight();
            MtWeighApi weighApi   =  toledoWeight.getWeighApi();
            if(weighApi!=null){
                weighApi.openCashDrawer();
            }
        }
    }
}
