/*
 * Forwards app-distribution requests (tiny-app run state, native-app download and install,
 * auto-download and auto-install flags, config lookups) to a remote AppDistributionInterface
 * binder obtained from a worker service. Calls return -102 while no binder is held and -101 when
 * the remote call throws. Register methods store their callback locally before checking the
 * binder, so reconnect can fetch a new binder and replay every stored registration. Config methods
 * use the binder only when the device SDK version compares above "3.3.0", and otherwise delegate
 * to the general config API.
 */
package com.alipay.iot.sdk.appdistribution;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.iot.api.appdistribution.AppDistributionInterface;
import com.alipay.iot.api.pojo.NativeAppInfo;
import com.alipay.iot.api.pojo.TinyAppInfo;
import com.alipay.iot.api.pojo.TinyAppInfoPro;
import com.alipay.iot.sdk.APIManager;
import com.alipay.iot.sdk.config.ConfigValueChangedCallback;
import com.alipay.iot.sdk.config.GetConfigCallback;
import com.alipay.iot.sdk.utils.AlipayIoTLogger;
import com.alipay.iot.service.IWorker2ServiceInterface;
import com.alipay.iot.service.config.IGetConfigCallback;
import com.alipay.iot.util.SystemTools;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppDistributionAPIImpl implements AppDistributionAPI {

    private static final String TAG = AppDistributionAPIImpl.class.getSimpleName();

    private static final int MAX_RECONNECT_COUNT = 10;
    private Context mContext = null;
    private AppDistributionInterface mAppDistributionInterface = null;
    /**
     * Keyed by appId, so registering the same appId again replaces the earlier callback; this map
     * also gates startAppDownload and installApplication.
     */
    private Map<String, TinyAppHandleCallback> mTinyAppHandleMap = new HashMap<>();
    private Map<String, NativeAppHandleCallback> mNativeAppHandleMap = new HashMap<>();
    /**
     * Keyed by config key; change notifications are dispatched by looking up the key the remote
     * side reports.
     */
    private Map<String, ConfigValueChangedCallback> mDistributionCallback = new HashMap<>();

    /**
     * Holds one-shot config callbacks until the remote reply arrives, and is synchronized because
     * the reply can come in on a different thread from the request.
     */
    Map<Integer, GetConfigCallback> mapGetValueCallback = Collections.synchronizedMap(new HashMap<Integer, GetConfigCallback>());
    /**
     * The first request gets id 1, because the counter is pre-incremented before use.
     */
    volatile Integer getValueCallbackId = 0;



    @Override
    public int reportTinyAppRunState(String appId, TinyAppInfo tinyAppInfo) {
        if (mAppDistributionInterface == null) {
            return -102;
        }
        try {
            return mAppDistributionInterface.reportTinyAppRunState(appId, tinyAppInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -101;
        }
    }

    @Override
    public int reportTinyAppRunState(String appId, TinyAppInfoPro tinyAppInfoPro) {
        if (mAppDistributionInterface == null) {
            return -102;
        }
        try {
            return mAppDistributionInterface.reportTinyAppProRunState(appId, tinyAppInfoPro);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -101;
        }
    }

    @Override
    public int registerTinyAppHandleCallback(String appId, TinyAppHandleCallback tinyAppHandleCallback) {
        try {
            // Stored even when no binder is held, so a later reconnect replays this registration.
            mTinyAppHandleMap.put(appId, tinyAppHandleCallback);
            if (mAppDistributionInterface == null) {
                return -102;
            }
            return mAppDistributionInterface.registerTinyAppHandleCallback(appId, tinyAppHandleCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -101;
        }

    }

    @Override
    public int unregisterTinyAppHandle(String appId) {
        if (mAppDistributionInterface == null) {
            return -102;
        }
        try {
            // The local entry is dropped only when the remote side returns 0, and the remote code
            // is passed back to the caller.
            int code = mAppDistributionInterface.unregisterTinyAppHandle(appId);
            if (code == 0) {
                if (mTinyAppHandleMap.containsKey(appId)) {
                    mTinyAppHandleMap.remove(appId);
                }
            }
            return code;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -101;
        }
    }

    @Override
    public int registerNativeAppHandleCallback(String appId, NativeAppHandleCallback nativeAppHandleCallback) {
        try {
            mNativeAppHandleMap.put(appId, nativeAppHandleCallback);
            if (mAppDistributionInterface == null) {
                return -102;
            }
            return mAppDistributionInterface.registerNativeAppHandleCallback(appId, nativeAppHandleCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -101;
        }
    }

    @Override
    public int unregisterNativeAppHandle(String appId) {
        if (mAppDistributionInterface == null) {
            return -102;
        }
        try {
            int code = mAppDistributionInterface.unregisterNativeAppHandle(appId);
            if (code == 0) {
                if (mNativeAppHandleMap.containsKey(appId)) {
                    mNativeAppHandleMap.remove(appId);
                }
            }
            return code;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -101;
        }
    }

    @Override
    public List<NativeAppInfo> getDeliveryNativeAppList() {
        // Returns null both when unconnected and when the remote call fails.
        if (mAppDistributionInterface == null) {
            return null;
        }
        try {
            return mAppDistributionInterface.getDeliveryNativeAppList();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean getAppDistributionConfig(String configKey, final GetConfigCallback callback) {
        if (TextUtils.isEmpty(configKey)) {
            return false;
        }
        // An empty version ends the request with false, because the choice of path below depends
        // on it.
        String sdkVersion = APIManager.getInstance().getDeviceAPI().getIoTSDKVersion();
        if (TextUtils.isEmpty(sdkVersion)) {
            return false;
        }
        // Only a strictly positive comparison takes the binder path. A version that compares equal
        // to "3.3.0" goes to the general config API.
        if (SystemTools.versionCompare(sdkVersion, "3.3.0") > 0) {
            try {
                if (mAppDistributionInterface == null) {
                    return false;
                }
                // The id ties this request to its callback, so concurrent lookups with the same
                // key do not overwrite each other's callbacks.
                final Integer id;
                synchronized (this) {
                    id = ++getValueCallbackId;
                }
                mapGetValueCallback.put(id, callback);

                Log.e(TAG, " getAppDistributionConfig");
                mAppDistributionInterface.getAppDistributionConfig(configKey, new IGetConfigCallback.Stub() {
                    @Override
                    public void onConfigCome(boolean success, String key, String value) throws RemoteException {
                        Log.e(TAG, " getAppDistributionConfig onConfigCome : value:" + value);

                        GetConfigCallback thirdCallback = mapGetValueCallback.get(id);
                        if (thirdCallback != null) {
                            thirdCallback.onGetValue(success, key, value);
                        }
                        // Removing the entry after it fires makes each callback run at most once.
                        // If the remote side never answers, the entry stays in the map.
                        mapGetValueCallback.remove(id);
                    }
                });
                // True means the request was sent, not that a value arrived; the value is
                // delivered later through the callback.
                return true;
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                return false;
            }
        } else {
            return APIManager.getInstance().getConfigAPI().getValue(configKey, callback);
        }
    }

    @Override
    public void registerDistributionConfigChanged(String configKey, ConfigValueChangedCallback callback) {
        if (TextUtils.isEmpty(configKey)) {
            return;
        }
        String sdkVersion = APIManager.getInstance().getDeviceAPI().getIoTSDKVersion();
        if (TextUtils.isEmpty(sdkVersion)) {
            return;
        }
        if (SystemTools.versionCompare(sdkVersion, "3.3.0") > 0) {
            try {
                // Stored before the binder check, so reconnect can register it once a binder
                // exists. Exceptions on this path are swallowed, and the caller is not told.
                mDistributionCallback.put(configKey, callback);
                if (mAppDistributionInterface == null) {
                    return;
                }
                mAppDistributionInterface.registerDistributionConfigChanged(configKey, new DistributionConfigCallback() {
                    @Override
                    public void onConfigChanged(String key, String value) {
                        AlipayIoTLogger.i(" onConfigChanged key : " + key + " value: " + value);
                        // Dispatch uses the latest callback stored for the reported key, so a
                        // re-registration redirects later notifications without a new remote
                        // registration being needed.
                        ConfigValueChangedCallback thirdCallback = mDistributionCallback.get(key);
                        if (thirdCallback != null) {
                            thirdCallback.onValueChanged(key, value);
                        }
                    }
                });
            } catch (Exception e) {

            }
        } else {
            APIManager.getInstance().getConfigAPI().registerValueChangedNotification(configKey, callback);
        }
    }

    @Override
    public int startAppDownload(String appId, String downloadUrl, String savePath) {
        try {
            // -101 here means no native app has registered at all, which differs from -1 below for
            // an appId that was never registered.
            if (mNativeAppHandleMap.isEmpty()) {
                return -101;
            }
            if (mNativeAppHandleMap.containsKey(appId)) {
                if (mAppDistributionInterface == null) {
                    return -102;
                }
                // The appId only gates access; just the URL and save path reach the remote call.
                return mAppDistributionInterface.startApplicationDownload(downloadUrl, savePath);
            }
            return -1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -101;
        }
    }

    @Override
    public int installApplication(String appId, String downloadId, String appName) {
        try {
            if (mNativeAppHandleMap.isEmpty()) {
                return -101;
            }
            if (mNativeAppHandleMap.containsKey(appId)) {
                if (mAppDistributionInterface == null) {
                    return -102;
                }
                // Like startAppDownload, this requires the appId to have a registered native
                // callback and forwards only the download id and name.
                return mAppDistributionInterface.installApplication(downloadId, appName);
            }
            return -1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -101;
        }
    }

    @Override
    public int setAppAutoState(String appId, boolean isAutoDownload, boolean isAutoInstall) {
        try {
            // An empty appId is rejected with -101 before the connection is checked, so it never
            // yields -102.
            if (TextUtils.isEmpty(appId)) {
                return -101;
            }
            if (mAppDistributionInterface == null) {
                return -102;
            }
            return mAppDistributionInterface.setAppAutoState(appId, isAutoDownload, isAutoInstall);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -101;
        }
    }

    @Override
    public boolean isAppAutoDownload() {
        try {
            if (mAppDistributionInterface == null) {
                return false;
            }
            // False is returned both when unconnected and when the remote call fails, so it cannot
            // be told apart from a real false setting.
            return mAppDistributionInterface.getAppAutoDownload();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isAppAutoInstall() {
        try {
            if (mAppDistributionInterface == null) {
                return false;
            }
            return mAppDistributionInterface.getAppAutoInstall();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void initialize(Context context, String s) {
        // The second argument is not used.
        mContext = context;
    }

    @Override
    public void finallize() {
        mContext = null;
    }



    private boolean connectAppDistribution(IWorker2ServiceInterface serviceInterface) {
        boolean isSuccess = false;
        try {
            AlipayIoTLogger.i(TAG, "connectAppDistribution");
            IBinder binder = serviceInterface.queryBinder(1000);
            // The field is overwritten on every attempt, so a failed attempt leaves it null and
            // every forwarding method then reports "not connected".
            mAppDistributionInterface = AppDistributionInterface.Stub.asInterface(binder);
            if (mAppDistributionInterface != null) {
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isSuccess;
    }

    /**
     * Makes up to 10 connection attempts 500 ms apart, blocking the caller for up to about 5
     * seconds. It then replays config, tiny-app and native-app registrations in that order, even
     * if every attempt failed, in which case each replay returns early and keeps its entry.
     */
    public void reconnect(IWorker2ServiceInterface serviceInterface) {
        try {
            for (int index = 0; index < MAX_RECONNECT_COUNT; ++index) {
                if (connectAppDistribution(serviceInterface)) {
                    AlipayIoTLogger.i(TAG, "reconnect success ");
                    break;
                }
                Thread.sleep(500);
            }
            if (!mDistributionCallback.isEmpty()) {
                AlipayIoTLogger.d(TAG, "registerReconnect distribution config");
                for (Map.Entry<String, ConfigValueChangedCallback> entry : mDistributionCallback.entrySet()) {
                    // Re-registering puts the same key back into the map being iterated. Replacing
                    // a value for an existing key is not a structural change, so the iteration
                    // continues.
                    registerDistributionConfigChanged(entry.getKey(), entry.getValue());
                }
            }
            if (!mTinyAppHandleMap.isEmpty()) {
                AlipayIoTLogger.d(TAG, "registerReconnect tiny apps");
                for (Map.Entry<String, TinyAppHandleCallback> entry : mTinyAppHandleMap.entrySet()) {
                    registerTinyAppHandleCallback(entry.getKey(), entry.getValue());
                }
            }
            if (!mNativeAppHandleMap.isEmpty()) {
                AlipayIoTLogger.d(TAG, "registerReconnect native apps");
                for (Map.Entry<String, NativeAppHandleCallback> entry : mNativeAppHandleMap.entrySet()) {
                    registerNativeAppHandleCallback(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {

        }
    }
}
