/*
 * Base of the on-screen numeric keypads: a KeyboardView that shows the key layout XML its subclass names
 * through getRes(). Key presses reach whatever OnKeyboardActionListener is set on it, normally a
 * KeyBoardUtil that types into its field. Key previews are off.
 */
package com.norvador.pos.widget.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

public abstract class BaseKeyBoardNumber extends KeyboardView {

    public BaseKeyBoardNumber(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Without a style of its own the view takes the platform's keyboard style, as KeyboardView's
        // own constructors do, so keys get their default background.
        super(context, attrs, defStyleAttr,
                defStyleAttr == 0 && defStyleRes == 0 ? android.R.style.Widget_KeyboardView : defStyleRes);
        setKeyboard(new Keyboard(context, getRes()));
        setPreviewEnabled(false);
    }

    /**
     * 键盘布局xml
     */
    protected abstract int getRes();
}
