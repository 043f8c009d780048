/*
 * Keeps quantity promotion policies in the local greenDAO database together with detail rows and
 * ladder rows. Saving empties all three tables and writes each policy, its details and any
 * ladders, first stamping every ladder with the parent's promotion_quantity_no. Loading reads
 * policies with the newest audit time first and reattaches only the detail rows. For
 * discount-priced policies, it also computes each detail's special price from the item's regular
 * price.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PolicyQuantity;
import com.norvador.poslib.entity.PolicyQuantityDetail;
import com.norvador.poslib.entity.PolicyQuantityLadder;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.service.greendao.PolicyQuantityDao;
import com.norvador.poslib.service.greendao.PolicyQuantityDetailDao;
import com.norvador.poslib.service.greendao.PolicyQuantityLadderDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

public class PolicyQuantityImpl {

    private static PolicyQuantityImpl instance;

    public static PolicyQuantityImpl getInstance(){
        if (instance == null){
            instance = new PolicyQuantityImpl();
        }
        return instance;
    }

    public boolean savePolicyQuantityList(final List<PolicyQuantity> policyDiscountList) {
        final PolicyQuantityDao dao = DaoManager.getInstance().getDaoSession().getPolicyQuantityDao();
        // The three tables are cleared before any insert, so the saved list fully replaces the
        // stored one.
        dao.deleteAll();
        final PolicyQuantityDetailDao quantityDetailDao = DaoManager.getInstance().getDaoSession().getPolicyQuantityDetailDao();
        quantityDetailDao.deleteAll();
        final PolicyQuantityLadderDao quantityLadderDao = DaoManager.getInstance().getDaoSession().getPolicyQuantityLadderDao();
        quantityLadderDao.deleteAll();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                for (PolicyQuantity quantity:policyDiscountList) {
                    dao.insertOrReplaceInTx(quantity);
                    quantityDetailDao.insertOrReplaceInTx(quantity.getPolicy_promotion_quantity_details());
                    // Policies without ladders, null or empty, skip the ladder table entirely.
                    if (quantity.getLadders() != null && quantity.getLadders().size() > 0){
                        for (PolicyQuantityLadder ladder:quantity.getLadders()) {
                            // Ladders get the parent number here because it is their only link to
                            // the policy.
                            ladder.setPromotion_quantity_no(quantity.getPromotion_quantity_no());
                        }
                        quantityLadderDao.insertOrReplaceInTx(quantity.getLadders());
                    }
                }
            }
        });
    }

    /**
     * Static loader; the special prices it sets live only on the returned objects and are not
     * written back.
     */
    public static List<PolicyQuantity> getNewestPolicyQuantity() {
        PolicyQuantityDao dao = DaoManager.getInstance().getDaoSession().getPolicyQuantityDao();
        PolicyQuantityDetailDao detailDao = DaoManager.getInstance().getDaoSession().getPolicyQuantityDetailDao();
        List<PolicyQuantity> quantityList = dao.queryBuilder().orderDesc(PolicyQuantityDao.Properties.Promotion_quantity_audit_time).build().list();
        if (quantityList != null){
            for (PolicyQuantity quantity:quantityList) {
                List<PolicyQuantityDetail> detailList = detailDao.queryBuilder().where(PolicyQuantityDetailDao.Properties.Promotion_quantity_no.eq(quantity.getPromotion_quantity_no())).build().list();
                quantity.setPolicy_quantity_details(detailList);
                // Price type 1 means the detail price is derived from the policy's discount rather
                // than taken as stored.
                if (quantity.getPromotion_quantity_price_type() == 1 && quantity.getPolicy_promotion_quantity_details() != null){
                    for (PolicyQuantityDetail detail:quantity.getPolicy_promotion_quantity_details()) {
                        // Details whose item is not found, or policies with no discount, keep
                        // their stored special price.
                        PosItem posItem= PosItemImpl.getInstance().getPosItemByItemNum(detail.getItem_num());
                        if (posItem != null && quantity.getPromotion_quantity_discount() != null){
                            // Special price is the regular price times the discount; for example,
                            // a regular price of 10.0 and a discount of 0.8 give 8.0.
                            detail.setPromotion_quantity_detail_special_price(RetailPosManager.getInstance().getItemRegularPrice(posItem, null) * quantity.getPromotion_quantity_discount());
                        }
                    }
                }
            }
            return quantityList;
        }else {
            return new ArrayList<>();
        }
    }

}
