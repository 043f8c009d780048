/*
 * Checks phone input. A full number must be 11 digits starting with 1, and isPhoneSuffix decides
 * whether four entered characters may act as a phone-number tail under the VIP card settings.
 */
package com.norvador.pos.utils;

import android.text.TextUtils;

import com.norvador.poslib.libconfig.LibConfig;

public class PhoneUtil {
    public static boolean isPhone(String phone){
        if (TextUtils.isEmpty(phone)){
            return false;
        }
        String regex = "^((1))\\d{10}$";
        return phone.matches(regex);
    }

    public static boolean isPhoneSuffix(String rPhoneValue,String cardMethod) {
        if (rPhoneValue.length() == 4) {
            // Card method "11" follows the settlement setting, and all other methods follow the
            // input setting, which never applies to methods 1, 2, 5, 7 and 20. Either setting
            // enables the check only when it equals "-1".
            if ("11".equals(cardMethod)) {
                if ("-1".equals(LibConfig.vipCardConfig.getCardSettleUsePhoneSuffix())) {
                    return true;
                }
            } else {
                if ("-1".equals(LibConfig.vipCardConfig.getCardInputUsePhoneSuffix())) {
                    switch (cardMethod) {
                        case "1":
                        case "2":
                        case "5":
                        case "7":
                        case "20":
                            return false;
                        default:
                            return true;
                    }
                }
            }
        }
        return false;
    }

}
