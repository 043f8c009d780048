/*
 * Keeps price promotion policies and their detail rows in the local greenDAO database and turns
 * them into the working set used at checkout. Saving replaces both tables wholesale. Loading picks
 * an order from the desk operating parameters, reattaches details by policy_promotion_no, and
 * rebuilds four shared lists in LibConfig: total-limited numbers, card-once,
 * pay-discount-disabling and customer-item-limited promotions. isEnablePayDiscount reads one of
 * those lists, so it reflects only the last load. The single-row lookup and save methods touch the
 * promotion table alone and leave details and the LibConfig lists as they are.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.DeskOperatingParameters;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PolicyPromotionDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.PolicyPromotionDao;
import com.norvador.poslib.service.greendao.PolicyPromotionDetailDao;
import com.norvador.poslib.utils.MatterUtils;
import com.norvador.poslib.utils.PricePolicyPromotionCalUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class PolicyPromotionImpl {

    private static PolicyPromotionImpl instance;

    public static PolicyPromotionImpl getInstance(){
        if (instance == null){
            instance = new PolicyPromotionImpl();
        }
        return instance;
    }

    public boolean savePolicyPromotionList(final List<PolicyPromotion> result) {
        final PolicyPromotionDao dao = DaoManager.getInstance().getDaoSession().getPolicyPromotionDao();
        final PolicyPromotionDetailDao detailDao = DaoManager.getInstance().getDaoSession().getPolicyPromotionDetailDao();
        // Details are deleted before headers; both tables are empty before any insert.
        detailDao.deleteAll();
        dao.deleteAll();
        // An empty list returns true with both tables already cleared and never calls doMatter.
        if (result.size() == 0){
            return true;
        }
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < result.size(); i++) {
                    PolicyPromotion promotion = result.get(i);
                    dao.insertOrReplaceInTx(promotion);
                    List<PolicyPromotionDetail> details = promotion.getPolicy_promotion_details();
                    // Policies with no details, null or empty, write only their header row.
                    if (details != null && details.size() > 0){
                        detailDao.insertOrReplaceInTx(details);
                    }
                }
            }
        });
    }

    /**
     * Static loader; the order of the returned list is the order in which promotions are applied
     * later, so the branch below matters.
     */
    public static List<PolicyPromotion> getNewestPolicyPromotion() {
        PolicyPromotionDao dao = DaoManager.getInstance().getDaoSession().getPolicyPromotionDao();
        PolicyPromotionDetailDao detailDao = DaoManager.getInstance().getDaoSession().getPolicyPromotionDetailDao();
        DeskOperatingParameters parameters = GlobalDataHelper.getInstance().getDeskOperatingParameters();
        List<PolicyPromotion> promotionList = new ArrayList<>();
        // Only the value 1 gives one list across all categories, sorted by audit time with the
        // newest first; null parameters, a null setting or any other value take the grouped path.
        if (parameters != null && parameters.getPolicy_promotion_effective_order() != null && parameters.getPolicy_promotion_effective_order() == 1) {
            promotionList = dao.queryBuilder().orderDesc(PolicyPromotionDao.Properties.Policy_promotion_audit_time).build().list();
        } else {
            // Grouped path, first query: the five non-single-item categories, each sorted newest
            // first.
            List<PolicyPromotion> itemCategoryPromotionList = dao.queryBuilder()
                    .where(PolicyPromotionDao.Properties.Policy_promotion_pos_category.in(
                            "类别折扣",
                            "全场折扣",
                            "供应商折扣",
                            "组合特价",
                            "组合折扣"
                    ))
                    .orderDesc(PolicyPromotionDao.Properties.Policy_promotion_audit_time).build().list();
            // Second query: the two single-item categories.
            List<PolicyPromotion> itemCategory = dao.queryBuilder()
                    .where(PolicyPromotionDao.Properties.Policy_promotion_pos_category.in(
                            "单品特价",
                            "单品折扣"
                    ))
                    .orderDesc(PolicyPromotionDao.Properties.Policy_promotion_audit_time).build().list();
            // Single-item promotions are put ahead of the others; promotions whose category is not
            // among the seven names are not loaded on this path.
            promotionList.addAll(itemCategory);
            promotionList.addAll(itemCategoryPromotionList);
        }
        if (promotionList != null){
            // All four shared lists are cleared so that they hold only the promotions loaded now.
            LibConfig.allVipOncePolicyPromotionList.clear();
            LibConfig.allVipCardPolicyPromotionList.clear();
            LibConfig.allVipCustomerPolicyPromotionList.clear();
            LibConfig.allPromotionLimit.clear();
            for (PolicyPromotion promotion:promotionList) {
                // Only the total limit is checked here; a branch limit plays no part, unlike the
                // money policies.
                if (promotion.getPolicy_promotion_total_limit() != null && promotion.getPolicy_promotion_total_limit() > 0){
                    LibConfig.allPromotionLimit.add(promotion.getPolicy_promotion_no());
                }
                List<PolicyPromotionDetail> detailList = detailDao.queryBuilder().where(PolicyPromotionDetailDao.Properties.Policy_promotion_no.eq(promotion.getPolicy_promotion_no())).build().list();
                promotion.setPolicy_promotion_details(detailList);
                if (promotion.getPolicy_promotion_card_once()){
                    LibConfig.allVipOncePolicyPromotionList.add(promotion);
                }
                // These promotions feed isEnablePayDiscount.
                if (promotion.getPolicy_promotion_disable_pay_discount()){
                    LibConfig.allVipCardPolicyPromotionList.add(promotion);
                }
                // Any customer item limit above zero puts the promotion in the per-customer list;
                // for example, a limit of 1 qualifies and 0 does not.
                if (promotion.getPolicy_promotion_customer_item_limit() > 0){
                    LibConfig.allVipCustomerPolicyPromotionList.add(promotion);
                }
            }
            return promotionList;
        }else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns the first match by promotion number, or null when none is found; detail rows are not
     * attached.
     */
    public PolicyPromotion getPolicyPromotionByFid(String policyPromotionNo) {
        PolicyPromotionDao dao = DaoManager.getInstance().getDaoSession().getPolicyPromotionDao();
        List<PolicyPromotion> list = dao.queryBuilder().where(PolicyPromotionDao.Properties.Policy_promotion_no.eq(policyPromotionNo)).list();
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Writes only the header row; detail rows and the LibConfig lists stay as they are until the
     * next getNewestPolicyPromotion.
     */
    public void savePolicyPromotion(final PolicyPromotion policyPromotion) {
        final PolicyPromotionDao dao = DaoManager.getInstance().getDaoSession().getPolicyPromotionDao();
        MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.insertOrReplaceInTx(policyPromotion);
            }
        });
    }

    /**
     * Returns false as soon as one pay-discount-disabling promotion is active now, and true when
     * none is or the list is empty.
     */
    public boolean isEnablePayDiscount(){
        if (LibConfig.allVipCardPolicyPromotionList != null && LibConfig.allVipCardPolicyPromotionList.size() > 0){
            for (PolicyPromotion policyPromotion:LibConfig.allVipCardPolicyPromotionList) {
                // Active means that all three checks pass: the date range with its repeat
                // settings, the time of day and the selected day.
                if (TimeUtil.getInstance().currentDateContain(policyPromotion.getPolicy_promotion_date_from(),policyPromotion.getPolicy_promotion_date_to(),policyPromotion.getPolicy_promotion_repeat_type(),policyPromotion.getPolicy_promotion_repeat_end())
                        && PricePolicyPromotionCalUtils.currentTimeContain(policyPromotion) && PricePolicyPromotionCalUtils.isSelectDay(policyPromotion)){
                    return false;
                }
            }
        }
        return true;
    }
}
