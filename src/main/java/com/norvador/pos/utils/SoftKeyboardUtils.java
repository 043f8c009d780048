/*
 * Hides the soft keyboard for an activity, and guesses whether the keyboard is showing by how much
 * of the activity window's bottom lies outside the visible frame.
 */
package com.norvador.pos.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class SoftKeyboardUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view's window token still names the window, so the
        // hide request can still be made.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 软键盘是否显示：窗口可见区域底部距屏幕底部超过屏幕高度的1/4时认为软键盘弹出
     */
    public static boolean isSoftShowing(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        View decorView = ((Activity) context).getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        // A decor view that has not been laid out yet has height 0, and the keyboard is then
        // reported as hidden.
        if (screenHeight == 0) {
            return false;
        }
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Example: a decor height of 1080 and a visible bottom of 600 leave 480, which is more
        // than 270, so the keyboard counts as showing; a gap of 80 does not.
        return screenHeight - rect.bottom > screenHeight / 4;
    }
}
