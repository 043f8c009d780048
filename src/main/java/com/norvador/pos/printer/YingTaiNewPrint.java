/*
 * Drives a USB receipt printer through the Jaltevex SDK service, which is bound over AIDL as a
 * process-wide singleton. init lazily loads the receipt settings and requests the service binding.
 * The connection callback later gets the PrinterService proxy and opens USB, and until then
 * printer stays null. Every print method first checks printer: if it is null it posts what=1 to
 * the shared handler, which shows a toast; otherwise it issues PRN_* calls with GBK text and logs
 * any RemoteException. Only printOrder, openDraw and printStrange2Ticket call init, so the
 * fragment methods rely on one of them having run first.
 */
package com.norvador.pos.printer;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import cn.jaltevex.aidl.PrinterService;
import cn.jaltevex.aidl.JaltevexManagerService;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.model.PosSettingBean;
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
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.util.List;

/**
 * 通过 Jaltevex SDK 服务（cn.jaltevex.sdk）驱动的 USB 小票打印机。
 */
public class YingTaiNewPrint extends BasePrint {

    /**
     * Manager proxy from the bound service, set in onServiceConnected and cleared in
     * onServiceDisconnected; printer is obtained through it.
     */
    private JaltevexManagerService JALTEVEX;

    /**
     * Lazily created single instance shared by all callers, built in getInstant.
     */
    private static volatile YingTaiNewPrint yingTaiNewPrint;

    private PosSettingBean.ModelBean mModelBean;


