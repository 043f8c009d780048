/*
 * The member change wallet (零钱包): the back office may let cash change be put on the member's
 * wallet instead of being handed out (VipCardConfig.cardChangeMigrateToCustomer: "小于1元",
 * "小于5元", "小于10元" — the part of the change below that amount). Each transfer is kept in
 * CARD_CHANGE until uploaded.
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.service.greendao.CardChangeDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class CardChangeImpl {

    private static volatile CardChangeImpl instance;

    public static CardChangeImpl getInstance() {
        if (instance == null) {
            synchronized (CardChangeImpl.class) {
                if (instance == null) {
                    instance = new CardChangeImpl();
                }
            }
        }
        return instance;
    }

    private CardChangeDao dao() {
        return DaoManager.getInstance().getDaoSession().getCardChangeDao();
    }

    /** The wallet rule of the book ("小于1元" …), or "" when change may not go to wallets. */
    public String changeType() {
        if (LibConfig.vipCardConfig == null || TextUtils.isEmpty(LibConfig.vipCardConfig.getCardChangeMigrateToCustomer())) {
            return "";
        }
        return LibConfig.vipCardConfig.getCardChangeMigrateToCustomer();
    }

    /** Whether the book lets change go to member wallets. */
    public boolean changeEnableByGlobal() {
        return changeType().startsWith("小于");
    }

    /** Whether the member has the wallet switched on. */
    public boolean changeEnableByVipInfo(VipUserInfo vipUserInfo) {
        return vipUserInfo != null && vipUserInfo.isCustomer_enable_coin_wallet();
    }

    public void setChangeEnableByVipInfo(VipUserInfo vipUserInfo, boolean enable) {
        if (vipUserInfo != null) {
            vipUserInfo.setCustomer_enable_coin_wallet(enable);
        }
    }

    /** The member's wallet balance. */
    public float cardBalanceMoney(VipUserInfo vipUserInfo) {
        return vipUserInfo == null ? 0f : vipUserInfo.getCoin_wallet_balance();
    }

    public boolean saveCardChangeData(final List<CardChange> list) {
        final CardChangeDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.insertOrReplaceInTx(list);
            }
        });
    }

    public List<CardChange> getAllNoUploadData(int shiftTableNum) {
        return dao().queryBuilder().where(CardChangeDao.Properties.Shift_table_num.eq(shiftTableNum),
                CardChangeDao.Properties.Card_change_synch_flag.eq(false)).list();
    }

    /** Marks the transfers as uploaded. */
    public void updateCardChangeStatus(List<CardChange> list) {
        if (list == null) {
            return;
        }
        for (CardChange c : list) {
            c.setCard_change_synch_flag(true);
        }
        dao().insertOrReplaceInTx(list);
    }
}
