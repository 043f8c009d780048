/*
 * Prints a sale, reprint or return receipt by following an online print template (PrintOnlineBean)
 * and emitting it through output calls such as printText, printLine, printBitmap, printOnlineText
 * and on_end. printPosOrderByOnline fixes the line width in characters, walks the template's parts
 * in order and passes each part's model list to doPrintModel. doPrintModel fills each model's
 * value from the order, its payments or the active branch and user held in LibConfig, then prints
 * it. After the parts, an electronic-invoice QR code may be added, and the job always closes with
 * on_end.
 */
package com.norvador.pos.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.dao.SettingDao;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PrintOnlineBean;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;

import java.io.File;
import java.util.List;

/**
 * Declared abstract, so the output calls it makes need not be implemented here.
 */
public abstract class BasePrint implements PrintInterface, PrintEveryLine {

    /**
     * The type argument is 2 for a reprint and 3 for a return, as the orderType case reads it; any
     * other value is treated as a sale. Each part is checked in the order baseInfo, member,
     * goodsMsg, payMsg, otherMsg, and only the first non-null section of a part is printed.
     */
    private void printPosOrderByOnline(PosOrder posOrder, int type,  PrintOnlineBean printOnlineBean) {
        // The stored print length applies unless the template names a known paper size. A size of
        // 58 gives 32 characters per line and 80 gives 48; any other size keeps the setting.
        int printLength = SettingDao.getPrintLength();
        if (printOnlineBean.getSize() == 58) {
            printLength = 32;
        } else if(printOnlineBean.getSize() == 80) {
            printLength = 48;
        }
        // Parts print in the order of the template's list, so reordering the list reorders the
        // receipt.
        for (PrintOnlineBean.Part part : printOnlineBean.getPrint_list()) {
            if (part.getBaseInfo() != null) {
                doPrintModel(posOrder, type , part.getBaseInfo(), printLength);
            } else if (part.getMember() != null) {
                // The member block is skipped when the order has neither a card phone nor a
                // printed card number, so orders with no member print no empty member lines.
                if (TextUtils.isEmpty(posOrder.getOrderCardPhone())
                        && TextUtils.isEmpty(posOrder.getOrderPrintedNum())) {
                    continue;
                }
                doPrintModel(posOrder, type , part.getMember(), printLength);
            } else if (part.getGoodsMsg() != null) {
                doPrintModel(posOrder, type , part.getGoodsMsg(), printLength);
            } else if (part.getPayMsg() != null) {
                doPrintModel(posOrder, type , part.getPayMsg(), printLength);
            } else if (part.getOtherMsg() != null) {
                doPrintModel(posOrder, type , part.getOtherMsg(), printLength);
            }
        }
        // The branch flag is a Boolean, and the null check comes before it is unboxed. Return
        // orders never get the invoice QR code.
        if (LibConfig.activeBranch.getPrint_invoice_qrcode() != null && LibConfig.activeBranch.getPrint_invoice_qrcode() && !isReturnPosOrder(posOrder)) {
            String codeUrl;
            // Branches whose basic-set source is "新零售" build the invoice URL from the internal
            // orderNo. All other sources use the external order number. Both formats also take the
            // system book code and the branch number.
            if("新零售".equals(LibConfig.activeBranch.getBasic_set_source())){
                //新零售电子发票 传orderNo
                codeUrl = String.format(Constant.ELECTRONIC_INVOICE_URL, posOrder.getSystemBookCode(), posOrder.getBranchNum(), posOrder.getOrderNo());
            }else {
                //其他来源电子发票 传externalNo
               codeUrl = String.format(Constant.COST_CENTER_ELECTRONIC_INVOICE_URL, posOrder.getSystemBookCode(), posOrder.getBranchNum(), posOrder.getOrderExternalNo());
            }
            printQrcode(codeUrl);
        }
        // Reached on every call, even when the template has no parts, so the job is always ended
        // exactly once.
        on_end();
    }