    /**
     * Private so that getInstant is the only way to obtain an instance.
     */
    private YingTaiNewPrint() {

    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two racing threads from each building one.
     */
    public static YingTaiNewPrint getInstant() {

        if (yingTaiNewPrint == null) {
            synchronized (YingTaiNewPrint.class) {
                if (yingTaiNewPrint == null) {
                    yingTaiNewPrint = new YingTaiNewPrint();
                }
            }
        }
        return yingTaiNewPrint;
    }

    /**
     * Header and footer options for receipts (logo name, slogans, custom text), loaded once by
     * init and read by printStrange2Ticket.
     */
    SystemPrint systemPrint;
    /**
     * Safe to call repeatedly: each field is loaded only while still null, and a bind is requested
     * only while printer is null. A second call before the connection arrives requests another
     * bind.
     */
    @Override
    public void init() {

        if (systemPrint == null) {
            systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        }
        if (mModelBean == null) {
            mModelBean = SPUtils.getModelBean();
        }
        // bindService returns before the connection exists, so printer is still null right after
        // the first init, and a print made before onServiceConnected runs takes the failure path.
        if (printer == null) {
            Intent intent = new Intent();
            intent.setPackage("cn.jaltevex.sdk");//包名
            intent.setAction("cn.jaltevex.SERVICE");
            BaseApplication.getInstance().bindService(intent, conn, Service.BIND_AUTO_CREATE);
            // Reads mModelBean, so SPUtils.getModelBean must have returned a bean by this point.
            Log.e("开始打印", mModelBean.getSelect_vid() + "---" + mModelBean.getSelect_pid());
        }
    }

    /**
     * AIDL printer proxy that every method checks. It is null until the service connects and the
     * sole gate between printing and the failure toast.
     */
    private PrinterService printer;

    /**
     * Callback for the binding made in init; Android calls it asynchronously once the SDK service
     * connects or drops.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            JALTEVEX = null;
            printer = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Converts the raw binder into the manager interface before the printer sub-service
            // can be asked for.
            JALTEVEX = JaltevexManagerService.Stub.asInterface(service);
            try {
                Log.e("13", "连接成功");
                // printer is assigned only after PRN_OpenUSB succeeds, so if opening throws, printer
                // stays null and later calls take the failure path.
                PrinterService usbPrinter = PrinterService.Stub.asInterface(JALTEVEX.getPrinterService());
                // Opens the USB port with fixed arguments 0, 0; the print calls need this done
                // before they send anything.
                usbPrinter.PRN_OpenUSB(0, 0);
                printer = usbPrinter;
            } catch (Exception ep) {
                // Failures here are only logged; no toast is raised, so callers learn of them only
                // through later calls.
                ep.printStackTrace();
                BaseApplication.getInstance().unbindService(conn);
            }
        }
    };

    /**
     * Binds if needed, then hands the whole order and copy count to printAMAOrder, which draws the
     * receipt through the fragment methods of this class.
     */
    @Override
    public void printOrder(PosOrder order, int count) {
        init();
        // Same failure pattern as every method here: a what=1 message makes the handler toast
        // instead of printing.
        if (printer == null) {
            Message message=new Message();
            message.what = 1;
            handler.sendMessage(message);
            return;
        }
        printAMAOrder(order, count);
    }

    /**
     * Kicks the cash drawer through the printer; it needs the same binding as printing, so it
     * calls init first.
     */
    @Override
    public void openDraw() {
        init();
        if(printer != null){
            try {
                printer.PRN_OpenDrw();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Prints a complete stored-value exchange coupon receipt in one pass (header, store, member
     * block, coupon details, QR code, footer) and ends by cutting the paper, so no on_end call is
     * needed afterwards.
     */
    @Override
    public void printStrange2Ticket(VipUserInfo vipUserInfo, TicketSendDetail ticketSendDetail,
                                    String memo) {
        init();
        if(printer != null){
            try {

                // Sets alignment for the text block; 212 switches it for the coupon name, QR code
                // and number, and 226 restores this setting before the footer.
                printer.PRN_Alignment(0);
                if(systemPrint != null){
                    if(!TextUtils.isEmpty(systemPrint.getLogoName())){
                        //企业名称
                        printer.PRN_Print(StringUtil.getPrintString(systemPrint.getLogoName()), "gbk", true);
                    }
                    // Slogan prints only when the flag is on and the text is non-empty; the
                    // divider comes with it, so an empty slogan prints no stray line.
                    if(systemPrint.getIsSlogan()){
                        if(!TextUtils.isEmpty(systemPrint.getTitleSlogan())){
                            //线
                            printer.PRN_Print(StringUtil.getPrintLine(), "gbk", true);
                            //logo slogan
                            printer.PRN_Print(StringUtil.getPrintString(systemPrint.getTitleSlogan()), "gbk", true);
                        }
                    }
                }

                // Store name comes from LibConfig.activeBranch, which must be set or this line
                // throws.
                printer.PRN_PrintAndFeedLine(1);
                //门店名称
                printer.PRN_Print(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_name()), "gbk", true);
                printer.PRN_PrintAndFeedLine(1);

                printer.PRN_PrintAndFeedLine(1);
                printer.PRN_Print(StringUtil.getPrintLine(), "gbk", true);
                printer.PRN_PrintAndFeedLine(1);
                // Each member field prints only if non-empty; a null vipUserInfo skips the whole
                // block, and the divider at 187 still follows.
                if(vipUserInfo != null){
                    if(!TextUtils.isEmpty(vipUserInfo.getCard_print_num())){
                        // Card number, phone and name are passed through VipUtil with mode 2
                        // before printing, so the printed values may differ from the stored ones.
                        printer.PRN_Print(StringUtil.getPrintString("会员卡号：", VipUtil.getInstance().getVipPrintNum(vipUserInfo.getCard_print_num(), VipUtil.TYPE_PRINT)), "gbk", true);
                    }
                    if(!TextUtils.isEmpty(vipUserInfo.getCard_phone())){
                        printer.PRN_Print(StringUtil.getPrintString("手机号：", VipUtil.getInstance().getVipPhone(vipUserInfo.getCard_phone(), VipUtil.TYPE_PRINT)), "gbk", true);
                    }
                    if(!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())){
                        printer.PRN_Print(StringUtil.getPrintString("会员名称：", VipUtil.getInstance().getVipName(vipUserInfo.getCard_user_cust_name(), VipUtil.TYPE_PRINT)), "gbk", true);
                    }
                    if(!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())){
                        printer.PRN_Print(StringUtil.getPrintString("会员类型：", vipUserInfo.getCard_user_type_name()), "gbk", true);
                    }
                    if(!TextUtils.isEmpty(vipUserInfo.getCard_point())){
                        // The point string is parsed as a float and cast to int, so a value of
                        // "12.9" prints as 12.
                        printer.PRN_Print(StringUtil.getPrintString("会员积分：", ((int) (Float.parseFloat(vipUserInfo.getCard_point())))+""), "gbk", true);
                    }
                    if(!TextUtils.isEmpty(vipUserInfo.getCard_balance())){
                        // Shows the balance after this exchange: stored balance minus the coupon
                        // money, with two decimals, so a balance of "100" and a money of 30 print
                        // 70.00.
                        printer.PRN_Print(StringUtil.getPrintString("会员卡余额：",
                                String.format("%1.2f", Float.parseFloat(vipUserInfo.getCard_balance()) - ticketSendDetail.getTicket_send_detail_order_money())), "gbk", true);
                    }
                }
                //线
                printer.PRN_Print(StringUtil.getPrintLine(), "gbk", true);
                //兑换券
                printer.PRN_Print("储值兑换券", "gbk", true);
                //线
                printer.PRN_Print(StringUtil.getPrintLine(), "gbk", true);

                //收银员
                printer.PRN_Print(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()), "gbk", true);
                //收银设备号
                printer.PRN_Print(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac), "gbk", true);
                //订单时间
                printer.PRN_Print(StringUtil.getPrintString("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")), "gbk", true);
                //线
                printer.PRN_Print(StringUtil.getPrintLine(), "gbk", true);

                // The same order money appears twice: here as the exchange amount and at 208 as
                // the coupon face value.
                printer.PRN_Print(StringUtil.getPrintString("兑换金额：", String.format("%1.2f", ticketSendDetail.getTicket_send_detail_order_money())), "gbk", true);

                printer.PRN_Print(StringUtil.getPrintLine(), "gbk", true);

                printer.PRN_Print(StringUtil.getPrintString("兑换券号：", ticketSendDetail.getTicket_send_bar_code()), "gbk", true);

                printer.PRN_Print(StringUtil.getPrintString("兑换券面值：", String.format("%1.2f", ticketSendDetail.getTicket_send_detail_order_money())), "gbk", true);

                printer.PRN_Print(StringUtil.getPrintString("有效期至：", ticketSendDetail.getTicket_send_detail_valid_date()), "gbk", true);

                printer.PRN_Alignment(1);

                // Coupon type name printed raw, without getPrintString.
                printer.PRN_Print(ticketSendDetail.getTicket_send_detail_type(), "gbk", true);

                printer.PRN_PrintAndFeedLine(1);

                //二维码
                printer.PRN_Print(StringUtil.getPrintQRString(), "gbk", true);
                // The QR payload is the bar code passed through getPrintString, with size argument
                // 8 as in every QR call here; the plain bar code prints under it at 224.
                printer.PRN_PrintQRCode(StringUtil.getPrintString(String.valueOf(ticketSendDetail.getTicket_send_bar_code())), 8);
                printer.PRN_PrintAndFeedLine(1);

                //券号
                printer.PRN_Print(String.valueOf(ticketSendDetail.getTicket_send_bar_code()), "gbk", true);

                printer.PRN_Alignment(0);
                printer.PRN_PrintAndFeedLine(1);
                // Footer slogan and custom text each need both their flag and non-empty content,
                // mirroring the header checks.
                if(systemPrint != null){
                    if(systemPrint.getIsfoot()){
                        if(!TextUtils.isEmpty(systemPrint.getFootSlogan())){
                            //页脚 slogan
                            printer.PRN_Print(StringUtil.getPrintString(systemPrint.getFootSlogan()), "gbk", true);
                        }
                    }

                    //自定义
                    if(systemPrint.getIsSelf()){
                        if(!TextUtils.isEmpty(systemPrint.getItemSelf())){
                            //线
                            printer.PRN_Print(StringUtil.getPrintLine(), "gbk", true);
                            //自定义内容
                            printer.PRN_Print(StringUtil.getPrintString(systemPrint.getItemSelf()), "gbk", true);
                        }
                    }
                }

                // Feeds five lines before cutting so that the last printed line clears the cutter,
                // the same sequence as on_end.
                printer.PRN_PrintAndFeedLine(5);
                printer.PRN_CutPaper();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Prints one divider line; like the other fragment methods it does not call init and relies on
     * an earlier bind.
     */
    @Override
    public void printLine() {
        if(printer == null){
            Message message=new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else{
            try {
                printer.PRN_Print(StringUtil.getPrintLine(), "gbk", true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints the book name through getPrintString; an empty or null name prints nothing, yet a
     * missing printer still raises the toast.
     */
    @Override
    public void system_book_name(String bookName) {
        if(printer == null){
            Message message=new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else{
            if(!TextUtils.isEmpty(bookName)){
                try {
                    printer.PRN_Print(StringUtil.getPrintString(bookName), "gbk", true);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Prints the customer name raw, without getPrintString, and skips it when empty.
     */
    @Override
    public void card_user_cust_name(String custName) {
        if(printer == null){
            Message message=new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else {
            if (!TextUtils.isEmpty(custName)) {
                try {
                    printer.PRN_Print(custName, "gbk", true);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Prints the Chinese item table: two header rows and a divider, then two rows per item. Rows
     * of type 消费券 are skipped entirely.
     */
    @Override
    public void goods_flag_and_name(PosOrder order) {
        if(printer == null){
            Message message=new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else {
            try {
                printer.PRN_Print(StringUtil.getPrintString("商品", "合计"), "gbk", true);
                printer.PRN_Print(StringUtil.getPrintString("数量X售价", "单品优惠"), "gbk", true);
                printer.PRN_Print(StringUtil.getPrintLine(), "gbk", true);
                for (int i = 0; i < order.getPosOrderDetails().size(); i++) {
                    PosOrderDetail posOrderDetail = order.getPosOrderDetails().get(i);
                    if (posOrderDetail.getOrderDetailType().equals("消费券")) {
                        continue;
                    }
                    String item = posOrderDetail.getOrderDetailItem();
                    // Gift rows show standard price times amount as the total. The second column
                    // repeats that product negated when any discount is positive, else 0.00: price
                    // 5 and amount 2 give 10 and -10.
                    if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                        item = "[赠送]" + item;
                        printer.PRN_Print(StringUtil.getPrintString(item, NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount())), "gbk", true);

                        printer.PRN_Print(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice()),
                                (posOrderDetail.getOrderDetailDiscount() > 0 ? ("-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount())) : "0.00")), "gbk", true);
                    } else {
                        // 判断商品行是因为什么优惠,促销优惠，会员优惠
                        if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                            item = "[促销]" + item;
                        } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            item = "[会员]" + item;
                        }
                        // The total column adds the discount back to the payment, showing the
                        // pre-discount value: payment 8 with discount 2 shows 10.
                        printer.PRN_Print(StringUtil.getPrintString(item, NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney() + posOrderDetail.getOrderDetailDiscount())), "gbk", true);

                        // The second row shows amount X sale price on the left and the discount on
                        // the right, negated when positive; 2 prints as -2.
                        printer.PRN_Print(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()),
                                (posOrderDetail.getOrderDetailDiscount() > 0 ? ("-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount())) : NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()))), "gbk", true);
                    }

                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compact variant with no column headers: one row per item, name with the same tags, and
     * amount times price formatted by getNewFloatLongString.
     */
    @Override
    public void goods_flag_and_name_english(PosOrder order) {
        if(printer == null) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else {
            try {
                printer.PRN_Print(StringUtil.getPrintLine(), "gbk", true);
                for (int i = 0; i < order.getPosOrderDetails().size(); i++) {
                    PosOrderDetail posOrderDetail = order.getPosOrderDetails().get(i);
                    if (posOrderDetail.getOrderDetailType().equals("消费券")) {
                        continue;
                    }
                    String item = posOrderDetail.getOrderDetailItem();
                    if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                        item = "[赠送]" + item;
                        // Gift rows use the standard price, the others at 378 use the sale price,
                        // matching the Chinese table.
                        printer.PRN_Print(StringUtil.getPrintString(item, NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount() * posOrderDetail.getOrderDetailStdPrice())), "gbk", true);
                    } else {
                        // 判断商品行是因为什么优惠,促销优惠，会员优惠
                        if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                            item = "[促销]" + item;
                        } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            item = "[会员]" + item;
                        }
                        printer.PRN_Print(StringUtil.getPrintString(item, NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount() * posOrderDetail.getOrderDetailPrice())), "gbk", true);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Variant with a name/quantity/subtotal header; the right column joins the amount and the
     * amount times the unit price with two spaces, using the standard price for gifts and the sale
     * price otherwise.
     */
    @Override
    public void goods_flag_and_name_201910(PosOrder order) {
        if(printer == null) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else {
            try {
                printer.PRN_Print(StringUtil.getPrintString("商品名称", "数量   小计"), "gbk", true);
                for (int i = 0; i < order.getPosOrderDetails().size(); i++) {
                    PosOrderDetail posOrderDetail = order.getPosOrderDetails().get(i);
                    if (posOrderDetail.getOrderDetailType().equals("消费券")) {
                        continue;
                    }
                    String item = posOrderDetail.getOrderDetailItem();
                    if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                        item = "[赠送]" + item;
                        printer.PRN_Print(StringUtil.getPrintString(item, NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailAmount() * posOrderDetail.getOrderDetailStdPrice())), "gbk", true);
                    } else {
                        // 判断商品行是因为什么优惠,促销优惠，会员优惠
                        if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                            item = "[促销]" + item;
                        } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                            item = "[会员]" + item;
                        }
                        printer.PRN_Print(StringUtil.getPrintString(item, NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + "  " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailAmount() * posOrderDetail.getOrderDetailPrice())), "gbk", true);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints one label/value row laid out by the two-argument getPrintString.
     */
    @Override
    public void card_print_num(String title1, String context1) {
        if(printer == null) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else {
            try {
                printer.PRN_Print(StringUtil.getPrintString(title1, context1), "gbk", true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints two label/value pairs on one row through the four-argument getPrintString.
     */
    @Override
    public void card_print_num_4(String title1, String context1, String title2, String context2) {
        if(printer == null) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else {
            try {
                printer.PRN_Print(StringUtil.getPrintString(title1, context1, title2, context2), "gbk", true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For each coupon it prints the name, a QR code of the bar code and the bar code text. A
     * divider goes between coupons but not before the first, and a null or empty list prints
     * nothing.
     */
    @Override
    public void send_coupon_name(List<TicketSendDetail> ticketSendDetails) {
        if(printer == null) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else {
            if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
                try {
                    for (int i = 0; i < ticketSendDetails.size(); i++) {
                        TicketSendDetail ticketSendDetail = ticketSendDetails.get(i);
                        // Skipping index 0 keeps the separator from doubling the divider the
                        // caller printed before this block.
                        if(i != 0){
                            //横线
                            printer.PRN_Print(StringUtil.getPrintLine(), "gbk", true);
                        }
                        //名称
                        printer.PRN_Print(ticketSendDetail.getTicket_send_detail_type(), "gbk", true);

                        //二维码
                        printer.PRN_PrintAndFeedLine(1);
                        printer.PRN_Print(StringUtil.getPrintQRString(), "gbk", true);
                        printer.PRN_PrintQRCode(StringUtil.getPrintString(String.valueOf(ticketSendDetail.getTicket_send_bar_code())), 8);
                        printer.PRN_PrintAndFeedLine(1);
                        //券号
                        printer.PRN_Print(String.valueOf(ticketSendDetail.getTicket_send_bar_code()), "gbk", true);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void shop_self(String itemSelf) {
        if(printer == null) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else {
            if (!TextUtils.isEmpty(itemSelf)) {
                try {
                    printer.PRN_Print(StringUtil.getPrintString(itemSelf), "gbk", true);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Prints the points-exchange table: a three-line header, then per item its name, a points row
     * and a money row, each unit value times amount with a subtotal.
     */
    @Override
    public void exchange_goods(List<PointOrderDetial> pointOrderDetial) {
        if(printer == null) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else {
            try {
                printer.PRN_Print("兑换商品名称", "gbk", true);
                printer.PRN_Print(StringUtil.getPrintString("商品积分 * 商品数量", "积分小计"), "gbk", true);
                printer.PRN_Print(StringUtil.getPrintString("商品金额 * 商品数量", "金额小计"), "gbk", true);
                printer.PRN_Print(StringUtil.getPrintLine(), "gbk", true);
                for (PointOrderDetial detial : pointOrderDetial) {
                    //打印每一项
                    float point = detial.getPoint_order_detail_point();
                    float money = detial.getPoint_order_detail_money();
                    // Subtotals come from NumberUtil.mul rather than plain multiplication; a point
                    // value of 50 with amount 2 prints 50.00 on the left and 100.00 as its
                    // subtotal.
                    float pointMul = NumberUtil.mul(point, detial.getAmount());
                    float moneyMul = NumberUtil.mul(money, detial.getAmount());
                    //积分项目名称
                    printer.PRN_Print(detial.getPoint_order_detail_item_name(), "gbk", true);
                    // The amount is printed as its own string with ".00" appended, not through
                    // String.format like the other figures.
                    printer.PRN_Print(StringUtil.getPrintString(String.format("%1.2f", point) + "X" + detial.getAmount() + ".00", String.format("%1.2f", pointMul)), "gbk", true);
                    printer.PRN_Print(StringUtil.getPrintString(String.format("%1.2f", money) + "X" + detial.getAmount() + ".00", String.format("%1.2f", moneyMul)), "gbk", true);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints the order goods list. Each row is the title plus the text from
     * getSpecNameAndExtraService, with the quantity still held shown to three decimals.
     */
    @Override
    public void goods(List<OmsDetail> omsDetail) {
        if(printer == null) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else {
            try {
                printer.PRN_Print(StringUtil.getPrintString("商品名称 ：", "商品数量"), "gbk", true);
                // A null list prints only the header row.
                if (omsDetail != null) {
                    for (int i = 0; i < omsDetail.size(); i++) {
                        // Quantity is num minus refunded_num, so 3 ordered with 1 refunded prints
                        // 2.000.
                        printer.PRN_Print(StringUtil.getPrintString(omsDetail.get(i).getTitle() + getSpecNameAndExtraService(omsDetail.get(i)), String.format("%.3f", (omsDetail.get(i).getNum() - omsDetail.get(i).getRefunded_num()))), "gbk", true);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes a receipt built from the fragment methods: it feeds five lines, then cuts.
     */
    @Override
    public void on_end() {
        if(printer == null){
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }else {
            try {
                //切纸
                printer.PRN_PrintAndFeedLine(5);
                printer.PRN_CutPaper();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends text as is in GBK, with no layout helper applied.
     */
    @Override
    public void printText(String text) {
        if(printer == null){
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            return;
        }
        try {
            printer.PRN_Print(text, "gbk", true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a QR code of the data with the same size argument 8 used elsewhere.
     */
    @Override
    public void printQrcode(String data) {
        if(printer == null){
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            return;
        }
        try {
            printer.PRN_PrintQRCode(data,8);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a barcode with fixed type, width, height and position arguments, the same for every
     * call.
     */
    @Override
    public void printBarcode(String data) {
        if(printer == null){
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            return;
        }
        try {
            printer.PRN_PrintBarCode(69,data, 2, 120, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds one empty line.
     */
    @Override
    public void printBlank() {
        if(printer == null){
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            return;
        }
        try {
            printer.PRN_PrintAndFeedLine(1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts immediately, without the five-line feed that on_end does first.
     */
    @Override
    public void cutPage() {
        if(printer == null){
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            return;
        }
        try {
            printer.PRN_CutPaper();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the first decorative separator produced by StringUtil.PrintSignFirstLine.
     */
    @Override
    public void printSeparator_1() {
        if(printer == null){
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            return;
        }
        try {
            printer.PRN_Print(StringUtil.PrintSignFirstLine(), "gbk", true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the second decorative separator produced by StringUtil.PrintSignSecondLine.
     */
    @Override
    public void printSeparator_2() {
        if(printer == null){
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            return;
        }
        try {
            printer.PRN_Print(StringUtil.PrintSignSecondLine(), "gbk", true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that created the singleton, so
     * every failure path, from any thread, ends in a toast on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what=1 is handled; it means the print service is not installed or the printer
            // connection failed.
            if(msg.what == 1){
                CustomToast.toastShort("打印服务未安装或者打印机连接失败");
            }
        }
    };
}
