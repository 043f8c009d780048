/*
 * Prints membership-card receipts for opening, renewing, replacing and depositing by walking a
 * per-receipt template list kept in static Constant fields, ordered by each entry's line number.
 * Each entry name is mapped to a line-printing call such as system_book_name, card_print_num or
 * printLine, none of which is defined in this class, so each concrete printer supplies the layout.
 * When a template list is null or empty, a fixed default sequence is printed instead. Branch,
 * login and operator data are read from static LibConfig fields, which must be set before any
 * method here runs. Deposit receipts choose between a local layout and a backend template stored
 * as JSON in a PrintOrderUsing record.
 */
package com.norvador.pos.printer;
import android.text.TextUtils;
import com.norvador.pos.constant.Constant;
import com.norvador.poslib.call.impl.PrintOrderUsingImpl;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.PrintOnlineBean;
import com.norvador.poslib.entity.PrintOrderUsing;
import com.norvador.poslib.entity.ReadPrint;
import com.norvador.poslib.entity.RelatCard;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 打印抽象类
 */
public abstract class BasePrint implements PrintInterface, PrintEveryLine {

    /**
     * 会员开卡
     */
    @Override
    public void printCardOpen(VipUserInfo vipUserInfo, List<TicketSendDetail> ticketSendDetailList) {
        // The custom branch runs only when the shared template list holds at least one entry; a
        // null or empty list falls through to the hard-coded default layout.
        if (Constant.readPrintSendCardList != null && Constant.readPrintSendCardList.size() > 0) {//按自定义打印
            Collections.sort(Constant.readPrintSendCardList, new Comparator<ReadPrint>() {
                @Override
                public int compare(ReadPrint readPrint, ReadPrint readPrint2) {
                    return readPrint.getLine() - readPrint2.getLine();
                }
            });
            for (int i = 0; i < Constant.readPrintSendCardList.size(); i++) {//按顺序打印
                // An entry named "line" is a separator rather than a data field, so it bypasses
                // the switch below.
                if (Constant.readPrintSendCardList.get(i).getName().equals("line")) {
                    // A separator right after an entry whose name contains "order" or "coupon" is
                    // printed only when coupons exist. This keeps a lone separator from following
                    // an empty coupon section. For example, with entries [send_coupon_name, line]
                    // and an empty coupon list, nothing at all is printed for the pair.
                    if (i > 0 && (Constant.readPrintSendCardList.get(i-1).getName().contains("order") == true||Constant.readPrintSendCardList.get(i-1).getName().contains("coupon") == true)) {
                        if (ticketSendDetailList != null && ticketSendDetailList.size() > 0) {//只有在赠券列表不为空时才打印
                            printLine();
                        }
                    } else {
                        printLine();
                    }
                } else {
                    // Any name not listed below prints nothing, so unknown template entries are
                    // silently ignored.
                    switch (Constant.readPrintSendCardList.get(i).getName()) {
                        case "system_book_name":
                            // system_book_name serves as the standalone text line for both the
                            // account-book name and the branch name.
                            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name":
                            system_book_name(LibConfig.activeBranch.getBranch_name());
                            break;
                        case "branch_phone":
                            // Branches with an empty phone get no phone row at all, rather than a
                            // label with a blank value.
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_phone())) {//部分分店没有电话
                                card_print_num("分店电话：", LibConfig.activeBranch.getBranch_phone());
                            }
                            break;
                        case "branch_num":
                            card_print_num("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {//部分分店地址为空
                                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "separator_*":
                            printSeparator_1();
                            break;
                        case "sale_type":
                            // The active "order" template file name decides the layout. A name
                            // containing "english" prints the receipt type as a standalone line,
                            // and any other name prints it as a labelled row.
                            PrintOrderUsingImpl instance = PrintOrderUsingImpl.getInstance();
                            String printOrderUsingFileName = instance.getPrintOrderUsingFileName("order");
                            if (printOrderUsingFileName.contains("english")) {
                                system_book_name("开卡单");
                            } else {
                                card_print_num("订单类型：", "开卡单");
                            }
                            break;
                        case "order_time":
                            // The time printed is the moment of printing, read from TimeUtil, not
                            // a timestamp stored on the card or order.
                            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
                            break;
                        case "operator":
                            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        case "card_user_cust_name":
                            // Called with an empty string, so this row carries no member data from
                            // vipUserInfo.
                            card_user_cust_name("");
                            break;
                        case "card_print_num":
                            // The level line and the print number are printed together, and only
                            // when member info was passed in. A null vipUserInfo drops both.
                            if (vipUserInfo != null) {
                                printVipLevelName(vipUserInfo);//打印会员卡打印等级
                                printVipPrintNum(vipUserInfo.getCard_print_num());//打印会员打印号码
                            }
                            break;
                        case "card_phone":
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                                printVipPhone("手机号:", vipUserInfo.getCard_phone());
                            }
                            break;
                        case "card_user_type_name":
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
                            }
                            break;
                        case "send_coupon_name":
                            // The coupon list is handed over as received, including null or empty;
                            // send_coupon_name decides what an empty list prints.
                            send_coupon_name(ticketSendDetailList);
                            break;
                        case "shop_self":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                                shop_self(LibConfig.activeBranch.getBranch_memo());
                            }
                            break;
                        // order_no and self_title are recognised names for this receipt but
                        // deliberately print nothing, since opening a card has no document number
                        // here.
                        case "order_no":
                            break;
                        case "self_title":
                            break;
                    }
                }
            }
        } else {//默认
            // The default layout follows the same field order as the custom cases but has no
            // separators and no branch phone row.
            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
            system_book_name(LibConfig.activeBranch.getBranch_name());
            card_print_num("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {//部分分店地址为空
                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
            }
            card_print_num("订单类型：", "开卡单");
            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
            card_user_cust_name("");
            if (vipUserInfo != null) {
                printVipLevelName(vipUserInfo);//打印会员卡打印等级
                printVipPrintNum(vipUserInfo.getCard_print_num());//打印会员打印号码
            }
            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                printVipPhone("手机号:", vipUserInfo.getCard_phone());
            }
            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
            }
            send_coupon_name(ticketSendDetailList);
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                shop_self(LibConfig.activeBranch.getBranch_memo());
            }
        }
        // Runs after either branch, so exactly one on_end is issued per card-opening receipt.
        on_end();
    }

    /**
     * 会员续卡
     */
    @Override
    public void printCardRenew(float relatMoney, float realPayMoney, RelatCard relatCard, VipUserInfo vipUserInfo) {
        // Same rule as card opening: only a non-null, non-empty Constant.readPrintReNewList
        // enables the custom layout.
        if (Constant.readPrintReNewList != null && Constant.readPrintReNewList.size() > 0) {//按自定义打印
            for (int i = 0; i < Constant.readPrintReNewList.size(); i++) {//按顺序打印
                // The sort runs at the start of every iteration, but it reorders the list before
                // the first get(i). Later passes find the list already ordered, so the traversal
                // stays ascending by line number.
                Collections.sort(Constant.readPrintReNewList, new Comparator<ReadPrint>() {
                    @Override
                    public int compare(ReadPrint readPrint, ReadPrint readPrint2) {
                        return readPrint.getLine() - readPrint2.getLine();
                    }
                });
                // Unlike card opening, a "line" entry here always prints a separator, with no
                // check on the preceding entry.
                if (Constant.readPrintReNewList.get(i).getName().equals("line")) {
                    printLine();
                } else {
                    switch (Constant.readPrintReNewList.get(i).getName()) {
                        case "system_book_name":
                            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name":
                            system_book_name(LibConfig.activeBranch.getBranch_name());
                            break;
                        case "branch_num":
                            card_print_num("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {//部分分店地址为空
                                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "sale_type":
                            card_print_num("订单类型：", "会员卡续卡");
                            break;
                        case "order_no":
                            // relatCard is dereferenced without a null check here and in the date
                            // and payment cases, so callers must always pass a non-null relatCard.
                            if (!TextUtils.isEmpty(relatCard.getRelat_card_fid())) {//单据号
                                card_print_num("单据号：", relatCard.getRelat_card_fid());
                            }
                            break;
                        case "order_time":
                            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
                            break;
                        case "operator":
                            // The operator row goes through printUserName here, while card opening
                            // and replacement use card_print_num for the same row.
                            printUserName("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        case "card_user_cust_name":
                            // The customer-name entry prints an empty system_book_name line rather
                            // than calling card_user_cust_name as card opening does.
                            system_book_name("");
                            break;
                        case "card_print_num":
                            if (vipUserInfo != null) {
                                printVipLevelName(vipUserInfo);//打印会员卡打印等级
                                // A null print number is replaced by an empty string before
                                // printing, so printVipPrintNum always receives a non-null value
                                // on this path.
                                printVipPrintNum(vipUserInfo.getCard_print_num() == null ? "" : vipUserInfo.getCard_print_num());//打印会员打印号码
                            }
                            break;
                        case "card_phone":
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                                printVipPhone("手机号：", vipUserInfo.getCard_phone());
                            }
                            break;
                        case "card_user_type_name":
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
                            }
                            break;
                        case "vip_after_balance":
                            // No null check guards vipUserInfo here. card_balance must be a
                            // numeric string because it is parsed with Float.parseFloat, and a
                            // null or non-numeric value throws.
                            card_print_num("会员订单后余额:", NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance())));
                            break;
                        case "order_after_point":
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                                // Points are truncated to a whole number, so "123.9" prints as
                                // 123. Empty points skip the row entirely, because the outer check
                                // already excludes them.
                                card_print_num("会员积分:", TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : (int) Float.parseFloat(vipUserInfo.getCard_point()) + "");
                            }
                            break;
                        case "card_old_effect_date":
                            String relat_card_old_deadline = relatCard.getRelat_card_old_deadline();//会员原有日期
                            // Only the first 10 characters are kept, which turns a 19-character
                            // "yyyy-MM-dd HH:mm:ss" value into its date part. The old deadline
                            // must be non-null because length() is called directly on it.
                            if (relat_card_old_deadline.length() > 10) {//取年月日
                                relat_card_old_deadline = relat_card_old_deadline.substring(0, 10);
                            }
                            card_print_num("会员卡原有有效期：", relat_card_old_deadline);
                            break;
                        case "card_old_new_date":
                            String relat_card_new_deadline = relatCard.getRelat_card_new_deadline();//会员现有日期
                            // Unlike the old deadline, the new deadline is checked for emptiness
                            // before trimming, so a null value reaches card_print_num unchanged.
                            if (!TextUtils.isEmpty(relat_card_new_deadline) && relat_card_new_deadline.length() > 10) {//取年月日
                                relat_card_new_deadline = relat_card_new_deadline.substring(0, 10);
                            }
                            card_print_num("会员卡现有有效期：", relat_card_new_deadline);
                            break;
                        case "pay_type":
                            card_print_num("结算方式", relatCard.getRelat_card_payment_type_name());
                            break;
                        case "replace_free":
                            // The printed renewal fee is realPayMoney, formatted through
                            // NumberUtil.
                            card_print_num("续卡费用", NumberUtil.getNewFloatString(realPayMoney));//续卡费用
                            break;
                        case "shop_self":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                                // The branch memo passes through StringUtil.getPrintString on this
                                // receipt, whereas card opening prints the raw memo.
                                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
                            }
                            break;
                    }
                }
            }
        } else {//默认打印
            // The default renewal layout prints the document number with no emptiness check,
            // unlike the custom order_no case.
            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
            system_book_name(LibConfig.activeBranch.getBranch_name());
            card_print_num("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {//部分分店地址为空
                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
            }
            card_print_num("订单类型：", "会员卡续卡");
            card_print_num("单据号：", relatCard.getRelat_card_fid());
            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
            printUserName("店员：", LibConfig.activeAppUser.getApp_user_name());
            // This is the default counterpart of the card_user_cust_name entry, an empty
            // system_book_name line.
            system_book_name("");
            if (vipUserInfo != null) {
                printVipLevelName(vipUserInfo);//打印会员卡打印等级
                printVipPrintNum(vipUserInfo.getCard_print_num() == null ? "" : vipUserInfo.getCard_print_num());//打印会员打印号码
            }
            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                printVipPhone("手机号:", vipUserInfo.getCard_phone());
            }

            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
            }
            // The default path dereferences vipUserInfo for balance and points regardless of the
            // earlier null check, so it needs non-null member info with a parseable balance.
            card_print_num("会员订单后余额:", NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance())));
            //积分取整
            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                card_print_num("会员积分:", TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : (int) Float.parseFloat(vipUserInfo.getCard_point()) + "");
            }
            String relat_card_old_deadline = relatCard.getRelat_card_old_deadline();//会员原有日期
            String relat_card_new_deadline = relatCard.getRelat_card_new_deadline();//会员现有日期
            // Both deadlines are trimmed to 10 characters here, and neither is checked for null,
            // so both must be present on relatCard.
            if (relat_card_old_deadline.length() > 10) {//取年月日
                relat_card_old_deadline = relat_card_old_deadline.substring(0, 10);
            }
            if (relat_card_new_deadline.length() > 10) {//取年月日
                relat_card_new_deadline = relat_card_new_deadline.substring(0, 10);
            }
            card_print_num("会员卡原有有效期：", relat_card_old_deadline);
            card_print_num("会员卡现有有效期：", relat_card_new_deadline);
            // The payment-method row uses the same card_print_num format as the other labelled
            // rows.
            card_print_num("结算方式", relatCard.getRelat_card_payment_type_name());
            card_print_num("续卡费用", NumberUtil.getNewFloatString(realPayMoney));
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
            }
        }
        // A single on_end call closes the renewal receipt after either layout.
        on_end();
    }

    /**
     * 会员卡换卡
     */
    @Override
    public void printCardReplace(float relatMoney, float realPayMoney, ReplaceCard replaceCard, VipUserInfo vipUserInfo) {
        // The custom layout is used only when Constant.readPrintReplaceList is non-null and
        // non-empty.
        if (Constant.readPrintReplaceList != null && Constant.readPrintReplaceList.size() > 0) {//按自定义打印
            for (int i = 0; i < Constant.readPrintReplaceList.size(); i++) {//按顺序打印
                // As in renewal, the list is re-sorted in place on every pass; only the first sort
                // changes the order.
                Collections.sort(Constant.readPrintReplaceList, new Comparator<ReadPrint>() {
                    @Override
                    public int compare(ReadPrint readPrint, ReadPrint readPrint2) {
                        return readPrint.getLine() - readPrint2.getLine();
                    }
                });
                if (Constant.readPrintReplaceList.get(i).getName().equals("line")) {
                    // Separators in the replacement template are printed unconditionally.
                    printLine();
                } else {
                    switch (Constant.readPrintReplaceList.get(i).getName()) {
                        case "system_book_name":
                            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
                            break;
                        case "branch_name":
                            system_book_name(LibConfig.activeBranch.getBranch_name());
                            break;
                        case "branch_num":
                            card_print_num("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
                            break;
                        case "branch_address":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {//部分分店地址为空
                                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
                            }
                            break;
                        case "sale_type":
                            card_print_num("订单类型：", "会员卡换卡");
                            break;
                        case "order_no":
                            // An empty replacement document number suppresses the row. replaceCard
                            // itself must be non-null.
                            if (!TextUtils.isEmpty(replaceCard.getReplace_card_fid())) {//单据号
                                card_print_num("单据号：", replaceCard.getReplace_card_fid());
                            }
                            break;
                        case "order_time":
                            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
                            break;
                        case "operator":
                            // The operator row uses card_print_num here, not printUserName as in
                            // renewal.
                            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
                            break;
                        case "card_user_cust_name":
                            system_book_name("");
                            break;
                        case "card_print_num":
                            if (vipUserInfo != null) {
                                printVipLevelName(vipUserInfo);//打印会员卡打印等级
                                // The print number is passed through without the null-to-empty
                                // substitution used in renewal.
                                printVipPrintNum(vipUserInfo.getCard_print_num());//打印会员打印号码
                            }
                            break;
                        case "card_phone":
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                                printVipPhone("手机号:", vipUserInfo.getCard_phone());
                            }
                            break;
                        case "card_user_type_name":
                            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
                            }
                            break;
                        case "vip_after_balance":
                            // Needs non-null vipUserInfo with a numeric card_balance, since it is
                            // parsed with Float.parseFloat without a guard.
                            card_print_num("会员订单后余额:", NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance())));
                            break;
                        case "order_after_point":
                            // Points are truncated to an integer, so "45.6" prints 45, and an
                            // empty value skips the row.
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                                card_print_num("会员积分:", TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : (int) Float.parseFloat(vipUserInfo.getCard_point()) + "");
                            }
                            break;
                        case "pay_type":
                            card_print_num("结算方式", replaceCard.getReplace_card_payment_type_name());
                            break;
                        case "replace_free":
                            // The replacement fee printed is realPayMoney, formatted by
                            // NumberUtil.
                            card_print_num("换卡费用", NumberUtil.getNewFloatString(realPayMoney));//换卡费用
                            break;
                        case "shop_self":
                            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
                            }
                            break;
                    }
                }
            }
        } else {//默认打印
            // The default replacement layout is the same sequence as the custom cases, with no
            // separators.
            system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
            system_book_name(LibConfig.activeBranch.getBranch_name());
            card_print_num("分店号码：", LibConfig.activeBranch.getBranch_num() + "");
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr())) {//部分分店地址为空
                card_print_num("分店地址：", LibConfig.activeBranch.getBranch_addr());
            }
            card_print_num("订单类型：", "会员卡换卡");
            // Here the default path does check the document number for emptiness, unlike the
            // default renewal path.
            if (!TextUtils.isEmpty(replaceCard.getReplace_card_fid())) {//单据号
                card_print_num("单据号：", replaceCard.getReplace_card_fid());
            }
            card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
            card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
            system_book_name("");
            if (vipUserInfo != null) {
                printVipLevelName(vipUserInfo);//打印会员卡打印等级
                printVipPrintNum(vipUserInfo.getCard_print_num());//打印会员打印号码
            }
            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                printVipPhone("手机号:", vipUserInfo.getCard_phone());
            }
            if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                card_print_num("会员类型:", vipUserInfo.getCard_user_type_name());
            }
            // vipUserInfo is used without a null check from this point on, so the default
            // replacement path requires member info.
            card_print_num("会员订单后余额:", NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance())));
            //积分取整
            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                card_print_num("会员积分:", TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : (int) Float.parseFloat(vipUserInfo.getCard_point()) + "");
            }
            card_print_num("结算方式", replaceCard.getReplace_card_payment_type_name());
            card_print_num("换卡费用", NumberUtil.getNewFloatString(realPayMoney));
            if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
                shop_self(StringUtil.getPrintString(LibConfig.activeBranch.getBranch_memo()));
            }
        }
        // on_end closes the replacement receipt once, after either layout.
        on_end();
    }

    /**
     * 会员卡储值
     */
    @Override
    public void printCardStrange(float amount, float amountActual, CardDeposit cardDeposit, VipUserInfo vipUserInfo, int printSize, String operator, String setOrder, String remarks, List<TicketSendDetail> ticketSendDetailList) {
        // The template record stays null when no stored template matches the key chosen below.
        PrintOrderUsing printOrderUsBeanById = null;
        //通过类型筛选模板
        if ("会员卡反储值".equals(setOrder)) {
            printOrderUsBeanById = PrintOrderUsingImpl.getInstance().getPrintOrderUsBeanById("anti_strange");
        } else {
            printOrderUsBeanById = PrintOrderUsingImpl.getInstance().getPrintOrderUsBeanById("strange");
        }

        // Both a missing template record and type 0 mean the built-in local layout. Any other type
        // uses the backend template's JSON.
        if (printOrderUsBeanById == null || printOrderUsBeanById.getType() == 0) {//原生打印
            printCardStrangeByLocal(cardDeposit, vipUserInfo, operator, ticketSendDetailList);
        } else {//后台小票打印
            // The backend layout is stored as JSON text on the template record.
            String report_json = printOrderUsBeanById.getReport_json();
            if (!TextUtils.isEmpty(report_json)) {
                // The JSON is parsed into a PrintOnlineBean, which drives the backend layout
                // together with setOrder, which the local layout does not receive.
                PrintOnlineBean printOnlineBean = GsonUtils.getInstance().fromJson(report_json, PrintOnlineBean.class);
                printCardStrangeByOnline(cardDeposit, vipUserInfo, operator, setOrder, ticketSendDetailList, printOnlineBean);
            } else {
                // An empty template JSON is logged, and the receipt falls back to the local layout
                // so the deposit still prints.
                LogToFileUtils.getInstance().write("卡储值后台小票模板数据空异常");
                // No on_end call is made in this method itself; finishing the receipt happens
                // inside whichever of the two printing methods runs.
                printCardStrangeByLocal(cardDeposit, vipUserInfo, operator, ticketSendDetailList);
            }
        }

    }

}
