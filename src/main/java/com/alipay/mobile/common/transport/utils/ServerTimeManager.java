/*
 * Keeps a process-wide estimate of server time. setServerTime stores a server timestamp together
 * with the monotonic elapsedRealtime clock, and getCurrentTimeMillis adds the time elapsed since
 * then, so later changes to the device clock do not shift the result. Until a server time is set,
 * the device clock is returned.
 */
package com.alipay.mobile.common.transport.utils;

import android.os.SystemClock;

/**
 * @descrp 时间管理类
 */
public class ServerTimeManager {
    long serverTime = -1;//收到服务器的毫秒
    long currentClock = -1;//设置时间的时候时钟的毫秒

    private static ServerTimeManager instance;

    public static ServerTimeManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ServerTimeManager.class) {
            if (instance != null) {
                return instance;
            } else {
                instance = new ServerTimeManager();
                return instance;
            }
        }
    }

    public synchronized void setServerTime(long serverTime) {
        this.serverTime = serverTime;
        currentClock = SystemClock.elapsedRealtime();
    }

    public synchronized long getCurrentTimeMillis() {
        if (serverTime != -1) {
            long currentTime = SystemClock.elapsedRealtime();
            long expiredTime = currentTime - currentClock;

            // For example, a server time of 1,000,000 set at clock 5,000 and read at clock 8,000
            // gives 1,003,000.
            return serverTime + expiredTime;
        } else {
            return System.currentTimeMillis();
        }
    }
}
