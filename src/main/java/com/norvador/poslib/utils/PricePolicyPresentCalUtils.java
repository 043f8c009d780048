/*
 * Applies buy-and-get-free promotion policies to a point-of-sale cart. getPolicyPresentUse tests
 * one policy against a cart and, when it fits, stores a multiple on that policy and returns it.
 * applyPolicyPresentBySupermarket walks the global policy list in LibConfig and marks order lines
 * either as buying conditions or as gifts at the policy price, splitting a line when only part of
 * its quantity is needed. It then settles the order and hands over to
 * applyPolicyPresentBuy_N_Present_M, which frees the cheapest qualifying lines. All three methods
 * share the same day, weekday, time-window and member checks, and the flags they set on order
 * lines keep one line from serving two policies.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PolicyPresent;
import com.norvador.poslib.entity.PolicyPresentBuyDetails;
import com.norvador.poslib.entity.PolicyPresentDetail;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosOrderDetailState;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 赠送政策
 */
public class PricePolicyPresentCalUtils {

    /**
     * 政策：买1赠1
     */
    public static final String BUY_1_PRESENT_1 = "买1赠1";
    /**
     * 政策：买1赠N
     */
    public static final String BUY_1_PRESENT_N = "买1赠N";
    /**
     * 政策：买N赠1
     */
    public static final String BUY_N_PRESENT_1 = "买N赠1";
    /**
     * 政策：买N免M
     */
    public static final String BUY_N_PRESENT_M = "买N免M";

