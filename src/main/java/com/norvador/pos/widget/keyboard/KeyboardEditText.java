/*
 * A decimal text field whose InputFilter limits the digits before and after the point: five and
 * two unless XML attributes or the setters change them. The filter reads both limits on every
 * edit, so a setter affects the next input without reinstalling the filter.
 */
package com.norvador.pos.widget.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import com.norvador.pos.R;
import com.norvador.poslib.utils.EvtLog;

public class KeyboardEditText extends AppCompatEditText {

    private int mDecimalStarNumber = 5;//输入框，小数点前输入位数
    private int mDecimalEndNumber = 2;//输入框，小数点后输入位数

    public KeyboardEditText(Context context) {
        this(context, null);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusableInTouchMode(true);
        initData(attrs, context);
    }

    public void initData(AttributeSet attrs, Context context) {
        // Missing attributes keep the field defaults; the TypedArray is recycled before init()
        // installs the filter.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DecimalKeyboardEditText);
        mDecimalStarNumber = mTypedArray.getInt(R.styleable.DecimalKeyboardEditText_decimal_star_number, mDecimalStarNumber);
        mDecimalEndNumber = mTypedArray.getInt(R.styleable.DecimalKeyboardEditText_decimal_end_number, mDecimalEndNumber);
        EvtLog.e(mDecimalStarNumber + "  " + mDecimalEndNumber);
        mTypedArray.recycle();
        init();

    }

    private void init() {
        // Returning "" rejects the inserted text, null keeps it as typed, and any other string
        // replaces it.
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String dindex = dest.toString();
                // A point is refused when no decimals are allowed.
                if (source.equals(".")) {
                    if (mDecimalEndNumber <= 0) {
                        return "";
                    }
                    // A point typed into an empty field becomes "0.".
                    if (dindex.length() == 0) {
                        return "0.";
                    }
                    // A point is also refused if one is already present, or if it would leave too
                    // many digits on either side. With limits 5 and 2, a point at position 2 of
                    // "12345" is refused because three decimals would follow.
                    if (dindex.contains(".")) {
                        return "";
                    }
                    //处理小数点左边
                    if (dstart > mDecimalStarNumber) {
                        return "";
                    }
                    //处理小数点右边
                    if (dindex.length() - dstart > mDecimalEndNumber) {
                        return "";
                    }
                    return ".";
                } else {
                    // Without a point, the length caps the digits, so "12345" refuses a sixth
                    // digit under limit 5.
                    if (!dindex.contains(".")) {
                        //未输入小数点，输入的数字只能在0~mDecimalStarNumber输入；
                        if (dindex.length() >= mDecimalStarNumber) {
                            return "";
                        }
                    } else {
                        //输入了，小数点位置在哪减去哪
                        int dindex_index = dindex.indexOf(".");
                        // The cursor's side of the point decides the limit: before it, the integer
                        // part must hold fewer than mDecimalStarNumber digits; after it, the
                        // fraction must hold fewer than mDecimalEndNumber, so "12.34" refuses a
                        // third decimal.
                        if (dstart <= dindex_index && dindex_index >= mDecimalStarNumber) {
                            return "";
                        }
                        if (dstart > dindex_index && dindex.length() - dindex_index - 1 >= mDecimalEndNumber) {
                            return "";
                        }
                        return null;
                    }
                }
                return null;
            }
        }});
    }

    public int getDecimalStarNumber() {
        return mDecimalStarNumber;
    }

    /**
     * The new limit applies to later edits only; text already in the field is not re-checked.
     */
    public void setDecimalStarNumber(int mDecimalStarNumber) {
        this.mDecimalStarNumber = mDecimalStarNumber;
    }

    public int getDecimalEndNumber() {
        return mDecimalEndNumber;
    }

    public void setDecimalEndNumber(int mDecimalEndNumber) {
        this.mDecimalEndNumber = mDecimalEndNumber;
    }
}
