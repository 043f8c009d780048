/*
 * Spells an amount in Chinese capital numerals with yuan, jiao and fen units. getChineseAmount
 * parses and rounds the amount and splits off the sign and the cents. convertInteger then writes
 * the integer part in four-digit sections, and convertSection spells each section.
 */
package com.norvador.pos.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额转换为中文大写
 */
public class ConvertMoney {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /**
     * 例如 "1005.20" 转为 "壹仟零伍元贰角"
     */
    public String getChineseAmount(String amount) {
        BigDecimal value;
        try {
            // Rounding to two places first makes "1.005" count as 1.01; null or non-numeric text
            // yields "".
            value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception e) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        if (value.signum() < 0) {
            result.append("负");
            value = value.negate();
        }
        long integer = value.longValue();
        // The cents are the fraction moved two places to the right, so 1005.20 gives 20, which is
        // jiao 2 and fen 0.
        int cents = value.subtract(new BigDecimal(integer)).movePointRight(2).intValue();
        int jiao = cents / 10;
        int fen = cents % 10;

        if (integer > 0) {
            result.append(convertInteger(integer)).append("元");
        }
        // With no jiao and no fen the text ends in "整", and an amount of zero reads "零元整".
        if (jiao == 0 && fen == 0) {
            if (integer == 0) {
                result.append("零元");
            }
            result.append("整");
            return result.toString();
        }
        if (jiao > 0) {
            result.append(DIGITS[jiao]).append("角");
        } else if (integer > 0) {
            result.append("零");
        }
        if (fen > 0) {
            result.append(DIGITS[fen]).append("分");
        }
        return result.toString();
    }

    private String convertInteger(long number) {
        StringBuilder builder = new StringBuilder();
        int sectionIndex = 0;
        boolean needZero = false;
        while (number > 0) {
            // Sections are taken from the lowest four digits up; 10005 gives section 5 and then 1,
            // built as "伍", then "零伍", then "壹万零伍".
            int section = (int) (number % 10000);
            if (needZero) {
                builder.insert(0, DIGITS[0]);
            }
            if (section != 0) {
                builder.insert(0, convertSection(section) + SECTIONS[sectionIndex]);
            }
            // 本节不足千位，或本节为零而低位有数字且尚未补零时，需要补零
            needZero = section > 0 ? section < 1000 : builder.length() > 0 && builder.indexOf(DIGITS[0]) != 0;
            number /= 10000;
            sectionIndex++;
        }
        String text = builder.toString();
        return text.startsWith(DIGITS[0]) ? text.substring(1) : text;
    }

    private String convertSection(int section) {
        StringBuilder builder = new StringBuilder();
        boolean zero = false;
        // Digits run from thousands down; a zero after a written digit leaves a pending "零" that
        // is written only before the next nonzero digit, so 1005 gives "壹仟零伍" and 1000 gives "壹仟".
        for (int i = 3; i >= 0; i--) {
            int base = (int) Math.pow(10, i);
            int digit = section / base % 10;
            if (digit == 0) {
                zero = builder.length() > 0;
            } else {
                if (zero) {
                    builder.append(DIGITS[0]);
                    zero = false;
                }
                builder.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return builder.toString();
    }
}
