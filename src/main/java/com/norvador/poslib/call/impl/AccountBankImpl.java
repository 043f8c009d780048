/*
 * Bank accounts of the branches (cash deposits go to them), kept in the ACCOUNT_BANK table.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.AccountBank;
import com.norvador.poslib.service.greendao.AccountBankDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class AccountBankImpl {

    private static volatile AccountBankImpl instance;

    public static AccountBankImpl getInstance() {
        if (instance == null) {
            synchronized (AccountBankImpl.class) {
                if (instance == null) {
                    instance = new AccountBankImpl();
                }
            }
        }
        return instance;
    }

    private AccountBankDao dao() {
        return DaoManager.getInstance().getDaoSession().getAccountBankDao();
    }

    public boolean saveAccountBankList(final List<AccountBank> list) {
        final AccountBankDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (list != null) {
                    dao.insertOrReplaceInTx(list);
                }
            }
        });
    }

    /** Enabled accounts of the branch; the list is a fresh copy the caller may change. */
    public List<AccountBank> getAccountBankList(int branchNum) {
        return dao().queryBuilder()
                .where(AccountBankDao.Properties.Account_bank_branch_num.eq(branchNum),
                        AccountBankDao.Properties.Account_bank_enabled.eq(true))
                .list();
    }

    /** The branch's cash account, or its first account when none is flagged as cash. */
    public AccountBank getCashAccountBank(int branchNum) {
        List<AccountBank> list = getAccountBankList(branchNum);
        for (AccountBank bank : list) {
            if (bank.getAccount_bank_cash_flag()) {
                return bank;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }
}
