/*
 * Drives a receipt printer through the IWoyouService interface. It turns orders, member data,
 * coupons, point exchanges and OmsDetail item lists into text lines, QR codes, barcodes and
 * bitmaps. Each overridden method writes one section of a receipt, so the caller's order of calls
 * sets the layout, and cutPage or on_end finish the paper. Column text and separators come from
 * StringUtil, and header and footer settings come from a SystemPrint read when the object is
 * built. Nearly every method catches and logs its own exceptions, so a failed section never
 * reaches the caller.
 */
package com.norvador.pos.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.norvador.pos.utils.EquipmentUtil;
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
import java.util.List;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class SunMiPrint extends BasePrint{
    /**
     * Public, so instances can also be built directly beside the shared one from getInstance. Each
     * instance reads its own SystemPrint through the initializer block, which runs before this
     * body.
     */
    public SunMiPrint(IWoyouService printer) {
        this.printer = printer;
    }

    /**
     * The service every method writes to. openDraw and printTextWithFont return early when it is
     * null. The other methods call it directly, so a null service shows up as a caught and logged
     * exception.
     */
    IWoyouService printer = null;
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile SunMiPrint instance;
    /**
     * Store print settings used for the ticket header and footer; may be null, and every use
     * checks for that.
     */
    SystemPrint systemPrint = null;
    /**
     * Lazily creates one shared instance. The printer argument is used only by the call that
     * creates it; later calls return the existing object whatever service they pass.
     */
    public static SunMiPrint getInstance(IWoyouService printer) {
        if (instance == null) {
            synchronized (SunMiPrint.class) {
                // Second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new SunMiPrint(printer);
                }
            }
        }
        return instance;
    }

    {
        // Runs on every construction, so settings are read once per instance; printStrange2Ticket
        // reads them again to pick up changes made since.
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
    }

    @Override
    public void openDraw(){
        // Opening the drawer is best effort: without a service nothing happens, and a failing call
        // is only logged.
        if(printer == null)
            return;
        try {
            printer.openDrawer(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 储值券*/
    @Override
    public void printStrange2Ticket(VipUserInfo vipUserInfo, TicketSendDetail detail, String payType) {
        // Re-read for each ticket so header and footer edits made after construction are printed.
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        // Any exception, including a point or balance string that Float.parseFloat rejects, ends
        // the ticket at that step; the rest, including the paper cut, is skipped.
        try {
            printer.openDrawer(null);
            if(printer != null) {

                // Header only when settings exist; the slogan needs both the IsSlogan flag and
                // non-empty text.
                if(systemPrint != null){ //打印头
                    if (!TextUtils.isEmpty(systemPrint.getLogoName())) { //标题
                        printer.printText(StringUtil.getPrintString(systemPrint.getLogoName())+"\n",null);
                    }
                    if (systemPrint.getIsSlogan()){ //口号
                        if(!TextUtils.isEmpty(systemPrint.getTitleSlogan())){
                            printer.lineWrap(1,null);
                            printer.printText(StringUtil.getPrintString(systemPrint.getTitleSlogan())+"\n",null);
                        }
                    }
                }
                printer.lineWrap(1,null);
                // The branch name is always printed and is read from LibConfig.activeBranch, which
                // must already be set.
                printer.printText(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_name()) + "\n",null);
                printer.lineWrap(1,null);
                printer.lineWrap(1,null);
                printer.printText(StringUtil.getPrintLine(),null);
                printer.lineWrap(1,null);
                // The member block is skipped when there is no member. Inside it each field prints
                // only when non-empty, and card number, phone and name pass through VipUtil first.
                if (vipUserInfo != null) {

                    if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                        String card_print_num = VipUtil.getInstance().getVipPrintNum(vipUserInfo.getCard_print_num(), VipUtil.TYPE_PRINT);
                        printer.printText(StringUtil.getPrintString("会员卡号：", card_print_num) + "\n", null);
                    }

                    if (!TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                        String card_phone = VipUtil.getInstance().getVipPhone(vipUserInfo.getCard_phone(), VipUtil.TYPE_PRINT);
                        printer.printText(StringUtil.getPrintString("手机号：", card_phone) + "\n", null);
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                        String card_user_cust_name = VipUtil.getInstance().getVipName(vipUserInfo.getCard_user_cust_name(), VipUtil.TYPE_PRINT);
                        printer.printText(StringUtil.getPrintString("会员名称：", card_user_cust_name) + "\n", null);
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                        printer.printText(StringUtil.getPrintString("会员类型：", vipUserInfo.getCard_user_type_name()) + "\n", null);
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                        // Points are parsed as float and cast to int, which truncates toward zero,
                        // e.g. "123.9" prints as 123.
                        printer.printText(StringUtil.getPrintString("会员积分：", String.valueOf((int) Float.parseFloat(vipUserInfo.getCard_point()))) + "\n", null);
                    }
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_balance())) {
                        // Shows the balance left after this exchange: card balance minus the
                        // ticket's order money, to two decimals, e.g. "100.5" and 20 give 80.50.
                        printer.printText(StringUtil.getPrintString("会员卡余额：",
                                String.format("%1.2f", Float.parseFloat(vipUserInfo.getCard_balance()) - detail.getTicket_send_detail_order_money())) + "\n", null);
                    }
                }
                printer.printText(StringUtil.getPrintLine(),null);
                printer.printText("储值兑换券\n",null);
                printer.printText(StringUtil.getPrintLine(),null);
                printer.printText(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()) + "\n",null); //收银员
                printer.printText(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac) + "\n",null);
                printer.printText(StringUtil.getPrintString("订单时间：",TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")) + "\n",null); //订单时间
                printer.printText(StringUtil.getPrintLine() + "\n",null);
                // The exchange amount and, below, the face value both print the same order money.
                printer.printText(StringUtil.getPrintString("兑换金额：", String.format("%1.2f",detail.getTicket_send_detail_order_money())) + "\n",null);
                printer.printText(StringUtil.getPrintLine() + "\n",null);
                printer.printText(StringUtil.getPrintString("兑换券号：",detail.getTicket_send_bar_code()) + "\n",null);
                printer.printText(StringUtil.getPrintString("兑换券面值：",String.format("%1.2f",detail.getTicket_send_detail_order_money()))+ "\n",null);
                printer.printText(StringUtil.getPrintString("有效期至：",detail.getTicket_send_detail_valid_date())+ "\n",null);
                printer.printText(detail.getTicket_send_detail_type() + "\n",null);
                printer.lineWrap(1,null);
                // The QR code holds the ticket bar code, and the same code is printed again as
                // plain text underneath.
                printer.printText(StringUtil.getPrintQRString()+ "\n",null);
                printer.printQRCode(String.valueOf(detail.getTicket_send_bar_code()),8,3,null);
                printer.lineWrap(1,null);

                printer.printText(detail.getTicket_send_bar_code()+ "\n",null);

                // The foot slogan prints when the Isfoot flag is set and the custom text when the
                // IsSelf flag is set; each needs its own non-empty text and gets its own separator
                // line before it.
                if(systemPrint != null){
                    if (systemPrint.getIsfoot() && !TextUtils.isEmpty(systemPrint.getFootSlogan())){
                        printer.printText(StringUtil.getPrintLine(),null);
                        printer.printText(StringUtil.getPrintString(systemPrint.getFootSlogan())+"\n",null);
                    }
                    if (systemPrint.getIsSelf()){   // 补充项
                        if(!TextUtils.isEmpty(systemPrint.getItemSelf())){
                            printer.printText(StringUtil.getPrintLine(),null);
                            printer.printText(StringUtil.getPrintString(systemPrint.getItemSelf())+"\n",null);
                        }
                    }
                }
                // Two blank lines are fed before cutting.
                printer.lineWrap(2,null);
                printer.cutPaper(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void printLine() {
        try {
            printer.printText(StringUtil.getPrintLine(),null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void system_book_name(String system_book_name) {
        if (TextUtils.isEmpty(system_book_name))
            return;
        try {
            // Formatted through getPrintString; an empty or null name prints nothing.
            printer.printText(StringUtil.getPrintString(system_book_name) + "\n",null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void card_user_cust_name(String cardCode) {
        if (TextUtils.isEmpty(cardCode))
            return;
        try {
            // Unlike system_book_name, the text is printed as given, without StringUtil
            // formatting.
            printer.printText(cardCode + "\n",null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goods_flag_and_name(PosOrder posOrder) {
        try {
            // Two header lines set the columns for every item: name with subtotal, then quantity ×
            // price with the item discount.
            printer.printText(StringUtil.getPrintString("商品","合计")+"\n",null);
            printer.printText(StringUtil.getPrintString("数量X售价","单品优惠")+"\n",null);
            printer.printText(StringUtil.getPrintLine()+"\n",null);

            // Each row prints two lines. Rows whose type is 消费券 are skipped. Any exception, such
            // as a null type or state name, stops all remaining rows.
            for (int j = 0; j < posOrder.getPosOrderDetails().size(); j++) {
                PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(j);
                if(posOrderDetail.getOrderDetailType().equals("消费券")){ //消费券 不打印

                }else{
                    String item = posOrderDetail.getOrderDetailItem();
                    // The gift state takes precedence over the promotion and member tags.
                    if(posOrderDetail.getOrderDetailStateName().equals("赠送")){
                        item = "[赠送]" + item;
                        NumberUtil.getNewFloat(posOrderDetail.getOrderDetailStdPrice()
                                *posOrderDetail.getOrderDetailAmount() - posOrderDetail.getOrderDetailPrice()* posOrderDetail.getOrderDetailAmount());
                        // For a gift the subtotal is price × amount. The second line shows the
                        // standard price, and the discount column holds the full standard value
                        // when the row discount is positive, otherwise 0.00. For example, std
                        // price 5 and amount 2 print as - followed by 10.
                        printer.printText(StringUtil.getPrintString(item,
                                NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()
                                        *posOrderDetail.getOrderDetailAmount()))+"\n"
                                ,null);
                        printer.printText(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount())
                                                +" X "+NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice()),
                                        posOrderDetail.getOrderDetailDiscount() > 0 ? "-"+NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice()
                                        *posOrderDetail.getOrderDetailAmount()):"0.00")+"\n",
                                null);
                    }else{
                        // The promotion tag wins over the member tag: [会员] is added only when
                        // there is no policy id and the memo contains LibConfig.GOODS_VIP_TAG.
                        if(!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())){
                            item = "[促销]" + item;
                        }else{
                            if(!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo())){
                                if(posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)){
                                    item = "[会员]" + item;
                                }
                            }
                        }
                        // Subtotal is paid money plus discount, the value before the item
                        // discount; e.g. paid 18 and discount 2 give 20, and the next line shows
                        // -2.
                        printer.printText(StringUtil.getPrintString(item,
                                NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney()
                                        + posOrderDetail.getOrderDetailDiscount()))
                                        +"\n",
                                null);

                        // A positive discount gets a leading minus; zero or a negative value is
                        // printed unsigned as it is.
                        printer.printText(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount())
                                        +" X "+NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()),
                                posOrderDetail.getOrderDetailDiscount() > 0 ? "-"+NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()):
                                        NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()))+"\n",
                                null);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goods_flag_and_name_english(PosOrder posOrder) {
        try {
            // Prints no column header and one line per row. The subtotal is amount × std price for
            // gifts and amount × price otherwise, via getNewFloatLongString. Gift and tag rules
            // match goods_flag_and_name.
            for (int j = 0; j < posOrder.getPosOrderDetails().size(); j++) {
                PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(j);
                if(posOrderDetail.getOrderDetailType().equals("消费券")){ //消费券 不打印

                }else{
                    String item = posOrderDetail.getOrderDetailItem();
                    if(posOrderDetail.getOrderDetailStateName().equals("赠送")){
                        item = "[赠送]" + item;
                        printer.printText(StringUtil.getPrintString(item,
                                NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()
                                        *posOrderDetail.getOrderDetailStdPrice()))+"\n"
                                ,null);
                    }else{
                        if(!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())){
                            item = "[促销]" + item;
                        }else{
                            if(!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo())){
                                if(posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)){
                                    item = "[会员]" + item;
                                }
                            }
                        }
                        printer.printText(StringUtil.getPrintString(item,
                                NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()
                                        * posOrderDetail.getOrderDetailPrice()))
                                        +"\n",
                                null);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goods_flag_and_name_201910(PosOrder posOrder) {
        try {
            // The header promises quantity and subtotal, printed in one right-hand column.
            printer.printText(StringUtil.getPrintString("商品名称","数量   小计")+"\n",null);
            for (int j = 0; j < posOrder.getPosOrderDetails().size(); j++) {
                PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(j);
                if(posOrderDetail.getOrderDetailType().equals("消费券")){ //消费券 不打印

                }else{
                    String item = posOrderDetail.getOrderDetailItem();
                    if(posOrderDetail.getOrderDetailStateName().equals("赠送")){
                        item = "[赠送]" + item;

                        // The right column joins the quantity and the subtotal (price times
                        // quantity) with two spaces. Gifts use the standard price, other rows the
                        // sold price.
                        printer.printText(StringUtil.getPrintString(item,
                                NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount())
                                        + "  "+NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount()))+"\n"
                                ,null);

                    }else{
                        if(!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())){
                            item = "[促销]" + item;
                        }else{
                            if(!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo())){
                                if(posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)){
                                    item = "[会员]" + item;
                                }
                            }
                        }
                        printer.printText(StringUtil.getPrintString(item,
                                NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount())
                                        + "  "+NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice() * posOrderDetail.getOrderDetailAmount()))+"\n"
                                ,null);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void card_print_num(String label,String value) {
        // An empty value suppresses the whole line, label included.
        if (TextUtils.isEmpty(value))
            return;
        try {
            printer.printText(StringUtil.getPrintString(label,value) + "\n",null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void card_print_num_4(String label1, String value1, String label2, String value2) {
        try {
            // No empty check here: all four parts always go through the four-argument
            // getPrintString.
            printer.printText(StringUtil.getPrintString(label1,value1,label2,value2) + "\n",null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void send_coupon_name(List<TicketSendDetail> ticketSendDetails) {
        // A null or empty list prints nothing.
        if(ticketSendDetails != null   && ticketSendDetails.size() > 0){
            try {
                for(int i=0;i<ticketSendDetails.size();i++){
                    TicketSendDetail detail = ticketSendDetails.get(i);
                    // A separator goes only between coupons, never before the first.
                    if(i != 0)
                        printer.printText(StringUtil.getPrintLine()+"\n",null);
                    printer.printText(StringUtil.getPrintString(detail.getTicket_send_detail_type()) +"\n",null);
                    printer.lineWrap(1,null);
                    printer.printText(StringUtil.getPrintQRString()+"\n",null);
                    // Alignment is switched for the QR code and set back to 0 so the following
                    // text keeps the default layout.
                    printer.setAlignment(1,null);
                    printer.printQRCode(String.valueOf(detail.getTicket_send_bar_code()),8,3,null);
                    printer.setAlignment(0,null);
                    printer.lineWrap(1,null);
                    // The bar code is printed again as text under its QR code.
                    printer.printText(StringUtil.getPrintString(String.valueOf(detail.getTicket_send_bar_code())) +"\n",null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void shop_self(String shop_self) {
        if (TextUtils.isEmpty(shop_self))
            return;
        try {
            // No newline is appended, unlike the other text methods, so any line break has to come
            // from the text itself.
            printer.printText(StringUtil.getPrintString(shop_self),null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exchange_goods(List<PointOrderDetial> pointOrderDetails) {
        try {
            // A header block of three lines, then for each item its name, a points line and a
            // money line.
            printer.printText("兑换商品名称\n",null);
            printer.printText(StringUtil.getPrintString("商品积分 * 商品数量","积分小计")+"\n",null);
            printer.printText(StringUtil.getPrintString("商品金额 * 商品数量","金额小计")+"\n",null);
            printer.printText(StringUtil.getPrintLine()+"\n",null);
            for (PointOrderDetial pointOrderDetial : pointOrderDetails) {
                float point_order_detail_point = pointOrderDetial.getPoint_order_detail_point(); // 兑换的积分
                float point_order_detail_money = pointOrderDetial.getPoint_order_detail_money();
                // Subtotals multiply the per-item points and money by the amount through
                // NumberUtil.mul and print to two decimals, e.g. 10 points × 3 gives 30.00.
                float cost_point = NumberUtil.mul(point_order_detail_point,pointOrderDetial.getAmount());
                float cost_money = NumberUtil.mul(point_order_detail_money,pointOrderDetial.getAmount());

                printer.printText(pointOrderDetial.getPoint_order_detail_item_name()+"\n",null);
                // The amount is concatenated as it is, with a literal ".00" after it.
                printer.printText(StringUtil.getPrintString(String.format("%1.2f",point_order_detail_point)+"X"+
                        pointOrderDetial.getAmount()+".00",String.format("%1.2f",cost_point))+"\n",null);
                printer.printText(StringUtil.getPrintString(String.format("%1.2f",point_order_detail_money)+"X"+
                        pointOrderDetial.getAmount()+".00",String.format("%1.2f",cost_money))+"\n",null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品列表
     * @param omsDetails
     */
    @Override
    public void goods(List<OmsDetail> omsDetails) {
        try {
            // The header prints even when the list is null or empty.
            printer.printText(StringUtil.getPrintString("商品名称 ：","商品数量")+"\n",null);
            if(omsDetails != null   && omsDetails.size() > 0){
                for(int i=0;i<omsDetails.size();i++){
                    // Quantity shown is what remains after refunds, to three decimals, e.g. num 5
                    // and refunded 2 give 3.000. The name is the title followed by
                    // getSpecNameAndExtraService's text.
                    printer.printText(StringUtil.getPrintString(omsDetails.get(i).getTitle()+getSpecNameAndExtraService(omsDetails.get(i)),
                            String.format("%.3f",(omsDetails.get(i).getNum()-omsDetails.get(i).getRefunded_num()))) +"\n",null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品列表，为OMS打印使用
     */
    @Override
    public void omsGoods(List<OmsDetail> omsDetails) {
        try {
            // Same content as goods, but laid out by getSunmiOmsPrintString and printed at size 30
            // through printTextWithFont, which adds the newline. A null printer makes each line a
            // no-op.
            printTextWithFont(StringUtil.getSunmiOmsPrintString("商品名称 ：","商品数量"),30.0F);
            if(omsDetails != null   && omsDetails.size() > 0){
                for(int i=0;i<omsDetails.size();i++){
                    printTextWithFont(StringUtil.getSunmiOmsPrintString(omsDetails.get(i).getTitle()+getSpecNameAndExtraService(omsDetails.get(i)),
                            String.format("%.3f",(omsDetails.get(i).getNum()-omsDetails.get(i).getRefunded_num()))), 30.0F);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 最后结尾*/
    @Override
    public void on_end(){

        try {
            // Closes a receipt: unlike cutPage, which cuts at once, this feeds five lines before
            // cutting.
            printer.lineWrap(5,null);
            printer.cutPaper(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打印普通标签（打印文字内容）
     * @param content
     */
    @Override
    public void printText(String content) {
        try {
            // A newline is always appended, so each call prints exactly one line.
            printer.printText(content+"\n",null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印二维码
     * @param content
     */
    @Override
    public void printQrcode(String content) {
        try {
            // The same argument that the coupon QR codes set to 8 is 4 here. Alignment is restored
            // to 0 afterwards.
            printer.setAlignment(1,null);
            printer.printQRCode(content,4,3,null);
            printer.setAlignment(0,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印条形码，一般正常条码标签使用
     * @param content
     */
    @Override
    public void printBarcode(String content) {
        try {
            // On models whose select length is "48" the service's own barcode call is used with
            // fixed arguments. Otherwise raw bytes from getPrintBarCode are sent with height 100,
            // width 2 and text position 2, and alignment is restored after.
            if ("48".equals(EquipmentUtil.getModelBean().getSelect_length())) {
                printer.printBarCode(content,8,162, 2, 2,null);
            } else {
                printer.setAlignment(1, null);
                byte[] bytes = getPrintBarCode(content, 100, 2, 2);
                printer.sendRAWData(bytes, null);
                printer.setAlignment(0,null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印条形码，一般厨房标签使用
     * @param content
     */
    @Override
    public void printOMSBarCode(String content) {
        try {
            // Both paths send getPrintBarCode's bytes with height 100 and text position 2; only
            // the width differs, 2 on "48" models and 1 on others. A line feed follows so the next
            // text starts below the code.
            if ("48".equals(EquipmentUtil.getModelBean().getSelect_length())) {
                printer.setAlignment(1, null);
                byte[] bytes = getPrintBarCode(content, 100, 2, 2);
                printer.sendRAWData(bytes, null);
                printer.setAlignment(0, null);
                printer.lineWrap(1, null);
            } else {
                printer.setAlignment(1, null);
                byte[] bytes = getPrintBarCode(content,100, 1, 2);
                printer.sendRAWData(bytes, null);
                printer.setAlignment(0, null);
                printer.lineWrap(1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * stampNum-->条码内容
     * labelHeight-->条码的高度 范围【1-255】默认为162
     * textPos-->条码数字的位置 范围【0-3】默认为0
     * labelWidth-->条码的宽度 范围【1-6】默认为2
     */
    public static byte[] getPrintBarCode(String stampNum,int labelHeight,int labelWidth,int textPos){
        int stampWidth =2;//条码宽度
        int stampHeight = 162;//条码高度
        int stampIndex = 0;

        // Out-of-range arguments are not clamped; they fall back to the defaults above. For
        // example, height 300 becomes 162, width 0 becomes 2 and text position 5 becomes 0.
        if(labelWidth>=1 && labelWidth<=6){
            stampWidth = labelWidth;
        }
        if(textPos >= 0 && textPos <=3){
            stampIndex = textPos;
        }
        if(labelHeight >=1 && labelHeight<=255){
            stampHeight = labelHeight;
        }

        /**定义字节数组流，将条码指令和编码后的内容加到此字节流中*/
        ByteArrayOutputStream stampDataBos = new ByteArrayOutputStream();
        try {
            /******打印条形码********/
            byte[] cmd = {0x1d, 0x66, 0x01};
            byte[] strindex = {0x1d, 0x48, (byte) stampIndex};//代表字符下置
            byte[] strWidth = {0x1d, 0x77, (byte) stampWidth};
            byte[] strHeight = {0x1d, 0x68, (byte) stampHeight};
            // Three setup commands carrying the text position, width and height as their last byte
            // follow a fixed command, then a line feed, before any barcode data.
            stampDataBos.write(cmd);
            stampDataBos.write(strindex);
            stampDataBos.write(strWidth);
            stampDataBos.write(strHeight);
            stampDataBos.write('\n');// 换行

            // Content is encoded by checkCode128Auto. The print command is then written as three
            // fixed bytes, the encoded length as one byte and the data; write(int) keeps only the
            // low eight bits of the length.
            byte[] bytesCode = checkCode128Auto(stampNum.getBytes());
            int length = bytesCode.length;
            stampDataBos.write(0x1d);
            stampDataBos.write(0x6b);
            stampDataBos.write(0x49);
            stampDataBos.write(length);
            stampDataBos.write(bytesCode);
        } catch (Exception ex) {
            // On any failure, such as null content or a null encoding, the error is logged and the
            // bytes written so far are returned.
            ex.printStackTrace();
        }//写入字节流
        return stampDataBos.toByteArray();
    }


    /**
     * 计算条码编号C
     * @param bytes
     * @return
     */
    public static byte[] checkCode128Auto(byte[] bytes) {
        // Tracks the current mode: true for the {C digit mode the output starts in, false after a
        // switch to {B.
        boolean isNum = true;
        /*首先添加{C*/
        ByteArrayOutputStream stampDataBos = new ByteArrayOutputStream();
        stampDataBos.write(0x7b);
        stampDataBos.write(0x43);
        int i=0;
        // Trace: "12345" gives {C, 12, 34, {B, '5', since digit pairs become one value each and a
        // lone last digit goes out in {B. "A1" gives {C{BA1.
        while (i < bytes.length) {
            // A '{' followed by A, B or C in the input is a mode marker. It is copied and the mode
            // changed only when it differs from the current one; otherwise both bytes are dropped.
            // A '{' in the last position is handled as an ordinary character.
            if (bytes[i] == 0x7b) {//判断是否存在{A   {B  {C
                int index = i + 1;
                if(index != bytes.length){
                    switch (bytes[index]) {
                        case 0x41:
                        case 0x42://ascii 值  65  66
                            if (isNum) {//如果之前是数字   则改为字符模式B  即编号{B模式
                                //数字模式转变为字符模式/B
                                stampDataBos.write(bytes[i]);
                                i=index+1;
                                stampDataBos.write(bytes[index]);
                                isNum = false;
                                continue;
                            }
                            break;
                        case 0x43:
                            if (!isNum) {
                                //字符模式转变为数字模式
                                stampDataBos.write(bytes[i]);
                                i=index+1;
                                stampDataBos.write(bytes[index]);
                                isNum = true;
                                continue;
                            }
                            break;
                        default:
                            if (isNum) {
                                stampDataBos.write(0x7b);
                                stampDataBos.write(0x42);
                                isNum = false;
                            }
                            stampDataBos.write(bytes[i]);
                            i++;
                            continue;
                    }
                    // 与当前模式相同的切换标记直接跳过
                    i = index + 1;
                    continue;
                }
            }
            // The last byte has no partner to pair with, so it is always written as a character,
            // in {B mode.
            if (i+1 == bytes.length) {
                if (isNum) {//都看为字符序列的编号形式
                    stampDataBos.write(0x7b);
                    stampDataBos.write(0x42);
                    isNum = false;
                }
                stampDataBos.write(bytes[i]);
                i++;
                continue;
            }
            // A non-digit is written as a character, switching to {B first if needed.
            if ((bytes[i] >= 0x30 && bytes[i] <= 0x39) == false) {//数字转换  0~9是      否则转化为字符编号
                if (isNum) {//切换为字符型模式
                    stampDataBos.write(0x7b);
                    stampDataBos.write(0x42);
                    isNum = false;
                }
                stampDataBos.write(bytes[i]);
                i++;
                continue;
            }
            // A digit followed by a non-digit: both bytes are written as characters, since {C only
            // takes two digits at a time.
            if ((bytes[i + 1] >= 0x30 && bytes[i + 1] <= 0x39) == false) {
                if (isNum) {
                    stampDataBos.write(0x7b);
                    stampDataBos.write(0x42);
                    isNum = false;
                }
                stampDataBos.write(bytes[i]);
                i++;
                stampDataBos.write(bytes[i]);
                i++;
                continue;
            }
            //两位数字按数字模式C编码
            if (!isNum) {
                stampDataBos.write(0x7b);
                stampDataBos.write(0x43);
                isNum = true;
            }
            // Pair value, e.g. '3' and '4' give 34, written as a single byte.
            int codeindex = (bytes[i] - 0x30) * 10 + (bytes[i + 1] - 0x30);
            if (codeindex < 0 || codeindex > 99) {
                return null;
            }
            stampDataBos.write(codeindex);
            i += 2;
        }
        return stampDataBos.toByteArray();
    }

    @Override
    public void printBlank() {  // 空行
        try {
            // Feeds one empty line; printBitmap also uses this after an image.
            printer.lineWrap(1,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 切纸
     */
    @Override
    public void cutPage(){
        try {
            // Cuts immediately with no feed; on_end feeds first.
            printer.cutPaper(null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void printSeparator_1() {
        try{
            // First separator style, supplied by StringUtil and printed as it is, with no added
            // newline.
            printer.printText(StringUtil.PrintSignFirstLine(),null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void printSeparator_2() {
        try{
            // Second separator style from StringUtil, also printed without an added newline.
            printer.printText(StringUtil.PrintSignSecondLine(),null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void printTextWithFont(String text,float fontSize) {
        if (printer == null) {
            return;
        }
        try {
            // Passes an empty typeface string and appends a newline, so each call is one line.
            // Only RemoteException is caught here.
            printer.printTextWithFont(text+"\n","", fontSize,null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printTextBigger(String text) {
        // Size 30 matches what omsGoods uses for its lines.
        this.printTextWithFont(text, 30.0F);
    }

    /**
     * 打印图片
     * @param bitmap 要打印的图片
     */
    @Override
    public void printBitmap(Bitmap bitmap) {
        try {
            // Alignment is set for the image, one blank line is fed after it, and alignment is
            // then restored to 0.
            printer.setAlignment(1, null);
            printer.printBitmap(bitmap, null);
            printBlank();
            printer.setAlignment(0, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
