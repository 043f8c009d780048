/*
 * Turns sizes from a 1920x1080 design into pixels for this screen, using scale factors held in
 * BaseApplication, and reads the physical display size in pixels.
 */
package com.norvador.pos.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norvador.pos.base.BaseApplication;

/**
 * 尺寸工具：按1920x1080效果图上的尺寸换算成当前屏幕的像素
 */
public class SizeUtils {

    /**
     * 效果图上的宽度方向尺寸按屏幕宽度比例换算
     */
    public static int getWidthByScale(int size) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive sizes: with a
        // width scale of 0.75, a design size of 10 gives 7.5 + 0.5 = 8.0, so 8 pixels.
        return (int) (size * BaseApplication.mScreenWidthScale + 0.5f);
    }

    /**
     * 效果图上的高度方向尺寸按屏幕高度比例换算
     */
    public static int getHeightByScale(int size) {
        return (int) (size * BaseApplication.mScreenHeightScale + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    /**
     * getRealMetrics reports the whole display, including areas taken by system bars, so results
     * can be larger than the area an app window gets.
     */
    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            // Without a window service, the resource metrics are copied instead, and these can
            // leave out system decoration.
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }
}
