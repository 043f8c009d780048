/*
 * Drops clicks less than 500 ms after the last accepted one and forwards the rest to onMultiClick.
 */
package com.norvador.pos.utils;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于500毫秒
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so every listener shares one interval; a click on another button 300 ms later is
     * ignored too.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View view) {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            // 超过点击间隔,进行点击操作
            lastClickTime = curClickTime;
            onMultiClick(view);

        }
    }

    public abstract void onMultiClick(View view);
}
