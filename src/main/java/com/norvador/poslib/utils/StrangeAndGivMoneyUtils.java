/*
 * Whether a deposit bonus rule ("存款金额赠送") is running now: not marked 失效, today within its
 * start and end dates, and today among its weekdays when "星期" lists them (1 = Monday … 7 =
 * Sunday, separated by commas, or a 7-character 0/1 mask starting on Monday).
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.entity.VipStrangeGive;

import java.util.Date;

public class StrangeAndGivMoneyUtils {

    private static final StrangeAndGivMoneyUtils INSTANCE = new StrangeAndGivMoneyUtils();

    public static StrangeAndGivMoneyUtils getInstance() {
        return INSTANCE;
    }

    public boolean getInActive(VipStrangeGive give) {
        if (give == null || "失效".equals(give.getState())) {
            return false;
        }
        if (!TimeUtil.isActionEffectiveDate(new Date(), give.getStratDate(), give.getEndDate())) {
            return false;
        }
        String week = give.getWeek();
        if (TextUtils.isEmpty(week)) {
            return true;
        }
        int today = TimeUtil.getWeekOfDateCurrentTimeFromMonday();
        if (week.matches("[01]{7}")) {
            return week.charAt(today) == '1';
        }
        for (String d : week.split("[,，、 ]")) {
            if (String.valueOf(today + 1).equals(d.trim())) {
                return true;
            }
        }
        return false;
    }
}
