/*
 * Keeps a process-wide stack of live Activities so that code without a view can reach the most
 * recently added one; every method locks the stack.
 */
package com.norvador.pos.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import java.util.Stack;

/**
 * Activity栈管理：BaseActivity创建时加入、销毁时移除，currentActivity为最后加入的界面
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        synchronized (activityStack) {
            activityStack.add(activity);
        }
    }

    /**
     * 从栈中移除Activity
     */
    public void removeActivity(Activity activity) {
        synchronized (activityStack) {
            // Removes the first entry equal to the activity; an activity that was never added
            // leaves the stack unchanged.
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前Activity（栈中最后一个加入的，都是BaseActivity），栈为空时返回null
     */
    public FragmentActivity currentActivity() {
        synchronized (activityStack) {
            // The last added entry is cast to FragmentActivity, so every activity added must be
            // one or this throws ClassCastException.
            return activityStack.isEmpty() ? null : (FragmentActivity) activityStack.lastElement();
        }
    }
}
