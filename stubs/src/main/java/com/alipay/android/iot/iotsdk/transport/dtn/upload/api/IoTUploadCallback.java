// Stand-in for the Alipay IoT transport SDK (not served by any registry): business callback of one upload task.
package com.alipay.android.iot.iotsdk.transport.dtn.upload.api;

public interface IoTUploadCallback {

    void onProgressUpdate(int taskid, long wholesize, int percent);

    void onSuccess(int taskid, String fileId);

    void onFailed(int taskid, int errCode, String errMsg);
}