    /**
     * Each model's width is set before the switch, so the width is ready for printOnlineText and
     * the goods helpers. Models are changed in place through setPrint_value, so a template object
     * that is reused keeps the values from the last order. Names the switch does not list print
     * nothing.
     */
    private void doPrintModel(PosOrder posOrder, int type,  List<PrintOnlineBean.PrintModel> printModels, int printLength) {
        VipUserInfo currentVipUser = posOrder.getVipUserInfo();
        for (PrintOnlineBean.PrintModel printModel : printModels) {
            printModel.setPrintLength(printLength);
            switch (printModel.getName()) {
                // Slogan and custom-info models print whatever value the template already holds.
                case "corporateSlogan":
                case "diyInfo":
                    printOnlineText(printModel);
                    break;
                case "line":
                    printLine();
                    break;
                case "systemBookName":
                    printModel.setPrint_value(LibConfig.SYSTEM_BOOK_NAME);
                    printOnlineText(printModel);
                    break;
                case "storeName":
                    printModel.setPrint_value(LibConfig.BRANCH_NAME);
                    printOnlineText(printModel);
                    break;
                case "storeAddress":
                    printModel.setPrint_value(LibConfig.activeBranch.getBranch_addr());
                    printOnlineText(printModel);
                    break;
                case "storePhone":
                    printModel.setPrint_value(LibConfig.activeBranch.getBranch_phone());
                    printOnlineText(printModel);
                    break;
                case "shopLogo":
                    // The logo is read from a fixed file path. If the file is missing or cannot be
                    // decoded, the bitmap is null, and both the logo and its trailing blank line
                    // are skipped.
                    Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/ANDROID_REPORT" + File.separator + "order_baseInfo_shopLogo.png");
                    if (bitmap != null) {
                        printBitmap(bitmap);
                        printBlank();
                    }
                    break;
                case "orderType":
                    // For example, type 3 prints "退货单" and type 2 prints "补打小票"; any other type
                    // keeps "销售单".
                    String orderTypes = "销售单";
                    if (type == 2) {
                        orderTypes = "补打小票";
                    } else if (type == 3) {
                        orderTypes = "退货单";
                    }
                    printModel.setPrint_value(orderTypes);
                    printOnlineText(printModel);
                    break;
                case "orderNum":
                    // The sale-params flag picks which number the customer sees: the external
                    // order number when set, otherwise the internal one.
                    String orderNum =  LibConfig.saleParamsBean.isPosPrintExtraOrderNo() ? posOrder.getOrderExternalNo() : posOrder.getOrderNo();
                    printModel.setPrint_value(orderNum);
                    printOnlineText(printModel);
                    break;
                case "orderTime":
                    printModel.setPrint_value(posOrder.getOrderTime());
                    printOnlineText(printModel);
                    break;
                case "cashier":
                    printModel.setPrint_value(LibConfig.activeAppUser.getApp_user_name());
                    printOnlineText(printModel);
                    break;
                case "cashRegisterEquipment":
                    printModel.setPrint_value(LibConfig.activeLocalMac);
                    printOnlineText(printModel);
                    break;
                case "memberName":
                    // The name, phone and card-number lines each take the raw order field through
                    // a VipUtil helper with the same second argument, 2. They print even when the
                    // order has no member.
                    printModel.setPrint_value(VipUtil.getInstance().getVipName(posOrder.getOrderCardUser(), 2));
                    printOnlineText(printModel);
                    break;
                case "memberPhone":
                    printModel.setPrint_value(VipUtil.getInstance().getVipPhone(posOrder.getOrderCardPhone(), 2));
                    printOnlineText(printModel);
                    break;
                case "memberCardNumber":
                    printModel.setPrint_value(VipUtil.getInstance().getVipPrintNum(posOrder.getOrderPrintedNum(), 2));
                    printOnlineText(printModel);
                    break;
                case "membership":
                    // Unlike the other member fields, the membership level needs the full
                    // VipUserInfo on the order. Without it the line is left out.
                    if (currentVipUser != null) {
                        printModel.setPrint_value(printVipLevelNameStr(currentVipUser));
                        printOnlineText(printModel);
                    }
                    break;
                case "cardType":
                    printModel.setPrint_value(posOrder.getOrderCardTypeDesc());
                    printOnlineText(printModel);
                    break;
                case "countTotal":
                    // When a detail has no item or grade attached, it is looked up by number
                    // through PosItemImpl. For example, 2 units of a counted item plus a 0.735 kg
                    // weighed item gives 2 + 1 = "3.000", since the result is formatted to three
                    // decimals.
                    float countValue = 0.0f;
                    for (PosOrderDetail posOrderDetail : posOrder.getPosOrderDetails()) {
                        PosItem posItem = posOrderDetail.getPosItem();
                        PosItemGrade posItemGrade = posOrderDetail.getPosItemGrade();
                        if (posItem == null) {
                            posItem = PosItemImpl.getInstance().getPosItemByItemNum(posOrderDetail.getItemNum());
                        }
                        if (posItemGrade == null) {
                            posItemGrade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(posOrderDetail.getItemGradeNum(), posOrderDetail.getItemNum());
                        }
                        // weighed items count as one piece each
                        if (ConversionUtil.getWeightFlag(posItem, posItemGrade)) {
                            countValue = NumberUtil.add(countValue, 1.0f);
                        } else {
                            countValue = NumberUtil.add(countValue, posOrderDetail.getOrderDetailAmount());
                        }
                    }
                    printModel.setPrint_value(NumberUtil.getDotThreeString(countValue));
                    printOnlineText(printModel);
                    break;
                case "itemTotal":
                    // Counts detail lines, not quantities. Two lines of five units each print "2".
                    printModel.setPrint_value(String.valueOf(posOrder.getPosOrderDetails().size()));
                    printOnlineText(printModel);
                    break;
                case "currentIntegral":
                case "memberIntegral":
                case "balanceBeforeConsumption":
                case "balanceAfterConsumption":
                case "orderTotal":
                case "goodsDiscount":
                case "couponDiscount":
                case "manageDiscount":
                case "rounding":
                case "roundedPayable":
                case "roundedPaid":
                case "roundTheChange":
                    // All these amount fields are computed by getPrintValueHalf from the field's
                    // name. Only the first extra is filled, which gives the second column of a
                    // two-value line.
                    printModel.setPrint_value(getPrintValueHalf(posOrder, type, currentVipUser, printModel.getName()));
                    if (printModel.getExtras() != null && printModel.getExtras().size() > 0) {
                        PrintOnlineBean.Extra extra = printModel.getExtras().get(0);
                        extra.setLine_print_value(getPrintValueHalf(posOrder, type, currentVipUser, extra.getLine_name()));
                    }
                    printOnlineText(printModel);
                    break;
                case "couponBarcode":
                    // The coupon and order barcode cases ignore the template value and print
                    // straight from the order.
                    send_coupon_name(posOrder.getTicketSendDetails());
                    break;
                case "orderBarCode":
                    basePrintBarCode(posOrder.getOrderNo());
                    break;
                case "wholeMemo":
                    printModel.setPrint_value(posOrder.getPosOrderMemo());
                    printOnlineText(printModel);
                    break;
                case "takeMealNumber":
                    String orderNo = posOrder.getOrderNo();
                    // Prints the last three characters of the order number, so "A1005" prints
                    // "005". Order numbers of three characters or fewer print no take-meal line.
                    if (!TextUtils.isEmpty(orderNo) && orderNo.length() > 3) {
                        String takeNo = orderNo.substring(orderNo.length() - 3);
                        printModel.setPrint_value(takeNo);
                        printOnlineText(printModel);
                    }
                    break;
                case "roundingPaymentDetails":
                    // Prints one line per payment. A "签单" line shows the amount received, while
                    // stored-card and all other lines show the amount paid. When a card show-info
                    // exists, it is appended in parentheses.
                    List<Payment> payments = posOrder.getPayments();
                    String cardInfo;
                    for (Payment payment : payments) {
                        if ("签单".equals(payment.getPaymentPayBy())) {
                            cardInfo = payment.getPaymentPayBy() + (TextUtils.isEmpty(payment.getCardShowInfo()) ? "" : "(" + payment.getCardShowInfo() + ")");
                            printText(StringUtil.getPrintStringOnline(cardInfo, NumberUtil.getNewFloatString(payment.getPaymentReceive()), printLength));
                        } else if ("储值卡".equals(payment.getPaymentPayBy())) {
                            cardInfo = payment.getPaymentPayBy() + (TextUtils.isEmpty(payment.getCardShowInfo()) ? "" : "(" + payment.getCardShowInfo() + ")");
                            printText(StringUtil.getPrintStringOnline(cardInfo, NumberUtil.getNewFloatString(payment.getPaymentPaid()), printLength));
                        } else {
                            printText(StringUtil.getPrintStringOnline(payment.getPaymentPayBy(), NumberUtil.getNewFloatString(payment.getPaymentPaid()), printLength));
                        }

                        // cardInfo is reused here to hold the plain pay-by name for the
                        // online-payment check.
                        cardInfo = payment.getPaymentPayBy();
                        if (PayStyleImpl.getInstance().isOnlinePay(cardInfo)) {
                            if (!isReturnPosOrder(posOrder)) {
                                // For online payments on non-return orders, payment money minus
                                // buyer money is the discount. When it is nonzero, two extra lines
                                // are printed. For example, 20.00 with a buyer amount of 18.50
                                // prints a "优惠" line of 1.50 and a "实付" line of 18.50.
                                float ys = NumberUtil.sub(payment.getPaymentMoney(), payment.getPaymentBuyerMoney());
                                if (ys != 0.0f) {
                                    card_print_num(cardInfo + "优惠", NumberUtil.getNewFloatString(ys));
                                    card_print_num(cardInfo + "实付", NumberUtil.getNewFloatString(payment.getPaymentBuyerMoney()));
                                }
                            }
                        }
                    }
                    break;
                case "storedCard":
                    List<Payment> payments0 = posOrder.getPayments();
                    if (payments0 != null && payments0.size() > 0) {
                        // which stored-card lines the template asks for
                        boolean isCardNumber = false;
                        // isBALANCE_BEFORE_CONSUMPTION and isCARD_BALANCE record which balance
                        // lines the template contains. isPairs marks that the two balances were
                        // configured together as one two-column line.
                        boolean isCardType = false;
                        boolean isBALANCE_BEFORE_CONSUMPTION = false;
                        boolean isCARD_BALANCE = false;
                        boolean isPairs = false;
                        // The flags come from the sibling models in the same part, not from the
                        // storedCard model itself. A stored-card block therefore shows only the
                        // fields that the template also lists elsewhere in this part.
                        for (PrintOnlineBean.PrintModel model : printModels) {
                            String name = model.getName();
                            switch (name) {
                                case "memberCardNumber":
                                    isCardNumber = true;
                                    break;
                                case "cardType":
                                    isCardType = true;
                                    break;
                                case "balanceBeforeConsumption":
                                    isBALANCE_BEFORE_CONSUMPTION = true;
                                    if (model.getExtras() != null && model.getExtras().size() > 0 && "balanceAfterConsumption".equals(model.getExtras().get(0).getLine_name())) {
                                        isPairs = true;
                                    }
                                    break;
                                case "balanceAfterConsumption":
                                    isCARD_BALANCE = true;
                                    if (model.getExtras() != null && model.getExtras().size() > 0 && "balanceBeforeConsumption".equals(model.getExtras().get(0).getLine_name())) {
                                        isPairs = true;
                                    }
                                    break;
                            }
                        }
                        // Only stored-card payments with a nonzero customer number that differs
                        // from the order's card holder get their own block. These are cards of
                        // someone other than the order's member. Payments without saved member
                        // JSON are skipped.
                        for (Payment payment : payments0) {
                            if ("储值卡".equals(payment.getPaymentPayBy())
                                    && payment.getPaymentCustNum() != 0
                                    && posOrder.getOrderCardUserNum() != payment.getPaymentCustNum()) {
                                String vipInfoJson = payment.getVipInfoJson();
                                if (TextUtils.isEmpty(vipInfoJson)) {
                                    continue;
                                }
                                // The card holder's details come from the JSON snapshot saved on
                                // the payment, not from a fresh lookup.
                                VipUserInfo userInfo = GsonUtils.getInstance().fromJson(vipInfoJson, VipUserInfo.class);
                                printLine();
                                if (userInfo != null && isCardNumber) {
                                    printText(StringUtil.getPrintStringOnline("会员卡号", VipUtil.getInstance().getVipPrintNum(userInfo.getCard_print_num(), 2), printLength));
                                }
                                if (isCardType) {
                                    if (userInfo != null) {
                                        printText(StringUtil.getPrintStringOnline("卡类型", userInfo.getCard_user_type_name(), printLength));
                                    } else if (!TextUtils.isEmpty(posOrder.getOrderCardTypeDesc())) {
                                        printText(StringUtil.getPrintStringOnline("卡类型", posOrder.getOrderCardTypeDesc(), printLength));
                                    }
                                }
                                // Reprints (type 2) and cards with no balance field stop after the
                                // number and type lines, so no balance is printed for them.
                                if (userInfo.getCard_balance() == null || type == 2) {
                                    continue;
                                }

                                // An empty balance string is replaced with "0.00" before any
                                // parsing.
                                if (TextUtils.isEmpty(userInfo.getCard_balance())) {
                                    userInfo.setCard_balance("0.00");
                                }
                                // For returns, the payment money is subtracted from the saved
                                // balance before the balance lines are printed.
                                if (type == 3) {
                                    userInfo.setCard_balance(NumberUtil.getNewFloatString(Float.parseFloat(userInfo.getCard_balance()) - payment.getPaymentMoney()));
                                }
                                // The saved balance is printed as the after-spend balance, and the
                                // before-spend balance is that value plus the payment money. For
                                // example, a balance of 80.00 with a 20.00 payment prints 100.00
                                // before and 80.00 after.
                                if (isPairs) {
                                    String pair1 = TextUtils.isEmpty(userInfo.getCard_balance()) ? "0.00" : NumberUtil.getDotTwoString(NumberUtil.add(Float.parseFloat(userInfo.getCard_balance()), payment.getPaymentMoney()));
                                    String pair2 = TextUtils.isEmpty(userInfo.getCard_balance()) ? "0.00" : NumberUtil.getDotTwoString(Float.parseFloat(userInfo.getCard_balance()));
                                    printText(StringUtil.getPrintStringOnline("消费前余额", pair1, "消费后余额", pair2, printLength));
                                } else if (isBALANCE_BEFORE_CONSUMPTION) {
                                    String pay = TextUtils.isEmpty(userInfo.getCard_balance()) ? "0.00" : NumberUtil.getDotTwoString(NumberUtil.add(Float.parseFloat(userInfo.getCard_balance()), payment.getPaymentMoney()));
                                    printText(StringUtil.getPrintStringOnline("消费前余额",pay, printLength));

                                } else if (isCARD_BALANCE) {
                                    String pay = TextUtils.isEmpty(userInfo.getCard_balance()) ? "0.00" : NumberUtil.getDotTwoString(Float.parseFloat(userInfo.getCard_balance()));
                                    printText(StringUtil.getPrintStringOnline("消费后余额", pay, printLength));
                                }
                            }
                        }
                    }
                    break;
                // The single-line goods layout gets only the width stamped on this model.
                case "goods_msg_single_line":
                    goodsMsgSingleLine(posOrder,printModel.getPrintLength());
                    break;
                // The custom goods layout gets the whole model, so it can read the model's own
                // settings.
                case "goods_msg_define":
                    goodsMsgDefine(posOrder,printModel);
                    break;
            }
        }
    }


}
