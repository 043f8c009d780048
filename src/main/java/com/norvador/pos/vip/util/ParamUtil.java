/*
 * Builds the request bean for a verification SMS from the member's data, the active branch and the
 * logged-in operator, with the code embedded in a fixed message text.
 */
package com.norvador.pos.vip.util;

import android.text.TextUtils;

import com.norvador.pos.vip.model.CreateMessageBean;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.TimeUtil;

public class ParamUtil {

    public static CreateMessageBean createSendSMSJson(VipUserInfo vipUserInfo, String messageCode) {
        CreateMessageBean createMessageBean = new CreateMessageBean();
        createMessageBean.setBranch_num(LibConfig.activeBranch.getBranch_num());

        createMessageBean.setSms_send_number(vipUserInfo.getCard_phone());
        // When the member has no customer name, the phone number is used as the recipient name
        // instead.
        createMessageBean.setSms_send_customer(TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name()) ?
                vipUserInfo.getCard_phone() : vipUserInfo.getCard_user_cust_name());
        // The text promises five minutes, which matches MessageUtil.OVERTIME, so changing one
        // means changing the other.
        createMessageBean.setSms_send_context(messageCode + "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。");
        createMessageBean.setSms_send_group("会员卡");
        createMessageBean.setSms_send_type("1");

        createMessageBean.setSms_send_date(TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd HH:mm:ss"));
        createMessageBean.setSms_send_operator(LibConfig.activeAppUser.getApp_user_name());

        createMessageBean.setMould_id("3");
        createMessageBean.setSms_send_mould_params("1");

        return createMessageBean;
    }

}
