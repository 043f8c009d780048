/*
 * Counts down on the main thread with a Handler: start reports onStart, then tick reposts itself
 * every interval. For example, count 3 and 1000 ms give onTick(2) at 1 s, onTick(1) at 2 s and
 * onFinish at 3 s, so onTick never receives 0.
 */
package com.norvador.pos.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时：start后立即回调onStart，之后每隔interval毫秒回调一次剩余次数onTick，减到0时回调onFinish
 */
public class MyCountDownTimer {

    private final int count;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remain;
    private OnTimerCallBack callBack;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remain--;
            if (remain > 0) {
                if (callBack != null) {
                    callBack.onTick(remain);
                }
                handler.postDelayed(this, interval);
            } else if (callBack != null) {
                // The callback is cleared before onFinish, so onFinish runs once and may call
                // start again without that restart being undone.
                OnTimerCallBack finished = callBack;
                callBack = null;
                finished.onFinish();
            }
        }
    };

    public MyCountDownTimer(int count, long interval) {
        this.count = count;
        this.interval = interval;
    }

    public void start(OnTimerCallBack callBack) {
        // Drops any pending tick so that a restart never runs two chains at once.
        handler.removeCallbacks(tick);
        this.callBack = callBack;
        this.remain = count;
        if (callBack != null) {
            callBack.onStart();
        }
        handler.postDelayed(tick, interval);
    }

    public void cancel() {
        // Stops the countdown without calling onFinish.
        handler.removeCallbacks(tick);
        callBack = null;
    }

    public interface OnTimerCallBack {
        void onStart();

        void onTick(int seconds);

        void onFinish();
    }
}
