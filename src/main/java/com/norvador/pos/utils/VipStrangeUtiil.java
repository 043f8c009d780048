/*
 * Builds the JSON body for SMS requests to card members. Both public methods choose a phone number
 * and a customer name and pass them to getJson, which adds the branch, the current time and the
 * operator from LibConfig. The lazily created singleton holds no state of its own.
 */
package com.norvador.pos.utils;

import android.text.TextUtils;

import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员储值相关的短信请求参数（norvador.amazon.pos.presmsend）
 */
public class VipStrangeUtiil {

    private static VipStrangeUtiil instance;

    private VipStrangeUtiil() {
    }

    /**
     * synchronized, so two threads calling this for the first time still create only one instance.
     */
    public static synchronized VipStrangeUtiil getInstance() {
        if (instance == null) {
            instance = new VipStrangeUtiil();
        }
        return instance;
    }

    /**
     * 发给会员的短信
     *
     * @param type        1 模板短信（使用mouldId、mouldParams），其他为普通短信
     * @param mouldId     短信模板id
     * @param mouldParams 短信模板参数
     * @param msg         短信内容
     */
    public String getSendSMSJson(int type, String mouldId, String mouldParams, String msg, VipUserInfo vipUserInfo) {
        // The customer falls back to the card phone when the card has no customer name.
        String customer = TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name()) ? vipUserInfo.getCard_phone() : vipUserInfo.getCard_user_cust_name();
        // Only type 1 sends the template id and parameters; any other type sends both as empty
        // strings and relies on msg alone.
        return getJson(vipUserInfo.getCard_phone(), customer, msg, type == 1 ? mouldId : "", type == 1 ? mouldParams : "");
    }

    /**
     * 发送验证码短信（会员注册）
     */
    public String getSendVerificationSMSJson(String msg, String phone, String name) {
        // Verification messages never use a template, and a blank name is replaced by the phone
        // number.
        return getJson(phone, TextUtils.isEmpty(name) ? phone : name, msg, "", "");
    }

    private String getJson(String phone, String customer, String msg, String mouldId, String mouldParams) {
        JSONObject js = new JSONObject();
        try {
            // LibConfig.activeBranch and activeAppUser must be set. If either is null, a
            // NullPointerException is thrown here, and the JSONException catch does not handle it.
            js.put("branch_num", LibConfig.activeBranch.getBranch_num());
            js.put("sms_send_number", phone);
            js.put("sms_send_customer", customer);
            // Always "1", whatever type argument getSendSMSJson was given.
            js.put("sms_send_type", "1");
            js.put("sms_send_context", msg);
            js.put("sms_send_group", "会员卡");
            js.put("sms_send_date", TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd HH:mm:ss"));
            js.put("sms_send_operator", LibConfig.activeAppUser.getApp_user_name());
            js.put("mould_id", mouldId);
            js.put("sms_send_mould_params", mouldParams);
        } catch (JSONException e) {
            // If a put fails, the fields added before it are still returned in the string.
            e.printStackTrace();
        }
        return js.toString();
    }
}
