/*
 * Builds printed receipts out of drawing primitives that subclasses supply, such as printText,
 * printTextBigger, printLine, card_print_num, printBitmap and on_end. Online orders are printed
 * from a template: printOMSByOnline picks a character width from the paper size, then walks the
 * template's parts in order. Header, payment and other parts go to doPrintModel, which fills each
 * field from the order and from LibConfig. The goods part goes to omsGoodsMsgDefine, which works
 * out which columns are enabled and prints a header pair plus two lines per item. Member
 * registration, renewal and upgrade slips are fixed runs of label/value rows read from LibConfig
 * session state, each closed by on_end(). Every call writes straight to the subclass output, so
 * call order is the order on paper.
 */
package com.norvador.pos.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.dao.SettingDao;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.OmsDetail;
import com.norvador.poslib.entity.PrintOnlineBean;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.io.File;
import java.util.List;

/**
 * Subclasses supply the output primitives; methods here only decide which lines to emit and in
 * what order. PAPER_COEFFICIENT is computed once per instance from supportTextBigger(), and all
 * enlarged-text widths are scaled by it.
 */
public abstract class BasePrint implements PrintInterface, PrintEveryLine {

    //放大字体打印时每行字数的缩放系数
    private final float PAPER_COEFFICIENT = supportTextBigger() ? 0.8f : 1.0f;

    /*
       美上订单的打印逻辑处理
     */
    private void printOMSByOnline(String printWay, Oms oms, PrintOnlineBean printOnlineBean) {
        //在线打印
        int lineNum = SettingDao.getPrintLength();
        // Width starts from the stored setting. Only paper sizes 58 and 80 override it, with 32
        // and 48 characters; any other size keeps the setting.
        if (printOnlineBean.getSize() == 58) {
            lineNum = 32;
        } else if (printOnlineBean.getSize() == 80) {
            lineNum = 48;
        }
        // Each part should carry one non-null list. The checks run in a fixed order, so a part
        // with several lists prints only the first one found, and a part with none prints nothing.
        for (PrintOnlineBean.Part printModel : printOnlineBean.getPrint_list()) {
            if (printModel.getBaseInfo() != null) {//门店基本信息模块
                doPrintModel(printWay, oms, printModel.getBaseInfo(), lineNum);
            } else if (printModel.getGoodsMsg() != null) {//商品信息模块
                // Goods get their own routine because their rows repeat once per order item
                // instead of once per template field.
                omsGoodsMsgDefine(printModel.getGoodsMsg(), oms, lineNum);
            } else if (printModel.getPayMsg() != null) {//支付信息模块
                doPrintModel(printWay, oms, printModel.getPayMsg(), lineNum);
            } else if (printModel.getOtherMsg() != null) {//其他信息模块
                doPrintModel(printWay, oms, printModel.getOtherMsg(), lineNum);
            }
        }
        // on_end() runs once, after every part, so the whole order prints as a single receipt.
        on_end();
    }

