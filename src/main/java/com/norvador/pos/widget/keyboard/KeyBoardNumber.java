/*
 * The standard numeric keypad view; the constructors fill missing style arguments with zero, and
 * the layout comes from keyboard_number XML through getRes().
 */
package com.norvador.pos.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.norvador.pos.R;

public class KeyBoardNumber extends BaseKeyBoardNumber {
    public KeyBoardNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoardNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public KeyBoardNumber(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Supplies the keypad layout for the base class.
     */
    @Override
    protected int getRes() {
        return R.xml.keyboard_number;
    }
}
