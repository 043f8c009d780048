/*
 * Keeps verification codes in shared preferences as one JSON list. Each entry is keyed by card
 * user number and type and stamped with the time it was saved. createMessageCode makes a random
 * four-digit code, and saveMessageCode replaces the entry with the same key. getMessageCode
 * returns a code only while it is at most OVERTIME old. The delete methods remove one entry, every
 * expired entry, or the whole preference file, each by reading, parsing and rewriting the full
 * list.
 */
package com.norvador.pos.vip.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.norvador.pos.vip.model.MessageBean;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.SharedPreferenceUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class MessageUtil {

    //过期时间设置为5分钟
    public static long OVERTIME = 5 * 60 * 1000;

    /**
     * Preference file name and key under which the whole JSON list is stored.
     */
    public static String MESSAGE_FILE_NAME = "message";
    public static String MESSAGE_KEY_NAME = "message";

    /**
     * Type labels that form the second half of an entry's key, so codes for different actions on
     * the same card do not replace each other.
     */
    public static final String EDIT_PASSWORD = "修改密码";
    public static final String EDIT_PHONE = "修改手机号";
    public static final String CHANGE_CARD = "换卡";
    public static final String UNCOUPLING = "解挂";

    //获取随机验证码
    public static String createMessageCode() {
        // nextInt(9000) yields 0 to 8999, so adding 1000 gives 1000 to 9999: always four digits
        // with no leading zero.
        int code = new SecureRandom().nextInt(9000) + 1000;
        return String.valueOf(code);
    }


    /**
     * Despite its name, vipPhone is compared with each entry's card user number, and SMSSendPre
     * passes getCard_user_num here.
     */
    public static String getMessageCode(String vipPhone, String type) {
        String messages = SharedPreferenceUtil.getStringValueByKey(MESSAGE_FILE_NAME, MESSAGE_KEY_NAME);
        if (!TextUtils.isEmpty(messages)) {
            List<MessageBean> messageList = GsonUtils.getInstance().fromJson(messages, new TypeToken<List<MessageBean>>() {
            }.getType());
            for (MessageBean message : messageList) {
                if (message.getCardUserNum().equals(vipPhone)) {
                    if (message.getType().equals(type)) {
                        // Expiry is inclusive: a code saved at time t is still returned at t +
                        // 300000 ms and is no longer returned at t + 300001 ms.
                        if (System.currentTimeMillis() - message.getOldCurrentTimeMillis() <= OVERTIME) {
                            return message.getMessageCode();
                        }
                        // The expired entry is removed only from the parsed list and is not
                        // written back, so the stored JSON keeps it until a later save or delete
                        // rewrites the list. Breaking right after the removal avoids iterating the
                        // modified list further.
                        messageList.remove(message);
                        break;
                    }
                }
            }
        }
        // The empty string covers no stored list, no matching entry, and an expired match.
        return "";
    }

    /**
     * Removes the first entry with the same card user number and type before adding the new one,
     * so each key keeps one entry and its timestamp restarts the five-minute window.
     */
    public static void saveMessageCode(String vipPhone, String type, String messageCode) {
        String value = SharedPreferenceUtil.getStringValueByKey(MESSAGE_FILE_NAME, MESSAGE_KEY_NAME);
        List<MessageBean> messageList = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            messageList = GsonUtils.getInstance().fromJson(value, new TypeToken<List<MessageBean>>() {
            }.getType());
            for (MessageBean message : messageList) {
                if (message.getCardUserNum().equals(vipPhone)) {
                    if (message.getType().equals(type)) {
                        messageList.remove(message);
                        break;
                    }
                }
            }
        }

        MessageBean messageBean = new MessageBean();
        messageBean.setCardUserNum(vipPhone);
        messageBean.setType(type);
        messageBean.setMessageCode(messageCode);
        messageBean.setOldCurrentTimeMillis(System.currentTimeMillis());

        messageList.add(messageBean);

        String jsonStringByEntity = GsonUtils.getInstance().toJson(messageList);
        SharedPreferenceUtil.saveValue(MESSAGE_FILE_NAME, MESSAGE_KEY_NAME, jsonStringByEntity);
    }

    public static void deleteUserMessageCode(String vipPhone, String type) {
        String value = SharedPreferenceUtil.getStringValueByKey(MESSAGE_FILE_NAME, MESSAGE_KEY_NAME);
        if (!TextUtils.isEmpty(value)) {
            List<MessageBean> messageList = GsonUtils.getInstance().fromJson(value, new TypeToken<List<MessageBean>>() {
            }.getType());
            for (MessageBean message : messageList) {
                if (message.getCardUserNum().equals(vipPhone)) {
                    if (message.getType().equals(type)) {
                        messageList.remove(message);
                        // Writes inside the loop and then returns, so preferences change only when
                        // a matching entry was found and removed.
                        SharedPreferenceUtil.saveValue(MESSAGE_FILE_NAME, MESSAGE_KEY_NAME, GsonUtils.getInstance().toJson(messageList));
                        return;
                    }
                }
            }
        }
    }

    public static void deleteOvertimeMessageCode() {
        String value = SharedPreferenceUtil.getStringValueByKey(MESSAGE_FILE_NAME, MESSAGE_KEY_NAME);
        if (!TextUtils.isEmpty(value)) {
            List<MessageBean> messageList = GsonUtils.getInstance().fromJson(value, new TypeToken<List<MessageBean>>() {
            }.getType());
            List<MessageBean> overtimeList = new ArrayList<>();
            for (MessageBean message : messageList) {
                // Uses the strict opposite of getMessageCode's test, so an entry exactly OVERTIME
                // old is kept here and is still returned there.
                if (System.currentTimeMillis() - message.getOldCurrentTimeMillis() > OVERTIME) {
                    overtimeList.add(message);
                }
            }
            // Expired entries are gathered first and removed after the loop, because removing
            // while iterating with for-each would throw ConcurrentModificationException.
            messageList.removeAll(overtimeList);
            // The list is rewritten even when nothing expired.
            SharedPreferenceUtil.saveValue(MESSAGE_FILE_NAME, MESSAGE_KEY_NAME, GsonUtils.getInstance().toJson(messageList));
        }
    }

    public static void deleteAllMessageCode() {
        // Clears the whole preference file, which drops every stored code for every card.
        SharedPreferenceUtil.clearObject(MESSAGE_FILE_NAME);
    }

}