    /**
     * 收银-判断适用政策
     *
     * @param posOrderDetails 收银购物车
     * @param present         赠送政策
     * @return 适用赠送政策
     */
    public static PolicyPresent getPolicyPresentUse(List<PosOrderDetail> posOrderDetails, PolicyPresent present) {
        // A null policy never applies. Every later failed check also returns null instead of
        // throwing, so callers only need to test the result for null.
        if (present == null)
            return null;
        // The day of month is zero-padded to two characters before the exception-day test, so the
        // 5th becomes "05" and the 23rd stays "23". The exception field is matched as text with
        // contains, so any occurrence of those two characters anywhere in the field blocks the
        // policy for today.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String currentDayString = currentDay < 10 ? "0" + currentDay : String.valueOf(currentDay);
        if (!TextUtils.isEmpty(present.getPolicy_present_exception_day())) {
            if (present.getPolicy_present_exception_day().contains(currentDayString)) {
                return null;
            }
        }
        // The three calendar checks run in a fixed order: the weekday flag, then the time-of-day
        // window, then the date range. The date-range test receives two empty strings as its last
        // arguments.
        if (!isSelectDay(present))//1、个别周几激活
            return null;
        if (!currentTimeContain(present))//2、当前时间是否包含在折扣时段中
            return null;
        if (!TimeUtil.getInstance().currentDateContain(present.getPolicy_present_date_from(),//3、 当前时间是否包含在折扣日期中
                present.getPolicy_present_date_to(), "", ""))
            return null;
        // A member-only policy needs a member attached to the sale. When both are set, the active
        // member is used in preference to the discount member. Policies that are not member-only
        // skip this whole block.
        if (present.getPolicy_present_card_only()) {//仅限会员
            if (LibConfig.activeVipMember == null && LibConfig.discountVipMember == null) {
                return null;
            }
            VipUserInfo vipUserInfo = LibConfig.activeVipMember == null ? LibConfig.discountVipMember : LibConfig.activeVipMember;
            VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
            // When CRM is on and a card config exists, two config flags choose the matching rule.
            // The flag read from isEnableCardPayDiscount selects level-based matching. When that
            // flag is off, the flag from isCustomerDiscountType chooses between level ids and card
            // types. Without CRM or a config, the else branch checks both level and card type.
            if (RetailPosManager.isOpenCrm() && vipCardConfig != null) {
                boolean is_enable_present_by_customer_level = vipCardConfig.isEnableCardPayDiscount();
                boolean is_menu_discount_limit_by_categories = vipCardConfig.isCustomerDiscountType();
                // With level matching off, exactly one of the two inner ifs runs, because they
                // test the same flag in opposite senses. In this branch an empty level list or an
                // empty card type list rejects the policy, which the other branches do not do.
                if (!is_enable_present_by_customer_level) {
                    /* 不按照等级限制会员赠送政策 */
                    if (is_menu_discount_limit_by_categories) {
                        /* 选择政策的部分会员等级*/
                        if (TextUtils.isEmpty(present.getPolicy_present_level_ids())) {
                            /* 会员等级为空，不参与此赠送 */
                            return null;
                        } else {
                            /* 判断改折扣是否属于顾客的等级之内 */
                            if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, present.getPolicy_present_level_ids())) {
                                return null;
                            }
                        }
                    }
                    if (!is_menu_discount_limit_by_categories) {
                        /* 选择政策的部分会员类型*/
                        if (TextUtils.isEmpty(present.getPolicy_present_card_type())) {
                            /* 会员类型为空，不参与此赠送 */
                            return null;
                        } else {
                            // The card type field holds an XML document. This string is that
                            // document with only a self-closing root element, meaning no card
                            // types are listed. In this branch that also rejects the policy.
                            String strRegular = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>";
                            if (strRegular.equals(present.getPolicy_present_card_type())) {
                                return null;
                            }
                            if (!TextUtils.isEmpty(present.getPolicy_present_card_type())) {
                                // The member's card type name must be the whole text of an
                                // element, because the search wraps it in '>' and '<'. For
                                // example, a name X matches only where ">X<" appears, not where X
                                // is part of a longer text. A member without a type name never
                                // matches.
                                if (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name()) ||
                                        !present.getPolicy_present_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")) {//当前顾客不符合
                                    return null;
                                }
                            }
                        }
                    }
                } else {
                    /* 按照等级限制会员赠送政策 */
                    /* 判断改折扣是否属于顾客的等级之内 */
                    if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, present.getPolicy_present_level_ids())) {
                        return null;
                    } else {
                        /* 如果允许不分等级允许不同卡类参与，则判断改折扣是否支持顾客的卡类型 */
                        if (!TextUtils.isEmpty(present.getPolicy_present_card_type())) {
                            String strRegular = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>";
                            if (!strRegular.equals(present.getPolicy_present_card_type())
                                    && (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name()) ||
                                    !present.getPolicy_present_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<"))) {//当前顾客不符合
                                return null;
                            }
                        }
                    }
                }
            } else {
                /* 其他版本判断会员等级和卡类型 */
                if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, present.getPolicy_present_level_ids())) {
                    return null;
                }
                if (!TextUtils.isEmpty(present.getPolicy_present_card_type())) {
                    String strRegular = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>";
                    if (!strRegular.equals(present.getPolicy_present_card_type())
                            && (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name()) ||
                            !present.getPolicy_present_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<"))) {//当前顾客不符合
                        return null;
                    }
                }
            }
        }

        // With no policy type, the bought quantity is the summed amount of the lines whose item
        // number equals the policy's own item number. Lines already in the presented state and
        // point-exchange lines are left out of the sum.
        if (TextUtils.isEmpty(present.getPolicy_present_type())) {
            // 未设置政策类型：按政策商品的购买数量判断
            float amount_num = 0;
            for (PosOrderDetail detail : posOrderDetails) {
                if (detail.getItemNum() == present.getItem_num() && !detail.getOrderDetailStateName().equals("赠送")) {
                    if(detail.getPoint_exchange()){
                        continue;
                    }
                    amount_num += detail.getOrderDetailAmount();
                }
            }
            // The multiple is how many whole sale amounts fit in the bought quantity, truncated.
            // For example, 7 bought with a sale amount of 3 gives 2. The multiple is written onto
            // the policy object passed in, so the returned instance carries it for the caller.
            if (amount_num >= present.getPolicy_present_sale_amount()) {

                present.setMultiple((int) (amount_num / present.getPolicy_present_sale_amount()));
                // 可以参与商品政策
                return present;
            }
        } else {
            // The typed cases differ in which detail list defines the qualifying items and which
            // field is the threshold. The first detail that meets its threshold decides the
            // result. If none does, the break leads to the final null.
            switch (present.getPolicy_present_type()) {
                // Each present detail is tested on its own against its own buy amount. Unlike the
                // untyped path, this loop does not skip presented or point-exchange lines, so they
                // count too. For example, 5 of the item with a buy amount of 2 gives multiple 2.
                case BUY_1_PRESENT_1: {
                    for (PolicyPresentDetail policyPresentDetail : present.getPolicy_present_details()) {
                        float amount_num = 0;
                        for (PosOrderDetail posOrderDetail : posOrderDetails) {
                            if (posOrderDetail.getItemNum() == policyPresentDetail.getItem_num()
                                    ) {
                                amount_num += posOrderDetail.getOrderDetailAmount();
                            }
                        }
                        // Both amounts must be positive. This skips empty carts and keeps an unset
                        // buy amount out of the division below.
                        if (amount_num > 0 && policyPresentDetail.getPolicy_present_detail_buy_amount() > 0) {
                            if (amount_num >= policyPresentDetail.getPolicy_present_detail_buy_amount()) {
                                present.setMultiple((int) (amount_num / policyPresentDetail.getPolicy_present_detail_buy_amount()));
                                // 可以参与商品政策
                                return present;
                            }
                        }
                    }
                    break;
                }
                // This case reads the buy details and uses each detail's item count as the
                // threshold. A null grade number in a buy detail matches any grade of that item.
                case BUY_1_PRESENT_N: {
                    for (PolicyPresentBuyDetails policyPresentBuyDetails : present.getPolicy_present_buy_details()) {
                        float amount_num = 0;
                        for (PosOrderDetail posOrderDetail : posOrderDetails) {
                            if (posOrderDetail.getItemNum() == policyPresentBuyDetails.getItem_num()
                                    && (policyPresentBuyDetails.getItem_grade_num() == null || policyPresentBuyDetails.getItem_grade_num() == posOrderDetail.getItemGradeNum())
                                    ) {
                                amount_num += posOrderDetail.getOrderDetailAmount();
                            }
                        }
                        if (amount_num > 0 && policyPresentBuyDetails.getItem_count() > 0) {
                            if (amount_num >= policyPresentBuyDetails.getItem_count()) {
                                present.setMultiple((int) (amount_num / policyPresentBuyDetails.getItem_count()));
                                // 可以参与商品政策
                                return present;
                            }
                        }
                    }
                    break;
                }
                // The amounts of all buy details are pooled into one total before the comparison
                // with the policy's sale amount. Different items can therefore reach N together: 2
                // of one item and 1 of another reach a sale amount of 3 with multiple 1.
                case  BUY_N_PRESENT_1: {
                    float amount_num = 0;
                    for (PolicyPresentBuyDetails policyPresentBuyDetails : present.getPolicy_present_buy_details()) {
                        for (PosOrderDetail posOrderDetail : posOrderDetails) {
                            if (posOrderDetail.getItemNum() == policyPresentBuyDetails.getItem_num()
                                    && (policyPresentBuyDetails.getItem_grade_num() == null || policyPresentBuyDetails.getItem_grade_num() == posOrderDetail.getItemGradeNum())
                                    ) {
                                amount_num += posOrderDetail.getOrderDetailAmount();
                            }
                        }
                    }
                    if (amount_num > 0 && present.getPolicy_present_sale_amount() > 0) {
                        if ( amount_num >= present.getPolicy_present_sale_amount()) {
                            present.setMultiple((int) (amount_num / present.getPolicy_present_sale_amount()));
                            // 可以参与商品政策
                            return present;
                        }
                    }
                    break;
                }
                // Any other type, including 买N免M, uses the same rule as the untyped path. It
                // counts only the policy's own item number, leaving out presented and
                // point-exchange lines.
                default: {
                    float amount_num = 0;
                    for (PosOrderDetail detail : posOrderDetails) {
                        if (detail.getItemNum() == present.getItem_num() && !detail.getOrderDetailStateName().equals("赠送")) {
                            if(detail.getPoint_exchange()){
                                continue;
                            }
                            amount_num += detail.getOrderDetailAmount();
                        }
                    }
                    if (amount_num >= present.getPolicy_present_sale_amount()){
                        present.setMultiple((int) (amount_num / present.getPolicy_present_sale_amount()));
                        // 可以参与商品政策
                        return present;
                    }
                    break;
                }
            }
        }

        // Reached when the cart holds too little of the qualifying items for the policy's type.
        return null;
    }

    /**
     * 收银-赠送政策
     *
     * @param posOrder 结算订单
     */
    public static void applyPolicyPresentBySupermarket(PosOrder posOrder) {
        // Works on the order in place. It changes line prices, flags and amounts, appends
        // split-off lines to the same detail list, and recalculates the order at the end.
        if (posOrder == null)
            return;

        if (LibConfig.allPolicyPresentList == null
                || LibConfig.allPolicyPresentList.size() == 0)
            return;
        List<PosOrderDetail> posOrderDetails = posOrder.getPosOrderDetails();
        if (posOrderDetails == null) {
            return;
        }


        // Policies are applied in list order. Lines claimed by an earlier policy fail
        // checkPosOrderDetails for later ones, so the list order decides which policy gets a
        // contested line.
        for (PolicyPresent present : LibConfig.allPolicyPresentList) {
            // These eligibility checks are the same as those in getPolicyPresentUse and
            // applyPolicyPresentBuy_N_Present_M. A change to the rules has to be made in all three
            // copies to keep the methods in step.
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            String currentDayString = currentDay < 10 ? "0" + currentDay : String.valueOf(currentDay);
            if (!TextUtils.isEmpty(present.getPolicy_present_exception_day())) {
                if (present.getPolicy_present_exception_day().contains(currentDayString)) {
                    continue;
                }
            }
            if (!isSelectDay(present))//1、个别周几激活
                continue;
            if (!currentTimeContain(present))//2、当前时间是否包含在折扣时段中
                continue;
            if (!TimeUtil.getInstance().currentDateContain(present.getPolicy_present_date_from(),//3、 当前时间是否包含在折扣日期中
                    present.getPolicy_present_date_to(), "", ""))
                continue;

            if (present.getPolicy_present_card_only()) {//仅限会员
                if (LibConfig.activeVipMember == null && LibConfig.discountVipMember == null) {
                    continue;
                }
                VipUserInfo vipUserInfo = LibConfig.activeVipMember == null ? LibConfig.discountVipMember : LibConfig.activeVipMember;
                VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
                if (RetailPosManager.isOpenCrm() && vipCardConfig != null) {
                    boolean is_enable_present_by_customer_level = vipCardConfig.isEnableCardPayDiscount();
                    boolean is_menu_discount_limit_by_categories = vipCardConfig.isCustomerDiscountType();
                    if (!is_enable_present_by_customer_level) {
                    /* 不按照等级限制会员赠送政策 */
                        if (is_menu_discount_limit_by_categories) {
                        /* 选择政策的部分会员等级*/
                            if (TextUtils.isEmpty(present.getPolicy_present_level_ids())) {
                            /* 会员等级为空，不参与此赠送 */
                                continue;
                            } else {
                            /* 判断改折扣是否属于顾客的等级之内 */
                                if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, present.getPolicy_present_level_ids())) {
                                    continue;
                                }
                            }
                        }
                        if (!is_menu_discount_limit_by_categories) {
                        /* 选择政策的部分会员类型*/
                            if (TextUtils.isEmpty(present.getPolicy_present_card_type())) {
                            /* 会员类型为空，不参与此赠送 */
                                continue;
                            } else {
                                String strRegular = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>";
                                if (strRegular.equals(present.getPolicy_present_card_type())) {
                                    continue;
                                }
                                if (!TextUtils.isEmpty(present.getPolicy_present_card_type())) {
                                    if (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name()) ||
                                            !present.getPolicy_present_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")) {//当前顾客不符合
                                        continue;
                                    }
                                }
                            }
                        }
                    } else {
                     /* 按照等级限制会员赠送政策 */
                     /* 判断改折扣是否属于顾客的等级之内 */
                        if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, present.getPolicy_present_level_ids())) {
                            continue;
                        } else {
                      /* 如果允许不分等级允许不同卡类参与，则判断改折扣是否支持顾客的卡类型 */
                            if (!TextUtils.isEmpty(present.getPolicy_present_card_type())) {
                                String strRegular = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>";
                                if (!strRegular.equals(present.getPolicy_present_card_type())
                                        && (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name()) ||
                                        !present.getPolicy_present_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<"))) {//当前顾客不符合
                                    continue;
                                }
                            }
                        }
                    }
                } else {
                 /* 其他版本判断会员等级和卡类型 */
                    if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, present.getPolicy_present_level_ids())) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(present.getPolicy_present_card_type())) {
                        String strRegular = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>";
                        if (!strRegular.equals(present.getPolicy_present_card_type())
                                && (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name()) ||
                                !present.getPolicy_present_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<"))) {//当前顾客不符合
                            continue;
                        }
                    }
                }
            }

            // Only the three listed types have cases here. A 买N免M policy or any other type changes
            // nothing in this pass; 买N免M is handled afterwards by applyPolicyPresentBuy_N_Present_M.
            switch (present.getPolicy_present_type() == null ? "" : present.getPolicy_present_type()) {
                case BUY_1_PRESENT_1: {
                    if (present.getPolicy_present_details() != null && present.getPolicy_present_details().size() != 0) {
                        // When weight_item_by_piece_present is true, weighed items are paired line
                        // by line instead of by quantity. A detail whose item cannot be found, or
                        // whose item is not a weighed item, is skipped.
                        if(present.getWeight_item_by_piece_present() != null && present.getWeight_item_by_piece_present()){
                            for(PolicyPresentDetail policyPresentDetail : present.getPolicy_present_details()){
                                PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(policyPresentDetail.getItem_num());
                                if(posItem == null)
                                    continue;
                                // A grade number above zero loads that grade onto the item. The
                                // weight flag is then computed for the grade rather than for the
                                // base item.
                                if(policyPresentDetail.getItem_grade_num() != null && policyPresentDetail.getItem_grade_num() > 0) {
                                    PosItemGrade posItemGrade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(policyPresentDetail.getItem_grade_num(), posItem.getItem_num());
                                    if(posItemGrade != null)
                                        posItem.setPosItemGrade(posItemGrade);
                                }
                                if(!ConversionUtil.getWeightFlag(posItem, posItem.getPosItemGrade()))
                                    continue;
                                // Collects this detail's lines that are still free of any policy,
                                // gift flag or condition flag.
                                List<PosOrderDetail> addorderDetails = new ArrayList<>();
                                for(PosOrderDetail orderDetail : posOrderDetails){
                                    if(checkPosOrderDetails(policyPresentDetail.getItem_num(), policyPresentDetail.getItem_grade_num(), orderDetail)){
                                        addorderDetails.add(orderDetail);
                                    }
                                }
                                // 按数量从大到小排序
                                Collections.sort(addorderDetails, new Comparator<PosOrderDetail>() {
                                    @Override
                                    public int compare(PosOrderDetail o1, PosOrderDetail o2) {
                                        // Sorts by amount, largest first, using NumberUtil.sub for
                                        // the difference. Equal amounts compare as zero, and since
                                        // Collections.sort is stable, tied lines keep their cart
                                        // order.
                                        if(NumberUtil.sub(o1.getOrderDetailAmount(), o2.getOrderDetailAmount()) > 0){
                                            return -1;
                                        }
                                        if(NumberUtil.sub(o1.getOrderDetailAmount(), o2.getOrderDetailAmount()) == 0){
                                            return 0;
                                        }
                                        return 1;
                                    }
                                });
                                // 前一半赠送，后一半作为购买条件
                                int index = addorderDetails.size() / 2;
                                for(int i = 0; i < addorderDetails.size();i++){
                                    PosOrderDetail orderDetail = addorderDetails.get(i);
                                    if(i < index){
                                        // A gift line takes the detail's present price and carries
                                        // this policy's number. It loses its member and client
                                        // tags before its totals are recalculated, so no other
                                        // discount stacks on it.
                                        orderDetail.setOrderDetailPrice(policyPresentDetail.getPolicy_present_detail_price()); // 设置赠送单价
                                        orderDetail.setOrderDetailPolicyFid(present.getPolicy_present_no()); // 使用赠送政策流水号
                                        orderDetail.setOrderDetailPolicyPresentFlag(true); // 设置使用赠送政策flag
                                        // 移除之前所能参与的会员打折和客户让价
                                        TagUtils.removeVipTag(orderDetail);
                                        TagUtils.removeClientTag(orderDetail);
                                        PosOrderCalcUtil.calPosOrderDetail(orderDetail);
                                    }else if(i >= index && i < index * 2) {
                                        orderDetail.setOrderDetailPresentCondition(true);
                                    }
                                }
                            }
                        }else {
                            // For each present detail, the same item serves as both the purchase
                            // and the gift. buyTotal sums the amounts of that item's eligible
                            // lines.
                            for (PolicyPresentDetail policyPresentDetail : present.getPolicy_present_details()) {
                                float buyTotal = 0;
                                for (PosOrderDetail orderDetail : posOrderDetails) {
                                    if (checkPosOrderDetails(policyPresentDetail.getItem_num(), policyPresentDetail.getItem_grade_num(), orderDetail)) { // 满足项目
                                        buyTotal = NumberUtil.add(buyTotal, orderDetail.getOrderDetailAmount());
                                    }
                                }
                                if (buyTotal > 0 && policyPresentDetail.getPolicy_present_detail_buy_amount() > 0 && buyTotal >= policyPresentDetail.getPolicy_present_detail_buy_amount()) {
                                    // One round costs the buy amount plus the present amount.
                                    // multiple counts whole rounds, and a remainder larger than
                                    // the buy amount adds one more round with a partial gift.
                                    // Example: buy 1, present 2, 5 bought gives rounds of 3,
                                    // multiple 1, remainder 2 > 1, so multiple becomes 2. With buy
                                    // 2, present 1 and 7 bought, multiple stays 2 (remainder 1).
                                    float usePresent = NumberUtil.add(policyPresentDetail.getPolicy_present_detail_buy_amount(),
                                            policyPresentDetail.getPolicy_present_detail_present_amount());
                                    int multiple = (int) NumberUtil.div(buyTotal, usePresent);
                                    float remain = NumberUtil.sub(buyTotal, NumberUtil.mul(multiple, usePresent));
                                    if (remain > policyPresentDetail.getPolicy_present_detail_buy_amount()) {
                                        multiple++;
                                    }
                                    if (multiple == 0)
                                        continue;
                                    // totalBuy units become conditions and totalPresent units
                                    // become gifts. The detail's own present limit, when positive,
                                    // caps the gift. For example, multiple 2 with buy 2 and
                                    // present 1 gives totalBuy 4 and totalPresent 2.
                                    float totalBuy = NumberUtil.mul(multiple, policyPresentDetail.getPolicy_present_detail_buy_amount());
                                    float totalPresent = NumberUtil.mul(multiple, policyPresentDetail.getPolicy_present_detail_present_amount());
                                    if (policyPresentDetail.getPolicy_present_detail_present_limit() > 0 && totalPresent > policyPresentDetail.getPolicy_present_detail_present_limit()) {
                                        totalPresent = policyPresentDetail.getPolicy_present_detail_present_limit();
                                    }
                                    // 加上之前本政策赠送的数量
                                    float useLimit = 0f;
                                    // This applies the policy-wide cap. Amounts already tagged
                                    // with this policy number, whether from earlier details in
                                    // this pass or from an earlier run, are subtracted from
                                    // policy_present_item_count. A count of zero or less means no
                                    // cap.
                                    for (PosOrderDetail orderDetail : posOrderDetails) {
                                        if (!TextUtils.isEmpty(orderDetail.getOrderDetailPolicyFid()) && orderDetail.getOrderDetailPolicyFid().equals(present.getPolicy_present_no())) {
                                            useLimit = NumberUtil.add(useLimit, orderDetail.getOrderDetailAmount());
                                        }
                                    }
                                    float remainPresentLimit = NumberUtil.sub(present.getPolicy_present_item_count(), useLimit);
                                    if(present.getPolicy_present_item_count() > 0 && totalPresent > remainPresentLimit){
                                        totalPresent = remainPresentLimit;
                                    }
                                    float totalBuyUse = 0;
                                    // Condition lines are marked first, walking lines in list
                                    // order until totalBuy is reached. Lines marked as conditions
                                    // no longer pass checkPosOrderDetails, so the gift loop below
                                    // cannot pick them.
                                    for (PosOrderDetail orderDetail : posOrderDetails) {
                                        if (checkPosOrderDetails(policyPresentDetail.getItem_num(), policyPresentDetail.getItem_grade_num(), orderDetail)) {
                                            if (NumberUtil.add(totalBuyUse, orderDetail.getOrderDetailAmount()) <= totalBuy) {
                                                totalBuyUse = NumberUtil.add(totalBuyUse, orderDetail.getOrderDetailAmount());
                                                orderDetail.setOrderDetailPresentCondition(true);
                                                if (totalBuyUse == totalBuy)
                                                    break;
                                            } else { // 当前购买数量不足，需要拆分订单明细
                                                // A line larger than the units still needed is
                                                // split. The original keeps exactly the needed
                                                // amount and becomes a condition. A copy holding the
                                                // rest is appended without flags, so it can still be
                                                // given. For example, if 1 more unit is needed, a
                                                // line of 3 becomes a condition of 1 plus a copy of
                                                // 2.
                                                float splitTotal = NumberUtil.sub(totalBuy, totalBuyUse);
                                                float splitRemain = NumberUtil.sub(orderDetail.getOrderDetailAmount(), splitTotal);
                                                PosOrderDetail copyDetail = OrderOperationImpl.getInstance().copyPosOrderDetail(orderDetail);
                                                copyDetail.setOrderDetailAmount(splitRemain);
                                                PosOrderCalcUtil.calPosOrderDetail(copyDetail);
                                                // The loop breaks right after this add, so the
                                                // for-each iterator is not advanced over the list it
                                                // has just changed. The appended copy is reached by
                                                // the next loop over the list.
                                                posOrderDetails.add(copyDetail);
                                                orderDetail.setOrderDetailAmount(splitTotal);
                                                orderDetail.setOrderDetailPresentCondition(true);
                                                PosOrderCalcUtil.calPosOrderDetail(orderDetail);
                                                break;
                                            }
                                        }
                                    }
                                    float totalPresentUse = 0;
                                    // Gifts are taken in list order from lines that are still
                                    // eligible, which includes a copy appended above. If fewer
                                    // units remain than totalPresent, all remaining units are
                                    // given and the loop simply ends.
                                    for (PosOrderDetail orderDetail : posOrderDetails) {
                                        if (checkPosOrderDetails(policyPresentDetail.getItem_num(), policyPresentDetail.getItem_grade_num(), orderDetail)) { // 满足赠送订单明细
                                            if (NumberUtil.add(totalPresentUse, orderDetail.getOrderDetailAmount()) <= totalPresent) {
                                                totalPresentUse = NumberUtil.add(totalPresentUse, orderDetail.getOrderDetailAmount());
                                                orderDetail.setOrderDetailPrice(policyPresentDetail.getPolicy_present_detail_price()); // 设置赠送单价
                                                orderDetail.setOrderDetailPolicyFid(present.getPolicy_present_no()); // 使用赠送政策流水号
                                                orderDetail.setOrderDetailPolicyPresentFlag(true); // 设置使用赠送政策flag
                                                // 移除之前所能参与的会员打折和客户让价
                                                TagUtils.removeVipTag(orderDetail);
                                                TagUtils.removeClientTag(orderDetail);
                                                PosOrderCalcUtil.calPosOrderDetail(orderDetail);
                                                if (totalPresentUse == totalPresent)
                                                    break;
                                            } else {
                                                // The copy holding the rest is made before this
                                                // line's price and flags change. It therefore keeps
                                                // the original price and stays eligible for later
                                                // policies.
                                                float splitTotal = NumberUtil.sub(totalPresent, totalPresentUse);
                                                float splitRemain = NumberUtil.sub(orderDetail.getOrderDetailAmount(), splitTotal);
                                                PosOrderDetail copyDetail = OrderOperationImpl.getInstance().copyPosOrderDetail(orderDetail);
                                                copyDetail.setOrderDetailAmount(splitRemain);
                                                PosOrderCalcUtil.calPosOrderDetail(copyDetail);
                                                posOrderDetails.add(copyDetail);
                                                orderDetail.setOrderDetailPrice(policyPresentDetail.getPolicy_present_detail_price());
                                                orderDetail.setOrderDetailAmount(splitTotal);
                                                orderDetail.setOrderDetailPolicyFid(present.getPolicy_present_no());
                                                orderDetail.setOrderDetailPolicyPresentFlag(true);
                                                // 移除之前所能参与的会员打折和客户让价
                                                TagUtils.removeVipTag(orderDetail);
                                                TagUtils.removeClientTag(orderDetail);
                                                PosOrderCalcUtil.calPosOrderDetail(orderDetail);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case BUY_1_PRESENT_N: {
                    // This case needs both buy details and present details. Only the first buy
                    // detail defines the purchase, and its item count is the N per round. For
                    // example, 7 bought with an item count of 3 gives multiple 2.
                    if (present.getPolicy_present_buy_details() != null && present.getPolicy_present_buy_details().size() != 0
                            && present.getPolicy_present_details() != null && present.getPolicy_present_details().size() != 0) {
                        // 获取政策第一条购买明细
                        PolicyPresentBuyDetails policyPresentBuyDetails = present.getPolicy_present_buy_details().get(0);
                        // 购买数量
                        float buyTotal = 0;
                        for (PosOrderDetail orderDetail : posOrderDetails) {
                            if (checkPosOrderDetails(policyPresentBuyDetails.getItem_num(), policyPresentBuyDetails.getItem_grade_num(), orderDetail)) {
                                buyTotal = NumberUtil.add(buyTotal, orderDetail.getOrderDetailAmount());
                            }
                        }
                        int multiple = (int) NumberUtil.div(buyTotal, policyPresentBuyDetails.getItem_count());
                        // continue here leaves the switch and moves on to the next policy in the
                        // list.
                        if (multiple == 0)
                            continue;
                        boolean presentCondition = false;
                        // The policy proceeds only if at least one present detail has an eligible
                        // line in the cart. Without one, no line is marked as a condition either.
                        for (PolicyPresentDetail presentDetail : present.getPolicy_present_details()) {
                            for (PosOrderDetail orderDetail : posOrderDetails) {
                                if (checkPosOrderDetails(presentDetail.getItem_num(), presentDetail.getItem_grade_num(), orderDetail)) {
                                    presentCondition = true;
                                    break;
                                }
                            }
                        }
                        if (!presentCondition)
                            continue;
                        // Exactly multiple times the item count is marked as condition. For
                        // example, 2 × 3 = 6 of 7 bought; the seventh unit stays free for later
                        // policies.
                        float totalBuy = NumberUtil.mul(multiple, policyPresentBuyDetails.getItem_count());
                        float totalBuyUse = 0;
                        for (PosOrderDetail orderDetail : posOrderDetails) {
                            if (checkPosOrderDetails(policyPresentBuyDetails.getItem_num(), policyPresentBuyDetails.getItem_grade_num(), orderDetail)) {
                                if (NumberUtil.add(totalBuyUse, orderDetail.getOrderDetailAmount()) <= totalBuy) {
                                    totalBuyUse = NumberUtil.add(totalBuyUse, orderDetail.getOrderDetailAmount());
                                    orderDetail.setOrderDetailPresentCondition(true);
                                    if (totalBuyUse == totalBuy)
                                        break;
                                } else { // 当前购买数量不足，需要拆分订单明细
                                    float splitTotal = NumberUtil.sub(totalBuy, totalBuyUse);
                                    float splitRemain = NumberUtil.sub(orderDetail.getOrderDetailAmount(), splitTotal);
                                    PosOrderDetail copyDetail = OrderOperationImpl.getInstance().copyPosOrderDetail(orderDetail);
                                    copyDetail.setOrderDetailAmount(splitRemain);
                                    PosOrderCalcUtil.calPosOrderDetail(copyDetail);
                                    posOrderDetails.add(copyDetail);
                                    orderDetail.setOrderDetailAmount(splitTotal);
                                    orderDetail.setOrderDetailPresentCondition(true);
                                    PosOrderCalcUtil.calPosOrderDetail(orderDetail);
                                    break;
                                }
                            }
                        }
                        // 购买条件满足，开始赠送商品
                        for (PolicyPresentDetail policyPresentDetail : present.getPolicy_present_details()) {
                            // Each present detail gets multiple times its present amount, capped
                            // first by its own limit and then by what is left of the policy-wide
                            // item count. That remaining count shrinks as earlier details in this
                            // loop tag lines.
                            float totalPresent = NumberUtil.mul(multiple, policyPresentDetail.getPolicy_present_detail_present_amount());
                            if (policyPresentDetail.getPolicy_present_detail_present_limit() > 0 && totalPresent > policyPresentDetail.getPolicy_present_detail_present_limit()) {
                                totalPresent = policyPresentDetail.getPolicy_present_detail_present_limit();
                            }
                            // 加上之前本政策赠送的数量
                            float useLimit = 0f;
                            for (PosOrderDetail orderDetail : posOrderDetails) {
                                if (!TextUtils.isEmpty(orderDetail.getOrderDetailPolicyFid()) && orderDetail.getOrderDetailPolicyFid().equals(present.getPolicy_present_no())) {
                                    useLimit = NumberUtil.add(useLimit, orderDetail.getOrderDetailAmount());
                                }
                            }
                            float remain = NumberUtil.sub(present.getPolicy_present_item_count(), useLimit);
                            if(present.getPolicy_present_item_count() > 0 && totalPresent > remain) {
                                totalPresent = remain;
                            }
                            float totalPresentUse = 0;
                            for (PosOrderDetail orderDetail : posOrderDetails) {
                                if (checkPosOrderDetails(policyPresentDetail.getItem_num(), policyPresentDetail.getItem_grade_num(), orderDetail)) { // 满足赠送订单明细
                                    if (NumberUtil.add(totalPresentUse, orderDetail.getOrderDetailAmount()) <= totalPresent) {
                                        totalPresentUse = NumberUtil.add(totalPresentUse, orderDetail.getOrderDetailAmount());
                                        orderDetail.setOrderDetailPrice(policyPresentDetail.getPolicy_present_detail_price()); // 设置赠送单价
                                        orderDetail.setOrderDetailPolicyFid(present.getPolicy_present_no()); // 使用赠送政策流水号
                                        orderDetail.setOrderDetailPolicyPresentFlag(true); // 设置使用赠送政策flag
                                        // 移除之前所能参与的会员打折和客户让价
                                        TagUtils.removeVipTag(orderDetail);
                                        TagUtils.removeClientTag(orderDetail);
                                        PosOrderCalcUtil.calPosOrderDetail(orderDetail);
                                        if (totalPresentUse == totalPresent)
                                            break;
                                    } else {
                                        float splitTotal = NumberUtil.sub(totalPresent, totalPresentUse);
                                        float splitRemain = NumberUtil.sub(orderDetail.getOrderDetailAmount(), splitTotal);
                                        PosOrderDetail copyDetail = OrderOperationImpl.getInstance().copyPosOrderDetail(orderDetail);
                                        copyDetail.setOrderDetailAmount(splitRemain);
                                        PosOrderCalcUtil.calPosOrderDetail(copyDetail);
                                        posOrderDetails.add(copyDetail);
                                        orderDetail.setOrderDetailPrice(policyPresentDetail.getPolicy_present_detail_price());
                                        orderDetail.setOrderDetailAmount(splitTotal);
                                        orderDetail.setOrderDetailPolicyFid(present.getPolicy_present_no());
                                        orderDetail.setOrderDetailPolicyPresentFlag(true);
                                        // 移除之前所能参与的会员打折和客户让价
                                        TagUtils.removeVipTag(orderDetail);
                                        TagUtils.removeClientTag(orderDetail);
                                        PosOrderCalcUtil.calPosOrderDetail(orderDetail);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case BUY_N_PRESENT_1: {
                    if (present.getPolicy_present_buy_details() != null && present.getPolicy_present_buy_details().size() != 0
                            && present.getPolicy_present_details() != null && present.getPolicy_present_details().size() != 0) {
                        // Purchases are pooled across all buy details before dividing by the
                        // policy's sale amount, so N can be made up of different items.
                        float buyTotal = 0;
                        for (PolicyPresentBuyDetails policyPresentBuyDetails : present.getPolicy_present_buy_details()) {
                            for (PosOrderDetail orderDetail : posOrderDetails) {
                                if (checkPosOrderDetails(policyPresentBuyDetails.getItem_num(), policyPresentBuyDetails.getItem_grade_num(), orderDetail)) { // 满足项目
                                    buyTotal = NumberUtil.add(buyTotal, orderDetail.getOrderDetailAmount());
                                }
                            }
                        }
                        int multiple = (int) NumberUtil.div(buyTotal, present.getPolicy_present_sale_amount());
                        if (multiple == 0)
                            continue;
                        // Only the first present detail serves as the gift.
                        PolicyPresentDetail policyPresentDetail = present.getPolicy_present_details().get(0);
                        boolean presentCondition = false;
                        for (PosOrderDetail orderDetail : posOrderDetails) {
                            if (checkPosOrderDetails(policyPresentDetail.getItem_num(), policyPresentDetail.getItem_grade_num(), orderDetail)) {
                                presentCondition = true;
                                break;
                            }
                        }
                        if (!presentCondition)
                            continue;
                        float totalBuy = NumberUtil.mul(multiple, present.getPolicy_present_sale_amount());
                        float totalBuyUse = 0;
                        // Condition marking walks the buy details in order and fills totalBuy from
                        // their eligible lines, splitting the last line when it holds more than is
                        // needed.
                        for (PolicyPresentBuyDetails policyPresentBuyDetails : present.getPolicy_present_buy_details()) {
                            for (PosOrderDetail orderDetail : posOrderDetails) {
                                if (checkPosOrderDetails(policyPresentBuyDetails.getItem_num(), policyPresentBuyDetails.getItem_grade_num(), orderDetail)) {
                                    if (NumberUtil.add(totalBuyUse, orderDetail.getOrderDetailAmount()) <= totalBuy) {
                                        totalBuyUse = NumberUtil.add(totalBuyUse, orderDetail.getOrderDetailAmount());
                                        orderDetail.setOrderDetailPresentCondition(true);
                                        if (totalBuyUse == totalBuy)
                                            break;
                                    } else { // 当前购买数量不足，需要拆分订单明细
                                        float splitTotal = NumberUtil.sub(totalBuy, totalBuyUse);
                                        float splitRemain = NumberUtil.sub(orderDetail.getOrderDetailAmount(), splitTotal);
                                        PosOrderDetail copyDetail = OrderOperationImpl.getInstance().copyPosOrderDetail(orderDetail);
                                        copyDetail.setOrderDetailAmount(splitRemain);
                                        PosOrderCalcUtil.calPosOrderDetail(copyDetail);
                                        posOrderDetails.add(copyDetail);
                                        orderDetail.setOrderDetailAmount(splitTotal);
                                        orderDetail.setOrderDetailPresentCondition(true);
                                        PosOrderCalcUtil.calPosOrderDetail(orderDetail);
                                        break;
                                    }
                                }
                            }
                        }
                        // 购买条件满足，开始赠送商品
                        float totalPresent = NumberUtil.mul(multiple, policyPresentDetail.getPolicy_present_detail_present_amount());
                        if (policyPresentDetail.getPolicy_present_detail_present_limit() > 0 && totalPresent > policyPresentDetail.getPolicy_present_detail_present_limit()) {
                            totalPresent = policyPresentDetail.getPolicy_present_detail_present_limit();
                        }
                        // Here the policy item count caps the gift directly, without subtracting
                        // amounts already given under the same policy.
                        if(present.getPolicy_present_item_count() > 0 && totalPresent > present.getPolicy_present_item_count()){
                            totalPresent = present.getPolicy_present_item_count();
                        }
                        float totalPresentUse = 0;
                        for (PosOrderDetail orderDetail : posOrderDetails) {
                            if (checkPosOrderDetails(policyPresentDetail.getItem_num(), policyPresentDetail.getItem_grade_num(), orderDetail)) { // 满足赠送订单明细
                                if (NumberUtil.add(totalPresentUse, orderDetail.getOrderDetailAmount()) <= totalPresent) {
                                    totalPresentUse = NumberUtil.add(totalPresentUse, orderDetail.getOrderDetailAmount());
                                    orderDetail.setOrderDetailPrice(policyPresentDetail.getPolicy_present_detail_price()); // 设置赠送单价
                                    orderDetail.setOrderDetailPolicyFid(present.getPolicy_present_no()); // 使用赠送政策流水号
                                    orderDetail.setOrderDetailPolicyPresentFlag(true); // 设置使用赠送政策flag
                                    // 移除之前所能参与的会员打折和客户让价
                                    TagUtils.removeVipTag(orderDetail);
                                    TagUtils.removeClientTag(orderDetail);
                                    PosOrderCalcUtil.calPosOrderDetail(orderDetail);
                                    if (totalPresentUse == totalPresent)
                                        break;
                                } else {
                                    float splitTotal = NumberUtil.sub(totalPresent, totalPresentUse);
                                    float splitRemain = NumberUtil.sub(orderDetail.getOrderDetailAmount(), splitTotal);
                                    PosOrderDetail copyDetail = OrderOperationImpl.getInstance().copyPosOrderDetail(orderDetail);
                                    copyDetail.setOrderDetailAmount(splitRemain);
                                    PosOrderCalcUtil.calPosOrderDetail(copyDetail);
                                    posOrderDetails.add(copyDetail);
                                    orderDetail.setOrderDetailPrice(policyPresentDetail.getPolicy_present_detail_price());
                                    orderDetail.setOrderDetailAmount(splitTotal);
                                    orderDetail.setOrderDetailPolicyFid(present.getPolicy_present_no());
                                    orderDetail.setOrderDetailPolicyPresentFlag(true);
                                    // 移除之前所能参与的会员打折和客户让价
                                    TagUtils.removeVipTag(orderDetail);
                                    TagUtils.removeClientTag(orderDetail);
                                    PosOrderCalcUtil.calPosOrderDetail(orderDetail);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
        // The order is settled once, after all gift marking and before 买N免M runs, so that pass
        // sees recalculated lines.
        PosOrderCalcUtil.calcPosOrderBySettle(posOrder);
        applyPolicyPresentBuy_N_Present_M(posOrder);
    }

    /**
     * 买N免M单独执行，按最低价商品优先免单
     *
     * @param posOrder 结算订单
     */
    public static void applyPolicyPresentBuy_N_Present_M(PosOrder posOrder) {
        if (posOrder == null)
            return;
        if (LibConfig.allPolicyPresentList == null
                || LibConfig.allPolicyPresentList.size() == 0)
            return;
        // 获取订单明细
        List<PosOrderDetail> posOrderDetails = posOrder.getPosOrderDetails();
        if (posOrderDetails == null) {
            return;
        }
        // Only 买N免M policies are handled here. Each one that passes the shared checks frees the
        // cheapest eligible lines, and the same lines count as both the purchase and the gift.
        for (PolicyPresent present : LibConfig.allPolicyPresentList) {
            if (!BUY_N_PRESENT_M.equals(present.getPolicy_present_type())) {
                continue;
            }
            // The checks match those in the other two methods; a failing policy is skipped with
            // continue, and the next policy is still tried.
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            String currentDayString = currentDay < 10 ? "0" + currentDay : String.valueOf(currentDay);
            if (!TextUtils.isEmpty(present.getPolicy_present_exception_day())) {
                if (present.getPolicy_present_exception_day().contains(currentDayString)) {
                    continue;
                }
            }
            if (!isSelectDay(present))//1、个别周几激活
                continue;
            if (!currentTimeContain(present))//2、当前时间是否包含在折扣时段中
                continue;
            if (!TimeUtil.getInstance().currentDateContain(present.getPolicy_present_date_from(),//3、 当前时间是否包含在折扣日期中
                    present.getPolicy_present_date_to(), "", ""))
                continue;
            if (present.getPolicy_present_card_only()) {//仅限会员
                if (LibConfig.activeVipMember == null && LibConfig.discountVipMember == null) {
                    continue;
                }
                VipUserInfo vipUserInfo = LibConfig.activeVipMember == null ? LibConfig.discountVipMember : LibConfig.activeVipMember;
                VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
                if (RetailPosManager.isOpenCrm() && vipCardConfig != null) {
                    boolean is_enable_present_by_customer_level = vipCardConfig.isEnableCardPayDiscount();
                    boolean is_menu_discount_limit_by_categories = vipCardConfig.isCustomerDiscountType();
                    if (!is_enable_present_by_customer_level) {
                    /* 不按照等级限制会员赠送政策 */
                        if (is_menu_discount_limit_by_categories) {
                        /* 选择政策的部分会员等级*/
                            if (TextUtils.isEmpty(present.getPolicy_present_level_ids())) {
                            /* 会员等级为空，不参与此赠送 */
                                continue;
                            } else {
                            /* 判断改折扣是否属于顾客的等级之内 */
                                if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, present.getPolicy_present_level_ids())) {
                                    continue;
                                }
                            }
                        }
                        if (!is_menu_discount_limit_by_categories) {
                        /* 选择政策的部分会员类型*/
                            if (TextUtils.isEmpty(present.getPolicy_present_card_type())) {
                            /* 会员类型为空，不参与此赠送 */
                                continue;
                            } else {
                                String strRegular = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>";
                                if (strRegular.equals(present.getPolicy_present_card_type())) {
                                    continue;
                                }
                                if (!TextUtils.isEmpty(present.getPolicy_present_card_type())) {
                                    if (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name()) ||
                                            !present.getPolicy_present_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")) {//当前顾客不符合
                                        continue;
                                    }
                                }
                            }
                        }
                    } else {
                     /* 按照等级限制会员赠送政策 */
                     /* 判断改折扣是否属于顾客的等级之内 */
                        if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, present.getPolicy_present_level_ids())) {
                            continue;
                        } else {
                      /* 如果允许不分等级允许不同卡类参与，则判断改折扣是否支持顾客的卡类型 */
                            if (!TextUtils.isEmpty(present.getPolicy_present_card_type())) {
                                String strRegular = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>";
                                if (!strRegular.equals(present.getPolicy_present_card_type())
                                        && (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name()) ||
                                        !present.getPolicy_present_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<"))) {//当前顾客不符合
                                    continue;
                                }
                            }
                        }
                    }
                } else {
                 /* 其他版本判断会员等级和卡类型 */
                    if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, present.getPolicy_present_level_ids())) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(present.getPolicy_present_card_type())) {
                        String strRegular = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>";
                        if (!strRegular.equals(present.getPolicy_present_card_type())
                                && (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name()) ||
                                !present.getPolicy_present_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<"))) {//当前顾客不符合
                            continue;
                        }
                    }
                }
            }
            /* 开始计算O(∩_∩)O */
            /* 1、获取购买数量 */
            float buyAccount = 0;
            float free_count = 0f;
            // buyAccount uses checkPosOrderDetailsIgnoreCondition. Lines marked as buying
            // conditions by the earlier pass still count toward N, while lines already given under
            // any policy do not.
            for (PolicyPresentDetail policyPresentDetail : present.getPolicy_present_details()) {
                for (PosOrderDetail orderDetail : posOrderDetails) {
                    if (checkPosOrderDetailsIgnoreCondition(policyPresentDetail.getItem_num(), policyPresentDetail.getItem_grade_num(), orderDetail)) {
                        buyAccount = NumberUtil.add(buyAccount, orderDetail.getOrderDetailAmount());
                    }
                }
            }
            //2、计算能够赠送的商品数量
            int multiple = (int) NumberUtil.div(buyAccount, present.getPolicy_present_sale_amount());
            // Buying fewer than N units skips the policy. For example, a sale amount of 3 with a
            // free amount of 1 and 7 bought gives multiple 2 and free_count 2. A positive item
            // count caps free_count further.
            if (multiple == 0)
                continue;
            free_count = NumberUtil.mul(multiple, present.getPolicy_present_free_amount());
            if (present.getPolicy_present_item_count() > 0 && free_count > present.getPolicy_present_item_count()) {
                free_count = present.getPolicy_present_item_count();
            }
            float useFreeCount = 0;
            // Each round picks the cheapest eligible line. A whole line is freed when it fits in
            // the remaining count. Once freed, it carries the policy number and fails the
            // eligibility check, so the next round picks a different line. A line larger than what
            // is left is split, and the loop ends.
            for (; useFreeCount < free_count; ) {
                PosOrderDetail minOrderDetail = getMinPricePosOrderDetail(posOrderDetails, present);
                if (minOrderDetail == null)
                    break;
                if (NumberUtil.add(useFreeCount, minOrderDetail.getOrderDetailAmount()) <= free_count) {
                    minOrderDetail.setOrderDetailPolicyFid(present.getPolicy_present_no());
                    minOrderDetail.setOrderDetailPolicyPresentFlag(true);
                    // Freed lines also take the order-detail state returned by
                    // PosOrderDetailStateUtil.getOrderState(2). The gift lines of the other pass
                    // keep their state and only take the present price.
                    PosOrderDetailState posOrderDetailState = PosOrderDetailStateUtil.getOrderState(2);
                    minOrderDetail.setOrderDetailStateCode(posOrderDetailState.POS_ORDER_DETAIL_STATE_CODE);
                    minOrderDetail.setOrderDetailStateName(posOrderDetailState.POS_ORDER_DETAIL_STATE_NAME);
                    TagUtils.removeVipTag(minOrderDetail);
                    TagUtils.removeClientTag(minOrderDetail);
                    PosOrderCalcUtil.calPosOrderDetail(minOrderDetail);//更新单品分摊金额
                    useFreeCount = NumberUtil.add(useFreeCount, minOrderDetail.getOrderDetailAmount());
                    if (useFreeCount == free_count)
                        break;
                } else {
                    // For example, free_count 2 with 1 already freed and a cheapest line of 3: the
                    // line is cut to 1 and freed, and a copy of 2 is appended that stays charged.
                    float splitTotal = NumberUtil.sub(free_count, useFreeCount);
                    float splitRemain = NumberUtil.sub(minOrderDetail.getOrderDetailAmount(), splitTotal);
                    PosOrderDetail copyDetail = OrderOperationImpl.getInstance().copyPosOrderDetail(minOrderDetail);
                    copyDetail.setOrderDetailAmount(splitRemain);
                    PosOrderCalcUtil.calPosOrderDetail(copyDetail);
                    posOrderDetails.add(copyDetail);
                    minOrderDetail.setOrderDetailAmount(splitTotal);
                    minOrderDetail.setOrderDetailPolicyFid(present.getPolicy_present_no());
                    minOrderDetail.setOrderDetailPolicyPresentFlag(true);
                    PosOrderDetailState posOrderDetailState = PosOrderDetailStateUtil.getOrderState(2);
                    minOrderDetail.setOrderDetailStateCode(posOrderDetailState.POS_ORDER_DETAIL_STATE_CODE);
                    minOrderDetail.setOrderDetailStateName(posOrderDetailState.POS_ORDER_DETAIL_STATE_NAME);
                    TagUtils.removeVipTag(minOrderDetail);
                    TagUtils.removeClientTag(minOrderDetail);
                    PosOrderCalcUtil.calPosOrderDetail(minOrderDetail);
                    break;
                }
            }
        }
        // The order is settled again so its totals reflect the freed lines.
        PosOrderCalcUtil.calcPosOrderBySettle(posOrder);
    }


    /**
     * A line qualifies only if all of these hold: same item number; same grade unless the grade is
     * null; price not changed by hand; not in the presented state and not point exchange; item
     * allowed to discount; and no policy number, gift flag or condition flag yet.
     */
    public static boolean checkPosOrderDetails(int itemNum, Integer itemGradeNum, PosOrderDetail orderDetail) {
        if (orderDetail.getItemNum() == itemNum) { // 满足项目
            if (itemGradeNum == null || orderDetail.getItemGradeNum() == itemGradeNum) { // 满足等级
                if (!orderDetail.getOrderDetailManualChanged()) { // 价格不能手动改变
                    if (!"赠送".equals(orderDetail.getOrderDetailStateName()) && !orderDetail.getPoint_exchange()) {// 非赠送商品
                        if(PosItemImpl.getInstance().goodsCanDiscount(orderDetail.getItemNum(), orderDetail.getItemGradeNum())) { // 可折扣
                            if (TextUtils.isEmpty(orderDetail.getOrderDetailPolicyFid()) && !orderDetail.getOrderDetailPolicyPresentFlag() && !orderDetail.isOrderDetailPresentCondition()) { // 未参与政策和条件
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Same as checkPosOrderDetails, except that lines already used as buying conditions still
     * qualify. 买N免M relies on this to count, and to free, lines that the earlier pass marked as
     * conditions.
     */
    public static boolean checkPosOrderDetailsIgnoreCondition(int itemNum, Integer itemGradeNum, PosOrderDetail orderDetail) {
        if (orderDetail.getItemNum() == itemNum) { // 满足项目
            if (itemGradeNum == null || orderDetail.getItemGradeNum() == itemGradeNum) { // 满足等级
                if (!orderDetail.getOrderDetailManualChanged()) { // 价格不能手动改变
                    if (!"赠送".equals(orderDetail.getOrderDetailStateName()) && !orderDetail.getPoint_exchange()) {// 非赠送商品
                        if(PosItemImpl.getInstance().goodsCanDiscount(orderDetail.getItemNum(), orderDetail.getItemGradeNum())) { // 可折扣
                            if (TextUtils.isEmpty(orderDetail.getOrderDetailPolicyFid()) && !orderDetail.getOrderDetailPolicyPresentFlag()) { // 未参与政策
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Scans lines in order and keeps the one with the lowest standard price among lines eligible
     * for any present detail. On a price tie, the line whose item code sorts first wins. If either
     * line lacks an item or code, the earlier line stays. Returns null when no line is eligible.
     */
    public static PosOrderDetail getMinPricePosOrderDetail(List<PosOrderDetail> posOrderDetails, PolicyPresent present) {
        PosOrderDetail usePosOrderDetail = null;
        for (PosOrderDetail orderDetail : posOrderDetails) {
            for (PolicyPresentDetail policyPresentDetail : present.getPolicy_present_details()) {
                if (checkPosOrderDetailsIgnoreCondition(policyPresentDetail.getItem_num(), policyPresentDetail.getItem_grade_num(), orderDetail)) {
                    if (usePosOrderDetail == null || usePosOrderDetail.getOrderDetailStdPrice() > orderDetail.getOrderDetailStdPrice() ||
                            (usePosOrderDetail.getOrderDetailStdPrice() == orderDetail.getOrderDetailStdPrice() && usePosOrderDetail.getPosItem() != null && orderDetail.getPosItem() != null
                                    && !TextUtils.isEmpty(usePosOrderDetail.getPosItem().getItem_code()) && !TextUtils.isEmpty(orderDetail.getPosItem().getItem_code())
                                    && usePosOrderDetail.getPosItem().getItem_code().compareTo(orderDetail.getPosItem().getItem_code()) > 0)) {
                        usePosOrderDetail = orderDetail;
                    }
                    // Once a line matches one detail, the other details are not tried, so each
                    // line is weighed only once.
                    break;
                }
            }
        }
        return usePosOrderDetail;
    }


    /**
     * 判断今天是否为政策生效的星期
     *
     * @return true 有效 false 无效
     */
    private static boolean isSelectDay(PolicyPresent present) {

        Date todayDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(todayDate);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the cases follow that order.
        // Each weekday maps to its own active flag on the policy.
        int w = cal.get(Calendar.DAY_OF_WEEK);
        switch (w) {
            case 1:
                return present.getPolicy_present_sun_actived();
            case 2:
                return present.getPolicy_present_mon_actived();
            case 3:
                return present.getPolicy_present_tues_actived();
            case 4:
                return present.getPolicy_present_wed_actived();
            case 5:
                return present.getPolicy_present_thurs_actived();
            case 6:
                return present.getPolicy_present_friday_actived();
            case 7:
                return present.getPolicy_present_sat_actived();
            default:
                return false;
        }
    }

    /**
     * 比较时间和折扣时段
     */
    private static boolean currentTimeContain(PolicyPresent present) {
        String beginDate = present.getPolicy_present_time_from();
        String endDate = present.getPolicy_present_time_to();
        String currentDate = TimeUtil.getInstance().stampToDate(System.currentTimeMillis());
        try {
            // 只取末尾的时分秒部分
            currentDate = currentDate.substring(currentDate.length() - 8, currentDate.length());
            beginDate = beginDate.substring(beginDate.length() - 8, beginDate.length());
            endDate = endDate.substring(endDate.length() - 8, endDate.length());
            // Parsed with time fields only, the three values fall on the same day, so comparing
            // them compares clock times.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            boolean effective = isEffectiveTime(format.parse(currentDate), format.parse(beginDate), format.parse(endDate));
            if (effective) {
                return true;
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断当前时间是否在[startTime, endTime]区间，注意时间格式要一致
     */
    private static boolean isEffectiveTime(Date nowTime, Date startTime, Date endTime) {
        // Both ends of the window count as inside, through the equality test. The strict
        // after/before test needs begin to precede end, so a window such as 22:00:00 to 02:00:00
        // matches only at its two exact ends.
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }

    }
}
