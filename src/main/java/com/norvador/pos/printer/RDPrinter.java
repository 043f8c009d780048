/*
 * Drives a USB receipt printer through the printer SDK and renders the BasePrint receipt sections
 * as ESC command batches. On first construction it finds attached USB devices that expose a
 * printer-class interface and either connects to the first one or asks the user for USB
 * permission. The one RTPrinter handle is static, so every instance shares it. Every section
 * method becomes one or more calls to a few private text helpers. Each helper builds a fresh Cmd,
 * encodes the text as GBK and writes it synchronously. Blank lines come from printBlank, and
 * openDraw is the one method that writes asynchronously.
 */
package com.norvador.pos.printer;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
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
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.cmd.Cmd;
import com.rt.printerlibrary.cmd.EscFactory;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.enumerate.BarcodeStringPosition;
import com.rt.printerlibrary.enumerate.BarcodeType;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.enumerate.EscBarcodePrintOritention;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.factory.connect.UsbFactory;
import com.rt.printerlibrary.factory.printer.UniversalPrinterFactory;
import com.rt.printerlibrary.printer.RTPrinter;
import com.rt.printerlibrary.setting.BarcodeSetting;
import com.rt.printerlibrary.setting.TextSetting;
import com.rt.printerlibrary.utils.FuncUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Formats text for this printer: labels and values are laid out by StringUtil.getPrintString and
 * written as left- or center-aligned plain GBK text.
 */
public class RDPrinter extends BasePrint {

    /**
     * Shared by all instances and set by the first constructor call that finds a printer, so later
     * instances reuse that connection and never scan devices again.
     */
    private static RTPrinter rtPrinter = null;

    /**
     * Read once when the instance is created; printStrange2Ticket reloads it before printing.
     */
    SystemPrint systemPrint = SystemPrintImpl.getInstance().getBeanInfo();

    /**
     * Static, so the printer-state log in printLeftText is written once per process, not once per
     * instance.
     */
    private static boolean isFirst = true;

    /**
     * Scans and connects only while the shared rtPrinter is still null. Once the factory has
     * created it, every later constructor returns at once, even if the first connection attempt
     * got no permission.
     */
    public RDPrinter(Context context) {
        if (rtPrinter != null) {
            return;
        }
        rtPrinter = new UniversalPrinterFactory().create();
        // getDeviceList returns the devices attached right now. A printer plugged in after a
        // printer was found is not picked up, because later constructors return early.
        UsbManager mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // collect the attached USB printer devices
        HashMap<String,UsbDevice> deviceList=mUsbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        ArrayList<UsbDevice> usbInternal=new ArrayList<UsbDevice>();
        while(deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();
            // Keeps only devices that report a printer-class interface, so other USB peripherals
            // on the bus are ignored.
            if(isPrinterDeveice(usbDevice)) {
                usbInternal.add(usbDevice);
            }
        }
        if (usbInternal.isEmpty()) {
            rtPrinter = null;
            return;
        }
        // The filtered list goes on in enumeration order, and only index 0 is used later.
        startConnectUsb(context, mUsbManager, usbInternal);
    }

    /**
     * Returns true when any interface of the device has the USB printer class. A null device or a
     * device with no interfaces gives false.
     */
    private boolean isPrinterDeveice(UsbDevice usbDevice) {
        if(usbDevice == null) {
            return false;
        }
        if(usbDevice.getInterfaceCount() == 0) {
            return false;
        }
        for(int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            if(usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                return true;
            }
        }
        return false;
    }

    private void startConnectUsb(Context context, UsbManager mUsbManager,ArrayList<UsbDevice> usbInternal) {
        int index = 0;
        // The broadcast action is the app's package name, so the user's answer to the permission
        // dialog comes back as a broadcast with that action.
        PendingIntent  mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(context.getApplicationInfo().packageName).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
        //------------printer connect---------
        ConnectUsbStatus(context, mUsbManager, usbInternal, mPermissionIntent, index);
    }

