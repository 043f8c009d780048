/*
 * Sends each edit to AmountFilter with two decimal places and the class-wide cap and message.
 */
package com.norvador.pos.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：最多两位小数，不能超过MAX_VALUE，超过时提示msg
 */
public class EditInputFilter implements InputFilter {

    /**
     * 最大金额
     */
    public static float MAX_VALUE = 999999;
    /**
     * 超过最大金额时的提示
     */
    public static String msg = "卡内余额最高限额";

    private static final int POINTER_LENGTH = 2;

    /**
     * May be null; over-cap input is then refused without a toast.
     */
    private final Context context;

    public EditInputFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // MAX_VALUE and msg are static and read on each edit, so changing them affects every
        // instance at once.
        return AmountFilter.filter(source, start, end, dest, dstart, dend, POINTER_LENGTH, MAX_VALUE, msg, context);
    }
}
