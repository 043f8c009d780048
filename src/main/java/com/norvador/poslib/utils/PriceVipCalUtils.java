/*
 * Member and client prices. A member's card type gives a price level (1 = regular price, 2-4 =
 * the goods' level prices) and a card discount; on the member's birthday the birthday level and
 * discount apply instead. The member price of a line is the level price times the discount (the
 * discount only on goods that may be discounted), never above the regular price and never below
 * the goods' minimum price. Goods without grades have no level prices, so their level price is the
 * regular price.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.model.ClientUserBean;
import com.norvador.poslib.model.VipUserInfo;

import java.util.Calendar;
import java.util.Date;

public class PriceVipCalUtils {

    /** Price of the goods at price level 1 to 4. */
    public static float getLevelPrice(PosItem item, PosItemGrade grade, int level) {
        float regular = PosItemImpl.getInstance().getItemRegularPrice(item, grade);
        if (grade == null || level <= 1) {
            return regular;
        }
        float branchPrice;
        Float bookPrice;
        switch (level) {
            case 2:
                branchPrice = grade.getBranch_grade_level2_price();
                bookPrice = grade.getItem_grade_level2_price();
                break;
            case 3:
                branchPrice = grade.getBranch_grade_level3_price();
                bookPrice = grade.getItem_grade_level3_price();
                break;
            case 4:
                branchPrice = grade.getBranch_grade_level4_price();
                bookPrice = grade.getItem_grade_level4_price();
                break;
            default:
                return regular;
        }
        if (branchPrice > 0) {
            return branchPrice;
        }
        if (bookPrice != null && bookPrice > 0) {
            return bookPrice;
        }
        return regular;
    }

    /** A card discount as a factor: "0.95", "9.5" (折) and "95" (%) all give 0.95; none gives 1. */
    static float discountFactor(String discount) {
        if (TextUtils.isEmpty(discount)) {
            return 1f;
        }
        try {
            float d = Float.parseFloat(discount.trim());
            if (d <= 0) {
                return 1f;
            }
            if (d > 10) {
                return d / 100f;
            }
            if (d > 1) {
                return d / 10f;
            }
            return d;
        } catch (NumberFormatException e) {
            return 1f;
        }
    }

    private static int level(String level) {
        try {
            return Integer.parseInt(level.trim());
        } catch (Exception e) {
            return 1;
        }
    }

    /** Whether today is the birthday (month and day) of the date given. */
    public static boolean checkBirthDay(String birth) {
        Date d = TimeUtil.getPriceDateByString(birth);
        if (d == null) {
            return false;
        }
        Calendar b = Calendar.getInstance();
        b.setTime(d);
        Calendar now = Calendar.getInstance();
        return b.get(Calendar.MONTH) == now.get(Calendar.MONTH) && b.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }

    private static float memberPrice(PosOrderDetail detail, VipUserInfo vip, float basePrice) {
        PosItem item = detail.getPosItem();
        if (item == null) {
            item = PosItemImpl.getInstance().getPosItemByItemNum(detail.getItemNum());
        }
        if (item == null || vip == null) {
            return basePrice;
        }
        PosItemGrade grade = detail.getPosItemGrade();
        boolean birthday = checkBirthDay(TextUtils.isEmpty(vip.getBirth()) ? vip.getCard_user_birth_date() : vip.getBirth());
        int level = birthday && vip.getCard_user_type_birth_discount_level() > 0
                ? vip.getCard_user_type_birth_discount_level() : level(vip.getCard_user_type_price_level());
        String discount = birthday && !TextUtils.isEmpty(vip.getCard_user_type_birth_discount())
                ? vip.getCard_user_type_birth_discount() : vip.getCard_user_type_discount();
        float regular = PosItemImpl.getInstance().getItemRegularPrice(item, grade);
        float price = level > 1 ? getLevelPrice(item, grade, level) : basePrice;
        boolean canDiscount = PosItemImpl.getInstance().goodsCanDiscount(item)
                && (grade == null || grade.getItem_grade_discounted());
        if (canDiscount) {
            price = NumberUtil.getNewFloat(NumberUtil.mul(price, discountFactor(discount)));
        }
        price = Math.min(price, Math.max(regular, basePrice));
        return ItemPriceCheck.getItemMinPrice(item, price);
    }

    /** Member price of the line from its standard price. */
    public static float getVipMemberPrice(PosOrderDetail detail, VipUserInfo vip) {
        return memberPrice(detail, vip, detail.getOrderDetailStdPrice());
    }

    /** Member price at settlement: a hand-changed line keeps its changed price as the base. */
    public static float getVipMemberPriceBySettle(PosOrderDetail detail, VipUserInfo vip) {
        float base = Boolean.TRUE.equals(detail.getOrderDetailManualChanged()) ? detail.getOrderDetailPrice() : detail.getOrderDetailStdPrice();
        return memberPrice(detail, vip, base);
    }

    /** Member price shown when a member is looked up before settling (same rule as getVipMemberPrice). */
    public static float getVipMemberPriceByCheck(PosOrderDetail detail, VipUserInfo vip) {
        return getVipMemberPrice(detail, vip);
    }

    /** Client (wholesale customer) price: the goods have no separate client price, so the standard price. */
    public static float getClientPrice(ClientUserBean client, PosOrderDetail detail) {
        return detail.getOrderDetailStdPrice();
    }
}
