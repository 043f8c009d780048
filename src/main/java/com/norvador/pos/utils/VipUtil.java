/*
 * Helpers for member (VIP) data in the POS: checking whether a card is still valid, masking a
 * member's name, phone and card number according to where they are shown, and building member
 * records and deposit request bodies. Masking combines two settings: a per-field hide flag from
 * GlobalDataHelper's desk operating parameters, and a per-target switch from
 * LibConfig.saleParamsBean chosen by TYPE_MAIN_SCREEN, TYPE_ASSIST_SCREEN or TYPE_PRINT. The
 * crm-based builders copy customer-level fields from a VipUserInfoCrm into its card records and
 * then add discount data from RetailPosManager.getCardType. They change the crm's own card objects
 * in place rather than copies. Every method reads shared global state such as LibConfig's active
 * shift, machine, user and branches, so that state must be loaded before any of them run.
 */
package com.norvador.pos.utils;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PayStyleToCashBankImpl;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.EventStatisticalUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员相关工具类
 */

public class VipUtil {

    /**
     * Selects which saleParamsBean switch decides whether masking applies. Any other value leaves
     * the switch false, so nothing is masked.
     */
    public static final int TYPE_MAIN_SCREEN = 0;//主屏
    public static final int TYPE_ASSIST_SCREEN = 1;//副屏
    public static final int TYPE_PRINT = 2;//小票打印

    /**
     * Created on the first getInstance call and reused after that; the class holds no other state.
     */
    private static VipUtil instance = null;
    public static VipUtil getInstance(){
        if(instance == null){
            instance = new VipUtil();
        }
        return instance;
    }