    /*
   美上订单的打印逻辑处理
        将商品选中字段提取出来
 */
    private void omsGoodsMsgDefine(List<PrintOnlineBean.PrintModel> goodsMsg, Oms oms, int lineNum) {
        // Each flag records whether the template enabled that column. A column that is absent
        // keeps its flag false and its header string empty, so its cell prints empty in every row.
        boolean isGoodsNo = false, isGoodsName = false, isSpec = false, isSpec_code = false
                , isPrice = false, isQuantity = false, isTotal = false, isLine = false;
        String goodsName = "", specName = "", specCode = "", price = "", quantity = "", total = "";
        int goodsNameSize = 0, totalSize = 0;

        // Font sizes overwrite each other. goodsNameSize ends as the size of the last
        // goodsNo/goodsName/specCode/spec entry in list order, and totalSize as the size of the
        // last price/quantity/total entry. Any nonzero size switches that whole row type to
        // enlarged text.
        for (PrintOnlineBean.PrintModel printModel : goodsMsg) {
            // A String switch throws NullPointerException if getName() returns null. Names not
            // listed here are ignored.
            switch (printModel.getName()) {
                case "goodsNo":
                    isGoodsNo = true;
                    goodsNameSize = printModel.getFont_size();
                    break;
                case "goodsName":
                    isGoodsName = true;
                    goodsName = printModel.getPrint_name();
                    goodsNameSize = printModel.getFont_size();
                    break;
                case "specCode":
                    isSpec_code = true;
                    specCode = printModel.getPrint_name();
                    goodsNameSize = printModel.getFont_size();
                    break;
                case "spec":
                    isSpec = true;
                    specName = printModel.getPrint_name();
                    goodsNameSize = printModel.getFont_size();
                    break;
                case "price":
                    isPrice = true;
                    price = printModel.getPrint_name();
                    totalSize = printModel.getFont_size();
                    break;
                case "quantity":
                    isQuantity = true;
                    quantity = printModel.getPrint_name();
                    totalSize = printModel.getFont_size();
                    break;
                case "total":
                    isTotal = true;
                    total = printModel.getPrint_name();
                    totalSize = printModel.getFont_size();
                    break;
                case "line":
                    isLine = true;
                    break;
            }
        }
        /*
            打印商品
         */
        if (isSpec) {
            // The spec header joins the name header in parentheses, so headers "品名" and "规格" give
            // "品名(规格)".
            goodsName += "(" + specName + ")";
        }
        // Header rows come first: name with spec code on the right, then price, quantity and
        // total. Enlarged rows get fewer characters. With lineNum 48 and coefficient 0.8, the
        // width is (int) 38.4 = 38.
        if (goodsNameSize == 0)
            printText(StringUtil.getPrintStringOnline(goodsName, specCode, lineNum));
        else
            printTextBigger(StringUtil.getPrintStringOnline(goodsName, specCode, (int) (lineNum * PAPER_COEFFICIENT)));
        if (totalSize == 0)
            printText(StringUtil.getPrintStringOnline(price, quantity, total, lineNum));
        else
            printTextBigger(StringUtil.getPrintStringOnline(price, quantity, total, (int) (lineNum * PAPER_COEFFICIENT)));
        List<OmsDetail> goodsList = oms.getOrder_items();
        // A null or empty item list leaves only the header rows.
        if (goodsList != null && goodsList.size() > 0) {
            for (int j = 0; j < goodsList.size(); j++) {
                OmsDetail omsDetail = goodsList.get(j);
                StringBuilder printStringBuilder = new StringBuilder();
                // Numbering is 1-based from the list index, so the third item is prefixed with
                // "[3]".
                if (isGoodsNo) {
                    printStringBuilder.append("[");
                    printStringBuilder.append(j + 1);
                    printStringBuilder.append("]");
                }
                if (isGoodsName) {
                    printStringBuilder.append(omsDetail.getTitle());
                }
                // An item with an empty spec name gets no parentheses, even when the spec column
                // is enabled.
                if (isSpec) {
                    if (!TextUtils.isEmpty(omsDetail.getSpec_name())) {
                        printStringBuilder.append("(");
                        printStringBuilder.append(omsDetail.getSpec_name());
                        printStringBuilder.append(")");
                    }
                }
                //单件金额
                String price1 = "";
                if (isPrice) {
                    price1 = NumberUtil.getDotTwoString(omsDetail.getPrice());
                }
                //购买数量
                String quantity1 = "";
                if (isQuantity) {
                    // The quantity shown is ordered minus refunded, prefixed with "x". For
                    // example, 2 ordered and 0.5 refunded prints "x" followed by 1.5 formatted by
                    // getDotThreeString.
                    quantity1 = "x" + NumberUtil.getDotThreeString(NumberUtil.sub(omsDetail.getNum(), omsDetail.getRefunded_num()));
                }
                //金额
                String total1 = "";
                if (isTotal) {
                    total1 = NumberUtil.getDotTwoString(omsDetail.getTotal_fee());
                }
                // When the specCode column is enabled, its cell holds the item's bar code. Each
                // item then gets its price/quantity/total row in the same size as the header.
                if (goodsNameSize == 0)
                    printText(StringUtil.getPrintStringOnline(printStringBuilder.toString(), isSpec_code ? omsDetail.getBar_code() : "", lineNum));
                else
                    printTextBigger(StringUtil.getPrintStringOnline(printStringBuilder.toString(), isSpec_code ? omsDetail.getBar_code() : "", (int) (lineNum * PAPER_COEFFICIENT)));
                if (totalSize == 0)
                    printText(StringUtil.getPrintStringOnline(price1, quantity1, total1, lineNum));
                else
                    printTextBigger(StringUtil.getPrintStringOnline(price1, quantity1, total1, (int) (lineNum * PAPER_COEFFICIENT)));
            }
        }

        // The separator prints once, after all items, not between them.
        if (isLine) {
            printLine();
        }
    }

