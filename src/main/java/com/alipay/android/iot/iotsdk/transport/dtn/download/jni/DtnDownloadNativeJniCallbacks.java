/*
 * Relays download events to one registered listener: a lazily created shared instance holds the
 * listener, and three static methods look it up on each event, log the event and forward it. If no
 * listener has been set, the event is logged as a warning and dropped. Any Throwable the listener
 * throws is caught and logged, so it never reaches the caller of the static method. A listener
 * must be set through getInstance() before events arrive, or those events are lost.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.download.jni;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;

public class DtnDownloadNativeJniCallbacks {
    private static DtnDownloadNativeJniCallbacks instance = null;
    private static final String TAG = "DWJniCallbacks";
    private DtnDownloadCallbackListener downloadCallbackListener;

    /**
     * Creates the instance on first call; the second null check inside the class lock stops a
     * thread that waited on the lock from replacing an instance another thread has just made.
     */
    public static DtnDownloadNativeJniCallbacks getInstance() {
        if (instance == null) {
            synchronized (DtnDownloadNativeJniCallbacks.class) {
                if (instance == null) {
                    instance = new DtnDownloadNativeJniCallbacks();
                }
            }
        }
        return instance;
    }

    public DtnDownloadCallbackListener getDtnDownloadCallbackListener() {
        return downloadCallbackListener;
    }

    public void setDtnDownloadCallbackListener(DtnDownloadCallbackListener downloadCallbackListener) {
        this.downloadCallbackListener = downloadCallbackListener;
    }

    public static void onProgressUpdate(int taskid, long wholeSize, long elapseSize, final int percent) {
        LogUtil.info(TAG, "onProgressUpdate,taskid:" + taskid + ",percent:" + percent);

        // The listener is read again on every event, so one swapped in through
        // setDtnDownloadCallbackListener takes effect from the next event on.
        DtnDownloadCallbackListener listener = getInstance().getDtnDownloadCallbackListener();
        if (listener == null) {
            LogUtil.warn(TAG, "[onProgressUpdate] dtnDownloadCallbackListener is null.");
            return;
        }

        try {
            listener.onProgressUpdate(taskid, wholeSize, elapseSize, percent);
        } catch (Throwable ex) {
            LogUtil.error(TAG, "onProgressUpdate ex:" + ex.toString());
        }
    }

    public static void onComplete(int taskid, long length, String filePath, int errorCode, String errorMsg) {
        LogUtil.info(TAG, "onComplete,taskid:" + taskid + ",dataLen:" + length + ",path:" + filePath + ",errCode:" + errorCode + ",errMsg:" + errorMsg);

        DtnDownloadCallbackListener listener = getInstance().getDtnDownloadCallbackListener();
        if (listener == null) {
            LogUtil.warn(TAG, "[onComplete] dtnDownloadCallbackListener is null.");
            return;
        }

        try {
            listener.onComplete(taskid, length, filePath, errorCode, errorMsg);
        } catch (Throwable ex) {
            LogUtil.error(TAG, "onComplete ex:" + ex.toString());
        }
    }

    /**
     * The headers array is passed to the listener as given; only the task id and status code are
     * logged here.
     */
    public static void onHeader(int taskid, int statusCode, String[] headers) {
        LogUtil.debug(TAG, "onHeader,taskid:" + taskid + ",httpStatus:" + statusCode);

        DtnDownloadCallbackListener listener = getInstance().getDtnDownloadCallbackListener();
        if (listener == null) {
            LogUtil.warn(TAG, "[onHeader] dtnDownloadCallbackListener is null.");
            return;
        }

        try {
            listener.onHeader(taskid, statusCode, headers);
        } catch (Throwable ex) {
            LogUtil.error(TAG, "onHeader ex:" + ex.toString());
        }
    }
}
