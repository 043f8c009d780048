/*
 * Applies quantity-based promotion policies to a list of order lines, rewriting each qualifying
 * line's price, promotion flag and policy number in place and splitting lines whose amount crosses
 * a quantity cap. applyPolicyQuantityPrice is the entry point: for each PolicyQuantity it checks
 * exception days, weekday, time window, date range and member eligibility, then pools the
 * supported lines covered by the policy and reprices the whole pool each time a line joins it. The
 * promotion type string selects the handling: "单品超量特价" pools per item, "范围超量特价" and "阶梯范围超量特价"
 * pool all matched items, and "偶数特价" is applied after the pooling pass. The private helpers decide
 * which lines may take part, which policy detail covers a line, and whether a policy price is low
 * enough to apply. The caller's list is both mutated and extended when lines are split.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PolicyQuantity;
import com.norvador.poslib.entity.PolicyQuantityDetail;
import com.norvador.poslib.entity.PolicyQuantityLadder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields; all state lives in the order lines, policies and global
 * helpers that the calls read and write.
 */
public class PricePolicyQuantityCalUtils {



    /**
     * 计算数量促销（超量特价、偶数特价）价格
     */
    public static void applyPolicyQuantityPrice(VipUserInfo vipUserInfo, List<PosOrderDetail> posOrderDetailList, List<PolicyQuantity> quantities,boolean isNeedMultiply) {
        // A null or empty policy list leaves every line untouched. Policies run in list order, and
        // each later policy sees the prices, flags, tags and split lines that earlier ones wrote,
        // so the order of the quantities list changes the result.
        if (quantities != null && quantities.size() != 0) {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String currDay;
            // The day of month is padded to two digits, so the 5th becomes "05" and the 12th stays
            // "12". This lets it be matched as a substring of the policy's exception-day text.
            if (day < 10) {
                currDay = "0" + day;
            } else {
                currDay = String.valueOf(day);
            }
            for (PolicyQuantity quantity : quantities) {
                //异常时间
                if ((!TextUtils.isEmpty(quantity.getPromotion_quantity_exception_day())) && quantity.getPromotion_quantity_exception_day().contains(currDay)) {
                    // A policy whose exception-day text contains today's two-digit day is skipped
                    // entirely for this call, with no line changed.
                    continue;
                }
                //星期判断
                if (!isSelectDay(quantity)) {
                    // The weekday, time-of-day and date filters that follow also skip with
                    // continue, so a policy that fails any of them touches no line.
                    continue;
                }

                //时间判断
                if (!currentTimeContain(quantity)) {
                    continue;
                }

                //日期判断
                if (!TimeUtil.getInstance().currentDateContain(quantity.getPromotion_quantity_date_from(), quantity.getPromotion_quantity_date_to(), "", "")) {
                    // The date range goes to TimeUtil.currentDateContain together with two empty
                    // strings as the last arguments.
                    continue;
                }
                //仅会员计算
                if (quantity.getPromotion_quantity_card_only()) {
                    //  仅会员
                    if (vipUserInfo == null) {
                        // 清空订单项的偶数特价促销编号
                        for (PosOrderDetail wantDeleteItem : posOrderDetailList) {
                            // With no member present, any line whose even-number split tag equals
                            // this policy's number has that tag cleared before the policy is
                            // skipped. The split check in the even-number step compares against
                            // this tag, so cleared lines are no longer recognised as an earlier
                            // split.
                            if (wantDeleteItem.getPolicyQuantityEvenNumber().equals(quantity.getPromotion_quantity_no())) {
                                wantDeleteItem.setPolicyQuantityEvenNumber("");
                            }
                        }
                        continue;
                    } else {
                        VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();


                        // When CRM is on and a card config is loaded, the config chooses the
                        // eligibility rule. With card-pay discount off, either the member's level
                        // must be in the level ids (customer discount type) or the card-type text
                        // must name the member's card type. With it on, the combined rule below
                        // applies.
                        if (RetailPosManager.isOpenCrm() && vipCardConfig != null) {
                            boolean isEnableCardPayDiscount = vipCardConfig.isEnableCardPayDiscount();
                            boolean isCustomerDiscountType = vipCardConfig.isCustomerDiscountType();
                            if (!isEnableCardPayDiscount) {
                                // 客户折扣类型按等级判断
                                if (isCustomerDiscountType) {
                                    //level_ids
                                    if (TextUtils.isEmpty(quantity.getPromotion_quantity_level_ids())
                                            || !RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, quantity.getPromotion_quantity_level_ids())) {
                                        // Under customer discount type the level ids must be
                                        // non-empty, and RetailPosManager.checkCrmLevelInPolicy
                                        // must accept the member for them; otherwise the policy is
                                        // skipped.
                                        continue;
                                    }
                                } else {
                                    // 按卡类型判断：未指定卡类型或不包含当前卡类型时不参与
                                    if (TextUtils.isEmpty(quantity.getPromotion_quantity_card_type()) ||
                                            "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>".equals(quantity.getPromotion_quantity_card_type()) ||
                                            !TextUtils.isEmpty(quantity.getPromotion_quantity_card_type()) &&
                                            !quantity.getPromotion_quantity_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")) {
                                        // In this branch the card-type text must be present, must
                                        // differ from the XML document whose root is an empty
                                        // card-type list, and must contain the member's card type
                                        // name wrapped as ">name<". For example, ">Gold<" matches
                                        // text holding "<type>Gold</type>".
                                        continue;
                                    }
                                }
                            } else {
                                // By Java precedence this reads A || (B && C && D). The policy is
                                // skipped when the level check fails, or when the card-type text
                                // is non-empty, is not the empty-list document, and lacks
                                // ">name<". An empty or empty-list card type therefore leaves the
                                // level check as the only test.
                                if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, quantity.getPromotion_quantity_level_ids())
                                        || !TextUtils.isEmpty(quantity.getPromotion_quantity_card_type())
                                        && !"<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>".equals(quantity.getPromotion_quantity_card_type())
                                        && !quantity.getPromotion_quantity_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")) {
                                    continue;
                                }
                            }
                        } else {
                            // The same combined level and card-type rule, used when CRM is off or
                            // when no card config is loaded.
                            if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, quantity.getPromotion_quantity_level_ids())
                                    || !TextUtils.isEmpty(quantity.getPromotion_quantity_card_type())
                                    && !"<?xml version=\"1.0\" encoding=\"GBK\"?>\n<消费卡类型列表/>".equals(quantity.getPromotion_quantity_card_type())
                                    && !quantity.getPromotion_quantity_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")) {
                                continue;
                            }

                        }
                    }
                }
                // The pools are rebuilt for each policy. "单品超量特价" keys them by the item number as
                // a string, e.g. "1024", while both range kinds share the single key "---", so
                // every matched item falls into one pool.
                Map<String, List<PosOrderDetail>> detailsMap = new HashMap<>();
                // 只遍历原有明细，拆分新增的明细不参与本轮
                int size = posOrderDetailList.size();
                // Each line joins its pool before the pool is repriced, so a pool is recalculated
                // once per joining line. The last recalculation, with every matched line present,
                // is the one whose prices and splits remain.
                for (int index = 0; index < size; index++) {
                    PosOrderDetail posOrderDetail = posOrderDetailList.get(index);
                    //数量策略支持的订单项 —— 执行的结果是将所有符合条件的detail的数量放在多个List里面
                    if (isPolicyQuantityPosOrderDetailSupport(posOrderDetail)) {
                        // 将policy_detail 放入posDetail中
                        quantity.setPolicyQuantityDetail(null);
                        // containQuantityDetail returns the policy's own detail for this item or,
                        // for category-scoped range policies, a newly built one. A null result
                        // means this policy does not cover the line.
                        PolicyQuantityDetail policyQuantityDetail = containQuantityDetail(quantity, posOrderDetail);
                        if (policyQuantityDetail != null) {
                            //判断是否是会员才可以
                            if (quantity.getPromotion_quantity_card_fold_up() && !"阶梯范围超量特价".equals(quantity.getPromotion_quantity_type())) {
                                // For every kind except the ladder one, a card fold-up policy with
                                // a discount strictly between 0 and 1 replaces the special price
                                // with discount × the member price from
                                // ConversionUtil.vipPriceCal, e.g. 0.9 × 10.00 = 9.00. A discount
                                // of 0, or of 1 and above, keeps the stored special price.
                                if (quantity.getPromotion_quantity_discount() > 0 && quantity.getPromotion_quantity_discount() < 1) {
                                    //获取会员价
                                    float vipPrice = ConversionUtil.vipPriceCal(vipUserInfo, posOrderDetail,isNeedMultiply);
                                    //value折
                                    float vipPromotionPrice = quantity.getPromotion_quantity_discount() * vipPrice;
                                    policyQuantityDetail.setPromotion_quantity_detail_special_price(vipPromotionPrice);
                                }
                            }

                            // The matched detail is stored on the line before the type branches.
                            // The pool loops read each line's own detail back through
                            // getPolicyQuantityDetail, and they skip lines that have none.
                            posOrderDetail.setPolicyQuantityDetail(policyQuantityDetail);
                            if ("单品超量特价".equals(quantity.getPromotion_quantity_type())) {
                                //  如果价格已经低过特价
                                if (!checkPolicyPriceUse(policyQuantityDetail.getPromotion_quantity_detail_special_price(), posOrderDetail)) {
                                    // A line already priced below the special price is not added
                                    // to the pool. It neither counts toward the threshold nor gets
                                    // repriced, though it keeps the detail stored above.
                                    continue;
                                } else {
                                    //将每个商品的明细放在一起
                                    List<PosOrderDetail> sumDetailList = detailsMap.get("" + posOrderDetail.getItemNum());
                                    // The pool for this item is created on first sight and shared
                                    // by later lines with the same item number, so two lines of
                                    // the same item are counted together.
                                    if (sumDetailList == null) {
                                        sumDetailList = new ArrayList<>();
                                        sumDetailList.add(posOrderDetail);
                                        detailsMap.put("" + posOrderDetail.getItemNum(), sumDetailList);
                                    } else {
                                        sumDetailList.add(posOrderDetail);
                                    }
                                    //获取同一个商品不同明细的总数量
                                    float totalPrice = getTotalAmount(sumDetailList);
                                    // totalPrice holds the summed amount of the pool's lines, not
                                    // money. With append on, the special price covers whole
                                    // multiples of the detail's minimum amount. Without append,
                                    // reaching the minimum once prices the entire pool.
                                    if (quantity.getPromotion_quantity_append()) {
                                        //对于叠加的计算
                                        //指定数量
                                        float quantityLength;
                                        //阶梯数量
                                        float ladderAmountLength = policyQuantityDetail.getPromotion_quantity_detail_min_amount();

                                        if (ladderAmountLength == 0) {
                                            quantityLength = 9999999;
                                        } else {
                                            // The cap is the largest whole multiple of the minimum
                                            // within the total: a total of 7 with a minimum of 3
                                            // gives (int)(7 / 3) = 2, so the cap is 6. A minimum
                                            // of 0 means no cap, written as 9999999.
                                            quantityLength = NumberUtil.mul((int) NumberUtil.div(totalPrice, policyQuantityDetail.getPromotion_quantity_detail_min_amount()), ladderAmountLength);
                                            //  如果quantityLength 是0
                                            if (quantityLength == 0) {
                                                // A total below the minimum, e.g. 2 against 3, gives
                                                // a cap of 0. The pool is reset and the continue
                                                // moves to the next order line.
                                                for (PosOrderDetail nowPos : sumDetailList) {
                                                    nowPos.setOrderDetailPolicyPromotionQuantityFlag(false);
                                                    if (policyQuantityDetail.getPromotion_quantity_no().equals(nowPos.getOrderDetailPolicyFid())) {
                                                        nowPos.setOrderDetailPolicyFid("");
                                                    }
                                                    PosOrderCalcUtil.calPosOrderDetail(nowPos);
                                                }
                                                continue;
                                            }
                                        }
                                        float sumTmp = 0.0f;
                                        PosOrderDetail needAddPoi = null;

                                        // Lines are filled in pool order up to the cap. With a cap
                                        // of 6 and lines of 4 and 5, the first takes the special
                                        // price at 4, and the second crosses the cap and is split
                                        // into 2 at the special price plus a copy of 3. Only one
                                        // line can cross, because afterwards the running sum
                                        // equals the cap, so one copy is enough.
                                        for (PosOrderDetail tmpPos : sumDetailList) {
                                            PolicyQuantityDetail tmpQuantityDetail = tmpPos.getPolicyQuantityDetail();
                                            if (tmpQuantityDetail != null) {
                                                // 还没超过条件数量,则处理数量，价格，促销编号等标志位
                                                if (sumTmp < quantityLength) {
                                                    // 如果这个项处理后，数量超过条件数量，拆出超出部分
                                                    float beforeSum = NumberUtil.add(sumTmp, tmpPos.getOrderDetailAmount());
                                                    if (beforeSum > quantityLength) {
                                                        // 复制出超出数量的明细
                                                        needAddPoi = OrderOperationImpl.getInstance().copyPosOrderDetail(tmpPos);
                                                        // The copy carries the excess amount, drops the
                                                        // quantity flag, and drops the policy number only if
                                                        // it is this detail's. It is recalculated before the
                                                        // original is trimmed.
                                                        needAddPoi.setOrderDetailAmount(NumberUtil.sub(beforeSum, quantityLength));
                                                        needAddPoi.setPolicyQuantityDetail(tmpQuantityDetail);
                                                        needAddPoi.setOrderDetailPolicyPromotionQuantityFlag(false);
                                                        if (policyQuantityDetail.getPromotion_quantity_no().equals(needAddPoi.getOrderDetailPolicyFid())) {
                                                            needAddPoi.setOrderDetailPolicyFid("");
                                                        }
                                                        //重新计算deital的金额
                                                        PosOrderCalcUtil.calPosOrderDetail(needAddPoi);

                                                        //数量等于差值
                                                        tmpPos.setOrderDetailAmount(NumberUtil.sub(quantityLength, sumTmp));
                                                    }
                                                    // After trimming, the original holds cap minus the
                                                    // running sum, so the original and the copy still
                                                    // add up to the line's former amount.
                                                    sumTmp = NumberUtil.add(sumTmp, tmpPos.getOrderDetailAmount());
                                                    // The price comes from
                                                    // ItemPriceCheck.getItemMinPrice, given the item and
                                                    // the line's special price.
                                                    float minPrice = ItemPriceCheck.getItemMinPrice(tmpPos.getPosItem(),tmpQuantityDetail.getPromotion_quantity_detail_special_price());
                                                    tmpPos.setOrderDetailPrice(minPrice);
                                                    tmpPos.setOrderDetailPolicyPromotionQuantityFlag(true);
                                                    tmpPos.setOrderDetailPolicyFid(tmpQuantityDetail.getPromotion_quantity_no());
                                                    // Member and client tags are removed because the
                                                    // line is now priced by this policy instead.
                                                    TagUtils.removeVipTag(tmpPos);
                                                    TagUtils.removeClientTag(tmpPos);
                                                } else {
                                                    // 已经超过了基本数量 ,取消值
                                                    tmpPos.setOrderDetailPolicyPromotionQuantityFlag(false);
                                                    // Lines beyond the cap lose the flag, but lose the
                                                    // policy number only when it belongs to this detail,
                                                    // so a number set by another policy stays.
                                                    if (policyQuantityDetail.getPromotion_quantity_no().equals(tmpPos.getOrderDetailPolicyFid())) {
                                                        tmpPos.setOrderDetailPolicyFid("");
                                                    }
                                                }
                                                // Every line in the pool is recalculated, including
                                                // the reset ones, so amounts follow any change in
                                                // price or quantity.
                                                PosOrderCalcUtil.calPosOrderDetail(tmpPos);
                                            }
                                        }
                                        if (needAddPoi != null) {
                                            // The copy is appended to the caller's list. The saved
                                            // size keeps this loop from visiting it, but the
                                            // even-number step below does see it. It also joins
                                            // the pool, so later recalculations count it.
                                            posOrderDetailList.add(needAddPoi);
                                            sumDetailList.add(needAddPoi);
                                        }


                                    } else {
                                        //不叠加
                                        if (totalPrice >= policyQuantityDetail.getPromotion_quantity_detail_min_amount()) {
                                            // The pool total reached the minimum: each line whose
                                            // price is at or above the special price takes it.
                                            // Lines already cheaper keep their price and flags.
                                            for (PosOrderDetail nowPos : sumDetailList) {
                                                if (checkPolicyPriceUse(policyQuantityDetail.getPromotion_quantity_detail_special_price(), nowPos)) {
                                                    float minPrice = ItemPriceCheck.getItemMinPrice(nowPos.getPosItem(),policyQuantityDetail.getPromotion_quantity_detail_special_price());
                                                    nowPos.setOrderDetailPrice(minPrice);
                                                    nowPos.setOrderDetailPolicyPromotionQuantityFlag(true);
                                                    nowPos.setOrderDetailPolicyFid(policyQuantityDetail.getPromotion_quantity_no());
                                                    TagUtils.removeVipTag(nowPos);
                                                    TagUtils.removeClientTag(nowPos);
                                                    PosOrderCalcUtil.calPosOrderDetail(nowPos);
                                                }
                                            }
                                        } else {
                                            // Below the minimum the whole pool is reset. This also
                                            // undoes pricing that an earlier recalculation of the
                                            // same pool applied.
                                            for (PosOrderDetail nowPos : sumDetailList) {
                                                nowPos.setOrderDetailPolicyPromotionQuantityFlag(false);
                                                if (policyQuantityDetail.getPromotion_quantity_no().equals(nowPos.getOrderDetailPolicyFid())) {
                                                    nowPos.setOrderDetailPolicyFid("");
                                                }
                                                PosOrderCalcUtil.calPosOrderDetail(nowPos);
                                            }
                                        }
                                    }
                                }
                            } else if ("范围超量特价".equals(quantity.getPromotion_quantity_type())) {
                                // The range kind takes its minimum from the policy, not from the
                                // detail.
                                Float minAmount = quantity.getPromotion_quantity_min_amount();
                                if (minAmount == null) {
                                    // The minimum is the same for every line, so a null one ends
                                    // the line scan at the first matched line. This policy prices
                                    // nothing in this pass, though that line keeps the detail
                                    // stored above.
                                    break;
                                }
                                // All matched items share the "---" pool, so the threshold is
                                // compared against their combined amount.
                                List<PosOrderDetail> sameDetailList = detailsMap.get("---");
                                if (sameDetailList == null) {
                                    sameDetailList = new ArrayList<>();
                                    sameDetailList.add(posOrderDetail);
                                    detailsMap.put("---", sameDetailList);
                                } else {
                                    sameDetailList.add(posOrderDetail);
                                }
                                //获取基本的总额
                                float totalAmount = getTotalAmount(sameDetailList);
                                //起始数量为零时不限制数量
                                if (minAmount != 0 && totalAmount < minAmount) {
                                    // A minimum of 0 means no threshold. Otherwise a pooled total
                                    // below the minimum resets every pooled line that carried this
                                    // detail's policy number.
                                    for (PosOrderDetail moreTmp : sameDetailList) {
                                        moreTmp.setOrderDetailPolicyPromotionQuantityFlag(false);
                                        if (policyQuantityDetail.getPromotion_quantity_no().equals(moreTmp.getOrderDetailPolicyFid())) {
                                            moreTmp.setOrderDetailPolicyFid("");
                                        }
                                        PosOrderCalcUtil.calPosOrderDetail(moreTmp);
                                    }
                                } else {
                                    // Without append, limitNumber is not used, and the non-append
                                    // branch prices every qualifying line.
                                    float limitNumber = minAmount;
                                    PosOrderDetail needAddPoi = null;

                                    if (quantity.getPromotion_quantity_append()) {
                                        if (minAmount == 0) {
                                            limitNumber = 9999999;
                                        } else {
                                            // The cap is the largest multiple of the minimum
                                            // within the total, but never below the minimum
                                            // itself. With a minimum of 3, a total of 7 gives
                                            // common 2 and a cap of 6; a total of 4 gives common
                                            // 1, and 3 is not above 3, so the cap stays 3.
                                            int common = (int) (totalAmount / minAmount);
                                            if (common * minAmount > minAmount) {
                                                limitNumber = common * minAmount;
                                            }
                                        }
                                        //叠加
                                        float sumTmp = 0.0f;
                                        for (PosOrderDetail tmpPos : sameDetailList) {
                                            PolicyQuantityDetail tmpQuantityDetail = tmpPos.getPolicyQuantityDetail();
                                            if (tmpQuantityDetail != null) {
                                                // Lines are filled in pool order while the running
                                                // sum is under the cap. Lines met after the cap is
                                                // full are reset in the else branch.
                                                if (limitNumber > sumTmp) {
                                                    float beforeSum = NumberUtil.add(tmpPos.getOrderDetailAmount(), sumTmp);
                                                    // 如果这个项处理后，数量超过条件数量，拆出超出部分
                                                    if (beforeSum > limitNumber) {
                                                        // A copy is taken for the excess before any
                                                        // decision, since the price check below looks at the
                                                        // copy.
                                                        needAddPoi = OrderOperationImpl.getInstance().copyPosOrderDetail(tmpPos);
                                                        //已按会员价或客户价计价且不适用特价的商品不拆分
                                                        if (!checkPolicyPriceUse(tmpQuantityDetail.getPromotion_quantity_detail_special_price(), needAddPoi)) {
                                                            // When the special price does not apply and the
                                                            // line's memo carries the member or client tag, the
                                                            // line is left whole. The continue skips it without
                                                            // adding its amount to the running sum, so later
                                                            // lines can still fill the cap.
                                                            if (!TextUtils.isEmpty(needAddPoi.getOrderDetailMemo()) && (needAddPoi.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG) || needAddPoi.getOrderDetailMemo().contains(LibConfig.CLIENT_TAG))) {
                                                                needAddPoi = null;
                                                                continue;
                                                            }
                                                        }
                                                        // 复制出超出数量的明细
                                                        needAddPoi.setOrderDetailAmount(NumberUtil.sub(NumberUtil.add(sumTmp, tmpPos.getOrderDetailAmount()), limitNumber));
                                                        needAddPoi.setPolicyQuantityDetail(tmpQuantityDetail);
                                                        // The copy gets running sum + line amount − cap,
                                                        // e.g. 4 + 5 − 6 = 3, and loses this detail's flag
                                                        // and number.
                                                        needAddPoi.setOrderDetailPolicyPromotionQuantityFlag(false);
                                                        if (policyQuantityDetail.getPromotion_quantity_no().equals(needAddPoi.getOrderDetailPolicyFid())) {
                                                            needAddPoi.setOrderDetailPolicyFid("");
                                                        }
                                                        PosOrderCalcUtil.calPosOrderDetail(needAddPoi);

                                                        //数量等于差值
                                                        tmpPos.setOrderDetailAmount(NumberUtil.sub(limitNumber, sumTmp));
                                                        // The trimmed part counts toward the cap even when
                                                        // the price check below fails and the line keeps its
                                                        // current price.
                                                        sumTmp += tmpPos.getOrderDetailAmount();
                                                        if (checkPolicyPriceUse(tmpQuantityDetail.getPromotion_quantity_detail_special_price(), tmpPos)) {
                                                            // The applied price is the higher of the special
                                                            // price and the value getItemMinPrice returns for 0.
                                                            // A special price of 8.00 against 9.00 gives 9.00;
                                                            // against 7.00 it gives 8.00.
                                                            float minPrice = ItemPriceCheck.getItemMinPrice(tmpPos.getPosItem(),0);
                                                            if (tmpQuantityDetail.getPromotion_quantity_detail_special_price() > minPrice) {
                                                                tmpPos.setOrderDetailPrice(tmpQuantityDetail.getPromotion_quantity_detail_special_price());
                                                            } else {
                                                                tmpPos.setOrderDetailPrice(minPrice);
                                                            }
                                                            tmpPos.setOrderDetailPolicyPromotionQuantityFlag(true);
                                                            tmpPos.setOrderDetailPolicyFid(tmpQuantityDetail.getPromotion_quantity_no());
                                                            TagUtils.removeVipTag(tmpPos);
                                                            TagUtils.removeClientTag(tmpPos);
                                                            PosOrderCalcUtil.calPosOrderDetail(tmpPos);
                                                        }
                                                    } else if (checkPolicyPriceUse(tmpQuantityDetail.getPromotion_quantity_detail_special_price(), tmpPos)) {
                                                        // A line that fits under the cap counts toward the
                                                        // running sum only when the special price applies. A
                                                        // cheaper line keeps its price and leaves room for
                                                        // later lines.
                                                        sumTmp += tmpPos.getOrderDetailAmount();
                                                        float minPrice = ItemPriceCheck.getItemMinPrice(tmpPos.getPosItem(),0);
                                                        if (tmpQuantityDetail.getPromotion_quantity_detail_special_price() > minPrice) {
                                                            tmpPos.setOrderDetailPrice(tmpQuantityDetail.getPromotion_quantity_detail_special_price());
                                                        } else {
                                                            tmpPos.setOrderDetailPrice(minPrice);
                                                        }
                                                        tmpPos.setOrderDetailPolicyPromotionQuantityFlag(true);
                                                        tmpPos.setOrderDetailPolicyFid(tmpQuantityDetail.getPromotion_quantity_no());
                                                        TagUtils.removeVipTag(tmpPos);
                                                        TagUtils.removeClientTag(tmpPos);
                                                        PosOrderCalcUtil.calPosOrderDetail(tmpPos);
                                                    }
                                                } else {
                                                    //  已经超过了基本数量 ,取消值
                                                    tmpPos.setOrderDetailPolicyPromotionQuantityFlag(false);
                                                    // Lines past the cap lose the flag, and lose the
                                                    // policy number only when it is this detail's.
                                                    if (policyQuantityDetail.getPromotion_quantity_no().equals(tmpPos.getOrderDetailPolicyFid())) {
                                                        tmpPos.setOrderDetailPolicyFid("");
                                                    }
                                                    PosOrderCalcUtil.calPosOrderDetail(tmpPos);
                                                }
                                            }
                                        }
                                    } else {
                                        //不叠加
                                        for (PosOrderDetail nowPos : sameDetailList) {
                                            // Without append, every pooled line with a detail is
                                            // repriced once the threshold is met, using the same
                                            // higher-of rule, and no line is split.
                                            PolicyQuantityDetail tmpQuantityDetail = nowPos.getPolicyQuantityDetail();
                                            if (tmpQuantityDetail != null) {
                                                if (checkPolicyPriceUse(tmpQuantityDetail.getPromotion_quantity_detail_special_price(), nowPos)) {
                                                    float minPrice = ItemPriceCheck.getItemMinPrice(nowPos.getPosItem(),0);
                                                    if (tmpQuantityDetail.getPromotion_quantity_detail_special_price() > minPrice) {
                                                        nowPos.setOrderDetailPrice(tmpQuantityDetail.getPromotion_quantity_detail_special_price());
                                                    } else {
                                                        nowPos.setOrderDetailPrice(minPrice);
                                                    }
                                                    nowPos.setOrderDetailPolicyPromotionQuantityFlag(true);
                                                    nowPos.setOrderDetailPolicyFid(tmpQuantityDetail.getPromotion_quantity_no());
                                                    TagUtils.removeVipTag(nowPos);
                                                    TagUtils.removeClientTag(nowPos);
                                                    PosOrderCalcUtil.calPosOrderDetail(nowPos);
                                                }
                                            }
                                        }
                                    }
                                    // At most one split copy exists per recalculation. It is
                                    // appended to the caller's list and is outside this loop's
                                    // saved size. It also joins the pool, so later
                                    // recalculations count it.
                                    if (needAddPoi != null) {
                                        posOrderDetailList.add(needAddPoi);
                                        sameDetailList.add(needAddPoi);
                                    }
                                }
                            } else if ("阶梯范围超量特价".equals(quantity.getPromotion_quantity_type())) {
                                // The ladder kind pools all matched items the same way and
                                // reprices them together.
                                List<PosOrderDetail> sameDetailList = detailsMap.get("---");
                                if (sameDetailList == null) {
                                    sameDetailList = new ArrayList<>();
                                    sameDetailList.add(posOrderDetail);
                                    detailsMap.put("---", sameDetailList);
                                } else {
                                    sameDetailList.add(posOrderDetail);
                                }
                                //获取总额
                                float totalAmount = getTotalAmount(sameDetailList);
                                //排序获取区间
                                Collections.sort(quantity.getLadders());
                                // Ladders are sorted by their own ordering, and the loop keeps the
                                // last one, in that order, whose limit amount the pooled total
                                // reaches. Ladders with a null limit never qualify.
                                PolicyQuantityLadder ladder = null;
                                for (PolicyQuantityLadder ladderTmp : quantity.getLadders()) {
                                    if (ladderTmp.getLimit_amount() != null && totalAmount >= ladderTmp.getLimit_amount()) {
                                        ladder = ladderTmp;
                                    }
                                }
                                // When no ladder is reached, the pooled lines are reset, and only
                                // this detail's policy number is cleared.
                                if (ladder == null) {
                                    //未符合阶梯的内容
                                    for (PosOrderDetail nowPos : sameDetailList) {
                                        nowPos.setOrderDetailPolicyPromotionQuantityFlag(false);
                                        if (policyQuantityDetail.getPromotion_quantity_no().equals(nowPos.getOrderDetailPolicyFid())) {
                                            nowPos.setOrderDetailPolicyFid("");
                                        }
                                        PosOrderCalcUtil.calPosOrderDetail(nowPos);
                                    }
                                } else {


                                    for (PosOrderDetail nowPos : sameDetailList) {
                                        PolicyQuantityDetail tmpQuantityDetail = nowPos.getPolicyQuantityDetail();
                                        if (tmpQuantityDetail != null) {
                                            // Price type 1 gives the detail's std price × the
                                            // ladder discount, e.g. 20.00 × 0.8 = 16.00. Any other
                                            // price type uses the fixed per-level prices.
                                            float sumPrice;
                                            // 按照 原价 折扣方式
                                            if (quantity.getPromotion_quantity_price_type() == 1) {
                                                //设置当前价格为
                                                sumPrice = tmpQuantityDetail.getPromotion_quantity_detail_std_price();
                                                //折扣
                                                sumPrice = ladder.getDiscount() * sumPrice;
                                            }
                                            //指定价格模式 原本处理
                                            else {
                                                float ladderPrice;

                                                //获取阶梯级，1--3
                                                int ladderLevel = ladder.getLevel();
                                                // Levels 1 to 3 pick ladder_price1 to ladder_price3.
                                                // Any other level yields 9999999, which passes
                                                // compareQuantityPrice only when the line already
                                                // carries this policy number.
                                                switch (ladderLevel) {
                                                    case 1:
                                                        ladderPrice = tmpQuantityDetail.getPromotion_quantity_detail_ladder_price1();
                                                        break;
                                                    case 2:
                                                        ladderPrice = tmpQuantityDetail.getPromotion_quantity_detail_ladder_price2();
                                                        break;
                                                    case 3:
                                                        ladderPrice = tmpQuantityDetail.getPromotion_quantity_detail_ladder_price3();
                                                        break;
                                                    default:
                                                        ladderPrice = 9999999;
                                                }
                                                sumPrice = ladderPrice;
                                            }
                                            // compareQuantityPrice accepts a ladder price at or
                                            // below the current price, or any price when the line
                                            // already carries this policy number.
                                            if (compareQuantityPrice(sumPrice, tmpQuantityDetail.getPromotion_quantity_no(), nowPos)) {
                                                // stdPrice here is the value getItemMinPrice returns
                                                // for 0.
                                                float stdPrice = ItemPriceCheck.getItemMinPrice(nowPos.getPosItem(),0);
                                                // 价格对比上,应用这个价格
                                                //获取会员价
                                                float vipPrice = 9999999;
                                                // The member and client prices default to 9999999,
                                                // so an absent member or client never wins the
                                                // comparison below.
                                                float mClientPrice = 9999999;
                                                // The settle variant of the member price is used
                                                // when isNeedMultiply is set, and the plain member
                                                // price otherwise.
                                                if ( vipUserInfo != null) {
                                                    if(isNeedMultiply){
                                                        vipPrice = PriceVipCalUtils.getVipMemberPriceBySettle(nowPos,vipUserInfo);
                                                    }else{
                                                        vipPrice = PriceVipCalUtils.getVipMemberPrice(nowPos, vipUserInfo);
                                                    }
                                                }
                                                //客户价
                                                if(LibConfig.activeClientUser != null){
                                                    mClientPrice = PriceVipCalUtils.getClientPrice(LibConfig.activeClientUser,nowPos);
                                                }
                                                // Trace: ladder 8.00 and stdPrice 5.00 with no
                                                // member or client gives 8 > 5, and 8 is above
                                                // neither default, so 8.00 is applied with the flag.
                                                // With a member price of 7.00, 8 > 7 and 7 is below
                                                // the client default, so 7.00 is applied with the
                                                // member tag and the policy is cleared. A ladder of
                                                // 4.00 with no client price takes 5.00 and keeps the
                                                // flag.
                                                if(sumPrice > stdPrice || sumPrice > mClientPrice){
                                                    if(sumPrice > vipPrice || sumPrice > mClientPrice){
                                                        // On a tie between member and client price the
                                                        // client price wins, because the test is strictly
                                                        // less than.
                                                        if(vipPrice < mClientPrice) {
                                                            nowPos.setOrderDetailPrice(vipPrice);
                                                            TagUtils.addVipTag(nowPos);
                                                        }else{
                                                            nowPos.setOrderDetailPrice(mClientPrice);
                                                            TagUtils.addClientTag(nowPos);
                                                        }
                                                        nowPos.setOrderDetailPolicyPromotionQuantityFlag(false);
                                                        nowPos.setOrderDetailPolicyFid("");
                                                    }else{
                                                        nowPos.setOrderDetailPrice(sumPrice);
                                                        nowPos.setOrderDetailPolicyPromotionQuantityFlag(true);
                                                        nowPos.setOrderDetailPolicyFid(tmpQuantityDetail.getPromotion_quantity_no());
                                                        TagUtils.removeVipTag(nowPos);
                                                        TagUtils.removeClientTag(nowPos);
                                                    }
                                                }else{
                                                    // When the ladder price is at or below both stdPrice
                                                    // and the client price, the line is set to stdPrice
                                                    // and still marked with this policy.
                                                    nowPos.setOrderDetailPrice(stdPrice);
                                                    nowPos.setOrderDetailPolicyPromotionQuantityFlag(true);
                                                    nowPos.setOrderDetailPolicyFid(tmpQuantityDetail.getPromotion_quantity_no());
                                                    TagUtils.removeVipTag(nowPos);
                                                    TagUtils.removeClientTag(nowPos);
                                                }

                                                PosOrderCalcUtil.calPosOrderDetail(nowPos);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

                // The even-number kind runs after pooling, once per policy detail, over the whole
                // current list including lines split or appended earlier in this call.
                if ("偶数特价".equals(quantity.getPromotion_quantity_type())) {
                    List<PolicyQuantityDetail> quantityDetails = quantity.getPolicy_promotion_quantity_details();
                    // The list returned by getPolicy_promotion_quantity_details is iterated
                    // without a null check.
                    for (PolicyQuantityDetail quantityDetail : quantityDetails) {

                        // 首个匹配明细的下标
                        int firstDetailIndex = -1;
                        // 首个匹配明细的单价
                        float lowestPrice = 0;
                        // 首个匹配明细的数量
                        float lowestAmount = 0;
                        float vipLowestPrice = 9999999;
                        // 该商品的总数量
                        float allAmount = 0;

                        // For one detail, the scan sums the amount of every supported line of that
                        // item. The first such line supplies the reference price, member price,
                        // amount and index.
                        for (int i = 0; i < posOrderDetailList.size(); i++) {
                            PosOrderDetail nowPos = posOrderDetailList.get(i);
                            if (isPolicyQuantityPosOrderDetailSupport(nowPos)) {
                                // 将符合条件的item数量集中
                                if (nowPos.getItemNum() == quantityDetail.getItem_num() && !quantityDetail.getPromotion_quantity_detail_cancel()) {
                                    //   lowestAmount == 0 代表第一次匹配
                                    if (lowestAmount == 0) {
                                        // lowestAmount == 0 marks the first match, so a leading
                                        // line with amount 0 does not become the first, and the
                                        // next matching line does.
                                        lowestPrice = nowPos.getOrderDetailPrice();
                                        vipLowestPrice = ConversionUtil.vipPriceCal(vipUserInfo, nowPos,isNeedMultiply);
                                        lowestAmount = nowPos.getOrderDetailAmount();
                                        firstDetailIndex = i;
                                    }
                                    // Every matching line adds to allAmount, including lines that
                                    // an earlier call split off.
                                    allAmount = NumberUtil.add(allAmount, nowPos.getOrderDetailAmount());
                                }
                            }

                        }
                        // No matching lines, or only zero amounts, means nothing to split for this
                        // detail.
                        if (allAmount == 0) {
                            continue;
                        }

                        // With a member present, fold-up with a discount strictly between 0 and 1
                        // sets the special price to discount × the first line's member price, e.g.
                        // 0.8 × 12.50 = 10.00.
                        if (vipUserInfo != null) {
                            if (quantity.getPromotion_quantity_card_fold_up() && quantity.getPromotion_quantity_discount() > 0 && quantity.getPromotion_quantity_discount() < 1) {
                                //获取会员价
                                float vipPrice = vipLowestPrice;
                                //value折
                                float vipPromotionPrice = quantity.getPromotion_quantity_discount() * vipPrice;
                                quantityDetail.setPromotion_quantity_detail_special_price(vipPromotionPrice);
                            }
                        }

                        // 特价不低于单价时直接略过
                        if (quantityDetail.getPromotion_quantity_detail_special_price() < lowestPrice) {
                            // 总数量的一半（向下取整）
                            float minAmount = (float) Math.floor(NumberUtil.div(allAmount, 2.0f));
                            // 获取余数
                            float rem = NumberUtil.sub(allAmount, NumberUtil.mul(minAmount, 2.0f));

                            // The normal-price share is half the total rounded down, plus the
                            // remainder capped at 1; the rest is the special share. A total of 5
                            // gives 3 normal and 2 special; 4 gives 2 and 2; 3.5 has a remainder
                            // of 1.5 > 1, so 2 and 1.5; 1 gives 1 and 0.
                            float calAmount;

                            if (rem > 1) {
                                calAmount = NumberUtil.add(minAmount, 1.0f);
                            } else {
                                calAmount = NumberUtil.add(minAmount, rem);
                            }
                            // calRem is the special-price share. It is 0 when the whole total
                            // stays at the normal price.
                            float calRem = NumberUtil.sub(allAmount, calAmount);
                            // 有剩余数量时，检查下一条明细是否已是拆出的特价明细
                            if (calRem > 0) {
                                // When the first line already holds the normal share, the line
                                // right after it is checked as the special share from an earlier
                                // call.
                                if (calAmount == lowestAmount) {
                                    firstDetailIndex = firstDetailIndex + 1;
                                    if (firstDetailIndex < posOrderDetailList.size()) {
                                        // The split exists when the next line's amount equals the
                                        // special share and its even-number tag is this detail's
                                        // promotion number. Only that line is repriced, and the
                                        // merge below is skipped.
                                        if (posOrderDetailList.get(firstDetailIndex).getOrderDetailAmount() == calRem && quantityDetail.getPromotion_quantity_no().equals(posOrderDetailList.get(firstDetailIndex).getPolicyQuantityEvenNumber())) {
                                            PosOrderDetail nextPosDetail = posOrderDetailList.get(firstDetailIndex);
                                            float minPrice = ItemPriceCheck.getItemMinPrice(nextPosDetail.getPosItem(),quantityDetail.getPromotion_quantity_detail_special_price());
                                            nextPosDetail.setOrderDetailPrice(minPrice);
                                            nextPosDetail.setOrderDetailPolicyPromotionQuantityFlag(true);
                                            nextPosDetail.setOrderDetailPolicyFid(quantityDetail.getPromotion_quantity_no());
                                            TagUtils.removeVipTag(nextPosDetail);
                                            TagUtils.removeClientTag(nextPosDetail);
                                            PosOrderCalcUtil.calPosOrderDetail(nextPosDetail);
                                            continue;
                                        }
                                    }
                                }
                            } else {
                                // With no special share and the first line already holding the
                                // whole total, the lines are left as they are.
                                if (calAmount == lowestAmount) {
                                    // 数量平均，没必要再动
                                    continue;
                                }
                            }
                            // 合并原明细，重新拆分为原价明细和特价明细
                            PosOrderDetail mainPos = null;
                            // smallPos stays null when there is no special share, and then only
                            // the normal-price line is added back.
                            PosOrderDetail smallPos = null;
                            // Otherwise every matching line is removed and replaced by two copies
                            // of the first: mainPos with the normal share, and smallPos with the
                            // special share.
                            Iterator<PosOrderDetail> iterator = posOrderDetailList.iterator();
                            while (iterator.hasNext()) {
                                PosOrderDetail nowPosDetail = iterator.next();
                                if (!isPolicyQuantityPosOrderDetailSupport(nowPosDetail)) {
                                    continue;
                                }
                                if (nowPosDetail.getItemNum() == quantityDetail.getItem_num() && !quantityDetail.getPromotion_quantity_detail_cancel()) {
                                    if (mainPos == null) {
                                        // mainPos is always set before the list add below, because
                                        // allAmount > 0 means at least one line passes this same
                                        // test.
                                        mainPos = OrderOperationImpl.getInstance().copyPosOrderDetail(nowPosDetail);
                                        mainPos.setOrderDetailAmount(calAmount);
                                        mainPos.setOrderDetailPolicyPromotionQuantityFlag(false);
                                        if (quantityDetail.getPromotion_quantity_no().equals(nowPosDetail.getOrderDetailPolicyFid())) {
                                            mainPos.setOrderDetailPolicyFid("");
                                        }
                                        PosOrderCalcUtil.calPosOrderDetail(mainPos);

                                        if (calRem > 0) {
                                            smallPos = OrderOperationImpl.getInstance().copyPosOrderDetail(nowPosDetail);
                                            smallPos.setOrderDetailAmount(calRem);

                                            // The special share is priced and tagged only when the
                                            // special price does not exceed the original first
                                            // line's price. Otherwise it keeps the copied price.
                                            if (checkPolicyPriceUse(quantityDetail.getPromotion_quantity_detail_special_price(), nowPosDetail)) {
                                                float minPrice = ItemPriceCheck.getItemMinPrice(nowPosDetail.getPosItem(),quantityDetail.getPromotion_quantity_detail_special_price());
                                                smallPos.setOrderDetailPrice(minPrice);
                                                smallPos.setOrderDetailPolicyPromotionQuantityFlag(true);
                                                smallPos.setOrderDetailPolicyFid(quantityDetail.getPromotion_quantity_no());
                                                // This tag is what the split check above looks for
                                                // in a later call.
                                                smallPos.setPolicyQuantityEvenNumber(quantityDetail.getPromotion_quantity_no());
                                                TagUtils.removeVipTag(smallPos);
                                                TagUtils.removeClientTag(smallPos);
                                            }
                                            PosOrderCalcUtil.calPosOrderDetail(smallPos);
                                        }
                                    }
                                    // Removal through the iterator lets lines be dropped while the
                                    // list is being walked.
                                    iterator.remove();
                                }

                            }
                            // Both new lines go to the end of the list in this order. This gives
                            // the first-line-then-special-line layout that the split check
                            // expects.
                            posOrderDetailList.add(mainPos);
                            if (smallPos != null) {
                                posOrderDetailList.add(smallPos);
                            }
                            // The view is scrolled down because the rebuilt lines now sit at the
                            // end of the list.
                            RetailPosManager.getInstance().scrollToBottom();
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns true only for a line that has an item, whose item PosItemImpl.goodsCanDiscount
     * allows to be discounted, that was not changed by hand, and that is not in state "赠送", not a
     * point exchange, and not under a single-item, present or money promotion. The quantity flag
     * is not checked, so lines priced by a quantity policy stay eligible for re-evaluation.
     */
    private static boolean isPolicyQuantityPosOrderDetailSupport(PosOrderDetail orderDetail) {
        // 商品为空 略过
        if (orderDetail.getPosItem() == null) {
            return false;
        }
        // 商品不能打折，略过
        if(!PosItemImpl.getInstance().goodsCanDiscount(orderDetail.getPosItem())){
            return false;
        }
        // 手动改过的明细略过
        if (orderDetail.getOrderDetailManualChanged()) {
            return false;
        }
        return !"赠送".equals(orderDetail.getOrderDetailStateName())//过滤赠送
                //过滤积分兑换
                && !orderDetail.getPoint_exchange()
                //过滤各种特殊价类型（该商品 是否被单品促销 特价 买A送B 整单特价）
                && !orderDetail.getOrderDetailPolicyPromotionFlag()
                && !orderDetail.getOrderDetailPolicyPresentFlag()
                && !orderDetail.getOrderDetailPolicyPromotionMoneyFlag();
    }


    //返回明细的总数量
    private static float getTotalAmount(List<PosOrderDetail> details) {
        // Adds the amounts with NumberUtil.add; an empty list gives 0.
        float totalAmount = 0.0f;
        for (PosOrderDetail nowPos : details) {
            totalAmount = NumberUtil.add(totalAmount, nowPos.getOrderDetailAmount());
        }
        return totalAmount;
    }


    /*
    判断pos项是否包含
     */
    private static PolicyQuantityDetail containQuantityDetail(PolicyQuantity quantity, PosOrderDetail posOrderDetail) {
        // The policy's own details are checked first. The first uncancelled detail with the same
        // item number wins, and cancelled ones are ignored.
        List<PolicyQuantityDetail> details = quantity.getPolicy_promotion_quantity_details();
        if (details != null && details.size() > 0) {
            for (PolicyQuantityDetail nowDetail : details) {
                if (posOrderDetail.getItemNum() == nowDetail.getItem_num() && !nowDetail.getPromotion_quantity_detail_cancel()) {
                    return nowDetail;
                }
            }
        }
        //查看是否是类型
        if ("范围超量特价".equals(quantity.getPromotion_quantity_type())) {
            // The fallback covers only "范围超量特价" policies with price type 1, scope "指定类别" and a
            // non-empty category list.
            if (1 == quantity.getPromotion_quantity_price_type()) {
                if ("指定类别".equals(quantity.getPromotion_quantity_scope_type()) && !TextUtils.isEmpty(quantity.getPromotion_quantity_item_category())) {
                    // An item is excluded when the except-item text contains "Key=\"" followed by
                    // the item number.
                    if (!TextUtils.isEmpty(quantity.getPromotion_quantity_except_item()) && quantity.getPromotion_quantity_except_item().contains("Key=\"" + posOrderDetail.getItemNum())) {
                        return null;
                    }
                    //查看商品类别是否包含在内
                    String code = posOrderDetail.getPosItem().getItem_category_code();
                    // Categories are comma-separated and compared by exact equality with the
                    // item's category code. A null code never matches.
                    String[] category = quantity.getPromotion_quantity_item_category().split(",");
                    if (category != null && category.length > 0) {
                        for (String cate : category) {
                            if (code != null && code.equals(cate)) {
                                // The built detail takes the line's std price, and its special
                                // price is std price × the policy discount, e.g. 20.00 × 0.85 =
                                // 17.00. It is a new object on each call and is not added to the
                                // policy.
                                PolicyQuantityDetail detail = new PolicyQuantityDetail();
                                detail.setPromotion_quantity_no(quantity.getPromotion_quantity_no());
                                detail.setItem_num(posOrderDetail.getItemNum());
                                detail.setPromotion_quantity_detail_std_price(posOrderDetail.getOrderDetailStdPrice());
                                detail.setPromotion_quantity_detail_special_price(posOrderDetail.getOrderDetailStdPrice() * quantity.getPromotion_quantity_discount());
                                return detail;
                            }
                        }
                    }

                }
            }
        }
        return null;
    }


    //判断pos项是否包含
    public static Boolean isContainQuantity(PolicyQuantity quantity, PosOrderDetail posOrderDetail) {
        // Makes the same decision as containQuantityDetail, including the exclusion and category
        // rules, but returns a Boolean instead of a detail. Changes to one rule set need to be
        // mirrored in the other.
        List<PolicyQuantityDetail> details = quantity.getPolicy_promotion_quantity_details();
        Boolean flag = true;
        if (details != null && details.size() > 0) {
            for (PolicyQuantityDetail nowDetail : details) {
                if (posOrderDetail.getItemNum() == nowDetail.getItem_num() && !nowDetail.getPromotion_quantity_detail_cancel()) {
                    return flag;
                }
            }
        }
        //查看是否是类型
        if ("范围超量特价".equals(quantity.getPromotion_quantity_type())) {
            if (1 == quantity.getPromotion_quantity_price_type()) {
                if ("指定类别".equals(quantity.getPromotion_quantity_scope_type()) && !TextUtils.isEmpty(quantity.getPromotion_quantity_item_category())) {
                    if (!TextUtils.isEmpty(quantity.getPromotion_quantity_except_item()) && quantity.getPromotion_quantity_except_item().contains("Key=\"" + posOrderDetail.getItemNum())) {
                        return false;
                    }
                    //查看商品类别是否包含在内
                    String code = posOrderDetail.getPosItem().getItem_category_code();
                    String[] category = quantity.getPromotion_quantity_item_category().split(",");
                    if (category != null && category.length > 0) {
                        for (String cate : category) {
                            if (code != null && code.equals(cate)) {
                                return flag;
                            }
                        }
                    }

                }
            }
        }
        return false;
    }


    /**
     * 检查policy是否可用
     */
    private static boolean checkPolicyPriceUse(float policyPrice, PosOrderDetail posOrderDetail) {
        // The comparison is inclusive: a special price of 9.00 applies to a line already at 9.00.
        return policyPrice <= posOrderDetail.getOrderDetailPrice();
    }

    /**
     * 对比数量策略是否可行
     * 规则 1.已经是此项目的价格
     */
    private static boolean compareQuantityPrice(float comparePrice, String policyNo, PosOrderDetail nowPos) {
        //对比明细的促销编号
        if (comparePrice <= nowPos.getOrderDetailPrice() || nowPos.getOrderDetailPolicyFid().equals(policyNo)) {
            // Also true when the line already carries this policy number. A line this policy
            // priced earlier therefore keeps qualifying, even when the new ladder price is above
            // its current price.
            return true;
        }
        return false;
    }

    /**
     * 是否在选择day 内
     *
     * @param quantity
     * @return
     */
    private static boolean isSelectDay(PolicyQuantity quantity) {
        // Reads today's weekday and returns that day's active flag from the policy. Calendar
        // yields only the seven weekday values, so the default branch does not apply to them.
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (calendar.get(calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return quantity.getPromotion_quantity_mon_actived();
            case Calendar.TUESDAY:
                return quantity.getPromotion_quantity_tues_actived();
            case Calendar.WEDNESDAY:
                return quantity.getPromotion_quantity_wed_actived();
            case Calendar.THURSDAY:
                return quantity.getPromotion_quantity_thurs_actived();
            case Calendar.FRIDAY:
                return quantity.getPromotion_quantity_friday_actived();
            case Calendar.SATURDAY:
                return quantity.getPromotion_quantity_sat_actived();
            case Calendar.SUNDAY:
                return quantity.getPromotion_quantity_sun_actived();
            default:
                return false;
        }
    }

    /**
     * 时间差判断
     */
    private static boolean currentTimeContain(PolicyQuantity quantity) {
        String nowTime;
        String fromTime;
        String toTime;
        String timeFrom = quantity.getPromotion_quantity_time_from();
        String timeTo = quantity.getPromotion_quantity_time_to();
        // The current time is formatted by TimeUtil.stampToDate. Each of the three strings then
        // has its last eight characters taken as HH:mm:ss, e.g. "09:30:00".
        String todeyDate = TimeUtil.getInstance().stampToDate(System.currentTimeMillis());
        try {
            nowTime = todeyDate.substring(todeyDate.length() - 8, todeyDate.length());
            fromTime = timeFrom.substring(timeFrom.length() - 8, timeFrom.length());
            toTime = timeTo.substring(timeTo.length() - 8, timeTo.length());
            // All three values are parsed with the same pattern, so they fall on the same
            // reference day and only the time of day is compared.
            boolean isInTime = isEffectiveTime(new SimpleDateFormat("HH:mm:ss").parse(nowTime), new SimpleDateFormat("HH:mm:ss").parse(fromTime), new SimpleDateFormat("HH:mm:ss").parse(toTime));
            if (isInTime) {
                return true;
            }
        } catch (ParseException e) {
            // A parse failure is printed and the method returns false, so the policy is skipped.
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isEffectiveTime(Date nowTime, Date startTime, Date endTime) {
        // Both end times match inclusively through exact equality; any other time must lie
        // strictly between them.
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

        // The window is compared within one day, so one whose start is later than its end, such as
        // 22:00:00 to 02:00:00, matches only at its two end times.
        return date.after(begin) && date.before(end);
    }
}
