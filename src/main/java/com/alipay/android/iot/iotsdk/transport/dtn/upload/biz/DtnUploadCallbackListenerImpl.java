/*
 * Receives upload events and hands each one to the business callback that IoTUploadServiceImpl
 * stored for that task id, on a private worker thread rather than on the thread that delivered the
 * event. Events for unknown task ids, or arriving when no service was given, are silently dropped.
 * On completion the callback gets onSuccess with the file id when the error code is 0 and onFailed
 * otherwise. After that call the task's entry is removed from the service's map.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadCallback;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadCallbackListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DtnUploadCallbackListenerImpl implements DtnUploadCallbackListener {
    private static final String TAG = "DtnUploadCallbackListenerImpl";

    private ThreadPoolExecutor threadPoolExecutor;
    private IoTUploadServiceImpl uploadService = null;

    public DtnUploadCallbackListenerImpl(IoTUploadServiceImpl uploadService) {
        this.uploadService = uploadService;
        // One thread with an unbounded queue runs the callbacks one at a time, in the order their
        // events arrived; allowCoreThreadTimeOut lets that thread exit after 60 idle seconds and a
        // new one start on the next event.
        this.threadPoolExecutor = new ThreadPoolExecutor(1, 1, TimeUnit.SECONDS.toSeconds(60), TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        this.threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void onProgressUpdate(final int taskid, final long wholesize, final int percent) {
        if (this.uploadService == null) {
            return;
        }

        // The callback is looked up when the event arrives, not when the task runs, so the queued
        // task keeps its callback even if the entry is removed meanwhile.
        final IoTUploadCallback bizCallback = this.uploadService.getUploadCallbackMap().get(taskid);
        if (bizCallback == null) {
            return;
        }

        try {
            this.threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    bizCallback.onProgressUpdate(taskid, wholesize, percent);
                }
            });
        } catch (Throwable e) {
            LogUtil.error(TAG, "[onProgressUpdate] exception.", e);
        }
    }

    @Override
    public void onComplete(final int taskid, final int errCode, final String errMsg, final String fileId) {
        if (this.uploadService == null) {
            return;
        }

        final IoTUploadCallback bizCallback = this.uploadService.getUploadCallbackMap().get(taskid);
        if (bizCallback == null) {
            return;
        }

        try {
            this.threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (errCode == 0) {
                        bizCallback.onSuccess(taskid, fileId);
                    } else {
                        bizCallback.onFailed(taskid, errCode, errMsg);
                    }
                    // Removal runs after the business callback, so events looked up after this
                    // point find no entry and are dropped.
                    uploadService.getUploadCallbackMap().remove(taskid);
                }
            });
        } catch (Throwable e) {
            LogUtil.error(TAG, "[onComplete] exception.", e);
        }
    }
}
