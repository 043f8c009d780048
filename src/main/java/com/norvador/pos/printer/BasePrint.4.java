/*
 * Prints a shift handover report through output primitives that this class does not define:
 * system_book_name, card_print_num, card_user_cust_name, printLine, openDraw and on_end are left
 * to each concrete printer. The totals come from PrintShiftTable, the cashier and time fields from
 * ShiftTable, and the store and terminal details from LibConfig globals. When
 * Constant.readPrintSuccessionList is null or empty, the report prints in a fixed order. Otherwise
 * that shared list works as a template: its entries are sorted by line number and each entry name
 * selects one block of output. The flag argument selects the title and decides whether the end
 * time, the cash difference and the signature lines appear.
 */
package com.norvador.pos.printer;
import android.text.TextUtils;
import com.norvador.pos.constant.Constant;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.ReadPrint;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.shift.PrintShiftTable;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * 抽象类，扩展需要实现每种打印机的不同方式，统一了打印的方法
 */
public abstract class BasePrint implements PrintInterface, PrintEveryLine {

    /**
     * Builds the whole report in one pass and finishes it with on_end. flag 1 and 2 both print the
     * "交班报表" title and flag 3 prints the summary title; any other value prints no title. Only flag
     * 1 prints the handover end time. Under flag 3 the fixed layout leaves out the cash difference
     * and both signature lines, and the template layout prints nothing for its
     * receive_amount_money entry. shiftTable may be null, and then the cashier, business day,
     * shift number and time lines are skipped.
     */
    @Override
    public void printShiftTable(PrintShiftTable printShiftTable, final int flag, ShiftTable shiftTable) {
        // Any exception thrown by the report code or by a printer primitive jumps to the catch at
        // the bottom. Output already sent stays on the printer, and on_end is not called for that
        // print.
        try {
            // The template list is a shared static. An empty or missing list falls back to the
            // hard-coded layout below; any non-empty list switches the whole report to the
            // template path in the else branch.
            if (Constant.readPrintSuccessionList == null || Constant.readPrintSuccessionList.size() <= 0) {
                // Titles go through system_book_name. Flags 1 and 2 deliberately share the same
                // text, so they differ only in whether the end-time line prints further down.
                if (flag == 1) {
                    system_book_name("交班报表");
                } else if (flag == 2) {
                    system_book_name("交班报表");
                } else if (flag == 3) {
                    system_book_name("交班汇总报表");
                }
                printLine();
                // The "" + concatenation turns a null branch name or number into the text "null"
                // instead of throwing. LibConfig.activeBranch itself must already be set, because
                // the getter is called on it directly.
                card_print_num("门店名称", "" + LibConfig.activeBranch.getBranch_name());
                card_print_num("门店编号", "" + LibConfig.activeBranch.getBranch_num());
                printLine();
                // Every ShiftTable field is read only behind this null check. With no shift table,
                // the report still prints the branch lines and the terminal line.
                if (shiftTable != null) {
                    card_print_num("收银员", shiftTable.getShiftTableUserName());
                }
                // The terminal line prints the stored activeLocalMac value as is and does not
                // depend on shiftTable.
                card_print_num("收款终端", LibConfig.activeLocalMac);
                if (shiftTable != null) {
                    card_print_num("营业日", shiftTable.getShift_table_bizday());
                    card_print_num("班次号：", "" + shiftTable.getShift_table_num());
                }
                if (shiftTable != null) {
                    // Times are formatted with a 24-hour year-month-day hour:minute:second pattern
                    // through the shared TimeUtil instance.
                    card_print_num("接班时间：", "" + TimeUtil.getInstance().dateToString(shiftTable.getShiftTableStart(), "yyyy-MM-dd HH:mm:ss"));
                }
                // Only flag 1 prints the end time; flags 2 and 3 stop after the start time.
                if (shiftTable != null && flag == 1) {
                    card_print_num("交班时间：", "" + TimeUtil.getInstance().dateToString(shiftTable.getShiftTableEnd(), "yyyy-MM-dd HH:mm:ss"));
                }
                printLine();
                // Section headers print through card_user_cust_name, while the label/value rows
                // below use card_print_num.
                card_user_cust_name("POS交易汇总:");
                if (printShiftTable != null) {
                    card_print_num("销售单数", "" + printShiftTable.saleNum);
                }
                if (printShiftTable != null) {
                    card_print_num("销售金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("退货单数", "" + printShiftTable.exitNum);
                }
                if (printShiftTable != null) {
                    card_print_num("退货金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.exitMoney));
                }

                if (printShiftTable != null) {
                    // The combined amount is the plain sum of the two stored values. For example,
                    // saleMoney 1000 and exitMoney -150 print 850, so the printed figure depends
                    // on the sign in which exitMoney is kept.
                    card_print_num("合计金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleMoney + printShiftTable.exitMoney));
                }
                // Each pay type in posTypeList prints one row, showing its amount minus every
                // payment recorded against the same pay-by name.
                if (printShiftTable.posTypeList != null && printShiftTable.posTypeList.size() > 0) {
                    for (AmountPay posType : printShiftTable.posTypeList) {
                        // Worked example: a type named "微信" with amount 300, plus two payments
                        // whose getPaymentPayBy is "微信" with 50 and 20, prints 230. Payments under
                        // other names leave the row unchanged.
                        float money = posType.getAmountMoney();
                        if (printShiftTable.payments != null) {
                            for (Payment pay : printShiftTable.payments) {
                                // Matching is exact string equality between the type name and the
                                // payment's pay-by value. A payments list of null skips the
                                // subtraction entirely.
                                if (posType.getName().equals(pay.getPaymentPayBy())) {
                                    money = money - pay.getPaymentMoney();
                                }
                            }
                        }
                        card_print_num(posType.getName(), "￥" + NumberUtil.getNewFloatString(money));
                    }
                }

                printLine();
                // Coupon section: a count and an amount, each printed only when printShiftTable is
                // present.
                card_user_cust_name("优惠券券汇总:");
                if (printShiftTable != null) {
                    // The coupon count goes through getNewFloatString, while the other counts in
                    // this report are turned into text with "" +, so this row follows the number
                    // formatter's style.
                    card_print_num("优惠券单数", NumberUtil.getNewFloatString(printShiftTable.couponNum));
                }
                if (printShiftTable != null) {
                    card_print_num("优惠券金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.couponMoney));
                }
                printLine();

                // Section for other income and expense entries, printed as a count and an amount.
                card_user_cust_name("其他收支汇总:");
                if (printShiftTable != null) {
                    card_print_num("其他收支单数", NumberUtil.getNewFloatString(printShiftTable.othersNum));
                }
                if (printShiftTable != null) {
                    card_print_num("其他收支金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.othersMoney));
                }
                printLine();

                // Card transaction section: opening, top-up, replacement, renewal and wallet
                // counts and amounts, in that order.
                card_user_cust_name("卡交易汇总:");

                if (printShiftTable != null) {
                    card_print_num("开卡单数", "" + printShiftTable.openCardNum);
                }
                if (printShiftTable != null) {
                    card_print_num("开卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.openCardMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("存卡单数", "" + printShiftTable.strangeNum);
                }
                if (printShiftTable != null) {
                    // The top-up row joins two amounts with a slash: cashMoney first, then
                    // strangeMoney. With 100 and 120 it prints ￥ plus the formatted 100, a slash,
                    // then ￥ plus the formatted 120.
                    card_print_num("存卡金额",
                            "￥" +
                                    NumberUtil.getNewFloatString(printShiftTable.cashMoney) +
                                    "/￥" + NumberUtil.getNewFloatString(printShiftTable.strangeMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("换卡单数", "" + printShiftTable.replaceCardNum);
                }
                if (printShiftTable != null) {
                    card_print_num("换卡金额", "￥" +
                            NumberUtil.getNewFloatString(printShiftTable.replaceCardMuney));
                }
                if (printShiftTable != null) {
                    card_print_num("续卡单数", "" + printShiftTable.renewCardNum);
                }
                if (printShiftTable != null) {
                    card_print_num("续卡金额", "￥" +
                            NumberUtil.getNewFloatString(printShiftTable.renewCardMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("零钱包单数", "" + printShiftTable.cardChangeNum);
                }
                if (printShiftTable != null) {
                    card_print_num("零钱包金额", "￥" +
                            NumberUtil.getNewFloatString(printShiftTable.cardChangeMoney));
                }
                // The paid-membership rows appear only when RetailPosManager reports CRM as
                // enabled; otherwise the card section goes straight on to the card type rows.
                if (RetailPosManager.isOpenCrm()) {
                    if (printShiftTable != null) {
                        card_print_num("付费会员单数", "" + printShiftTable.cardRrmRegisterNum);
                    }
                    if (printShiftTable != null) {
                        card_print_num("付费会员金额", "￥" +
                                NumberUtil.getNewFloatString(printShiftTable.cardRrmRegisterMoney));
                    }
                }

                // Unlike the pay-type rows above, card type amounts print exactly as stored, with
                // no payments subtracted.
                if (printShiftTable.cardTypeList != null && printShiftTable.cardTypeList.size() > 0) {
                    for (AmountPay cardType : printShiftTable.cardTypeList) {
                        card_print_num(cardType.getName(), "￥" + NumberUtil.getNewFloatString(cardType.getAmountMoney()));
                    }
                }


                printLine();
                // Sales detail section: the goods total, then each discount kind, then the paid
                // total.
                card_user_cust_name("销售明细:");
                card_print_num("商品合计", NumberUtil.getNewFloatString(printShiftTable.goodAmount));
                // All discount rows follow one sign rule. A positive value prints with a leading
                // "-", so 12.5 prints "-" plus the formatted 12.5. Zero or a negative value is
                // multiplied by -1 and prints without a prefix, so -3 prints the formatted 3.
                card_print_num("会员抵扣", printShiftTable.vipDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney * -1));
                card_print_num("手改抵扣", printShiftTable.modifyDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney * -1));
                card_print_num("折扣码", printShiftTable.discountCodeMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.discountCodeMoney) : NumberUtil.getNewFloatString(printShiftTable.discountCodeMoney * -1));
                card_print_num("消费券抵扣", printShiftTable.couponDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney * -1));
                card_print_num("促销抵扣", printShiftTable.promotionDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.promotionDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.promotionDiscountMoney * -1));
                card_print_num("经理折扣", printShiftTable.managerDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney * -1));
                // The rounding row uses the same rule, so a positive rounding amount shows as a
                // deduction.
                card_print_num("四舍五入", printShiftTable.roundAmount > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.roundAmount) : NumberUtil.getNewFloatString(printShiftTable.roundAmount * -1));
                card_print_num("赠送折扣", printShiftTable.feeNum > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.feeNum) : NumberUtil.getNewFloatString(printShiftTable.feeNum * -1));
                // The third-party discount row is printed only when the value is non-zero. It
                // always gets a "-" prefix, whatever its sign.
                if (0 != printShiftTable.thirdSaleModeDiscount) {
                    card_print_num("第三方折扣", "-" + NumberUtil.getNewFloatString(printShiftTable.thirdSaleModeDiscount));
                }
                // The paid total is the stored saleAmount; it is not recomputed from the goods
                // total and the discounts above.
                card_print_num("付款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleAmount));
                // money ends up holding the cash amount from the payment summary, and the
                // cash-difference rows below compare against it.
                float money = 0;
                printLine();
                card_user_cust_name("收款汇总:");
                // One row per entry in paymentList. Finding the cash entry also triggers openDraw
                // while the report is still printing.
                if (printShiftTable.paymentList != null && printShiftTable.paymentList.size() > 0) {
                    for (AmountPay posType : printShiftTable.paymentList) {
                        // Only an exact "现金" name counts as cash. If several entries match, the
                        // last one's amount wins and the drawer is opened once per match. If none
                        // matches, money stays 0 and the difference below equals the whole
                        // real_cash_receive.
                        if ("现金".equals(posType.getName())) {
                            openDraw();
                            money = posType.getAmountMoney();
                        }
                        card_print_num(posType.getName(), "￥" + NumberUtil.getNewFloatString(posType.getAmountMoney()));
                    }
                }
                printLine();
                // In this layout the receive total adds othersMoney to receiveAmountMoney. The
                // template's receive_amount_money entry prints receiveAmountMoney alone.
                card_print_num("收款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.receiveAmountMoney + printShiftTable.othersMoney));
                card_print_num("实收现金", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive));
                // The summary report (flag 3) stops after the counted-cash row, with no difference
                // and no signature lines.
                if (flag != 3) {
                    // Worked example: counted cash 500 against a cash payment of 480 prints "￥"
                    // plus the formatted 20. Counted 480 against 500 prints "-￥" plus the
                    // formatted 20. Equal amounts take the second branch.
                    if (printShiftTable.getReal_cash_receive() - money > 0) {
                        card_print_num("现金差异", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive - money));
                    } else {
                        card_print_num("现金差异", "-￥" + NumberUtil.getNewFloatString(money - printShiftTable.real_cash_receive));
                    }
                    // The signature rows print a label with a blank value, leaving space to sign
                    // on paper.
                    card_print_num("收银员签字:", "   ");
                    card_print_num("签收员签字:", "   ");
                }
                // The fixed layout ends here: on_end is called and the method returns, so the
                // on_end at the bottom of the method runs only for the template path.
                if (printShiftTable != null) {
                    on_end();
                    return;
                }
                system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                system_book_name(LibConfig.activeBranch.getBranch_name());
                card_print_num("营业日", LibConfig.activeShiftTable.getShift_table_bizday());
                if (shiftTable != null) {
                    card_print_num("班次号：", "" + shiftTable.getShift_table_num());
                    card_print_num("接班时间：", "" + TimeUtil.getInstance().dateToString(shiftTable.getShiftTableStart(), "yyyy-MM-dd HH:mm:ss"));
                    if (flag == 1) {
                        card_print_num("交班时间：", "" + TimeUtil.getInstance().dateToString(shiftTable.getShiftTableEnd(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }
                card_print_num("收款终端", LibConfig.activeLocalMac);
                if (shiftTable != null) {
                    card_print_num("收银员", shiftTable.getShiftTableUserName());
                }
                if (printShiftTable != null) {
                    card_print_num("销售单数", "" + printShiftTable.saleNum);
                }
                if (printShiftTable != null) {
                    card_print_num("销售金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("退货单数", "" + printShiftTable.exitNum);
                }
                if (printShiftTable != null) {
                    card_print_num("退货金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.exitMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("优惠券单数", NumberUtil.getNewFloatString(printShiftTable.couponNum));
                }
                if (printShiftTable != null) {
                    card_print_num("优惠券金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.couponMoney));
                    card_print_num("其他收支单数", "" + printShiftTable.othersNum);
                    card_print_num("其他收支金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.othersMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("开卡单数", "" + printShiftTable.openCardNum);
                }
                if (printShiftTable != null) {
                    card_print_num("开卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.openCardMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("存卡单数", "" + printShiftTable.strangeNum);
                }
                if (printShiftTable != null) {
                    card_print_num("存卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cashMoney) + "/￥" + NumberUtil.getNewFloatString(printShiftTable.strangeMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("换卡单数", "" + printShiftTable.replaceCardNum);
                }
                if (printShiftTable != null) {
                    card_print_num("换卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.replaceCardMuney));
                }
                if (printShiftTable != null) {
                    card_print_num("续卡单数", "" + printShiftTable.renewCardNum);
                }
                if (printShiftTable != null) {
                    card_print_num("续卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.renewCardMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("零钱包单数", "" + printShiftTable.cardChangeNum);
                }
                if (printShiftTable != null) {
                    card_print_num("零钱包金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cardChangeMoney));
                }
                if (printShiftTable != null) {
                    card_print_num("付费会员单数", "" + printShiftTable.cardRrmRegisterNum);
                }
                if (printShiftTable != null) {
                    card_print_num("付费会员金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cardRrmRegisterMoney));
                }

                if (printShiftTable != null) {
                    card_print_num("商品合计", NumberUtil.getNewFloatString(printShiftTable.goodAmount));
                }
                if (printShiftTable != null) {
                    card_print_num("会员抵扣", printShiftTable.vipDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney * -1));
                }
                if (printShiftTable != null) {
                    card_print_num("手改抵扣", printShiftTable.modifyDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney * -1));
                }
                if (printShiftTable != null) {
                    card_print_num("消费券抵扣", printShiftTable.couponDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney * -1));
                }
                if (printShiftTable != null) {
                    card_print_num("经理折扣", printShiftTable.managerDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney * -1));
                }
                if (printShiftTable != null) {
                    card_print_num("四舍五入", printShiftTable.roundAmount > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.roundAmount) : NumberUtil.getNewFloatString(printShiftTable.roundAmount * -1));
                }
                if (printShiftTable != null) {
                    card_print_num("赠送折扣", printShiftTable.feeNum > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.feeNum) : NumberUtil.getNewFloatString(printShiftTable.feeNum * -1));
                    if (0 != printShiftTable.thirdSaleModeDiscount) {
                        card_print_num("第三方折扣", "-" + NumberUtil.getNewFloatString(printShiftTable.thirdSaleModeDiscount));
                    }
                }
                if (printShiftTable != null) {
                    card_print_num("付款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleAmount));
                }
                if (printShiftTable.paymentList != null && printShiftTable.paymentList.size() > 0) {
                    for (AmountPay posType : printShiftTable.paymentList) {
                        if ("现金".equals(posType.getName())) {
                            openDraw();
                            money = posType.getAmountMoney();
                        }
                        card_print_num(posType.getName(), "￥" + NumberUtil.getNewFloatString(posType.getAmountMoney()));
                    }
                }

                card_print_num("收款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.receiveAmountMoney));
                card_print_num("实收现金", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive));
                if (printShiftTable.getReal_cash_receive() - money > 0) {
                    card_print_num("现金差异", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive - money));
                } else {
                    card_print_num("现金差异", "-￥" + NumberUtil.getNewFloatString(money - printShiftTable.real_cash_receive));
                }
                if (flag == 1) {
                    system_book_name("交班报表");
                } else if (flag == 2) {
                    system_book_name("交班报表");
                } else if (flag == 3) {
                    system_book_name("交班汇总报表");
                }
                if(!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())){
                    system_book_name(LibConfig.activeBranch.getBranch_memo());
                }
            } else {           //打印格式
                // 现金收款金额，由 pay_type_and_money 写入，供 receive_amount_money 计算现金差异
                float money = 0;
                // Walks the template entries by index. Each entry prints either a separator or the
                // block named by getName, and names not listed in the switch print nothing.
                for (int j = 0; j < Constant.readPrintSuccessionList.size(); j++) {
                    Collections.sort(Constant.readPrintSuccessionList, new Comparator<ReadPrint>() {
                        @Override
                        public int compare(ReadPrint print, ReadPrint t1) {
                            return print.getLine() - t1.getLine();
                        }
                    });
                    // An entry named "line" prints only a separator; every other name goes through
                    // the switch.
                    if (Constant.readPrintSuccessionList.get(j).getName().equals("line")) {
                        printLine();
                    } else {
                        switch (Constant.readPrintSuccessionList.get(j).getName()) {
                            // These two cases print the same account-book name: centred as a title
                            // through system_book_name, or as a labelled row through
                            // card_print_num.
                            case "system_book_name":
                                system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                                break;
                            case "system_book_name_2":
                                card_print_num("账套号名称", LibConfig.activeLoginBean.getSystem_book_name());
                                break;
                            // branch_name reads the name from LibConfig.activeBranch, while
                            // branch_name2 and branch_num read the separate LibConfig.BRANCH_NAME
                            // and BRANCH_NUM values.
                            case "branch_name":
                                system_book_name(LibConfig.activeBranch.getBranch_name());
                                break;
                            case "branch_name2":
                                card_print_num("门店名称", LibConfig.BRANCH_NAME);
                                break;
                            case "branch_num":
                                card_print_num("门店编号", String.valueOf(LibConfig.BRANCH_NUM));
                                break;
                            // This path reads the business day through getShiftTableBizday wrapped
                            // in String.valueOf, whereas the fixed layout uses
                            // getShift_table_bizday.
                            case "shift_table_biz_day":
                                if (shiftTable != null) {
                                    card_print_num("营业日", String.valueOf(shiftTable.getShiftTableBizday()));
                                }
                                break;
                            case "shift_table_num":
                                if (shiftTable != null) {
                                    card_print_num("班次号：", String.valueOf(shiftTable.getShift_table_num()));
                                }
                                break;
                            case "shift_table_start_time":
                                if (shiftTable != null) {
                                    card_print_num("接班时间：", "" + TimeUtil.getInstance().dateToString(shiftTable.getShiftTableStart(), "yyyy-MM-dd HH:mm:ss"));
                                }
                                break;
                            // Same rule as the fixed layout: the end time prints only for flag 1
                            // and only when a shift table is present.
                            case "shift_table_end_time":
                                if (shiftTable != null && flag == 1) {
                                    card_print_num("交班时间：", "" + TimeUtil.getInstance().dateToString(shiftTable.getShiftTableEnd(), "yyyy-MM-dd HH:mm:ss"));
                                }
                                break;
                            // Template keys are matched exactly as written, so a stored name must
                            // use this exact spelling to print the terminal row.
                            case "terimal_id":
                                card_print_num("收款终端", LibConfig.activeLocalMac);
                                break;
                            case "operator":
                                if (shiftTable != null) {
                                    card_print_num("收银员", shiftTable.getShiftTableUserName());
                                }
                                break;
                            // Summary and detail header entries print only the section title; the
                            // figures need their own entries.
                            case "sale_summary":
                                card_user_cust_name("POS交易汇总");
                                break;
                            case "shift_table_sale_num":
                                if (printShiftTable != null) {
                                    card_print_num("销售单数", "" + printShiftTable.saleNum);
                                }
                                break;
                            case "shift_table_sale_money":
                                if (printShiftTable != null) {
                                    card_print_num("销售金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleMoney));
                                }
                                break;
                            case "shift_table_exit_num":
                                if (printShiftTable != null) {
                                    card_print_num("退货单数", "" + printShiftTable.exitNum);
                                }
                                break;
                            case "shift_table_exit_money":
                                if (printShiftTable != null) {
                                    card_print_num("退货金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.exitMoney));
                                }
                                break;
                            // One entry prints the combined sale and return amount and then every
                            // pay-type row net of matching payments, the same calculation as the
                            // fixed layout.
                            case "shift_table_payment_money":
                                if (printShiftTable != null) {
                                    card_print_num("合计金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleMoney + printShiftTable.exitMoney));
                                }
                                if (printShiftTable.posTypeList != null && printShiftTable.posTypeList.size() > 0) {
                                    for (AmountPay posType : printShiftTable.posTypeList) {
                                        // A local price is used here so that money, which is kept
                                        // for the cash difference, is not overwritten by pay-type
                                        // figures.
                                        float price = posType.getAmountMoney();
                                        if (printShiftTable.payments != null) {
                                            for (Payment pay : printShiftTable.payments) {
                                                if (posType.getName().equals(pay.getPaymentPayBy())) {
                                                    price = price - pay.getPaymentMoney();
                                                }
                                            }
                                        }
                                        card_print_num(posType.getName(), "￥" + NumberUtil.getNewFloatString(price));
                                    }
                                }
                                break;
                            case "coupon_summary":
                                card_user_cust_name("消费券汇总");
                                break;
                            case "shift_table_coupon_num":
                                if (printShiftTable != null) {
                                    card_print_num("优惠券单数", NumberUtil.getNewFloatString(printShiftTable.couponNum));
                                }
                                break;
                            // Besides the coupon amount, this entry also prints the other income
                            // count and amount; the template has no separate keys for those rows.
                            case "shift_table_coupon_money":
                                if (printShiftTable != null) {
                                    card_print_num("优惠券金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.couponMoney));
                                    card_print_num("其他收支单数", "" + printShiftTable.othersNum);
                                    card_print_num("其他收支金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.othersMoney));
                                }
                                break;
                            case "card_summary":
                                card_user_cust_name("卡交易汇总");
                                break;
                            case "shift_table_send_num":
                                if (printShiftTable != null) {
                                    card_print_num("开卡单数", "" + printShiftTable.openCardNum);
                                }
                                break;
                            case "shift_table_send_money":
                                if (printShiftTable != null) {
                                    card_print_num("开卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.openCardMoney));
                                }
                                break;
                            case "shift_table_strange_num":
                                if (printShiftTable != null) {
                                    card_print_num("存卡单数", "" + printShiftTable.strangeNum);
                                }
                                break;
                            case "shift_table_strange_money":
                                if (printShiftTable != null) {
                                    card_print_num("存卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cashMoney) + "/￥" + NumberUtil.getNewFloatString(printShiftTable.strangeMoney));
                                }
                                break;
                            case "shift_table_replace_num":
                                if (printShiftTable != null) {
                                    card_print_num("换卡单数", "" + printShiftTable.replaceCardNum);
                                }
                                break;
                            case "shift_table_replace_money":
                                if (printShiftTable != null) {
                                    card_print_num("换卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.replaceCardMuney));
                                }
                                break;
                            case "shift_table_renew_num":
                                if (printShiftTable != null) {
                                    card_print_num("续卡单数", "" + printShiftTable.renewCardNum);
                                }
                                break;
                            case "shift_table_renew_money":
                                if (printShiftTable != null) {
                                    card_print_num("续卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.renewCardMoney));
                                }
                                break;
                            case "shift_table_wallet_num":
                                if (printShiftTable != null) {
                                    card_print_num("零钱包单数", "" + printShiftTable.cardChangeNum);
                                }
                                break;
                            case "shift_table_wallet_money":
                                if (printShiftTable != null) {
                                    card_print_num("零钱包金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cardChangeMoney));
                                }
                                break;
                            // The paid-membership entries are not gated by
                            // RetailPosManager.isOpenCrm here, so they print whenever the template
                            // lists them.
                            case "crm_register_num":
                                if (printShiftTable != null) {
                                    card_print_num("付费会员单数", "" + printShiftTable.cardRrmRegisterNum);
                                }
                                break;
                            case "crm_register_money":
                                if (printShiftTable != null) {
                                    card_print_num("付费会员金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cardRrmRegisterMoney));
                                }
                                break;
                            case "sale_details":
                                card_user_cust_name("销售明细");
                                break;
                            case "goods_amount":
                                if (printShiftTable != null) {
                                    card_print_num("商品合计", NumberUtil.getNewFloatString(printShiftTable.goodAmount));
                                }
                                break;
                            case "vip_discount":
                                if (printShiftTable != null) {
                                    card_print_num("会员抵扣", printShiftTable.vipDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney * -1));
                                }
                                break;
                            // This entry prints two rows, the manual-change discount and the
                            // discount-code amount, both using the sign rule of the fixed layout.
                            case "modify_discount":
                                if (printShiftTable != null) {
                                    card_print_num("手改抵扣", printShiftTable.modifyDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney * -1));
                                    card_print_num("折扣码", printShiftTable.discountCodeMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.discountCodeMoney) : NumberUtil.getNewFloatString(printShiftTable.discountCodeMoney * -1));
                                }
                                break;
                            // This entry prints both the coupon discount and the promotion
                            // discount.
                            case "coupon_discount":
                                if (printShiftTable != null) {
                                    card_print_num("消费券抵扣", printShiftTable.couponDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney * -1));
                                }
                                if (printShiftTable != null) {
                                    card_print_num("促销抵扣", printShiftTable.promotionDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.promotionDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.promotionDiscountMoney * -1));
                                }
                                break;
                            case "manger_discount":
                                if (printShiftTable != null) {
                                    card_print_num("经理折扣", printShiftTable.managerDiscountMoney > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney) : NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney * -1));
                                }
                                break;
                            case "rount_discount":
                                if (printShiftTable != null) {
                                    card_print_num("四舍五入", printShiftTable.roundAmount > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.roundAmount) : NumberUtil.getNewFloatString(printShiftTable.roundAmount * -1));
                                }
                                break;
                            // The gift discount entry also prints the third-party discount row
                            // when that value is non-zero.
                            case "fee_discount":
                                if (printShiftTable != null) {
                                    card_print_num("赠送折扣", printShiftTable.feeNum > 0 ? "-" + NumberUtil.getNewFloatString(printShiftTable.feeNum) : NumberUtil.getNewFloatString(printShiftTable.feeNum * -1));
                                    if (0 != printShiftTable.thirdSaleModeDiscount) {
                                        card_print_num("第三方折扣", "-" + NumberUtil.getNewFloatString(printShiftTable.thirdSaleModeDiscount));
                                    }
                                }
                                break;
                            case "pay_amount_money":
                                if (printShiftTable != null) {
                                    card_print_num("付款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleAmount));
                                }
                                break;
                            case "receive_money_summary":
                                card_user_cust_name("收款汇总");
                                break;
                            // This is the only template entry that sets money. It must have a
                            // smaller line number than receive_amount_money; otherwise the cash
                            // difference is worked out against 0.
                            case "pay_type_and_money":
                                if (printShiftTable.paymentList != null && printShiftTable.paymentList.size() > 0) {
                                    for (AmountPay posType : printShiftTable.paymentList) {
                                        if ("现金".equals(posType.getName())) {
                                            openDraw();
                                            money = posType.getAmountMoney();
                                        }
                                        card_print_num(posType.getName(), "￥" + NumberUtil.getNewFloatString(posType.getAmountMoney()));
                                    }
                                }
                                break;
                            // With flag 3 this entry prints nothing. Otherwise it prints the
                            // receive total without othersMoney, the counted cash, and the signed
                            // difference with the same branch rule as the fixed layout.
                            case "receive_amount_money":
                                if (flag != 3) {
                                    card_print_num("收款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.receiveAmountMoney));
                                    card_print_num("实收现金", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive));
                                    if (printShiftTable.getReal_cash_receive() - money > 0) {
                                        card_print_num("现金差异", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive - money));
                                    } else {
                                        card_print_num("现金差异", "-￥" + NumberUtil.getNewFloatString(money - printShiftTable.real_cash_receive));
                                    }
                                    break;
                                } else {
                                    break;
                                }
                            // Prints the same titles as sale_type_center, but through
                            // card_user_cust_name instead of system_book_name.
                            case "sale_type":
                                if (flag == 1) {
                                    card_user_cust_name("交班报表");
                                } else if (flag == 2) {
                                    card_user_cust_name("交班报表");
                                } else if (flag == 3) {
                                    card_user_cust_name("交班汇总报表");
                                }
                                break;
                            case "sale_type_center":
                                if (flag == 1) {
                                    system_book_name("交班报表");
                                } else if (flag == 2) {
                                    system_book_name("交班报表");
                                } else if (flag == 3) {
                                    system_book_name("交班汇总报表");
                                }
                                break;
                            // The branch memo line is skipped when the memo is null or empty, as
                            // TextUtils.isEmpty treats both alike.
                            case "shop_self":
                                if(!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())){
                                    system_book_name(LibConfig.activeBranch.getBranch_memo());
                                }
                                break;
                            // In the template the signature rows print for every flag, including
                            // the flag-3 summary.
                            case "sign":
                                card_print_num("收银员签字:", "   ");
                                card_print_num("签收员签字:", "   ");
                                break;
                        }
                    }
                }
            }
            // Closes the template print; the fixed layout has already returned after its own
            // on_end call.
            on_end();
        } catch (Exception result) {
            LogToFileUtils.getInstance().write("交班打印异常 e:" + result.getMessage());
        }
    }

}
