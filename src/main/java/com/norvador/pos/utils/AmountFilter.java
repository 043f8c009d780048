/*
 * Shared amount check for InputFilters: it tests the whole text an edit would produce, and returns
 * "" to refuse the edit or null to keep it.
 */
package com.norvador.pos.utils;

import android.content.Context;
import android.text.Spanned;

import com.norvador.poslib.utils.CustomToast;

/**
 * EditInputFilter与StrangeEditInputFilter共用的金额校验
 */
class AmountFilter {

    private AmountFilter() {
    }

    static CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend,
                               int pointerLength, float maxValue, String msg, Context context) {
        // This is the text as it would read after the edit; for example, typing "45" at the end of
        // "12.3" gives "12.345".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        int dot = result.indexOf('.');
        // "12.345" has 3 digits after the dot, which is more than a pointerLength of 2, so the
        // edit is refused.
        if (dot >= 0 && result.length() - dot - 1 > pointerLength) {
            return "";
        }
        // A lone "." is kept without parsing, so input may begin with the dot.
        if (".".equals(result)) {
            return null;
        }
        // Over the cap, msg and the cap are shown and the edit is refused; a null context skips
        // only the toast.
        if (Double.parseDouble(result) > maxValue) {
            if (context != null) {
                CustomToast.toastShort(context, msg + ":" + maxValue);
            }
            return "";
        }
        return null;
    }
}
