/*
 * A numeric keypad view that differs from other BaseKeyBoardNumber subclasses only in its layout;
 * each constructor fills the missing style arguments with zero.
 */
package com.norvador.pos.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.norvador.pos.R;

public class KeyBoardInventoryNumber extends BaseKeyBoardNumber {
    public KeyBoardInventoryNumber(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public KeyBoardInventoryNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs,defStyleAttr,0);
    }

    public KeyBoardInventoryNumber(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Supplies the inventory keypad layout XML through the getRes() hook.
     */
    @Override
    protected int getRes() {
        return R.xml.keyboard_inventory_number;
    }
}
