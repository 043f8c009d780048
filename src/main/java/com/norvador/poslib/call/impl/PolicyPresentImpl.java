/*
 * Keeps gift-type promotion policies in the local greenDAO database together with two kinds of
 * child rows: present details and buy details. Saving empties all three tables and then writes
 * each policy and both of its child lists. Loading reads policies with the newest audit time first
 * and runs two child queries per policy, keyed by policy_present_no, to rebuild both lists on the
 * returned objects. Unlike the money and promotion loaders, it keeps no shared state in LibConfig.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PolicyPresent;
import com.norvador.poslib.entity.PolicyPresentBuyDetails;
import com.norvador.poslib.entity.PolicyPresentDetail;
import com.norvador.poslib.service.greendao.PolicyPresentBuyDetailsDao;
import com.norvador.poslib.service.greendao.PolicyPresentDao;
import com.norvador.poslib.service.greendao.PolicyPresentDetailDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

public class PolicyPresentImpl {

    private static PolicyPresentImpl instance;

    public static PolicyPresentImpl getInstance(){
        if (instance == null){
            instance = new PolicyPresentImpl();
        }
        return instance;
    }

    public boolean savePolicyPresentList(final List<PolicyPresent> policyPresentList) {
        final PolicyPresentDao dao = DaoManager.getInstance().getDaoSession().getPolicyPresentDao();
        // All three tables are cleared up front, so the stored data always matches the last list
        // saved; rows from older policies never remain.
        dao.deleteAll();
        final PolicyPresentDetailDao presentDetailDao = DaoManager.getInstance().getDaoSession().getPolicyPresentDetailDao();
        presentDetailDao.deleteAll();
        final PolicyPresentBuyDetailsDao presentBuyDetailsDao = DaoManager.getInstance().getDaoSession().getPolicyPresentBuyDetailsDao();
        presentBuyDetailsDao.deleteAll();
        // The boolean returned is MatterUtils.doMatter's own result for the insert pass.
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                for (PolicyPresent present:policyPresentList) {
                    dao.insertOrReplaceInTx(present);
                    // Both child lists come from the parent object as received; they are linked
                    // back on load only by policy_present_no.
                    presentDetailDao.insertOrReplaceInTx(present.getPolicy_present_details());
                    presentBuyDetailsDao.insertOrReplaceInTx(present.getPolicy_present_buy_details());
                }
            }
        });
    }

    /**
     * Static loader; each call reads fresh from the database and replaces the child lists on every
     * returned object.
     */
    public static List<PolicyPresent> getNewestPolciyPresent() {
        PolicyPresentDao dao = DaoManager.getInstance().getDaoSession().getPolicyPresentDao();
        PolicyPresentDetailDao presentDetailDao = DaoManager.getInstance().getDaoSession().getPolicyPresentDetailDao();
        PolicyPresentBuyDetailsDao presentBuyDetailsDao = DaoManager.getInstance().getDaoSession().getPolicyPresentBuyDetailsDao();
        // Policies come back in descending audit time, so the most recently audited one is first.
        List<PolicyPresent> presentList = dao.queryBuilder().orderDesc(PolicyPresentDao.Properties.Policy_present_audit_time).build().list();
        if (presentList != null){
            for (PolicyPresent present:presentList) {
                // Costs two extra queries per policy; for example, 10 policies cause 20 child
                // queries.
                List<PolicyPresentDetail> presentDetails = presentDetailDao.queryBuilder().where(PolicyPresentDetailDao.Properties.Policy_present_no.eq(present.getPolicy_present_no())).build().list();
                List<PolicyPresentBuyDetails> buyDetails =  presentBuyDetailsDao.queryBuilder().where(PolicyPresentBuyDetailsDao.Properties.Policy_present_no.eq(present.getPolicy_present_no())).build().list();
                present.setPolicy_present_details(presentDetails);
                present.setPolicy_present_buy_details(buyDetails);
            }
            // A table with no rows gives an empty list from the query, not the ArrayList below.
            return presentList;
        }else {
            return new ArrayList<>();
        }
    }

}
