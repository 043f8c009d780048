/*
 * Builds the text of two kinds of receipt, a member-card deposit or refund slip and a
 * points-for-goods exchange slip, by calling print primitives such as system_book_name,
 * card_print_num, printLine, printOnlineText and on_end. Each slip is laid out either in a fixed
 * default order or in the order of a shared item list in Constant (readPrintStrangeList or
 * readPrintP2GList), which is sorted in place by line number. Values come from the passed order
 * and member objects and from the session globals in LibConfig (login, branch, user, local MAC).
 * The deposit slip has a second, template-driven path: a PrintOnlineBean is walked part by part,
 * and each model gets a value and a print width before it goes to printOnlineText. Every completed
 * slip ends with a single on_end call, but the early returns for a missing member skip it.
 */
package com.norvador.pos.printer;
import android.text.TextUtils;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.PrintOrderUsingImpl;
import com.norvador.poslib.dao.SettingDao;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.PrintOnlineBean;
import com.norvador.poslib.entity.ReadPrint;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 小票打印基础类
 */
public abstract class BasePrint implements PrintInterface, PrintEveryLine {

    /**
     * 储值单按照打印配置的顺序打印
     */
    private void printCardStrangeByLocal(CardDeposit cardDeposit, VipUserInfo userInfo, String point, List<TicketSendDetail> sendList) {
        //打印配置为空时，按照默认的顺序打印
        if (Constant.readPrintStrangeList == null || Constant.readPrintStrangeList.size() <= 0) {
            // Default layout, used when no item order is configured: the book name, branch name
            // and branch number all go through system_book_name, and the number is turned into a
            // String by prefixing "".
            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
            system_book_name(LibConfig.activeBranch.getBranch_name());
            system_book_name("" + LibConfig.activeBranch.getBranch_num());
            // The address row is skipped when the branch has no address; the default layout never
            // prints the branch phone, which only the configured branch_phone item does.
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())){
                card_print_num("分店地址：",LibConfig.activeBranch.getBranch_addr());
            }
            // The default layout always labels the slip 会员卡储值, whatever the sign of deposit_money;
            // only the configured sale_type item chooses between deposit and reverse deposit.
            card_print_num("订单类型：", "会员卡储值");
            card_print_num("单据号：", cardDeposit.getDeposit_fid());
            // The order time is the moment of printing, read from TimeUtil, not a time stored on
            // cardDeposit.
            String orderTime = TimeUtil.getInstance().getNowDateString();
            card_print_num("订单时间：", "" + orderTime);
            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
            system_book_name("");