    /**
     * @param printWay    打印方式
     * @param oms         线上订单信息
     * @param printModels 需要打印的信息模块
     * @param lineNum     小票打印宽度
     *                    美上订单的打印类型
     *                    shopLogo，门店图标
     *                    delivery，交易配送类型
     *                    expectTime，期望配送时间
     *                    memo，订单备注
     *                    systemBookName，系统名称
     *                    storeName，商家名称（门店名称）
     *                    orderNum，订单单据号
     *                    orderNo，商家单号
     *                    orderTime，下单时间
     *                    name，配送人（顾客）姓名
     *                    tel，顾客电话
     *                    address，顾客地址
     *                    platform，平台名称
     *                    orderTotal，交易总额（所有）半行
     *                    deliveryMoney，交易配送费（所有）半行
     *                    total，交易总额（所有）全行
     *                    payDetails，支付渠道（所有）半行
     *                    discount，交易优惠（所有）半行
     *                    orderBarCode，订单条形码
     *                    storePhone，门店电话
     *                    storeAddress，门店地址
     *                    diyInfo，自定义文字（首端/末端）
     *                    branchQRcode ，门店二维码
     *                    line ，分割线
     */
    private void doPrintModel(String printWay, Oms oms, List<PrintOnlineBean.PrintModel> printModels, int lineNum) {
        // A null order prints nothing for this part. The item list itself must not be null.
        if (oms == null) return;
        for (PrintOnlineBean.PrintModel printModel : printModels) {
            // Width and every value set below are written into the template's own model objects.
            // printOnlineText and the QR caption then read them from there.
            printModel.setPrintLength(lineNum);
            switch (printModel.getName()) {
                case "shopLogo": { //门店图标
                    // The logo is decoded from a fixed file on each print. A missing or
                    // undecodable file gives null, and the logo and its blank line are skipped
                    // without error.
                    Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/ANDROID_REPORT" + File.separator + "oms_baseInfo_shopLogo.png");
                    if (bitmap != null) {
                        printBitmap(bitmap);
                        printBlank();
                    }
                    break;
                }
                case "delivery": //交易配送类型
                    // Shipping codes 1, 2 and 3 map to express, pickup in store and same-city
                    // delivery. Any other code prints an empty value after the label.
                    printModel.setPrint_value(oms.getShipping_type() == 1 ? "快递" : oms.getShipping_type() == 2 ? "到店自提" : oms.getShipping_type() == 3 ? "同城配送" : "");
                    printOnlineText(printModel);
                    break;
                case "expectTime": //期望配送时间
                    printModel.setPrint_value(oms.getExpected_delivery_time());
                    printOnlineText(printModel);
                    break;
                case "memo": //订单备注
                    // The memo prints only when the buyer left a message. Label and message go on
                    // separate lines rather than as a label/value pair.
                    if (!TextUtils.isEmpty(oms.getBuyer_message())) {
                        if (printModel.getFont_size() == 0) {
                            printText(printModel.getPrint_name());
                            printText(oms.getBuyer_message());
                        } else {
                            printTextBigger(printModel.getPrint_name());
                            printTextBigger(oms.getBuyer_message());
                        }
                    }
                    break;
                case "systemBookName": //系统名称
                    printModel.setPrint_value(LibConfig.SYSTEM_BOOK_NAME);
                    printOnlineText(printModel);
                    break;
                case "storeName": //商家名称（门店名称）
                    printModel.setPrint_value(LibConfig.BRANCH_NAME);
                    printOnlineText(printModel);
                    break;
                case "orderNum": //订单单据号
                    printModel.setPrint_value(oms.getDisplay_order_id());
                    printOnlineText(printModel);
                    break;
                case "orderTime": //下单时间
                    printModel.setPrint_value(oms.getCreated_at());
                    printOnlineText(printModel);
                    break;
                case "name": //买家姓名
                    printModel.setPrint_value(oms.getReceiver_name());
                    printOnlineText(printModel);
                    break;
                case "tel": //买家电话
                    // The phone goes through VipUtil.getVipPhone with the same argument 2 used for
                    // member phones in printVipPhone.
                    printModel.setPrint_value(VipUtil.getInstance().getVipPhone(oms.getReceiver_phone(), 2));
                    printOnlineText(printModel);
                    break;
                case "address": //买家地址
                    printModel.setPrint_value(oms.getReceiver_address());
                    printOnlineText(printModel);
                    break;
                case "line": //分割线
                    printLine();
                    break;
                case "platform": //平台名称
                    // platform and orderNo mirror each other. The field's own value goes into
                    // print_name. When the first extra names the other field, that field's value
                    // fills print_value, so both share one line through printOnlineText(model,
                    // true). Only the first extra is checked.
                    printModel.setPrint_name(oms.getPlatform_str());
                    if (printModel.getExtras() != null && printModel.getExtras().size() > 0) {
                        if ("orderNo".equals(printModel.getExtras().get(0).getLine_name())) {
                            printModel.setPrint_value(oms.getSeq());
                        }
                    }
                    printOnlineText(printModel, true);
                    break;
                case "orderNo": //商家单号
                    // Same pairing as platform, with the roles swapped.
                    printModel.setPrint_name(oms.getSeq());
                    if (printModel.getExtras() != null && printModel.getExtras().size() > 0) {
                        if ("platform".equals(printModel.getExtras().get(0).getLine_name())) {
                            printModel.setPrint_value(oms.getPlatform_str());
                        }
                    }
                    printOnlineText(printModel, true);
                    break;
                case "orderTotal": //交易总额（所有）半行
                case "deliveryMoney": //交易配送费（所有）半行
                    // Half-line pair: the first extra's line_name picks the second value through
                    // getPrintValueHalf. A name other than orderTotal or deliveryMoney yields an
                    // empty string.
                    printModel.setPrint_value(getPrintValueHalf(oms, printModel.getName()));
                    if (printModel.getExtras() != null && printModel.getExtras().size() > 0) {
                        printModel.getExtras().get(0).setLine_print_value(getPrintValueHalf(oms, printModel.getExtras().get(0).getLine_name()));
                    }
                    printOnlineText(printModel);
                    break;
                case "discount": //交易优惠（所有）半行
                    // Each discount gets its own row. The raw fee string is prefixed with a minus
                    // sign without reformatting.
                    if (oms.getDiscount_infos() != null && oms.getDiscount_infos().size() > 0) {
                        for (Oms.Discount discount : oms.getDiscount_infos()) {
                            card_print_num(discount.getTitle(), "-" + discount.getDiscount_fee());
                        }
                    }
                    break;
                case "total": //交易总额（所有）全行
                    printModel.setPrint_value(NumberUtil.getDotTwoString(oms.getPayment()));
                    printOnlineText(printModel);
                    break;
                case "payDetails": //支付渠道（所有）半行
                    // Display ids starting with "ME" subtract point_value from the payment. Other
                    // orders subtract point_money, with null taken as 0, and also print the
                    // point-money row. For example, payment 50 and point money "5" print 45.00 and
                    // 5.00. A non-numeric point_money throws NumberFormatException from
                    // Float.parseFloat.
                    if (oms.getDisplay_order_id().startsWith("ME")) {
                        card_print_num(oms.getPlatform_str() + "支付：", NumberUtil.getDotTwoString(NumberUtil.sub(oms.getPayment(), oms.getPoint_value())));
                    } else {
                        card_print_num(oms.getPlatform_str() + "支付：", NumberUtil.getDotTwoString(NumberUtil.sub(oms.getPayment(), oms.getPoint_money() == null ? 0 : Float.parseFloat(oms.getPoint_money()))));
                        card_print_num("线上积分支付:", NumberUtil.getDotTwoString(oms.getPoint_money() == null ? 0 : Float.parseFloat(oms.getPoint_money())));
                    }
                    // The points-used row prints for every order, whichever branch ran.
                    card_print_num("线上使用积分：", NumberUtil.getDotTwoString(oms.getPoint_value()));
                    break;
                case "orderBarCode": //订单单据号条形码
                    // The bar code encodes the display order id, the same value printed by
                    // orderNum.
                    basePrintBarCode(oms.getDisplay_order_id());
                    break;
                case "storePhone": //门店电话
                    // Store phone and address are skipped entirely when no branch is active.
                    if (LibConfig.activeBranch != null) {
                        printModel.setPrint_value(LibConfig.activeBranch.getBranch_phone());
                        printOnlineText(printModel);
                    }
                    break;
                case "storeAddress": //门店地址
                    if (LibConfig.activeBranch != null) {
                        printModel.setPrint_value(LibConfig.activeBranch.getBranch_addr());
                        printOnlineText(printModel);
                    }
                    break;
                case "diyInfo": //自定义文字（首端/末端）
                    // diyInfo needs no order data; the template's own text is printed as stored.
                    printOnlineText(printModel);
                    break;
                case "branchQRcode": { //门店二维码
                    // Works like the logo, but the caption under the QR code prints only when the
                    // image exists, fitted to the width stored at the top of the loop.
                    Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/ANDROID_REPORT" + File.separator + "oms_otherMsg_branchQRcode.png");
                    if (bitmap != null) {
                        printBitmap(bitmap);
                        printBlank();
                        printText(StringUtil.getPrintStringOnline(printModel.getPrint_content(), printModel.getPrintLength()));
                    }
                    break;
                }
            }
        }
    }