    /**判断会员是否在有效期内
     * @param deadline 过期时间
     * @param cardTypeName 卡类型名称
     */
    public boolean getIsOverDate(String deadline, String cardTypeName) {
        // A true result means the card is still usable, and an empty deadline counts as no expiry.
        if (TextUtils.isEmpty(deadline)) {
            return true;
        } else {
            // A card type whose consumption-card settings have alwaysPeriodOfValidity "-1" never
            // expires, so the deadline is ignored. If the card type or its settings are missing,
            // the date check below decides.
            CardTypeParam cardType = RetailPosManager.getCardType(cardTypeName);    //获取卡类型
            if (cardType != null) {
                //获取卡类型的领用参数设置(判断是否永久有效)
                VipCardTypeBean vipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", cardType.getType_name());
                if (vipCardTypeBean != null) {
                    String alwaysPeriodOfValidity = vipCardTypeBean.getAlwaysPeriodOfValidity();
                    if ("-1".equals(alwaysPeriodOfValidity)) {//永久有效
                        return true;
                    }
                }
            }
            long deadlineLong = 0;
            // The deadline holds only a day, so it parses to the start of that day in the device's
            // time zone.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date parse = null;
            try {
                parse = dateFormat.parse(deadline);  //字符串转换成date
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Adding 86,400,000 ms moves the cut-off to the end of the deadline day. A card whose
            // deadline is today therefore stays valid until the following midnight.
            deadlineLong = 24 * 60 * 60 * 1000 + parse.getTime();

            long currentLong = System.currentTimeMillis();
            // At exactly the cut-off instant the card already counts as expired.
            if (currentLong >= deadlineLong) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 通过门店编号取得门店名称
     * @param branchNum 门店编号
     * @return 门店名称
     */
    public String getBranchName(String branchNum){
        // Linear scan comparing the string form of each branch number with branchNum. The first
        // match wins, and an unknown number gives an empty string.
        for (Branch branch : LibConfig.branches){
            if(branch.getBranch_num().toString().equals(branchNum)){
                return branch.getBranch_name();
            }
        }
        return "";
    }

    /**
     * 隐藏VIP名字中间字段
     * @param vipName 会员名称
     * @param type 判断显示用部位
     */
    public String getVipName(String vipName, int type) {
        if (TextUtils.isEmpty(vipName)) {
            return "";
        } else {
            StringBuilder vName = null;
            boolean deskOperatingParameters = false;
            // An unknown type keeps the switch false, so the name is shown unmasked.
            switch (type) {
                case TYPE_MAIN_SCREEN:
                    deskOperatingParameters = LibConfig.saleParamsBean.isApplyOnMainScreen();
                    break;
                case TYPE_ASSIST_SCREEN:
                    deskOperatingParameters = LibConfig.saleParamsBean.isApplyOnAssistScreen();
                    break;
                case TYPE_PRINT:
                    deskOperatingParameters = LibConfig.saleParamsBean.isOnlyUsePrintTips();
                    break;
            }
            // Masking needs all four conditions: desk parameters loaded, the hide-name flag on,
            // the target switch on, and at least two characters. A one-character name is therefore
            // never masked.
            if (GlobalDataHelper.getInstance().getDeskOperatingParameters() != null && GlobalDataHelper.getInstance().getDeskOperatingParameters().getHide_fame() && deskOperatingParameters && vipName.length() > 1) {
                vName = new StringBuilder(vipName.substring(0, 1));//截取第一个字符
                // Keeps the first character and replaces every other one with an asterisk, so the
                // length is unchanged: "abcd" becomes "a***".
                for (int i = 0; i < vipName.length() - 1; i++) {
                    vName.append("*");
                }
            } else {
                vName = new StringBuilder(vipName);
            }
            return vName.toString();
        }
    }

    /**
     * 隐藏 会员手机号
     * @param phone 手机号
     * @param type 判断显示用部位
     */
    public String getVipPhone(String phone, int type) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        } else {
            boolean deskOperatingParameters = false;
            switch (type) {
                case TYPE_MAIN_SCREEN:
                    deskOperatingParameters = LibConfig.saleParamsBean.isApplyOnMainScreen();
                    break;
                case TYPE_ASSIST_SCREEN:
                    deskOperatingParameters = LibConfig.saleParamsBean.isApplyOnAssistScreen();
                    break;
                case TYPE_PRINT:
                    deskOperatingParameters = LibConfig.saleParamsBean.isOnlyUsePrintTips();
                    break;
            }
            // Only an 11-character number is masked, keeping the first three and last four
            // characters: "12345678901" becomes "123****8901". Any other length is returned as
            // given.
            if (GlobalDataHelper.getInstance().getDeskOperatingParameters() != null && GlobalDataHelper.getInstance().getDeskOperatingParameters().getHide_center_four_phone_num() && deskOperatingParameters && phone.length() == 11) {
                phone = phone.substring(0,3)+"****"+phone.substring(phone.length()-4);
            }
            return phone;
        }
    }

    /**
     * 隐藏 会员卡号
     * @param cardNum 卡号
     * @param type 判断显示用部位
     */
    public String getVipPrintNum(String cardNum, int type) {
        if (TextUtils.isEmpty(cardNum)) {
            return "";
        } else {
            boolean deskOperatingParameters = false;
            switch (type) {
                case TYPE_MAIN_SCREEN:
                    deskOperatingParameters = LibConfig.saleParamsBean.isApplyOnMainScreen();
                    break;
                case TYPE_ASSIST_SCREEN:
                    deskOperatingParameters = LibConfig.saleParamsBean.isApplyOnAssistScreen();
                    break;
                case TYPE_PRINT:
                    deskOperatingParameters = LibConfig.saleParamsBean.isOnlyUsePrintTips();
                    break;
            }
            // At least five characters are needed so that something remains after the masked part.
            // Characters at indexes 1 to 3 become "***", so "1234567" becomes "1***567".
            if (GlobalDataHelper.getInstance().getDeskOperatingParameters() != null && GlobalDataHelper.getInstance().getDeskOperatingParameters().getHide_center_three_card_num() && deskOperatingParameters && cardNum.length() >= 5) {
                cardNum = cardNum.substring(0,1)+"***"+cardNum.substring(4);
            }
            return cardNum;
        }
    }


    /**
     * 编码前不足32位在后面补全0  用于AES加密
     * @param value 待补全的值
     */
    public String getStringAes(String value) {
        if (!TextUtils.isEmpty(value)) {
            String resultValue = value;
            // The loop bound uses the original length, which the loop never changes, so a shorter
            // value ends up exactly 32 characters long: "abc" gets 29 zeros. Values of 32 or more
            // characters, and null or empty values, are returned unchanged.
            for (int i = 0; i < 32 - value.length(); i++) {
                resultValue += "0";
            }
            value = resultValue;
        }
        return value;
    }

    /**
     * 获取默认会员信息
     * @param crm 服务器返回的会员信息
     */
    public VipUserInfo getVipUserInfoDate(VipUserInfoCrm crm) {
        // Starts from the crm's card_user object itself, so the setters below also change the
        // crm's copy. A blank record is used when there is no card_user.
        VipUserInfo vipUserInfo = crm.getCard_user();
        String cardNames = "";
        // Joins every card's type with a trailing comma, e.g. types A and B give "A,B,". The
        // result stays empty when card_users is null.
        if (crm.getCard_users() != null) {
            for (VipUserInfo userInfo : crm.getCard_users()) {
                cardNames += userInfo.getCard_user_type() + ",";
            }
        }
        if (vipUserInfo == null) {
            vipUserInfo = new VipUserInfo();
        }
        // The default card here comes from the crm, whereas the other builders use the card's own
        // number.
        vipUserInfo.setDefault_card(crm.getDefault_card());
        vipUserInfo.setCustomer_id(crm.getCustomer_id());
        vipUserInfo.setCustomer_enable_coin_wallet(crm.isCustomer_enable_coin_wallet());
        vipUserInfo.setCoin_wallet_balance(crm.getCoin_wallet_balance());
        vipUserInfo.setSex(crm.getSex());
        // An empty openid leaves any openid already on the card untouched.
        if (!TextUtils.isEmpty(crm.getOpenid())) {
            vipUserInfo.setOpen_id(crm.getOpenid());
            vipUserInfo.setOpenid(crm.getOpenid());
        }
        vipUserInfo.setPoint_multiple(crm.getPoint_multiple());
        vipUserInfo.setPoint(crm.getPoint());
        vipUserInfo.setPhone(crm.getPhone());
        vipUserInfo.setCard_phone(crm.getPhone());
        vipUserInfo.setName(crm.getName());
        vipUserInfo.setCard_user_cust_name(crm.getName());
        vipUserInfo.setLevel_deadline(crm.getLevel_deadline());
        vipUserInfo.setLevel(crm.getLevel());
        vipUserInfo.setCertificate_type(crm.getCertificate_type());
        vipUserInfo.setCertificate_id(crm.getCertificate_id());
        vipUserInfo.setCard_point(crm.getPoint());
        vipUserInfo.setCreate_time(crm.getCreate_time());
        vipUserInfo.setBirth(crm.getBirth());
        // The code used for the lookup below is the card's own card_type, so this assignment must
        // come before the lookup.
        vipUserInfo.setCard_user_type_code(vipUserInfo.getCard_type());
        vipUserInfo.setCardNames(cardNames);
        vipUserInfo.setJoin_wecom_group(crm.isJoin_wecom_group());
        // Adds the birthday discount, payment discount, price level and type name from the locally
        // cached card type. If the type is unknown, these fields keep whatever the card already
        // had.
        if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_code())) {
            CardTypeParam cardType = RetailPosManager.getCardType(vipUserInfo.getCard_user_type_code());
            if (cardType != null) {
                vipUserInfo.setCard_user_type_birth_discount(cardType.getBirth_discount() + "");
                vipUserInfo.setCard_user_type_birth_discount_level(cardType.getBirth_discount_level());
                vipUserInfo.setCard_user_type_discount(cardType.getCard_pay_discount() + "");
                vipUserInfo.setCard_user_type_price_level(cardType.getCard_pay_discount_level() + "");
                vipUserInfo.setCard_user_type_name(cardType.getType_name());
            }
        }
        return vipUserInfo;
    }

    /**
     * 获取会员信息，无默认卡且只有一张卡时使用该卡
     * @param crm 服务器返回的会员信息
     */
    public VipUserInfo getVipUserInfoDateCash(VipUserInfoCrm crm) {
        VipUserInfo vipUserInfo = crm.getCard_user();
        // Falls back to the only card when there is no card_user or it has no print number. With
        // two or more cards, card_user is kept as it is, even without a print number.
        if ((vipUserInfo == null || vipUserInfo.getCard_print_num() == null) && crm.getCard_users() != null && crm.getCard_users().size() == 1) {
            vipUserInfo = crm.getCard_users().get(0);
        }

        String cardNames = "";
        if (crm.getCard_users() != null) {
            for (VipUserInfo userInfo : crm.getCard_users()) {
                cardNames += userInfo.getCard_user_type()+",";
            }
        }
        if (vipUserInfo == null) {
            vipUserInfo = new VipUserInfo();
        }
        // Marks the selected card itself as the default card.
        vipUserInfo.setDefault_card(vipUserInfo.getCard_user_num());
        vipUserInfo.setCustomer_id(crm.getCustomer_id());
        vipUserInfo.setCustomer_enable_coin_wallet(crm.isCustomer_enable_coin_wallet());
        vipUserInfo.setCoin_wallet_balance(crm.getCoin_wallet_balance());
        vipUserInfo.setSex(crm.getSex());
        if (!TextUtils.isEmpty(crm.getOpenid())) {
            vipUserInfo.setOpen_id(crm.getOpenid());
            vipUserInfo.setOpenid(crm.getOpenid());
        }
        vipUserInfo.setPoint_multiple(crm.getPoint_multiple());
        vipUserInfo.setPoint(crm.getPoint());
        vipUserInfo.setPhone(crm.getPhone());
        vipUserInfo.setCard_phone(crm.getPhone());
        vipUserInfo.setName(crm.getName());
        vipUserInfo.setCard_user_cust_name(crm.getName());
        vipUserInfo.setLevel_deadline(crm.getLevel_deadline());
        vipUserInfo.setLevel(crm.getLevel());
        vipUserInfo.setCertificate_type(crm.getCertificate_type());
        vipUserInfo.setCertificate_id(crm.getCertificate_id());
        vipUserInfo.setCard_point(crm.getPoint());
        vipUserInfo.setCreate_time(crm.getCreate_time());
        vipUserInfo.setBirth(crm.getBirth());
        vipUserInfo.setCard_user_type_code(vipUserInfo.getCard_type());
        vipUserInfo.setCardNames(cardNames);
        vipUserInfo.setJoin_wecom_group(crm.isJoin_wecom_group());
        if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_code())) {
            CardTypeParam cardType = RetailPosManager.getCardType(vipUserInfo.getCard_user_type_code());
            if (cardType != null) {
                vipUserInfo.setCard_user_type_birth_discount(cardType.getBirth_discount() + "");
                vipUserInfo.setCard_user_type_birth_discount_level(cardType.getBirth_discount_level());
                vipUserInfo.setCard_user_type_discount(cardType.getCard_pay_discount() + "");
                vipUserInfo.setCard_user_type_price_level(cardType.getCard_pay_discount_level() + "");
                vipUserInfo.setCard_user_type_name(cardType.getType_name());
            }
        }
        return vipUserInfo;
    }

    /**
     * 获取所有会员信息
     */
    public List<VipUserInfo> getVipUserInfoList(VipUserInfoCrm crm) {
        List<VipUserInfo> vipUserInfoList = new ArrayList<>();
        //获取自定义会员信息
        if (crm.getCard_users() != null && crm.getCard_users().size() > 0) {
            // The type list is built once before the loop, so every card carries the full list of
            // all the member's card types.
            String cardNames = "";
            for (VipUserInfo user : crm.getCard_users()) {
                cardNames += user.getCard_user_type() + ",";
            }
            for (VipUserInfo vipUserInfo : crm.getCard_users()) {
                // Each card is marked as its own default card.
                vipUserInfo.setDefault_card(vipUserInfo.getCard_user_num());
                vipUserInfo.setCustomer_id(crm.getCustomer_id());
                vipUserInfo.setCustomer_enable_coin_wallet(crm.isCustomer_enable_coin_wallet());
                vipUserInfo.setCoin_wallet_balance(crm.getCoin_wallet_balance());
                vipUserInfo.setSex(crm.getSex());
                if (!TextUtils.isEmpty(crm.getOpenid())) {
                    vipUserInfo.setOpen_id(crm.getOpenid());
                    vipUserInfo.setOpenid(crm.getOpenid());
                }
                vipUserInfo.setPoint_multiple(crm.getPoint_multiple());
                vipUserInfo.setPoint(crm.getPoint());
                vipUserInfo.setPhone(crm.getPhone());
                vipUserInfo.setCard_phone(crm.getPhone());
                vipUserInfo.setName(crm.getName());
                vipUserInfo.setCard_user_cust_name(crm.getName());
                vipUserInfo.setLevel_deadline(crm.getLevel_deadline());
                vipUserInfo.setLevel(crm.getLevel());
                vipUserInfo.setCertificate_type(crm.getCertificate_type());
                vipUserInfo.setCertificate_id(crm.getCertificate_id());
                vipUserInfo.setCard_point(crm.getPoint());
                vipUserInfo.setCreate_time(crm.getCreate_time());
                vipUserInfo.setBirth(crm.getBirth());
                vipUserInfo.setCard_user_type_code(vipUserInfo.getCard_type());
                vipUserInfo.setCardNames(cardNames);
                vipUserInfo.setJoin_wecom_group(crm.isJoin_wecom_group());
                if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_code())) {
                    CardTypeParam cardType = RetailPosManager.getCardType(vipUserInfo.getCard_user_type_code());
                    if (cardType != null) {
                        vipUserInfo.setCard_user_type_birth_discount(cardType.getBirth_discount() + "");
                        vipUserInfo.setCard_user_type_birth_discount_level(cardType.getBirth_discount_level());
                        vipUserInfo.setCard_user_type_discount(cardType.getCard_pay_discount() + "");
                        vipUserInfo.setCard_user_type_price_level(cardType.getCard_pay_discount_level() + "");
                        vipUserInfo.setCard_user_type_name(cardType.getType_name());
                    }
                }
                vipUserInfoList.add(vipUserInfo);
            }
        }
        return vipUserInfoList;
    }

    /**
     * 已有的自定义会员信息设置对应名称
     */
    public void setVipUserInfoCardUserTypeMsg(List<VipUserInfo> vipUserInfoList) {
        if (vipUserInfoList != null && vipUserInfoList.size() != 0) {
            for (VipUserInfo userInfo : vipUserInfoList) {
                // Cards without a card_type, or whose type is not found, are skipped and keep
                // their existing discount fields. Unlike the builders, this method looks up
                // card_type directly and does not set card_user_type_code.
                if (TextUtils.isEmpty(userInfo.getCard_type())) {
                    continue;
                }
                CardTypeParam cardType = RetailPosManager.getCardType(userInfo.getCard_type());
                if (cardType == null) {
                    continue;
                }
                userInfo.setCard_user_type_birth_discount(cardType.getBirth_discount() + "");
                userInfo.setCard_user_type_birth_discount_level(cardType.getBirth_discount_level());
                userInfo.setCard_user_type_discount(cardType.getCard_pay_discount() + "");
                userInfo.setCard_user_type_price_level(cardType.getCard_pay_discount_level() + "");
                userInfo.setCard_user_type_name(cardType.getType_name());
            }
        }
    }

    /**
     * 合并网络查询会员信息
     * @param vipUserInfo 被合并的会员信息
     * @param bean 查询到的会员信息
     */
    public VipUserInfo getVipUserInfoDate(VipUserInfo vipUserInfo, VipUserInfo bean) {
        // A null bean leaves vipUserInfo unchanged; otherwise the bean's customer-level fields
        // overwrite it.
        if (bean == null) {
            return vipUserInfo;
        }
        vipUserInfo.setDefault_card(bean.getDefault_card());
        vipUserInfo.setCustomer_id(bean.getCustomer_id());
        vipUserInfo.setCustomer_enable_coin_wallet(bean.isCustomer_enable_coin_wallet());
        vipUserInfo.setCoin_wallet_balance(bean.getCoin_wallet_balance());
        vipUserInfo.setSex(bean.getSex());
        vipUserInfo.setPoint_multiple(bean.getPoint_multiple());
        vipUserInfo.setPoint(bean.getPoint());
        vipUserInfo.setPhone(bean.getPhone());
        // Only openid is copied, not open_id. Unlike the crm builders, card_phone,
        // card_user_cust_name and card_point are not updated.
        vipUserInfo.setOpenid(bean.getOpenid());
        vipUserInfo.setName(bean.getName());
        vipUserInfo.setLevel_deadline(bean.getLevel_deadline());
        vipUserInfo.setLevel(bean.getLevel());
        vipUserInfo.setCertificate_type(bean.getCertificate_type());
        vipUserInfo.setCertificate_id(bean.getCertificate_id());
        vipUserInfo.setCreate_time(bean.getCreate_time());
        vipUserInfo.setBirth(bean.getBirth());
        return vipUserInfo;
    }

    /**
     * 储值充值Json
     * @param  payAmount              编辑框输入的金额
     * @param  cash                   赠送金额为0时使用的充值金额
     * @param  presentMoney           充值所得金额
     * @param  cardUserNum            卡号
     * @param  isReverse              是否反充值 是则传负数
     * @param  saleNo                 收银流水单号
     * @param  deposit_fid            储值单号
     * @param  storeBoolean           是否发送赠送短信
     * @param customer_id             ID
     * @param deposit_payment_type    充值支付方式
     * @param deposit_payment_type_name 充值支付方式名称
     * @param point                   积分值
     * @param openid                  微信openid
     * @param memberSeller            销售员
     * @param alipay_pay_no           支付流水号
     * @param mPosChannel             渠道号
     * @param operatePhone            操作手机号
     * @param depositMemo             备注
     */
    public String createStrangeJson(String payAmount, String cash, float presentMoney, String cardUserNum, boolean isReverse, String saleNo, String deposit_fid, boolean storeBoolean, String customer_id,
                                    String deposit_payment_type, String deposit_payment_type_name, String point, String openid,
                                    String memberSeller, String alipay_pay_no, String mPosChannel, String operatePhone, String depositMemo) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With no bonus (presentMoney 0) the credited amount is cash. Otherwise the float is
            // turned into text, e.g. 120.5f gives "120.5".
            String  depositMoney= presentMoney == 0 ? cash : presentMoney+"";          //充值支付方式充值所得到的钱
            jsonObject.put("branch_num", LibConfig.activeShiftTable.getBranchNum());                       //门店号
            jsonObject.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());          //班次号
            jsonObject.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());    //营业日
            jsonObject.put("card_user_num", cardUserNum);                  //卡号
            jsonObject.put("deposit_machine", LibConfig.activePosMachine.getPos_machine_terminal_id());//机号
            // A reversal is written by prefixing "-" to the text, so "100" becomes "-100". The
            // same rule applies to deposit_money and deposit_point.
            jsonObject.put("deposit_cash", isReverse ? "-" + payAmount : payAmount);         //编辑框输入的金额  实际应付的钱
            jsonObject.put("deposit_money", isReverse ? "-" + depositMoney : depositMoney); //充值支付方式得到的钱
            // A null seller, channel, phone or memo is sent as an empty string rather than left
            // out.
            jsonObject.put("deposit_seller",memberSeller == null ? "" : memberSeller);
            jsonObject.put("deposit_channel_no",mPosChannel == null ? "" : mPosChannel);
            jsonObject.put("deposit_operate_phone",operatePhone == null ? "" : operatePhone);
            jsonObject.put("deposit_memo",depositMemo == null ? "" : depositMemo);
            // Reversals are counted in the statistics as soon as the body is built.
            if(isReverse) EventStatisticalUtil.onEventStacal(EventStatisticalUtil.VIP_REVERSE_STORE_TIMES);
            VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
            // open_id is included only when the member card config exists and its WeChat hint
            // setting is not "0".
            if (vipCardConfig != null && !vipCardConfig.getConsumeWeChatHint().equals("0")) {
                jsonObject.put("open_id", openid);
            }   //微信openid
            if (point != null) {
                jsonObject.put("deposit_point", isReverse ? "-" + point : point);
            }   //积分值
            jsonObject.put("deposit_operator", LibConfig.activeAppUser.getApp_user_name());             //收银员
            if (!TextUtils.isEmpty(saleNo)) {
                jsonObject.put("deposit_billref", saleNo);//充值支付方式的收银流水单号
            }
            jsonObject.put("deposit_payment_type", deposit_payment_type);               //充值支付方式code
            jsonObject.put("deposit_payment_type_name", deposit_payment_type_name);     //充值支付方式名称
            String accountBankNum = "";
            // Cash deposits use the POS's own account bank number. Other payment names are mapped
            // through PayStyleToCashBank, which gives null when the name has no mapping.
            if(deposit_payment_type_name.equals("现金")){
                accountBankNum = "" + RetailPosManager.getInstance().getAccountBank().getAccount_bank_num();
            }else{
                PayStyleToCashBank depositPayStyleAccount = PayStyleToCashBankImpl.getInstance().getBeanByName(deposit_payment_type_name);
                accountBankNum = depositPayStyleAccount == null ? null : depositPayStyleAccount.getAccountBankCode();
            }
            jsonObject.put("account_bank_num", accountBankNum);    //关联账户编号
            jsonObject.put("deposit_fid",deposit_fid);
            if (storeBoolean) {
                jsonObject.put("send_sms_flag", true);                                  //是否发送赠送短信
            }
            //储值加密
            String deposit_fid_aes = getInstance().getStringAes(deposit_fid);
            // deposit_fid has been zero-padded to 32 characters first. AesUtil receives the book
            // code joined with the branch number as its first argument and the padded fid as its
            // second.
            jsonObject.put("depositCrypt", AesUtil.encryptStr(LibConfig.activeShiftTable.getSystem_book_code()+LibConfig.activeShiftTable.getBranchNum(), deposit_fid_aes));

            if (!TextUtils.isEmpty(customer_id)) {
                jsonObject.put("customer_id", customer_id);
            }
            //支付流水
            if (!TextUtils.isEmpty(alipay_pay_no)) {
                jsonObject.put("deposit_pay_no", alipay_pay_no);
            }
            // deposit_category is always 1 and type is always LibConfig.POINT_TYPE_GET, for normal
            // deposits and reversals alike.
            jsonObject.put("deposit_category", 1);
            Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
            // account_branch_num is added only when three conditions hold: the online-pay setting
            // exists, it enables deposits to the central account, and the payment name is an
            // online payment.
            if(null!=onlinePaySetting&&onlinePaySetting.getPos_deposit_to_center_account()&&PayStyleImpl.getInstance().isOnlinePay(deposit_payment_type_name)){//云支付并且CRM配置上送总部账户后，加上关联总部账户参数
                jsonObject.put("account_branch_num", 99);
            }
            jsonObject.put("type", LibConfig.POINT_TYPE_GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 赠减次充值 充值Json
     */
    public String createApplyOptionalDepositJson(int card_user_num, JsonArray coupon_list, String customer_action_id, String customer_id, int growth_value, float money,
                                                 String original_ref_bill_no, int point_value, String ref_bill_no, String store_id) {

        // Built with Gson rather than org.json. card_user_num, growth_value, point_value and money
        // go in as JSON numbers.
        JsonObject addParamJo  = new JsonObject();
        addParamJo.addProperty("card_user_num",card_user_num);
        addParamJo.add("coupon_list",coupon_list);
        // Both ids are parsed to Long so that they serialise as numbers. A non-numeric string
        // throws NumberFormatException, and null leaves the key out.
        if(customer_action_id!=null){
            addParamJo.addProperty("customer_action_id",(Long.valueOf(customer_action_id)));
        }
        if(customer_id!=null){
            addParamJo.addProperty("customer_id",(Long.valueOf(customer_id)));
        }
        addParamJo.addProperty("growth_value",growth_value);
        addParamJo.addProperty("money",money);
        // original_ref_bill_no is sent only when it is non-empty.
        if(!TextUtils.isEmpty(original_ref_bill_no)){
            addParamJo.addProperty("original_ref_bill_no",original_ref_bill_no);
        }
        addParamJo.addProperty("point_value",point_value);
        addParamJo.addProperty("ref_bill_no",ref_bill_no);
        addParamJo.addProperty("store_id",store_id);
        return addParamJo.toString();
    }
}