            // The member block needs userInfo; with a null member the level name, print number,
            // phone and type rows are all left out.
            if (userInfo != null) {
                printVipLevelName(userInfo);
                printVipPrintNum(userInfo.getCard_print_num());
            }
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getCard_phone())){
                printVipPhone("手机号:",userInfo.getCard_phone());
            }
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getCard_user_type_name())){
                card_print_num("会员类型:",userInfo.getCard_user_type_name());
            }
            // The after-balance is deposit_balance plus deposit_money, cast to float before
            // formatting: a balance of 50 with a deposit of 100 prints 150, and with a money of
            // -30 it prints 20.
            card_print_num("会员订单前余额:", NumberUtil.getNewFloatString((float) cardDeposit.getDeposit_balance()));
            card_print_num("会员订单后余额:", NumberUtil.getNewFloatString((float) (cardDeposit.getDeposit_balance() + cardDeposit.getDeposit_money())));

            // usePoint stays 0 when point cannot be parsed, for example a null or non-numeric
            // string, because any exception from parseFloat is swallowed here.
            float usePoint = 0;
            try {
                usePoint = Float.parseFloat(point);
            } catch (Exception ignored) {
            }
            // The before-points value is the member's current points minus this order's points:
            // card_point "120" and point "20" print 100. Without card points the default layout
            // prints "0" instead.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getCard_point())) {
                card_print_num("会员订单前积分:",NumberUtil.getNewFloatString(Float.parseFloat(userInfo.getCard_point()) - usePoint));
            }else {
                card_print_num("会员订单前积分:","0");
            }

            // The earned points are rounded to a whole number by the "%1.0f" format, so "20.7"
            // prints as 21; with an empty point the row is omitted.
            if (!TextUtils.isEmpty(point)) {
                card_print_num("本次积分:", "" + String.format("%1.0f", Float.parseFloat(point)));
            }
            // The after-points value is the current card_point truncated by the int cast, so
            // "120.9" prints 120.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getCard_point())) {
                card_print_num("会员订单后积分：",String.valueOf((int) Float.parseFloat(userInfo.getCard_point())));
            }

            // Paid cash, settlement type name and deposited amount come straight from cardDeposit;
            // the two amounts are cast to float before formatting.
            card_print_num("付款金额", NumberUtil.getNewFloatString((float) cardDeposit.getDeposit_cash()));
            card_print_num("结算方式", cardDeposit.getDeposit_payment_type_name());
            card_print_num("存款金额", NumberUtil.getNewFloatString((float) cardDeposit.getDeposit_money()));

            // sendList is handed to send_coupon_name as given, whether it is null, empty or
            // filled.
            send_coupon_name(sendList);
            // The branch memo goes through StringUtil.getPrintString and is printed only when
            // non-empty.
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
        } else {
            // 按照配置的line顺序依次打印
            for (int i = 0; i < Constant.readPrintStrangeList.size(); i++) {
                // 返回值为正数时，调换两个元素位置；返回值为负数时，不调换，按照中间升序顺序
                Collections.sort(Constant.readPrintStrangeList, new Comparator<ReadPrint>() {
                    @Override
                    public int compare(ReadPrint o1, ReadPrint o2) {
                        return o1.getLine() - o2.getLine();
                    }
                });
                // Sorting happens again on each pass, but because it is in place, the first pass
                // already fixes the order and the element at index i is always read from the
                // ascending list.
                if (Constant.readPrintStrangeList.get(i).getName().equals("line")) {
                    // A separator prints when it is the first entry or when the previous entry's
                    // name contains neither "order" nor "coupon". The match is on substrings, so a
                    // line after order_no, order_after_point or send_coupon_name is printed only
                    // if sendList has entries.
                    if (i == 0 || (!Constant.readPrintStrangeList.get(i - 1).getName().contains("order") && !Constant.readPrintStrangeList.get(i - 1).getName().contains("coupon"))) {
                        printLine();
                    } else if (sendList != null && sendList.size() > 0) {
                        // 紧跟订单或券类项目的分隔线只在有赠券时打印
                        printLine();
                    }
                } else {
                    // Entry names that match no case print nothing. These names differ from the
                    // camelCase keys used by the online template path.
                    switch (Constant.readPrintStrangeList.get(i).getName()) {
                        case "system_book_name":
                            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name":
                            system_book_name(LibConfig.activeBranch.getBranch_name());
                            break;
                        // The branch number is printed through system_book_name here, as in the
                        // default layout, and not as a labelled row.
                        case "branch_num":
                            system_book_name("" + LibConfig.activeBranch.getBranch_num());
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())){
                                card_print_num("分店地址：",LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "branch_phone":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_phone())){
                                card_print_num("分店电话：",LibConfig.activeBranch.getBranch_phone());
                            }
                            break;
                        case "sale_type":
                            // 区分中文或者英文小票
                            String sale_type;
                            // Both branches pick the same text: deposit_money greater than 0 gives
                            // 会员卡储值, and zero or negative, e.g. -30, gives 会员卡反储值. Only the output
                            // call differs: with an "english" order template file it goes through
                            // system_book_name, otherwise it is a labelled card_print_num row.
                            if (PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("order").contains("english")) {
                                if (cardDeposit.getDeposit_money() > 0) {
                                    sale_type="会员卡储值";
                                } else {
                                    sale_type="会员卡反储值";
                                }
                                system_book_name(sale_type);
                            } else {
                                if (cardDeposit.getDeposit_money() > 0) {
                                    sale_type="会员卡储值";
                                } else {
                                    sale_type="会员卡反储值";
                                }
                                card_print_num("订单类型：", sale_type);
                            }
                            break;
                        case "order_no":
                            card_print_num("单据号：", cardDeposit.getDeposit_fid());
                            break;
                        case "order_time":
                            // As in the default layout, the time printed is the current time at
                            // printing.
                            String orderTime = TimeUtil.getInstance().getNowDateString();
                            card_print_num("订单时间：", orderTime);
                            break;
                        case "operator":
                            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        // This item emits only system_book_name with an empty string; no customer
                        // name is read from userInfo.
                        case "card_user_cust_name":
                            system_book_name("");
                            break;
                        // Prints the level name and then the print number, and only when a member
                        // is present.
                        case "card_print_num":
                            if(userInfo != null){
                                printVipLevelName(userInfo);
                                printVipPrintNum(userInfo.getCard_print_num());
                            }
                            break;
                        case "card_phone":
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getCard_phone())){
                                printVipPhone("手机号:",userInfo.getCard_phone());
                            }
                            break;
                        case "card_user_type_name":
                            if(userInfo != null && !TextUtils.isEmpty(userInfo.getCard_user_type_name())){
                                card_print_num("会员类型:",userInfo.getCard_user_type_name());
                            }

                            break;
                        case "vip_before_balance":
                            // Same balance values as the default layout: before is
                            // deposit_balance, and after is deposit_balance plus deposit_money.
                            card_print_num("会员订单前余额:", NumberUtil.getNewFloatString((float) cardDeposit.getDeposit_balance()));
                            break;
                        case "vip_after_balance":
                            card_print_num("会员订单后余额:", NumberUtil.getNewFloatString((float) (cardDeposit.getDeposit_balance() + cardDeposit.getDeposit_money())));
                            break;
                        case "order_before_point":
                            // Same before-points calculation as the default layout, but with no
                            // card points this item prints nothing instead of "0".
                            float usePoint = 0;
                            try {
                                usePoint = Float.parseFloat(point);
                            } catch (Exception ignored) {
                            }
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getCard_point())) {
                                card_print_num("会员订单前积分:", NumberUtil.getNewFloatString(Float.parseFloat(userInfo.getCard_point()) - usePoint));
                            }
                            break;
                        case "order_point":
                            // Same rounding as the default layout: "20.7" becomes 21, and an empty
                            // point skips the row.
                            if (!TextUtils.isEmpty(point)) {
                                card_print_num("本次积分:", "" + String.format("%1.0f", Float.parseFloat(point)));
                            }
                            break;
                        case "order_after_point":
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getCard_point())) {
                                card_print_num("会员订单后积分：",String.valueOf((int) Float.parseFloat(userInfo.getCard_point())));
                            }
                            break;
                        case "should_pay":
                            card_print_num("付款金额", NumberUtil.getNewFloatString((float) cardDeposit.getDeposit_cash()));
                            break;
                        case "pay_type":
                            card_print_num("结算方式", cardDeposit.getDeposit_payment_type_name());
                            break;
                        case "strange_money":
                            card_print_num("存款金额", NumberUtil.getNewFloatString((float) cardDeposit.getDeposit_money()));
                            break;
                        // Configured slips print coupons only where send_coupon_name appears in
                        // the list; leaving it out drops the coupon block entirely.
                        case "send_coupon_name":
                            send_coupon_name(sendList);
                            break;
                        case "shop_self":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
                                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
                            break;
                    }
                }
            }
        }


        // on_end runs once after either layout has finished.
        on_end();
    }

    /**
     * 储值单按照在线打印模板打印
     */
    private void printCardStrangeByOnline(CardDeposit cardDeposit, VipUserInfo userInfo,
                                            String point, String orderType, List<TicketSendDetail> sendList,
                                            PrintOnlineBean printOnlineBean) {
        // With no member the method returns before on_end, so nothing at all is finished for this
        // slip; doPrintModel relies on this guard, because it reads userInfo fields without null
        // checks.
        if (userInfo == null) {
            return;
        }
        /*
        * 每行可打印的长度：58mm为32，80mm为48
        */
        int printLength = SettingDao.getPrintLength();
        // Paper width overrides the stored setting: size 58 gives 32 characters per line and size
        // 80 gives 48, while any other size keeps SettingDao.getPrintLength().
        if (printOnlineBean.getSize() == 58) {
            printLength = 32;
        } else if (printOnlineBean.getSize() == 80) {
            printLength = 48;
        }
        // Parts are printed in list order. Within one part only the first non-null group is used,
        // checked in the order baseInfo, member, payMsg, otherMsg, so a part that carries both
        // baseInfo and member prints only baseInfo.
        for (PrintOnlineBean.Part part : printOnlineBean.getPrint_list()) {
            if (part.getBaseInfo() != null) {
                doPrintModel(cardDeposit, userInfo, point, orderType, sendList, part.getBaseInfo(), printLength);
            } else if (part.getMember() != null) {
                doPrintModel(cardDeposit, userInfo, point, orderType, sendList, part.getMember(), printLength);
            } else if (part.getPayMsg() != null) {
                doPrintModel(cardDeposit, userInfo, point, orderType, sendList, part.getPayMsg(), printLength);
            } else if (part.getOtherMsg() != null) {
                doPrintModel(cardDeposit, userInfo, point, orderType, sendList, part.getOtherMsg(), printLength);
            }
        }
        on_end();
    }

    /**
     * Fills each template model with its value and prints it in model order. Member fields are
     * read from userInfo without null checks, and the only caller returns early for a null member.
     * Models whose name matches no case print nothing.
     */
    private void doPrintModel(CardDeposit cardDeposit, VipUserInfo userInfo,
                              String point, String orderType, List<TicketSendDetail> sendList, List<PrintOnlineBean.PrintModel> printModels, int printLength) {
        for (PrintOnlineBean.PrintModel model : printModels) {
            // The width is set on every model before its value, so printOnlineText sees the paper
            // width chosen by the caller.
            model.setPrintLength(printLength);
            switch (model.getName()) {
                case "systemBookName":
                    model.setPrint_value(LibConfig.activeLoginBean.getSystem_book_name());
                    printOnlineText(model);
                    break;
                case "storeName":
                    model.setPrint_value(LibConfig.activeBranch.getBranch_name());
                    printOnlineText(model);
                    break;
                case "orderType":
                    // The title depends only on the orderType string: exactly "会员卡反储值" gives
                    // 储值退款单, and anything else, including null, gives 会员存款单.
                    if ("会员卡反储值".equals(orderType)) {
                        model.setPrint_value("储值退款单");
                    } else {
                        model.setPrint_value("会员存款单");
                    }
                    printOnlineText(model);
                    break;
                case "orderNum":
                    model.setPrint_value(cardDeposit.getDeposit_fid());
                    printOnlineText(model);
                    break;
                case "orderTime":
                    model.setPrint_value(TimeUtil.getInstance().getNowDateString());
                    printOnlineText(model);
                    break;
                case "cashier":
                    model.setPrint_value(LibConfig.activeAppUser.getApp_user_name());
                    printOnlineText(model);
                    break;
                case "cashRegisterEquipment":
                    // The register identifier printed is LibConfig.activeLocalMac.
                    model.setPrint_value(LibConfig.activeLocalMac);
                    printOnlineText(model);
                    break;
                case "line":
                    // A line model only prints a separator; its own fields are not filled.
                    printLine();
                    break;
                case "memberPhone":
                    // The phone, card number and name go through VipUtil helpers with the argument
                    // 2 before printing, instead of being printed raw.
                    model.setPrint_value(VipUtil.getInstance().getVipPhone(userInfo.getCard_phone(), 2));
                    printOnlineText(model);
                    break;
                case "payDetails":
                    model.setPrint_value(cardDeposit.getDeposit_payment_type_name());
                    printOnlineText(model);
                    break;
                case "memberIntegral":
                case "currentIntegral":
                case "depositBeforeMoney":
                case "depositAfterMoney":
                case "drawbackBeforeMoney":
                case "drawbackAfterMoney":
                case "paymentMoney":
                case "depositMoney":
                    // Amount and point keys share one lookup: the model's own name is the key into
                    // getPrintValueHalf.
                    model.setPrint_value(getPrintValueHalf(cardDeposit, point, userInfo, model.getName()));
                    // Only the first extra is filled, with its line_name used as the lookup key.
                    // An extra named depositAfterMoney on a depositBeforeMoney model therefore
                    // carries the after-balance next to the before-balance.
                    if (model.getExtras() != null && model.getExtras().size() > 0) {
                        model.getExtras().get(0).setLine_print_value(getPrintValueHalf(cardDeposit, point, userInfo, model.getExtras().get(0).getLine_name()));
                    }
                    printOnlineText(model);
                    break;
                case "coupon":
                    // The coupon model itself is not filled; send_coupon_name prints whatever
                    // sendList holds.
                    send_coupon_name(sendList);
                    break;
                case "memberCardNumber":
                    model.setPrint_value(VipUtil.getInstance().getVipPrintNum(userInfo.getCard_print_num(), 2));
                    printOnlineText(model);
                    break;
                case "memberName":
                    model.setPrint_value(VipUtil.getInstance().getVipName(userInfo.getName(), 2));
                    printOnlineText(model);
                    break;
                case "membership":
                    // The level text comes from printVipLevelNameStr, which returns a String
                    // instead of printing.
                    model.setPrint_value(printVipLevelNameStr(userInfo));
                    printOnlineText(model);
                    break;
                case "cardType":
                    model.setPrint_value(userInfo.getCard_user_type_name());
                    printOnlineText(model);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取储值单打印项的值
     *
     * @param cardDeposit 订单
     * @param point       本次积分
     * @return 值
     */
    private String getPrintValueHalf(CardDeposit cardDeposit, String point, VipUserInfo userInfo, String key) {
        // Keys outside the switch return this empty string, so a misnamed template key prints a
        // blank value rather than failing.
        String content = "";
        switch (key) {
            case "memberIntegral":
                // Returns the raw card_point string, which is not reformatted; with no member the
                // empty default is kept.
                content = userInfo != null ? userInfo.getCard_point() : content;
                break;
            case "currentIntegral":
                // An empty or null point is shown as "0"; otherwise the string is passed through
                // unchanged, without rounding.
                content = TextUtils.isEmpty(point) ? "0" : point;
                break;
            // Deposit and refund templates share the same before-value, the stored
            // deposit_balance.
            case "depositBeforeMoney":
            case "drawbackBeforeMoney":
                content = NumberUtil.getDotTwoString(cardDeposit.getDeposit_balance());
                break;
            case "depositAfterMoney":
            case "drawbackAfterMoney":
                // After-value is balance plus money through NumberUtil.add: balance 50 with money
                // 100 gives 150, and with money -30 for a refund it gives 20.
                content = NumberUtil.getDotTwoString(NumberUtil.add(cardDeposit.getDeposit_balance(), cardDeposit.getDeposit_money()));
                break;
            case "depositMoney":
                content = NumberUtil.getDotTwoString(cardDeposit.getDeposit_money());
                break;
            case "paymentMoney":
                content = NumberUtil.getDotTwoString(cardDeposit.getDeposit_cash());
                break;
            default:
                break;
        }
        return content;
    }

    /**
     * 积分兑换小票
     *
     * @param vipUserInfo 会员信息
     * @param list        积分订单商品列表
     * @param point       积分
     */
    @Override
    public void printPointToGoods(VipUserInfo vipUserInfo, List<PointOrderDetial> list, String point) {
        // With no member the failure is written to the log file and the method returns before
        // on_end, so no slip is finished.
        if (vipUserInfo == null) {
            LogToFileUtils.getInstance().write("积分兑换小票打印失败:会员空");
            return;
        }
        // 订单总共兑换的积分和实际兑换的总金额
        int totalPoint = 0;
        // Both totals start at zero, so an empty goods list prints 0 points and a zero money
        // total.
        float totalMoney = 0;
        // An empty or null readPrintP2GList selects the fixed default layout below.
        if (Constant.readPrintP2GList == null || Constant.readPrintP2GList.size() <= 0) {
            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
            system_book_name(LibConfig.activeBranch.getBranch_name());
            card_print_num("分店号码", "" + LibConfig.activeBranch.getBranch_num());
            // In this layout the address row is printed even when the branch address is empty.
            card_print_num("分店地址：",LibConfig.activeBranch.getBranch_addr());
            card_print_num("订单类型", "积分兑换");
            card_print_num("单据号：", TimeUtil.getInstance().getNowDateString());
            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
            system_book_name("");
            printVipLevelName(vipUserInfo);
            printVipPrintNum(vipUserInfo.getCard_print_num());
            if(!TextUtils.isEmpty(vipUserInfo.getCard_phone())){
                printVipPhone("手机号:",vipUserInfo.getCard_phone());
            }
            if(!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())){
                card_print_num("会员类型:",vipUserInfo.getCard_user_type_name());
            }
            // Points are rounded up for each line: 2.5 points times amount 3 gives 7.5, which adds
            // 8. Money adds price times amount, e.g. 1.5 times 2 adds 3.0.
            for (PointOrderDetial detail : list) {
                totalPoint += (int) Math.ceil(NumberUtil.mul(detail.getPoint_order_detail_point(), detail.getAmount()));
                totalMoney += detail.getPoint_order_detail_money() * detail.getAmount();
            }
            // Current points come from card_point truncated to an int, and are 0 when card_point
            // is empty.
            int vipNowPoint = TextUtils.isEmpty(vipUserInfo.getCard_point()) ? 0 : (int) Float.parseFloat(vipUserInfo.getCard_point());
            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                // The member's points are already reduced, so the before-value adds the exchanged
                // total back: 100 now plus 8 exchanged prints 108 before and 100 after.
                card_print_num("会员订单前积分:", String.valueOf(vipNowPoint + totalPoint));
            }
            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                card_print_num("会员订单后积分：",String.valueOf(vipNowPoint));
            }
            card_print_num("积分合计：", "" + totalPoint);
            card_print_num("金额合计：", NumberUtil.getDotTwoString(totalMoney));
            // The per-item rows are printed by exchange_goods from the same list that the totals
            // were summed from.
            exchange_goods(list);
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
        } else {
            // 这里只计算订单总金额和总积分
            for (PointOrderDetial detail : list) {
                // Totals are computed once before the configured loop, so point and money items
                // can appear anywhere in the order and still see full sums; rounding up per line
                // matches the default layout.
                totalPoint += (int) Math.ceil(NumberUtil.mul(detail.getPoint_order_detail_point(), detail.getAmount()));
                // In this layout money is accumulated through NumberUtil.mul and NumberUtil.add
                // instead of plain float arithmetic.
                totalMoney = NumberUtil.add(totalMoney, NumberUtil.mul(detail.getPoint_order_detail_money().floatValue(), detail.getAmount()));
            }
            int vipNowPoint = TextUtils.isEmpty(vipUserInfo.getCard_point()) ? 0 : (int) Float.parseFloat(vipUserInfo.getCard_point());
            for (int i = 0; i < Constant.readPrintP2GList.size(); i++) {
                // 返回值为正数时，调换两个元素位置；返回值为负数时，不调换，按照中间升序顺序
                Collections.sort(Constant.readPrintP2GList, new Comparator<ReadPrint>() {
                    @Override
                    public int compare(ReadPrint o1, ReadPrint o2) {
                        return o1.getLine() - o2.getLine();
                    }
                });
                // Unlike the deposit slip, every configured separator is printed here, with no
                // dependence on neighbouring items or coupons.
                if (Constant.readPrintP2GList.get(i).getName().equals("line")) {
                    printLine();
                } else {
                    switch (Constant.readPrintP2GList.get(i).getName()) {
                        case "system_book_name":
                            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name":
                            system_book_name(LibConfig.activeBranch.getBranch_name());
                            break;
                        case "branch_num":
                            card_print_num("分店号码", "" + LibConfig.activeBranch.getBranch_num());
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())){
                                card_print_num("分店地址：",LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "sale_type":
                            card_print_num("订单类型：", "积分兑换");
                            break;
                        case "order_time":
                            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
                            break;
                        case "operator":
                            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        // This item is accepted but prints nothing on exchange slips.
                        case "card_user_cust_name":
                            break;
                        case "card_print_num":
                            if(vipUserInfo != null){
                                printVipLevelName(vipUserInfo);
                                printVipPrintNum(vipUserInfo.getCard_print_num());
                            }
                            break;
                        case "card_phone":
                            if(vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())){
                                printVipPhone("手机号:",vipUserInfo.getCard_phone());
                            }
                            break;
                        case "card_user_type_name":
                            if(vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())){
                                card_print_num("会员类型:",vipUserInfo.getCard_user_type_name());
                            }
                            break;
                        case "card_before_point":
                            // The before and after points rows appear only when the member has a
                            // card_point string, and they use the vipNowPoint and totalPoint
                            // values computed before the loop.
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                                card_print_num("会员订单前积分:", String.valueOf(vipNowPoint + totalPoint));
                            }
                            break;
                        case "card_after_point":
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {

                                card_print_num("会员订单后积分：",String.valueOf(vipNowPoint));
                            }
                            break;
                        case "point_change":
                            // One point_change entry prints two rows: the point total and the
                            // money total.
                            card_print_num("积分合计：", "" + totalPoint);
                            card_print_num("金额合计：", NumberUtil.getDotTwoString(totalMoney));
                            break;
                        case "exchange_goods":
                            exchange_goods(list);
                            break;
                        case "shop_self":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo()))
                                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
                            break;
                    }
                }
            }
        }
        // on_end closes the slip after either layout.
        on_end();
    }

}
