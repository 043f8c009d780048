/*
 * Usage statistics: each till action is counted as an analytics event named by one of the
 * constants below; login also records the book and branch.
 */
package com.norvador.poslib.utils;

import com.norvador.poslib.RetailPosManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constant's value is the event id passed to MobclickAgent. Events are counted under that
 * exact string, so changing a value counts under a new id rather than adding to the old one.
 */
public class EventStatisticalUtil {

    /**
     * Ids for how a member was looked up (phone, pay code, card number) or the lookup cancelled.
     */
    public static final String INPUT_VIP_TYPE_BY_PHONE = "录入会员_手机号";
    public static final String INPUT_VIP_TYPE_BY_PAYCODE = "录入会员_付款码";
    public static final String INPUT_VIP_TYPE_BY_PRINTNUM = "录入会员_卡号";
    public static final String INPUT_VIP_CANCEL = "录入会员_取消";
    public static final String QUICK_CREATE_NEW_VIP = "快速新增会员";
    public static final String QUICK_CREATE_NEW_VIP_COMPLETE = "快速新增会员_完成";
    /**
     * Ids for the till's operation buttons, such as opening the cash drawer.
     */
    public static final String OPERATION_BY_OPEN_DRAW = "操作_开钱箱";
    /**
     * Ids for which field was changed on a goods line: quantity, unit price, subtotal or discount.
     */
    public static final String CHANGE_GOODS_BY_ACCOUNT = "改商品_数量";
    public static final String CHANGE_GOODS_BY_SINGLE_PRICE = "改商品_单价";
    public static final String CHANGE_GOODS_BY_SUBMIT = "改商品_小计";
    public static final String CHANGE_GOODS_BY_DISCOUNT = "改商品_折扣";
    public static final String INTEGRAL_EXCHANGE_TIMES = "积分兑换次数";
    public static final String INTEGRAL_EXCHANGE_MONEY_TIMES = "积分抵现次数";
    public static final String STORE_RETURN_ORDER_CLICK_TIMES = "门店退货点击次数";
    public static final String STORE_RETURN_ORDER_CONFIRM_TIMES = "门店退货确认次数";
    public static final String CLICK_ORDER_DISCOUNT_TIMES = "整单折扣点击次数";
    public static final String CLICK_COUPONS_TIMES = "消费券点击次数";
    public static final String CLICK_ELECTRONIC_COUPONS_TIMES = "电子券点击次数";
    public static final String SETTLEMENT_CANCEL = "结算_取消";
    /**
     * Ids for the two whole-order discount modes, by money or by rate.
     */
    public static final String POSORDER_DISCOUNT_BY_MONEY = "整单折扣_按金额";
    public static final String POSORDER_DISCOUNT_BY_DISCOUNT = "整单折扣_按折扣";
    /**
     * Ids for the three rounding-off choices: to 0.1, to 0.5 and to whole yuan.
     */
    public static final String MOLING_TO_JIAO = "抹零到角";
    public static final String MOLING_TO_FIVE_JIAO = "抹零到五角";
    public static final String MOLING_TO_YUAN = "抹零到元";
    public static final String COUPONS_INPUT_BY_SCAN = "消费券_扫码录入";
    public static final String COUPONS_INPUT_CANCEL = "消费券_取消";
    public static final String OPERATION_BY_TO_OMS_ORDER = "操作_线上订单";
    public static final String POSORDER_TO_CANCEL = "整单取消";
    public static final String OPERATION_BY_INPUT_CLIENT = "操作_录入客户";
    public static final String OPERATION_BY_CHANGE_CASH_MODE = "操作_切换收银模式";
    public static final String OPERATION_BY_REPLAY_PRINT_ORDER = "操作_重打小票";
    public static final String CLICK_CHANGE_GOODS_TIMES = "改商品点击次数";
    public static final String ORDER_REVERSE_SETTLEMENT_TIMES = "反结算次数";
    public static final String ORDER_RETURN_SETTLEMENT_TIMES = "退货结算次数";
    public static final String ORDER_QUERY_BY_ACCURATE_TIMES = "精确查询订单次数";
    public static final String ORDER_QUERY_BY_FILTER_CONFIRM_TIMES = "筛选查询订单次数";
    public static final String ORDER_RETURN_REASON_TIMES = "退货原因次数";
    public static final String ORDER_RETURN_CONFIRM_TIMES = "退货确认次数";
    public static final String CLICK_PRINT_SETTING_TIMES = "打印设置点击次数";
    public static final String CLICK_INCLUDING_AN_AUDIT_TIMES = "含审核点击次数";
    public static final String CLICK_CHANGE_GOODS_PRICE_TIMES = "商品改价点击次数";
    public static final String CLICK_CHECK_SINGLE_ORDER_TIMES = "查单点击次数";
    public static final String ENTER_TO_SINGLE_ORDER_TIMES = "进入查单次数";
    public static final String CLICK_TERMINAL_GOODS_SETTING_TIMES = "终端商品设置点击次数";
    public static final String CLICK_LOGIN_SETTING_TIMES = "登录设置点击次数";
    public static final String GOODS_TO_DELETE = "商品_删除";
    public static final String GOODS_TO_PRESENT = "商品_赠送";
    public static final String VIP_REVERSE_STORE_TIMES = "会员反储值次数";

    /**
     * A null attribute map and value 1 make each call count one occurrence of eventId.
     */
    public static void onEventStacal(String eventId) {
        // The library context is null until RetailPosManager.initLib sets it, so events raised
        // before that are dropped without error.
        if (RetailPosManager.sContext == null) {
            return;
        }
        MobclickAgent.onEventValue(RetailPosManager.sContext, eventId, null, 1);
    }

    public static void onEventStacalBranchName(String systemBookName, String branchName, String systemBookCode) {
        if (RetailPosManager.sContext == null) {
            return;
        }
        // These attributes let login counts be split by book and branch.
        Map<String, String> map = new HashMap<>();
        map.put("system_book_name", systemBookName);
        map.put("branch_name", branchName);
        map.put("system_book_code", systemBookCode);
        // The login event id is this literal rather than one of the constants above.
        MobclickAgent.onEventValue(RetailPosManager.sContext, "登录统计", map, 1);
    }
}
