// Stand-in for the Alipay IoT DTN upload native layer (not served by any registry): there is no network uploader here: a task gets an id and is kept as pending until it is cancelled.
package com.alipay.android.iot.iotsdk.transport.dtn.upload.jni;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DtnUploadNativeJni {
    private static final AtomicInteger NEXT_TASK_ID = new AtomicInteger(1);
    private static final Map<Integer, DtnUploadRequestModel> PENDING = new ConcurrentHashMap<>();

    public static int addUploadTask(DtnUploadRequestModel model) {
        int taskid = NEXT_TASK_ID.getAndIncrement();
        PENDING.put(taskid, model);
        return taskid;
    }

    public static void cancelUploadTask(int taskid) {
        PENDING.remove(taskid);
    }
}
