/*
 * A TextWatcher that tidies amount input in the bound EditText: it caps the number of decimal
 * places, turns a lone dot into "0." and cuts a leading zero that is not followed by a dot down to
 * "0".
 */
package com.norvador.pos.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyTextWatch implements TextWatcher {
    private EditText editText;
    /**
     * The most digits allowed after the decimal point; setDigits returns this so calls can be
     * chained.
     */
    private int digits = 2;

    public MoneyTextWatch(EditText editText) {
        this.editText = editText;
    }

    public MoneyTextWatch setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        //小数位超过digits位时截断
        if (s.toString().contains(".")) {
            // With 2 digits, "12.345" has 3 digits after the dot, so it is cut to "12.34"; setText
            // then runs this watcher again on the shorter text.
            if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + digits + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        //只输入了"."时在前面补0
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        //以0开头且第二位不是"."时只保留0
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // For "05" only "0" is kept and the cursor moves after it, while "0.5" is left as it
            // is.
            if (!s.toString().substring(1, 2).equals(".")) {
                s = s.subSequence(0, 1);
                editText.setText(s);
                editText.setSelection(1);
            }
            return;
        }
    }

    public void afterTextChanged(Editable x) {
    }
}
