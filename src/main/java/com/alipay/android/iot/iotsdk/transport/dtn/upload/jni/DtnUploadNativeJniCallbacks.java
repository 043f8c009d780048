/*
 * Relays upload progress and completion events to one Java listener held on a lazily created
 * shared instance. The static onProgressUpdate and onComplete methods log the event, fetch the
 * shared instance, read its listener and pass the arguments on unchanged. A listener must be set
 * through setUploadCallbackListener on getInstance() before events arrive; otherwise each event is
 * only logged as a warning and then discarded.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.jni;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;

public class DtnUploadNativeJniCallbacks {

    private final static String TAG = "UPJniCallbacks";

    /**
     * Shared instance. It is created on the first getInstance() call, and the static callbacks
     * read the listener from it.
     */
    private static DtnUploadNativeJniCallbacks instance;

    /**
     * 上传管理回调监听
     */
    private DtnUploadCallbackListener uploadCallbackListener;

    public DtnUploadNativeJniCallbacks() {

    }

    /**
     * Double-checked creation. The unlocked check returns quickly once the instance exists. The
     * second check, inside the class lock, stops two racing threads from each building an
     * instance.
     */
    public static DtnUploadNativeJniCallbacks getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (DtnUploadNativeJniCallbacks.class) {
            if (instance != null) {
                return instance;
            }
            instance = new DtnUploadNativeJniCallbacks();
        }

        return instance;
    }

    public DtnUploadCallbackListener getUploadCallbackListener() {
        return uploadCallbackListener;
    }

    public void setUploadCallbackListener(DtnUploadCallbackListener uploadCallbackListener) {
        this.uploadCallbackListener = uploadCallbackListener;
    }

    /**
     * Passes taskid, fileSize and percent to the listener exactly as received.
     */
    public static void onProgressUpdate(final int taskid, final long fileSize, final int percent) {
        LogUtil.info(TAG, "onProgressUpdate,taskid:" + taskid + ",percent:" + percent
                + ",wholeSize:" + fileSize);

        DtnUploadNativeJniCallbacks uploadnativeJniCallbacks = DtnUploadNativeJniCallbacks.getInstance();
        final DtnUploadCallbackListener uploadCallbackListener = uploadnativeJniCallbacks
                .getUploadCallbackListener();

        if (uploadCallbackListener == null) {
            LogUtil.warn(TAG, "[onProgressUpdate] uploadCallbackListener is null.");
            return;
        }

        // Catching Throwable means a listener failure, even an Error, is logged here and never
        // reaches the caller of this method.
        try {
            uploadCallbackListener.onProgressUpdate(taskid, fileSize, percent);
        } catch (Throwable throwable) {
            LogUtil.error(TAG, "onProgressUpdate ex:" + throwable.toString());
        }

    }

    /**
     * extraKey is logged under the label fileId but is passed to the listener unmodified.
     */
    public static void onComplete(final int taskid, final int errCode, final String errMsg,
            final String extraKey) {
        LogUtil.info(TAG, "onComplete,taskid:" + taskid + ",errCode:" + errCode + ",errMsg:" + errMsg
                + ",fileId:" + extraKey);

        DtnUploadNativeJniCallbacks uploadnativeJniCallbacks = DtnUploadNativeJniCallbacks.getInstance();
        final DtnUploadCallbackListener uploadCallbackListener = uploadnativeJniCallbacks
                .getUploadCallbackListener();

        if (uploadCallbackListener == null) {
            LogUtil.warn(TAG, "[onComplete] uploadCallbackListener is null.");
            return;
        }

        try {
            uploadCallbackListener.onComplete(taskid, errCode, errMsg, extraKey);
        } catch (Throwable throwable) {
            LogUtil.error(TAG, "onComplete ex:" + throwable.toString());
        }

    }
}
