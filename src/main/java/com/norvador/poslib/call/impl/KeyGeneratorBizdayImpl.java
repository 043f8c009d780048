/*
 * Document numbers made at the till, one counter per book, branch, business day and document type
 * (KEY_GENERATOR_BIZDAY). A number is the branch (3 digits), the POS machine sequence (2 digits),
 * the business day as yyMMdd and the counter (4 digits), e.g. 00103 240102 0007 for the 7th order
 * of machine 3 of branch 1 on 2024-01-02; card-change numbers put the machine after the counter so
 * they end in counter + machine. Each create call takes the next number and stores it at once, so
 * numbers are never handed out twice; the data sync seeds the counters from the server's highest
 * numbers (setMax…).
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.service.greendao.KeyGeneratorBizdayDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;
import java.util.Locale;

public class KeyGeneratorBizdayImpl {

    public static final String TYPE_POS_ORDER = "POS_ORDER";
    public static final String TYPE_PAYMENT = "PAYMENT";
    public static final String TYPE_DEPOSIT = "DEPOSIT";
    public static final String TYPE_CARD_CHANGE = "CARD_CHANGE";
    public static final String TYPE_COUPONS = "COUPONS_PRINT";

    private static volatile KeyGeneratorBizdayImpl instance;

    public static KeyGeneratorBizdayImpl getInstance() {
        if (instance == null) {
            synchronized (KeyGeneratorBizdayImpl.class) {
                if (instance == null) {
                    instance = new KeyGeneratorBizdayImpl();
                }
            }
        }
        return instance;
    }

    private KeyGeneratorBizdayDao dao() {
        return DaoManager.getInstance().getDaoSession().getKeyGeneratorBizdayDao();
    }

    /** The business day "yyyyMMdd" as it appears inside document numbers ("yyMMdd"). */
    public String getYearCurrentDate(String bizday) {
        if (TextUtils.isEmpty(bizday)) {
            return "";
        }
        return bizday.length() == 8 ? bizday.substring(2) : bizday;
    }

    private String prefix(int branchNum, String bizday, int machineSequence) {
        return String.format(Locale.ROOT, "%03d%02d%s", branchNum, machineSequence, getYearCurrentDate(bizday));
    }

    /** Prefix of this machine's payment (and order) numbers for the day; the server finds our highest numbers by it. */
    public String getPaymentPre(String systemBookCode, int branchNum, String bizday, int machineSequence) {
        return prefix(branchNum, bizday, machineSequence);
    }

    /** Prefix of the print numbers of coupons handed out by this machine on the day. */
    public String getCouponsPre(String systemBookCode, int branchNum, String bizday, int machineSequence) {
        return "T" + prefix(branchNum, bizday, machineSequence);
    }

    /** Merchant sub-account id of the branch for online payments. */
    public String getPayOutId(String systemBookCode, int branchNum) {
        return systemBookCode + String.format(Locale.ROOT, "%03d", branchNum);
    }

    /** Merchant sub-account for card deposits paid into the head-office account (branch 99). */
    public String getCardDepositPayOutId(String systemBookCode, int branchNum) {
        return getPayOutId(systemBookCode, branchNum);
    }

    private synchronized KeyGeneratorBizday row(String systemBookCode, int branchNum, String bizday, String type) {
        List<KeyGeneratorBizday> list = dao().queryBuilder()
                .where(KeyGeneratorBizdayDao.Properties.System_book_code.eq(systemBookCode),
                        KeyGeneratorBizdayDao.Properties.Branch_num.eq(branchNum),
                        KeyGeneratorBizdayDao.Properties.Shift_table_bizday.eq(bizday),
                        KeyGeneratorBizdayDao.Properties.Key_generator_type.eq(type)).list();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        KeyGeneratorBizday kg = new KeyGeneratorBizday();
        kg.setSystem_book_code(systemBookCode);
        kg.setBranch_num(branchNum);
        kg.setShift_table_bizday(bizday);
        kg.setKey_generator_type(type);
        kg.setKey_generator_value(0);
        return kg;
    }

    /** Takes the next value of the counter, stores it and returns the row with its number. */
    private synchronized KeyGeneratorBizday next(String systemBookCode, int branchNum, String bizday, String type, int machineSequence, boolean machineLast) {
        KeyGeneratorBizday kg = row(systemBookCode, branchNum, bizday, type);
        kg.setKey_generator_value(kg.getKey_generator_value() + 1);
        if (machineLast) {
            kg.setKeyGBString(String.format(Locale.ROOT, "%03d%s%04d%02d", branchNum, getYearCurrentDate(bizday), kg.getKey_generator_value(), machineSequence));
        } else {
            kg.setKeyGBString(prefix(branchNum, bizday, machineSequence) + String.format(Locale.ROOT, "%04d", kg.getKey_generator_value()));
        }
        dao().insertOrReplace(kg);
        return kg;
    }

    public KeyGeneratorBizday createPosOrderKG(String systemBookCode, int branchNum, String bizday, String type, int machineSequence) {
        return next(systemBookCode, branchNum, bizday, type, machineSequence, false);
    }

    public KeyGeneratorBizday createPaymentKG(String systemBookCode, int branchNum, String bizday, String type, int machineSequence) {
        return next(systemBookCode, branchNum, bizday, type, machineSequence, false);
    }

    public KeyGeneratorBizday createOtherRevenueKG(String systemBookCode, int branchNum, String bizday, String type, int machineSequence) {
        return next(systemBookCode, branchNum, bizday, type, machineSequence, false);
    }

    public KeyGeneratorBizday createSendCardCRM(String systemBookCode, int branchNum, String bizday, String type, int machineSequence) {
        return next(systemBookCode, branchNum, bizday, type, machineSequence, false);
    }

    public KeyGeneratorBizday createReplaceCardKG(String systemBookCode, int branchNum, String bizday, String type, int machineSequence) {
        return next(systemBookCode, branchNum, bizday, type, machineSequence, false);
    }

    public KeyGeneratorBizday createRelatCardKG(String systemBookCode, int branchNum, String bizday, String type, int machineSequence) {
        return next(systemBookCode, branchNum, bizday, type, machineSequence, false);
    }

    public KeyGeneratorBizday createDepositKG(String systemBookCode, int branchNum, String bizday, String type, int machineSequence) {
        return next(systemBookCode, branchNum, bizday, type, machineSequence, false);
    }

    public KeyGeneratorBizday createCardChangeKG(String systemBookCode, int branchNum, String bizday, String type, int machineSequence) {
        return next(systemBookCode, branchNum, bizday, type, machineSequence, true);
    }

    /** Stores the counter row (create calls already did; kept for callers that save explicitly). */
    public void saveKeyGeneratorBizday(KeyGeneratorBizday kg) {
        if (kg != null) {
            dao().insertOrReplace(kg);
        }
    }

    public void saveOtherRevenueKeyGeneratorBizday(KeyGeneratorBizday kg) {
        saveKeyGeneratorBizday(kg);
    }

    public List<KeyGeneratorBizday> getAllList() {
        return dao().loadAll();
    }

    private synchronized boolean setAtLeast(final String systemBookCode, final int branchNum, final String bizday, final String type, final int value) {
        final KeyGeneratorBizday kg = row(systemBookCode, branchNum, bizday, type);
        if (kg.getKey_generator_value() >= value) {
            return true;
        }
        kg.setKey_generator_value(value);
        return MatterUtils.doMatter(dao(), new Runnable() {
            @Override
            public void run() {
                dao().insertOrReplace(kg);
            }
        });
    }

    /** Seeds the order and payment counters with the server's highest numbers (payment -1: none). */
    public boolean setMaxPosOrderAndPaymentValue(String systemBookCode, int branchNum, String bizday, int posOrderNum, int paymentNum) {
        boolean ok = setAtLeast(systemBookCode, branchNum, bizday, TYPE_POS_ORDER, posOrderNum);
        if (paymentNum >= 0) {
            ok = setAtLeast(systemBookCode, branchNum, bizday, TYPE_PAYMENT, paymentNum) && ok;
        }
        return ok;
    }

    public boolean setMaxDepositValue(String systemBookCode, int branchNum, String bizday, int major) {
        return setAtLeast(systemBookCode, branchNum, bizday, TYPE_DEPOSIT, major);
    }

    public boolean saveCardChangeMajor(String systemBookCode, int branchNum, String bizday, int major) {
        return setAtLeast(systemBookCode, branchNum, bizday, TYPE_CARD_CHANGE, major);
    }

    public boolean saveMaxCouponsPrintNum(String systemBookCode, int branchNum, String bizday, int maxPrintNum) {
        return setAtLeast(systemBookCode, branchNum, bizday, TYPE_COUPONS, maxPrintNum);
    }
}
