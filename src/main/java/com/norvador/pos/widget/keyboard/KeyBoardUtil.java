/*
 * Routes key presses from an Android KeyboardView in one of two modes, chosen by the constructor.
 * Given a KeyboardEditText, listener edits that field directly and hands Done and Cancel to a
 * KeyBoardListener. Given only the view, every key code goes untouched to an OnKeyBoardListener.
 * The matching listener must be registered before any key is pressed, because the handlers call it
 * without a null check.
 */
package com.norvador.pos.widget.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norvador.pos.base.BaseApplication;

public class KeyBoardUtil {
    public KeyBoardUtil(KeyboardView keyboardView, KeyboardEditText editText) {
        // setShowSoftInputOnFocus exists only from API 21; it stops the system keyboard from
        // opening on focus, so this keypad is the only input.
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        }
        this.keyboardView = keyboardView;
        this.editText = editText;
        // listener is a field initializer, so it is already built when the constructor body runs.
        keyboardView.setOnKeyboardActionListener(listener);
    }
    /**
     * 设置输入框内容设置
     */
    public void setEditText(EditText editText,int key){
        // Applies the same rules as listener to any EditText the caller passes in. Keys are
        // ignored unless the field has focus.
        if (editText.hasFocus()) {
            //利用该方法实现点击键盘对应的数字
            Editable editable = editText.getText();
            //获取输入框当前的光标数字
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            switch (key) {
                //点击删除按钮
                case Keyboard.KEYCODE_DELETE:
                    // Deletes the character before the cursor, so "123" with the cursor at 3
                    // becomes "12", and a cursor at 0 deletes nothing. isSelected() is the view's
                    // selected state, not a text selection; when it is set, the whole text is
                    // cleared instead.
                    if (editable != null && editable.length() > 0) {
                        //删除之前选中全部内容
                        if (editText.isSelected()) {
                            editable.clear();
                        } else if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                    break;
                // Done passes the current text, which may be empty, to keyBoardListener; Cancel
                // passes nothing.
                case Keyboard.KEYCODE_DONE:
                    keyBoardListener.confirmClick(editable.toString());
                    break;
                case Keyboard.KEYCODE_CANCEL:
                    keyBoardListener.cancelClick();
                    break;
                // Other codes are inserted as the character with that code. A fully selected
                // non-empty text is replaced, so "45" selected plus 7 gives "7". A partial
                // selection is kept, so "123" with 1..2 selected plus 9 gives "1923".
                default:
                    //如果输入内容选中了，清空输入内容
                    if (!TextUtils.isEmpty(editable.toString()) && start == 0 && end == editable.toString().length()) {
                        editable.clear();
                    }
                    //添加输入数字
                    editable.insert(start, Character.toString((char) key));
                    break;
            }
        }
    }

    private KeyboardView keyboardView;
    /**
     * The field edited by listener; it is null in view-only mode.
     */
    private KeyboardEditText editText;
    public KeyBoardListener keyBoardListener;

    /**
     * 设置监听
     */
    public void setOnClickCancelListener(KeyBoardListener listener) {
        this.keyBoardListener = listener;
    }

    public OnKeyBoardListener onKeyBoardListener;

    /**
     * View-only mode: no field is attached, so keyListener only forwards key codes.
     */
    public KeyBoardUtil(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    public void setOnKeyBoardListener(OnKeyBoardListener onKeyBoardListener) {
        this.onKeyBoardListener = onKeyBoardListener;
    }

    /**
     * Forwards each primaryCode, including the delete, done and cancel codes, to
     * onKeyBoardListener; press, text and swipe events are dropped.
     */
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            onKeyBoardListener.setOnKeyBoardListener(primaryCode);
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    /**
     * Holds the same editing rules as setEditText, applied to the constructor's field, so the two
     * copies must change together.
     */
    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (editText.hasFocus()) {
                //利用该方法实现点击键盘对应的数字
                Editable editable = editText.getText();
                //获取输入框当前的光标数字
                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                switch (primaryCode) {
                    //点击删除按钮
                    case Keyboard.KEYCODE_DELETE:
                        if (editable != null && editable.length() > 0) {
                            //删除之前选中全部内容
                            if (editText.isSelected()) {
                                editable.clear();
                            } else if (start > 0) {
                                editable.delete(start - 1, start);
                            }
                        }
                        break;
                    case Keyboard.KEYCODE_DONE:
                        keyBoardListener.confirmClick(editable.toString());
                        break;
                    case Keyboard.KEYCODE_CANCEL:
                        keyBoardListener.cancelClick();
                        break;
                    default:
                        //如果输入内容选中了，清空输入内容
                        if (!TextUtils.isEmpty(editable.toString()) && start == 0 && end == editable.toString().length()) {
                            editable.clear();
                        }
                        //添加输入数字
                        editable.insert(start, Character.toString((char) primaryCode));
                        break;
                }
            }
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    /**
     * 隐藏系统键盘
     */
    public static void hideSoftInput(View view) {
        // Uses the application context, so any attached view can be passed; the flags value of 0
        // requests a plain hide.
        InputMethodManager inputMethodManager = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == inputMethodManager) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
