/*
 * Builds price-tag labels and sends them to a USB label printer. getUsbDeviceList filters the
 * attached USB devices by vendor and product id. connectPrinter opens one of them with the TSC
 * command set and keeps the shared Printer in the printer field. print then queues a background
 * task that picks the label template whose report name matches the bean's print format and parses
 * its JSON layout; getLabel turns each element into a barcode, QR code or text command whose
 * content getPrintText fills from placeholders. connectPrinter must run before print, and
 * disconnect closes the port and drops the singleton.
 */
package com.norvador.pos.helper;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.gprinter.bean.PrinterDevices;
import com.gprinter.command.LabelCommand;
import com.gprinter.utils.Command;
import com.gprinter.utils.ConnMethod;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.model.MyCallbackListener;
import com.norvador.pos.model.PricePrinterBean;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.SupplyRelationImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PrintOnline;
import com.norvador.poslib.entity.PrintOnlinePriceBean;
import com.norvador.poslib.entity.SupplyRelation;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PriceVipCalUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PricePrinterHelper {

    /**
     * Null until connectPrinter runs and null again after disconnect; print and getConnectStatus
     * treat null as not connected.
     */
    private Printer printer = null;

    /**
     * Created lazily by getInstance and cleared by disconnect, so the first getInstance after a
     * disconnect returns a new helper with no printer.
     */
    private static PricePrinterHelper instance;

    /**
     * Double-checked locking: the outer check skips the lock once the helper exists, and the inner
     * check stops two threads that both saw null from each creating a helper.
     */
    public static PricePrinterHelper getInstance() {
        if (instance == null) {
            synchronized (PricePrinterHelper.class) {
                if (instance == null) {
                    instance = new PricePrinterHelper();
                }
            }
        }

        return instance;
    }


    /**
     * Reads every device the system USB service currently reports and keeps only those accepted by
     * checkUsbDevicePidVid; when nothing matches it returns an empty list, never null.
     */
    public List<UsbDevice> getUsbDeviceList() {
        UsbManager usbManager = (UsbManager) BaseApplication.getInstance().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceHashMap = usbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceHashMap.values().iterator();
        int count = deviceHashMap.size();
        List<UsbDevice> usbDeviceList = new ArrayList<>();
        if (count > 0) {
            while (deviceIterator.hasNext()) {
                UsbDevice device = deviceIterator.next();
                if (checkUsbDevicePidVid(device)) {
                    usbDeviceList.add(device);
                }
            }
        }
        return usbDeviceList;
    }

    /**
     * Accepts a device only when its vendor id and product id match the same listed pair; a right
     * vendor id with another pair's product id is rejected.
     */
    private boolean checkUsbDevicePidVid(UsbDevice dev) {
        int pid = dev.getProductId();
        int vid = dev.getVendorId();
        return (vid == 34918 && pid == 256) || (vid == 1137 && pid == 85)
                || (vid == 6790 && pid == 30084)
                || ( vid == 26728 && pid == 256 ) || ( vid == 26728 && pid == 512 )
                || ( vid == 26728 && pid == 256 ) || ( vid == 26728 && pid == 768 )
                || ( vid == 26728 && pid == 1024 ) || ( vid == 26728 && pid == 1280 )
                || ( vid == 26728 && pid == 1536 );
    }

    /**
     * Takes the shared Printer and opens its port through a builder set for USB, the TSC command
     * set and the given device. Connection results reach the callback listener passed to the
     * builder, not a return value.
     */
    public void connectPrinter(UsbDevice usbDevice, MyCallbackListener callbackListener) {
        printer = Printer.getInstance();
        Printer.connect(new PrinterDevices.Build()
                .setContext(BaseApplication.getInstance())
                .setConnMethod(ConnMethod.USB)
                .setUsbDevice(usbDevice)
                .setCommand(Command.TSC)
                .setCallbackListener(callbackListener)
                .build());
    }

    /**
     * False until connectPrinter has set the printer field; after that the printer reports its own
     * status.
     */
    public boolean getConnectStatus() {
        if (printer == null) {
            return false;
        }
        return printer.getConnectStatus();
    }

    /**
     * The port is closed only when both a printer and a port manager exist, but the singleton is
     * dropped in every case.
     */
    public void disconnect() {
        if (printer != null && Printer.getPortManager() != null) {
            Printer.close();
            printer = null;
        }

        instance = null;
    }

    /**
     * Queues the send on ThreadPoolManager, so the USB write runs off the caller's thread. The
     * method returns at once and reports nothing back; every outcome, including a missing
     * connection or an exception, is only written to the log file.
     */
    public void print(final PricePrinterBean pricePrinterBean, final List<PrintOnline> printOnlineList) {
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {

                try {

                    // The connection is checked inside the task, not when the task is queued, so a
                    // disconnect between queuing and running is logged as not connected.
                    if (printer != null && Printer.getPortManager() != null) {
                        boolean result = Printer.getPortManager().writeDataImmediately(getLabel(pricePrinterBean, printOnlineList));
                        LogToFileUtils.getInstance().write("价签打印发送结果:" + result);
                    } else {
                        LogToFileUtils.getInstance().write("价签打印机未连接,请检查连接状态并重新进入此页面");
                    }

                } catch (IOException e) {
                    LogToFileUtils.getInstance().write("打印发送失败:" + e.getMessage());
                } catch (Exception e) {
                    LogToFileUtils.getInstance().write("打印发送失败 :" + e.getMessage());
                }

            }
        });
    }

    /**
     * Builds the full command byte sequence for one label, or returns null when no template
     * matches or the matching template's JSON is empty.
     */
    private Vector<Byte> getLabel(PricePrinterBean pricePrinterBean, List<PrintOnline> printOnlineList) {

        PrintOnline printOnline = null;
        // The first template whose report name equals the bean's print format wins; later
        // templates with the same name are ignored.
        for (PrintOnline online : printOnlineList) {
            if (pricePrinterBean.getPrintFormat().equals(online.getReport_name())) {
                printOnline = online;
                break;
            }
        }

        if (printOnline != null && !TextUtils.isEmpty(printOnline.getReport_json())) {
            PrintOnlinePriceBean printOnlinePriceBean = GsonUtils.getInstance()
                    .fromJson(printOnline.getReport_json(), PrintOnlinePriceBean.class);

            LabelCommand tsc = new LabelCommand();
            tsc.addUserCommand("\r\n");
            // The page size is multiplied by 25.4, divided by 96 and truncated. For example, a
            // width of 378 gives 378 * 25.4 / 96 = 100.01, so 100.
            tsc.addSize((int) NumberUtil.div(NumberUtil.mul(printOnlinePriceBean.page.size.width, 25.4), 96.0),
                    (int) NumberUtil.div(NumberUtil.mul(printOnlinePriceBean.page.size.height, 25.4), 96.0)); // 设置标签尺寸，按照实际尺寸设置
            tsc.addGap(0); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0

            tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
            tsc.addReference(0, 0);// 设置原点坐标
            tsc.addDensity(LabelCommand.DENSITY.DNESITY4); // 设置打印浓度
            tsc.addTear(LabelCommand.RESPONSE_MODE.ON); // 撕纸模式开启
            tsc.addCls();// 清除打印缓冲区

            // Elements are emitted in template order. An element whose type matches none of the
            // three cases adds no command, but its text is still resolved first.
            for (PrintOnlinePriceBean.ElementBean elementBean : printOnlinePriceBean.elements) {
                String text = getPrintText(elementBean, pricePrinterBean);

                switch (elementBean.type) {
                    case "barcode":    //条码
                        // Each position is the element offset plus the page padding, converted by
                        // mmToXY. Bar height, readable-text mode and rotation are fixed; only the
                        // content changes.
                        tsc.add1DBarcode(mmToXY(elementBean.attr.position.x + printOnlinePriceBean.page.padding.left),
                                mmToXY(elementBean.attr.position.y + printOnlinePriceBean.page.padding.top),
                                LabelCommand.BARCODETYPE.CODE128, 80, LabelCommand.READABEL.EANBEL,
                                LabelCommand.ROTATION.ROTATION_0, text);

                        break;
                    case "qrcode":     //二维码
                        tsc.addQRCode(mmToXY(elementBean.attr.position.x + printOnlinePriceBean.page.padding.left),
                                mmToXY(elementBean.attr.position.y + printOnlinePriceBean.page.padding.top),
                                LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, text);

                        break;
                    case "field":
                        LabelCommand.FONTMUL fontmulW, fontmulH;
                        // The font size picks one multiplier, used for both width and height, in
                        // bands of 9 starting below 14. For example, 20 falls in the 14 to 22 band
                        // and gives MUL_2, and anything from 86 up caps at MUL_10.
                        if (elementBean.attr.font.fontSize < 14) {
                            fontmulW = LabelCommand.FONTMUL.MUL_1;
                        } else if (elementBean.attr.font.fontSize < 23) {
                            fontmulW = LabelCommand.FONTMUL.MUL_2;
                        } else if (elementBean.attr.font.fontSize < 32) {
                            fontmulW = LabelCommand.FONTMUL.MUL_3;
                        } else if (elementBean.attr.font.fontSize < 41) {
                            fontmulW = LabelCommand.FONTMUL.MUL_4;
                        } else if (elementBean.attr.font.fontSize < 50) {
                            fontmulW = LabelCommand.FONTMUL.MUL_5;
                        } else if (elementBean.attr.font.fontSize < 59) {
                            fontmulW = LabelCommand.FONTMUL.MUL_6;
                        } else if (elementBean.attr.font.fontSize < 68) {
                            fontmulW = LabelCommand.FONTMUL.MUL_7;
                        } else if (elementBean.attr.font.fontSize < 77) {
                            fontmulW = LabelCommand.FONTMUL.MUL_8;
                        } else if (elementBean.attr.font.fontSize < 86) {
                            fontmulW = LabelCommand.FONTMUL.MUL_9;
                        } else {
                            fontmulW = LabelCommand.FONTMUL.MUL_10;
                        }

                        fontmulH = fontmulW;

                        tsc.addText(mmToXY(elementBean.attr.position.x + printOnlinePriceBean.page.padding.left),
                                mmToXY(elementBean.attr.position.y + printOnlinePriceBean.page.padding.top),
                                LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                                fontmulW, fontmulH, text);
                        break;
                }
            }

            tsc.addPrint(1, 1); // 打印标签
            tsc.addSound(2, 100); // 打印标签后 蜂鸣器响

            return tsc.getCommand();
        } else {
            LogToFileUtils.getInstance().write("未找到对应价签格式");
        }

        return null;
    }

    /**
     * The value gets the same 25.4 / 96 scaling as the page size and is then multiplied by 8 and
     * truncated to the coordinates the commands take. For example, 96 gives 25.4, then 203.2, so
     * 203.
     */
    private int mmToXY(float mm) {
        return (int) NumberUtil.mul(NumberUtil.div(NumberUtil.mul(mm, 25.4), 96.0), 8.0);
    }

    /**
     * Keeps the text before the point of getDotTwoString's result, with the point attached:
     * "12.50" yields "12.". It falls back to "0." when the split does not give exactly two parts.
     */
    private String getFloatOfInteger(float value) {
        String[] ss = NumberUtil.getDotTwoString(value).split("\\.");
        if (ss.length == 2) {
            return ss[0] + ".";
        }

        return "0.";
    }

    /**
     * Companion to getFloatOfInteger that returns the digits after the point: "12.50" gives "50",
     * with "00" as the fallback. Unlike the integer helper, it is public and static.
     */
    public static String getFloatOfDecimal(float value) {
        String[] ss = NumberUtil.getDotTwoString(value).split("\\.");
        if (ss.length == 2) {
            return ss[1];
        }

        return "00";
    }

    /**
     * Text that contains a dollar sign is treated as a placeholder and must equal one of the cases
     * exactly; an unmatched placeholder prints as an empty string. Text without a dollar sign is
     * printed as written.
     */
    private String getPrintText(PrintOnlinePriceBean.ElementBean elementBean, PricePrinterBean pricePrinterBean) {
        String text = "";

        if(elementBean.attr.text.contains("$")){
            switch (elementBean.attr.text){
                // Name, code, spec and unit all come from PosItemImpl, which is given both the
                // item and its grade.
                case "${商品名称}":
                    text= PosItemImpl.getInstance().getName(pricePrinterBean.getPosItem(),pricePrinterBean.getPosItem().getPosItemGrade());
                    break;
                case "${商品代码}":
                    text= PosItemImpl.getInstance().getItemCode(pricePrinterBean.getPosItem(),pricePrinterBean.getPosItem().getPosItemGrade());
                    break;
                case "${商品规格}":
                    text= PosItemImpl.getInstance().getSpec(pricePrinterBean.getPosItem(),pricePrinterBean.getPosItem().getPosItemGrade());
                    break;
                case "${商品条码}":
                    // Items of type 10 take the barcode from their grade. Other items use their
                    // own barcode and, only when that is blank, the stored ItemBar for the item
                    // number; the text stays empty if no ItemBar is found.
                    if (pricePrinterBean.getPosItem().getItem_type() == 10) {
                        text = pricePrinterBean.getPosItem().getPosItemGrade().getItem_grade_barcode();
                    } else {
                        if (TextUtils.isEmpty(pricePrinterBean.getPosItem().getItem_barcode())) {
                            ItemBar itemBar = ItemBarImpl.getInstance().getItemBar(pricePrinterBean.getPosItem().getItem_num());
                            if (itemBar != null) {
                                text = itemBar.getItem_bar_code();
                            }
                        } else {
                            text = pricePrinterBean.getPosItem().getItem_barcode();
                        }
                    }
                    break;
                case "${基本单位}":
                    text=PosItemImpl.getInstance().getUnit(pricePrinterBean.getPosItem(),pricePrinterBean.getPosItem().getPosItemGrade());
                    break;
                case "${产地}" :
                    text=pricePrinterBean.getPosItem().getItem_place();
                    break;
                // Every price placeholder first passes through getPriceByWeight, so weighed items
                // show the price for the label's weight unit. The integer and decimal variants
                // split that same converted value.
                case "${促销特价}":
                    text = NumberUtil.getDotTwoString(getPriceByWeight(pricePrinterBean, pricePrinterBean.getPromotionPrice()));
                    break;
                case "${促销特价整数}":
                    text = getFloatOfInteger(getPriceByWeight(pricePrinterBean, pricePrinterBean.getPromotionPrice()));
                    break;
                case "${促销特价小数}":
                    text = getFloatOfDecimal(getPriceByWeight(pricePrinterBean, pricePrinterBean.getPromotionPrice()));
                    break;
                // The digit in the shop price placeholder selects level 1 to 4 for
                // PriceVipCalUtils.getLevelPrice; the placeholder without a digit uses level 1.
                case "${分店售价}":
                    text =  NumberUtil.getDotTwoString(getPriceByWeight(pricePrinterBean, PriceVipCalUtils.getLevelPrice(pricePrinterBean.getPosItem(), pricePrinterBean.getPosItem().getPosItemGrade(), 1)));
                    break;
                case "${分店售价2}":
                    text = NumberUtil.getDotTwoString(getPriceByWeight(pricePrinterBean, PriceVipCalUtils.getLevelPrice(pricePrinterBean.getPosItem(), pricePrinterBean.getPosItem().getPosItemGrade(), 2)));
                    break;
                case "${分店售价3}":
                    text = NumberUtil.getDotTwoString(getPriceByWeight(pricePrinterBean, PriceVipCalUtils.getLevelPrice(pricePrinterBean.getPosItem(), pricePrinterBean.getPosItem().getPosItemGrade(), 3)));
                    break;
                case "${分店售价4}":
                    text = NumberUtil.getDotTwoString(getPriceByWeight(pricePrinterBean, PriceVipCalUtils.getLevelPrice(pricePrinterBean.getPosItem(), pricePrinterBean.getPosItem().getPosItemGrade(), 4)));
                    break;
                case "${分店售价整数}":
                    text = getFloatOfInteger(getPriceByWeight(pricePrinterBean, PriceVipCalUtils.getLevelPrice(pricePrinterBean.getPosItem(), pricePrinterBean.getPosItem().getPosItemGrade(), 1)));
                    break;
                case "${分店售价小数}":
                    text = getFloatOfDecimal(getPriceByWeight(pricePrinterBean, PriceVipCalUtils.getLevelPrice(pricePrinterBean.getPosItem(), pricePrinterBean.getPosItem().getPosItemGrade(), 1)));
                    break;
                case "${分店售价2整数}":
                    text = getFloatOfInteger(getPriceByWeight(pricePrinterBean, PriceVipCalUtils.getLevelPrice(pricePrinterBean.getPosItem(), pricePrinterBean.getPosItem().getPosItemGrade(), 2)));
                    break;
                case "${分店售价2小数}":
                    text = getFloatOfDecimal(getPriceByWeight(pricePrinterBean, PriceVipCalUtils.getLevelPrice(pricePrinterBean.getPosItem(), pricePrinterBean.getPosItem().getPosItemGrade(), 2)));
                    break;
                case "${分店售价3整数}":
                    text = getFloatOfInteger(getPriceByWeight(pricePrinterBean, PriceVipCalUtils.getLevelPrice(pricePrinterBean.getPosItem(), pricePrinterBean.getPosItem().getPosItemGrade(), 3)));
                    break;
                case "${分店售价3小数}":
                    text = getFloatOfDecimal(getPriceByWeight(pricePrinterBean, PriceVipCalUtils.getLevelPrice(pricePrinterBean.getPosItem(), pricePrinterBean.getPosItem().getPosItemGrade(), 3)));
                    break;
                case "${分店售价4整数}":
                    text = getFloatOfInteger(getPriceByWeight(pricePrinterBean, PriceVipCalUtils.getLevelPrice(pricePrinterBean.getPosItem(), pricePrinterBean.getPosItem().getPosItemGrade(), 4)));
                    break;
                case "${分店售价4小数}":
                    text = getFloatOfDecimal(getPriceByWeight(pricePrinterBean, PriceVipCalUtils.getLevelPrice(pricePrinterBean.getPosItem(), pricePrinterBean.getPosItem().getPosItemGrade(), 4)));
                    break;

                // Extension attributes print as name:value and stay empty when the item has no
                // matrix.
                case "${商品拓展属性1}":
                    if (pricePrinterBean.getPosItem().getPos_item_matrix() != null) {
                        text = pricePrinterBean.getPosItem().getPos_item_matrix().getItem_extend_name1() + ":" + pricePrinterBean.getPosItem().getPos_item_matrix().getItem_extend1();
                    }
                    break;
                case "${商品拓展属性2}":
                    if (pricePrinterBean.getPosItem().getPos_item_matrix() != null) {
                        text = pricePrinterBean.getPosItem().getPos_item_matrix().getItem_extend_name2() + ":" +pricePrinterBean.getPosItem().getPos_item_matrix().getItem_extend2();
                    }
                    break;
                case "${商品拓展属性3}":
                    if (pricePrinterBean.getPosItem().getPos_item_matrix() != null) {
                        text = pricePrinterBean.getPosItem().getPos_item_matrix().getItem_extend_name3() + ":" +pricePrinterBean.getPosItem().getPos_item_matrix().getItem_extend3();
                    }
                    break;
                // Each supplier number is followed by a space, so the text keeps a trailing space
                // and is empty when the item has no supply relations.
                case "${供应商代码}":
                    List<SupplyRelation> supplyRelationList = SupplyRelationImpl.getInstance().getSupplyRelationByItemNum(pricePrinterBean.getPosItem().getItem_num());
                    StringBuilder sb =new StringBuilder();
                    for(SupplyRelation supplyRelation:supplyRelationList){
                        sb.append(supplyRelation.getSupplier_num()).append(" ");
                    }
                    text=sb.toString();
                    break;
                // Joins supplier names the same way the codes are joined above, with a trailing
                // space.
                case "${供应商名称}":
                    List<SupplyRelation> supplyRelationByItemNum = SupplyRelationImpl.getInstance().getSupplyRelationByItemNum(pricePrinterBean.getPosItem().getItem_num());
                    StringBuilder builder =new StringBuilder();
                    for(SupplyRelation supplyRelation:supplyRelationByItemNum){
                        builder.append(supplyRelation.getSupplier_name()).append(" ");
                    }
                    text=builder.toString();
                    break;


            }
        }else{
            text= (elementBean.attr.text);
        }

        return text;
    }

    /**
     * Converts the price of a weighed item between the item's unit and the label's weight unit.
     */
    private float getPriceByWeight(PricePrinterBean pricePrinterBean, float price) {
        // Items that are not weighed skip the conversion and return the price unchanged.
        PosItem posItem = pricePrinterBean.getPosItem();
        // 判断是否是称重商品
        boolean weightFlag = ConversionUtil.getWeightFlag(posItem, posItem.getPosItemGrade());
        if (weightFlag) {
            // The grade's unit is used when a grade exists and its unit is not blank; otherwise
            // the item's own unit is used.
            String itemUnit = "";
            if ((posItem.getPosItemGrade() != null)
                    && !TextUtils.isEmpty(posItem.getPosItemGrade().getItem_grade_unit())) {
                itemUnit = posItem.getPosItemGrade().getItem_grade_unit();
            } else {
                itemUnit = posItem.getItem_unit();
            }

            // With a kilogram label, a price per jin (half a kilogram) is doubled, so 15 becomes
            // 30; any other item unit is kept as is.
            if ("公斤".equals(pricePrinterBean.getWeightUnit())) {
                if ("斤".equals(itemUnit)) {
                    return NumberUtil.mul(price, 2.0F);
                }
                return price;
            }

            // For any label unit other than kilogram, a price per kilogram is halved, so 30
            // becomes 15; other item units pass through unchanged.
            if ("公斤".equals(itemUnit) || "kg".equals(itemUnit)) {
                return NumberUtil.div(price, 2.0F);
            }
        }

        return price;
    }
}
