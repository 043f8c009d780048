/*
 * InputFilter that keeps an edit only if the resulting text is plain digits with at most one dot
 * and no more integer or decimal digits than configured; it sets no value cap.
 */
package com.norvador.pos.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数字输入过滤：限制小数位数和整数位数
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int decimalDigits;
    private final int integerDigits;

    /**
     * @param decimalDigits 小数位数
     * @param integerDigits 整数位数
     */
    public DecimalDigitsInputFilter(int decimalDigits, int integerDigits) {
        this.decimalDigits = decimalDigits;
        this.integerDigits = integerDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        int dot = result.indexOf('.');
        // When the first and last dot positions differ there are two or more dots, so "1.2.3" is
        // refused.
        if (dot != result.lastIndexOf('.')) {
            return "";
        }
        String integerPart = dot < 0 ? result : result.substring(0, dot);
        String decimalPart = dot < 0 ? "" : result.substring(dot + 1);
        if (!integerPart.matches("\\d*") || !decimalPart.matches("\\d*")) {
            return "";
        }
        // With (2, 6), "1234567" has 7 integer digits and "1.234" has 3 decimals, so both are
        // refused; ".5" passes with an empty integer part.
        if (integerPart.length() > integerDigits || decimalPart.length() > decimalDigits) {
            return "";
        }
        return null;
    }
}