    /**
     * Returns true only when permission was already held and connect did not throw.
     * startConnectUsb ignores the result, so a failure shows up only in the stack trace and in the
     * state log of the first printLeftText call.
     */
    private boolean ConnectUsbStatus(Context context, UsbManager mUsbManager, ArrayList<UsbDevice> usbInternal, PendingIntent mPermissionIntent, int index) {
        // This call also attaches a new USB interface to the shared rtPrinter, so connect below
        // uses that device's config.
        UsbConfigBean usbConfigBean = getUsbConfigBean(context, usbInternal, mPermissionIntent, index);
        if(mUsbManager.hasPermission(usbConfigBean.usbDevice)) {//有权限，建立连接
            //has get usb Permission
            try {
                rtPrinter.connect(usbConfigBean);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {//没有USB权限，去获取权限
            // Returns at once, without waiting. The dialog's result arrives later as a broadcast,
            // and this method only connects on the branch where permission is already held.
            registerPermissionReceiver(context, usbConfigBean);
            mUsbManager.requestPermission(usbConfigBean.usbDevice, usbConfigBean.pendingIntent);
            return false;
        }
    }

    private void registerPermissionReceiver(Context context, final UsbConfigBean usbConfigBean) {
        final Context appContext = context.getApplicationContext();
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                appContext.unregisterReceiver(this);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) && rtPrinter != null) {
                    try {
                        rtPrinter.connect(usbConfigBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new IntentFilter(context.getApplicationInfo().packageName), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Wraps the chosen device and permission intent in a UsbConfigBean and builds a USB
     * PrinterInterface from it. It installs that interface on rtPrinter as a side effect and hands
     * the bean back so the caller can check permission for the same device.
     */
    private UsbConfigBean getUsbConfigBean(Context context, ArrayList<UsbDevice> usbInternal, PendingIntent mPermissionIntent,int index) {
        UsbConfigBean usbConfigBean = new UsbConfigBean(context, usbInternal.get(index), mPermissionIntent);
        PrinterInterface printerInterface = new UsbFactory().create();//create usb connect
        printerInterface.setConfigObject(usbConfigBean);
        rtPrinter.setPrinterInterface(printerInterface);
        return usbConfigBean;
    }

    /**
     * Prints a stored-value exchange voucher in this order: branch name, member block, cashier and
     * device block, amount, voucher details, then the starred block with the voucher type and bar
     * code.
     */
    @Override
    public void printStrange2Ticket(VipUserInfo userInfo, TicketSendDetail tsd, String activity_type) {
        // Reloaded so the latest print settings are used rather than the values captured when the
        // instance was built.
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();

        try {
            // Skips the whole body when no printer was ever created, but the four trailing blanks
            // after the try still run. Each printBlank then fails inside its own catch.
            if (rtPrinter != null) {
                {
                    //1、印商户名称
                    printBlank();
                    printLeftText(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_name()) + "\n");
                    //2、空行
                    printBlank();

                    //3、黑线
                    printLeftText(StringUtil.getPrintLine() + "\n");
                    //4、空行
                    printBlank();
                }

                // Each member field prints only when it is non-empty. The card number, phone and
                // name go through VipUtil helpers with mode 2 before printing.
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getCard_print_num())) {
                        printLeftText(StringUtil.getPrintString("会员卡号：", VipUtil.getInstance().getVipPrintNum(userInfo.getCard_print_num(),VipUtil.TYPE_PRINT)) + "\n");
                    }
                    if (!TextUtils.isEmpty(userInfo.getCard_phone())) {
                        printLeftText(StringUtil.getPrintString("手机号：", VipUtil.getInstance().getVipPhone(userInfo.getCard_phone(),VipUtil.TYPE_PRINT)) + "\n");
                    }
                    if (!TextUtils.isEmpty(userInfo.getCard_user_cust_name())) {
                        printLeftText(StringUtil.getPrintString("会员名称：", VipUtil.getInstance().getVipName(userInfo.getCard_user_cust_name(),VipUtil.TYPE_PRINT)) + "\n");
                    }
                    if (!TextUtils.isEmpty(userInfo.getCard_user_type_name())) {
                        printLeftText(StringUtil.getPrintString("会员类型：", userInfo.getCard_user_type_name()) + "\n");
                    }
                    if (!TextUtils.isEmpty(userInfo.getCard_point())) {
                        // Points are parsed as float and cast to int, so the fraction is
                        // truncated: "123.9" prints as 123. A value that won't parse throws
                        // NumberFormatException, and the outer catch then ends the ticket here.
                        printLeftText(StringUtil.getPrintString("会员积分：", String.valueOf((int)Float.parseFloat(userInfo.getCard_point()))) + "\n");
                    }
                    if (!TextUtils.isEmpty(userInfo.getCard_balance())) {
                        // Shows the balance after this exchange: the card balance minus the
                        // voucher's order money, with two decimals. For example, "100.50" minus 20
                        // prints 80.50. tsd must be non-null whenever a balance is present.
                        printLeftText(StringUtil.getPrintString("会员卡余额：", String.format("%1.2f", Float.parseFloat(userInfo.getCard_balance()) - tsd.getTicket_send_detail_order_money())) + "\n");
                    }
                }

                //分割线
                printLeftText(StringUtil.getPrintLine() + "\n");

                printLeftText("储值兑换券\n");

                printLeftText(StringUtil.getPrintLine() + "\n");
                // LibConfig.activeAppUser must be set. If it is null, the exception is caught
                // below and the rest of the ticket is lost.
                printLeftText(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()) + "\n");
                printLeftText(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac) + "\n");
                // The timestamp is the moment of printing, not a time stored on the voucher.
                printLeftText(StringUtil.getPrintString("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")) + "\n");
                printLeftText(StringUtil.getPrintLine() + "\n");
                printLeftText(StringUtil.getPrintString("兑换金额：", String.format("%1.2f", tsd.getTicket_send_detail_order_money())) + "\n");
                printLeftText(StringUtil.getPrintLine() + "\n");
                printLeftText(StringUtil.getPrintString("兑换券号：", tsd.getTicket_send_bar_code()) + "\n");
                // The face value and the exchange amount above both come from the same order-money
                // field, so they always match.
                printLeftText(StringUtil.getPrintString("兑换券面值：", String.format("%1.2f", tsd.getTicket_send_detail_order_money())) + "\n");
                printLeftText(StringUtil.getPrintString("有效期至：", tsd.getTicket_send_detail_valid_date()) + "\n");
                printLeftText(StringUtil.getPrintStar() + "\n");
                printBlank();

