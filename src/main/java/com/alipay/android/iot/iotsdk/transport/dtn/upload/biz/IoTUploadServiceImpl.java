/*
 * Checks upload requests, converts each into a DtnUploadRequestModel through DtnUtils, and submits
 * it through DtnUploadNativeJni, which returns a task id. The business callback is stored in a
 * concurrent map under that id. The DtnUploadCallbackListenerImpl registered in the constructor
 * reads that map to route progress and completion back, and removes the entry once a task
 * completes. Cancelling only forwards a positive task id.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadCallback;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadRequest;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadService;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadNativeJni;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadNativeJniCallbacks;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadRequestModel;
import com.alipay.android.iot.iotsdk.transport.dtn.util.DtnUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IoTUploadServiceImpl implements IoTUploadService {
    private static final String TAG = "IoTUploadServiceImpl";
    /**
     * Shared with DtnUploadCallbackListenerImpl: entries are put by callers of addUploadTask and
     * removed on the listener's worker thread, hence a ConcurrentHashMap.
     */
    private Map<Integer, IoTUploadCallback> uploadCallbackMap = new ConcurrentHashMap<>(4);

    public IoTUploadServiceImpl() {
        // Passing this lets the listener reach uploadCallbackMap to route events by task id.
        DtnUploadNativeJniCallbacks.getInstance().setUploadCallbackListener(new DtnUploadCallbackListenerImpl(this));
    }

    @Override
    public int addUploadTask(IoTUploadRequest request) {
        if (request == null) {
            LogUtil.error(TAG, "IoTUploadRequest is null");
            return -1;
        }

        if (request.getUploadCallback() == null) {
            LogUtil.error(TAG, "upload callback is null");
            return -1;
        }

        // Only the data source the request actually uses is checked: the byte content for memory
        // requests, the path otherwise.
        if (request.isMemoryData()) {
            if (request.getContent() == null || request.getContent().length <= 0) {
                LogUtil.error(TAG, "upload content is null");
                return -1;
            }
        } else {
            if (request.getFilePath() == null || request.getFilePath().length() <= 0) {
                LogUtil.error(TAG, "upload file path is null");
                return -1;
            }
        }

        if (request.getBizType() == null || request.getBizType().length() <= 0) {
            LogUtil.error(TAG, "bizType is null");
            return -1;
        }

        // Stays -1 if conversion or submission throws, so callers see the same value as for a
        // rejected request; for example, a null request and a throwing convertModel both yield -1.
        int taskid = -1;
        try {
            DtnUploadRequestModel uploadRequestModel = DtnUtils.convertModel(request);
            // Started and stored under the lock getUploadCallbackMap takes, so an event the task
            // sends before it is stored waits and still finds its callback; if the logging below
            // throws, the id is still returned and the callback stays stored.
            synchronized (this) {
                taskid = DtnUploadNativeJni.addUploadTask(uploadRequestModel);
                uploadCallbackMap.put(taskid, request.getUploadCallback());
            }

            String dataStr = "";
            if (uploadRequestModel.memoryData) {
                dataStr = ",memoryData,length:" + uploadRequestModel.content.length;
            } else {
                dataStr = ",filePath:" + uploadRequestModel.filePath;
            }
            LogUtil.debug(TAG, "addUploadTask,taskid:" + taskid + ",bizType:" + uploadRequestModel.bizType + dataStr);
        } catch (Throwable ex) {
            LogUtil.error(TAG, "addUploadTask ex:" + ex.toString());
        }
        return taskid;
    }

    @Override
    public void cancelUploadTask(int taskid) {
        // Ids of zero or below, including the -1 failure value from addUploadTask, are ignored
        // with a warning.
        if (taskid <= 0) {
            LogUtil.warn(TAG, "cancelUploadTask,taskid: " + taskid + " is invild.");
            return;
        }

        try {
            LogUtil.debug(TAG, "cancelUploadTask,taskid: " + taskid);
            DtnUploadNativeJni.cancelUploadTask(taskid);
        } catch (Throwable e) {
            LogUtil.error(TAG, "[cancelUploadTask] Exception", e);
        }
    }

    public synchronized Map<Integer, IoTUploadCallback> getUploadCallbackMap() {
        return uploadCallbackMap;
    }

}
