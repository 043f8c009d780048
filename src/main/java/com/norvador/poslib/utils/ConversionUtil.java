/*
 * Builds order lines from goods and reprices them. A goods line is of type "商品项目" with state
 * 销售 (1); its standard price is the regular price of the goods (or grade) and its price the
 * member price when a member is given and that is lower (the line is then tagged with the member
 * tag). Lines changed by hand, gifts, point exchanges and lines taken by a promotion keep their
 * price when repriced. Money fields are worked out by PosOrderCalcUtil.calPosOrderDetail.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PosOrderDetailState;
import com.norvador.poslib.model.VipUserInfo;

import java.util.List;

public class ConversionUtil {

    public static final String GOODS_LINE = "商品项目";

    /** Whether the goods (or the grade, when it says) are weighed. */
    public static boolean getWeightFlag(PosItem item, PosItemGrade grade) {
        if (grade != null && grade.getItem_grade_weight_flag() != null) {
            return grade.getItem_grade_weight_flag();
        }
        return item != null && item.getItem_weight_flag();
    }

    public static boolean getWeightFlag(PosOrderDetail detail) {
        return getWeightFlag(detail.getPosItem(), detail.getPosItemGrade());
    }

    /** Sets the line's unit from the grade or the goods. */
    public static void setPosOrderDetailUnit(PosOrderDetail detail, PosItem item, PosItemGrade grade) {
        String unit = PosItemImpl.getInstance().getUnit(item, grade);
        detail.setOrder_detail_unit(unit);
        detail.setOrderDetailOnlineUnit(unit);
    }

    private static PosOrderDetail newLine(PosItem item, PosItemGrade grade, float amount, int num) {
        PosOrderDetail d = new PosOrderDetail();
        d.setOrderDetailNum(num);
        d.setItemNum(item.getItem_num() == null ? 0 : item.getItem_num().intValue());
        d.setItemGradeNum(grade == null ? 0 : grade.getItem_grade_num());
        d.setOrderDetailType(GOODS_LINE);
        d.setOrderDetailItem(PosItemImpl.getInstance().getName(item, grade));
        d.setOrderDetailItemDepartment(item.getItem_category());
        PosOrderDetailState sale = PosOrderDetailStateUtil.getOrderState(1);
        d.setOrderDetailStateCode(sale.POS_ORDER_DETAIL_STATE_CODE);
        d.setOrderDetailStateName(sale.POS_ORDER_DETAIL_STATE_NAME);
        d.setOrderDetailAmount(amount);
        d.setPosItem(item);
        d.setPosItemGrade(grade);
        d.setOrderDetailManualChanged(false);
        d.setPoint_exchange(false);
        d.setItem_grade_rate(grade != null && grade.getItem_grade_rate() != null ? grade.getItem_grade_rate() : 1f);
        d.setOrderDetailMemo("");
        d.setOrderDetailHasKit(item.getPosItemKitList() != null && !item.getPosItemKitList().isEmpty());
        if (LibConfig.activeShiftTable != null) {
            d.setSystemBookCode(LibConfig.activeShiftTable.getSystemBookCode());
            d.setBranchNum(LibConfig.activeShiftTable.getBranchNum());
        }
        setPosOrderDetailUnit(d, item, grade);
        return d;
    }

    /**
     * A new goods line for amount of the goods, numbered after the lines already in the order,
     * at the member's price when a member is given, added to those lines.
     */
    public static PosOrderDetail getPosOrderDetail(VipUserInfo vip, PosItem item, PosItemGrade grade, float amount,
                                                   List<PosOrderDetail> existing, String memo, boolean presentLine) {
        int num = existing == null ? 1 : existing.size() + 1;
        PosOrderDetail d = newLine(item, grade, amount, num);
        float regular = PosItemImpl.getInstance().getItemRegularPrice(item, grade);
        d.setOrderDetailStdPrice(regular);
        d.setOrderDetailPrice(regular);
        if (!TextUtils.isEmpty(memo)) {
            d.setOrderDetailMemo(memo);
        }
        if (CashModeUtils.isReturnMode()) {
            // a line entered in return mode is goods coming back (退货), counted against the order
            PosOrderDetailState back = PosOrderDetailStateUtil.getOrderState(4);
            d.setOrderDetailStateCode(back.POS_ORDER_DETAIL_STATE_CODE);
            d.setOrderDetailStateName(back.POS_ORDER_DETAIL_STATE_NAME);
        }
        if (presentLine) {
            PosOrderDetailState gift = PosOrderDetailStateUtil.getOrderState(2);
            d.setOrderDetailStateCode(gift.POS_ORDER_DETAIL_STATE_CODE);
            d.setOrderDetailStateName(gift.POS_ORDER_DETAIL_STATE_NAME);
            d.setOrderDetailPrice(0);
        } else {
            if (vip != null) {
                applyMemberPrice(d, vip, false);
            }
            applyPromotion(d, vip);
        }
        PosOrderCalcUtil.calPosOrderDetail(d);
        // the new line joins the order's lines (the cash screen's list is the order's list)
        if (existing != null) {
            existing.add(d);
        }
        return d;
    }

    /**
     * The single-item promotion (特价 / 折扣) of the goods, when one applies now and its price is
     * lower than the line's: the line takes it and is marked as a promotion line.
     */
    private static void applyPromotion(PosOrderDetail d, VipUserInfo vip) {
        if (LibConfig.allPolicyPromotionList == null || LibConfig.allPolicyPromotionList.isEmpty()) {
            return;
        }
        PolicyPromotion promotion = PricePolicyPromotionCalUtils.getPolicyPromotionByPosOrderDetail(vip, d, LibConfig.allPolicyPromotionList, d.getOrderDetailPrice(), false);
        // only a promotion of this very goods carries the price of the line (its detail)
        if (promotion == null || promotion.getPolicyPromotionDetail() == null
                || promotion.getPolicyPromotionDetail().getItem_num() != d.getItemNum()
                || promotion.getPolicyPromotionDetail().getItem_grade_num() != d.getItemGradeNum()) {
            return;
        }
        float price = ItemPriceCheck.getItemMinPrice(d.getPosItem(), (float) promotion.getPolicyPromotionDetail().getPolicy_promotion_detail_special_price());
        if (price < d.getOrderDetailPrice()) {
            d.setOrderDetailPrice(price);
            d.setOrderDetailPolicyPromotionFlag(true);
            d.setOrderDetailPolicyFid(promotion.getPolicy_promotion_no());
            TagUtils.removeVipTag(d);
        }
    }

    /** A line of goods sold at a promotion's price (the standard price stays the regular price). */
    public static PosOrderDetail getPosOrderDetailByPolicy(PosItem item, PosItemGrade grade, float amount, float price) {
        PosOrderDetail d = newLine(item, grade, amount, 1);
        d.setOrderDetailStdPrice(PosItemImpl.getInstance().getItemRegularPrice(item, grade));
        d.setOrderDetailPrice(ItemPriceCheck.getItemMinPrice(item, price));
        PosOrderCalcUtil.calPosOrderDetail(d);
        return d;
    }

    private static boolean keepsPrice(PosOrderDetail d) {
        return !GOODS_LINE.equals(d.getOrderDetailType())
                || Boolean.TRUE.equals(d.getOrderDetailManualChanged())
                || Boolean.TRUE.equals(d.getPoint_exchange())
                || Integer.valueOf(2).equals(d.getOrderDetailStateCode())
                || d.getOrderDetailPolicyPromotionFlag() || d.getOrderDetailPolicyPromotionQuantityFlag()
                || d.getOrderDetailPolicyPromotionMoneyFlag() || d.getOrderDetailPolicyPresentFlag()
                || d.getOrderDetailPolicyDiscountFlag();
    }

    private static void applyMemberPrice(PosOrderDetail d, VipUserInfo vip, boolean settle) {
        float vipPrice = vipPriceCal(vip, d, settle);
        if (vipPrice < d.getOrderDetailStdPrice()) {
            d.setOrderDetailPrice(vipPrice);
            TagUtils.addVipTag(d);
        } else {
            d.setOrderDetailPrice(d.getOrderDetailStdPrice());
            TagUtils.removeVipTag(d);
        }
    }

    /** The member price of the line (the settle variant when settle is set). */
    public static float vipPriceCal(VipUserInfo vip, PosOrderDetail detail, boolean settle) {
        if (vip == null) {
            return detail.getOrderDetailStdPrice();
        }
        return settle ? PriceVipCalUtils.getVipMemberPriceBySettle(detail, vip) : PriceVipCalUtils.getVipMemberPrice(detail, vip);
    }

    private static void refresh(VipUserInfo vip, PosOrder order, boolean settle) {
        if (order == null) {
            return;
        }
        for (PosOrderDetail d : OrderImpl.details(order)) {
            if (keepsPrice(d)) {
                continue;
            }
            if (vip == null) {
                d.setOrderDetailPrice(d.getOrderDetailStdPrice());
                TagUtils.removeVipTag(d);
            } else {
                applyMemberPrice(d, vip, settle);
            }
            PosOrderCalcUtil.calPosOrderDetail(d);
        }
    }

    /** Reprices the order's goods lines for the member (regular prices when vip is null). */
    public static void refreshGoodsPrice(VipUserInfo vip, PosOrder order) {
        refresh(vip, order, false);
    }

    public static void refreshGoodsPriceBySettle(VipUserInfo vip, PosOrder order) {
        refresh(vip, order, true);
    }

    /** The order line that records a coupon used on the order (type "消费券"). */
    public static PosOrderDetail createCouponsDetail(CouponsBean coupon) {
        PosOrderDetail d = new PosOrderDetail();
        d.setOrderDetailType(OrderImpl.COUPON_LINE);
        d.setOrderDetailItem(coupon.getTicket_send_detail_type());
        d.setOrderDetailMemo(coupon.getElectronicType() == null ? "" : coupon.getElectronicType());
        d.setOrderDetailTicketUuid(coupon.getTicket_send_detail_uuid());
        d.setOrderDetailItemSerialNumber(coupon.getTicket_send_detail_print_num());
        float money = coupon.getTotalDeductionMoney() > 0 ? coupon.getTotalDeductionMoney() : coupon.getTicket_send_detail_value();
        d.setOrderDetailAmount(1);
        d.setOrderDetailStdPrice(money);
        d.setOrderDetailPrice(money);
        d.setOrderDetailMoney(money);
        d.setOrderDetailPaymentMoney(money);
        d.setPaymentBalance(money);
        PosOrderDetailState sale = PosOrderDetailStateUtil.getOrderState(1);
        d.setOrderDetailStateCode(sale.POS_ORDER_DETAIL_STATE_CODE);
        d.setOrderDetailStateName(sale.POS_ORDER_DETAIL_STATE_NAME);
        d.setOrderDetailManualChanged(false);
        d.setPoint_exchange(false);
        d.setItem_grade_rate(1f);
        return d;
    }
}
