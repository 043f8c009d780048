/*
 * Drives a USB receipt printer through PrinterAPI, implementing the BasePrint hooks that lay out
 * receipt sections as text rows, QR images, barcodes, paper cuts and cash-drawer pulses. One
 * instance is kept in a static field, and both construction and getInstance start a background
 * connect that builds a USBAPI from the configured vendor and product ids. Each print method
 * formats its rows with StringUtil, sends them as newline-terminated strings, and catches and
 * prints its own exceptions so one failed section does not stop the caller. Connecting runs on
 * its own thread, so it can finish after the calling method has returned.
 */
package com.norvador.pos.printer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.printer.util.GpiopowerUtils;
import com.norvador.pos.printer.util.PrinterAPI;
import com.norvador.pos.printer.util.USBAPI;
import com.norvador.pos.printer.util.ZxingUtils;
import com.norvador.pos.receiver.UsbBroadCastReceiver;
import com.norvador.pos.utils.EquipmentUtil;
import com.norvador.pos.utils.ResUtil;
import com.norvador.poslib.entity.OmsDetail;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;

import java.util.List;

public class CurrencyPrint extends BasePrint {

    /**
     * Connection obtained from PrinterAPI.getInstance(); every print, cut and drawer call in this
     * class writes through it.
     */
    private PrinterAPI printer;

    /**
     * Shared instance handed out by getInstance, created on the first call with that call's
     * context.
     */
    private static volatile CurrencyPrint currencyPrint = null;

    /**
     * True while a background connect started by connect is still running.
     */
    private volatile boolean connecting = false;
    /**
     * Creates the instance once under a class lock, then starts a reconnect whenever the printer
     * reports it is not connected. Because connect only starts a thread, the returned instance may
     * still be disconnected when the caller starts printing.
     */
    public static CurrencyPrint getInstance(final Context context){
        if(currencyPrint == null) {
            synchronized (CurrencyPrint.class) {
                if (currencyPrint == null) {
                    currencyPrint = new CurrencyPrint(context);
                }
            }
        }

        if (!currencyPrint.printer.isConnect()) {
            currencyPrint.connect(context);
        }
        return currencyPrint;
    }

    /**
     * Takes the printer connection and starts connecting in the background if it is not already
     * connected; the constructor returns before the USB connection is attempted.
     */
    public CurrencyPrint(final Context context) {
        printer = PrinterAPI.getInstance();

        if (!printer.isConnect()) {
            connect(context);
        }
    }

