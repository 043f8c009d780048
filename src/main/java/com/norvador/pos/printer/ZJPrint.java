/*
 * Drives a printer reached through the printerlibs_caysnpos native library, turning BasePrint's
 * receipt-section calls into text, QR code, barcode, cut and drawer commands. The constructor
 * closes the handle an earlier instance opened, opens the device and keeps the returned Pointer in
 * the static printerHandle, which every later call passes back to the library, so all methods
 * share that one handle. Nearly every text method builds a padded line with StringUtil and
 * appends "\n" itself. printText alone sends its text exactly as given, so its callers must supply
 * any line break.
 */
package com.norvador.pos.printer;

import android.text.TextUtils;

import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.utils.EquipmentUtil;
import com.norvador.poslib.entity.OmsDetail;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.sun.jna.Pointer;

import java.util.List;

public class ZJPrint extends BasePrint {

    /**
     * Native handle for the opened printer, shared by all instances. It is Pointer.NULL until
     * initPrint opens the device, and it stays NULL when no model bean is configured. Each new
     * instance closes the handle an earlier one opened before it opens the device again.
     */
    private static Pointer printerHandle = Pointer.NULL;

    public ZJPrint() {
        initPrint();
    }

    /**
     * Opens the USB device whose VID and PID come from the configured model bean, in the form
     * "VID:0x<vid>,PID:0x<pid>". The bean values are therefore expected as hex digits without the
     * 0x prefix, which is added here. With no model bean the method returns before opening
     * anything, which leaves the handle NULL and skips the encoding setup.
     */
    private void initPrint(){
        // Releases the device held by an earlier instance, then resets so that an early return
        // still leaves a defined handle.
        if (printerHandle != Pointer.NULL) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_Close(printerHandle);
        }
        printerHandle = Pointer.NULL;
        PosSettingBean.ModelBean posBean = EquipmentUtil.getModelBean();
        if (posBean == null) {
            return;
        }
        printerHandle = printerlibs_caysnpos.INSTANCE.CaysnPos_OpenUsbVidPidStringA( "VID:0x"+ posBean.getSelect_vid()+",PID:0x"+ posBean.getSelect_pid());
        // Encoding is configured once, right after opening, with mode 1. Every later text call,
        // including the Chinese column labels, relies on this setting.
        printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(printerHandle,1);
    }

    @Override
    public void printLine() {
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintLine() + "\n");
    }

    @Override
    public void system_book_name(String text) {
        if (TextUtils.isEmpty(text)){
            return;
        }
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString(text) + "\n");
    }

    /**
     * Prints the text as given, with no StringUtil padding and without the emptiness check that
     * the other sections have.
     */
    @Override
    public void card_user_cust_name(String text) {
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,text + "\n");
    }

    /**
     * Left empty, so this layout prints nothing on this printer.
     */
    @Override
    public void goods_flag_and_name_201910(PosOrder posOrder) {

    }

    /**
     * Prints two lines per order detail, and prints the column header only when getOrderFlag() is
     * false. Details of type "消费券" are skipped. A "赠送" detail totals std price × amount, e.g. 5.00
     * × 2 = "10.00", and its discount column shows "-10.00" when the discount is positive,
     * otherwise "0.00". Other details total paymentMoney + discount, e.g. 8.00 + 2.00 = "10.00",
     * followed by "amount X price" and "-2.00".
     */
    @Override
    public void goods_flag_and_name(PosOrder posOrder) {
        if (!posOrder.getOrderFlag()){
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString("商品","合计")  + "\n");
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString("数量X售价","单品优惠")  + "\n");
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintLine() + "\n");
        }

        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail pod = posOrder.getPosOrderDetails().get(i);
            if (pod.getOrderDetailType().equals("消费券")) continue;
            String item = pod.getOrderDetailItem();
            if (pod.getOrderDetailStateName().equals("赠送")) {
                item = "[赠送]" + item;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString(item, NumberUtil.getNewFloatString(pod.getOrderDetailStdPrice() * pod.getOrderDetailAmount())) + "\n");
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString(NumberUtil.getNewFloatLongString(pod.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(pod.getOrderDetailStdPrice()), pod.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(pod.getOrderDetailStdPrice() * pod.getOrderDetailAmount()) : "0.00") + "\n");
            } else {
                // The promotion tag takes precedence: a detail with a policy fid never also gets
                // the 会员 tag, even when its memo contains GOODS_VIP_TAG.
                if (!TextUtils.isEmpty(pod.getOrderDetailPolicyFid())) {
                    item = "[促销]" + item;
                } else if (!TextUtils.isEmpty(pod.getOrderDetailMemo()) && pod.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                    item = "[会员]" + item;
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString(item, NumberUtil.getNewFloatString(pod.getOrderDetailPaymentMoney() + pod.getOrderDetailDiscount())) + "\n");
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString(NumberUtil.getNewFloatLongString(pod.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(pod.getOrderDetailPrice()), pod.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(pod.getOrderDetailDiscount()) : NumberUtil.getNewFloatString(pod.getOrderDetailDiscount())) + "\n");
            }
        }
    }

    /**
     * Left empty, so no English layout is printed on this printer.
     */
    @Override
    public void goods_flag_and_name_english(PosOrder posOrder) {
    }



    /**
     * Skips the whole line when the value is empty, even if the label is not.
     */
    @Override
    public void card_print_num(String one, String two) {
        if (!TextUtils.isEmpty(two))
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString(one, two)  + "\n");
    }

    @Override
    public void card_print_num_4(String one, String two, String threeString, String frouString) {
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString(one, two, threeString, frouString)  + "\n");
    }

    /**
     * Each ticket gets a star-bordered block in this order: star line, blank, type name, a QR code
     * of its bar code, blank, star line, blank. A null or empty list prints nothing.
     */
    @Override
    public void send_coupon_name(List<TicketSendDetail> ticketSendDetails) {
        if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
            for (int i = 0; i < ticketSendDetails.size(); i++) {
                TicketSendDetail tc = ticketSendDetails.get(i);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle, StringUtil.getPrintStar() + "\n");
                printBlank();
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle, StringUtil.getPrintString(tc.getTicket_send_detail_type()) + "\n");
                printQrcode(String.valueOf(tc.getTicket_send_bar_code()));
                printBlank();
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle, StringUtil.getPrintStar() + "\n");
                printBlank();
            }
        }
    }

    @Override
    public void shop_self(String text) {
        if (TextUtils.isEmpty(text)){
            return;
        }
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle, StringUtil.getPrintString(text) + "\n");
    }

    /**
     * Prints a three-line header and a rule, then for each item its name, a points line and a
     * money line. Each of those lines shows the unit value to two decimals, "X", the amount
     * followed by a literal ".00", and a subtotal from NumberUtil.mul of the unit value and the
     * amount, also to two decimals. The list is iterated directly, so it must not be null.
     */
    @Override
    public void exchange_goods(List<PointOrderDetial> pointOrderDetials) {
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,("兑换商品名称") + "\n");
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString("商品积分 * 商品数量","积分小计") + "\n");
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString("商品金额 * 商品数量","金额小计") + "\n");
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintLine() + "\n");
        for (PointOrderDetial pod : pointOrderDetials) {
            float pp = pod.getPoint_order_detail_point();
            float pm = pod.getPoint_order_detail_money();
            float pps = NumberUtil.mul(pp, pod.getAmount());
            float pms = NumberUtil.mul(pm, pod.getAmount());
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,( pod.getPoint_order_detail_item_name()) +  "\n");
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString(String.format("%1.2f",pp) +  "X" + pod.getAmount() + ".00",String.format("%1.2f",pps)) +  "\n");
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString(String.format("%1.2f",pm) +  "X" + pod.getAmount() + ".00",String.format("%1.2f",pms))+  "\n");
        }
    }

    /**
     * Lists each item's title, with its spec and extra-service text, against its remaining
     * quantity. That quantity is num minus refunded_num at three decimals, e.g. 5 − 2 gives
     * "3.000". A null or empty list leaves only the header.
     */
    @Override
    public void goods(List<OmsDetail> omsDetails) {
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString("商品名称 ","商品数量")  + "\n");
        if (omsDetails != null && omsDetails.size() > 0) {
            for (int j = 0; j < omsDetails.size(); j++) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.getPrintString(omsDetails.get(j).getTitle() + getSpecNameAndExtraService(omsDetails.get(j)),
                        String.format("%.3f", omsDetails.get(j).getNum() - omsDetails.get(j).getRefunded_num())) + "\n");
            }
        }
    }

    /**
     * Four separate line feeds end the receipt before any cut.
     */
    @Override
    public void on_end() {
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,"\n");
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,"\n");
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,"\n");
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,"\n");
    }

    /**
     * The only text path that adds no newline, so callers own their line breaks.
     */
    @Override
    public void printText(String text) {
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,text);
    }

    /**
     * Alignment is switched to 1 for the QR code and set back to 0 afterwards, so text printed
     * next does not inherit the code's alignment.
     */
    @Override
    public void printQrcode(String code) {
        printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(printerHandle,1);
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintQRCodeUseEpsonCmdA(printerHandle,8,4,code);
        printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(printerHandle,0);
    }

    @Override
    public void printBarcode(String code) {
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintBarcodeA(printerHandle,73,code);
    }

    @Override
    public void printBlank() {
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,"\n");
    }

    /**
     * Feeds and half-cuts the paper in a single library call.
     */
    @Override
    public void cutPage() {
        printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(printerHandle);
    }

    @Override
    public void printSeparator_1() {
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.PrintSignFirstLine() + "\n");
    }

    @Override
    public void printSeparator_2() {
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextA(printerHandle,StringUtil.PrintSignSecondLine() + "\n");
    }

    /**
     * Uses the same handle as printing, so it depends on the device opened in initPrint.
     */
    @Override
    public void openDraw() {
        printerlibs_caysnpos.INSTANCE.CaysnPos_KickOutDrawer(printerHandle,0,100,100);
    }
}
