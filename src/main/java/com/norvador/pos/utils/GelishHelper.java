/*
 * Lazily creates one shared helper and one Lztek bound to the application, and opens a cash drawer
 * by setting GPIO 237 to 1 and then back to 0 one second later.
 */
package com.norvador.pos.utils;

import android.os.Handler;

import com.lztek.toolkit.Lztek;
import com.norvador.pos.base.BaseApplication;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;

/**
 * 凯士秤配置
 */
public class GelishHelper {

    private Lztek lztek;
    private static GelishHelper gelishHelper;

    /**
     * The outer null test skips the lock once the instance exists, and the inner test under the
     * lock keeps two threads from both constructing one.
     */
    public static GelishHelper getInstance() {
        if (gelishHelper == null) {
            synchronized (GelishHelper.class) {
                if (gelishHelper == null) {
                    gelishHelper = new GelishHelper();
                }
            }
        }
        return gelishHelper;
    }

    public Lztek getLztek() {
        if (lztek == null) {
            lztek = Lztek.create(BaseApplication.getInstance());
        }
        return lztek;
    }


    // 打开钱箱
    public void openGelishDrawe () {
        // If enabling the pin fails, a toast is shown and the method returns before the reset task
        // is posted.
        if (getLztek().gpioEnable(237)) {
            getLztek().setGpioOutputMode(237);
            getLztek().setGpioValue(237, 1);
            LogToFileUtils.getInstance().write("凯士秤开钱箱");
        } else {
            CustomToast.toastShort("GPIO[237] enable failed");
            return;
        }

        // 一秒后复位 GPIO
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // new Handler() binds to the calling thread's Looper, so openGelishDrawe must run
                // on a thread that has one; this reset then runs on that same thread.
                if (getLztek() != null) {
                    getLztek().setGpioValue(237, 0);
                }
            }
        }, 1000);
    }
}
