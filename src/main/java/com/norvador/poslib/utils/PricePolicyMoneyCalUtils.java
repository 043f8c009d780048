/*
 * Money promotions (超额奖励, 满额换购): when the goods of an order reach the policy's bill money,
 * the customer may buy the policy's detail items at their special price, as many times as the bill
 * money fits when the policy accumulates. getPolicyMoneyUse decides whether an order meets one
 * policy now; the cashier then picks the items in TotalPolicyDialog.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PricePolicyMoneyCalUtils {

    /**
     * A card-type list with no entries counts the same as an empty one, so it does not restrict
     * which members qualify.
     */
    private static final String EMPTY_CARD_TYPES = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>";

    /**
     * Whether the promotion is a plain member-card one: members only, with no CRM level
     * restriction (same rule as the other promotion kinds).
     */
    public static boolean isDiscountWithCard(PolicyMoney policyMoney) {
        if (!policyMoney.getPromotion_money_card_only()) {
            return false;
        }
        // The result goes into the once-only key built in getPolicyMoneyUse, so card-only
        // promotions with and without a level list are keyed apart.
        return TextUtils.isEmpty(policyMoney.getPromotion_money_level_ids());
    }

    /**
     * The policy with its multiple set when the order meets it now, else null. The order's goods
     * money counts the sold goods lines (not presents or point exchanges; with policy_item_no_in not
     * the lines already in another promotion; with 指定类别 only the listed categories).
     */
    public static PolicyMoney getPolicyMoneyUse(PosOrder posOrder, PolicyMoney policy) {
        if (posOrder == null || policy == null) {
            return null;
        }
        // A policy without detail items offers nothing to buy, so it is rejected before any time
        // or member check.
        if (policy.getPolicy_promotion_money_details() == null || policy.getPolicy_promotion_money_details().isEmpty()) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        // The day is padded to two digits, so the 5th becomes "05" and matches "05" in the
        // exception-day text by substring.
        String today = day < 10 ? "0" + day : String.valueOf(day);
        if (!TextUtils.isEmpty(policy.getPromotion_money_exception_day()) && policy.getPromotion_money_exception_day().contains(today)) {
            return null;
        }
        // isSelectDay reads one active flag per weekday from the policy.
        if (!isSelectDay(policy, now.get(Calendar.DAY_OF_WEEK))) {
            return null;
        }
        if (!currentTimeContain(policy.getPromotion_money_time_from(), policy.getPromotion_money_time_to())) {
            return null;
        }
        // The date range is checked with empty extra arguments, so only the from and to dates take
        // part.
        if (!TimeUtil.getInstance().currentDateContain(policy.getPromotion_money_date_from(), policy.getPromotion_money_date_to(), "", "")) {
            return null;
        }
        if (policy.getPromotion_money_card_only()) {
            // The active member wins; the discount member is used only when no member is active.
            VipUserInfo vip = LibConfig.activeVipMember == null ? LibConfig.discountVipMember : LibConfig.activeVipMember;
            if (vip == null) {
                return null;
            }
            if (!TextUtils.isEmpty(policy.getPromotion_money_level_ids())
                    && !RetailPosManager.checkCrmLevelInPolicy(vip, policy.getPromotion_money_level_ids())) {
                return null;
            }
            String cardTypes = policy.getPromotion_money_card_type();
            // The member's type name must appear as a whole element text, wrapped as ">name<". For
            // example, "金卡" matches "<x>金卡</x>" but not "<x>金卡VIP</x>". A member with no type name
            // fails whenever a restricting list is set.
            if (!TextUtils.isEmpty(cardTypes) && !EMPTY_CARD_TYPES.equals(cardTypes)
                    && (TextUtils.isEmpty(vip.getCard_user_type_name()) || !cardTypes.contains(">" + vip.getCard_user_type_name() + "<"))) {
                return null;
            }
            // A non-empty entry under this member's key in sVipEnjoyPolicyMoney means the member
            // has already used the policy, so it no longer applies.
            if (policy.getPromotion_money_card_once()) {
                String key = RetailPosManager.makeRedisKey("PolicyMoney", policy.getPromotion_money_no(), vip, isDiscountWithCard(policy));
                if (!TextUtils.isEmpty(LibConfig.sVipEnjoyPolicyMoney.get(key))) {
                    return null;
                }
            }
        }
        float money = getOrderGoodsMoney(posOrder, policy);
        float bill = policy.getPromotion_money_bill_money();
        // Zero goods money fails even when the bill money is 0.
        if (money <= 0 || money < bill) {
            return null;
        }
        int multiple = 1;
        if (policy.getPromotion_money_append() && bill > 0) {
            // The multiple is truncated: money 250 with bill 100 gives 2. A bill of 0 skips the
            // division, leaving a multiple of 1.
            multiple = (int) (money / bill);
        }
        // The multiple is set on the caller's policy object itself, which is then returned.
        policy.setMultiple(multiple);
        return policy;
    }

    private static float getOrderGoodsMoney(PosOrder posOrder, PolicyMoney policy) {
        // Category filtering needs both the 指定类别 type and a non-empty category list; otherwise
        // every counted line adds in.
        boolean byCategory = "指定类别".equals(policy.getPromotion_money_assigned_type())
                && !TextUtils.isEmpty(policy.getPromotion_money_assigned_category());
        boolean excludePolicyItems = policy.getPolicy_item_no_in() != null && policy.getPolicy_item_no_in();
        float money = 0;
        for (PosOrderDetail detail : OrderImpl.details(posOrder)) {
            // Only goods lines count toward the bill money.
            if (!ConversionUtil.GOODS_LINE.equals(detail.getOrderDetailType())) {
                continue;
            }
            if (Integer.valueOf(2).equals(detail.getOrderDetailStateCode()) || Integer.valueOf(4).equals(detail.getOrderDetailStateCode())
                    || Boolean.TRUE.equals(detail.getPoint_exchange())) {
                continue;
            }
            // With policy_item_no_in set, any one of the five promotion flags keeps a line out.
            if (excludePolicyItems && (detail.getOrderDetailPolicyPromotionFlag() || detail.getOrderDetailPolicyPromotionQuantityFlag()
                    || detail.getOrderDetailPolicyPromotionMoneyFlag() || detail.getOrderDetailPolicyPresentFlag()
                    || detail.getOrderDetailPolicyDiscountFlag())) {
                continue;
            }
            if (byCategory) {
                // A line without a PosItem has a null category and never matches a listed code.
                String category = detail.getPosItem() == null ? null : detail.getPosItem().getItem_category_code();
                boolean in = false;
                // Codes are compared exactly after splitting on commas, with no trimming.
                for (String code : policy.getPromotion_money_assigned_category().split(",")) {
                    if (code.equals(category)) {
                        in = true;
                        break;
                    }
                }
                if (!in) {
                    continue;
                }
            }
            // The sum uses each line's payment money, so discounts already taken on a line lower
            // the total.
            money = NumberUtil.add(money, detail.getOrderDetailPaymentMoney());
        }
        return money;
    }

    private static boolean isSelectDay(PolicyMoney policy, int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return policy.getPromotion_money_sun_actived();
            case Calendar.MONDAY:
                return policy.getPromotion_money_mon_actived();
            case Calendar.TUESDAY:
                return policy.getPromotion_money_tues_actived();
            case Calendar.WEDNESDAY:
                return policy.getPromotion_money_wed_actived();
            case Calendar.THURSDAY:
                return policy.getPromotion_money_thurs_actived();
            case Calendar.FRIDAY:
                return policy.getPromotion_money_friday_actived();
            case Calendar.SATURDAY:
                return policy.getPromotion_money_sat_actived();
            default:
                // Any other day value never qualifies.
                return false;
        }
    }

    /** Time of day (the last "HH:mm:ss" of each bound) within the window, ends included; no window passes. */
    private static boolean currentTimeContain(String from, String to) {
        // A missing bound, or one shorter than "HH:mm:ss", means no time window, so the check
        // passes.
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to) || from.length() < 8 || to.length() < 8) {
            return true;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            // Formatting and re-parsing the current time keeps only its time of day. This puts it
            // on the same base date as the parsed bounds, so only times are compared.
            Date cur = format.parse(format.format(new Date()));
            // Only the last 8 characters are used, so a bound ending in "08:00:00" yields 08:00:00
            // whatever comes before it.
            Date begin = format.parse(from.substring(from.length() - 8));
            Date end = format.parse(to.substring(to.length() - 8));
            return !cur.before(begin) && !cur.after(end);
        } catch (Exception e) {
            // Unparseable bounds reject the policy, unlike missing bounds, which pass.
            return false;
        }
    }
}
