/*
 * Drives a 58 mm style receipt printer through a shared RTPrinter that is reached over Bluetooth
 * or USB, as the saved model setting chooses. The constructor creates one static RTPrinter on
 * first use and starts a connection. Later instances reuse it and only reconnect when it reports
 * it is not connected. Every print helper builds a fresh ESC command buffer that starts with the
 * header command, appends one text, QR or feed command and writes it at once, so a receipt goes
 * out as a stream of small writes in call order. The BasePrint overrides turn orders, vouchers,
 * point exchanges and delivery items into left-aligned two-column rows.
 */
package com.norvador.pos.printer;

import android.app.PendingIntent;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvador.pos.R;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.utils.BluetoothAdapterUtil;
import com.norvador.pos.utils.ResUtil;
import com.norvador.pos.utils.SPUtils;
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
import com.rt.printerlibrary.bean.BluetoothEdrConfigBean;
import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.cmd.Cmd;
import com.rt.printerlibrary.cmd.EscFactory;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.enumerate.BarcodeStringPosition;
import com.rt.printerlibrary.enumerate.BarcodeType;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.enumerate.EscBarcodePrintOritention;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.factory.connect.BluetoothFactory;
import com.rt.printerlibrary.factory.connect.UsbFactory;
import com.rt.printerlibrary.factory.printer.PinPrinterFactory;
import com.rt.printerlibrary.factory.printer.PrinterFactory;
import com.rt.printerlibrary.printer.RTPrinter;
import com.rt.printerlibrary.setting.BarcodeSetting;
import com.rt.printerlibrary.setting.TextSetting;
import com.rt.y1sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RDRP58APrinter extends BasePrint {
    /**
     * Charset is set on the Cmd and also passed to every getTextCmd call, so Chinese labels are
     * encoded as GBK bytes for the printer.
     */
    private String mChartsetName = "GBK";
    private UsbManager mUsbManager;
    private PrinterFactory printerFactory;
    /**
     * Static and shared by every instance: the constructor's first branch depends on it outliving
     * the instance that created it, so one connection serves all RDRP58APrinter objects. Every
     * print method returns quietly while it is null.
     */
    public static RTPrinter rtPrinter;
    /**
     * Application context, assigned only when the constructor reaches a connect branch; when the
     * printer is already connected the early return leaves it unset for this instance.
     */
    Context context;
    /**
     * Snapshot taken at construction; printStrange2Ticket reads a fresh copy before printing.
     */
    SystemPrint systemPrint = SystemPrintImpl.getInstance().getBeanInfo();

    /**
     * Either reuses the static printer or creates it, and then connects by Bluetooth or USB. USB
     * connection happens later on a Handler, so the printer may not be usable as soon as the
     * constructor returns.
     */
    public RDRP58APrinter(Context context) {
        PosSettingBean.ModelBean modelBean = SPUtils.getModelBean();
        // A printer already exists: keep it, and only reconnect with the current transport
        // setting.
        if (rtPrinter != null) {
            try {
                // Already connected, so nothing is rebuilt and the existing interface is kept.
                if (rtPrinter.getConnectState() == ConnectStateEnum.Connected) {
                    return;
                }
                this.context = context.getApplicationContext();
                if (modelBean.getSelect_print_type().equals(ResUtil.getString(R.string.bluetooth))) {
                    BluetoothAdapterUtil.getInstance().initBluetoothAdapter(context);
                    connectBluetooth(new BluetoothEdrConfigBean(getDevice()));
                } else {
                    getUSB(context);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                try {
                    this.context = context.getApplicationContext();
                    if (modelBean.getSelect_print_type().equals(ResUtil.getString(R.string.bluetooth))) {
                        BluetoothAdapterUtil.getInstance().initBluetoothAdapter(context);
                        connectBluetooth(new BluetoothEdrConfigBean(getDevice()));
                    } else {
                        getUSB(context);
                    }
                } catch (NullPointerException e1) {
                    e1.printStackTrace();
                }
            }
            // Prevents the first-creation path below from replacing the shared printer.
            return;
        }
        // First construction: the factory builds the single RTPrinter that all later instances
        // share.
        printerFactory = new PinPrinterFactory();
        rtPrinter = printerFactory.create();
        this.context = context.getApplicationContext();
        // The transport is Bluetooth only when the saved print type equals the localized Bluetooth
        // label; any other value takes the USB path.
        if (modelBean.getSelect_print_type().equals(ResUtil.getString(R.string.bluetooth))) {
            BluetoothAdapterUtil.getInstance().initBluetoothAdapter(context);
            connectBluetooth(new BluetoothEdrConfigBean(getDevice()));
        } else {
            getUSB(context);
        }
    }

    @Override
    public void printOrder(final PosOrder posOrder, final int count) {
        // The base class layout, which calls back into the print helpers here, runs on a new
        // thread so that the caller does not wait for the printer writes.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                RDRP58APrinter.super.printOrder(posOrder, count);
            }
        });
        thread.start();
    }

    /**
     * Installs a new Bluetooth interface on the shared printer and connects. Connection failures
     * are only printed, so callers learn the outcome only from getConnectState.
     */
    private void connectBluetooth(BluetoothEdrConfigBean configObj) {
        PrinterInterface printerInterface = new BluetoothFactory().create();
        printerInterface.setConfigObject(configObj);
        rtPrinter.setPrinterInterface(printerInterface);
        try {
            rtPrinter.connect(configObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the adapter's known devices and keeps the last one whose major class is IMAGING and
     * whose name contains "RP58A". If two devices match, the second one is returned; if none
     * match, the result is null.
     */
    private BluetoothDevice getDevice() {
        List<BluetoothDevice> list =  BluetoothAdapterUtil.getInstance().getData();
        BluetoothDevice device = null;
        for (BluetoothDevice data : list) {
            // Null entries in the list are skipped, not dereferenced.
            if (data != null) {
                if (data.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING && data.getName() != null && data.getName().contains("RP58A"))
                    device = data;
            }
        }
        return device;
    }

    /**
     * Runs 100 ms later on a Handler that is bound to the calling thread's Looper, so the caller
     * must be on a thread that has one, such as the main thread.
     */
    private void getUSB(final Context context) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mUsbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
                // The device map is copied into a list so that it can be checked for emptiness and
                // indexed.
                Iterator<UsbDevice> deviceIterator = mUsbManager.getDeviceList().values().iterator();
                ArrayList<UsbDevice> usbDeviceList = new ArrayList<UsbDevice>();
                while (deviceIterator.hasNext()) {
                    usbDeviceList.add(deviceIterator.next());
                }
                // No USB device at all: a short toast is shown and no connection is tried.
                if (usbDeviceList.size() == 0) {
                    Toast.makeText(context, "打印机未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (int i = 0; i < usbDeviceList.size(); i++) {
                    UsbDevice device = usbDeviceList.get(i);
                    // Only devices with this exact vendor and product id pair are used. Each match
                    // calls connectUSB, so with several matches the last one becomes the printer
                    // interface.
                    if (device.getVendorId() == 0x0FE6 && device.getProductId() == 0x811E) {
                        // The permission result is broadcast with an action equal to the app's
                        // package name, and UsbConfigBean keeps it for requestPermission.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context.getApplicationInfo().packageName).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
                        UsbConfigBean configObj = new UsbConfigBean(context, device, pendingIntent);
                        connectUSB(configObj,context);
                    }
                }
            }
        },100);
    }

    /**
     * The printer interface is installed before the permission check. Without permission the
     * method only asks for it and returns, so the printer stays unconnected until a later
     * constructor call runs connectUSB again.
     */
    private void connectUSB(UsbConfigBean configObj, Context context) {
        UsbManager mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        PrinterInterface printerInterface = new UsbFactory().create();
        printerInterface.setConfigObject(configObj);
        rtPrinter.setPrinterInterface(printerInterface);
        if (mUsbManager.hasPermission(configObj.usbDevice)) {
            try {
                rtPrinter.connect(configObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mUsbManager.requestPermission(configObj.usbDevice, configObj.pendingIntent);
        }
    }

    @Override
    public void printStrange2Ticket(VipUserInfo vipUserInfo, TicketSendDetail ticketSendDetail, String memo) {
        // Reloads the print settings so the latest saved values are used for this voucher.
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        try {
            if (null == rtPrinter) {
                return;
            }
            // A printer that exists but is not connected gives a toast and a return from the
            // method, so the trailing feeds at the end do not run either.
            if (rtPrinter.getConnectState() != ConnectStateEnum.Connected) {
                ToastUtil.show(context,"打印机连接失败");
                return;
            }
            printBlank();
            // The header is the active branch name, followed by a line, then the member block,
            // which appears only when vipUserInfo is non-null and prints only its non-empty
            // fields.
            printLeftText(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_name())+"\n");
            printBlank();

            printLeftText(StringUtil.getPrintLine()+"\n");
            printBlank();
            if(vipUserInfo != null){
                if(!TextUtils.isEmpty(vipUserInfo.getCard_print_num())){
                    printLeftText(StringUtil.getPrintString("会员卡号：",VipUtil.getInstance().getVipPrintNum(vipUserInfo.getCard_print_num(),VipUtil.TYPE_PRINT))+"\n");
                }
                if(!TextUtils.isEmpty(vipUserInfo.getCard_phone())){
                    printLeftText(StringUtil.getPrintString("手机号：",VipUtil.getInstance().getVipPhone(vipUserInfo.getCard_phone(),VipUtil.TYPE_PRINT))+"\n");
                }
                if(!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())){
                    printLeftText(StringUtil.getPrintString("会员名称：",VipUtil.getInstance().getVipName(vipUserInfo.getCard_user_cust_name(),VipUtil.TYPE_PRINT))+"\n");
                }
                if(!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())){
                    printLeftText(StringUtil.getPrintString("会员类型：",vipUserInfo.getCard_user_type_name())+"\n");
                }
                if(!TextUtils.isEmpty(vipUserInfo.getCard_point())){
                    // Points are parsed as a float and truncated toward zero, so "123.9" prints as
                    // 123.
                    printLeftText(StringUtil.getPrintString("会员积分：", String.valueOf((int)(Float.parseFloat(vipUserInfo.getCard_point()))))+"\n");
                }
                if(!TextUtils.isEmpty(vipUserInfo.getCard_balance())){
                    // The balance shown is the card balance minus this voucher's money, since the
                    // card pays for it; a balance of "100" with a voucher of 30 prints "70.00".
                    printLeftText(StringUtil.getPrintString("会员卡余额：", String.format("%1.2f", Float.parseFloat(vipUserInfo.getCard_balance()) - ticketSendDetail.getTicket_send_detail_order_money()))+"\n");
                }
            }
            printLeftText(StringUtil.getPrintLine()+"\n");
            printLeftText("储值兑换券\n");
            printLeftText(StringUtil.getPrintLine()+"\n");
            printLeftText(StringUtil.getPrintString("收银员：",LibConfig.activeAppUser.getApp_user_name())+"\n");
            printLeftText(StringUtil.getPrintString("收银设备号：",LibConfig.activeLocalMac)+"\n");
            printLeftText(StringUtil.getPrintString("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"))+"\n");
            printLeftText(StringUtil.getPrintLine()+"\n");
            // The exchange amount and the face value both print the same ticket money with two
            // decimals.
            printLeftText(StringUtil.getPrintString("兑换金额：",String.format("%1.2f",ticketSendDetail.getTicket_send_detail_order_money()))+"\n");
            printLeftText(StringUtil.getPrintLine()+"\n");
            printLeftText(StringUtil.getPrintString("兑换券号：",ticketSendDetail.getTicket_send_bar_code())+"\n");
            printLeftText(StringUtil.getPrintString("兑换券面值：",String.format("%1.2f",ticketSendDetail.getTicket_send_detail_order_money()))+"\n");
            printLeftText(StringUtil.getPrintString("有效期至：",ticketSendDetail.getTicket_send_detail_valid_date())+"\n");
            printLeftText(StringUtil.getPrintStar()+"\n");
            printBlank();
            printCenterText(ticketSendDetail.getTicket_send_detail_type()+"\n");
            // The bar code number is turned into a string and printed as a QR code under the
            // centered ticket type.
            printQRCode(String.valueOf(ticketSendDetail.getTicket_send_bar_code()));
            printBlank();
            printLeftText(StringUtil.getPrintStar()+"\n");
            printBlank();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Four blank lines give a margin after the voucher so it can be torn off.
        printBlank();
        printBlank();
        printBlank();
        printBlank();
    }

    @Override
    public void printBlank() {
        if (rtPrinter == null) {
            return;
        }
        // Each feed is its own write: the header command and then one LF/CR. A failed write is
        // only printed.
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());// 初始化打印机
        try {
            cmd.append(cmd.getLFCRCmd());
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printSeparator_1() {
        printLeftText(StringUtil.PrintSignFirstLine()+"\n");
    }

    @Override
    public void printSeparator_2() {
        printLeftText(StringUtil.PrintSignSecondLine()+"\n");
    }

    @Override
    public void printBarcode(String barcodeString) {

    }

    private void printBRCode(String content){
        if (rtPrinter == null) {
            return;
        }
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());
        try {
            BarcodeSetting barcodeSetting = new BarcodeSetting();
            //条码宽度
            barcodeSetting.setBarcodeWidth(2);
            //条码旋转属性
            barcodeSetting.setEscBarcodePrintOritention(EscBarcodePrintOritention.Rotate0);
            cmd.getBarcodeCmd(BarcodeType.CODE128, barcodeSetting, content);
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * QR settings: module dot size 5, width 6, height 72 dots, with the text placed below. The
     * same settings are used by printQrcode, which is public.
     */
    private void printQRCode(String content) {
        if (rtPrinter == null) {
            return;
        }
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());// 初始化打印机
        BarcodeSetting barcodeSetting = new BarcodeSetting();
        barcodeSetting.setBarcodeStringPosition(BarcodeStringPosition.BELOW_BARCODE);
        barcodeSetting.setHeightInDot(72);
        barcodeSetting.setBarcodeWidth(6);
        barcodeSetting.setQrcodeDotSize(5);
        try {
            cmd.append(cmd.getBarcodeCmd(BarcodeType.QR_CODE, barcodeSetting, content));
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same left-aligned text path as printLeftText but with bold on, and it makes a single try
     * with no retry or file log.
     */
    private void printLeftBoldText(String msg) {
        if (rtPrinter == null) {
            return;
        }
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());// 初始化打印机
        cmd.setChartsetName(mChartsetName);
        TextSetting textSetting = new TextSetting();
        textSetting.setAlign(0);// 对齐方式 左对齐
        textSetting.setBold(SettingEnum.Enable);// 加粗
        textSetting.setUnderline(SettingEnum.Disable);// 不需要下划线
        textSetting.setIsAntiWhite(SettingEnum.Disable);// 不反白打印
        textSetting.setDoubleHeight(SettingEnum.Disable);// 不加倍高
        textSetting.setDoubleWidth(SettingEnum.Disable);// 不加倍宽
        try {
            cmd.append(cmd.getTextCmd(textSetting, msg,mChartsetName));
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left-aligned plain text. The write is tried up to three times; after the third failure the
     * message is written to the log file. No exception ever reaches the caller, so receipt layout
     * code cannot tell that a line was lost.
     */
    private void printLeftText(String msg) {
        if (rtPrinter == null) {
            return;
        }
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());// 初始化打印机
        // The charset must be set before getTextCmd so the text bytes match the encoding the
        // printer expects.
        cmd.setChartsetName(mChartsetName);
        TextSetting textSetting = new TextSetting();
        textSetting.setAlign(0);// 对齐方式 左对齐
        textSetting.setBold(SettingEnum.Disable);// 不加粗
        textSetting.setUnderline(SettingEnum.Disable);// 不需要下划线
        textSetting.setIsAntiWhite(SettingEnum.Disable);// 不反白打印
        textSetting.setDoubleHeight(SettingEnum.Disable);// 不加倍高
        textSetting.setDoubleWidth(SettingEnum.Disable);// 不加倍宽
        try {
            cmd.append(cmd.getTextCmd(textSetting, msg,mChartsetName));
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                cmd = textCmd(textSetting, msg);
                rtPrinter.writeMsg(cmd.getAppendCmds());//发送打印
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    cmd = textCmd(textSetting, msg);
                    rtPrinter.writeMsg(cmd.getAppendCmds());//发送打印
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        LogToFileUtils.getInstance().write("打印失败:" + msg);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Same as printLeftText with three tries and a file log, except that align 1 centers the line;
     * it is used for the ticket type above each QR code.
     */
    private void printCenterText(String msg) {
        if (rtPrinter == null) {
            return;
        }
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());// 初始化打印机
        cmd.setChartsetName(mChartsetName);
        TextSetting textSetting = new TextSetting();
        textSetting.setAlign(1);// 对齐方式 居中
        textSetting.setBold(SettingEnum.Disable);// 不加粗
        textSetting.setUnderline(SettingEnum.Disable);// 不需要下划线
        textSetting.setIsAntiWhite(SettingEnum.Disable);// 不反白打印
        textSetting.setDoubleHeight(SettingEnum.Disable);// 不加倍高
        textSetting.setDoubleWidth(SettingEnum.Disable);// 不加倍宽
        try {
            cmd.append(cmd.getTextCmd(textSetting, msg,mChartsetName));
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                cmd = textCmd(textSetting, msg);
                rtPrinter.writeMsg(cmd.getAppendCmds());//发送打印
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    cmd = textCmd(textSetting, msg);
                    rtPrinter.writeMsg(cmd.getAppendCmds());//发送打印
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        LogToFileUtils.getInstance().write("打印失败:" + msg);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Cutting the paper and opening the drawer are no-ops here; on_end's blank feeds give the
     * trailing margin.
     */
    @Override
    public void cutPage() {

    }

    @Override
    public void openDraw() {

    }

    @Override
    public void printLine() {
        // The separator line comes from StringUtil.getPrintLine, so its width is set there, not
        // here.
        printLeftText(StringUtil.getPrintLine()+"\n");
    }

    @Override
    public void system_book_name(String system_book_name) {
        // An empty or null book name prints nothing.
        if(!TextUtils.isEmpty(system_book_name)){
            printLeftText(StringUtil.getPrintString(system_book_name)+"\n");
        }
    }

    @Override
    public void card_user_cust_name(String card_user_cust_name) {
        // Printed as given with no empty check; string concatenation turns null into the text
        // "null".
        printLeftText(card_user_cust_name+"\n");
    }

    @Override
    public void card_print_num(String key, String val) {
        // The row is skipped when the value is empty, so receipts do not show labels with nothing
        // next to them.
        if(!TextUtils.isEmpty(val)){
            printLeftText(StringUtil.getPrintString(key,val)+"\n");
        }
    }

    @Override
    public void card_print_num_4(String key, String key_value, String key_back, String key_back_value) {
        // Four-part row built by StringUtil, with no empty check on any part.
        printLeftText(StringUtil.getPrintString(key,key_value,key_back,key_back_value)+"\n");
    }

    @Override
    public void goods_flag_and_name(PosOrder posOrder) {
        // The column header rows print only when the order flag is false; otherwise detail lines
        // follow straight on.
        if(!posOrder.getOrderFlag()){
            printLeftText(StringUtil.getPrintString("商品","合计")+"\n");
            printLeftText(StringUtil.getPrintString("数量X售价","单品优惠")+"\n");
            printLeftText(StringUtil.getPrintLine()+"\n");
        }
        PosOrderDetail posOrderDetail;
        // Each detail prints two rows: name with line total, then quantity × price with the
        // discount.
        for (int i = 0;i<posOrder.getPosOrderDetails().size();i++){
            posOrderDetail = posOrder.getPosOrderDetails().get(i);
            if(!posOrderDetail.getOrderDetailType().equals("消费券")){//不打印消费券
                String title = posOrderDetail.getOrderDetailItem();
                if(posOrderDetail.getOrderDetailStateName().equals("赠送")){
                    // Gift lines show the standard price times quantity as the total, e.g. 2 ×
                    // 5.00 gives "10.00".
                    printLeftText(StringUtil.getPrintString("[赠送]"+title,NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice()*posOrderDetail.getOrderDetailAmount()))+"\n");
                    // For a gift with a positive discount, the discount column shows the whole
                    // standard total as negative ("-10.00" in the example above); otherwise it
                    // shows "0.00".
                    printLeftText(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount())+" X "+NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice()),posOrderDetail.getOrderDetailDiscount()>0?"-"+NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice()*posOrderDetail.getOrderDetailAmount()):"0.00")+"\n");
                }else{
                    // A policy id takes precedence: a line that has both a promotion and the
                    // member tag in its memo is labeled as a promotion only.
                    if(!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())){
                        title = "[促销]"+title;
                    }else if(!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)){
                        title = "[会员]"+title;
                    }
                    // The right column adds the discount back to the paid money, giving the
                    // pre-discount amount: paid 8.00 with a discount of 2.00 prints 10.00.
                    printLeftText(StringUtil.getPrintString(title,NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney()+posOrderDetail.getOrderDetailDiscount()))+"\n");
                    // A positive discount is prefixed with "-"; zero or negative values print as
                    // they are, with no sign added.
                    printLeftText(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount())+" X "+NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()),posOrderDetail.getOrderDetailDiscount()>0?"-"+NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()):NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()))+"\n");
                }
            }
        }
    }

    @Override
    public void goods_flag_and_name_201910(PosOrder posOrder) {

    }

    @Override
    public void goods_flag_and_name_english(PosOrder posOrder) {

    }

    @Override
    public void send_coupon_name(List<TicketSendDetail> ticketSendDetails) {
        // A null or empty list prints nothing, not even separators.
        if(ticketSendDetails != null && ticketSendDetails.size()>0){
            TicketSendDetail ticketSendDetail;
            for(int i = 0;i<ticketSendDetails.size();i++){
                ticketSendDetail = ticketSendDetails.get(i);
                // Each ticket gets its own block: star lines around the centered type and a QR
                // code of its bar code, with feeds between them.
                printLeftText(StringUtil.getPrintStar()+"\n");
                printBlank();
                printCenterText(ticketSendDetail.getTicket_send_detail_type()+"\n");
                printQRCode(String.valueOf(ticketSendDetail.getTicket_send_bar_code()));
                printBlank();
                printLeftText(StringUtil.getPrintStar()+"\n");
                printBlank();
            }
        }
    }

    @Override
    public void shop_self(String shop_self) {
        if(!TextUtils.isEmpty(shop_self)){
            printLeftText(StringUtil.getPrintString(shop_self)+"\n");
        }
    }

    @Override
    public void exchange_goods(List<PointOrderDetial> pointOrderDetails) {
        //兑换商品
        printLeftText("兑换商品名称"+"\n");
        printLeftText(StringUtil.getPrintString("商品积分 * 商品数量","积分小计")+"\n");
        printLeftText(StringUtil.getPrintString("商品金额 * 商品数量","金额小计")+"\n");
        printLeftText(StringUtil.getPrintLine()+"\n");

        //打印商品信息
        for (PointOrderDetial pointOrderDetial : pointOrderDetails) {
            float point0 = pointOrderDetial.getPoint_order_detail_point();
            float rmb0 = pointOrderDetial.getPoint_order_detail_money();
            // Subtotals use NumberUtil.mul for unit value × amount; 10 points × 3 gives a right
            // column of "30.00".
            float pointTotal = NumberUtil.mul(point0, pointOrderDetial.getAmount());
            float rmbTotal = NumberUtil.mul(rmb0, pointOrderDetial.getAmount());
            printLeftText(pointOrderDetial.getPoint_order_detail_item_name() + "\n");
            // The quantity is concatenated with a literal ".00" suffix, not formatted, so its look
            // depends on the amount's type.
            printLeftText(StringUtil.getPrintString(String.format("%1.2f",point0) + "X" + pointOrderDetial.getAmount() + ".00",String.format("%1.2f",pointTotal))+"\n");
            printLeftText(StringUtil.getPrintString(String.format("%1.2f",rmb0) + "X" + pointOrderDetial.getAmount() + ".00", String.format("%1.2f",rmbTotal))+"\n");
        }
    }



    @Override
    public void goods(List<OmsDetail> orderSendInfoItemList) {
        //商品信息
        printLeftText(StringUtil.getPrintString("商品名称 ", "商品数量")+"\n");

        if (orderSendInfoItemList != null && orderSendInfoItemList.size() > 0) {
            for (int i = 0; i < orderSendInfoItemList.size(); i++) {
                // The printed quantity is what remains after refunds: num 5 with 2 refunded prints
                // "3.000", with three decimals.
                float count = orderSendInfoItemList.get(i).getNum() - orderSendInfoItemList.get(i).getRefunded_num();
                // The item column is the title followed by the spec and extra service text from
                // the base class.
                printLeftText(StringUtil.getPrintString(orderSendInfoItemList.get(i).getTitle() + getSpecNameAndExtraService(orderSendInfoItemList.get(i)), String.format("%.3f", count))+"\n");
            }
        }
    }

    @Override
    public void on_end() {
        // Five feeds end the receipt; no cut command is sent since cutPage does nothing.
        printBlank();
        printBlank();
        printBlank();
        printBlank();
        printBlank();
    }

    private Cmd textCmd(TextSetting textSetting, String msg) throws Exception {
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());// 初始化打印机
        cmd.setChartsetName(mChartsetName);
        cmd.append(cmd.getTextCmd(textSetting, msg,mChartsetName));
        return cmd;
    }

    @Override
    public void printText(String msg) {
        if (rtPrinter == null) {
            return;
        }
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());// 初始化打印机
        cmd.setChartsetName(mChartsetName);
        TextSetting textSetting = new TextSetting();
        textSetting.setAlign(0);// 对齐方式 左对齐
        textSetting.setBold(SettingEnum.Disable);// 不加粗
        textSetting.setUnderline(SettingEnum.Disable);// 不需要下划线
        textSetting.setIsAntiWhite(SettingEnum.Disable);// 不反白打印
        textSetting.setDoubleHeight(SettingEnum.Disable);// 不加倍高
        textSetting.setDoubleWidth(SettingEnum.Disable);// 不加倍宽
        try {
            cmd.append(cmd.getTextCmd(textSetting, msg,mChartsetName));
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                cmd = textCmd(textSetting, msg);
                rtPrinter.writeMsg(cmd.getAppendCmds());//发送打印
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    cmd = textCmd(textSetting, msg);
                    rtPrinter.writeMsg(cmd.getAppendCmds());//发送打印
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        LogToFileUtils.getInstance().write("打印失败:" + msg);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void printQrcode(String content) {
        if (rtPrinter == null) {
            return;
        }
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());// 初始化打印机
        BarcodeSetting barcodeSetting = new BarcodeSetting();
        barcodeSetting.setBarcodeStringPosition(BarcodeStringPosition.BELOW_BARCODE);
        barcodeSetting.setHeightInDot(72);
        barcodeSetting.setBarcodeWidth(6);
        barcodeSetting.setQrcodeDotSize(5);
        try {
            cmd.append(cmd.getBarcodeCmd(BarcodeType.QR_CODE, barcodeSetting, content));
            rtPrinter.writeMsg(cmd.getAppendCmds());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
