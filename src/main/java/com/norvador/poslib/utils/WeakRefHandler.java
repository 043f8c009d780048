/*
 * Forwards each message to a Callback held only through a weak reference, so pending messages do
 * not keep the callback reachable; once the callback is collected, arriving messages are dropped.
 */
package com.norvador.poslib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用Handler  用于Handler造成的内存泄露问题解决
 */
public class WeakRefHandler extends Handler {

    private WeakReference<Callback> mWeakReference;

    /**
     * Without a Looper argument, the handler binds to the calling thread's Looper.
     */
    public WeakRefHandler(Callback callback) {
        mWeakReference = new WeakReference<>(callback);
    }
    
    public WeakRefHandler(Callback callback, Looper looper) {
        super(looper);
        mWeakReference = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback callback = mWeakReference != null ? mWeakReference.get() : null;
        if (callback != null){
            callback.handleMessage(msg);
        }
    }

}