                // The type and bar code print as centered text lines. No barcode symbol is drawn
                // here.
                printCenterText(tsd.getTicket_send_detail_type() + "\n");
                printCenterText(tsd.getTicket_send_bar_code() + "\n");
                printBlank();

                printLeftText(StringUtil.getPrintStar() + "\n");
                printBlank();
            }
        } catch (Exception e) {
            // Any failure part-way leaves whatever was already sent on the paper, then falls
            // through to the feed lines.
            e.printStackTrace();
        }
        // Four line feeds push the printed part past the tear edge, whether or not printing
        // succeeded.
        printBlank();
        printBlank();
        printBlank();
        printBlank();
    }

    /**
     * Sends the header command, which the code labels initialization, then one LF/CR. This resets
     * formatting and advances the paper one line. All exceptions are caught, including a null
     * printer.
     */
    @Override
    public void printBlank() {
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());//初始化
        try {
            cmd.append(cmd.getLFCRCmd());
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printSeparator_1() {
        printLeftText(StringUtil.PrintSignFirstLine() + "\n");
    }

    @Override
    public void printSeparator_2() {
        printLeftText(StringUtil.PrintSignSecondLine() + "\n");
    }

    @Override
    public void cutPage() {

    }

    /**
     * Builds a CODE128 barcode with module width 2 and no rotation, prefixed by the header
     * command, and writes it synchronously.
     */
    private void printBRCode(String barcode) {
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());
        try {
            BarcodeSetting bs = new BarcodeSetting();
            bs.setBarcodeWidth(2);
            bs.setEscBarcodePrintOritention(EscBarcodePrintOritention.Rotate0);
            cmd.append(cmd.getBarcodeCmd(BarcodeType.CODE128, bs, barcode));
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds a QR code with dot size 5, block width 6, 72-dot height and the text positioned
     * below. Only the barcode command can throw into the catch.
     */
    private void printQRCode(String qrcode) {

        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());


        BarcodeSetting bs = new BarcodeSetting();
        bs.setBarcodeStringPosition(BarcodeStringPosition.BELOW_BARCODE);
        bs.setHeightInDot(72);

        // 条码块的宽度
        bs.setBarcodeWidth(6);

        // 二维码点大小
        bs.setQrcodeDotSize(5);

        try {
            cmd.append(cmd.getBarcodeCmd(BarcodeType.QR_CODE, bs, qrcode));
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printBarcode(String qrcode) {


    }

    @Override
    public void printQrcode(String content) {

    }

    /**
     * Sends only the cash-drawer command, with no header, and hex-logs the bytes. Unlike the text
     * methods it writes asynchronously, so it does not block. It does nothing when no printer
     * exists.
     */
    @Override
    public void openDraw() {
        if (rtPrinter != null) {
            Cmd cmd = new EscFactory().create();
            cmd.append(cmd.getOpenMoneyBoxCmd());//开钱箱
            Log.e("Fuuu", FuncUtils.ByteArrToHex(cmd.getAppendCmds()));
            rtPrinter.writeMsgAsync(cmd.getAppendCmds());
        }
    }

    /**
     * Same as printLeftText but with bold enabled, and without the first-call state check.
     */
    private void printLeftBoldText(String text) {
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());
        cmd.setChartsetName("GBK");
        TextSetting ts = new TextSetting();
        ts.setAlign(0);//居左对齐
        ts.setBold(SettingEnum.Enable);//打印加粗
        ts.setUnderline(SettingEnum.Disable);//取消下划线
        ts.setIsAntiWhite(SettingEnum.Disable);//不反白
        ts.setDoubleHeight(SettingEnum.Disable);//不加高
        ts.setDoubleWidth(SettingEnum.Disable);//不加宽

        try {
            cmd.append(cmd.getTextCmd(ts, text,"GBK"));
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Main output path for almost every section. It sends one left-aligned, non-bold, GBK-encoded
     * batch per call. Callers add their own trailing "\n".
     */
    private void printLeftText(String text) {
        // log the printer state once, on the first print
        if (isFirst == true) {
            if (rtPrinter == null) {
                LogToFileUtils.getInstance().write("rtPrinter为空");
                return;
            }
            if (rtPrinter.getConnectState() == null) {
                LogToFileUtils.getInstance().write("连接为空");
            }
            if (rtPrinter.getConnectState() != ConnectStateEnum.Connected) {
                LogToFileUtils.getInstance().write("没有连接");
            }
            // Cleared even when the printer is not connected, so later calls are never logged,
            // whether or not the state changes.
            isFirst = false;
        }

        // A fresh Cmd per call, starting with the header command, so the settings of one call
        // never leak into the next.
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());
        // The charset on the Cmd and the encoding passed to getTextCmd are both GBK, so the
        // Chinese labels encode the same way in both places.
        cmd.setChartsetName("GBK");
        TextSetting ts = new TextSetting();
        ts.setAlign(0);//居左对齐
        ts.setBold(SettingEnum.Disable);//取消加粗
        ts.setUnderline(SettingEnum.Disable);//取消下划线
        ts.setIsAntiWhite(SettingEnum.Disable);//不反白
        ts.setDoubleHeight(SettingEnum.Disable);//不加高
        ts.setDoubleWidth(SettingEnum.Disable);//不加宽

        try {
            cmd.append(cmd.getTextCmd(ts, text,"GBK"));
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to printLeftText except that align 1 centers the line. It has no first-call state
     * check.
     */
    private void printCenterText(String text) {
        if (rtPrinter == null) {
            return;
        }
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());
        cmd.setChartsetName("GBK");
        TextSetting ts = new TextSetting();
        ts.setAlign(1);//居中对齐
        ts.setBold(SettingEnum.Disable);//取消加粗
        ts.setUnderline(SettingEnum.Disable);//取消下划线
        ts.setIsAntiWhite(SettingEnum.Disable);//不反白
        ts.setDoubleHeight(SettingEnum.Disable);//不加高
        ts.setDoubleWidth(SettingEnum.Disable);//不加宽

        try {
            cmd.append(cmd.getTextCmd(ts, text,"GBK"));
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printLine() {
        printLeftText(StringUtil.getPrintLine() + "\n");
    }

    /**
     * Prints the book name only when it is non-empty; an empty or null name prints nothing.
     */
    @Override
    public void system_book_name(String system_book_name) {
        if (!TextUtils.isEmpty(system_book_name)) {
            printLeftText(StringUtil.getPrintString(system_book_name) + "\n");
        }
    }

    @Override
    public void card_user_cust_name(String card_cust_name) {
        if (!TextUtils.isEmpty(card_cust_name)) {
            printLeftText(card_cust_name + "\n");
        }
    }

    @Override
    public void card_print_num(String title, String card_print_num) {
        if (!TextUtils.isEmpty(card_print_num)) {
            printLeftText(StringUtil.getPrintString(title, card_print_num) + "\n");
        }
    }

    /**
     * Passes four fields to getPrintString and prints them on one line with no emptiness check.
     */
    @Override
    public void card_print_num_4(String msg1, String msg2, String msg3, String msg4) {
        printLeftText(StringUtil.getPrintString(msg1, msg2, msg3, msg4) + "\n");
    }

    /**
     * Prints two header rows and a rule, then two lines per order item: the name with its line
     * total, and amount X price with the per-item discount.
     */
    @Override
    public void goods_flag_and_name(PosOrder posOrder) {
        printLeftText(StringUtil.getPrintString("商品", "合计") + "\n");
        printLeftText(StringUtil.getPrintString("数量X售价", "单品优惠") + "\n");
        printLeftText(StringUtil.getPrintLine() + "\n");

        // 跳过消费券明细
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(i);
            if (posOrderDetail.getOrderDetailType().equals("消费券")) {
                continue;
            }
            String item_name = posOrderDetail.getOrderDetailItem();
            // Gift items ("赠送") are valued at standard price times amount. For 2 × 5.00 the total
            // shows 10.00, and the discount column shows -10.00 when the recorded discount is
            // above 0, otherwise 0.00.
            if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                printLeftText(StringUtil.getPrintString("[赠送]" + item_name, NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount())) + "\n");
                printLeftText(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice()), posOrderDetail.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount()) : "0.00") + "\n");
            } else {
                // A promotion id takes precedence: an item with both a policy id and the VIP memo
                // tag is marked only as promotion.
                if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                    item_name = "[促销]" + item_name;
                } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                    item_name = "[会员]" + item_name;
                }
                // The line total is shown before the discount by adding the discount back. For
                // example, payment 18.00 plus discount 2.00 prints 20.00.
                printLeftText(StringUtil.getPrintString(item_name, NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney() + posOrderDetail.getOrderDetailDiscount())) + "\n");
                // The discount prints with a leading minus when positive, for example -2.00, and
                // otherwise as the plain formatted value.
                printLeftText(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()), posOrderDetail.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()) : NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount())) + "\n");
            }
        }
    }

    /**
     * Compact variant with one line per item and no header. Gifts use amount times standard price,
     * other items amount times price, both formatted with getNewFloatLongString.
     */
    @Override
    public void goods_flag_and_name_english(PosOrder posOrder) {
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(i);
            if (posOrderDetail.getOrderDetailType().equals("消费券")) {
                continue;
            }
            String item_name = posOrderDetail.getOrderDetailItem();
            if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                printLeftText(StringUtil.getPrintString("[赠送]" + item_name, NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount() * posOrderDetail.getOrderDetailStdPrice())) + "\n");
            } else {
                if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                    item_name = "[促销]" + item_name;
                } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                    item_name = "[会员]" + item_name;
                }
                printLeftText(StringUtil.getPrintString(item_name, NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount() * posOrderDetail.getOrderDetailPrice())) + "\n");
            }
        }
    }

    /**
     * One line per item with the amount and the subtotal (price times amount) side by side under
     * the "数量 小计" header. Gifts use the standard price and other items the sale price.
     */
    @Override
    public void goods_flag_and_name_201910(PosOrder posOrder) {
        printLeftText(StringUtil.getPrintString("商品名称", "数量   小计") + "\n");
        // 跳过消费券明细
        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
            PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(i);
            if (posOrderDetail.getOrderDetailType().equals("消费券")) {
                continue;
            }
            String item_name = posOrderDetail.getOrderDetailItem();
            if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                printLeftText(StringUtil.getPrintString("[赠送]" + item_name, NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount())) + "\n");
            } else {
                if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                    item_name = "[促销]" + item_name;
                } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                    item_name = "[会员]" + item_name;
                }
                printLeftText(StringUtil.getPrintString(item_name, NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice() * posOrderDetail.getOrderDetailAmount())) + "\n");
            }
        }
    }

    /**
     * Prints each voucher as a starred block with its type and bar code centered, the same layout
     * as the end of printStrange2Ticket. A null or empty list prints nothing.
     */
    @Override
    public void send_coupon_name(List<TicketSendDetail> ticketSendDetails) {
        if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
            for (int i = 0; i < ticketSendDetails.size(); i++) {
                TicketSendDetail tsd = ticketSendDetails.get(i);
                printLeftText(StringUtil.getPrintStar() + "\n");
                printBlank();

                printCenterText(tsd.getTicket_send_detail_type() + "\n");
                printCenterText(tsd.getTicket_send_bar_code() + "\n");
                printBlank();

                printLeftText(StringUtil.getPrintStar() + "\n");
                printBlank();
            }
        }
    }

    @Override
    public void shop_self(String popular_shop) {
        if (!TextUtils.isEmpty(popular_shop)) {
            printLeftText(StringUtil.getPrintString(popular_shop) + "\n");
        }
    }

    /**
     * Prints a header, then three lines per point-exchange item: its name, points times amount
     * with the point subtotal, and money times amount with the money subtotal.
     */
    @Override
    public void exchange_goods(List<PointOrderDetial> goods_ChangeList) {
        printLeftText("兑换商品名称\n");
        printLeftText(StringUtil.getPrintString("商品积分 * 商品数量", "积分小计") + "\n");
        printLeftText(StringUtil.getPrintString("商品金额 * 商品数量", "金额小计") + "\n");
        printLeftText(StringUtil.getPrintLine() + "\n");

        for (PointOrderDetial detial : goods_ChangeList) {
            float item_point = detial.getPoint_order_detail_point();
            float item_money = detial.getPoint_order_detail_money();

            // Subtotals come from NumberUtil.mul rather than a plain float product. For example, a
            // point of 10 and amount 3 give a subtotal of 30.00.
            float goods_one_Cost = NumberUtil.mul(item_point, detial.getAmount());
            float goods_one_Money = NumberUtil.mul(item_money, detial.getAmount());

            printLeftText(detial.getPoint_order_detail_item_name() + "\n");

            //商品积分*商品数量
            printLeftText(StringUtil.getPrintString(String.format("%1.2f", item_point) + "X" + detial.getAmount() + ".00", String.format("%1.2f", goods_one_Cost)) + "\n");
            //商品金额*商品数量
            printLeftText(StringUtil.getPrintString(String.format("%1.2f", item_money) + "X" + detial.getAmount() + ".00", String.format("%1.2f", goods_one_Money)) + "\n");
        }
    }

    /**
     * Prints the header always, then one line per order item with the title plus the spec and
     * service text from the base class.
     */
    @Override
    public void goods(List<OmsDetail> goods_List) {
        printLeftText(StringUtil.getPrintString("商品名称 ", "商品数量") + "\n");

        if (goods_List != null && goods_List.size() > 0) {
            for (int i = 0; i < goods_List.size(); i++) {
                // The quantity is what remains after refunds, with three decimals. For example,
                // num 5 minus refunded 2 prints 3.000.
                printLeftText(StringUtil.getPrintString((goods_List.get(i).getTitle() + getSpecNameAndExtraService(goods_List.get(i))), String.format("%.3f", goods_List.get(i).getNum() - goods_List.get(i).getRefunded_num())) + "\n");
            }
        }
    }

    /**
     * Five line feeds end the receipt, since cutPage sends nothing.
     */
    @Override
    public void on_end() {
        printBlank();
        printBlank();
        printBlank();
        printBlank();
        printBlank();
    }

    /**
     * Same left-aligned GBK output as printLeftText, but without the first-call state check; it
     * prints nothing while rtPrinter is null.
     */
    @Override
    public void printText(String text) {
        if (rtPrinter == null) {
            return;
        }
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());
        cmd.setChartsetName("GBK");
        TextSetting ts = new TextSetting();
        ts.setAlign(0);//居左对齐
        ts.setBold(SettingEnum.Disable);//取消加粗
        ts.setUnderline(SettingEnum.Disable);//取消下划线
        ts.setIsAntiWhite(SettingEnum.Disable);//不反白
        ts.setDoubleHeight(SettingEnum.Disable);//不加高
        ts.setDoubleWidth(SettingEnum.Disable);//不加宽

        try {
            cmd.append(cmd.getTextCmd(ts, text,"GBK"));
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
