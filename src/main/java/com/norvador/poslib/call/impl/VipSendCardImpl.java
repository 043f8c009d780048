/*
 * Member card issuing: the card parameters of the book ("会员卡参数" book resource, elements
 * named as the VipCardConfig fields) and the request bodies sent to open a card, or to buy,
 * renew or upgrade a CRM level.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.entity.BookResource;
import com.norvador.poslib.entity.CustomerRegister;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.XmlUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds JSON request bodies as strings. The shared fields come from LibConfig's current book,
 * shift and user at the moment each body is built.
 */
public class VipSendCardImpl {

    private static volatile VipSendCardImpl instance;

    public static VipSendCardImpl getInstance() {
        if (instance == null) {
            synchronized (VipSendCardImpl.class) {
                if (instance == null) {
                    instance = new VipSendCardImpl();
                }
            }
        }
        return instance;
    }

    /** The book's card parameters; defaults (all off) when the book has none. */
    public VipCardConfig getVipCardConfig(String systemBookCode) {
        // Looks up the book resource named "会员卡参数" and maps its XML parameter onto VipCardConfig.
        // A missing resource and a null result from XmlUtil both lead to a new VipCardConfig.
        BookResource r = BookResourceImpl.getInstance().getBookPosSale(systemBookCode, "会员卡参数");
        VipCardConfig config = r == null ? null : XmlUtil.objectOf(r.getBookResourceParam(), VipCardConfig.class);
        return config == null ? new VipCardConfig() : config;
    }

    /**
     * Fields every body shares: the book code, the current time from TimeUtil, the operator name
     * (empty when no user is active), and the branch, shift number and business day of the active
     * shift. Callers add their own keys on top.
     */
    private static JSONObject base() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("system_book_code", LibConfig.SYSTEM_BOOK);
        // Without an active shift, the three shift keys are left out of the body rather than sent
        // empty.
        if (LibConfig.activeShiftTable != null) {
            json.put("branch_num", LibConfig.activeShiftTable.getBranchNum());
            json.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());
            json.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
        }
        json.put("operator", LibConfig.activeAppUser == null ? "" : LibConfig.activeAppUser.getApp_user_name());
        json.put("operate_time", TimeUtil.getNowDateString());
        return json;
    }

    /** Body for opening a card (with a keyword deposit when CRM is on). */
    public String getStringSendCardQuest(String phone, String name, String birthday, String cardType, String cardUserNum,
                                         String cardUserTypeName, String customerId, String openId, String saleMan, String sex) {
        // Each argument becomes one key. org.json's put removes a key whose value is null, so null
        // arguments are absent from the body instead of sent as null.
        try {
            JSONObject json = base();
            json.put("phone", phone);
            json.put("name", name);
            json.put("birthday", birthday);
            json.put("card_type", cardType);
            json.put("card_user_num", cardUserNum);
            json.put("card_user_type_name", cardUserTypeName);
            json.put("customer_id", customerId);
            json.put("open_id", openId);
            json.put("sale_man", saleMan);
            json.put("sex", sex);
            return json.toString();
        } catch (JSONException e) {
            // On a JSONException the caller gets an empty JSON object, not an exception, so a
            // failed build shows up only as a body with no keys.
            return "{}";
        }
    }

    public String createRequestSendCardCRM(String billNo, String phone, long categoryId, String money, String paymentType,
                                           String levelId, String birthday, String levelName, String orderNo,
                                           String saleMan, boolean upgrade) {
        // Sends an empty string for transaction_no, so that key is present but blank rather than
        // missing.
        return createRequestSendCardCRM(billNo, phone, categoryId, money, paymentType, levelId, birthday, levelName,
                orderNo, "", saleMan, upgrade);
    }

    /** Body for buying, renewing or upgrading a CRM level (paid with paymentType, order/transaction of an online payment). */
    public String createRequestSendCardCRM(String billNo, String phone, long categoryId, String money, String paymentType,
                                           String levelId, String birthday, String levelName, String orderNo,
                                           String transactionNo, String saleMan, boolean upgrade) {
        try {
            JSONObject json = base();
            json.put("bill_no", billNo);
            json.put("phone", phone);
            // categoryId is a primitive long, so category_id is always present as a number; the
            // string fields drop out when null.
            json.put("category_id", categoryId);
            json.put("money", money);
            json.put("payment_type", paymentType);
            json.put("level_id", levelId);
            json.put("birthday", birthday);
            json.put("level_name", levelName);
            json.put("order_no", orderNo);
            json.put("transaction_no", transactionNo);
            json.put("sale_man", saleMan);
            json.put("upgrade", upgrade);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** Body for registering a customer together with a paid CRM level. */
    public String createRequestSendCardCRMByRegister(String billNo, String phone, long categoryId, String money, String paymentType,
                                                     String levelId, String birthday, String levelName, String name, String sex,
                                                     String orderNo, String saleMan, boolean register) {
        try {
            // Builds the level-sale body first, with no transaction number and upgrade false, then
            // parses it back and adds name, sex and register. A register body therefore has every
            // key of a non-upgrade sale plus these three.
            JSONObject json = new JSONObject(createRequestSendCardCRM(billNo, phone, categoryId, money, paymentType, levelId,
                    birthday, levelName, orderNo, "", saleMan, false));
            json.put("name", name);
            json.put("sex", sex);
            json.put("register", register);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** Fills the stored level sale with the member it was for and the money taken, and saves it. */
    public void UpdateBean(CustomerRegister register, VipUserInfo vipUserInfo, String money) {
        // A null register is ignored, and nothing is saved.
        if (register == null) {
            return;
        }
        // Without member info, the stored phone keeps whatever value the record already had.
        if (vipUserInfo != null) {
            register.setVip_card_user_log_phone(vipUserInfo.getPhone());
        }
        try {
            // A null or non-numeric money string is swallowed and the earlier amount stays; the
            // record is still saved below. For example, "25.50" stores 25.5f and "abc" changes
            // nothing.
            register.setVip_card_user_log_money(Float.parseFloat(money));
        } catch (Exception ignored) {
        }
        // insertOrReplace overwrites the row with the same key, or adds a row when the key is new.
        com.norvador.poslib.db.DaoManager.getInstance().getDaoSession().getCustomerRegisterDao().insertOrReplace(register);
    }
}