    /**
     * Runs the USB connection off the calling thread and records success or failure in the file
     * log; nothing is reported back to the caller.
     */
    private void connect(final Context context) {
        synchronized (this) {
            if (connecting) {
                return;
            }
            connecting = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                // Without a configured device model the thread ends at once, so no receiver is
                // registered and the printer stays disconnected.
                PosSettingBean.ModelBean modelBean = EquipmentUtil.getModelBean();
                if (modelBean == null) {
                    return;
                }

                // The USB receiver is registered only when a context was given; the connection
                // attempt below still runs with a null context.
                if (context != null) {
                    UsbBroadCastReceiver.getInstance().register(context);
                }

                // An empty configured id becomes 0, which the model check below treats as "not
                // set".
                int pid = modelBean.getSelect_pid().equals("") ? 0 : Integer.parseInt(modelBean.getSelect_pid());
                int vid = modelBean.getSelect_vid().equals("") ? 0 : Integer.parseInt(modelBean.getSelect_vid());

                // On this one model, if either id is still 0, both ids are replaced by the fixed
                // pair below; on every other model zero ids are passed through unchanged.
                if (Build.MODEL.equals("D2_d")) {
                    if (pid == 0 || vid == 0) {
                        pid = 33054;
                        vid = 4070;
                    }
                }
                USBAPI usbapi = new USBAPI(context, vid, pid);
                // A return code of 0 is logged as success and any other value as failure.
                int iRet = printer.connect(usbapi);
                if (iRet == 0) {
                    LogToFileUtils.getInstance().write("通用打印机初始化成功");
                } else {
                    LogToFileUtils.getInstance().write("通用打印机初始化失败");
                }
                } finally {
                    connecting = false;
                }
            }
        }).start();
    }

    @Override
    public void printLine() {
        try {
            // Prints the separator row built by StringUtil.
            printer.printString(StringUtil.getPrintLine() + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void system_book_name(String content) {
        try {
            // Empty or null content prints nothing, not even a blank line.
            if (!TextUtils.isEmpty(content))
                printer.printString(StringUtil.getPrintString(content) + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void card_user_cust_name(String content) {
        // Unlike system_book_name, the content goes out as-is, without StringUtil formatting.
        try {
            if (!TextUtils.isEmpty(content))
                printer.printString(content+"\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goods_flag_and_name(PosOrder posOrder) {
        try {
            printer.printString(StringUtil.getPrintString("商品", "合计") + "\n");
            printer.printString(StringUtil.getPrintString("数量X售价", "单品优惠") + "\n");
            printer.printString(StringUtil.getPrintLine() + "\n");

            for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
                PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(i);
                // Coupon-type details are skipped and never appear on the receipt.
                if (posOrderDetail.getOrderDetailType().equals("消费券")) {
                    continue;
                }
                String goodsName = posOrderDetail.getOrderDetailItem();
                // Gift rows show standard price times amount as their total. For example, 2 items
                // at a standard price of 5 show 10, and when a discount exists the second row
                // shows that same 10 as a negative value.
                if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                    goodsName = "[赠送]" + goodsName;
                    printer.printString(StringUtil.getPrintString(goodsName, NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount())) + "\n");
                    printer.printString(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice()),
                            posOrderDetail.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount()) :
                                    "0.00") + "\n");
                } else {
                    // Tag precedence: a promotion policy id wins; the member tag is added only
                    // when there is no policy id and the memo contains LibConfig.GOODS_VIP_TAG.
                    if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                        goodsName = "[促销]" + goodsName;
                    } else {
                        if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo())) {
                            if (posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                                goodsName = "[会员]" + goodsName;
                            }
                        }
                    }
                    // The line total adds the discount back to the amount paid, so a paid 18 with
                    // a discount of 2 shows 20.
                    printer.printString(StringUtil.getPrintString(goodsName, NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney() + posOrderDetail.getOrderDetailDiscount())) + "\n");
                    // A positive discount gets a leading minus sign; a zero or negative discount
                    // is printed as formatted, without one.
                    printer.printString(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()), posOrderDetail.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()) :
                            NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount())) + "\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goods_flag_and_name_english(PosOrder posOrder) {
        try {
            for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
                PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(i);
                if (posOrderDetail.getOrderDetailType().equals("消费券")) {
                    continue;
                }
                String goodsName = posOrderDetail.getOrderDetailItem();
                if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                    goodsName = "[赠送]" + goodsName;
                    printer.printString(StringUtil.getPrintString(goodsName, NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount() * posOrderDetail.getOrderDetailStdPrice())) + "\n");
                } else {
                    if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                        goodsName = "[促销]" + goodsName;
                    } else {
                        if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo())) {
                            if (posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                                goodsName = "[会员]" + goodsName;
                            }
                        }
                    }
                    printer.printString(StringUtil.getPrintString(goodsName, NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount() * posOrderDetail.getOrderDetailPrice())) + "\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goods_flag_and_name_201910(PosOrder posOrder) {
        try {
            printer.printString(StringUtil.getPrintString("商品名称", "数量   小计") + "\n");

            for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
                PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(i);
                if (posOrderDetail.getOrderDetailType().equals("消费券")) {
                    continue;
                }
                String goodsName = posOrderDetail.getOrderDetailItem();
                if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                    goodsName = "[赠送]" + goodsName;
                    printer.printString(StringUtil.getPrintString(goodsName, NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount())) + "\n");
                } else {
                    if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                        goodsName = "[促销]" + goodsName;
                    } else {
                        if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo())) {
                            if (posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                                goodsName = "[会员]" + goodsName;
                            }
                        }
                    }
                    printer.printString(StringUtil.getPrintString(goodsName, NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice() * posOrderDetail.getOrderDetailAmount())) + "\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void card_print_num(String title, String content) {
        try {
            printer.printString(StringUtil.getPrintString(title, content) + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void card_print_num_4(String left_up, String left_down, String right_up, String right_down) {
        try {
            // Lays out four values across one row using StringUtil's four-argument form.
            printer.printString(StringUtil.getPrintString(left_up, left_down, right_up, right_down) + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void send_coupon_name(List<TicketSendDetail> ticketSendDetailList) {
        try {
            // A null or empty list prints nothing.
            if (ticketSendDetailList != null && ticketSendDetailList.size() > 0) {
                for (int i = 0; i < ticketSendDetailList.size(); i++) {
                    TicketSendDetail ticketSendDetail = ticketSendDetailList.get(i);
                    // A separator goes between tickets but not before the first one.
                    if (i != 0) {
                        printer.printString(StringUtil.getPrintLine() + "\n");
                    }
                    printer.printString(StringUtil.getPrintString(ticketSendDetail.getTicket_send_detail_type()) + "\n");
                    printer.printFeed();
                    printer.printString(StringUtil.getPrintQRString() + "\n");
                    // The image is printed on this thread, so it is complete before the rows
                    // that follow are written.
                    printQRImage(String.valueOf(ticketSendDetail.getTicket_send_bar_code()));
                    printer.printFeed();
                    printer.printString(StringUtil.getPrintString(String.valueOf(ticketSendDetail.getTicket_send_bar_code())) + "\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shop_self(String content) {
        try {
            if (!TextUtils.isEmpty(content)) {
                printer.printString(StringUtil.getPrintString(content) + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exchange_goods(List<PointOrderDetial> pointOrderDetialList) {
        try {
            // Prints three header rows, then three rows per item: name, points times quantity with
            // the point subtotal, and money times quantity with the money subtotal. For example,
            // 10 points bought twice gives a point subtotal of 20.00.
            printer.printString("兑换商品名称" + "\n");
            printer.printString(StringUtil.getPrintString("商品积分 * 商品数量", "积分小计") + "\n");
            printer.printString(StringUtil.getPrintString("商品金额 * 商品数量", "金额小计") + "\n");
            printer.printString(StringUtil.getPrintLine() + "\n");
            for (PointOrderDetial pointOrderDetial : pointOrderDetialList) {
                float pointPrice = pointOrderDetial.getPoint_order_detail_point();
                float price = pointOrderDetial.getPoint_order_detail_money();
                float pointSubtotal = NumberUtil.mul(pointPrice, pointOrderDetial.getAmount());
                float subtotal = NumberUtil.mul(price, pointOrderDetial.getAmount());

                printer.printString(pointOrderDetial.getPoint_order_detail_item_name() + "\n");
                printer.printString(StringUtil.getPrintString(String.format("%1.2f", pointPrice) + "X" + pointOrderDetial.getAmount() + ".00", String.format("%1.2f", pointSubtotal)) + "\n");
                printer.printString(StringUtil.getPrintString(String.format("%1.2f", price) + "X" + pointOrderDetial.getAmount() + ".00", String.format("%1.2f", subtotal)) + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goods(List<OmsDetail> omsDetailList) {
        try {
            printer.printString(StringUtil.getPrintString("商品名称 ：", "商品数量") + "\n");
            if (omsDetailList != null && omsDetailList.size() > 0) {
                for (int i = 0; i < omsDetailList.size(); i++) {
                    // The quantity shown is the ordered count minus the refunded count, to three
                    // decimals. For example, 3 ordered with 1 refunded prints 2.000.
                    printer.printString(StringUtil.getPrintString(omsDetailList.get(i).getTitle() + getSpecNameAndExtraService(
                            omsDetailList.get(i)), String.format("%.3f", omsDetailList.get(i).getNum() - omsDetailList.get(i).getRefunded_num())) + "\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void on_end() {
        try {
            // Feeds four blank lines so the last printed text moves forward before cutPage cuts.
            printer.printString("\n");
            printer.printString("\n");
            printer.printString("\n");
            printer.printString("\n");
            cutPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printText(String content) {
        try {
            printer.printString(content + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printQrcode(final String qrcode) {
        // Printed on the caller's thread, so the rows that follow come after it; the paper is not
        // cut here, because every caller ends the ticket with on_end, which cuts.
        printQRImage(qrcode);
    }

    @Override
    public void printBarcode(String content) {
        try {
            // The content length is passed alongside the content itself; a null content throws
            // here and is caught below.
            int nLen = content.length();

            printer.printBarCode(72, nLen, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printBlank() {
        try {
            printer.printString("\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cutPage() {
        // Waits 100 ms before cutting. If the sleep is interrupted, the exception skips the cut.
        try {
            Thread.sleep(100);
            printer.cutPaper(0x42, 0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printSeparator_1() {
        try {
            printer.printString(StringUtil.PrintSignFirstLine() + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printSeparator_2() {
        try {
            printer.printString(StringUtil.PrintSignSecondLine() + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openDraw() {
        try {
            if (EquipmentUtil.getModelBean().getName().equals(ResUtil.getString(R.string.model_sed_300))) {
                // The switch is turned off, held for 20 ms, then turned on again to make a short
                // pulse.
                GpiopowerUtils.CashSwitchCtl(false);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                GpiopowerUtils.CashSwitchCtl(true);
            } else if(EquipmentUtil.getModelBean().getName().equals(ResUtil.getString(R.string.weight_QH_NET_3_15))){
						// On this model the drawer is opened through an app-wide broadcast
						// carrying the cashbox_open flag, not through the printer.
						Intent intent = new Intent("android.intent.action.CASHBOX");
						intent.putExtra("cashbox_open", true);
            BaseApplication.getInstance().sendBroadcast(intent);
		    } else {
                if (printer != null) {
                    // These five bytes are written directly to the printer with a 10-second
                    // timeout.
                    byte[] dat = new byte[]{0x1b, 0x70, (byte) 0x00, (byte) 0x80, (byte) 0x80};
                    printer.writeIO(dat, 0, 5, 10 * 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打印图片
    public void printQRImage(String qrCode) {
        // When the QR bitmap cannot be created it is null and nothing is printed.
        Bitmap mBitmap = ZxingUtils.createQRCode(qrCode);
        Bitmap resizedBitmap = null;
        if (mBitmap != null) {
            // Bitmaps wider than 384 pixels are scaled down to exactly 384; narrower ones are
            // printed at their own size.
            if (mBitmap.getWidth() > 384) {
                resizedBitmap = zoomImage(mBitmap, 384);
            } else {
                resizedBitmap = mBitmap;
            }

            try {
                // Alignment is switched for the image and set back to mode 0 afterwards, so text
                // printed later is not left in the image's mode.
                printer.setAlignMode(1);
                printer.printRasterBitmap(resizedBitmap, false, 10 * 1000, true);
                printer.setAlignMode(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //无失真图片缩放
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        // Scales width and height by the same factor, newWidth divided by the current width. For
        // example, a 500×400 image with newWidth 384 uses a scale of 0.768 and becomes 384×307.
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scale = (float) (newWidth / bgimage.getWidth());
        // 缩放图片动作
        matrix.postScale(scale, scale);
        // Builds a new bitmap from the whole source through the matrix, with filtering enabled;
        // the source bitmap is not changed.
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
    }

}