    /*
       半行的数据提取
     */
    private String getPrintValueHalf(Oms oms, String value) {
        // Shared by a half-line field and its paired extra. An unrecognized name returns an empty
        // string.
        String res = "";
        switch (value) {
            case "orderTotal":  //交易总额（所有）半行
                // Goods total excludes delivery. For example, payment 58.5 with post fee 6 gives
                // 52.50.
                res = NumberUtil.getDotTwoString(NumberUtil.sub(oms.getPayment(), oms.getPost_fee()));
                break;
            case "deliveryMoney": //交易配送费（所有）半行
                res = NumberUtil.getDotTwoString(oms.getPost_fee());
                break;
        }
        return res;
    }

    /**
     * Returns spec and extra service together in parentheses. "规格: 大杯" with extra "加冰" becomes
     * "(大杯 加冰)", and extra alone gives "(加冰)". With both empty, the raw spec name or "" is
     * returned. A spec that is only the "规格:" prefix strips to empty, so no space is added.
     */
    protected String getSpecNameAndExtraService(OmsDetail omsDetail) {
        String specName = omsDetail.getSpec_name();
        if (!(TextUtils.isEmpty(omsDetail.getSpec_name()) && TextUtils.isEmpty(omsDetail.getExtra_service()))) {
            String temp = "";
            if (!TextUtils.isEmpty(omsDetail.getSpec_name())) {
                temp = omsDetail.getSpec_name().replace("规格:", "").trim();
                if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(omsDetail.getExtra_service())) {
                    temp += " ";
                }
            }
            specName = "(" + temp + (omsDetail.getExtra_service() == null ? "" : omsDetail.getExtra_service()) + ")";
        }
        return specName != null ? specName : "";
    }

    /**
     * An empty phone still prints the label with a blank value, so the row stays on the slip.
     */
    protected void printVipPhone(String extraInfo, String vipPhone) {
        if (TextUtils.isEmpty(vipPhone)) {
            card_print_num(extraInfo, "");
            return;
        }
        card_print_num(extraInfo, VipUtil.getInstance().getVipPhone(vipPhone, 2));
    }

    /**
     * The level row prints only when CRM is on and the member has a level id. The id is turned
     * into a display name by lookup.
     */
    private void printVipLevelName(VipUserInfo vipInfo) {
        if (BookResourceImpl.getInstance().isOpenCrm() && vipInfo != null && !TextUtils.isEmpty(vipInfo.getLevel()))
            card_print_num("会员等级:", VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(vipInfo.getLevel()));
    }

    /**
     * Same rule as printVipLevelName, but returns the text, and "" when the conditions fail.
     */
    private String printVipLevelNameStr(VipUserInfo vipInfo) {
        if (BookResourceImpl.getInstance().isOpenCrm() && vipInfo != null && !TextUtils.isEmpty(vipInfo.getLevel()))
            return VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(vipInfo.getLevel());
        else return "";
    }

    /**
     * No card-number row is printed at all for an empty number.
     */
    protected void printVipPrintNum(String printNum) {
        if (TextUtils.isEmpty(printNum)) return;
        card_print_num("会员卡号", VipUtil.getInstance().getVipPrintNum(printNum, 2));
    }

    protected void printUserName(String extraInfo, String vipName) {
        // The clerk label "店员：" prints the name unchanged. Any other label passes the name through
        // VipUtil.getVipName with argument 2.
        if (!extraInfo.equals("店员：")) {
            vipName = VipUtil.getInstance().getVipName(vipName, 2);
            card_print_num(extraInfo, vipName);
        } else {
            card_print_num(extraInfo, vipName);
        }
    }

    /**
     * LibConfig.activeLoginBean, activeBranch and activeAppUser must be set before this call. They
     * are dereferenced without null checks. The system book name and branch name print as two
     * title lines.
     */
    @Override
    public void printCrmRegisterOpen(VipUserInfo vipUserInfo, String book_no, float book_real,
                                     String identityString, String bookTypeStr) {
        system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
        system_book_name(LibConfig.activeBranch.getBranch_name());
        printLine();
        card_print_num("订单号：", book_no);
        printLine();
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getPhone())) {
            printVipPhone("会员手机号：", vipUserInfo.getPhone());
        }
        card_print_num("会员身份：", identityString);
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getName())) {
            printUserName("会员姓名:", vipUserInfo.getName());
        }
        // The deadline prints as its first 10 characters, and only when it is at least that long;
        // otherwise the row is left out.
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getLevel_deadline()) && vipUserInfo.getLevel_deadline().length() >= 10) {
            card_print_num("有效期截至：", vipUserInfo.getLevel_deadline().substring(0, 10));
        }
        printLine();
        card_print_num("订单类型：", "会员注册");
        printLine();
        card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
        card_print_num("收银设备号：", LibConfig.activeLocalMac);
        card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
        printLine();
        // Amount due and amount paid both print book_real. "%1.2f" gives two decimals, so 99.5
        // prints as 99.50.
        card_print_num("应付金额：", String.format("%1.2f", book_real));
        card_print_num("实付金额：", String.format("%1.2f", book_real));
        printLine();
        // The payment row is labelled with the caller's bookTypeStr plus a colon.
        card_print_num(bookTypeStr + "：", String.format("%1.2f", book_real));
        // The branch memo footer prints only when it is non-empty, just before on_end() closes the
        // slip.
        if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
            shop_self(LibConfig.activeBranch.getBranch_memo());
        on_end();
    }

    @Override
    public void printCrmRenewOpen(VipUserInfo vipUserInfo, String book_no, float book_real, String old_deadline,
                                  String identityString, String bookTypeStr) {
        // Same layout as registration, but with the previous deadline row and a renewal order
        // type.
        system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
        system_book_name(LibConfig.activeBranch.getBranch_name());
        printLine();
        card_print_num("订单号：", book_no);
        printLine();
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getPhone())) {
            printVipPhone("会员手机号：", vipUserInfo.getPhone());
        }
        card_print_num("会员身份：", identityString);
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getName())) {
            printUserName("会员姓名:", vipUserInfo.getName());
        }
        // old_deadline prints exactly as passed, while the new deadline is truncated to 10
        // characters below.
        card_print_num("原有效期：", old_deadline);
        //续费到期
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getLevel_deadline()) && vipUserInfo.getLevel_deadline().length() >= 10) {
            card_print_num("续费到期：", vipUserInfo.getLevel_deadline().substring(0, 10));
        }
        printLine();
        card_print_num("订单类型：", "会员续费");
        printLine();
        card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
        card_print_num("收银设备号：", LibConfig.activeLocalMac);
        card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
        printLine();
        card_print_num("应付金额：", String.format("%1.2f", book_real));
        card_print_num("实付金额：", String.format("%1.2f", book_real));
        printLine();
        card_print_num(bookTypeStr + "：", String.format("%1.2f", book_real));
        if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
            shop_self(LibConfig.activeBranch.getBranch_memo());
        on_end();
    }

    @Override
    public void printCrmUpgradeOpen(VipUserInfo vipUserInfo, String book_no, float book_real, String from_date,
                                    String identityString, String levelName, String validDays, String bookTypeStr) {
        // The upgrade slip starts with the branch name only, without the system book name line.
        system_book_name(LibConfig.activeBranch.getBranch_name());
        printLine();
        card_print_num("订单号：", book_no);
        printLine();
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getPhone())) {
            printVipPhone("会员手机号：", vipUserInfo.getPhone());
        }
        card_print_num("会员身份：", identityString);
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getName())) {
            printUserName("会员姓名:", vipUserInfo.getName());
        }
        card_print_num("升级会员等级:", levelName);
        card_print_num("有效期:", validDays);
        card_print_num("有效期开始:", from_date);
        // The end date is from_date plus validDays days. validDays must be an integer string, or
        // Integer.parseInt throws NumberFormatException.
        card_print_num("有效期至：", TimeUtil.getInstance().getNDaysDate(from_date, Integer.parseInt(validDays)));
        printLine();
        card_print_num("订单类型：", "会员升级");
        printLine();
        card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
        card_print_num("收银设备号：", LibConfig.activeLocalMac);
        card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
        printLine();
        card_print_num("应付金额：", String.format("%1.2f", book_real));
        card_print_num("实付金额：", String.format("%1.2f", book_real));
        printLine();
        card_print_num(bookTypeStr + "：", String.format("%1.2f", book_real));
        if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
            shop_self(LibConfig.activeBranch.getBranch_memo());
        // on_end() is the last call, after the optional memo footer, as in the other two slips.
        on_end();
    }

}
