/*
 * Chooses price-policy promotions for point-of-sale order lines and for price tags, and applies
 * combination promotions across a whole order. Both order paths run each promotion through the
 * same gates in the same order: the day-of-month exception list, member-only eligibility against
 * the card config, the once-per-member record, the online total-quantity limit, and then the
 * weekday, time-of-day and date-range checks. After the gates, the item is matched by category.
 * getPolicyPromotionByPosOrderDetail and getPricePrinterPolicyPromotionPrice return the first
 * single-line match and write the computed special price into the matched detail object as a side
 * effect. policyPromotionCombination instead reprices qualifying lines of the order list in place
 * and may split a line by appending a copy to that list. The state they share is the promotion
 * list, limit lists and member-enjoyed map in LibConfig, plus the card config and VIP user in
 * GlobalDataHelper.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.SupplyRelationImpl;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PolicyPromotionDetail;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PromotionResponsBean;
import com.norvador.poslib.model.Supplier;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Stateless static helpers. All the data they work on comes from arguments or from global
 * singletons and static fields.
 */
public class PricePolicyPromotionCalUtils {

    /**
     * Returns the first promotion in policyPromotionList that applies to this order line, or null.
     * The list order decides priority, because the loop stops at the first match.
     * policyPromotionCombination is the base price that gets multiplied when the promotion stacks
     * on the member price. isStorages must be true for card-type matching in the custom-discount
     * mode.
     */
    public static PolicyPromotion getPolicyPromotionByPosOrderDetail(VipUserInfo vipUserInfo, PosOrderDetail posOrderDetail, List<PolicyPromotion> policyPromotionList, float policyPromotionCombination, boolean isStorages) {
        //商品折扣权限
        if (!PosItemImpl.getInstance().goodsCanDiscount(posOrderDetail.getItemNum(), posOrderDetail.getItemGradeNum())) {
            // An item that may not be discounted gets no promotion at all, before any promotion is
            // examined.
            return null;
        }
        // Builds a two-digit day of month, for example 5 becomes "05", for the substring search in
        // each promotion's exception-day string.
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String day = "";
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = "" + dayOfMonth;
        }
        // Set at most once. Every branch that assigns it also leaves the loop.
        PolicyPromotion execISV = null;
        for (PolicyPromotion policyPromotion : policyPromotionList) {
            //判断当前日期是否禁用
            if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_exception_day())
                    && policyPromotion.getPolicy_promotion_exception_day().contains(day)) {
                // Today's day string appears in the exception days, so this promotion is disabled
                // for today.
                continue;
            }
            //仅限会员
            if (policyPromotion.getPolicy_promotion_card_only()) {
                // A member-only promotion is never offered without a member.
                if (vipUserInfo == null) {
                    continue;
                }
                // When the promotion also carries the wecom-only flag, members whose
                // isJoin_wecom_group is false are skipped.
                if (policyPromotion.getPolicy_promotion_wecom_customer_only() && !vipUserInfo.isJoin_wecom_group()) {
                    //判断会员是否加入企微
                    continue;
                }
                // The finer card rules apply only when CRM is open and a card config is loaded.
                // Otherwise only the card-type list is checked, in the else branch below.
                VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
                if (RetailPosManager.isOpenCrm() && vipCardConfig != null) {
                    boolean enableCardPayDiscount = vipCardConfig.isEnableCardPayDiscount();
                    boolean isCustomerDiscountType = vipCardConfig.isCustomerDiscountType();
                    // Card-pay discount off with the customer discount type: the promotion needs
                    // non-empty level ids that include the member's level. Card-pay discount off
                    // without that type: the promotion must list card types, and the member's type
                    // must be among them.
                    if (!enableCardPayDiscount) {
                        if (isCustomerDiscountType) {
                            //如果是固定折扣，判断会员等级是否符合要求
                            if (TextUtils.isEmpty(policyPromotion.getPolicy_promotion_level_ids())
                                    || !RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, policyPromotion.getPolicy_promotion_level_ids())) {
                                continue;
                            }
                        }
                        //如果促销单未限制消费卡类型,或者消费卡类型字段为空的，则该会员不参与
                        else if (TextUtils.isEmpty(policyPromotion.getPolicy_promotion_card_type())
                                || "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<\u6d88\u8d39\u5361\u7c7b\u578b\u5217\u8868/>".equals(policyPromotion.getPolicy_promotion_card_type())) {
                            // The compared value is an XML document whose root element is empty
                            // and self-closing, so it counts the same as no card types. In this
                            // mode, a promotion without a card-type restriction excludes the
                            // member.
                            continue;
                        } else if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_card_type())) {
                            //如果自定义会员卡类型不包含当前会员卡类型，则该会员不参与
                            if (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())
                                    || !policyPromotion.getPolicy_promotion_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")) {
                                // Membership is a substring search for ">name<", so the type name
                                // must be the whole text of an element. For example, "Gold"
                                // matches "<t>Gold</t>" but not "<t>Gold Plus</t>".
                                continue;
                            }
                        }
                    } else {
                        //自定义折扣
                        if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_card_type())
                                && !"<?xml version=\"1.0\" encoding=\"GBK\"?>\n<\u6d88\u8d39\u5361\u7c7b\u578b\u5217\u8868/>".equals(policyPromotion.getPolicy_promotion_card_type())) {
                            // In custom-discount mode, a real card-type restriction admits a
                            // member only when isStorages is true and the member's type appears in
                            // the list.
                            if (!isStorages || TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())
                                    || !policyPromotion.getPolicy_promotion_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")) {
                                continue;
                            }
                        }
                        // The level check runs in this mode even when the card type passed, and
                        // whether or not level ids are set.
                        if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, policyPromotion.getPolicy_promotion_level_ids())) {
                            continue;
                        }
                    }
                } else {
                    //促销单限制了消费卡类型时，当前会员卡类型需在其中
                    if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_card_type()) &&
                            !"<?xml version=\"1.0\" encoding=\"GBK\"?>\n<\u6d88\u8d39\u5361\u7c7b\u578b\u5217\u8868/>".equals(policyPromotion.getPolicy_promotion_card_type())) {
                        //如果自定义会员卡类型不包含当前会员卡类型，则该会员不参与
                        if (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())
                                || !policyPromotion.getPolicy_promotion_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")) {
                            // Without CRM or a card config, only a non-empty card-type list can
                            // exclude the member.
                            continue;
                        }
                    }
                }
                //判断会员是否已享受过该促销
                if (policyPromotion.getPolicy_promotion_card_once() && LibConfig.sVipEnjoyPromotion.size() > 0) {
                    // The once-only check runs only when the enjoyed map has entries. The key
                    // combines the promotion number, the member, and whether this is a fixed card
                    // discount. Any non-empty stored value means the member already used the
                    // promotion.
                    String key = RetailPosManager.makeRedisKey("PolicyPromotion", policyPromotion.getPolicy_promotion_no(), vipUserInfo, isDiscountWithCard(policyPromotion));
                    if (!TextUtils.isEmpty(LibConfig.sVipEnjoyPromotion.get(key))) {
                        continue;
                    }
                }
            }
            //商品促销受总限购限制
            boolean isExistInXian = LibConfig.allPromotionLimit != null && LibConfig.allPromotionFoundLimit != null && LibConfig.allPromotionLimit.contains(policyPromotion.getPolicy_promotion_no());
            // The limit applies only to promotions named in allPromotionLimit, and only once the
            // sold-amount list is loaded.
            if (isExistInXian) {
                //无网络时无法确认剩余总量，不参与
                if (!NetUtil.getInstance().isNetworkConnected(RetailPosManager.sContext)) {
                    // The remaining total cannot be confirmed offline, so the promotion is
                    // dropped.
                    continue;
                }
                boolean isThisPolicy = true;
                for (PromotionResponsBean promotionResponsBean : LibConfig.allPromotionFoundLimit) {
                    if (policyPromotion.getPolicy_promotion_no().equals(promotionResponsBean.getPolicy_fid())) {
                        //总量为0，说明使用完了
                        if (policyPromotion.getPolicy_promotion_total_limit() != null && policyPromotion.getPolicy_promotion_total_limit() - promotionResponsBean.getPolicy_sale_amount() <= 0) {
                            // Remaining equals the total limit minus the amount sold. For example,
                            // a limit of 100 with 100 sold leaves 0 and blocks the promotion. A
                            // null limit, or no matching response entry, leaves it eligible.
                            isThisPolicy = false;
                            break;
                        }
                    }
                }
                //促销总量已使用完
                if (!isThisPolicy) {
                    continue;
                }
            }
            //判断是否在活动时间内
            if (isSelectDay(policyPromotion) && currentTimeContain(policyPromotion) &&
                    TimeUtil.getInstance().currentDateContain(policyPromotion.getPolicy_promotion_date_from(), policyPromotion.getPolicy_promotion_date_to(),
                            policyPromotion.getPolicy_promotion_repeat_type(), policyPromotion.getPolicy_promotion_repeat_end())) {
                // All three time gates must pass: the weekday flag, the time-of-day window, and
                // the date range with its repeat rules, which TimeUtil evaluates.
                List<PolicyPromotionDetail> policyPromotionDetails = policyPromotion.getPolicy_promotion_details();
                //全场折扣
                if (policyPromotion.isPolicy_promotion_all()) {
                    // An all-items promotion takes any item unless its number appears after Key="
                    // in the except string, which is a substring search.
                    if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_except_item())
                            && policyPromotion.getPolicy_promotion_except_item().contains("Key=\"" + posOrderDetail.getItemNum())) {
                        continue;
                    }
                    execISV = policyPromotion;
                    break;
                } else if ("\u4f9b\u5e94\u5546\u6298\u6263".equals(policyPromotion.getPolicy_promotion_pos_category())) {
                    //供应商折扣
                    if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_except_item())
                            && policyPromotion.getPolicy_promotion_except_item().contains("Key=\"" + posOrderDetail.getItemNum())) {
                        continue;
                    }
                    // A line without its PosItem ends the whole search with null, not just this
                    // promotion.
                    if (posOrderDetail.getPosItem() == null) {
                        return null;
                    }

                    // A supplier promotion with no suppliers never matches, and a miss moves on to
                    // the next promotion.
                    if (policyPromotion.getSuppliers() != null && policyPromotion.getSuppliers().size() > 0) {
                        boolean isMatch = false;
                        for (Supplier supplier : policyPromotion.getSuppliers()) {
                            //如果该商品符合促销单的供应商，则命中
                            if (SupplyRelationImpl.getInstance().findSupplyRelationByItemNum(posOrderDetail.getItemNum(), supplier.getSupplier_num())) {
                                isMatch = true;
                                break;
                            }
                        }
                        if (isMatch) {
                            execISV = policyPromotion;
                            break;
                        }
                    }
                } else if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_item_category())) {
                    //商品分类折扣
                    if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_except_item())
                            && policyPromotion.getPolicy_promotion_except_item().contains("Key=\"" + posOrderDetail.getItemNum())) {
                        continue;
                    }
                    if (posOrderDetail.getPosItem() == null) {
                        return null;
                    }
                    String itemCategoryCode = posOrderDetail.getPosItem().getItem_category_code();
                    // Categories are split on commas and compared exactly. For example, "A,B"
                    // matches code "B", but "A, B" yields " B", which does not.
                    String[] itemCategorys = policyPromotion.getPolicy_promotion_item_category().split(",");
                    boolean isMatch = false;
                    for (String category : itemCategorys) {
                        //如果该商品符合促销单的商品分类，则命中
                        if (itemCategoryCode != null && itemCategoryCode.equals(category)) {
                            isMatch = true;
                            break;
                        }
                    }
                    if (isMatch) {
                        execISV = policyPromotion;
                        break;
                    }

                } else if ("\u5355\u54c1\u6298\u6263".equals(policyPromotion.getPolicy_promotion_pos_category())
                        || "\u5355\u54c1\u7279\u4ef7".equals(policyPromotion.getPolicy_promotion_pos_category())) {
                    // The remaining two categories match through per-item details. A promotion
                    // without details cannot match.
                    if (policyPromotionDetails == null || policyPromotionDetails.size() <= 0) {
                        continue;
                    }
                    for (PolicyPromotionDetail policyPromotionDetail : policyPromotionDetails) {
                        // Cancelled detail rows are ignored.
                        if (policyPromotionDetail.getPolicy_promotion_detail_cancel()) {
                            continue;
                        }
                        // Both the item number and the grade number must equal the detail's.
                        if (posOrderDetail.getItemNum() == (policyPromotionDetail.getItem_num())
                                && posOrderDetail.getItemGradeNum() == (policyPromotionDetail.getItem_grade_num())) {
                            // Only a discount strictly between 0 and 1 recomputes the special
                            // price. Any other value leaves the stored special price as it is.
                            // Example: standard price 20 with discount 0.8 gives 16.
                            if (policyPromotion.getPolicy_promotion_discount() > 0
                                    && policyPromotion.getPolicy_promotion_discount() < 1) {
                                //会员折上折时按传入价格打折，否则按标准售价打折
                                if (policyPromotion.getPolicy_promotion_card_fold_up()) {
                                    // With stacking, the passed base is used instead. For example,
                                    // a base of 15 with discount 0.8 gives 12. The value is
                                    // written into the shared detail object, so it persists after
                                    // this call.
                                    policyPromotionDetail.setPolicy_promotion_detail_special_price(policyPromotionCombination * policyPromotion.getPolicy_promotion_discount());
                                } else {
                                    policyPromotionDetail.setPolicy_promotion_detail_special_price(posOrderDetail.getOrderDetailStdPrice() * policyPromotion.getPolicy_promotion_discount());
                                }

                            }
                            // Attaches the matched detail so callers read the special price from
                            // the returned promotion.
                            policyPromotion.setPolicyPromotionDetail(policyPromotionDetail);
                            execISV = policyPromotion;
                            break;
                        }
                    }
                    // Leaves the promotion loop once a detail matched.
                    if (execISV != null) {
                        break;
                    }
                }

            }
        }
        // Null when no promotion passed every gate and matched the item.
        return execISV;
    }

    /**
     * 获取价签打印的促销价格
     *
     * @param item 商品
     * @return 促销价格，无促销时为0
     */
    public static float getPricePrinterPolicyPromotionPrice(PosItem item) {
        //商品折扣权限
        if (!PosItemImpl.getInstance().goodsCanDiscount(item.getItem_num(), item.getPosItemGrade() == null ? 0 : item.getPosItemGrade().getItem_grade_num())) {
            // An item with no grade is checked as grade number 0.
            return 0;
        }
        PolicyPromotion execISV = null;
        // Scans the global list using category matching only. No day, time, member or limit gates
        // are applied here.
        for (PolicyPromotion policyPromotion : LibConfig.allPolicyPromotionList) {
            //价签不考虑组合促销
            if ("\u7ec4\u5408\u7279\u4ef7".equals(policyPromotion.getPolicy_promotion_pos_category())
                    || "\u7ec4\u5408\u6298\u6263".equals(policyPromotion.getPolicy_promotion_pos_category())) {
                // Skips the two categories that policyPromotionCombination applies.
                continue;
            }
            // This category takes any item not in the except string and wins immediately.
            if ("\u5168\u573a\u6298\u6263".equals(policyPromotion.getPolicy_promotion_pos_category())) {
                if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_except_item())
                        && policyPromotion.getPolicy_promotion_except_item().contains("Key=\"" + item.getItem_num())) {
                    continue;
                }
                execISV = policyPromotion;
                break;
            } else if ("\u4f9b\u5e94\u5546\u6298\u6263".equals(policyPromotion.getPolicy_promotion_pos_category())) {
                //供应商折扣
                if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_except_item())
                        && policyPromotion.getPolicy_promotion_except_item().contains("Key=\"" + item.getItem_num())) {
                    continue;
                }
                if (item.getItem_num() == null) {
                    // A null item number stops the scan. A supplier match found earlier is still
                    // returned.
                    break;
                }

                // A supplier match does not stop the scan, so a later all-items, category or
                // detail match replaces it. Without a later match, the last supplier match wins.
                if (policyPromotion.getSuppliers() != null && policyPromotion.getSuppliers().size() > 0) {
                    boolean isMatch = false;
                    for (Supplier supplier : policyPromotion.getSuppliers()) {
                        //如果该商品符合促销单的供应商，则命中
                        if (SupplyRelationImpl.getInstance().findSupplyRelationByItemNum(item.getItem_num(), supplier.getSupplier_num())) {
                            isMatch = true;
                            break;
                        }
                    }
                    //命中后继续查找后续促销单
                    if (isMatch) {
                        execISV = policyPromotion;
                    }
                }
            } else if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_item_category())) {
                //商品分类折扣
                if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_except_item())
                        && policyPromotion.getPolicy_promotion_except_item().contains("Key=\"" + item.getItem_num())) {
                    continue;
                }
                if (item.getItem_num() == null) {
                    break;
                }
                String itemCategoryCode = item.getItem_category_code();
                // Same exact comma-separated category match as on the order path.
                String[] itemCategorys = policyPromotion.getPolicy_promotion_item_category().split(",");
                boolean isMatch = false;
                for (String category : itemCategorys) {
                    //如果该商品符合促销单的商品分类，则命中
                    if (itemCategoryCode != null && itemCategoryCode.equals(category)) {
                        isMatch = true;
                        break;
                    }
                }
                if (isMatch) {
                    execISV = policyPromotion;
                    break;
                }
            } else if ("\u5355\u54c1\u6298\u6263".equals(policyPromotion.getPolicy_promotion_pos_category())
                    || "\u5355\u54c1\u7279\u4ef7".equals(policyPromotion.getPolicy_promotion_pos_category())) {
                List<PolicyPromotionDetail> policyPromotionDetails = policyPromotion.getPolicy_promotion_details();
                if (policyPromotionDetails == null || policyPromotionDetails.size() <= 0) {
                    continue;
                }
                for (PolicyPromotionDetail policyPromotionDetail : policyPromotionDetails) {
                    if (policyPromotionDetail.getPolicy_promotion_detail_cancel()) {
                        continue;
                    }
                    // When the item has no grade, any detail for the same item number matches.
                    if (item.getItem_num().longValue() == (policyPromotionDetail.getItem_num())
                            && (item.getPosItemGrade() == null || item.getPosItemGrade().getItem_grade_num() == (policyPromotionDetail.getItem_grade_num()))) {
                        if (policyPromotion.getPolicy_promotion_discount() > 0
                                && policyPromotion.getPolicy_promotion_discount() < 1) {
                            // The discounted price is computed from the item's regular price,
                            // written into the shared detail object, and kept after this call.
                            policyPromotionDetail.setPolicy_promotion_detail_special_price(PosItemImpl.getInstance().getItemRegularPrice(item
                                    , item.getPosItemGrade()) * policyPromotion.getPolicy_promotion_discount());
                        }
                        policyPromotion.setPolicyPromotionDetail(policyPromotionDetail);
                        execISV = policyPromotion;
                        break;
                    }
                }
                if (execISV != null) {
                    break;
                }
            }
        }
        // If no detail is attached, the price is the discount times the regular price; for
        // example, regular 10 with discount 0.9 gives 9. Otherwise the detail's special price is
        // used.
        if (execISV != null) {
            //单价
            float price = (float) (execISV.getPolicyPromotionDetail() == null ?
                    execISV.getPolicy_promotion_discount() * PosItemImpl.getInstance().getItemRegularPrice(item, item.getPosItemGrade()) :
                    execISV.getPolicyPromotionDetail().getPolicy_promotion_detail_special_price());
            //防止促销价低于商品最低价
            return ItemPriceCheck.getItemMinPrice(item, price);

        }
        // Zero tells the caller there is no promotional price.
        return 0;
    }

    /**
     * Applies every qualifying combination promotion to orderList in the list's order, mutating
     * lines in place and possibly appending split-off copies. Lines repriced by an earlier
     * combination are rejected for later ones by checkPosOrderDetails. Lines not covered keep
     * their current price.
     */
    public static void policyPromotionCombination(VipUserInfo vipUserInfo, List<PosOrderDetail> orderList, boolean isStorages) {
        // With no promotions loaded, the order is left untouched.
        if (LibConfig.allPolicyPromotionList == null || LibConfig.allPolicyPromotionList.size() == 0) return;

        // Same two-digit day string as on the single-line path. For example, 7 becomes "07".
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String day = "";
        if (dayOfMonth < 10) day = "0" + dayOfMonth;
        else day = "" + dayOfMonth;

        // The member, limit and time gates below mirror getPolicyPromotionByPosOrderDetail. Here
        // the CRM condition is tested in the negated form first.
        for (PolicyPromotion policyPromotion : LibConfig.allPolicyPromotionList) {
            if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_exception_day())
                    && policyPromotion.getPolicy_promotion_exception_day().contains(day))
                continue;

            if (policyPromotion.getPolicy_promotion_card_only()) {
                if (vipUserInfo == null) continue;

                VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
                // Without CRM or a card config, only a non-empty card-type list can exclude the
                // member.
                if (!RetailPosManager.isOpenCrm() || vipCardConfig == null) {
                    if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_card_type())
                            && !"<?xml version=\"1.0\" encoding=\"GBK\"?>\n<\u6d88\u8d39\u5361\u7c7b\u578b\u5217\u8868/>".equals(policyPromotion.getPolicy_promotion_card_type())) {
                        if (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())
                                || !policyPromotion.getPolicy_promotion_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")) {
                            continue;
                        }
                    }
                } else {
                    boolean enableCardPayDiscount = vipCardConfig.isEnableCardPayDiscount();
                    boolean isCustomerDiscountType = vipCardConfig.isCustomerDiscountType();
                    // The same three card-config modes as on the single-line path.
                    if (!enableCardPayDiscount) {
                        if (isCustomerDiscountType) {
                            //如果是固定折扣，判断会员等级是否符合要求
                            if (TextUtils.isEmpty(policyPromotion.getPolicy_promotion_level_ids())
                                    || !RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, policyPromotion.getPolicy_promotion_level_ids())) {
                                continue;
                            }
                        }
                        //如果促销单未限制消费卡类型,或者消费卡类型字段为空的，则该会员不参与
                        else if (TextUtils.isEmpty(policyPromotion.getPolicy_promotion_card_type())
                                || "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<\u6d88\u8d39\u5361\u7c7b\u578b\u5217\u8868/>".equals(policyPromotion.getPolicy_promotion_card_type())) {
                            continue;
                        } else if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_card_type())) {
                            //如果自定义会员卡类型不包含当前会员卡类型，则该会员不参与
                            if (TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())
                                    || !policyPromotion.getPolicy_promotion_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")) {
                                continue;
                            }
                        }
                    } else {
                        //自定义折扣
                        if (!TextUtils.isEmpty(policyPromotion.getPolicy_promotion_card_type())
                                && !"<?xml version=\"1.0\" encoding=\"GBK\"?>\n<\u6d88\u8d39\u5361\u7c7b\u578b\u5217\u8868/>".equals(policyPromotion.getPolicy_promotion_card_type())) {
                            // As before, a card-type restriction in custom-discount mode requires
                            // isStorages.
                            if (!isStorages || TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())
                                    || !policyPromotion.getPolicy_promotion_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")) {
                                continue;
                            }
                        }
                        if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, policyPromotion.getPolicy_promotion_level_ids())) {
                            continue;
                        }
                    }
                }
                //判断会员是否已享受过该促销
                if (policyPromotion.getPolicy_promotion_card_once() && LibConfig.sVipEnjoyPromotion.size() > 0) {
                    // The same once-per-member key, built from the promotion number, the member
                    // and the fixed-card-discount flag.
                    String key = RetailPosManager.makeRedisKey("PolicyPromotion", policyPromotion.getPolicy_promotion_no(), vipUserInfo,
                            isDiscountWithCard(policyPromotion));
                    if (!TextUtils.isEmpty(LibConfig.sVipEnjoyPromotion.get(key))) {
                        continue;
                    }
                }
            }

            //商品促销受总限购限制
            boolean isExistInXian = LibConfig.allPromotionLimit != null && LibConfig.allPromotionFoundLimit != null && LibConfig.allPromotionLimit.contains(policyPromotion.getPolicy_promotion_no());
            // The same online total-limit gate. It is skipped offline, and skipped when the amount
            // sold has reached the limit.
            if (isExistInXian) {
                //无网络时无法确认剩余总量，不参与
                if (!NetUtil.getInstance().isNetworkConnected(RetailPosManager.sContext)) {
                    continue;
                }
                boolean isThisPolicy = true;
                for (PromotionResponsBean promotionResponsBean : LibConfig.allPromotionFoundLimit) {
                    if (policyPromotion.getPolicy_promotion_no().equals(promotionResponsBean.getPolicy_fid())) {
                        //总量为0，说明使用完了
                        if (policyPromotion.getPolicy_promotion_total_limit() != null && policyPromotion.getPolicy_promotion_total_limit() - promotionResponsBean.getPolicy_sale_amount() <= 0) {
                            isThisPolicy = false;
                            break;
                        }
                    }
                }
                //促销总量已使用完
                if (!isThisPolicy) {
                    continue;
                }
            }

            //判断是否在活动时间内
            if (isSelectDay(policyPromotion) && currentTimeContain(policyPromotion) &&
                    TimeUtil.getInstance().currentDateContain(policyPromotion.getPolicy_promotion_date_from(), policyPromotion.getPolicy_promotion_date_to(),
                            policyPromotion.getPolicy_promotion_repeat_type(), policyPromotion.getPolicy_promotion_repeat_end())) {
                // Only the two combination categories continue past the check below.
                List<PolicyPromotionDetail> policyPromotionDetails = policyPromotion.getPolicy_promotion_details();
                if (!"\u7ec4\u5408\u7279\u4ef7".equals(policyPromotion.getPolicy_promotion_pos_category())
                        && !"\u7ec4\u5408\u6298\u6263".equals(policyPromotion.getPolicy_promotion_pos_category()))
                    continue;
                //循环组合促销单的商品,获取订单里面符合条件的商品总金额
                for (PolicyPromotionDetail detail : policyPromotionDetails) {
                    // Resets the running sum, because cal_amount lives on the shared detail object
                    // and keeps its value between calls.
                    detail.setCal_amount(0);
                    for (PosOrderDetail orderDetail : orderList) {
                        //排除手动改价、赠送、积分换购、此组合不包括当前分单上自身
                        if (!checkPosOrderDetails(orderDetail, detail))
                            continue;
                        // Adds the amount of every eligible line for this detail's item and grade.
                        detail.setCal_amount(NumberUtil.add(detail.getCal_amount(), orderDetail.getOrderDetailAmount()));
                    }
                }

                //计算组合促销可生效的倍数，取各商品的最小值
                int minNum = 0;
                // minNum becomes how many times the combination fits: the smallest floor of summed
                // amount divided by bill limit over all details. Example: limits 2 and 3 with
                // amounts 5 and 7 give counts 2 and 2, so minNum is 2. With amounts 5 and 2, it is
                // 0.
                for (PolicyPromotionDetail detail : policyPromotionDetails) {
                    // A zero bill limit only requires that the item is present in the order. If it
                    // is absent, the combination fails.
                    if (detail.getPolicy_promotion_detail_bill_limit() == 0) {
                        //没设置
                        if (detail.getCal_amount() > 0) {
                            if (minNum == 0) minNum = 9999999;
                        } else {
                            minNum = 0;
                            break;
                        }
                        continue;
                    }

                    // 不能除以0，防止得到Infinity这个值
                    float divisor = detail.getPolicy_promotion_detail_bill_limit();
                    float calAmount = detail.getCal_amount();
                    // The cast truncates. For example, 5 divided by 2 gives 2.
                    int count = (int) NumberUtil.div(calAmount, divisor);
                    if (count != 0) {
                        if (minNum == 0 || minNum > count) {
                            minNum = count;
                        }
                        continue;
                    }
                    // One detail fell short of its limit, so the whole combination does not apply.
                    minNum = 0;
                    break;
                }

                //组合促销可以生效
                if (minNum != 0) {
                    // Reprices each detail's lines, up to the amount that the multiple allows.
                    for (PolicyPromotionDetail detail : policyPromotionDetails) {
                        //该商品可以参与的金额
                        float maxCalAmount = 9999999;
                        // The cap is the multiple times the limit. For example, multiple 2 with
                        // limit 3 gives a cap of 6. Details without a limit keep the large cap.
                        if (detail.getPolicy_promotion_detail_bill_limit() > 0) {
                            maxCalAmount = NumberUtil.mul(minNum, detail.getPolicy_promotion_detail_bill_limit());
                        }
                        float countAmount = 0;
                        for (PosOrderDetail orderDetail : orderList) {
                            if (!checkPosOrderDetails(orderDetail, detail))
                                continue;
                            // A line is taken whole while the running total stays within the cap.
                            if (NumberUtil.add(countAmount, orderDetail.getOrderDetailAmount()) <= maxCalAmount) {
                                countAmount = NumberUtil.add(countAmount, orderDetail.getOrderDetailAmount());
                                float orderPrice = orderDetail.getOrderDetailPrice();
                                // The special-price category uses the detail's special price. The
                                // discount category multiplies the discount by the member price
                                // when stacking applies, or otherwise by the detail's standard
                                // price.
                                if ("\u7ec4\u5408\u7279\u4ef7".equals(policyPromotion.getPolicy_promotion_pos_category())) {
                                    orderPrice = (float) detail.getPolicy_promotion_detail_special_price();
                                } else if ("\u7ec4\u5408\u6298\u6263".equals(policyPromotion.getPolicy_promotion_pos_category())) {
                                    double mulPrice;
                                    if (policyPromotion.getPolicy_promotion_discount() > 0 && policyPromotion.getPolicy_promotion_discount() < 1
                                            && policyPromotion.getPolicy_promotion_card_fold_up() && GlobalDataHelper.getInstance().getVipUserInfo() != null) {

                                        // The member price is read for GlobalDataHelper's VIP
                                        // user, not the vipUserInfo parameter. isStorages selects
                                        // the settle variant.
                                        mulPrice = NumberUtil.mul(isStorages ? PriceVipCalUtils.getVipMemberPriceBySettle(orderDetail, GlobalDataHelper.getInstance().getVipUserInfo()) : PriceVipCalUtils.getVipMemberPrice(orderDetail, GlobalDataHelper.getInstance().getVipUserInfo()),
                                                policyPromotion.getPolicy_promotion_discount());
                                    } else {
                                        mulPrice = NumberUtil.mul(detail.getPolicy_promotion_detail_std_price(), policyPromotion.getPolicy_promotion_discount());
                                    }
                                    orderPrice = (float) mulPrice;
                                }
                                //防止促销低于进销价
                                orderDetail.setOrderDetailPrice(ItemPriceCheck.getItemMinPrice(orderDetail.getPosItem(), orderPrice));
                                // The flag and promotion number mark the line. Because of them,
                                // checkPosOrderDetails rejects it for any later combination.
                                orderDetail.setOrderDetailPolicyPromotionFlag(true);
                                orderDetail.setOrderDetailPolicyFid(policyPromotion.getPolicy_promotion_no());
                                TagUtils.removeVipTag(orderDetail);
                                TagUtils.removeClientTag(orderDetail);
                                // Recomputes the line's totals after the new price and the tag
                                // removal.
                                PosOrderCalcUtil.calPosOrderDetail(orderDetail);
                                //已达到可参与的金额
                                if (countAmount == maxCalAmount) {
                                    break;
                                }
                            } else {
                                //拆单处理
                                float detailAmount = NumberUtil.sub(maxCalAmount, countAmount);
                                float copyDetailAmount = NumberUtil.sub(orderDetail.getOrderDetailAmount(), detailAmount);
                                // The copy is made before this line is changed, so it keeps the
                                // original price and state.
                                PosOrderDetail copyOrderDetail = OrderOperationImpl.getInstance().copyPosOrderDetail(orderDetail);
                                copyOrderDetail.setOrderDetailAmount(copyDetailAmount);
                                PosOrderCalcUtil.calPosOrderDetail(copyOrderDetail);
                                // orderList is modified during its own for-each here. The break
                                // below is required, because continuing that iteration would throw
                                // ConcurrentModificationException.
                                orderList.add(copyOrderDetail);

                                orderDetail.setOrderDetailAmount(detailAmount);
                                // Unlike the whole-line branch, the discount category here always
                                // uses the detail's standard price, never the member price.
                                float poPrice = 9999999F;
                                if ("\u7ec4\u5408\u7279\u4ef7".equals(policyPromotion.getPolicy_promotion_pos_category())) {
                                    poPrice = (float) detail.getPolicy_promotion_detail_special_price();
                                } else if ("\u7ec4\u5408\u6298\u6263".equals(policyPromotion.getPolicy_promotion_pos_category())) {
                                    poPrice = (float) NumberUtil.mul(policyPromotion.getPolicy_promotion_discount(), detail.getPolicy_promotion_detail_std_price());
                                }
                                orderDetail.setOrderDetailPrice(ItemPriceCheck.getItemMinPrice(orderDetail.getPosItem(), poPrice));
                                orderDetail.setOrderDetailPolicyPromotionFlag(true);
                                orderDetail.setOrderDetailPolicyFid(policyPromotion.getPolicy_promotion_no());
                                TagUtils.removeVipTag(orderDetail);
                                TagUtils.removeClientTag(orderDetail);
                                PosOrderCalcUtil.calPosOrderDetail(orderDetail);
                                // Ends the pass for this detail right after the split.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断订单明细是否可参与该组合促销明细，已参与组合促销的明细不再参与
     */
    public static boolean checkPosOrderDetails(PosOrderDetail posOrderDetail, PolicyPromotionDetail policyPromotionDetail) {
        // Rejects any line for a different item or grade first. Only lines that pass every check
        // are summed or repriced.
        if (posOrderDetail.getItemNum() != (policyPromotionDetail.getItem_num())
                || posOrderDetail.getItemGradeNum() != (policyPromotionDetail.getItem_grade_num())) {
            return false;
        }

        // Lines whose price was changed by hand keep that price.
        if (posOrderDetail.getOrderDetailManualChanged())
            return false;

        // A specific state name and point-exchange lines are excluded.
        if ("\u8d60\u9001".equals(posOrderDetail.getOrderDetailStateName())
                || posOrderDetail.getPoint_exchange())
            return false;
        //商品折扣权限
        if (!PosItemImpl.getInstance().goodsCanDiscount(posOrderDetail.getItemNum(), posOrderDetail.getItemGradeNum()))
            return false;
        // A line that already carries the number of a combination promotion is rejected. This
        // includes lines repriced earlier in the same pass. A number belonging to another
        // category, or one not in the list, does not exclude the line.
        if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
            for (PolicyPromotion policyPromotion : LibConfig.allPolicyPromotionList) {
                //如果是组合活动，单品去找不到,避免单品与组合循环叠加优惠
                if (policyPromotion.getPolicy_promotion_no().equals(posOrderDetail.getOrderDetailPolicyFid())
                        && ("\u7ec4\u5408\u7279\u4ef7".equals(policyPromotion.getPolicy_promotion_pos_category())
                        || "\u7ec4\u5408\u6298\u6263".equals(policyPromotion.getPolicy_promotion_pos_category()))) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Maps Calendar's DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to the promotion's
     * per-weekday active flag for the current local day.
     */
    public static boolean isSelectDay(PolicyPromotion policyPromotion) {
        Date d = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 2:
                return policyPromotion.getPolicy_promotion_mon_actived();
            case 3:
                return policyPromotion.getPolicy_promotion_tues_actived();
            case 4:
                return policyPromotion.getPolicy_promotion_wed_actived();
            case 5:
                return policyPromotion.getPolicy_promotion_thurs_actived();
            case 6:
                return policyPromotion.getPolicy_promotion_friday_actived();
            case 7:
                return policyPromotion.getPolicy_promotion_sat_actived();
            case 1:
                return policyPromotion.getPolicy_promotion_sun_actived();
            default:
                // Calendar returns only 1 to 7, so this branch answers false for anything else.
                return false;
        }
    }

    /**
     * Checks whether the current time of day falls inside the promotion's window, ignoring the
     * date parts. A parse failure yields false.
     */
    public static boolean currentTimeContain(PolicyPromotion policyPromotion) {
        String timeFrom = policyPromotion.getPolicy_promotion_time_from();
        String timeTo = policyPromotion.getPolicy_promotion_time_to();

        // Only the last 8 characters of this string are used. They must read HH:mm:ss for the
        // parse to succeed.
        String timeCurrent = TimeUtil.getInstance().stampToDate(System.currentTimeMillis());

        boolean result = false;

        try {
            // Takes the last 8 characters of each string. For example, a value ending in 09:00:00
            // becomes 09:00:00, so all three times are parsed on the same base date.
            timeCurrent = timeCurrent.substring(timeCurrent.length() - 8);
            timeFrom = timeFrom.substring(timeFrom.length() - 8);
            timeTo = timeTo.substring(timeTo.length() - 8);
            Date currentTime = new SimpleDateFormat("HH:mm:ss").parse(timeCurrent);//获取当前时间
            Date fromTime = new SimpleDateFormat("HH:mm:ss").parse(timeFrom);
            Date toTime = new SimpleDateFormat("HH:mm:ss").parse(timeTo);
            boolean effectiveTime = isEffectiveTime(currentTime, fromTime, toTime);
            if (effectiveTime) {
                result = true;
            } else {
                result = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Inclusive at both ends. For example, with a window of 09:00:00 to 18:00:00, both endpoints
     * and 12:00:00 match, but 08:59:59 does not.
     */
    private static boolean isEffectiveTime(Date nowTime, Date startTime, Date endTime) {
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        //设置开始时间
        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        //设置结束时间
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        // Between the endpoints, the comparison is strict, which is why equality is tested
        // separately above.
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for a member-only promotion with no level ids. The once-per-member checks use this
     * flag as part of the enjoyed-record key.
     */
    public static boolean isDiscountWithCard(PolicyPromotion policy) {
        if (!policy.getPolicy_promotion_card_only())
            return false;
        if (TextUtils.isEmpty(policy.getPolicy_promotion_level_ids())) {
            //没有限制等级的时候是固定折扣
            return true;
        }
        return false;
    }
}
