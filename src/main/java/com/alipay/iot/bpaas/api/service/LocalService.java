/*
 * Runs as a bound Android service through which other apps invoke named local components and get
 * their outcomes back asynchronously. A client binds, registers a LocalServiceCallback, and calls
 * invokeLocalService with a call id. The id is mapped to the caller's package, and the subclass's
 * localService does the work. Later, onEvent and onResult reach every registered callback whose
 * package matches that id's caller. onResult ends a call and drops its id, while onEvent may be
 * sent any number of times before that.
 */
package com.alipay.iot.bpaas.api.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alipay.iot.bpaas.api.LocalServiceInterface;
import com.alipay.iot.bpaas.api.log.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class LocalService extends Service {
    public static final String KEY_LOCAL_SUCCESS = "success";
    public static final String KEY_LOCAL_SUBCODE = "subCode";
    public static final String KEY_LOCAL_SUBMESSAGE = "subMessage";
    public static final String KEY_LOCAL_RESULT = "result";
    public static final String KEY_KEEP_CALLBACK = "keepCallback";
    public static final String TAG = LocalService.class.getSimpleName();
    /**
     * Binder handed to every client in onBind; it is set in onCreate, which the framework runs
     * before any bind.
     */
    private LocalServiceImpl mLocalServiceImpl = null;
    /**
     * Each callback is registered with the registering app's package name as its cookie, and
     * broadcasts compare that cookie with the call's caller to pick recipients.
     */
    private RemoteCallbackList<LocalServiceCallback> mCallbackList = new RemoteCallbackList<LocalServiceCallback>();
    // oneway call id -> 调用方包名
    private Map<String, String> mOneshotEventIds = new HashMap<String, String>();

    @Override
    public void onCreate() {
        super.onCreate();
        this.mLocalServiceImpl = new LocalServiceImpl();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed; the
        // intent, which may then be null, is not used.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.mLocalServiceImpl;
    }

    /**
     * Uses the same keys as onFailResult; for example, buildResult(false, "X", "msg", null) yields
     * success=false, subCode "X", subMessage "msg" and no "result" entry, since a null payload is
     * omitted.
     */
    public static Bundle buildResult(boolean success, String subCode, String subMessage, Bundle bundle) {
        Bundle resultBundle = new Bundle();
        resultBundle.putBoolean(KEY_LOCAL_SUCCESS, success);
        resultBundle.putString(KEY_LOCAL_SUBCODE, subCode);
        resultBundle.putString(KEY_LOCAL_SUBMESSAGE, subMessage);
        if(bundle != null) {
            resultBundle.putBundle(KEY_LOCAL_RESULT, bundle);
        }
        return resultBundle;
    }

    /**
     * 回传结果消息.
     *
     * @param componentId {@link String} 本地组件ID
     * @param bundle      {@link Bundle} 回传的参数
     * @param id          {@link String} oneway call id
     */
    
    public synchronized void onResult(String componentId, Bundle bundle, String id) {
        Log.i(TAG, new StringBuilder().append("onResult componentId=").append(componentId).append(",id=").append(id).append(",extras=").append(bundle).toString());
        RemoteCallbackList callbackList = this.mCallbackList;
        // An id with no recorded caller yields null here, and TextUtils.equals then matches only
        // callbacks registered with a null cookie.
        String callerPackageName = this.mOneshotEventIds.get(id);
        // beginBroadcast snapshots the callbacks and must be paired with finishBroadcast;
        // synchronized keeps a second broadcast from starting before this one finishes.
        int i = callbackList.beginBroadcast();
        Log.i(TAG, new StringBuilder().append("onResult packageName=").append(callerPackageName).append(",N=").append(i).toString());
        for (int j = i - 1; j >= 0; j--) {
            // Catching per callback keeps one dead or failing client from stopping delivery to the
            // rest.
            try {
                if (TextUtils.equals(callerPackageName, (String) callbackList.getBroadcastCookie(j))) {
                    ((LocalServiceCallback) callbackList.getBroadcastItem(j)).onResult(componentId, bundle, id);
                }
            } catch (Throwable e) {
                Log.e(TAG, e);
            }
        }
        try {
            callbackList.finishBroadcast();
        } catch (Throwable e) {
            Log.e(TAG,e);
        }
        // The id is removed only after dispatch, so a result is the last message for a call, and
        // later messages with that id find no caller.
        this.mOneshotEventIds.remove(id);
    }

    /**
     * 回传事件消息.
     *
     * @param componentId {@link String} 组件ID
     * @param type        {@link String} 回传的数据
     * @param data        {@link Bundle} 附加参数
     * @param id          {@link String} oneway call id
     */
    
    public synchronized void onEvent(String componentId, String type, Bundle data, String id) {
        Log.i(TAG, new StringBuilder().append("onEvent componentId=").append(componentId).append(",id=").append(id).append(",data=").append(type).append(",extras=").append(data).toString());
        RemoteCallbackList callbackList = this.mCallbackList;
        // Unlike onResult, the mapping is kept here, so events can repeat until the result
        // arrives.
        String callerPackageName = this.mOneshotEventIds.get(id);
        int i = callbackList.beginBroadcast();
        Log.i(TAG, new StringBuilder().append("onEvent packageName=").append(callerPackageName).append(",N=").append(i).toString());
        for (int j = i - 1; j >= 0; j--) {
            try {
                if (TextUtils.equals(callerPackageName, (String) callbackList.getBroadcastCookie(j))) {
                    ((LocalServiceCallback) callbackList.getBroadcastItem(j)).onEvent(componentId, type, data, id);
                }
            } catch (Throwable e) {
                Log.e(TAG, e);
            }
        }
        try {
            callbackList.finishBroadcast();
        } catch (Throwable e) {
            Log.e(TAG, e);
        }
    }

    /**
     * Sends a final failure result with subCode "E69005" and a message naming the component,
     * through onResult, so the caller still gets an answer and the id is cleared.
     */
    private void onFailResult(String componentId, String id) {
        Bundle extras = new Bundle();
        extras.putBoolean(KEY_LOCAL_SUCCESS, false);
        extras.putString(KEY_LOCAL_SUBCODE, "E69005");
        extras.putString(KEY_LOCAL_SUBMESSAGE, new StringBuilder().append("本地组件调用异常，componentId:").append(componentId).toString());
        onResult(componentId, extras, id);
    }

    /**
     * params is the nested "params" bundle (null if absent) and originParam the whole incoming
     * bundle; replies go through onEvent and onResult with the same id, and any throwable ends in
     * onFailResult.
     */
    protected abstract void localService(String componentId, Bundle params, String id, Bundle originParam);

    private class LocalServiceImpl extends LocalServiceInterface.Stub {

        @Override
        public void invokeLocalService(String componentId, Bundle bundle, String id) throws RemoteException {
            Log.i(TAG, new StringBuilder().append("invokeLocalService componentId=").append(componentId).append(",id=").append(id).toString());
            // The calling uid is only meaningful inside the incoming transaction, so the caller is
            // resolved here, before the subclass runs.
            String callerPackageName = LocalService.this.getPackageManager().getNameForUid(Binder.getCallingUid());
            // Stored before localService runs, so that a result sent synchronously from inside it
            // already finds its caller; a reused id overwrites the earlier caller.
            synchronized (LocalService.this) {
                LocalService.this.mOneshotEventIds.put(id, callerPackageName);
            }
            Bundle params = null;
            if (bundle != null) {
                params = bundle.getBundle("params");
            }
            try {
                LocalService.this.localService(componentId, params, id, bundle);
            } catch (Throwable e) {
                Log.e(TAG, e);
                LocalService.this.onFailResult(componentId, id);
            }
        }

        @Override
        public void registerListener(LocalServiceCallback listener) throws RemoteException {
            String callerPackageName = LocalService.this.getPackageManager().getNameForUid(Binder.getCallingUid());
            LocalService.this.mCallbackList.register(listener, callerPackageName);
        }

        @Override
        public void unregisterListener(LocalServiceCallback listener) throws RemoteException {
            LocalService.this.mCallbackList.unregister(listener);
        }
    }
}
