/*
 * Process-wide singleton that binds the remote vision service, holds its IPC binder, and fans
 * connection events and service callbacks out to registered listeners. init must be called first,
 * to store the Context and start binding. getBinder stays null until onServiceConnected runs. On
 * disconnect the binder is cleared and a rebind is posted five seconds later on a private
 * HandlerThread. Every dispatch loop holds the listener list's monitor, so a slow listener delays
 * addCallback and removeCallback.
 */
package com.alipay.iot.deepeye.client.proxy;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.alipay.iot.deepeye.aidl.Callback;
import com.alipay.iot.deepeye.aidl.IPC;
import com.alipay.iot.deepeye.aidl.Response;
import com.alipay.iot.deepeye.client.common.logger.VLog;
import com.alipay.iot.deepeye.client.util.ClientUtils;

import java.util.ArrayList;
import java.util.List;

public class AlipayDeepEye {
    private static final String TAG = "AlipayDeepEye";

    private static final String SERVICE_PKG_NAME = "com.alipay.iot.deepeye";
    private static final String SERVICE_ACTION_NAME = "com.alipay.iot.deepeye.action.startService";

    private Context mContext;
    private IPC mBinder;
    /**
     * True from onServiceConnected until onServiceDisconnected. The rebind runnable checks it to
     * avoid binding again.
     */
    private boolean mIsConnected;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            VLog.d(TAG, "deep eye service connected");
            // The binder is stored before listeners are told, so a listener can call through
            // DeepEyeApiProxy straight away.
            AlipayDeepEye.this.onServiceConnected(binder);

            synchronized (mCallbacks) {
                for (int i = 0; i < mCallbacks.size(); i++) {
                    mCallbacks.get(i).onServiceConnected();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            VLog.d(TAG, "vision service disconnected !!!");
            onServiceDisConnected();

            synchronized (mCallbacks) {
                for (int i = 0; i < mCallbacks.size(); i++) {
                    mCallbacks.get(i).onServicedDisconnected();
                }
            }
        }
    };

    /**
     * Runs on mHandler five seconds after a disconnect. If the connection was restored within that
     * window, it only logs.
     */
    private Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsConnected) {
                ClientUtils.bindRemoteService(mContext, SERVICE_ACTION_NAME, SERVICE_PKG_NAME, mServiceConnection);
            } else {
                VLog.d(TAG, "mRebindRunnable run, mIsConnected = true");
            }
        }
    };

    /**
     * One service-wide callback, registered on each connect. Responses that are null or carry no
     * results are dropped before they reach listeners.
     */
    private Callback mServiceCallback = new Callback.Stub() {
        @Override
        public void callback(Response response) throws RemoteException {
            VLog.d(TAG, "enter service callback");
            AlipayDeepEye.this.callbackToClient(response);
        }
    };

    private List<AlipayDeepEyeCallback> mCallbacks = new ArrayList<>(5);
    private Handler mHandler;
    private final HandlerThread mHandlerThread = new HandlerThread("AlipayDeepEye");

    private AlipayDeepEye() {
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public interface AlipayDeepEyeCallback {
        void onServiceConnected();
        void onServicedDisconnected();
        void onServiceCallback(Response response);
    }

    public static AlipayDeepEye getInstance() {
        return AlipayDeepEye.Holder.INSTANCE;
    }

    public void init(Context c) {
        mContext = c;
        // bind service
        ClientUtils.bindRemoteService(mContext, SERVICE_ACTION_NAME, SERVICE_PKG_NAME, mServiceConnection);
    }

    public void addCallback(AlipayDeepEyeCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
    }

    /**
     * Matches by reference rather than equals and removes only the first occurrence, so a listener
     * added twice must be removed twice.
     */
    public void removeCallback(AlipayDeepEyeCallback callback) {
        synchronized (mCallbacks) {
            int index = -1;
            for (int i = 0; i < mCallbacks.size(); i++) {
                if (mCallbacks.get(i) == callback) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                mCallbacks.remove(index);
            }
        }
    }

    protected IPC getBinder() {
        return mBinder;
    }

    private void onServiceDisConnected() {
        mIsConnected = false;
        mBinder = null;
        startReconnectServiceDelay();
    }

    /**
     * mIsConnected becomes true even when asInterface yields null. In that case getBinder stays
     * null and no callback is registered.
     */
    private void onServiceConnected(IBinder binder) {
        mIsConnected = true;
        mBinder = IPC.Stub.asInterface(binder);
        if (mBinder == null) {
            VLog.d(TAG, "mDeepEyeBinder is null !!!");
            return;
        }

        try {
            mBinder.registerCallback(mServiceCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startReconnectServiceDelay() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        if (mIsConnected) {
            mHandler.removeCallbacks(mRebindRunnable);
        }

        // 5000 ms delay: a disconnect at t=0 leads to bindRemoteService at about t=5 s on the
        // handler thread.
        mHandler.postDelayed(mRebindRunnable, 5000);
    }

    private void callbackToClient(Response response) {
        if (response == null || response.getResultList().isEmpty()) {
            return;
        }

        synchronized (mCallbacks) {
            for (int i = 0; i < mCallbacks.size(); i++) {
                mCallbacks.get(i).onServiceCallback(response);
            }
        }
    }

    /**
     * Holder idiom: class initialization creates INSTANCE, and with it the handler thread, on the
     * first getInstance call, and it does so thread-safely.
     */
    private static class Holder {
        private static final AlipayDeepEye INSTANCE = new AlipayDeepEye();
    }


    /**
     * Uses mContext, so init must have run. Exceptions, including a null context, are printed and
     * swallowed.
     */
    public void unbindService() {
        try {
            VLog.d(TAG, "enter unbindService");
            mContext.unbindService(mServiceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
