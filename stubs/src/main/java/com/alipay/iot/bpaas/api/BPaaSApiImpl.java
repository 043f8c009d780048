// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): the IPC client of the BPaaS service on an Alipay IoT device.
// No device service exists here. init succeeds at once. Every service start and invoke is kept,
// in order, where a test can read it (getServiceCalls). A call is answered only with what a test has
// queued for its page (answer), and events reach a started page only when a test sends them (sendEvent).
package com.alipay.iot.bpaas.api;

import android.content.Context;
import android.os.Bundle;

import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.ipc.IpcListener;
import com.alipay.iot.bpaas.api.log.Log;
import com.alipay.iot.bpaas.api.log.Logger;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.bpaas.api.utils.BPaaSUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class BPaaSApiImpl {
    private static final String TAG = "BPaaSApiImpl";

    /** One service start or invoke sent to the device service. */
    public static final class ServiceCall {
        public final String appId;
        public final String serviceCode;
        public final Bundle params;
        private final BPaaSCallback callback;

        ServiceCall(String appId, String serviceCode, Bundle params, BPaaSCallback callback) {
            this.appId = appId;
            this.serviceCode = serviceCode;
            this.params = params;
            this.callback = callback;
        }

        /** The "page" entry of the params, or the service code when there is none. */
        public String getPage() {
            String page = params != null ? params.getString("page") : null;
            return page != null ? page : serviceCode;
        }
    }

    private static final List<ServiceCall> CALLS = new CopyOnWriteArrayList<ServiceCall>();
    private static final Map<String, Queue<BPaaSResponse>> ANSWERS = new ConcurrentHashMap<String, Queue<BPaaSResponse>>();

    private final Context mContext;
    private final List<IpcListener> mIpcListeners = new CopyOnWriteArrayList<IpcListener>();
    private volatile String mAppId;
    private volatile AppInfo mAppInfo;
    private volatile Bundle mExtInfo;

    public BPaaSApiImpl(Context context) {
        this.mContext = context;
    }

    public static void setLogger(Logger logger) {
        Log.setLogger(logger);
    }

    public void init(String appId, AppInfo appInfo, Bundle extInfo, long timeout, BPaaSInitCallback callback) {
        this.mAppId = appId;
        this.mAppInfo = appInfo;
        this.mExtInfo = extInfo;
        Log.i(TAG, "init appId=" + appId + ",timeout=" + timeout);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void startService(String appId, String serviceCode, Bundle params, BPaaSCallback callback) {
        call(new ServiceCall(appId, serviceCode, params, callback));
    }

    public void invoke(String method, String user, Map<String, Object> params, BPaaSCallback callback) {
        call(new ServiceCall(mAppId, method, BPaaSUtils.map2Bundle(params), callback));
    }

    public void addIpcListener(IpcListener ipcListener) {
        if (ipcListener != null && !mIpcListeners.contains(ipcListener)) {
            mIpcListeners.add(ipcListener);
        }
    }

    public void removeIpcListener(IpcListener ipcListener) {
        mIpcListeners.remove(ipcListener);
    }

    private static void call(ServiceCall serviceCall) {
        CALLS.add(serviceCall);
        Log.i(TAG, "service " + serviceCall.serviceCode + " page=" + serviceCall.getPage());
        Queue<BPaaSResponse> answers = ANSWERS.get(serviceCall.getPage());
        BPaaSResponse answer = answers != null ? answers.poll() : null;
        if (answer != null && serviceCall.callback != null) {
            serviceCall.callback.onResponse(answer);
        }
    }

    /** Every service start and invoke so far, oldest first. */
    public static List<ServiceCall> getServiceCalls() {
        return new ArrayList<ServiceCall>(CALLS);
    }

    /** Forgets the recorded calls and the queued answers. */
    public static void reset() {
        CALLS.clear();
        ANSWERS.clear();
    }

    /** Queues the answer the device service gives to the next start of this page. */
    public static void answer(String page, BPaaSResponse response) {
        Queue<BPaaSResponse> answers = ANSWERS.get(page);
        if (answers == null) {
            answers = new ConcurrentLinkedQueue<BPaaSResponse>();
            ANSWERS.put(page, answers);
        }
        answers.add(response);
    }

    /** Sends an event to the callback of the latest start of this page; false when there is none. */
    public static boolean sendEvent(String page, String event, String data, Bundle bundle) {
        for (int i = CALLS.size() - 1; i >= 0; i--) {
            ServiceCall serviceCall = CALLS.get(i);
            if (page != null && page.equals(serviceCall.getPage())) {
                if (serviceCall.callback == null) {
                    return false;
                }
                serviceCall.callback.onEvent(event, data, bundle);
                return true;
            }
        }
        return false;
    }
}
