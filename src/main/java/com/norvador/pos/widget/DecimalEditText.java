/*
 * A text field for amounts and quantities: it takes one decimal point and refuses input that would
 * leave more than three digits after it (the change-quantity dialog fills it with weights rounded to
 * three places). A point typed into an empty field becomes "0.". Text set in code goes through the
 * same rule.
 */
package com.norvador.pos.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

public class DecimalEditText extends AppCompatEditText {
    //小数点后最多位数
    private static final int DECIMAL_DIGITS = 3;

    public DecimalEditText(Context context) {
        super(context);
        init();
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String inserted = source.subSequence(start, end).toString();
                // The text as it would read after this edit.
                String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
                //只输入了"."时在前面补0
                if (".".equals(result) && ".".equals(inserted)) {
                    return "0.";
                }
                int point = result.indexOf('.');
                //只能有一个小数点
                if (point != result.lastIndexOf('.')) {
                    return "";
                }
                //小数位超过三位时不接受
                if (point >= 0 && result.length() - point - 1 > DECIMAL_DIGITS) {
                    return "";
                }
                return null;
            }
        }});
    }
}
