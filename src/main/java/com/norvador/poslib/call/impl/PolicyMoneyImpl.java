/*
 * Keeps money-type promotion policies and their detail rows in the local greenDAO database and
 * loads them back. Saving empties both tables and then writes each policy together with the detail
 * list it carries. Loading reads policies with the newest audit time first and reattaches details
 * by promotion_money_no. While loading it also rebuilds two shared lists in LibConfig: the numbers
 * of limited policies and the card-once policies. Code that reads those lists sees a new save only
 * after getNewestPolicyMoney has run again.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyMoneyDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.PolicyMoneyDao;
import com.norvador.poslib.service.greendao.PolicyMoneyDetailDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

public class PolicyMoneyImpl {

    private static PolicyMoneyImpl instance;

    /**
     * Creates the single instance lazily on first call; getNewestPolicyMoney is static and does
     * not need it.
     */
    public static PolicyMoneyImpl getInstance(){
        if (instance == null){
            instance = new PolicyMoneyImpl();
        }
        return instance;
    }

    public boolean savePolicyMoneyList(final List<PolicyMoney> policyMoneyList) {
        final PolicyMoneyDao dao = DaoManager.getInstance().getDaoSession().getPolicyMoneyDao();
        // Both tables are emptied before any insert, so the saved list replaces everything stored
        // before; an empty list leaves both tables empty.
        dao.deleteAll();
        final PolicyMoneyDetailDao moneyDetailDao = DaoManager.getInstance().getDaoSession().getPolicyMoneyDetailDao();
        moneyDetailDao.deleteAll();
        // Returns whatever MatterUtils.doMatter reports for running the inserts below.
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                for (PolicyMoney money:policyMoneyList) {
                    dao.insertOrReplaceInTx(money);
                    // Detail rows are found again on load only through their promotion_money_no.
                    moneyDetailDao.insertOrReplaceInTx(money.getPolicy_promotion_money_details());
                }
            }
        });
    }

    public static List<PolicyMoney> getNewestPolicyMoney() {
        PolicyMoneyDao dao = DaoManager.getInstance().getDaoSession().getPolicyMoneyDao();
        PolicyMoneyDetailDao moneyDetailDao = DaoManager.getInstance().getDaoSession().getPolicyMoneyDetailDao();
        List<PolicyMoney> moneyList = dao.queryBuilder().orderDesc(PolicyMoneyDao.Properties.Promotion_money_audit_time).build().list();
        if (moneyList != null){
            // Cleared before the loop so the lists hold only the policies now in the table.
            LibConfig.allPromotionMoneyLimit.clear();
            LibConfig.allVipOncePolicyMoneyList.clear();
            for (PolicyMoney money:moneyList) {
                // A policy counts as limited when either limit is above zero; for example, a total
                // limit of 0 and a branch limit of 5 still adds its number.
                if ((money.getPromotion_money_total_limit() != null && money.getPromotion_money_total_limit() > 0)
                        || (money.getPromotion_money_branch_limit() != null && money.getPromotion_money_branch_limit() > 0)){
                    LibConfig.allPromotionMoneyLimit.add(money.getPromotion_money_no());
                }
                List<PolicyMoneyDetail> moneyDetailList = moneyDetailDao.queryBuilder().where(PolicyMoneyDetailDao.Properties.Promotion_money_no.eq(money.getPromotion_money_no())).build().list();
                money.setPolicy_promotion_money_details(moneyDetailList);
                if (money.getPromotion_money_card_once()){
                    LibConfig.allVipOncePolicyMoneyList.add(money);
                }
            }
            return moneyList;
        }else {
            return new ArrayList<>();
        }
    }

}
