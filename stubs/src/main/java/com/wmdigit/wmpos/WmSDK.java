// Stand-in for the WM AI recognition SDK (com.wmdigit.wmpos, not served by any registry). There is no recognition
// engine and no camera here: the service binds only when its package is installed, activation (initPos) is always
// refused, recognition answers error 2000 (no camera), no scale calibration or picture exists, and data import /
// export fail. Feedback given with setFeedBack is kept in FEEDBACK.
package com.wmdigit.wmpos;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.wmdigit.wmaidl.IOnBindPosCallback;
import com.wmdigit.wmaidl.IOnDataOperate;
import com.wmdigit.wmpos.bean.DetectResult;
import com.wmdigit.wmpos.bean.ScaleBitmap;
import com.wmdigit.wmpos.listener.IOnWmServiceConListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WmSDK {

    public static final String SERVICE_PACKAGE = "com.wmdigit.wmaidl";
    public static final int ERROR_NO_CAMERA = 2000;
    public static final int ERROR_NOT_BOUND = -1;
    public static final int ERROR_NOT_ACTIVATED = -2;

    /** {sessionId, productId, productName, same} per feedback. */
    public static final List<Object[]> FEEDBACK = Collections.synchronizedList(new ArrayList<Object[]>());

    private static final WmSDK INSTANCE = new WmSDK();

    private boolean bound;
    private boolean initialised;
    private int cameraId;

    public static WmSDK getInstance() {
        return INSTANCE;
    }

    public boolean isServicePackageInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void bindService(Context context, IOnWmServiceConListener listener) {
        bound = isServicePackageInstalled(context);
        if (listener != null) {
            if (bound) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailed();
            }
        }
    }

    public void unbindService() {
        bound = false;
        initialised = false;
    }

    public int init(boolean debug, int mode, float threshold) {
        initialised = bound;
        return initialised ? 0 : ERROR_NOT_BOUND;
    }

    public boolean isInitSuccess() {
        return initialised;
    }

    public void startServer() {
    }

    public void initPos(String activationCode, String appId, String serialNumber, IOnBindPosCallback.Stub callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.bindFail(ERROR_NOT_ACTIVATED, "activation refused");
        } catch (RemoteException ignored) {
        }
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public DetectResult autoDetect() {
        return new DetectResult(ERROR_NO_CAMERA, null, null);
    }

    public void setFeedBack(String sessionId, String productId, String productName, boolean same) {
        FEEDBACK.add(new Object[]{sessionId, productId, productName, same});
    }

    public void cropCameraBitmap() {
    }

    public boolean getScaleSetting() {
        return false;
    }

    public ScaleBitmap getScaleBitmap(boolean crop) {
        return null;
    }

    public void importData(boolean overwrite, IOnDataOperate.Stub callback) {
        fail(callback);
    }

    public void exportData(IOnDataOperate.Stub callback) {
        fail(callback);
    }

    private void fail(IOnDataOperate.Stub callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.onFail(ERROR_NO_CAMERA);
        } catch (RemoteException ignored) {
        }
    }
}
