/*
 * Stores policy discounts and their detail rows in two greenDAO tables and reads them back. Saving
 * replaces both tables wholesale. Loading reattaches the details to each discount by policy
 * discount number. Loading also rebuilds the shared LibConfig.allVipOncePolicyDiscountList from
 * discounts whose card-once flag is set, so that list reflects the tables only after
 * getAllPolicyDiscountList has run.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.PolicyDiscountDao;
import com.norvador.poslib.service.greendao.PolicyDiscountDetailDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

public class PolicyDiscountImpl {
    private static PolicyDiscountImpl instance;

    public static PolicyDiscountImpl getInstance() {
        if (instance == null) {
            instance = new PolicyDiscountImpl();
        }
        return instance;
    }


    public boolean savePolicyDiscountList(final List<PolicyDiscount> policyDiscountList) {
        final PolicyDiscountDao policyDiscountDao = DaoManager.getInstance().getDaoSession().getPolicyDiscountDao();
        // Both tables are emptied here, before and outside the doMatter call, so the earlier rows
        // are gone whatever doMatter later returns; policyDiscountList must be non-null for the
        // loop below.
        policyDiscountDao.deleteAll();
        final PolicyDiscountDetailDao policyDiscountDetailDao = DaoManager.getInstance().getDaoSession().getPolicyDiscountDetailDao();
        policyDiscountDetailDao.deleteAll();

        return MatterUtils.doMatter(policyDiscountDao, new Runnable() {
            @Override
            public void run() {
                for (PolicyDiscount policyDiscount : policyDiscountList) {
                    policyDiscountDao.insertOrReplaceInTx(policyDiscount);
                    // Each discount's details are written next to it, which lets
                    // getAllPolicyDiscountList rejoin them through policy_discount_no.
                    policyDiscountDetailDao.insertOrReplaceInTx(policyDiscount.getPolicy_discount_details());
                }
            }
        });
    }

    public static List<PolicyDiscount> getAllPolicyDiscountList() {
        PolicyDiscountDao policyDiscountDao = DaoManager.getInstance().getDaoSession().getPolicyDiscountDao();
        PolicyDiscountDetailDao policyDiscountDetailDao = DaoManager.getInstance().getDaoSession().getPolicyDiscountDetailDao();
        // Newest audit time comes first, and the shared once-list is filled in that same order.
        List<PolicyDiscount> policyDiscountList = policyDiscountDao
                .queryBuilder()
                .orderDesc(PolicyDiscountDao.Properties.Policy_discount_audit_time)
                .build()
                .list();
        if (policyDiscountList != null) {
            // Clearing before refilling keeps repeated loads from stacking duplicates in the
            // shared list.
            LibConfig.allVipOncePolicyDiscountList.clear();
            for (PolicyDiscount policyDiscount : policyDiscountList) {
                // This runs one detail query per discount, so ten discounts cost ten extra
                // queries.
                policyDiscount.setPolicyDiscountDetalils(policyDiscountDetailDao.queryBuilder().where(PolicyDiscountDetailDao.Properties.Policy_discount_no.eq(policyDiscount.getPolicy_discount_no())).build().list());
                if (policyDiscount.getPolicy_discount_card_once()){
                    LibConfig.allVipOncePolicyDiscountList.add(policyDiscount);
                }
            }
        }else {
            policyDiscountList = new ArrayList<>();
        }

        return policyDiscountList;

    }
}
